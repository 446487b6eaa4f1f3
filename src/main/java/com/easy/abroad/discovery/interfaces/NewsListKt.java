package com.easy.abroad.discovery.interfaces;

import com.easy.abroad.model.NewsInfo;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class NewsListKt {
    @Nullable
    public static final List<NewsInfo> fetchNewsList(@Nullable String tab, @Nullable NewsListController $this$fetchNewsList) {
        // Null-safe wrapper: a null controller gives null, otherwise the call goes to loadNewsList
        // with tab.
        return $this$fetchNewsList != null ? $this$fetchNewsList.loadNewsList(tab) : null;
    }
}
