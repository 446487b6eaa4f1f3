/*
 * Builds the local app list from the sandbox's installed package names, the incoming cards and
 * five download-queue caches. Installed packages are first removed from the error cache, then the
 * cards are filtered. Each kept card takes its status from the queue manager and is removed from
 * the package list and from every cache. Three IO jobs then run in parallel and their results are
 * merged. The order is saved, the remaining cache cards are appended, and a placeholder with item
 * type 1 is added last.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.AppConstants
import com.easy.abroad.ktx.logInfo
import com.easy.abroad.ktx.refreshCardsStatus
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.manager.NotInterestedManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.JsonUtils
import com.easy.abroad.utils.ignoreEach
import com.google.gson.internal.LinkedTreeMap
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.SandboxEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * 已安装列表加载器：查询 CalviTia 已安装包与各下载队列缓存，并发加载后合并生成本地应用列表。
 *
 * 输入：原始列表([cards]) 与视图模型([model])
 * 输出：`(完整应用列表, 匹配的应用列表)`
 */
internal class InstalledAppListLoader(
    private val cards: List<BasicAppInfoCard>,
    private val model: ThirdAppViewModel
) {

    /**
     * 加载已安装列表
     *
     * @param scope 协程作用域
     * @return `(fullList, matchingList)`
     */
    suspend operator fun invoke(scope: CoroutineScope): Pair<List<BasicAppInfoCard>, ArrayList<BasicAppInfoCard>> {
        val installedPackageNames = SandboxEngine.getInstance().installedPackageNames
        val list = installedPackageNames.toMutableList()
        val localAppCache = DownloadQueueManager.loadErrorCards()
        val iconCache = DownloadQueueManager.loadDownloadingCards()
        val statusCache = DownloadQueueManager.loadStoppedCards()
        val cardCache = DownloadQueueManager.snapshotWaitingCards()
        val downloadCache = DownloadQueueManager.loadSuccessCards()

        // 失败缓存移除已安装
        (list).forEach {
            // Any of the caches may be null, and in that case this step is skipped for it.
            if (localAppCache?.contains(it) == true) localAppCache.remove(it)
        }

        // 过滤只显示已安装的应用
        val filteredCards = ArrayList<BasicAppInfoCard>()
        cards.forEach {
            // A card is dropped if it is an app-info card whose package is not installed, or if
            // its package is in TRUSTED_PACKAGES. For example, an uninstalled app-info card is
            // dropped, while a non-app-info card with an untrusted package is kept.
            if (!((!list.contains(it.packageName) && it.isAppInfo) || AppConstants.TRUSTED_PACKAGES
                    .contains(it.packageName))
            ) {
                filteredCards.add(it)
            }
        }

        // 所有队列清除已安装
        filteredCards.forEach {
            val status = DownloadQueueManager.getStatus(it.packageName)
            it.appStatus = status.first
            it.progress = status.second
            // After this loop, list holds only installed packages with no kept card, and
            // loadPackages turns those into cards below.
            if (list.contains(it.packageName)) list.remove(it.packageName)
            if (statusCache?.contains(it.packageName) == true) statusCache.remove(it.packageName)
            if (localAppCache?.contains(it.packageName) == true) localAppCache.remove(it.packageName)
            if (cardCache?.contains(it.packageName) == true) cardCache.remove(it.packageName)
            if (downloadCache?.contains(it.packageName) == true) downloadCache.remove(it.packageName)
            if (iconCache?.contains(it.packageName) == true) iconCache.remove(it.packageName)
        }

        // 筛选匹配的应用
        val deferredMatchingApps: Deferred<List<BasicAppInfoCard>>? =
            if (!model.isFeatureEnabled()) null
            else {
                val savedIds = NotInterestedManager.getSavedAppIds()
                scope.async(Dispatchers.IO) {
                    model.filterMatchingApps(cards, savedIds.orEmpty())
                }
            }

        // 异步执行并行操作
        val deferredAppList = scope.async(Dispatchers.IO) {
            model.loadInstalledApps(filteredCards).toMutableList()
        }

        val deferredPackageList = scope.async(Dispatchers.IO) {
            loadPackages(list)
        }

        // 等待所有结果
        val matchingApps = deferredMatchingApps?.await()
        val appList = deferredAppList.await()
        val packageList = deferredPackageList.await()
        appList.addAll(packageList)

        @Suppress("UNCHECKED_CAST") val filterApps: ArrayList<BasicAppInfoCard> = ArrayList<BasicAppInfoCard>().apply {
                matchingApps?.let { addAll(it) }
            }

        // 保存已安装应用的顺序
        runCatching {
            val lConfig: MutableMap<String, Int> = LinkedTreeMap()
            appList.forEachIndexed { index, basicAppInfoCard ->
                lConfig.put(basicAppInfoCard.packageName, index)
            }
            MMKV.defaultMMKV().encode("installed_app_sequence", JsonUtils.toJsonCompact(lConfig))
            logInfo("old appList save success")
        }

        // 合并队列中的卡片状态
        downloadCache?.values?.toMutableList()?.let { appList.addAll(refreshCardsStatus(it)) }
        iconCache?.values?.toMutableList()?.let { appList.addAll(refreshCardsStatus(it)) }
        statusCache?.values?.toMutableList()?.let { appList.addAll(refreshCardsStatus(it)) }
        cardCache?.values?.toMutableList()?.let { appList.addAll(refreshCardsStatus(it)) }
        localAppCache?.values?.toMutableList()?.let { appList.addAll(refreshCardsStatus(it)) }

        // 添加“添加应用”占位
        appList.add(BasicAppInfoCard(name = "添加应用").apply {
            itemType = 1
            // Long.MAX_VALUE gives the placeholder the largest possible installed sequence.
            installedSequence = Long.MAX_VALUE
        })

        // 格式化排序
        filterApps.ignoreEach(NameOwnerFormatter)
        appList.ignoreEach(NameSequenceOwnerFormatter)

        return Pair(appList, filterApps)
    }
}
