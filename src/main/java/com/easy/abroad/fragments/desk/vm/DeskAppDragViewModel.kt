/*
 * Builds and publishes the desk's paged layout of app cards, and answers per-card questions about
 * install state, visibility and drag eligibility. filterDataList splits incoming cards by whether
 * SandboxEngine reports their package installed, lays them out through arrangeIntoPages, posts the
 * pages to appCardsLiveData, then logs and tracks counts. arrangeIntoPages follows a saved layout
 * from AppDataStore when one exists, otherwise fills a 12-card first page and 20-card pages after
 * it, and hands the result to DragCardManager.saveCards. Visibility shares the "APP_ISSHOW" MMKV
 * store: markAppUnVisible writes false under a package name and isVisibleOnDesk reads it with true
 * as the default.
 */
package com.easy.abroad.fragments.desk.vm

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ConvertUtils
import com.easy.abroad.R
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.fragments.desk.drag.DragCardManager
import com.easy.abroad.ktx.json.JsonUtils
import com.easy.abroad.ktx.trackEvent
import com.easy.abroad.ktx.updatePingGoogleFlag
import com.easy.abroad.livedata.NoStickMutableLiveData
import com.easy.abroad.manager.NotInterestedManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.AppPrefs
import com.easy.abroad.utils.JsonUtils as AppJsonUtils
import com.easy.abroad.utils.mmkv.AppDataStore
import com.easy.abroad.viewmodels.BaseViewModel
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.SandboxEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 桌面应用拖拽 ViewModel
 * 管理应用卡片的状态和页面排列
 */
class DeskAppDragViewModel : BaseViewModel() {

    /** 桌面应用卡片列表 */
    val appCardsLiveData = NoStickMutableLiveData<ArrayList<ArrayList<BasicAppInfoCard>>>()

    /** 桌面应用卡片列表（只读） */
    val appCards: LiveData<ArrayList<ArrayList<BasicAppInfoCard>>>
        get() = appCardsLiveData

    /**
     * 重新加载应用列表
     * @param force 是否强制重新加载
     * @param type 地区ID
     */
    fun reloadAppList(force: Boolean = false, type: Int = AppPrefs.getSelectedRegionId()) {
        // Runs on Dispatchers.IO; fetchAppList takes the region id first and the force flag
        // second, the reverse of this method's parameter order.
        viewModelScope.launch(Dispatchers.IO) {
            fetchAppList(type, force)
        }
    }

    /**
     * 获取应用图标
     * @param context 上下文
     * @param packageName 包名
     * @return 应用图标
     */
    fun getAppIconBitmap(context: Context, packageName: String): Bitmap {
        // The ApplicationInfo comes from SandboxEngine, not the device package manager; when it
        // has none for the package, the app's own launcher icon is decoded instead.
        val ai = SandboxEngine.getInstance().getApplicationInfo(packageName, 0)
        return if (ai != null) {
            ConvertUtils.drawable2Bitmap(context.packageManager.getApplicationIcon(ai))!!
        } else {
            BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)!!
        }
    }

    /**
     * 加载本地缓存的应用列表
     * @return 应用卡片列表
     */
    fun loadCachedAppCards(): List<BasicAppInfoCard> {
        // The cache is a JSON array of cards stored as one string in the default MMKV instance
        // under ConfigKeys.appListCacheKey(); a missing or empty string falls through to the empty
        // list at the end.
        val cjqSort = MMKV.defaultMMKV().decodeString(ConfigKeys.appListCacheKey())
        if (!TextUtils.isEmpty(cjqSort)) {
            return try {
                val old2: List<BasicAppInfoCard> = GsonUtils.fromJson(
                    cjqSort,
                    GsonUtils.getListType(BasicAppInfoCard::class.java)
                )
                // updatePingGoogleFlag runs on a mutable copy of the parsed list, and that copy is
                // what the caller receives.
                old2.toMutableList().also { it.updatePingGoogleFlag() }
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
        }
        return emptyList()
    }

    /**
     * 隐藏应用
     * @param aim 应用卡片
     */
    fun markAppUnVisible(aim: BasicAppInfoCard) {
        // Once false is stored under this package name, isVisibleOnDesk reads that card as hidden;
        // nothing in this class writes true back.
        MMKV.mmkvWithID("APP_ISSHOW").encode(aim.packageName, false)
    }

    /**
     * 判断卸载应用是否可替换
     * @param aim 应用卡片
     * @param onEnterAppIds 不感兴趣的应用ID列表
     * @return 可替换返回true，否则返回false
     */
    fun isUninstalledDraggable(
        aim: BasicAppInfoCard, onEnterAppIds: Set<String>? = NotInterestedManager.getSavedAppIds()
    ): Boolean {
        // True only when every condition holds: appStatus is none of 1, 2, 3, 4, 6, 7 or 8, the
        // two redirect flags and isOriginalApp are not true (null counts as not true),
        // SandboxEngine reports the package not installed, the appInfoId string is not in
        // onEnterAppIds, and isAppInfo is set. For example an uninstalled, unlisted isAppInfo card
        // with appStatus 0 or 5 passes, while appStatus 6 fails at once. The default set is read
        // from NotInterestedManager on each call; a null set excludes nothing.
        return aim.appStatus != 6
                && aim.appStatus != 7
                && aim.appStatus != 2
                && aim.appStatus != 1
                && aim.appStatus != 4
                && aim.appStatus != 3
                && aim.appStatus != 8
                && aim.isRedirectGp != true
                && aim.isOriginalApp != true
                && aim.isRedirectAg != true
                && !SandboxEngine.getInstance().isPackageInstalled(aim.packageName)
                && onEnterAppIds?.contains(aim.appInfoId.toString()) != true
                && aim.isAppInfo
    }

    /**
     * 判断应用是否已安装或在安装中
     * @param aim 应用卡片
     * @return 是返回true，否则返回false
     */
    fun isInstalledOrPending(aim: BasicAppInfoCard): Boolean {
        // Accepts exactly the statuses isUninstalledDraggable rejects; otherwise a desk-visible or
        // sandbox-installed card also counts. The checks short-circuit, so the sandbox lookup only
        // runs when the status and visibility tests fail.
        return aim.appStatus == 6
                || aim.appStatus == 7
                || aim.appStatus == 2
                || aim.appStatus == 1
                || aim.appStatus == 4
                || aim.appStatus == 3
                || aim.appStatus == 8
                || isVisibleOnDesk(aim)
                || SandboxEngine.getInstance().isPackageInstalled(aim.packageName)
    }

    /**
     * 判断应用是否在桌面上可见
     * @param aim 应用卡片
     * @return 可见返回true，否则返回false
     */
    fun isVisibleOnDesk(aim: BasicAppInfoCard): Boolean = !aim.isAppInfo &&
            MMKV.mmkvWithID("APP_ISSHOW").decodeBool(aim.packageName, true)

    /**
     * 创建桌面快捷方式
     * @param context 上下文
     * @param aim 应用卡片
     */
    fun createDesktopShortcut(context: Context, aim: BasicAppInfoCard) {
        // Both guards run on the calling thread before any coroutine starts: an unsupported
        // launcher gets a toast, an empty package name returns silently.
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            ToastUtils.showShort("设备不支持创建桌面快捷方式")
            return
        }
        if (TextUtils.isEmpty(aim.packageName)) {
            return
        }
        // The remaining work runs in loadShortcutIcon on Dispatchers.Default, which receives the
        // card and this ViewModel.
        viewModelScope.launch(Dispatchers.Default) {
            context.loadShortcutIcon(aim, this@DeskAppDragViewModel)
        }
    }

    /**
     * 加载应用安装序列号
     * @param aim 应用卡片
     */
    fun loadInstalledSequence(aim: BasicAppInfoCard) {
        // The stored value is a JSON map from package name to a Long sequence, read from the
        // default MMKV under installed_app_sequence.
        val installedSequenceMap = AppJsonUtils.fromJsonMap(
            MMKV.defaultMMKV().decodeString("installed_app_sequence"),
            Long::class.java
        )
        // A stored entry wins, with a null value becoming 0; without one, a card still at 0 takes
        // the sandbox package's firstInstallTime, or 0 if SandboxEngine has no package info; any
        // other value is kept. For example, no entry, sequence 0 and firstInstallTime 1000 gives
        // 1000; no entry and sequence 42 stays 42.
        aim.installedSequence =
            if (installedSequenceMap.containsKey(aim.packageName)) installedSequenceMap[aim.packageName]
                ?: 0L else if (aim.installedSequence == 0L) {
                val pi = SandboxEngine.getInstance().getPackageInfo(aim.packageName, 0)
                pi?.firstInstallTime ?: 0L
            } else aim.installedSequence
    }

    /**
     * 将应用列表排列成页面
     * @param dataList 应用列表
     * @return 应用卡片页面列表
     */
    fun arrangeIntoPages(dataList: ArrayList<BasicAppInfoCard>): ArrayList<ArrayList<BasicAppInfoCard>> {
        // Saved layout with one inner list per page, whose cards' package names give the saved
        // order; null or empty selects the fixed 12/20 split further down.
        val cjyQuestionShowed: List<List<BasicAppInfoCard>>? = AppDataStore.getDeskAppListAll()
        val pageList = ArrayList<ArrayList<BasicAppInfoCard>>()
        LogUtils.e(
            "123456789",
            "sortedByPairList",
            1,
            dataList.size,
            cjyQuestionShowed?.size
        )
        if (cjyQuestionShowed != null && cjyQuestionShowed.isNotEmpty()) {
            val installedAppsList = dataList

            val sortedApps: MutableList<BasicAppInfoCard> = mutableListOf<BasicAppInfoCard>()
            if (installedAppsList.isNotEmpty()) {
                sortedApps.addAll(installedAppsList)
            }
            LogUtils.e("123456789", "sortedByPairList", 2, sortedApps.size)
            //每个页面最大显示20个
            if (sortedApps.isNotEmpty()) {
                // Working copy of the input; each card matched to a saved slot is removed, so what
                // remains after the loop is every card the saved layout does not mention.
                val remainingApps = ArrayList(sortedApps)

                if (cjyQuestionShowed.isNotEmpty()) {
                    //有保存的位置数据，按位置排列
                    for (ids in cjyQuestionShowed) {
                        if (ids.isNotEmpty()) {
                            val curPageList = ArrayList<BasicAppInfoCard>()
                            for (showedInfo in ids) {
                                // Matches by package name against the first still-unplaced card;
                                // saved entries whose package is absent from dataList are dropped,
                                // so saved pages can shrink.
                                val matchedCard =
                                    remainingApps.firstOrNull { it.packageName == showedInfo.packageName }
                                if (matchedCard != null) {
                                    // Skips a package that DragCardManager.findCardByPackage
                                    // already finds on the pages. With duplicate package names in
                                    // dataList, the first copy is placed here and the second stays
                                    // in remainingApps, where the same lookup later skips it.
                                    if (DragCardManager.findCardByPackage(pageList.toMutableList(), matchedCard.packageName) == null) {
                                        matchedCard.apply {
                                            isDrag = false
                                        }
                                        // The saved entry object is updated with the live card's
                                        // status and progress, while the live card itself is what
                                        // goes onto the page.
                                        showedInfo.apply {
                                            isDrag = false
                                            appStatus = matchedCard.appStatus
                                            progress = matchedCard.progress
                                        }

                                        curPageList.add(matchedCard)
                                    }
                                    // Removed even when the guard skipped it, so a matched card
                                    // never lands again in the leftover pass.
                                    remainingApps.remove(matchedCard)
                                }
                            }
                            // A saved page whose entries all vanished is not kept, so later pages
                            // shift to lower indices.
                            if (curPageList.isNotEmpty()) {
                                pageList.add(curPageList)
                            }
                        }
                    }
                    // Unplaced cards go by kind: desk-visible ones to the first page for which
                    // DragCardManager's isOverLimit is false; with exactly one page, any other
                    // card opens a new page; with zero or several pages, it goes to the last page
                    // not over the limit. A new page is created whenever no page qualifies.
                    // Example: one page and two non-visible leftovers: the first opens page 2
                    // through the single-page branch, the second sees two pages and joins page 2
                    // unless isOverLimit is true for it.
                    remainingApps.toList().forEach { card ->
                        val item = DragCardManager.findCardByPackage(pageList.toMutableList(), card.packageName)
                        card.isDrag = false
                        val aimx = item
                        if (aimx == null) {
                            when {
                                isVisibleOnDesk(card) -> {
                                    val curPageCanCardsRemaining =
                                        pageList.firstOrNull { !with(DragCardManager) { it.isOverLimit() } }
                                    if (curPageCanCardsRemaining != null) {
                                        curPageCanCardsRemaining.add(card)
                                    } else {
                                        val cardList = ArrayList<BasicAppInfoCard>()
                                        cardList.add(card)
                                        pageList.add(cardList)
                                    }
                                }
                                // Reached only for cards not visible on desk; the single page's
                                // room is not checked here.
                                pageList.size == 1 -> {
                                    val cardList = ArrayList<BasicAppInfoCard>()
                                    cardList.add(card)
                                    pageList.add(cardList)
                                }
                                else -> {
                                    val curPageCanCardsRemaining =
                                        pageList.lastOrNull { !with(DragCardManager) { it.isOverLimit() } }
                                    if (curPageCanCardsRemaining != null) {
                                        curPageCanCardsRemaining.add(card)
                                    } else {
                                        val cardList = ArrayList<BasicAppInfoCard>()
                                        cardList.add(card)
                                        pageList.add(cardList)
                                    }
                                }
                            }
                        }


                    }
                } else {
                    //没有位置数据保持简单排列
                    val sortedAppsByPage = sortedApps.chunked(20)

                    for (curPageList in sortedAppsByPage) {
                        val cardList = ArrayList<BasicAppInfoCard>()
                        cardList.addAll(curPageList)
                        pageList.add(cardList)
                    }
                }
            }
        } else {
            val sortedApps = dataList

            //首页放前12个，其余每页20个
            if (sortedApps.isNotEmpty()) {
                // First page takes up to 12 cards in input order and later pages 20 each; 45 cards
                // give pages of 12, 20 and 13. An empty input produces no pages.
                val pairCount = ArrayList<BasicAppInfoCard>()
                pairCount.addAll(sortedApps.take(12))
                pageList.add(pairCount)
                val other = sortedApps.drop(12)

                for (can in other.chunked(20)) {
                    if (can.isNotEmpty()) {
                        val cardList = ArrayList<BasicAppInfoCard>()
                        cardList.addAll(can)
                        pageList.add(cardList)
                    }

                }
            }
        }
        LogUtils.e("123456789", "sortedByPairList", 4, pageList.size)
        // The save is launched on viewModelScope and not awaited, so this method returns without
        // waiting for it to finish.
        viewModelScope.launch {
            DragCardManager.saveCards(pageList)
        }
        return pageList
    }

    /**
     * 发布应用卡片列表到LiveData
     * @param pageList 应用卡片页面列表
     */
    fun publishCards(pageList: ArrayList<ArrayList<BasicAppInfoCard>>) {
        // postValue lets the IO or Default coroutines that build the pages call this; LiveData
        // delivers the value later on the main thread.
        appCardsLiveData.postValue(pageList)
    }

    /**
     * 过滤和处理应用列表
     * @param dataList 原始应用列表
     */
    suspend fun filterDataList(
        dataList: List<BasicAppInfoCard>
    ) {
        LogUtils.e("123456789", "filterDataList", 1, AppJsonUtils.toJson2(dataList))
        val fullList = dataList
        // Installed here means installed inside SandboxEngine, not on the device.
        val installedPkgNames = SandboxEngine.getInstance().installedPackageNames.toMutableList()
        // valid holds cards whose package is in that list and leftovers the rest, each keeping
        // input order.
        val (valid, leftovers) = fullList.toMutableList().splitInstalledAndUninstalled(installedPkgNames)

        // Installed cards come first, so without a saved layout they fill the 12-card first page
        // before any uninstalled card.
        val fullListForPage = ArrayList<BasicAppInfoCard>().apply {
            addAll(valid)
            addAll(leftovers)
        }

        val dstAppPages = arrangeIntoPages(fullListForPage)
        LogUtils.d("123456789", "filterDataList", 2, AppJsonUtils.toJson2(dstAppPages))
        // Pages are published before the statistics below, which only read the lists and feed
        // logging and tracking.
        publishCards(dstAppPages)

        val validOwnerApps = valid.filter { it.isAppInfo }
        val (validInstalledStatusOwnerApps, validUnInstalledStatusOwnerApps) =
            validOwnerApps.partition { it.appStatus == 6 }


        val validInstalledOwnerApps = validInstalledStatusOwnerApps
        // Combines valid isAppInfo cards whose appStatus is not 6 with every leftover; leftovers
        // are not filtered by isAppInfo.
        val validUnInstalledOwnerApps = validUnInstalledStatusOwnerApps.toMutableList().also {
            it.addAll(leftovers)
        }

        var desktopValidInstalledOwnerApps = ArrayList<BasicAppInfoCard>()
        var desktopValidUnInstalledOwnerApps = ArrayList<BasicAppInfoCard>()
        var curPageTotalAppCount = 0
        // Across all pages, isAppInfo cards are split by appStatus == 6 into installed and the
        // rest.
        dstAppPages.forEach { page ->
            val appList = page.filter { it.isAppInfo }
            val (installed, installing) = appList.partition { it.appStatus == 6 }
            desktopValidInstalledOwnerApps.addAll(installed)
            desktopValidUnInstalledOwnerApps.addAll(installing)
        }
        val tornadoAppOnValidUnInstalledStatusOwnerApps =
            ArrayList<BasicAppInfoCard>().apply {
                // An app is counted when its own isOwnerApp is true and some non-installed desk
                // card has the same package name; duplicate entries are each counted.
                validUnInstalledOwnerApps.forEach { app ->
                    var aim = desktopValidUnInstalledOwnerApps.firstOrNull {
                        it.packageName == app.packageName && app.isOwnerApp == true
                    }
                    if (aim != null) {
                        add(app)
                    }
                }
            }
        // The total includes every card on every page, isAppInfo or not. Example: installed
        // packages a and b, isAppInfo cards a (status 6), b (status 2) and c, no saved layout: one
        // page a, b, c; desk installed 1, desk non-installed 2, total 3.
        dstAppPages.forEach { page ->
            curPageTotalAppCount += page.size
        }
        LogUtils.d(
            "A22013",
            "当前接口应用中 已安装应用数(含下载中状态, 含天际通): ${valid.size}",
            "当前接口应用中 未安装应用数(不含下载中状态, 不含天际通): ${leftovers.size}",
            "当前接口应用中 应用总数(含天际通): ${fullListForPage.size}",
            "当前接口应用中 已安装应用数(不含下载中状态, 不含天际通): ${validInstalledOwnerApps.size}",
            "当前接口应用中 未安装应用数(含下载中状态, 不含天际通): ${validUnInstalledOwnerApps.size}",
            "当前接口应用中 应用总数(不含天际通): ${validInstalledOwnerApps.size + validUnInstalledOwnerApps.size}",
            "当前桌面app应用中 已安装应用数(不含下载中状态, 不含天际通): ${desktopValidInstalledOwnerApps.size}",
            "当前桌面app应用中 未安装应用数(含下载中状态, 不含天际通): ${desktopValidUnInstalledOwnerApps.size}",
            "当前桌面app应用中 应用总数(不含天际通): ${desktopValidInstalledOwnerApps.size + desktopValidUnInstalledOwnerApps.size}",
            "当前桌面app应用中 热门应用未安装应用数(含热门下载中状态, 不含天际通,不含非热门应用): ${tornadoAppOnValidUnInstalledStatusOwnerApps.size}",
            "当前桌面app应用中 应用总数(所有总数, 含天际通, 含非云应用): $curPageTotalAppCount",
        )
        // Only the three desk-side counts go out with event A22013; the interface-side counts
        // reach the log alone.
        trackEvent("A22013") {
            put("desk_installed_count", desktopValidInstalledOwnerApps.size.toString())
            put("desk_hot_uninstalled_count", tornadoAppOnValidUnInstalledStatusOwnerApps.size.toString())
            put("desk_total_count", curPageTotalAppCount.toString())
        }
    }

    /**
     * 分离已安装和未安装的应用
     * @receiver 原始应用列表
     * @param installedPackages 已安装的包名列表
     * @return 一对应用列表，first为已安装，second为未安装
     */
    suspend fun MutableList<BasicAppInfoCard>.splitInstalledAndUninstalled(
        installedPackages: MutableList<String>
    ): Pair<List<BasicAppInfoCard>, List<BasicAppInfoCard>> {
        // withContext moves the split onto the main dispatcher viewModelScope uses, even when
        // called from the IO coroutine. Membership uses List.contains, a linear scan of
        // installedPackages for each card.
        return withContext(viewModelScope.coroutineContext) {
            val onCards = mutableListOf<BasicAppInfoCard>()
            val offCards = mutableListOf<BasicAppInfoCard>()
            forEach { card ->
                if (installedPackages.contains(card.packageName)) {
                    onCards.add(card)
                } else {
                    offCards.add(card)
                }
            }
            Pair(onCards, offCards)
        }
    }

    /** 是否允许拖拽 */
    fun isDragEnabled() = true

    /** 是否允许快捷方式 */
    fun isShortcutAllowed() = false

    /** 是否允许移除 */
    fun isRemovable() = false
}
