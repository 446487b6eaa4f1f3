/*
 * Null-safe helper that loads news for a tab through a controller, returning null when no
 * controller is given.
 */
package com.easy.abroad.discovery.interfaces;

import com.easy.abroad.model.NewsInfo;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class NewsListKt {
    @Nullable
    public static final List<NewsInfo> fetchNewsList(@Nullable String tab, @Nullable NewsListController controller) {
        return controller != null ? controller.loadNewsList(tab) : null;
    }
}
