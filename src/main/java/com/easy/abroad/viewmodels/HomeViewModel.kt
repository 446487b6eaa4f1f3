/*
 * Loads the home screen's banners, service cards, news tabs and news items from the network API,
 * and merges them into one mixed list published through pageItems and homeItems. Banner, service
 * and tab lists are also stored as JSON in MMKV, keyed by the value of getCurrentPage(), so
 * loadCachedData can show them before fresh data arrives. News paging runs through loadNews, which
 * tracks pageNumber and reports numeric codes on loadState, or through fetchMoreNews, which
 * reports to a LoadMoreListener instead. All work runs in viewModelScope coroutines; code on
 * Default or IO threads uses postValue, while main-thread code sets value directly.
 * applyLikeChanges and refreshNewsCache read the tabs and banners that loadInitialData placed in
 * pageItems, so they only change something after that list has been set.
 */
package com.easy.abroad.viewmodels

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.CloneUtils
import com.easy.abroad.common.joinInstalledPackageNames
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.discovery.helper.NewsCacheRepository
import com.easy.abroad.discovery.interfaces.NewsListController
import com.easy.abroad.discovery.interfaces.NewsListKt
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.orFalse
import com.easy.abroad.ktx.orZero
import com.easy.abroad.ktx.printFailure
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.livedata.NoStickMutableLiveData
import com.easy.abroad.model.BannerCard
import com.easy.abroad.model.NewsBean
import com.easy.abroad.model.NewsInfo
import com.easy.abroad.model.NewsInfoChange
import com.easy.abroad.model.NewsTab
import com.easy.abroad.model.ServiceCard
import com.easy.abroad.model.request.DiscoveryAdBody
import com.easy.abroad.model.response.DiscoveryAdBean
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.utils.CantOpenAppCache
import com.easy.abroad.utils.LocationUtil
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.SandboxEngine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import java.util.TimeZone

/**
 * Calls to NewsListController members are forwarded to a NewsCacheRepository built with 20, and
 * this view model is bound to that controller in the init block.
 */
class HomeViewModel : BaseViewModel(), NewsListController by NewsCacheRepository(
    20
) {
    var categoryId: String? = null

    companion object {

        // 从缓存读取banner
        private fun readBanners(regionCode: Int): BaseResponse<List<BannerCard>>? {
            // MMKV returns null for a missing key, and TextUtils.isEmpty treats null and "" alike,
            // so both cases yield a null result.
            val bannerListTxt =
                MMKV.defaultMMKV().decodeString(ConfigKeys.homeBannerListCacheKey(regionCode))
            // The text "null" is skipped because GsonUtils.toJson writes that text when a response
            // had null data, and loadInitialData and refreshNewsCache store it that way.
            if (!TextUtils.isEmpty(bannerListTxt) && bannerListTxt != "null") {
                val bannerList: List<BannerCard> =
                    GsonUtils.fromJson(bannerListTxt, GsonUtils.getListType(BannerCard::class.java))
                // The cached list is wrapped with code 0 so that loadCachedData can handle it the
                // same way as a network response.
                val bannerRes = BaseResponse<List<BannerCard>>()
                bannerRes.code = 0
                bannerRes.data = bannerList
                return bannerRes
            }
            return null
        }

        // 从缓存读取tab列表
        private fun readTabs(regionCode: Int): BaseResponse<List<NewsTab>>? {
            val tabListTxt =
                MMKV.defaultMMKV().decodeString(ConfigKeys.homeNewstabListCacheKey(regionCode))
            // The same rule applies here: a missing, empty or "null" entry returns null instead of
            // a response.
            if (!TextUtils.isEmpty(tabListTxt) && tabListTxt != "null") {
                val tabList: List<NewsTab> =
                    GsonUtils.fromJson(tabListTxt, GsonUtils.getListType(NewsTab::class.java))
                // 模拟网络请求成功的响应结构
                val tabRes = BaseResponse<List<NewsTab>>()
                tabRes.code = 0
                tabRes.data = tabList
                return tabRes
            }
            return null
        }

        // 从缓存读取service列表
        private fun readServices(regionCode: Int): BaseResponse<List<ServiceCard>>? {
            val serviceListTxt =
                MMKV.defaultMMKV().decodeString(ConfigKeys.serviceListCacheKey(regionCode))
            // Service cards follow the same cache rule as banners and tabs.
            if (!TextUtils.isEmpty(serviceListTxt) && serviceListTxt != "null") {
                val serviceList: List<ServiceCard> =
                    GsonUtils.fromJson(serviceListTxt, GsonUtils.getListType(ServiceCard::class.java))
                // 模拟网络请求成功的响应结构
                val serviceRes = BaseResponse<List<ServiceCard>>()
                serviceRes.code = 0
                serviceRes.data = serviceList
                return serviceRes
            }
            return null
        }
    }
    /**
     * In loadNews this holds only the page just fetched, not the merged list; applyLikeChanges
     * replaces it with a copy that carries the new like state.
     */
    val newsList: MutableLiveData<List<NewsInfo>> = MutableLiveData()
    /**
     * pageItems and homeItems are always set together to the same list, in the order banners,
     * service cards, tabs, then news items.
     */
    val pageItems: MutableLiveData<MutableList<Any>> = MutableLiveData()
    val homeItems: MutableLiveData<List<Any>?> = MutableLiveData() // 首页数据
    /**
     * The codes set here are 0 for a failed or empty page 1, 1 for a later page that failed, 2 for
     * an empty later page, 3 when loadInitialData fails, 4 for a page-1 success or a cached page
     * 1, 5 for a later-page success, and 9 after like changes are posted.
     */
    val loadState: NoStickMutableLiveData<Int> = NoStickMutableLiveData<Int>()


    // 当前页码
    var pageNumber: Int = 1

    init {
        // Property initializers run in declaration order, so _discoveryAd, which is declared below
        // this block, is still unset while bindViewModel runs.
        bindViewModel(this)
    }

    //发现页广告
    private val _discoveryAd: MutableLiveData<DiscoveryAdBean> = MutableLiveData()
    /**
     * Outside code can only observe this value; it changes only through setDiscoveryAd.
     */
    val discoveryAd: LiveData<DiscoveryAdBean>
        get() = _discoveryAd

    // 加载更多资讯
    fun loadMoreNews(pageNumber: Int, newsCategoryId: String, newInfoLoadMoreListener: LoadMoreListener) {
        // Forwards the call unchanged; the pageNumber field is neither read nor updated here.
        fetchMoreNews(pageNumber, newsCategoryId, newInfoLoadMoreListener)
    }

    //加载更多新闻
    fun fetchMoreNews(page: Int, paramCategoryId: String, newInfoLoadMoreListener: LoadMoreListener) {
        // This runs on the main dispatcher of viewModelScope; unlike loadNews it leaves loadState
        // and pageNumber alone and reports only through the listener.
        viewModelScope.launch {
            try {
                val response = ApiFactory
                    .getFileServiceInstance()
                    .getNewsListByCategory(
                        joinInstalledPackageNames(),
                        page,
                        paramCategoryId,
                        pageSize,
                        0,
                        getCurrentPage(
                    )
                    )
                LogUtils.e(response.data)
                if (response.isSucceed()) {
                    val newsBean: NewsBean? = response.data
                    val infoList: List<NewsInfo>? = newsBean?.infoList
                    // onNewsLoaded is called on every successful response, even when the list is
                    // null or empty.
                    onNewsLoaded(paramCategoryId, page, infoList)
                    if (infoList != null && infoList.isNotEmpty()) {
                        if (page == 1) {
                            updateNewsList(infoList, paramCategoryId)
                        } else {
                            // 加载更多，需要合并原有数据
                            val currentList =
                                NewsListKt.fetchNewsList(paramCategoryId, this@HomeViewModel)?.toMutableList()
                            currentList?.addAll(infoList)
                            updateNewsList(currentList, paramCategoryId)
                        }
                    }
                    // Page 1 is shown even when it came back null or empty.
                    if (page == 1) {
                        showNewsList(infoList, paramCategoryId)
                    }
                    // The listener gets only the items of this page, or an empty list when the
                    // response carried none.
                    newInfoLoadMoreListener.onLoadSucceeded((infoList ?: emptyList()).toMutableList())
                } else {
                    // A response that is not a success and an exception both end in onLoadFailed,
                    // with no retry.
                    newInfoLoadMoreListener.onLoadFailed()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                newInfoLoadMoreListener.onLoadFailed()
            }
        }
    }

    // 加载下一页资讯
    fun refreshNews(newsCategoryId: String) {
        // This requests the page after the last one that returned items; for example, with
        // pageNumber 2 it calls loadNews(3), and if page 3 is empty pageNumber stays 2, so the
        // next call asks for page 3 again.
        loadNews(pageNumber.orZero() + 1, newsCategoryId)
    }

    // 更新 bannercard serviceCard tabcard等首页卡片
    private fun postHomeItems(items: MutableList<Any>?) {
        // postValue can be called from the Default and IO coroutines; both LiveData get the same
        // list instance.
        pageItems.postValue(items)
        homeItems.postValue(items)
    }

    // 更新 bannercard serviceCard tabcard等首页卡片
    fun setHomeItems(items: MutableList<Any>?) {
        // Setting value directly must happen on the main thread, and observers see the change at
        // once.
        pageItems.value = items
        homeItems.value = items
    }

    // 更新广告
    fun setDiscoveryAd(discoveryAd: DiscoveryAdBean?) {
        // A null ad is posted as well, which clears the current value.
        _discoveryAd.postValue(discoveryAd)
    }

    fun refreshNewsCache() {
        // This runs on the IO dispatcher and refreshes only the banners; the other item kinds in
        // pageItems are kept.
        viewModelScope.launch(Dispatchers.IO) {
            val resultCatching = runCatching {
                val response = ApiFactory.getFileServiceInstance().getHomeBannerList(getCurrentPage())
                // A failed response leaves both pageItems and the banner cache untouched.
                if (!response.isSucceed()) return@runCatching false
                // This works on a copy of the list held by pageItems. A new list is used
                // only when nothing has been set yet.
                val items = pageItems.value?.toMutableList() ?: ArrayList()
                //过滤掉bannerCard 放入最新数据
                val filterIsInstance = items.filterIsInstance<BannerCard>()
                items.removeAll(filterIsInstance)
                val bannerList = response.data
                if (bannerList != null) {
                    // Fresh banners are put back at the front, as in loadInitialData.
                    items.addAll(0, bannerList)
                }
                postHomeItems(items)
                // The cache is written after the post, under the same key that readBanners uses;
                // null data is stored as the text "null".
                MMKV.defaultMMKV().encode(
                    ConfigKeys.homeBannerListCacheKey(getCurrentPage()),
                    GsonUtils.toJson(response.data)
                )
            }
            // Only exceptions are logged; a false result from a failed response is ignored.
            resultCatching.printFailure()
        }
    }

    /**
     *获取发现页广告
     */
    fun fetchDiscoveryAd() {
        // The request body holds the two-letter country code of the current region, the default
        // time-zone id and the package names reported by SandboxEngine.
        viewModelScope.launch {
            try {
                val curAreaCode = LocationUtil.getCurrentRegionState().countryCode2
                val timeZone = TimeZone.getDefault().id
                val installedPackageNames =
                    SandboxEngine.getInstance().installedPackageNames
                val response = ApiFactory.getFileServiceInstance().getDiscoveryAd(
                    DiscoveryAdBody(curAreaCode, timeZone, installedPackageNames)
                )
                if (response.isSucceed()) {
                    // If the data is null or the call fails, the current ad is kept; exceptions
                    // are caught and dropped.
                    response.data?.let { setDiscoveryAd(it) }
                }
            } catch (e: Exception) {
                // 广告请求失败时不做处理
            }
        }
    }

    /**
     * Each change is applied to every tab's stored list and to a running copy of newsList, one
     * change after another. For example, with changes for A and B and newsList [A, B, C], the
     * first pass gives [A', B, C] and the second pass starts from that result and gives [A', B',
     * C].
     */
    suspend fun applyLikeChanges(changes: List<NewsInfoChange>?) {

        // A null or empty change list changes nothing and posts nothing.
        if (changes == null || changes.isEmpty()) {
            return
        }

        // Despite its name, this holds the running list of items, not a count.
        val updatedCount = ArrayList<NewsInfo>()
        // This is a copy of newsList taken once; the first change pass reads from it.
        val newsList = this.newsList.value?.toMutableList()
        changes.forEach { change ->
            pageItems.value?.filterIsInstance<NewsTab>()?.forEach {
                val newInfoList = ArrayList<NewsInfo>()
                // If loadNewsList returns null, newInfoList stays empty, and that empty list is
                // stored for this tab.
                loadNewsList(it.id.toString())?.forEach {
                    if (it.id == change.id) {
                        // The matching item is replaced by the object CloneUtils.deepClone returns, with the like
                        // state applied to it.
                        val newInfo = CloneUtils.deepClone(it, NewsInfo::class.java)
                        newInfo.isLike = change.isLike
                        newInfo.likeCount = change.likeCount
                        newInfoList.add(newInfo)
                    } else {
                        newInfoList.add(it)
                    }
                }
                // At this point it refers to the tab, not to a news item, because the inner loop
                // has ended.
                updateNewsList(newInfoList, it.id.toString())
            }

            // The first pass reads the newsList copy, and each later pass reads a copy of the
            // previous pass's result, so earlier edits are kept.
            val source = if (updatedCount.isEmpty()) newsList else ArrayList(updatedCount)
            updatedCount.clear()
            source?.forEach {
                // The matching item is replaced by the object CloneUtils.deepClone returns, with the like state
                // applied to it.
                if (it.id == change.id) {
                    val newInfo = CloneUtils.deepClone(it, NewsInfo::class.java)
                    newInfo.isLike = change.isLike
                    newInfo.likeCount = change.likeCount
                    updatedCount.add(newInfo)
                } else {
                    updatedCount.add(it)
                }
            }
        }

        // Nothing is posted when newsList was null or empty; otherwise code 9 is posted before the
        // updated list.
        if (updatedCount.isNotEmpty()) {
            loadState.postValue(9)
            this@HomeViewModel.newsList.postValue(updatedCount)
        }
    }
    /**
     * 加载资讯数据
     * @param paramCategoryId 资讯类型ID
     * @param pageNumber 页码
     */
    fun loadNews(pageNumber: Int = 1, paramCategoryId: String = "", tryCache: Boolean = false) {
        // This runs on the main dispatcher; the handler only prints exceptions that escape, such
        // as ones from the cache branch, which sits outside the try.
        viewModelScope.launch(ExceptionHandler(CoroutineExceptionHandler.Key)) {
            // 尝试先显示缓存数据
            if (tryCache && paramCategoryId.isNotBlank() && pageNumber == 1) {
                val cachedData = requestNews(paramCategoryId)
                if (cachedData != null && cachedData.isSucceed() && cachedData.data != null) {
                    val cachedList = cachedData.data
                    if (cachedList != null) {
                        // Code 4 is set for cached data before the network result arrives, so
                        // observers may receive 4 twice.
                        loadState.value = 4
                        updateNewsList(cachedList, paramCategoryId)
                        //显示最新信息
                        newsList.value = cachedList.toMutableList()
                    }
                }
            }
            try {
                val response = ApiFactory
                    .getFileServiceInstance()
                    .getNewsListByCategory(
                        joinInstalledPackageNames(),
                        pageNumber,
                        paramCategoryId,
                        pageSize,
                        0,
                        getCurrentPage(
                    )
                    )
                LogUtils.e(response.data)
                if (response.isSucceed()) {
                    val newsBean: NewsBean? = response.data
                    val newsList: List<NewsInfo>? = newsBean?.infoList

                    // onNewsLoaded runs for every successful response, whatever the list holds.
                    onNewsLoaded(paramCategoryId, pageNumber, newsList)

                    if (newsList != null && newsList.isNotEmpty()) {
                        // Page 1 replaces the stored list and later pages are merged into it, in
                        // the same way as in fetchMoreNews.
                        if (pageNumber == 1) {
                            updateNewsList(newsList, paramCategoryId)
                            loadState.value = 4
                        } else {
                            // 加载更多，需要合并原有数据
                            val currentList =
                                NewsListKt.fetchNewsList(paramCategoryId, this@HomeViewModel)?.toMutableList()
                            currentList?.addAll(newsList)
                            updateNewsList(currentList, paramCategoryId)
                            loadState.value = 5
                        }

                        // pageNumber advances only when items came back, which lets refreshNews
                        // retry an empty page.
                        this@HomeViewModel.pageNumber = pageNumber
                        // newsList gets only this page's items, while the merged list goes to
                        // updateNewsList.
                        this@HomeViewModel.newsList.value = newsList.toMutableList()
                    } else {
                        // An empty page 1 gives code 0, and an empty later page gives code 2.
                        if (pageNumber == 1) {
                            loadState.value = 0
                        } else {
                            // 没有更多数据
                            loadState.value = 2
                        }
                    }
                    // As in fetchMoreNews, page 1 is shown even when it is empty or null.
                    if (pageNumber == 1)
                        showNewsList(newsList, paramCategoryId)
                } else {
                    // A failed response or an exception gives code 0 on page 1 and code 1 on later
                    // pages.
                    if (pageNumber == 1) {
                        loadState.value = 0
                    } else {
                        loadState.value = 1
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(e)
                if (pageNumber == 1) {
                    loadState.value = 0
                } else {
                    loadState.value = 1
                }
            }
        }
    }

    // 加载更多回调接口
    interface LoadMoreListener {
        /**
         * onLoadSucceeded receives only the newly fetched page, which may be empty; onLoadFailed
         * is called on a failed response or an exception.
         */
        fun onLoadSucceeded(newsList: List<NewsInfo>)
        fun onLoadFailed()
    }


    /**
     * This handler is registered under the CoroutineExceptionHandler key, so it handles exceptions
     * that escape loadInitialData's coroutine.
     */
    class LoadDataExceptionHandler(private val model: HomeViewModel) : AbstractCoroutineContextElement(key = CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            exception.trackEventMap("A61040") {
                put("errorMessage", it.message ?: "")
                put("trackExtras", "发现页接口请求失败1")
            }
            // postValue is used because the coroutine runs on Dispatchers.Default.
            model.loadState.postValue(3)
        }
    }

    /**
     * The caller must pass CoroutineExceptionHandler.Key, as loadNews does, or the context will
     * not treat this element as the exception handler.
     */
    class ExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            //这里处理异常
            exception.printStackTrace()
        }

    }

    /**
     * 初始化数据加载方法
     * @param paramCategoryId 资讯类型ID，默认为空字符串
     */
    fun loadInitialData(pageNumber: Int = 1, paramCategoryId: String = "", tryCache: Boolean = false) {
        // The pageNumber field is reset to 1, but the requests below use the pageNumber parameter,
        // which shadows the field; everything then runs on Dispatchers.Default, so LiveData
        // updates use postValue.
        CantOpenAppCache.logDebug("initData", "getPageData start")
        // 初始加载第1页
        this.pageNumber = 1
        // 协程异常处理器
        viewModelScope.launch(Dispatchers.Default + LoadDataExceptionHandler(this@HomeViewModel)) {
            // Cached items are posted first and replaced once the network calls finish; no cache
            // is read while offline.
            if (tryCache && NetworkUtils.isConnected()) {
                //先拿缓存
                loadCachedData(paramCategoryId)
            }
            try {
                // 并发请求接口
                val newsTabsDeferred: Deferred<BaseResponse<List<NewsTab>>> = async {
                    ApiFactory.getFileServiceInstance().getNewsCategoryList(getCurrentPage(), 0)
                }

                val newsListDeferred: Deferred<BaseResponse<NewsBean>> = async {
                    ApiFactory.getFileServiceInstance()
                        .getNewsListByCategory(
                            joinInstalledPackageNames(),
                            pageNumber,
                            paramCategoryId,
                            pageSize,
                            0,
                            getCurrentPage(
                        )
                        )
                }
                val serviceListDeferred: Deferred<BaseResponse<List<ServiceCard>>> = async {
                    ApiFactory.getFileServiceInstance()
                        .getServiceList(getCurrentPage())
                }

                val newsBannerDeferred: Deferred<BaseResponse<List<BannerCard>>> = async {
                    ApiFactory.getFileServiceInstance().getHomeBannerList(getCurrentPage())
                }

                // All four requests start together; the results are awaited in a fixed order, and
                // an exception from any await goes to the catch below.
                val newsTabsResponse = newsTabsDeferred.await()
                val newsListResponse = newsListDeferred.await()
                val serviceListResponse = serviceListDeferred.await()
                val newsBannerResponse = newsBannerDeferred.await()

                // 统一处理所有响应
                //只要有一个请求失败  我们全部就一起算 失败
                if (newsTabsResponse.isSucceed()
                    && newsListResponse.isSucceed()
                    && serviceListResponse.isSucceed()
                    && newsBannerResponse.isSucceed()) {
                    // This runs only if all four responses succeed; items are added as banners,
                    // services, tabs, then news, which is the same order loadCachedData uses.
                    val newsList = ArrayList<Any>()
                    newsBannerResponse.apply {
                        if (!data.isNullOrEmpty()) {
                            newsList.addAll(data!!)
                        }
                        // The banner list is cached even when it is null or empty; null is stored
                        // as the text "null", which readBanners skips.
                        MMKV.defaultMMKV().encode(
                            ConfigKeys.homeBannerListCacheKey(getCurrentPage()),
                            GsonUtils.toJson(data)
                        )
                    }

                    serviceListResponse.apply {
                        if (!data.isNullOrEmpty()) {
                            newsList.addAll(data!!)
                        }
                        MMKV.defaultMMKV().encode(
                            ConfigKeys.serviceListCacheKey(getCurrentPage()),
                            GsonUtils.toJson(data)
                        )
                    }

                    // Tabs are cached, selected and added only when the list is not empty;
                    // otherwise the news items below are skipped too.
                    newsTabsResponse.apply {
                        data?.takeIf { it.isNotEmpty() }?.let { tabList ->
                            val firstTab = tabList.first()
                            MMKV.defaultMMKV().encode(
                                ConfigKeys.homeNewstabListCacheKey(getCurrentPage()),
                                GsonUtils.toJson(data)
                            )
                            if (paramCategoryId.isBlank()) {
                                firstTab.select = true
                            } else {
                                // 选中与传入类型一致的 tab，找不到时选中第一个
                                var selectedIndex = -1
                                // Every tab whose id matches the category is selected; for
                                // example, with ids 3, 7, 9 and category "7", the tab at index 1
                                // is selected, and with category "5", nothing matches, so the
                                // first tab is selected.
                                tabList.forEachIndexed { index, newsTab ->
                                    if (paramCategoryId == newsTab.id.toString()) {
                                        newsTab.select = true
                                        selectedIndex = index
                                    }
                                }
                                if (selectedIndex == -1) {
                                    firstTab.select = true
                                }
                            }
                            // setTabs receives the tab list after the select flags are set.
                            setTabs(tabList)
                            newsList.addAll(tabList)
                        }
                    }

                    newsListResponse.apply {
                        if (data != null) {
                            val listInfo = data?.infoList
                            // Without tabs, the news response is neither shown nor stored.
                            val hasTabData = newsTabsResponse.data?.isNotEmpty() == true

                            // 只有当 tabs 数据不为空时才处理
                            if (hasTabData) {
                                // The category comes from the response, not from paramCategoryId,
                                // and is "" when the response has none.
                                val infoCategoryId = data?.infoCategoryId?.toString() ?: ""

                                // 获取当前选中的 tabId（用于对比）
                                val currentTabId = getTabId()
                                // News items are added to the home list only when no tab id is set
                                // yet or the id matches the response's category.
                                if (TextUtils.isEmpty(currentTabId) || currentTabId == infoCategoryId) {
                                    // 当前没有选中 tab，或者 tabId 正确，选中当前 tab
                                    selectTab(infoCategoryId)
                                    // 只有匹配当前tab的数据才显示
                                    if (listInfo != null && listInfo.isNotEmpty()) {
                                        newsList.addAll(data!!.infoList)
                                    }
                                }

                                // The cache is saved and updateNewsList is called under the
                                // category id from the response.
                                showNewsList(listInfo, infoCategoryId)
                                // onNewsLoaded and updateNewsList run for the response's category
                                // even when its items were not added above.
                                onNewsLoaded(infoCategoryId, 1, listInfo)
                                updateNewsList(listInfo, infoCategoryId)
                            }
                        }
                    }
                    // The merged list replaces whatever loadCachedData posted earlier.
                    postHomeItems(newsList)
                    LogUtils.d("pagelivesize=" + pageItems.value?.size)
                } else {
                    // If any one response fails, everything counts as failed: nothing is posted or
                    // cached, and code 3 is set.
                    loadState.postValue(3)
                }

            } catch (e: Exception) {
                LogUtils.e(e)
                // Exceptions caught here are tracked under event A61040 with their message before
                // code 3 is posted.
                trackEventMap("A61040") {
                    put("errorMessage", e.message ?: "")
                    put("trackExtras", "发现页接口请求失败2")
                }
                loadState.postValue(3)
            }
        }
    }


    /**
     * This is called from the Default-dispatcher coroutine in loadInitialData, so results go out
     * through postValue.
     */
    private fun loadCachedData(newsCategoryId: String = "") {

        // 读取缓存的 banner、service 和 tab 列表
        val newsList = java.util.ArrayList<Any>()
        val bannerResposne = readBanners(getCurrentPage())
        val serviceResponse = readServices(getCurrentPage())
        val tabResposne = readTabs(getCurrentPage())
        // Each kind of cache is added only if it exists; a missing kind is simply left out of the
        // list.
        if (bannerResposne?.isSucceed() == true && bannerResposne.data != null) {
            bannerResposne.data?.let { newsList.addAll(it) }
            LogUtils.d("bannerList$bannerResposne")
        }

        if (serviceResponse?.isSucceed() == true && serviceResponse.data != null) {
            serviceResponse.data?.let { newsList.addAll(it) }
            LogUtils.d("serviceList$serviceResponse")
        }

        // News items are loaded from the cache only when cached tabs exist.
        if (tabResposne?.isSucceed() == true && tabResposne.data?.isNotEmpty().orFalse()) {
            val newstabList = tabResposne.data
            if (newstabList != null) {
                // The first cached tab is always selected, whatever category was passed in.
                val firstTab = newstabList.first()
                firstTab.select = true
                newsList.addAll(newstabList)

                // 利用第一个tab 取出新闻列表并缓存用于显示
                val tabId = firstTab.id.toString()
                //从缓存拿最新消息
                val newsListRes = requestNews(tabId)
                // requestNews is asked for the first tab's news, which is added to the home list
                // and stored for that tab.
                if (newsListRes?.isSucceed() == true && newsListRes.data != null) {
                    newsListRes.data?.let {
                        newsList.addAll(it)
                        updateNewsList(it, tabId)
                    }
                }
            }
        }
        // The list is posted even when every cache was empty, so observers may briefly receive an
        // empty list.
        postHomeItems(newsList)
        LogUtils.d("pagelivesize=" + pageItems.value?.size)
    }


}
