/*
 * Backs an app search screen. It runs paged app searches and app-list loads as flows, and for each
 * page it posts a refresh or load-more state to the inherited refresh LiveData. It also fetches
 * debounced search suggestions into a per-keyword cache exposed as tips. A lazily created job
 * refreshes the account token when it has expired; callers start it with startTokenJob or wait on
 * it with awaitTokenJob. searchJob is shared by requestSearch, cacheTips and cancelSearch, so a
 * newer keystroke cancels the pending suggestion fetch and stops its results from being cached.
 */
package com.easy.abroad.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.account.GpAccountViewModel
import com.easy.abroad.event.EventTracker
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.model.AppSearchEntity
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.SeachAssociationBean
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.utils.AppPrefs
import com.easy.abroad.viewmodels.state.RefreshPageState
import com.easy.abroad.viewmodels.state.RefreshState
import com.calvitia.sdk.SandboxEngine

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AppSearchViewModel : BaseRefreshViewModel() {

    /**
     * Maps each searched keyword to its suggestion list. cacheTips mutates this same map instance
     * and posts it again, so observers may receive an object they already hold.
     */
    private val tipsLiveData =
        MutableLiveData<MutableMap<String, List<SeachAssociationBean>>>()

    val tips: LiveData<MutableMap<String, List<SeachAssociationBean>>>
        get() = tipsLiveData

    /**
     * Exposes the mutable holder, so code outside this class can post or replace the cache
     * directly.
     */
    fun getMutableTips(): MutableLiveData<MutableMap<String, List<SeachAssociationBean>>> =
        tipsLiveData

    private var searchJob: Job? = null
    /**
     * Created LAZY, so nothing runs until startTokenJob or awaitTokenJob is called. It runs at
     * most once per ViewModel and is cancelled along with viewModelScope.
     */
    private val tokenJob = viewModelScope.launch(Dispatchers.Default, CoroutineStart.LAZY) {
        val accountViewModel = GpAccountViewModel()
        if (accountViewModel.isTokenExpired()) {
            accountViewModel.randomGoogleToken()
        }
    }

    /**
     * gp商城别名列表
     */
    private val googlePlayAliases = listOf(
        "google play store",
        "Google商店",
        "谷歌应用商店",
        "google store",
        "谷歌商城",
        "Google Play",
        "GooglePlay",
        "谷歌商店",
        "play store",
        "play商店",
        "playstore",
        "谷歌play",
        "goole play"
    )

    fun startTokenJob() {
        // A completed job is neither active nor cancelled, so start() is still called on it; that
        // call has no effect, and the guard only skips a running or cancelled job.
        if (!tokenJob.isActive && !tokenJob.isCancelled) {
            tokenJob.start()
        }
    }

    fun searchApps(app_search_key: String, pageNum: Int): Flow<AppSearchEntity?> {
        return request {
            //国家id，未选择时(-1)默认为17
            val countryId: Int = AppPrefs.getSelectedRegionId()
            // Package names currently installed in the sandbox are sent as appDownloadedList with
            // every page request.
            val installedList = SandboxEngine.getInstance().installedPackageNames
            val params = mutableMapOf<String, Any>("pageNum" to pageNum)
            params["appSearchKey"] = app_search_key
            params["pageSize"] = pageSize
            params["countryId"] = if (countryId == -1) AppPrefs.DEFAULT_REGION_ID else countryId
            params["appDownloadedList"] = installedList
            ApiFactory.fileServiceInstance.searchAppListAndClassify(params)
        }
            .map { result ->
                val num = result?.data?.appList?.size ?: 0
                // A page shorter than pageSize is treated as the last one. For example, with a
                // pageSize of 20, a first page of 12 apps posts FINISH_REFRESH, then
                // NO_MORE_DATA.
                if (pageNum == 1) {
                    mutableRefreshStateLiveData.postValue(RefreshPageState(RefreshState.FINISH_REFRESH))
                    if (num < pageSize) {
                        mutableRefreshStateLiveData.postValue(RefreshPageState(RefreshState.NO_MORE_DATA))
                    } else {
                        mutableRefreshStateLiveData.postValue(RefreshPageState(RefreshState.FINISH_LOAD_MORE))
                    }
                } else {
                    if (num >= pageSize) {
                        mutableRefreshStateLiveData.postValue(RefreshPageState(RefreshState.FINISH_LOAD_MORE))
                    } else {
                        mutableRefreshStateLiveData.postValue(RefreshPageState(RefreshState.NO_MORE_DATA))
                    }
                }
                // Code 1002 is recorded as a search-outcome event and emitted as null. Other codes
                // emit the response data, which may itself be null, and the refresh state above is
                // posted in both cases.
                if (result.code == 1002) {
                    EventTracker.trackSearchOutcome(EventTracker.typeFour, app_search_key)
                    null
                } else {
                    result.data
                }
            }
            .catch {
                // The failure is swallowed after ERR_RESET_REFRESH is posted, so collectors see
                // the flow complete without an exception.
                mutableRefreshStateLiveData.postValue(RefreshPageState(RefreshState.ERR_RESET_REFRESH))
            }
    }

    fun loadAppList(
        type: Int,
        pageNum: Int,
        keyword: String?,
        selected: Boolean
    ): Flow<BaseResponse<List<BasicAppInfoCard>>> {
        return request {
            ApiFactory.fileServiceInstance.getAppListBySearchKey(
                type,
                pageNum,
                pageSize,
                keyword ?: "",
                selected
            )
        }.onEach { result ->
            val num = result?.data?.size ?: 0
            // Unlike searchApps, a full first page posts only FINISH_REFRESH and not
            // FINISH_LOAD_MORE. The response itself passes through unchanged.
            if (pageNum == 1) {
                mutableRefreshStateLiveData.postValue(RefreshPageState(RefreshState.FINISH_REFRESH))
                if (num < pageSize) {
                    mutableRefreshStateLiveData.postValue(RefreshPageState(RefreshState.NO_MORE_DATA))
                }
            } else if (num >= pageSize) {
                mutableRefreshStateLiveData.postValue(RefreshPageState(RefreshState.FINISH_LOAD_MORE))
            } else {
                mutableRefreshStateLiveData.postValue(RefreshPageState(RefreshState.NO_MORE_DATA))
            }
        }
            .catch {
                mutableRefreshStateLiveData.postValue(RefreshPageState(RefreshState.ERR_RESET_REFRESH))
            }
    }

    /**
     * 防抖
     */
    fun requestSearch(searchKey: String) {
        cancelSearch()
        // Each call cancels the pending job first, so only a key left unchanged for 500 ms reaches
        // fetchTips. For example, typing three characters 200 ms apart fetches tips only for the
        // last one.
        searchJob = viewModelScope.launch(SearchErrorHandler()) {
            delay(500L)
            fetchTips(searchKey)
        }
    }

    private suspend fun fetchTips(searchKey: String) {
        try {
            // Only successful responses are cached. Errors are logged rather than rethrown, so
            // SearchErrorHandler sees only what escapes this try.
            ApiFactory.fileServiceInstance.getSearchSuggestionsV2(searchKey)
                .takeIf {
                    it.isSucceed
                }?.data?.apply {
                    //缓存数据
                    cacheTips(searchKey, this)
                }
        } catch (e: Exception) {
            LogUtils.e(e)
        }

    }

    fun cacheTips(searchKey: String, tips: List<SeachAssociationBean>) {
        // Empty lists are never cached, and results that arrive after cancelSearch or a newer
        // requestSearch are dropped.
        if (!tips.isEmpty() && searchJob?.isCancelled != true) {
            tipsLiveData.value.run {
                if (this == null) {
                    // postValue is asynchronous, so two calls made before it lands both see null,
                    // and the second new map replaces the first.
                    tipsLiveData.postValue(LinkedHashMap<String, List<SeachAssociationBean>>().apply {
                        put(searchKey, tips)
                    })
                } else {
                    // Size is checked before insertion, so the map can reach 101 keys; the next
                    // call then clears them all and leaves just its own key.
                    if (this.size > 100) {
                        this.clear()
                    }
                    put(searchKey, tips)
                    tipsLiveData.postValue(this)
                }
            }

        }
    }

    suspend fun awaitTokenJob() {
        // join also starts a lazy job that was never started, so this call runs the token check
        // itself when needed.
        if (!tokenJob.isCompleted) {
            tokenJob.join()
        }
    }

    fun cancelSearch() {
        searchJob?.run {
            cancel()
        }
    }

    fun isGooglePlayAlias(searchKey: String): Boolean {
        // Matches whole strings only, ignoring case: "PLAY STORE" matches, but "play store app"
        // does not.
        return googlePlayAliases.any { it.equals(searchKey, ignoreCase = true) }
    }

    class SearchErrorHandler : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Installed as the context handler of searchJob, it prints any uncaught failure
            // instead of letting it reach the thread's default handler.
            exception.printStackTrace()
        }

    }

}
