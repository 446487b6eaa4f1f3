package com.easy.abroad.common.check.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

import org.jetbrains.annotations.m;

@Keep
public final class CheckIpResult implements Serializable {
    @m
    private Boolean flag;
    @m
    private String name;

    @m
    public final Boolean getFlag() {
        return this.flag;
    }

    @m
    public final String getName() {
        return this.name;
    }

}
