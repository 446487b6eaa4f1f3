/*
 * Backs the news search screen: it keeps recent search keywords in MMKV, fetches highlighted
 * keyword suggestions and loads paged news results, publishing each through LiveData. A search
 * click records history, resets paging and calls loadNews; loadNextPage increments the shared page
 * field and calls loadNews again, which appends to the posted list. Background work runs on
 * Dispatchers.IO and publishes with postValue. setHighlightColor must be called for history to be
 * loaded at all, and it fixes the color used by later suggestion fetches.
 */
package com.easy.abroad.search.viewmodel

import android.graphics.Color
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.CloneUtils
import com.easy.abroad.core.ktx.ui.text.newSpannable
import com.easy.abroad.discovery.bean.PageResult
import com.easy.abroad.ktx.ResultUtils
import com.easy.abroad.ktx.json.JsonUtils
import com.easy.abroad.model.NewsInfo
import com.easy.abroad.model.NewsInfoChange
import com.easy.abroad.search.SearchApiHolder
import com.easy.abroad.search.pojo.SearchRecommendKeys
import com.easy.abroad.utils.CantOpenAppCache
import com.easy.abroad.viewmodels.BaseRefreshViewModel
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 搜索-新闻
 */
class SearchNewsViewModel : BaseRefreshViewModel() {
    companion object {
        const val logTag: String = "search_news"
        /**
         * MMKV key whose value is the history list serialized as a JSON array of strings.
         */
        const val keywordHistoryKey: String = "search_news_keyword_history2"
        const val maxHistorySize: Int = 10
    }

    /**
     * Each LiveData is exposed twice: a mutable field written by this class and a read-only view
     * for observers.
     */
    val mutableKeywordHistory = MutableLiveData<List<String>>()
    val keywordHistory: LiveData<List<String>> = mutableKeywordHistory
    /**
     * Results are paired with the keyword that produced them, so observers and applyLikeChanges
     * can tell which search a list belongs to.
     */
    val mutableNewsResult = MutableLiveData<Pair<String, List<NewsInfo>>>()
    val newsResult: LiveData<Pair<String, List<NewsInfo>>> = mutableNewsResult
    val mutableRecommendKeys = MutableLiveData<Pair<String, MutableList<SearchRecommendKeys>>>()
    val recommendKeys: LiveData<Pair<String, MutableList<SearchRecommendKeys>>> =
        mutableRecommendKeys
    /**
     * Opened on first use under its own MMKV ID, so history is stored apart from the default MMKV
     * instance.
     */
    private val mmkv: MMKV by lazy { MMKV.mmkvWithID(logTag) }
    private var highlightColor = Color.RED
    private var hasMore: Boolean = false
    var keyword: String? = null
    var pagingResult: PageResult<List<NewsInfo>>? = null
    private val pageSize2: Int = 20
    /**
     * Shared by handleSearchClick, loadNextPage and loadNews; loadNews reads this field for the
     * request, so it must be set before loadNews is called.
     */
    var page = 1
    /**
     * Rebuilds the posted list against the like changes, keeping item order and the current
     * keyword; null or empty changes return at once.
     */
    suspend fun applyLikeChanges(changes: List<NewsInfoChange>?) {
        if (changes.isNullOrEmpty()) {
            return
        }
        var result = mutableListOf<NewsInfo>()
        val keyword = mutableNewsResult.value?.first ?: ""
        val items = mutableNewsResult.value?.second?.toMutableList()
        items?.forEach { item ->
            val change = changes.firstOrNull { it.id == item.id }
            if (change != null) {
                // Matched items are replaced by the result of CloneUtils.deepClone with the changed like state;
                // unmatched items are kept as they are.
                result.add(CloneUtils.deepClone(item, NewsInfo::class.java).apply {
                    this.isLike = change.isLike
                    this.likeCount = change.likeCount
                })
            } else {
                result.add(item)
            }
        }
        // An empty result means nothing was posted, so there is nothing to update.
        if (result.isNotEmpty()) {
            mutableNewsResult.postValue(keyword to result)
        }
    }

    /**
     * Removes the stored history and publishes an empty list so observers clear their view.
     */
    fun clearKeywordHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            mmkv.removeValueForKey(keywordHistoryKey)
            mutableKeywordHistory.postValue(mutableListOf<String>())
        }
    }

    fun handleSearchClick(text: String?, isSearchNewsHot: Boolean) {
        LogUtils.dTag(logTag, "SearchNewsViewModel handleClickSearch isSearchNewsHot:${isSearchNewsHot} text==>$text")
        CantOpenAppCache.logDebug("testD", "handleClickSearch text:${text}")
        // A blank query clears suggestions and starts no search.
        if (text.isNullOrBlank()) {
            mutableRecommendKeys.postValue("" to mutableListOf())
            return
        }
        // Hot-keyword searches run but are not added to history.
        if (!isSearchNewsHot) {
            viewModelScope.launch(Dispatchers.IO) {
                // Moves the text to the front without duplicates, e.g. [a, b, c] searched with b
                // gives [b, a, c]; an 11th distinct entry drops the oldest.
                val currentHistory = (keywordHistory.value ?: emptyList()).toMutableList()
                currentHistory.remove(text)
                currentHistory.add(0, text)
                val trimmedHistory = if (currentHistory.size > maxHistorySize) {
                    currentHistory.subList(0, maxHistorySize)
                } else {
                    currentHistory
                }
                mmkv.putString(keywordHistoryKey, JsonUtils.toJson(trimmedHistory))
                mutableKeywordHistory.postValue(trimmedHistory)
            }
        }
        // Sets the active keyword and resets paging to the first page before loading.
        keyword = text
        page = 1
        loadNews(text, 1)
    }

    /**
     * Requests suggestions for the typed text and marks the first case-insensitive match in each
     * suggestion's title and keywords with the highlight color.
     */
    fun fetchRecommendKeys(text: String?) {
        if (text.isNullOrBlank()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = SearchApiHolder.service.suggestKeywords(text)
                val keys = result?.data
                keys?.forEach { item ->
                    val title = item.title
                    // showText is only set when the title contains the text; otherwise it keeps
                    // whatever value it had.
                    if (title?.contains(text, ignoreCase = true) == true) {
                        val highlightedTitle = title.newSpannable()
                        val startIndex = highlightedTitle.indexOf(text, 0, true)
                        if (startIndex > -1) {
                            arrayListOf(ForegroundColorSpan(highlightColor)).forEach { span ->
                                highlightedTitle.setSpan(
                                    span,
                                    startIndex,
                                    startIndex + text.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                        item.showText = highlightedTitle
                    }
                    val keywordList = item.keyWords
                    val highlightedKeywords = if (!keywordList.isNullOrEmpty()) {
                        // Keywords are joined with # on both ends, e.g. [visa, study] gives
                        // "#visa#study#", and the highlight is searched in that string.
                        keywordList.joinToString("#", "#", "#").newSpannable()
                    } else {
                        null
                    }
                    if (highlightedKeywords != null) {
                        val startIndex = highlightedKeywords.indexOf(text, 0, true)
                        if (startIndex > -1) {
                            arrayListOf(ForegroundColorSpan(highlightColor)).forEach { span ->
                                highlightedKeywords.setSpan(
                                    span,
                                    startIndex,
                                    startIndex + text.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    }
                    // Set to null when the item has no keywords.
                    item.showSummary = highlightedKeywords
                }
                mutableRecommendKeys.postValue(text to (keys ?: emptyList()).toMutableList())
                LogUtils.dTag(logTag, "handleSearchKeywordChange --->" + result?.data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The new color only affects suggestions fetched afterwards; already built spans are not
     * recolored.
     */
    fun setHighlightColor(color: Int) {
        highlightColor = color
        loadKeywordHistory()
    }

    /**
     * Reads and parses the stored JSON; a missing entry gives an empty list and a longer one is
     * cut to the first ten.
     */
    private fun loadKeywordHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            CantOpenAppCache.logDebug("testD", "initSearchNewsKeywordHistory ")
            val historyJson = mmkv.getString(keywordHistoryKey, null)
            val parsedHistory: List<String>? = historyJson?.let {
                JsonUtils.getGson().fromJson<List<String>>(it, KeywordHistoryTypeToken().type)
            }
            val history: List<String> = parsedHistory ?: arrayListOf()
            val history2 = if (history.size > maxHistorySize) {
                history.subList(0, maxHistorySize)
            } else {
                history
            }
            mutableKeywordHistory.postValue(history2)
        }
    }

    fun getHasMore(): Boolean = hasMore

    /**
     * The page is advanced before the keyword check and loadNews reads it from the field.
     */
    fun loadNextPage() {
        page++
        val currentKeyword = keyword
        if (currentKeyword.isNullOrBlank()) {
            return
        }
        loadNews(keyword ?: "", page)
    }

    fun setHasMore(value: Boolean) {
        hasMore = value
    }

    /**
     * requestPage decides whether the results replace the posted list (page 1) or are appended to
     * it (later pages).
     */
    fun loadNews(keyword: String, requestPage: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = runCatching {
                val pageNumber = page
                val pageSize = getPageSize()
                val response = SearchApiHolder.service.searchNews(keyword, pageNumber, pageSize)
                val items = (response?.data ?: emptyList()).toMutableList()
                val pageResult = PageResult<List<NewsInfo>>().apply {
                    data = items
                    page = requestPage
                    // A full page, e.g. 20 items for pageSize 20, counts as having more; 19 items
                    // does not.
                    hasMore = items.size == pageSize
                }
                // A later page of a keyword that is no longer searched is dropped.
                if (requestPage > 1 && keyword != this@SearchNewsViewModel.keyword) {
                    return@runCatching
                }
                // Kept so callers can read the latest page's paging state.
                pagingResult = pageResult
                if (requestPage > 1) {
                    // Appends to whatever list is posted at that moment.
                    val combinedItems = (mutableNewsResult.value?.second ?: emptyList()).toMutableList().apply {
                        addAll(items)
                    }
                    mutableNewsResult.postValue(keyword to combinedItems)
                } else {
                    mutableNewsResult.postValue(keyword to items)
                }
            }
            ResultUtils.printFailure(result)
            // Rolls the page back only if no other load has moved it since, so the next
            // loadNextPage asks for the failed page again, e.g. page 3 fails and page returns to
            // 2.
            if (result.isFailure && requestPage > 1 && page == requestPage) {
                page--
            }
        }
    }

    /**
     * Subclassing TypeToken keeps the List<String> type argument at runtime so Gson can parse the
     * stored history.
     */
    private class KeywordHistoryTypeToken() : TypeToken<List<String>>() {}

    /**
     * Writes the same flag as setHasMore.
     */
    fun updateHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    /**
     * Java callers see this method as getSearchPageSize.
     */
    @JvmName("getSearchPageSize")
    fun getPageSize(): Int = pageSize2
}
