/*
 * Splits app cards into an installed-or-queued list and an uninstalled list for the cards block.
 * Sandbox-installed packages and the download queue's five state maps are pruned against the
 * server cards so each package appears once. Scanning, leftover resolution and optional category
 * filtering run concurrently on the IO dispatcher and are awaited before merging, and the
 * installed list ends with an add-app card.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.AppConstants
import com.easy.abroad.ktx.refreshCardsStatus
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.manager.NotInterestedManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.JsonUtils
import com.easy.abroad.utils.ignoreEach
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.SandboxEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * 处理应用卡片块数据
 */
internal suspend fun ThirdAppViewModel.processAppCardsBlock(
    apkData: List<BasicAppInfoCard>,
    manager: ThirdAppViewModel
): Pair<MutableList<BasicAppInfoCard>, ArrayList<BasicAppInfoCard>> =
    coroutineScope {

    val installList = SandboxEngine.getInstance().installedPackageNames.toMutableList()
    val errMaps = DownloadQueueManager.loadErrorCards()
    val downloadingMaps = DownloadQueueManager.loadDownloadingCards()
    val stopMaps = DownloadQueueManager.loadStoppedCards()
    val waitMaps = DownloadQueueManager.snapshotWaitingCards()
    val successMaps = DownloadQueueManager.loadSuccessCards()
    // Installed packages are dropped from the error map first, so an app already installed is not
    // also appended as a failed download.
    installList.forEach {
        errMaps?.takeIf { m -> m.contains(it) }?.remove(it)
    }
    val copies = apkData.filter {
        // Keeps a card when its package is installed or it is not an app-info card, and drops
        // every trusted package; && binds before ||.
        !(!installList.contains(it.packageName) && it.isAppInfo || AppConstants.TRUSTED_PACKAGES.contains(it.packageName))
    }
    copies.forEach { bea ->
        DownloadQueueManager.getStatus(bea.packageName).let {
            bea.appStatus = it.first
            bea.progress = it.second
        }

        // Removing matches leaves installList holding only installed packages with no server card,
        // and resolvePackages' result for them is added below.
        if (installList.contains(bea.packageName)) {
            installList.remove(bea.packageName)
        }
        // Pruning every queue map keeps a card already in copies from being appended a second time
        // from the maps.
        stopMaps?.takeIf { map -> map.contains(bea.packageName) }?.remove(bea.packageName)
        errMaps?.takeIf { map -> map.contains(bea.packageName) }?.remove(bea.packageName)
        waitMaps?.takeIf { map -> map.contains(bea.packageName) }?.remove(bea.packageName)
        successMaps?.takeIf { map -> map.contains(bea.packageName) }?.remove(bea.packageName)
        downloadingMaps?.takeIf { map -> map.contains(bea.packageName) }?.remove(bea.packageName)
    }

    // With the feature off, categoryDeferred stays null and the uninstalled list comes back empty.
    val categoryDeferred = if (!isFeatureEnabled()) null else {
        val savedIds = NotInterestedManager.getSavedAppIds()
        async(Dispatchers.IO) {
            filterCards(
                apkData,
                manager,
                savedIds.orEmpty()
            )
        }
    }

    // A missing or unparsable sequence, or any exception while reading it, falls back to an empty
    // map.
    val sequenceMap = runCatching {
        val sequenceJson = MMKV.defaultMMKV().decodeString("installed_app_sequence")
        JsonUtils.fromJsonMap(sequenceJson, Long::class.java)
    }.getOrNull() ?: mutableMapOf()

    val scanTask = async(Dispatchers.IO) {
        scanInstalledCards(
            copies,
            manager
        )
    }
    val deferredInstalledPackage = async(Dispatchers.IO) {
        @Suppress("UNCHECKED_CAST")
        resolvePackages(installList, sequenceMap as Map<String, Long>)
    }
    val categoryApps = categoryDeferred?.await()
    val installedApps = scanTask.await().toMutableList()
    installedApps.addAll(deferredInstalledPackage.await())
    val unInstalledApps = arrayListOf<BasicAppInfoCard>()
    // Only scanned and resolved cards are sorted; queue cards appended next keep their map order,
    // success through error.
    installedApps.sortWith(InstalledSequenceComparator())

    successMaps?.values?.run { installedApps.addAll(toMutableList().refreshCardsStatus()) }
    downloadingMaps?.values?.run { installedApps.addAll(toMutableList().refreshCardsStatus()) }
    stopMaps?.values?.run { installedApps.addAll(toMutableList().refreshCardsStatus()) }
    waitMaps?.values?.run { installedApps.addAll(toMutableList().refreshCardsStatus()) }
    errMaps?.values?.run { installedApps.addAll(toMutableList().refreshCardsStatus()) }

    // 添加"添加应用"卡片
    val addAppCard = BasicAppInfoCard(name = "添加应用").apply {
        itemType = 1
        installedSequence = Long.MAX_VALUE
    }
    installedApps.add(addAppCard)

    categoryApps?.run { unInstalledApps.addAll(this) }
    unInstalledApps.ignoreEach(OwnerLabelFormatter)
    installedApps.ignoreEach(InstalledLabelFormatter)
    installedApps to unInstalledApps
}
