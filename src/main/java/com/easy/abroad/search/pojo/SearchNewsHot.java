/*
 * Serializable holder for one entry of the hot-news list: heat value, keyword id, redirect URL and
 * title. All are nullable strings with plain getters and setters and no validation.
 */
package com.easy.abroad.search.pojo;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * 搜索热榜
 */
public final class SearchNewsHot implements Serializable {
    /**
     * 热度
     */
    @Nullable
    private String heatVal;

    /**
     * 搜索关键词id
     */
    @Nullable
    private String id;
    /**
     * This can be null when the server omits it, so check it before opening the link.
     */
    @Nullable
    private String redirectUrl;
    @Nullable
    private String title;

    /**
     * The heat value is a String, so any numeric ordering must parse it first.
     */
    @Nullable
    public final String getHeatVal() {
        return this.heatVal;
    }

    @Nullable
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getRedirectUrl() {
        return this.redirectUrl;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setHeatVal(@Nullable String heatVal) {
        this.heatVal = heatVal;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    public final void setRedirectUrl(@Nullable String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }
}
