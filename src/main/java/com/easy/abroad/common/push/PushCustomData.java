/*
 * Serializable push payload holding a nullable event type and data string, with plain getters and
 * setters; @Keep stops code shrinking from removing or renaming the class and its members.
 */
package com.easy.abroad.common.push;

import androidx.annotation.Keep;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@Keep
public final class PushCustomData implements Serializable {
    @Nullable
    private String data;
    @Nullable
    private String eventType;

    @Nullable
    public final String getData() {
        return this.data;
    }

    @Nullable
    public final String getEventType() {
        return this.eventType;
    }

    public final void setData(@Nullable String data) {
        this.data = data;
    }

    public final void setEventType(@Nullable String eventType) {
        this.eventType = eventType;
    }
}
