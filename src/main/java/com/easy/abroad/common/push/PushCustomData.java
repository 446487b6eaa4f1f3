package com.easy.abroad.common.push;

import androidx.annotation.Keep;

import java.io.Serializable;

import org.jetbrains.annotations.m;

@Keep
public final class PushCustomData implements Serializable {
    @m
    private String data;
    @m
    private String eventType;

    @m
    public final String getData() {
        return this.data;
    }

    @m
    public final String getEventType() {
        return this.eventType;
    }

    public final void setData(@m String data) {
        this.data = data;
    }

    public final void setEventType(@m String eventType) {
        this.eventType = eventType;
    }
}
