/*
 * Builds the desk screen's app-card lists from a server response, the sandbox's installed packages
 * and the download-queue caches, and publishes the merged list through appCards. refreshServerApps
 * fetches cards on IO, adjusts their Google flag, refreshes their status and hands them to
 * splitAndSortCards. splitAndSortCards writes status, progress, install sequence and upgrade flag
 * onto those same card objects, then splits them into an installed list and a to-install list. The
 * filter helpers read card status, sandbox install state and the APP_ISSHOW MMKV store that
 * markAppHidden writes. createDesktopShortcut separately pins a launcher shortcut that opens
 * LaunchAppActivity for one card.
 */
package com.easy.abroad.fragments.desk.vm

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ConvertUtils
import com.easy.abroad.AppConstants
import com.easy.abroad.MainApplication
import com.easy.abroad.R
import com.easy.abroad.activities.LaunchAppActivity
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.ApkInstaller
import com.easy.abroad.ktx.createInstalledCard
import com.easy.abroad.ktx.json.toJson
import com.easy.abroad.ktx.loadBitmap
import com.easy.abroad.ktx.refreshCardsStatus
import com.easy.abroad.ktx.showAlertPopup
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.ktx.updatePingGoogleFlag
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.manager.NotInterestedManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.AppPrefs
import com.easy.abroad.utils.JsonUtils
import com.easy.abroad.utils.getVersionCodeLong
import com.easy.abroad.utils.ignoreEach
import com.easy.abroad.viewmodels.BaseViewModel
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.SandboxEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 第一版废弃
 */
@Deprecated(message = "第一版废弃")
class DeskAppViewModel : BaseViewModel() {

    /**
     * Holds the last merged list from postCards and is exposed read-only through getAppCards;
     * because it is written with postValue, observers see only the newest of several posts that
     * land close together.
     */
    private val appCards = MutableLiveData<List<BasicAppInfoCard>>()

    /* 标记为“隐藏” */
    fun markAppHidden(card: BasicAppInfoCard) {
        // isHiddenByUser reads this key with a default of true, so after this call it returns
        // false for non-isAppInfo cards of this package.
        MMKV.mmkvWithID("APP_ISSHOW").encode(card.packageName, false)
    }


    /**
     * 返回 true 表示该卡片作为未安装的展示卡片
     *
     * @param card           要判断的卡片
     * @param packagesInCloud 需要排除的 appInfoId 集合
     */
    fun isInstallCandidate(
        card: BasicAppInfoCard,
        packagesInCloud: Set<String>? = NotInterestedManager.getSavedAppIds()
    ): Boolean {
        // 终态/已处理的卡片不再作为“待安装”
        if (card.appStatus == 6 || card.appStatus == 7 ||
            card.appStatus == 2 || card.appStatus == 1 ||
            card.appStatus == 4 || card.appStatus == 3 ||
            card.appStatus == 8 ||
            card.isRedirectGp == true ||
            card.isOriginalApp == true ||
            card.isRedirectAg == true ||
            SandboxEngine.getInstance().isPackageInstalled(card.packageName) ||
            (packagesInCloud != null && packagesInCloud.contains(card.appInfoId.toString()))
        ) return false


        // 只有 isAppInfo 的卡片才作为候选
        return card.isAppInfo
    }

    /**
     * 第一层过滤：把“应该展示”的卡片统一筛出来。
     */
    fun isShownOrInstalled(card: BasicAppInfoCard): Boolean {
        // 终态/已处理的卡片
        if (card.appStatus == 6 || card.appStatus == 7 ||
            card.appStatus == 2 || card.appStatus == 1 ||
            card.appStatus == 4 || card.appStatus == 3 ||
            card.appStatus == 8
        ) return true

        // MMKV 中标记为显示的卡片
        if (isHiddenByUser(card)) return true

        // 已安装的应用
        if (SandboxEngine.getInstance().isPackageInstalled(card.packageName)) return true


        // Reached only when the status is outside 1, 2, 3, 4, 6, 7 and 8, the APP_ISSHOW check
        // gives false and the sandbox does not report the package installed; a non-isAppInfo card
        // gets here only if markAppHidden stored false for it.
        return false
    }

    /**
     * 非 isAppInfo 的卡片读取 `MMKV.mmkvWithID("APP_ISSHOW")` 中当前包名的布尔标记（默认 `true`），
     * 并返回该标记；isAppInfo 的卡片始终返回 `false`。
     */
    fun isHiddenByUser(card: BasicAppInfoCard): Boolean {
        // Short-circuits on isAppInfo, so MMKV is read only for other cards; only a stored false,
        // as markAppHidden writes, makes this return false.
        return card.isAppInfo != true &&
                MMKV.mmkvWithID("APP_ISSHOW")
                    .decodeBool(card.packageName, true)
    }

    /**
     * 始终返回 `true`
     */
    fun isCloudSyncEnabled(): Boolean {
        // splitAndSortCards checks this to decide whether to build the to-install list.
        return true
    }


    /**
     * The icon is loaded off the main thread, while the shortcut is built and requested on Main,
     * and the outcome is reported through tracking events. The shortcut id is the package name, so
     * repeated requests for one package reuse the same id.
     */
    fun createDesktopShortcut(context: Context, card: BasicAppInfoCard) {
        // Returns before any work when the launcher cannot pin shortcuts.
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            ToastUtils.showShort("设备不支持创建桌面快捷方式")
            return
        }
        // A null or empty package name is skipped silently, since it serves as both the shortcut
        // id and the launch extra.
        if (!TextUtils.isEmpty(card.packageName)) {
            // Keeps icon loading and bitmap conversion off the main thread.
            viewModelScope.launch(Dispatchers.Default) {
                try {
                    val bitmap = loadBitmap(context, card.iconUrl)

                    // A null bitmap falls back to the sandbox app's icon, or to this app's
                    // launcher icon when the sandbox lacks the package.
                    val shortcutIcon =
                        IconCompat.createWithBitmap(
                            bitmap ?: getAppIcon(context, card.packageName)
                        )
                    // Building, the pin request and the popup touch the UI, so they switch to
                    // Main.
                    withContext(Dispatchers.Main) {
                        // Uses the package name when the card has no display name.
                        val label = card.name ?: card.packageName
                        val shortcutInfo: ShortcutInfoCompat = ShortcutInfoCompat.Builder(
                            context,
                            card.packageName
                        )
                            .setShortLabel(label)
                            .setLongLabel(label)
                            .setIcon(shortcutIcon)
                            .setIntent(
                                Intent(context, LaunchAppActivity::class.java).apply {
                                    // Extras delivered to LaunchAppActivity when the shortcut is
                                    // tapped; pkgInfo carries the whole card serialized by toJson.
                                    putExtra("package_name", card.packageName)
                                    putExtra("app_name", card.name)
                                    putExtra("shortcut", true)
                                    putExtra("market", false)
                                    putExtra("isSocialApp", false)
                                    putExtra("intentUri", "")
                                    putExtra("type", "app_shortcut")
                                    putExtra("pkgInfo", card.toJson())
                                    // Without an icon URL the extra is left out entirely rather
                                    // than stored as null.
                                    if (card.iconUrl != null) {
                                        putExtra("icon_uri", card.iconUrl)
                                    }
                                    // The platform rejects shortcut intents that have no action.
                                    action = Intent.ACTION_VIEW
                                    addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                                },
                            )
                            .build()

                        // False means the launcher refused; true only means the request was handed
                        // on, not that the user accepted it.
                        val requestPin = ShortcutManagerCompat.requestPinShortcut(
                            context,
                            shortcutInfo,
                            null
                        )
                        if (!requestPin) {
                            // On refusal a popup explains the launcher shortcut permissions, and
                            // confirm and cancel each log their own event with the package name.
                            showAlertPopup(
                                context,
                                message = context.getString(R.string.message_shortcut_create),
                                permissions = arrayListOf(
                                    "com.android.launcher.permission.INSTALL_SHORTCUT",
                                    "com.android.launcher.permission.UNINSTALL_SHORTCUT"
                                ),
                                onConfirm = {
                                    trackEventMap("A22047") {
                                        put("pkgName", card.packageName)
                                    }
                                },
                                onCancel = {
                                    trackEventMap("A22048") {
                                        put("pkgName", card.packageName)
                                    }
                                }
                            )
                        } else {
                            // Logged when the launcher accepted the pin request.
                            trackEventMap("A22045") {
                                put("pkgName", card.packageName)
                            }
                        }

                    }
                } catch (e: Exception) {
                    // Any failure while loading, building or requesting is only logged, and the
                    // user sees no message.
                    com.calvitia.sdk.logger.Logger.d(e)
                }
            }
        }
    }

    /**
     * 根据缓存或系统返回值，为卡片补齐“安装时间”。
     *
     * 读取 MMKV 中存储的 packageName -> 序号映射：
     * 1. 若 map 中存在包名，则使用对应的序号，否则
     * 2. 若卡片本身没有序号，则使用系统记录的首次安装时间，否则
     * 3. 保留卡片本身的序号。
     */
    fun resolveInstalledSequence(card: BasicAppInfoCard) {
        // The JSON map is parsed on every call. Example: with {"com.x":12}, a com.x card gets 12;
        // a com.y card with sequence 0 gets its first-install time, or 0 without package info; a
        // com.y card with sequence 5 keeps 5.
        val installedApps = JsonUtils.fromJsonMap(
            MMKV.defaultMMKV().decodeString("installed_app_sequence"),
            Long::class.java
        )
        card.installedSequence = when {
            // A key mapped to null still takes this branch and yields 0.
            installedApps.containsKey(card.packageName) -> installedApps[card.packageName] ?: 0L
            card.installedSequence == 0L -> SandboxEngine.getInstance().getPackageInfo(card.packageName, 0)?.firstInstallTime ?: 0L
            else -> card.installedSequence
        }
    }

    /**
     * 发布 AppCards 到 LiveData。
     */
    private fun postCards(cards: List<BasicAppInfoCard>) {
        // postValue lets callers such as refreshServerApps publish from IO threads.
        appCards.postValue(cards)
    }

    /**
     * 将云端卡片刷新状态后拆分为：
     * 1. 全量的本地已安装列表（installedAll）
     * 2. 需要展示给用户的占位列表（toolShows）
     */
    suspend fun splitAndSortCards(
        few: List<BasicAppInfoCard>,
        updateTime: Boolean = false,
    ): Pair<MutableList<BasicAppInfoCard>, MutableList<BasicAppInfoCard>> =
        withContext(viewModelScope.coroutineContext) {

            // Installed package names form a working set: each package a candidate card covers is
            // removed below, so the third async block sees only installed packages the response
            // does not cover, plus TRUSTED_PACKAGES ones. The body runs in viewModelScope's
            // context, and only the three async blocks move to IO.
            val installedList =
                SandboxEngine.getInstance().installedPackageNames.toMutableList()
            // Each cache is a nullable map keyed by package name; entries claimed by cards are
            // removed, and the rest are appended to the installed list at the end.
            val errorCards = DownloadQueueManager.loadErrorCards()
            val downloadingCards = DownloadQueueManager.loadDownloadingCards()
            val stoppedCards = DownloadQueueManager.loadStoppedCards()
            val waitingCards = DownloadQueueManager.snapshotWaitingCards()
            val successCards = DownloadQueueManager.loadSuccessCards()
            // An installed package is no longer kept as a download error.
            installedList.forEach { pkg ->
                errorCards?.remove(pkg)
            }

            // 已安装或非 isAppInfo 的卡片：同步下载状态，并从各缓存中移除
            val candidates = few.filter {
                (installedList.contains(it.packageName) || !it.isAppInfo) &&
                        !AppConstants.TRUSTED_PACKAGES.contains(it.packageName)
            }
            // Candidates are response cards whose package is installed or that are not isAppInfo,
            // minus TRUSTED_PACKAGES. They share objects with few, so the filters below see the
            // queue status and progress set here.
            candidates.forEach {
                val fact = DownloadQueueManager.getStatus(it.packageName)
                it.appStatus = fact.first
                it.progress = fact.second
                // Leaves installedList with only packages no candidate covers.
                if (installedList.contains(it.packageName)) {
                    installedList.remove(it.packageName)
                }
                // Stops the leftover-cache merge from adding a second card for this package.
                stoppedCards?.remove(it.packageName)
                errorCards?.remove(it.packageName)
                waitingCards?.remove(it.packageName)
                successCards?.remove(it.packageName)
                downloadingCards?.remove(it.packageName)
            }

            // Statuses are already updated, so cards with queue activity drop out of this
            // to-install list, which is ordered by sequence.
            val allInstallShow = if (isCloudSyncEnabled()) {
                // Read once and passed in, instead of isInstallCandidate's default argument
                // reading it per card.
                val excludePkgs = NotInterestedManager.getSavedAppIds()
                async(Dispatchers.IO) {
                    few.filter {
                        isInstallCandidate(
                            it,
                            excludePkgs
                        )
                    }.sortedBy { it.sequence }
                }
            } else {
                null
            }

            // ----------- 已安装 -----------
            val allInstall = async(Dispatchers.IO) {
                // The same sequence map as resolveInstalledSequence, parsed once for the whole
                // block.
                val installedApps = JsonUtils.fromJsonMap(
                    MMKV.defaultMMKV().decodeString("installed_app_sequence"),
                    Long::class.java
                )
                // Keeps only candidates that isShownOrInstalled accepts.
                val list =
                    (candidates.filter { isShownOrInstalled(it) }
                        .map { basicAppInfoCard ->
                            basicAppInfoCard.installedSequence =
                                when {
                                    // Unlike resolveInstalledSequence, a card missing from the map
                                    // always takes the first-install time, even if it already had
                                    // a sequence, and 0 without package info.
                                    installedApps.containsKey(basicAppInfoCard.packageName) -> installedApps[basicAppInfoCard.packageName]
                                        ?: 0L

                                    else -> SandboxEngine.getInstance().getPackageInfo(
                                        basicAppInfoCard.packageName,
                                        0
                                    )?.firstInstallTime ?: 0L
                                }
                            val packageInfo = SandboxEngine.getInstance().getPackageInfo(
                                basicAppInfoCard.packageName,
                                0
                            )
                            // Example: installed version 10 and card versionCode 12 gives true,
                            // while a package the sandbox lacks gives false.
                            basicAppInfoCard.canUpgrade =
                                packageInfo != null &&
                                        packageInfo.getVersionCodeLong() < basicAppInfoCard.versionCode
                            return@map basicAppInfoCard
                        }.sortedBy { it.installedSequence }.toMutableList())
                list
            }


            // ----------- 已安装但服务器没返回的 -----------
            val allInstalling = async(Dispatchers.IO) {
                // Plugin packages and packages without sandbox application info are skipped.
                val missPage = installedList.filter {
                    !ApkInstaller.isPluginPackage(it)
                            && SandboxEngine.getInstance().getApplicationInfo(it, 0) != null
                }.map { pkg ->
                    var name: String? = null
                    try {
                        // The host PackageManager reads the label from the sandbox's
                        // ApplicationInfo, and any exception leaves name null for
                        // createInstalledCard.
                        name = MainApplication.getInstance().packageManager
                            ?.getApplicationLabel(
                                SandboxEngine.getInstance().getApplicationInfo(
                                    pkg,
                                    0
                                )
                            ).toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    LogUtils.d("服务器没返回的: $pkg")
                    //尝试读队列缓存
                    var card = DownloadQueueManager.getCachedCard(pkg)
                    //拿不到就临时生成
                    if (card != null) {
                        // A cached queue card is reused but forced to status 6.
                        card.appStatus = 6
                    } else {
                        // Otherwise a card is built from the package name and label.
                        card = createInstalledCard(pkg, name)
                    }
                    card
                }.sortedBy { it.installedSequence }

                missPage
            }

            // Waits for all three IO blocks before merging.
            val toolShows = allInstallShow?.await()
            val installedAll = allInstall.await()
            val installingAll = allInstalling.await()

            val showsApps = mutableListOf<BasicAppInfoCard>()

            // 合并 missPage 和各缓存中剩余的卡片
            installingAll.forEach { successCards?.remove(it.packageName) }
            // Before this, successCards lost entries for the uncovered packages. The final order
            // is server-matched installed cards by sequence, then uncovered packages, then
            // leftover success, downloading, stopped, waiting and error cards, each with refreshed
            // status; the combined list is not re-sorted.
            installedAll.addAll(installingAll)
            successCards?.values?.let { installedAll.addAll(it.toMutableList().refreshCardsStatus()) }
            downloadingCards?.values?.let { installedAll.addAll(it.toMutableList().refreshCardsStatus()) }
            stoppedCards?.values?.let { installedAll.addAll(it.toMutableList().refreshCardsStatus()) }
            waitingCards?.values?.let { installedAll.addAll(it.toMutableList().refreshCardsStatus()) }
            errorCards?.values?.let { installedAll.addAll(it.toMutableList().refreshCardsStatus()) }

            toolShows?.let { showsApps.addAll(it) }

            // The mapper turns a card into a text key, e.g. name Maps with isOwnerApp true gives
            // "Maps---true".
            showsApps.ignoreEach(CardNameOwnerMapper)
            // This key also includes installedSequence right before the owner flag, e.g.
            // "Maps---1700true".
            installedAll.ignoreEach(CardSummaryMapper)

            // First is the installed list, second the to-install list.
            installedAll to showsApps
        }


    fun getAppCards(): LiveData<List<BasicAppInfoCard>> {
        return appCards
    }

    /**
     * Used as the shortcut icon fallback when loadBitmap returns null.
     */
    fun getAppIcon(context: Context, packageName: String): Bitmap {
        val appInfo =
            SandboxEngine.getInstance().getApplicationInfo(packageName, 0)

        // Packages unknown to SandboxEngine.getInstance() get the app's own launcher icon.
        return if (appInfo != null) {
            val packageManager = context.packageManager
            // The host PackageManager draws the icon from the sandbox's ApplicationInfo.
            val drawable = packageManager.getApplicationIcon(appInfo)
            ConvertUtils.drawable2Bitmap(drawable)
            // Convert drawable to bitmap
        } else {
            BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
        }
    }


    /**
     * Sends the sandbox's installed packages and the region to the server, then posts installed
     * cards followed by to-install cards; regionId defaults to the saved region.
     */
    fun refreshServerApps(force: Boolean = false, regionId: Int = AppPrefs.getSelectedRegionId()) {
        viewModelScope.launch(Dispatchers.IO) {
            try {

                // A null list sends an empty string; otherwise names are comma-joined, e.g.
                // "a.b,c.d".
                val installedApps = SandboxEngine.getInstance().installedPackageNames?.joinToString(",") ?: ""

                val baseUrl = ApiFactory.getGpApiService()

                val params = mutableMapOf<String, Any>().apply {
                    put("appDownloadedList", installedApps)
                    put("countryId", regionId)
                }
                val response = baseUrl.getOwnerAppList(params)
                // An unsuccessful response leaves appCards unchanged.
                if (response.isSucceed) {
                    // Data that is not a list ends the coroutine without posting.
                    val responseData: MutableList<BasicAppInfoCard> =
                        response.data as? MutableList<BasicAppInfoCard> ?: return@launch
                    // With force the list goes through updatePingGoogleFlag; otherwise each card's
                    // canPingGoogle is cleared to null.
                    if (force) {
                        responseData.updatePingGoogleFlag()
                    } else {
                        responseData.forEach {
                            it.canPingGoogle = null
                        }
                    }

                    // Copies the list before the status refresh; the card objects themselves stay
                    // shared.
                    val data = responseData.toMutableList().refreshCardsStatus()

                    var refreshes = splitAndSortCards(data, true)

                    // Installed cards first, then to-install cards, in one list for the desk.
                    val showApp = mutableListOf<BasicAppInfoCard>()
                    showApp.addAll(refreshes.first)
                    showApp.addAll(refreshes.second)
                    postCards(showApp)
                }

            } catch (e: Exception) {
                // Network, parsing and merge failures are only logged, and the LiveData keeps its
                // previous value.
                com.calvitia.sdk.logger.Logger.d(e)
            }
        }
    }


    /**
     * Stateless singleton mapper for the to-install list's keys.
     */
    private object CardNameOwnerMapper : (BasicAppInfoCard) -> Any? {
        override fun invoke(card: BasicAppInfoCard): Any {
            return "${card.name}---${card.isOwnerApp}"
        }

    }

    /**
     * Stateless singleton mapper for the installed list's keys.
     */
    private object CardSummaryMapper : (BasicAppInfoCard) -> Any? {
        override fun invoke(card: BasicAppInfoCard): Any {
            return "${card.name}---${card.installedSequence}${card.isOwnerApp}"
        }

    }
}
