/*
 * Backs the app store screen: it fetches app lists, local recommendations, zones and banners
 * through ApiFactory and stores successful responses in MMKV under region-keyed cache keys.
 * Results come back either as Flows built by the base class's request helpers or from suspend
 * functions run in viewModelScope's context. The companion reads those caches back without any
 * instance state. Card post-processing goes to extension functions (partitionCards, mergeCards,
 * statusMerge, refreshCardsStatus), which get this view model as an argument. Owner-package
 * lookups are memoized per region in userPackageCache, which isLocalOwnerPackage fills lazily from
 * the cached app list.
 */
package com.easy.abroad.viewmodels

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ConvertUtils
import com.easy.abroad.R
import com.easy.abroad.common.isBannerVisible
import com.easy.abroad.common.isProtectedCard
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.event.EventTracker
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.assignAppRanks
import com.easy.abroad.ktx.printFailure
import com.easy.abroad.ktx.mergeCards
import com.easy.abroad.ktx.partitionCards
import com.easy.abroad.ktx.refreshCardsStatus
import com.easy.abroad.ktx.statusMerge
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.ktx.updatePingGoogleFlag
import com.easy.abroad.manager.NotInterestedManager
import com.easy.abroad.model.AppZoneEntity
import com.easy.abroad.model.BannerCard
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.LocalRecommendBean
import com.easy.abroad.utils.AppPrefs
import com.easy.abroad.utils.JsonUtils
import com.easy.abroad.viewmodels.state.PageState
import com.easy.abroad.viewmodels.state.PageStatus
import com.easy.abroad.viewmodels.state.RefreshPageState
import com.easy.abroad.viewmodels.state.RefreshState
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.CalviTia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 应用模块（商店）。
 */
class ThirdAppViewModel : BaseRefreshViewModel() {

    val tag: String = "ThirdAppViewModel"

    /**
     * Returns true unconditionally; no preference or remote value is read.
     */
    fun isFeatureEnabled(): Boolean = true

    /**
     * Holds cache readers that use only MMKV and AppPrefs, so they can be called without a view
     * model instance.
     */
    companion object Instance {

        /**
         * 获取已缓存的App
         */
        fun getCachedApps(): List<BasicAppInfoCard> {
            val cachedApps = MMKV.defaultMMKV().decodeString(ConfigKeys.appListCacheKey())
            // A missing or empty cached string skips parsing and ends in the empty list.
            if (!TextUtils.isEmpty(cachedApps)) {
                try {
                    val cards: List<BasicAppInfoCard> = GsonUtils.fromJson(
                        cachedApps,
                        GsonUtils.getListType(BasicAppInfoCard::class.java)
                    )
                    // The parsed list is copied into a mutable list so refreshCardsStatus can run
                    // on it, and its result is returned instead of the raw parsed cards.
                    return cards.toMutableList().refreshCardsStatus()
                } catch (e: Exception) {
                    // A parse error is only printed; control falls through to the empty list, so a
                    // corrupt cache reads the same as no cache.
                    e.printStackTrace()
                }
            }
            return emptyList()
        }

        /**
         * 获取缓存推荐内容
         */
        fun getCachedRecommends(): List<BasicAppInfoCard> {
            val recommendList = mutableListOf<BasicAppInfoCard>()
            val cachedRecommends = MMKV.defaultMMKV()
                .decodeString(ConfigKeys.localHotAppListCacheKey(AppPrefs.getSelectedRegionId()))
            // The key depends on the currently selected region, so switching regions reads a
            // different stored recommendation list.
            if (!TextUtils.isEmpty(cachedRecommends)) {
                try {
                    val beans: List<LocalRecommendBean> = GsonUtils.fromJson(
                        cachedRecommends,
                        GsonUtils.getListType(LocalRecommendBean::class.java)
                    )
                    // Flattens each bean into an optional header card followed by its ranked apps.
                    // For example, bean A with two apps and bean B with a null name and three apps
                    // give [header A, a1, a2, b1, b2, b3].
                    beans.forEach { bean ->
                        bean.useClassifyName?.let { name ->
                            val card = BasicAppInfoCard(name = name).apply {
                                // itemType 1 marks this entry as a header that carries only the
                                // classify name, not an app.
                                itemType = 1
                            }
                            recommendList.add(card)
                        }
                        bean.data?.let { recommendList.addAll(it.assignAppRanks()) }
                    }
                    return recommendList.toMutableList()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return emptyList()
        }

    }

    /**
     * 加载app的图标
     * 先尝试从vlite拿，拿不到使用默认图标
     */
    internal fun loadAppIcon(context: Context, pkg: String): Bitmap {
        // The launcher icon is used only when CalviTia has no application info.
        val applicationInfo = CalviTia.get().getApplicationInfo(pkg, 0)
        // Both non-null assertions throw if the bitmap conversion or the resource decode returns
        // null.
        return applicationInfo?.let {
            val app = context.packageManager.getApplicationIcon(it)
            ConvertUtils.drawable2Bitmap(app)!!
        }
            ?: BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)!!

    }

    private val bannerSource = MutableLiveData<List<BannerCard>>()

    /**
     * Exposes the same MutableLiveData object as bannerSource, so holders of this property can
     * also post values.
     */
    val bannerLiveData: MutableLiveData<List<BannerCard>> = bannerSource

    /**
     * Maps a region id to owner package names. isLocalOwnerPackage fills it, and nothing in this
     * class clears it.
     */
    private val userPackageCache = mutableMapOf<Int, List<String>>()

    /**
     * 获取 App 卡片列表
     */
    fun loadAppCards(
        isRefresh: Boolean = false,
        region: Int = AppPrefs.getSelectedRegionId()
    ): Flow<MutableList<BasicAppInfoCard>> {
        val response = request { ApiFactory.fileServiceInstance.getAppListById(region, null) }
        return response.map { appResponse ->
            val appList = appResponse.data.orEmpty()
            // The raw server list is cached before processing, so the cache holds unprocessed
            // cards rather than the partitioned result.
            MMKV.defaultMMKV().encode(
                ConfigKeys.appListCacheKey(region),
                GsonUtils.toJson(appList)
            )
            // Only the first list of the pair reaches the flow; the second list is dropped.
            processAppCards(appList, isRefresh).first
        }
    }

    /**
     * 获取本地推荐列表（不更新页面状态）
     */
    fun loadLocalRecommends(): Flow<List<LocalRecommendBean>> {
        val response = requestNoPageState { ApiFactory.fileServiceInstance.getLocalRecommendList(AppPrefs.getSelectedRegionId()) }
        // Even without page-state updates, each emission still posts FINISH_REFRESH so the refresh
        // indicator stops.
        return response.map { recommendResponse ->
            mutableRefreshStateLiveData.postValue(RefreshPageState(RefreshState.FINISH_REFRESH))
            recommendResponse.data.orEmpty()
        }
    }

    /**
     * 并发获取应用列表与本地推荐，成功后写入缓存
     */
    suspend fun loadAppsAndRecommends(region: Int = AppPrefs.getSelectedRegionId()): Pair<MutableList<BasicAppInfoCard>?, MutableList<LocalRecommendBean>?> =
        withContext(viewModelScope.coroutineContext) {
            try {
                // Both requests start together through async, so total time is roughly the slower
                // call rather than the sum; awaiting in order only changes which error is checked
                // first.
                val appListDeferred = async { ApiFactory.fileServiceInstance.getAppListById(region, null) }
                // Recommendations use AppPrefs's selected region, not the region argument; the
                // cache write below uses that same key.
                val recommendsDeferred = async { ApiFactory.fileServiceInstance.getLocalRecommendList(AppPrefs.getSelectedRegionId()) }
                val appListResponse = appListDeferred.await()
                val localRecommendResponse = recommendsDeferred.await()
                // An unsuccessful app list is reported and sets the error page state even if
                // recommendations succeeded. Nothing is cached, and both halves of the pair are
                // null.
                if (!appListResponse.isSucceed()) {
                    trackEventMap("A61040") {
                        put("errorMessage", appListResponse.msg.orEmpty())
                    }
                    _pageStateLiveData.postValue(PageState(PageStatus.ERROR, appListResponse.msg ?: ""))
                    return@withContext Pair(null, null)
                }
                if (!localRecommendResponse.isSucceed()) {
                    trackEventMap("A61040") {
                        put("errorMessage", localRecommendResponse.msg.orEmpty())
                    }
                    _pageStateLiveData.postValue(
                        PageState(
                            PageStatus.ERROR,
                            localRecommendResponse.msg ?: ""
                        )
                    )
                    return@withContext Pair(null, null)
                }
                // Both caches are written only after both responses succeed, so the stored app
                // list and recommendations always come from the same round.
                MMKV.defaultMMKV().encode(
                    ConfigKeys.appListCacheKey(region),
                    GsonUtils.toJson(appListResponse.data)
                )
                MMKV.defaultMMKV().encode(
                    ConfigKeys.localHotAppListCacheKey(AppPrefs.getSelectedRegionId()),
                    GsonUtils.toJson(localRecommendResponse.data)
                )
                Pair(appListResponse.data, localRecommendResponse.data)
            } catch (throwable: Exception) {
                // Exceptions from either await end here. They are tracked, but unlike the
                // unsuccessful-response branches the page state is not set to ERROR.
                trackEventMap("A61040") {
                    put("errorMessage", throwable.message.orEmpty())
                }
                Pair(null, null)
            }
        }

    /**
     * App 卡片转换
     */
    suspend fun partitionAppCards(
        list: List<BasicAppInfoCard>,
        isRefresh: Boolean = false
    ): Pair<MutableList<BasicAppInfoCard>, MutableList<BasicAppInfoCard>> =
        withContext(viewModelScope.coroutineContext) {
            partitionCards(list, this@ThirdAppViewModel)
        }

    /**
     * 状态恢复
     */
    suspend fun mergeAppCards(
        originList: List<BasicAppInfoCard>,
        list: List<BasicAppInfoCard>
    ): Pair<MutableList<BasicAppInfoCard>, MutableList<BasicAppInfoCard>> =
        withContext(viewModelScope.coroutineContext) {
            originList.mergeCards(
                list,
                this@ThirdAppViewModel
            )
        }

    /**
     * @param responseList 从接口中拿到的原始应用列表
     */
    suspend fun processAppCards(responseList: List<BasicAppInfoCard>, isRefresh: Boolean = false):
            Pair<MutableList<BasicAppInfoCard>, MutableList<BasicAppInfoCard>> {
        // shouldSaveAppSort works as a one-shot flag. It is cleared before partitioning, so only
        // the first call after it is set re-partitions, and later calls just merge status into the
        // list in its given order.
        return if (AppPrefs.shouldSaveAppSort()) {
            AppPrefs.disableSaveAppSort()
            partitionAppCards(responseList, isRefresh)
        } else {
            withContext(viewModelScope.coroutineContext) {
                responseList.statusMerge(this@ThirdAppViewModel)
            }
        }
    }

    /**
     * 解析 App 的安装时间序号
     */
    fun resolveInstalledSequence(app: BasicAppInfoCard) {
        // The stored map is decoded from MMKV on every call. Example: map {"a": 5}; app a with 9
        // becomes 5, app b with 0 takes CalviTia's firstInstallTime, and app c with 7 stays 7.
        val installedSequenceMap: Map<String?, Long?> =
            JsonUtils.fromJsonMap(
                MMKV.defaultMMKV().decodeString("installed_app_sequence"),
                Long::class.java
            )
        // A stored sequence for the package wins. Otherwise a non-zero existing value is kept,
        // then CalviTia's first install time is used, and 0 if CalviTia has no package info.
        app.installedSequence =
            if (installedSequenceMap.contains(app.packageName)) {
                // A key that is present with a null value still wins and gives 0 rather than
                // falling through to the other sources.
                installedSequenceMap[app.packageName] ?: 0L
            } else {
                if (app.installedSequence == 0L) {
                    CalviTia.get().getPackageInfo(app.packageName, 0)?.firstInstallTime ?: 0L
                } else {
                    app.installedSequence
                }
            }
    }

    /**
     * 获取首页数据
     */
    suspend fun loadHomeData(region: Int = AppPrefs.getSelectedRegionId()): Triple<MutableList<BasicAppInfoCard>, MutableList<BannerCard>, MutableList<AppZoneEntity>> {
        return withContext(viewModelScope.coroutineContext) {
            // The apps, banners and zones are requested together (see HomeDataLoader).
            val response = this.loadHomeData(region)
            // Null parts of the response become empty lists, so callers always get three mutable
            // lists.
            Triple<MutableList<BasicAppInfoCard>, MutableList<BannerCard>, MutableList<AppZoneEntity>>(
                response.first.orEmpty().toMutableList(),
                response.second.orEmpty().toMutableList(),
                response.third.orEmpty().toMutableList()
            )
        }
    }


    /**
     * 获取应用分区列表，按需在最前面插入【精选推荐】
     */
    fun observeAppZones(region: Int): Flow<MutableList<AppZoneEntity>> {
        // 1. App 列表
        val appFlow = request { ApiFactory.fileServiceInstance.getAppListById(region, null) }
        // combine emits whenever either request flow emits, pairing the latest app list with the
        // latest zone list.
        return appFlow.map { it.data }
            // 2. App 分区
            .combine(request { ApiFactory.fileServiceInstance.getDistrictInfoList(region) }.map { it.data }) { apps, zones ->
                val prompts = ArrayList<AppZoneEntity>()
                val zoneList =
                    ArrayList<AppZoneEntity>()
                // FINISH_REFRESH is posted on every combined emission, including ones where either
                // list is null.
                mutableRefreshStateLiveData.postValue(RefreshPageState(RefreshState.FINISH_REFRESH))
                //添加精选推荐数据。如果列表中没有自有应用，或者接口错误，都不展示【精选推荐】
                if (apps != null && apps.isNotEmpty() && apps.filter {
                        // At least one card must be both isOwnerApp and isAppInfo; only then is
                        // the app list cached, its ping flag updated and the featured entry added.
                        it.isOwnerApp == true && it.isAppInfo
                    }.isNotEmpty()) {
                    MMKV.defaultMMKV().encode(
                        ConfigKeys.appListCacheKey(region),
                        GsonUtils.toJson(apps)
                    )
                    //更新pingGoogle的信息
                    apps.updatePingGoogleFlag()
                    prompts.add(
                        AppZoneEntity(
                            name = "精选推荐"
                        )
                    )
                }
                // Example: zones [X, Y] with a qualifying owner app give [精选推荐, X, Y]; without one
                // they give [X, Y]; null zones with one give just [精选推荐].
                zoneList.addAll(prompts)
                zoneList.addAll(zones?.toMutableList() ?: mutableListOf())
                zoneList
            }
    }

    /**
     * 是否展示安装
     * 不处于已安装、安装中、下载中等状态
     * 不跳转 GP / AG
     * 属于本地自有应用且尚未安装
     * 用户没有设置不感兴趣
     */

    fun shouldShowInstall(
        info: BasicAppInfoCard,
        notInterestedAppIds: Set<String>? = NotInterestedManager.getSavedAppIds()
    ): Boolean {
        // Every condition must hold. appStatus must be none of 1, 2, 3, 4, 6, 7 or 8, the package
        // must be in the owner cache, and CalviTia must report it as not installed at call time.
        // appInfoId is compared as a string against the not-interested set, and a null set
        // excludes nothing.
        return info.appStatus != 6
                && info.appStatus != 7
                && info.appStatus != 2
                && info.appStatus != 1
                && info.appStatus != 4
                && info.appStatus != 3
                && info.appStatus != 8
                && !info.isRedirectGp
                && isLocalOwnerPackage(info.packageName)
                && !(info.isRedirectAg == true)
                && !CalviTia.get().isPackageInstalled(info.packageName)
                && (notInterestedAppIds?.contains(info.appInfoId.toString()) != true)
                && info.isAppInfo
    }

    /**
     * 不再展示该 App 的提示
     */
    fun dismissAppPrompt(basicAppInfoCard: BasicAppInfoCard) {
        // Writes false under the package name in the APP_ISSHOW store, which isPromptDismissed
        // reads with a default of true.
        MMKV.mmkvWithID("APP_ISSHOW")
            .encode(basicAppInfoCard.packageName, false)
    }

    /**
     * 判断是否为用户拥有的应用包
     * @param packageName 包名
     * @return Boolean 是否为用户拥有的应用包
     * 从本地缓存中获取用户拥有的应用包列表
     */
    fun isLocalOwnerPackage(packageName: String): Boolean {
        val regionId = AppPrefs.getSelectedRegionId()
        val ownerList = userPackageCache[regionId]

        // An empty cached result counts as a miss, so regions whose list has no owner apps re-read
        // and re-parse MMKV on every call.
        if (ownerList.isNullOrEmpty()) {
            // 从本地缓存中获取用户拥有的应用包列表
            val cachedPackages = runCatching {
                // Parse failures, including a missing cache string, are absorbed by runCatching
                // and give an empty package list.
                val userAppInfoCardList: List<BasicAppInfoCard> = GsonUtils.fromJson(
                    MMKV.defaultMMKV().decodeString(ConfigKeys.appListCacheKey()),
                    GsonUtils.getListType(BasicAppInfoCard::class.java)
                )
                // Only cards flagged isLocalOwnerApp contribute their package names.
                userAppInfoCardList.filter { it.isLocalOwnerApp == true }
                    .map { it.packageName }
                    .toMutableList()
            }.getOrElse { arrayListOf() }

            // 更新缓存并返回结果
            userPackageCache[regionId] = cachedPackages
            return cachedPackages.contains(packageName)
        }

        return ownerList.contains(packageName)
    }

    /**
     * 仅用于处理：展示打开而不是安装的情况
     */
    fun isUnavailable(basicAppInfoCard: BasicAppInfoCard): Boolean {
        // Status 6 and the installed check both exempt protected cards, so a protected card counts
        // as unavailable only through its other statuses or the prompt flag.
        return (basicAppInfoCard.appStatus == 6 && isProtectedCard(
            basicAppInfoCard
        ).not())
                || basicAppInfoCard.appStatus == 7
                || basicAppInfoCard.appStatus == 2
                || basicAppInfoCard.appStatus == 1
                || basicAppInfoCard.appStatus == 4
                || basicAppInfoCard.appStatus == 3
                || basicAppInfoCard.appStatus == 8
                || isPromptDismissed(basicAppInfoCard)
                || (CalviTia.get().isPackageInstalled(basicAppInfoCard.packageName) && !isProtectedCard(
            basicAppInfoCard
        )) //已安装
    }

    fun isPromptDismissed(basicAppInfoCard: BasicAppInfoCard): Boolean {
        // App-info cards always return false. Other cards return the stored APP_ISSHOW flag, which
        // is true when nothing is stored and false after dismissAppPrompt for that package.
        return if (basicAppInfoCard.isAppInfo) {
            false
        } else {
            MMKV.mmkvWithID("APP_ISSHOW").decodeBool(basicAppInfoCard.packageName, true)
        }
    }

    fun fetchBanners() {
        // Nothing is requested while the banner is hidden, so bannerLiveData keeps its previous
        // value.
        if (isBannerVisible().not()) {
            return
        }
        // 1、轮播图
        viewModelScope.launch(Dispatchers.IO) {
            // Exceptions are caught by runCatching and passed to printFailure. An unsuccessful
            // response posts nothing, so observers keep the earlier banners.
            runCatching {
                val response = ApiFactory.fileServiceInstance.getAppPageBannerList()
                if (response.isSucceed()) {
                    bannerSource.postValue(response.data)
                }
            }.printFailure()
        }
    }

    /**
     * 从应用菜单创建桌面快捷方式（图标、LaunchAppActivity 入口与结果上报见 loadIconCoroutine）。
     */
    fun createShortcut(context: Context, basicAppInfoCard: BasicAppInfoCard) {
        viewModelScope.launch(Dispatchers.IO) {
            loadIconCoroutine(context, basicAppInfoCard, this@ThirdAppViewModel)
        }
    }

    /**
     * 点击创建桌面快捷方式。
     */
    fun createDesktopShortcut(context: Context, basicAppInfoCard: BasicAppInfoCard) {
        // On launchers without pin support, the result is tracked for the package, a toast is
        // shown, and no coroutine starts.
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            EventTracker.trackEventResult(basicAppInfoCard.packageName, "1", "2")
            ToastUtils.showShort("设备不支持创建桌面快捷方式")
            return
        }
        // An empty package name silently does nothing, because it is needed for the icon, the
        // shortcut id and the intent extra.
        if (!TextUtils.isEmpty(basicAppInfoCard.packageName)) {
            viewModelScope.launch(Dispatchers.Default) {
                // 使用应用图标请求固定快捷方式
                val icon = loadAppIcon(context, basicAppInfoCard.packageName)
                // The intent targets this app's own package and passes the selected package in the
                // package_name extra for the receiving screen.
                val launchIntent = Intent(Intent.ACTION_VIEW)
                    .setPackage(context.packageName)
                    .putExtra("package_name", basicAppInfoCard.packageName)
                // The package name serves as both the shortcut id and its visible short label.
                val shortcut = ShortcutInfoCompat.Builder(context, basicAppInfoCard.packageName)
                    .setShortLabel(basicAppInfoCard.packageName)
                    .setIcon(IconCompat.createWithBitmap(icon))
                    .setIntent(launchIntent)
                    .build()
                // The callback argument is null, so this code receives no confirmation when the
                // user accepts the pin request.
                ShortcutManagerCompat.requestPinShortcut(context, shortcut, null)
            }
        }
    }

}
