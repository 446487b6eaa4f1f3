/*
 * Builds the card list for apps installed in the sandbox by merging a server list with the
 * packages that SandboxEngine reports. loadCardsAsync runs on the IO dispatcher in this object's
 * own Job-backed scope and reads a per-region JSON cache from MMKV. When that cache is missing or
 * bypassed, it asks the server, stores the reply and posts AppListUpdatedByNetworkEvent. loadCards
 * awaits that list, keeps it without plugin packages in cachedCards and fills install, upgrade and
 * download state for installed cards. It then appends protected installed packages that have no
 * card.
 */
package com.easy.abroad.helper

import com.easy.abroad.ktx.createInstalledCard
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.MainApplication
import com.easy.abroad.common.isProtectedPackage
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.event.AppListUpdatedByNetworkEvent
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.ApkInstaller
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.AppPrefs
import com.easy.abroad.utils.getVersionCodeLong
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.SandboxEngine
import java.util.Comparator
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import org.greenrobot.eventbus.EventBus

object InstalledAppRepository : CoroutineScope {
    private val scopeJob: CompletableJob = Job()
    override val coroutineContext: CoroutineContext
        get() = scopeJob

    var cachedCards = emptyList<BasicAppInfoCard>()

    /**
     * Returns null both when nothing is stored for the region and when the stored JSON fails to
     * parse, so callers see both cases as having no cache.
     */
    private fun readCachedCards(regionId :Int): List<BasicAppInfoCard>? {
        val cacheKey = ConfigKeys.homeNewstabListCacheKey(regionId)
        val cachedString = MMKV.defaultMMKV().decodeString(cacheKey)
        if(!TextUtils.isEmpty(cachedString)){
            try {
                val list = GsonUtils.fromJson<List<BasicAppInfoCard>>(
                    cachedString,
                    GsonUtils.getListType(BasicAppInfoCard::class.java)
                )
                return list
            }catch (e: Exception){
                LogUtils.e(e)
                return null
            }
        }
        return null
    }

    /**
     * With useCache true, a cached list is returned without any network call. The possible
     * outcomes are: a server success gives the fresh list, a failure with a cache gives the cached
     * list plus a toast, and a failure without a cache gives an empty list.
     */
    fun loadCardsAsync(useCache: Boolean, regionId: Int = AppPrefs.getSelectedRegionId()):Deferred<List<BasicAppInfoCard>> = async(Dispatchers.IO) {
        val cachedList= readCachedCards(regionId)
        val cached = cachedList != null
        if (cached && useCache) {
            return@async cachedList!!
        }
        try {
            val appPkgs = SandboxEngine.getInstance().getInstalledPackageNames()
            val appPkgsStr=appPkgs?.joinToString(",") ?: ""

            val params = mutableMapOf<String, Any>()
            params["countryId"] = regionId
            params["appDownloadedList"] = appPkgsStr
            val apiService = ApiFactory.fileServiceInstance
            val response = apiService.getOwnerAppList(params)
            if (response.isSucceed) {
               // The event and the return value get an empty list when data is null, while the
               // stored JSON is built from data itself.
               val list = response.data ?: emptyList()
                val str = GsonUtils.toJson(response.data)
                MMKV.defaultMMKV().encode(ConfigKeys.homeNewstabListCacheKey(regionId), str)
                EventBus.getDefault().post(AppListUpdatedByNetworkEvent(list))
                return@async list
            } else {
                // A non-success response takes the same catch path as a network exception.
                throw Exception()
            }
        } catch (e: Exception) {
            if(cached){
                ToastUtils.showShort("\u7f51\u7edc\u9519\u8bef")
                return@async cachedList!!
            }
        }
        return@async emptyList()
    }

    suspend fun loadCards(forceRefresh: Boolean = false, useCache: Boolean = true): List<BasicAppInfoCard> {
        val raw = loadCardsAsync(useCache).await()
        // Overwritten on every call with the server list minus plugin packages, including cards
        // for apps that are not installed.
        cachedCards = raw.filterNot { ApkInstaller.isPluginPackage(it.packageName) }
        val installedMap = mutableMapOf<String, BasicAppInfoCard>()
        val installedPackages = SandboxEngine.getInstance().getInstalledPackageNames()?.toMutableList()
        val result= mutableListOf<BasicAppInfoCard>()
        val installedCardList = mutableListOf<BasicAppInfoCard>()
        for (card in cachedCards) {
            // If the sandbox returns no package list, no card matches, protectedCards is null and
            // the result is empty.
            if (installedPackages?.contains(card.packageName) == true) {
                // A missing PackageInfo gives sequence 0 and canUpgrade false. Otherwise an
                // upgrade is offered when the installed version code is below the card's
                // versionCode.
                card.installedSequence = SandboxEngine.getInstance().getPackageInfo(card.packageName, 0)?.firstInstallTime ?: 0
                card.canUpgrade =
                    SandboxEngine.getInstance().getPackageInfo(card.packageName, 0)
                        ?.let { it.getVersionCodeLong() < card.versionCode } ?: false

                val statusCodeAndProgress = DownloadQueueManager.getStatus(card.packageName)
                card.appStatus = statusCodeAndProgress.first
                card.progress = statusCodeAndProgress.second
                installedMap[card.packageName] = card
                // Removing matched packages leaves only installed packages without a server card
                // for the protected step below.
                installedPackages.remove(card.packageName)
                installedCardList.add(card)
            }
        }
        // sortedWith is stable, so the second sort puts upgradable cards first while keeping
        // install-time order inside each group. Example: sequences 30 (upgradable), 10 and 20
        // (upgradable) end as 20, 30, 10.
        val sortedInstalledCards = installedCardList
            .sortedWith(InstalledSequenceComparator())
            .sortedWith(UpgradeFirstComparator())
        // Installed packages without a card from the server
        val protectedCards = installedPackages?.filterNot {
            ApkInstaller.isPluginPackage(it) }?.filter { isProtectedPackage(it) }
            ?.map {
                // The label comes from the host application's PackageManager, using the
                // ApplicationInfo that the sandbox returns.
                val a =
                    MainApplication.instanceHolder.getInstance().packageManager?.getApplicationLabel(
                        SandboxEngine.getInstance().getApplicationInfo(
                            it,
                            0
                        )
                    ).toString()
                // An installed card: status 6, sequence = first install time.
                createInstalledCard(it, a)
            }
            ?.sortedWith(InstalledSequenceAscComparator())

        // Installed cards backed by the server come first, then protected cards without a server
        // entry.
        result.addAll(sortedInstalledCards)
        if(null != protectedCards){
            result.addAll(protectedCards)
        }
        return result
    }

    /**
     * 已安装排序
     */
    class InstalledSequenceComparator : Comparator<BasicAppInfoCard> {
        override fun compare(a: BasicAppInfoCard, b: BasicAppInfoCard): Int {
            // Ascending by installedSequence, so earlier first installs come first.
            return compareValues(a.installedSequence, b.installedSequence)
        }
    }

    class InstalledSequenceAscComparator : Comparator<BasicAppInfoCard> {
        override fun compare(a: BasicAppInfoCard, b: BasicAppInfoCard): Int {
            // Orders exactly like InstalledSequenceComparator, with the smaller installedSequence
            // first.
            return compareValues(a.installedSequence, b.installedSequence)
        }
    }


    /**
     * 可升级优先
     */
    class UpgradeFirstComparator : Comparator<BasicAppInfoCard> {
        override fun compare(a: BasicAppInfoCard, b: BasicAppInfoCard): Int {
            // The arguments are swapped so that true sorts before false.
            return compareValues(b.canUpgrade, a.canUpgrade)
        }
    }
}
