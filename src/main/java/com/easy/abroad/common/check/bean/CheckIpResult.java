/*
 * Read-only IP check result with a nullable flag and name, serializable and marked @Keep.
 */
package com.easy.abroad.common.check.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@Keep
public final class CheckIpResult implements Serializable {
    /**
     * A boxed Boolean lets an absent flag stay null instead of false.
     */
    @Nullable
    private Boolean flag;
    @Nullable
    private String name;

    @Nullable
    public final Boolean getFlag() {
        return this.flag;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

}
