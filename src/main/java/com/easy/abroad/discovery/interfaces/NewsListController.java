/*
 * Contract for code that manages news tabs and their paged news lists. It tracks the current page
 * and page size, binds to a ViewModel, and holds and looks up tabs. It also requests, loads,
 * caches, updates and displays news for each tab id, and can refresh news or select a tab.
 */
package com.easy.abroad.discovery.interfaces;

import androidx.lifecycle.ViewModel;

import com.easy.abroad.discovery.bean.PageResult;
import com.easy.abroad.model.NewsInfo;
import com.easy.abroad.model.NewsTab;
import com.easy.abroad.response.BaseResponse;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

 public interface NewsListController {

    @NotNull
    public String getTabId();

    public void setPage(int page);

    public int getCurrentPage();

    public int getPageSize();

    public void bindViewModel(@NotNull ViewModel viewModel);

    public void setTabs(@Nullable List<NewsTab> tabs);

    public void showNewsList(@Nullable List<NewsInfo> newsList, @NotNull String tabId);

    @Nullable
    public NewsTab findTab(@NotNull String tabId);

    @Nullable
    public BaseResponse<List<NewsInfo>> requestNews(@NotNull String tabId);

    public void refreshNews();

    @Nullable
    public List<NewsInfo> loadNewsList(@Nullable String tabId);

    public void onNewsLoaded(@Nullable String tabId, int page, @Nullable List<NewsInfo> newsList);

    public void updateNewsList(@Nullable List<NewsInfo> newsList, @Nullable String tabId);

    /**
     * Generic in T, so the caller chooses the payload type of the cached page result; the result
     * may be null.
     */
    @Nullable
    public <T> PageResult<T> loadCachedResult(@Nullable String tabId);

    @Nullable
    public List<NewsTab> getTabs();

    public void selectTab(@NotNull String tabId);

}
