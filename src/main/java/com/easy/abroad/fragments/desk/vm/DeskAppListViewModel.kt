/*
 * Loads, caches and classifies app cards for a desk screen. observeAppCards wraps a request flow
 * in CardListFlow so that each response is handed to RefreshResponseCollector.
 * loadAppListsAndCache fetches the app list and local recommendations in parallel and stores both
 * as JSON in MMKV, which loadCachedAppList later reads back. refreshAppLists and sortInstalledApps
 * mark each card installed or not through CalviTia, carry install-sequence values over from the
 * cached list, and return a pair of a filtered or sorted list and the full list. Other methods
 * judge desktop eligibility, track shown recommendations in the "APP_ISSHOW" MMKV store and pin
 * launcher shortcuts.
 */
package com.easy.abroad.fragments.desk.vm

import com.easy.abroad.activities.LaunchAppActivity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ConvertUtils
import com.easy.abroad.R
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.ktx.refreshCardsStatus
import com.easy.abroad.manager.NotInterestedManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.LocalRecommendBean
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.utils.AppPrefs
import com.calvitia.sdk.SandboxEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import com.easy.abroad.utils.JsonUtils
import com.easy.abroad.viewmodels.BaseRefreshViewModel
import com.easy.abroad.viewmodels.state.PageState
import com.easy.abroad.viewmodels.state.PageStatus
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.CalviTia
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

@Deprecated(message = "第一版废弃")
class DeskAppListViewModel : BaseRefreshViewModel() {
    /**
     * Returns true unconditionally, so refreshAppLists and sortInstalledApps always take their
     * first, Default-dispatcher branch.
     */
    fun isDeskEnabled(): Boolean = true

    /**
     * The countryId default is read from AppPrefs at each call, and forceRefresh is passed on as
     * CardListFlow's sortDesc argument.
     */
    fun observeAppCards(
        forceRefresh: Boolean = false,
        countryId: Int = AppPrefs.getSelectedRegionId(),
    ): Flow<List<BasicAppInfoCard>> {
        return CardListFlow(
            request { fetchAppListRequest(countryId) },
            countryId,
            forceRefresh,
        )
    }

    /**
     * Carries the upstream response flow together with the country and flag that
     * RefreshResponseCollector needs; it does no work of its own until collected.
     */
    private inner class CardListFlow(
        private val flow: Flow<BaseResponse<List<BasicAppInfoCard>>>,
        private val countryId: Int,
        private val sortDesc: Boolean,
    ) : Flow<List<BasicAppInfoCard>> {
        override suspend fun collect(collector: FlowCollector<List<BasicAppInfoCard>>) {
            // Every collect wraps the downstream collector, so each response from the upstream
            // flow passes through RefreshResponseCollector.
            flow.collect(RefreshResponseCollector(collector, countryId, sortDesc, this@DeskAppListViewModel))
        }
    }

    /**
     * Installed sandbox package names are sent joined with commas, so ["a.b", "c.d"] becomes
     * "a.b,c.d", and an empty string is sent when the list is null; linkedMapOf keeps the two keys
     * in insertion order.
     */
    private suspend fun fetchAppListRequest(
        countryId: Int,
    ): BaseResponse<List<BasicAppInfoCard>> {
        return ApiFactory.getFileServiceInstance()
            .getOwnerAppList(linkedMapOf<String, Any>(
                "appDownloadedList" to (SandboxEngine.getInstance().installedPackageNames?.joinToString(",") ?: ""),
                "countryId" to countryId)
            )
    }

    /**
     * Thin CoroutineScope extension so the request can be called inside async blocks; it adds no
     * behaviour to fetchAppListRequest.
     */
    private suspend inline fun CoroutineScope.scopedAppListRequest(
        countryId: Int,
    ) = fetchAppListRequest(countryId)

    private suspend inline fun CoroutineScope.fetchLocalRecommendRequest(): BaseResponse<List<LocalRecommendBean>> {
        // The region is read at call time rather than passed in, so it follows whatever region is
        // selected when the request starts.
        val countryId: Int = AppPrefs.getSelectedRegionId()
        return ApiFactory.getFileServiceInstance().getLocalRecommendList(countryId)
    }

    /**
     * Runs in viewModelScope's context, so it is cancelled with the ViewModel; every failure path
     * returns the pair (null, null).
     */
    suspend fun loadAppListsAndCache(countryId: Int = AppPrefs.getSelectedRegionId()): Pair<List<BasicAppInfoCard>?, List<LocalRecommendBean>?> =
        withContext(viewModelScope.coroutineContext) {
            try {
                // Both requests start before either is awaited, so they run concurrently; the
                // await order only decides which result is waited on first.
                val allDeferred: Deferred<BaseResponse<List<BasicAppInfoCard>>> =
                    async { scopedAppListRequest(countryId) }
                val hotDeferred: Deferred<BaseResponse<List<LocalRecommendBean>>> =
                    async { fetchLocalRecommendRequest() }
                val allResp = allDeferred.await()
                val hotResp = hotDeferred.await()

                // The caches are written only when both responses succeed; if either fails,
                // neither cache changes and the ERROR state carries the app-list message, or an
                // empty string when that message is null.
                if (allResp.isSucceed && hotResp.isSucceed) {
                    MMKV.defaultMMKV().encode(
                        ConfigKeys.appListCacheKey(countryId),
                        GsonUtils.toJson(allResp.data)
                    )
                    // The hot list is keyed by the region selected at this moment, not by the
                    // countryId argument used for the app-list key.
                    MMKV.defaultMMKV().encode(
                        ConfigKeys.localHotAppListCacheKey(AppPrefs.getSelectedRegionId()),
                        GsonUtils.toJson(hotResp.data)
                    )
                    return@withContext allResp.data to hotResp.data
                } else {
                    _pageStateLiveData.postValue(PageState(PageStatus.ERROR, allResp.msg ?: ""))
                    return@withContext null to null
                }
            } catch (e: Exception) {
                // Exceptions from either request return (null, null) without posting an error page
                // state.
                return@withContext null to null
            }
        }

    companion object {
        /**
         * Reads the cache for the currently selected region and returns an empty list when the
         * entry is missing, empty or fails to parse; parsed cards are passed through
         * refreshCardsStatus before being returned.
         */
        fun loadCachedAppList(): List<BasicAppInfoCard> {
            val key = ConfigKeys.appListCacheKey(AppPrefs.getSelectedRegionId())
            val cachedJson = MMKV.defaultMMKV().decodeString(key)
            if (!TextUtils.isEmpty(cachedJson)) {
                try {
                    val type = GsonUtils.getListType(BasicAppInfoCard::class.java)
                    val cards: List<BasicAppInfoCard> = GsonUtils.fromJson(cachedJson, type)
                    return refreshCardsStatus(cards.toMutableList())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return listOf()
        }
    }

    fun isDesktopCandidate(
        basicAppInfoCard: BasicAppInfoCard,
        notInterestedIds: Set<String>? = NotInterestedManager.getSavedAppIds(),
    ): Boolean {
        // Checks run in order: listed appStatus values or isRedirectGp reject the card, then the
        // original or redirect flags, then a package already installed in CalviTia, then the
        // not-interested set; only a card that passes all of these is decided by isAppInfo.
        if (basicAppInfoCard.appStatus == 6 ||
            basicAppInfoCard.appStatus == 7 ||
            basicAppInfoCard.appStatus == 2 ||
            basicAppInfoCard.appStatus == 1 ||
            basicAppInfoCard.appStatus == 4 ||
            basicAppInfoCard.appStatus == 3 ||
            basicAppInfoCard.appStatus == 8 ||
            basicAppInfoCard.isRedirectGp
        ) return false
        if (basicAppInfoCard.isOriginalApp == true || basicAppInfoCard.isRedirectAg == true) return false
        if (CalviTia.get().isPackageInstalled(basicAppInfoCard.packageName)) return false
        // Ids are compared as strings, so an appInfoId of 42 matches "42"; a null set skips this
        // check.
        if (notInterestedIds != null && notInterestedIds.contains(basicAppInfoCard.appInfoId.toString())) return false
        return basicAppInfoCard.isAppInfo
    }

    /**
     * True for the same appStatus values that isDesktopCandidate rejects, for a recommendation not
     * yet shown, or for a package installed in CalviTia.
     */
    fun isAppReady(basicAppInfoCard: BasicAppInfoCard): Boolean =
        basicAppInfoCard.appStatus == 6 ||
                basicAppInfoCard.appStatus == 7 ||
                basicAppInfoCard.appStatus == 2 ||
                basicAppInfoCard.appStatus == 1 ||
                basicAppInfoCard.appStatus == 4 ||
                basicAppInfoCard.appStatus == 3 ||
                basicAppInfoCard.appStatus == 8 ||
                isUnshownRecommend(basicAppInfoCard) ||
                CalviTia.get().isPackageInstalled(basicAppInfoCard.packageName)

    /**
     * The stored flag defaults to true when the package has no entry, so a card without app info
     * counts as unshown until markAppAsShown writes false for its package name.
     */
    fun isUnshownRecommend(basicAppInfoCard: BasicAppInfoCard): Boolean =
        (!basicAppInfoCard.isAppInfo) && MMKV.mmkvWithID("APP_ISSHOW").decodeBool(basicAppInfoCard.packageName, true)

    fun markAppAsShown(basicAppInfoCard: BasicAppInfoCard) {
        MMKV.mmkvWithID("APP_ISSHOW").encode(basicAppInfoCard.packageName, false)
    }

    /**
     * When pinning is unsupported a toast is shown; an empty package name returns silently, and
     * the icon loading and shortcut build run on Dispatchers.Default.
     */
    fun createDesktopShortcut(context: Context, basicAppInfoCard: BasicAppInfoCard) {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            if (TextUtils.isEmpty(basicAppInfoCard.packageName)) return
            viewModelScope.launch(Dispatchers.Default) {
                // An appInfoId of 0 or below falls back to the package name, so a card with id 0
                // sends its package name as app_info_id.
                val appId = basicAppInfoCard.appInfoId.takeIf { it > 0 }?.toString() ?: basicAppInfoCard.packageName
                val label = basicAppInfoCard.name ?: ""
                val icon = getAppIconBitmap(context, basicAppInfoCard.packageName)
                // The same string serves as shortcut id and label, so two cards with the same name
                // in one region share an id; a missing international code turns into the text
                // "null" through toString.
                val shortcutName = AppPrefs.getSelectRegionStore().decodeString("internationalCode").toString() + label
                val pinShortcutInfo = ShortcutInfoCompat.Builder(context, shortcutName)
                    .setIcon(IconCompat.createWithAdaptiveBitmap(icon))
                    .setShortLabel(shortcutName)
                    .setIntent(
                        Intent(context, LaunchAppActivity::class.java)
                            .apply {
                                action = Intent.ACTION_VIEW
                                val extraPackage = "package_name"
                                putExtra(extraPackage, basicAppInfoCard.packageName)
                                putExtra("app_name", label)
                                putExtra("app_info_id", appId)
                                putExtra("shortcut", true)
                                // Setting the package limits the intent to that application
                                // package.
                                setPackage("com.easy.abroad")
                            }
                    )
                    .build()
                // No callback intent is passed, so the result of the pin request is not reported
                // back.
                ShortcutManagerCompat.requestPinShortcut(context, pinShortcutInfo, null)
            }
        } else {
            ToastUtils.showShort("设备不支持创建桌面快捷方式")
        }
    }

    /**
     * A value stored under "installed_app_sequence" wins, with a null stored value giving 0;
     * otherwise a sequence of 0 is replaced by CalviTia's firstInstallTime, or 0 when the package
     * is unknown; any other existing sequence is kept.
     */
    fun initInstalledSequence(basicAppInfoCard: BasicAppInfoCard) {
        val installedSequenceMap: Map<String?, Any?> =
            JsonUtils.fromJsonMap(
                MMKV.defaultMMKV().decodeString("installed_app_sequence"),
                Long::class.java
            )
        basicAppInfoCard.installedSequence = if (installedSequenceMap.containsKey(basicAppInfoCard.packageName)) {
            (installedSequenceMap[basicAppInfoCard.packageName] as Long?) ?: 0L
        } else if (basicAppInfoCard.installedSequence == 0L) {
            CalviTia.get().getPackageInfo(basicAppInfoCard.packageName, 0)?.firstInstallTime ?: 0L
        } else basicAppInfoCard.installedSequence
    }

    suspend fun refreshAppLists(
        allAppList: List<BasicAppInfoCard>,
        hot: List<BasicAppInfoCard>
    ): Pair<List<BasicAppInfoCard>, List<BasicAppInfoCard>> =
        withContext(viewModelScope.coroutineContext) {
            // Read once here, but used only in the branch taken when the desk is disabled.
            val notInterestedIds = NotInterestedManager.getSavedAppIds()
            val inspectAppList = refreshCardsStatus(allAppList)
            val cachedCards: List<BasicAppInfoCard> = loadCachedAppList()
            // Cached cards are indexed by package name; cards with a null package are skipped and,
            // for a duplicate package, the last card wins.
            val installedAppsMap = HashMap<String, BasicAppInfoCard>()
            for (cachedCard in cachedCards) {
                val packageName = cachedCard.packageName ?: continue
                installedAppsMap[packageName] = cachedCard
            }
            // An installed package takes its firstInstallTime as sequence; when a cached card
            // exists, a not-installed app gets 0, a positive sequence is kept, and otherwise the
            // cached sequence is used. For example, an installed card with firstInstallTime 1700
            // keeps 1700, while an uninstalled card keeps its old sequence if it has no cached
            // entry.
            inspectAppList.forEach { appInfo ->
                appInfo.isInstalled = CalviTia.get().getPackageInfo(appInfo.packageName, 0).let { pkgInfo ->
                    if (pkgInfo == null) {
                        false
                    } else {
                        appInfo.installedSequence = pkgInfo.firstInstallTime
                        true
                    }
                }
                installedAppsMap[appInfo.packageName]?.let { previousInfo ->
                    appInfo.installedSequence = when {
                        !appInfo.isInstalled -> 0L
                        appInfo.installedSequence > 0 -> appInfo.installedSequence
                        else -> previousInfo.installedSequence
                    }
                }
            }
            return@withContext if (isDeskEnabled()) {
                // The filtered list is built by InstalledAppsFilter off the main thread, and the
                // second element is a copy of the full inspected list.
                withContext(Dispatchers.Default) {
                    Pair(
                        InstalledAppsFilter(inspectAppList, this@DeskAppListViewModel).filter(),
                        inspectAppList.toList()
                    )
                }
            } else {
                // With the desk disabled, no filtered list is returned and only not-interested
                // cards are dropped from the full list.
                Pair(
                    listOf(),
                    inspectAppList
                        .filter { currentAppInfo -> notInterestedIds?.contains(currentAppInfo.appInfoId.toString()) != true }
                )
            }
        }

    suspend fun sortInstalledApps(
        list: List<BasicAppInfoCard>,
        loadFromMemory: Boolean = false
    ): Pair<List<BasicAppInfoCard>, List<BasicAppInfoCard>> =
        withContext(viewModelScope.coroutineContext) {
            val notInterestedIds = NotInterestedManager.getSavedAppIds()
            val cachedCards: List<BasicAppInfoCard> = loadCachedAppList()
            val installedAppsMap = HashMap<String, BasicAppInfoCard>()
            for (cachedCard in cachedCards) {
                val packageName = cachedCard.packageName ?: continue
                installedAppsMap[packageName] = cachedCard
            }
            // map mutates the caller's card objects in place and returns those same objects, so
            // the install fields change on the input list as well.
            val inspectAppList = list.map {
                it.isInstalled = CalviTia.get().getPackageInfo(it.packageName, 0).let { pkgInfo ->
                    if (pkgInfo == null) {
                        false
                    } else {
                        it.installedSequence = pkgInfo.firstInstallTime
                        true
                    }
                }
                installedAppsMap[it.packageName]?.let { previousInfo ->
                    it.installedSequence = when {
                        !it.isInstalled -> 0L
                        it.installedSequence > 0 -> it.installedSequence
                        else -> previousInfo.installedSequence
                    }
                }
                it
            }
                // 过滤不感兴趣的
                .filter {
                    // Owner app cards with app info bypass every check; all other cards must pass
                    // isAppReady and must not be in the not-interested set.
                    if (it.isAppInfo && it.isOwnerApp == true) return@filter true
                    // 没有安装
                    if (!isAppReady(it)) return@filter false
                    // 安装未感兴趣
                    if (notInterestedIds?.contains(it.appInfoId.toString()) == true) return@filter false
                    true
                }
            return@withContext if (isDeskEnabled()) {
                withContext(Dispatchers.Default) {
                    // The first element is the filtered list sorted by
                    // sortedByMaxInstalledSequenceMillis with these arguments; the second is an
                    // unsorted copy of the same filtered list.
                    Pair(
                        inspectAppList.sortedByMaxInstalledSequenceMillis(
                            80,
                            NameSequenceMapper,
                            NameOwnerMapper,
                        ), inspectAppList.toList()
                    )
                }
            } else {
                // 不会做排序
                val notInterestedList =
                    inspectAppList.filter { notInterestedIds?.contains(it.appInfoId.toString()) != true }
                Pair(
                    emptyList(),
                    notInterestedList
                )
            }
        }

    /**
     * Falls back to the launcher icon when CalviTia has no ApplicationInfo for the package.
     */
    fun getAppIconBitmap(activity: Context, packageName: String): Bitmap {
        // The ApplicationInfo comes from CalviTia, but the icon is loaded through the given
        // context's PackageManager and then drawn into a Bitmap.
        val ai = CalviTia.get().getApplicationInfo(packageName, 0)
        return if (ai != null) {
            val icon = activity.packageManager.getApplicationIcon(ai)
            ConvertUtils.drawable2Bitmap(icon)
        } else BitmapFactory.decodeResource(activity.resources, R.mipmap.ic_launcher)
    }
}
