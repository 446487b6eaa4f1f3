/*
 * Caches news per tab in memory and in MMKV. Every key is built from a versioned prefix, the
 * current page number and the tab id. Because getCacheKey reads currentPage at call time, setPage
 * must come before any read or write meant for that page; until then the page is -1. showNewsList
 * stores a list as JSON, and requestNews reads it back through getCacheNews as a response with
 * code 0. Two in-memory maps pair updateNewsList with loadNewsList, and onNewsLoaded with
 * loadCachedResult.
 */
package com.easy.abroad.discovery.helper

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.GsonUtils
import com.easy.abroad.discovery.bean.PageResult
import com.easy.abroad.discovery.interfaces.NewsListController
import com.easy.abroad.model.NewsInfo
import com.easy.abroad.model.NewsTab
import com.easy.abroad.response.BaseResponse
import com.tencent.mmkv.MMKV

class NewsCacheRepository(private val pageSize: Int) : NewsListController {

    /**
     * Reading this before bindViewModel throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ViewModel

    private var tabs: List<NewsTab>? = null

    /**
     * 参与缓存键拼接的ID，默认-1
     */
    private var currentPage: Int = -1

    /**
     * 正在请求的tab id
     */
    private var tabId: String = ""

    override fun getPageSize(): Int = pageSize

    override fun getTabs(): List<NewsTab>? = tabs

    override fun setTabs(tabs: List<NewsTab>?) {
        this.tabs = tabs
    }

    override fun getCurrentPage(): Int = currentPage

    override fun getTabId(): String = tabId

    private val pageIndexMap: MutableMap<String, Int> by lazy {
        mutableMapOf()
    }

    // Cache for news list by tab
    private val newsListCache: MutableMap<String, List<NewsInfo>?> by lazy { mutableMapOf() }

    // Cache for page results
    private val pageCache: MutableMap<String, PageResult<*>> by lazy { mutableMapOf() }

    /**
     * 加载缓存新闻
     */
    override fun loadNewsList(tabId: String?): List<NewsInfo>? {
        tabId ?: return null
        return newsListCache[getCacheKey(tabId)]
    }

    override fun findTab(tabId: String): NewsTab? {
        // Compares the string form of each id, so an id of 7 matches "7".
        return tabs?.find { it.id.toString() == tabId }
    }

    override fun selectTab(tabId: String) {
        this.tabId = tabId
    }

    override fun bindViewModel(viewModel: ViewModel) {
        this.viewModel = viewModel
    }

    override fun setPage(page: Int){
        this.currentPage = page
    }

    override fun showNewsList(list: List<NewsInfo>?, tabId: String) {
        // A null list is written as the JSON text "null", which getCacheNews treats as no cache.
        MMKV.defaultMMKV().encode(getCacheKey(tabId), GsonUtils.toJson(list))
    }

    override fun requestNews(tabId: String): BaseResponse<List<NewsInfo>>? {
        return getCacheNews(pageNumber = currentPage, tabId = tabId)
    }

    private fun getCacheKey(tabId: String): String {
        // With page 2 and tab "5", the key is "home_news_list_cachev_52_2_5". Page -1 gives
        // "home_news_list_cachev_52_-1_5".
        return cacheKey(currentPage.toString(), tabId)
    }

    override fun updateNewsList(list: List<NewsInfo>?, tabId: String?) {
        // A null or blank tab id is ignored, so nothing is stored.
        if (tabId.isNullOrBlank()) return
        val key = getCacheKey(tabId)
        newsListCache[key] = list
    }

    override fun onNewsLoaded(tabId: String?, page: Int, list: List<NewsInfo>?) {
        // A null tab id returns early, so nothing is recorded.
        val key = getCacheKey(tabId ?: return)
        pageCache[key] = PageResult<List<NewsInfo>>().apply {
            data = list
            this.page = page
            // Only a full page counts as having more. With pageSize 20, 20 items give true, while
            // 13 items or a null list give false.
            hasMore = list?.size == pageSize
        }
    }

    override fun <T> loadCachedResult(tabId: String?): PageResult<T>? {
        val key = getCacheKey(tabId ?: return null)
        // The cast checks only PageResult. The element type T is taken as the caller asks,
        // unchecked.
        return pageCache[key] as? PageResult<T>
    }

    override fun refreshNews() {
        // Clears only the list map. Page results and MMKV entries remain.
        newsListCache.clear()
    }

    companion object {
        const val VERSION_TAG = "v_52"
        const val HOME_NEWS_CACHE_PREFIX = "home_news_list_cache$VERSION_TAG"

        fun cacheKey(countryId: String, tabId: String): String {
            return "${HOME_NEWS_CACHE_PREFIX}_${countryId}_$tabId"
        }

        fun getCacheNews(pageNumber: Int, tabId: String): BaseResponse<List<NewsInfo>>? {
            val cache = MMKV.defaultMMKV()
            val key = cacheKey(pageNumber.toString(), tabId)
            val s = cache.decodeString(key)
            // A missing entry, an empty string or the text "null" all yield null.
            if (!TextUtils.isEmpty(s) && "null" != s) {
                val data: List<NewsInfo> = GsonUtils.fromJson(
                    s,
                    GsonUtils.getListType(
                        NewsInfo::class.java
                    )
                )
                return BaseResponse<List<NewsInfo>>().apply {
                    code = 0
                    setData(data)
                }

            }
            return null
        }
    }
}
