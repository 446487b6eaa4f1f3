/*
 * Builds app-card lists for packages installed in the sandbox engine. loadInstalledAppCards takes
 * the cached cards from loadCachedAppCards, keeps those whose package is still installed, then
 * appends cards for installed packages that have no cached card. Those extra cards come from the
 * download queue or are built from the package label. filterInstalledPackages instead searches the
 * file service for each package name in parallel on the IO dispatcher and keeps only exact package
 * matches. Both functions pass each package they visit to loopPkgCallback.
 */
package com.easy.abroad.mine.ext

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.MainApplication
import com.easy.abroad.common.isProtectedPackage
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.event.AppStatus
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.ApkInstaller
import com.easy.abroad.ktx.createInstalledCard
import com.easy.abroad.ktx.json.JsonUtils
import com.easy.abroad.ktx.refreshCardsStatus
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.BasicAppInfoCard
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.SandboxEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * 获取本地已安装应用的卡片列表，缓存中的卡片排在前面
 * @param isPlugin 为 true 时重设卡片的安装状态
 */
fun loadInstalledAppCards(
    isPlugin: Boolean = true,
    loopPkgCallback: (String) -> Unit = {}
): List<BasicAppInfoCard> {
    val cachedCards = loadCachedAppCards()
    // This snapshot is used only to keep or drop cached cards below; the packages to add come from
    // a separate query.
    val installedPackages = SandboxEngine.getInstance().installedPackageNames
    // 本地缓存的安装包
    val localInstalledPackage = mutableListOf<String>().apply {
        cachedCards.forEach { card ->
            this += card.packageName
        }
    }

    // 找出已安装但是没有缓存的包
    val pkgNeedAdd = SandboxEngine.getInstance().installedPackageNames
        .toMutableList()
        .filter { pkg ->
            !localInstalledPackage.contains(pkg) &&
                    !ApkInstaller.isPluginPackage(pkg) &&
                    !isProtectedPackage(pkg) &&
                    SandboxEngine.getInstance().getApplicationInfo(pkg, 0) != null
        }

    // 本地安装列表的应用
    val installedApps = pkgNeedAdd.map { pkg ->
        loopPkgCallback(pkg)
        // A card from the download queue is reused, and with isPlugin its status is set to 6 on
        // that same object, while cached cards below use AppStatus.INSTALLED.code instead.
        val installedApp = DownloadQueueManager.getCachedCard(pkg)?.also { cachedCard ->
            if (isPlugin) {
                cachedCard.appStatus = 6
            }
        } ?: kotlin.run {
            // If resolving the label throws, appName is null and createInstalledCard receives
            // null.
            val appName = try {
                "${MainApplication.hostApp().packageManager?.getApplicationLabel(
                    SandboxEngine.getInstance().getApplicationInfo(
                        pkg,
                        0
                    )
                )}"
            } catch (ignore: Throwable) {
                null
            }
            pkg.createInstalledCard(appName)
        }
        installedApp
    }


    // 取出缓存列表中已安装的应用
    val list = mutableListOf<BasicAppInfoCard>()
    // Cached cards keep their stored order ahead of the new cards appended at the end, and a
    // cached card whose package is no longer installed is dropped here.
    cachedCards.forEach { card ->
        if (installedPackages.contains(card.packageName)) {
            list += card
        }
    }
    return list.mapNotNull { card ->
        loopPkgCallback(card.packageName)
        return@mapNotNull if (isPlugin) {
            // The Gson round trip produces a new card, so setting the status does not touch the
            // cached instance, and a failed parse drops the card through mapNotNull.
            val gsonTemp = JsonUtils.toJson(card)

            // 通过 JSON 复制一份卡片，解析失败时跳过
            val installCard = try {
                JsonUtils.gson().fromJson(gsonTemp, BasicAppInfoCard::class.java)
            } catch (e: Exception) {
                null
            }
            installCard?.let {
                installCard.appStatus = AppStatus.INSTALLED.code
                installCard
            }
        } else {
            card
        }
    }.toMutableList().apply {
        addAll(installedApps)
    }
}


/**
 * 从本地缓存中获取应用卡片
 */
fun loadCachedAppCards(): List<BasicAppInfoCard> {
    val mmkv = MMKV.defaultMMKV()
    val listCacheStr = mmkv.decodeString(ConfigKeys.appListCacheKey())
    // A missing or empty cache string, or any exception while parsing, yields an empty list.
    if (!TextUtils.isEmpty(listCacheStr)) {
        try {
            val type =
                GsonUtils.getListType(BasicAppInfoCard::class.java)
            val gms =
                GsonUtils.fromJson<List<BasicAppInfoCard>>(
                    listCacheStr, type
                )
            return gms.toMutableList().refreshCardsStatus()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    return emptyList()
}


/**
 * 根据已经安装到本地的包名查找APP信息
 */
suspend fun filterInstalledPackages(
    packageNames: List<String>, loopPkgCallback: (String) -> Unit = {}
): List<BasicAppInfoCard> {
    val installedPackageInfos = mutableListOf<BasicAppInfoCard>()
    withContext(Dispatchers.IO) {
        // Each package gets its own concurrent request, and a request that throws returns null
        // instead of cancelling the other requests.
        val updateAppInfoRequestList = packageNames.map { pkg ->
            async {

                loopPkgCallback(pkg)
                LogUtils.dTag(
                    "InstalledApp", "getAppInstalledToPhone request it---> ${Thread.currentThread()}"
                )
                try {
                    //搜索第一页
                    val resp = ApiFactory.getFileService().getAppListBySearchKey(-1, 1, 20, pkg, false)
                    return@async resp
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                return@async null
            }
        }
        LogUtils.dTag("InstalledApp", "getAppInstalledToPhone await 888888---> ${Thread.currentThread()}")

        // Results are awaited in the order of packageNames, so cards collect in that order; a null
        // response or null data adds nothing.
        updateAppInfoRequestList.forEach { itemRequest ->
            try {
                itemRequest.await()?.let { response ->
                    val list = response.data
                    list?.run {
                        installedPackageInfos.addAll(list)
                    }
                }
            } catch (ignore: Throwable) {
                ignore.printStackTrace()
            }
        }
    }

    val filterInstalledPackageInfos = mutableListOf<BasicAppInfoCard>()

    // A search by key can return other apps, so only cards whose packageName exactly equals a
    // requested name are kept, and the same app returned by several searches is kept each time.
    installedPackageInfos.forEach { value ->
        if (packageNames.contains(value.packageName)) filterInstalledPackageInfos.add(value)
    }
    LogUtils.dTag("InstalledApp", "getAppInstalledToPhone result 999999---> ${Thread.currentThread()}")
    return filterInstalledPackageInfos
}
