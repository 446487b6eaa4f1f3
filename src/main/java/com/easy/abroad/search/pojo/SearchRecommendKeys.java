/*
 * Serializable holder for one keyword suggestion. The server fields are id, keyWords, redirectUrl
 * and title. Two extra fields, showText and showSummary, hold styled text as an Android
 * SpannableStringBuilder and a CharSequence. Every field is nullable and is reached through plain
 * getters and setters.
 */
package com.easy.abroad.search.pojo;

import android.text.SpannableStringBuilder;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 *  搜索推荐词
 */
public final class SearchRecommendKeys implements Serializable {
    @Nullable
    private String id;
    /**
     * Can be null rather than empty, so callers iterating it must null-check first.
     */
    @Nullable
    private List<String> keyWords;
    @Nullable
    private String redirectUrl;
    /**
     * 导语
     */
    @Nullable
    private CharSequence showSummary;
    /**
     * 匹配内容
     */
    @Nullable
    private SpannableStringBuilder showText;
    /**
     * 标题
     */
    @Nullable
    private String title;

    @Nullable
    public final String getId() {
        return this.id;
    }


    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen through
     * this object.
     */
    @Nullable
    public final List<String> getKeyWords() {
        return this.keyWords;
    }


    @Nullable
    public final String getRedirectUrl() {
        return this.redirectUrl;
    }

    @Nullable
    public final CharSequence getShowSummary() {
        return this.showSummary;
    }

    /**
     * Returns the same builder instance that setShowText stored, so appending to it changes what
     * this object holds.
     */
    @Nullable
    public final SpannableStringBuilder getShowText() {
        return this.showText;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    public final void setKeyWords(@Nullable List<String> keyWords) {
        this.keyWords = keyWords;
    }

    public final void setRedirectUrl(@Nullable String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public final void setShowSummary(@Nullable CharSequence showSummary) {
        this.showSummary = showSummary;
    }

    /**
     * Stores the caller's builder by reference, so later edits by the caller show up here.
     */
    public final void setShowText(@Nullable SpannableStringBuilder showText) {
        this.showText = showText;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

}
