/*
 * Builds the two lists for the desk page from the server cards, the sandbox's installed packages
 * and the download queue's cached card maps. Visible cards get their status and progress
 * refreshed. Every package they cover is removed from the installed list and from each queue map,
 * so no package is added twice. Three IO jobs then run in parallel, and their results are joined
 * with the leftover queue cards. The result is returned as the pair (page list, desk list).
 */
package com.easy.abroad.fragments.desk.vm

import com.easy.abroad.AppConstants
import com.easy.abroad.ktx.refreshCardsStatus
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.manager.NotInterestedManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.ignoreEach
import com.calvitia.sdk.SandboxEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class RefreshAppListLoader(
    private val cards: List<BasicAppInfoCard>,
    private val model: DeskAppListViewModel
) {

    suspend fun CoroutineScope.load(): Pair<List<BasicAppInfoCard>, ArrayList<BasicAppInfoCard>> {
        var calvitiaInstalledList = SandboxEngine.getInstance().installedPackageNames
        // A null package list becomes an empty one. It must be a mutable copy because matched
        // packages are removed from it below.
        val realyInstalled = calvitiaInstalledList?.toMutableList() ?: mutableListOf()
        val errorCardsMap = DownloadQueueManager.loadErrorCards()
        val stopCardsMap = DownloadQueueManager.loadDownloadingCards()
        val stoppedCardsMap = DownloadQueueManager.loadStoppedCards()
        val waitingCardsMap = DownloadQueueManager.snapshotWaitingCards()
        val successCardsMap = DownloadQueueManager.loadSuccessCards()

        // An installed package is dropped from the error map first, so it never reappears as a
        // failed download.
        realyInstalled.forEach {
            if (errorCardsMap != null && errorCardsMap.containsKey(it)){
                errorCardsMap.remove(it)
            }
        }

        val needShowCards = mutableListOf<BasicAppInfoCard>()
        for (i in cards) {
            // A card is hidden when it is an app-info card whose package is not installed, or when
            // its package is in TRUSTED_PACKAGES. For example, an app-info card for an uninstalled
            // package is skipped, but the same card is kept once that package is installed.
            if ((!realyInstalled.contains(i.packageName) && i.isAppInfo) || AppConstants.TRUSTED_PACKAGES.contains(i.packageName)) {
                continue
            }
            needShowCards.add(i)
        }

        //排除安装
        //update status
        needShowCards.forEach {
            // The pair holds the app status first and the progress second.
            val status = DownloadQueueManager.getStatus(it.packageName)
            it.appStatus = status.first
            it.progress = status.second
            // After this loop, realyInstalled holds only installed packages with no visible server
            // card. InstalledAppCardsLoader turns exactly those into cards.
            if (realyInstalled.contains(it.packageName)) {
                realyInstalled.remove(it.packageName)
            }
            if (stoppedCardsMap != null && stoppedCardsMap.containsKey(it.packageName)) {
                stoppedCardsMap.remove(it.packageName)
            }
            if (errorCardsMap != null && errorCardsMap.containsKey(it.packageName)){
                errorCardsMap.remove(it.packageName)
            }
            if (waitingCardsMap != null && waitingCardsMap.containsKey(it.packageName)){
                waitingCardsMap.remove(it.packageName)
            }
            if (successCardsMap != null && successCardsMap.containsKey(it.packageName)){
                successCardsMap.remove(it.packageName)
            }
            if (stopCardsMap != null && stopCardsMap.containsKey(it.packageName)){
                stopCardsMap.remove(it.packageName)
            }
        }
        // The desk list draws on all the original cards, not just the visible ones, and is
        // computed only when the desk is enabled. Otherwise deskData is null and successData stays
        // empty.
        val filterCardsDef = if (model.isDeskEnabled()) {
            val savedIds = NotInterestedManager.getSavedAppIds()
            async(Dispatchers.IO) { FilteredSortedCardsLoader(cards, model, savedIds).load() }
        } else {
            null
        }
        val dealFinalCardsDef = async(Dispatchers.IO) {
            InstalledAppsFilter(needShowCards,model).filter()
        }
        val officialInstalledRealCardDef = async(Dispatchers.IO) {
            InstalledAppCardsLoader(realyInstalled).load()
        }
        // All three jobs are launched before any await, so they run concurrently.
        val deskData = filterCardsDef?.await()
        val allData = dealFinalCardsDef.await()
        val officialInstalledRealCard = officialInstalledRealCardDef.await()
        val successData = ArrayList<BasicAppInfoCard>()
        // The append order sets the display order after the filtered cards: installed-only cards,
        // then success, downloading, stopped, waiting and error cards from the queue.
        allData.addAll(officialInstalledRealCard)
        //先把成功的放进去
        successCardsMap?.values?.let {
            allData.addAll(refreshCardsStatus(it.toMutableList()))
        }
        stopCardsMap?.values?.let {
            allData.addAll(refreshCardsStatus(it.toMutableList()))
        }
        stoppedCardsMap?.values?.let{
            allData.addAll(refreshCardsStatus(it.toMutableList()))
        }
        waitingCardsMap?.values?.let{
            allData.addAll(refreshCardsStatus(it.toMutableList()))
        }
        errorCardsMap?.values?.let {
            allData.addAll(refreshCardsStatus(it.toMutableList()))
        }
        // The header card with item type 1 goes at index 0 only when at least one card exists, so
        // an empty page gets no header.
        if (allData.isNotEmpty()){
            //如果有数据，加上占位头
            val headPlaceholder = BasicAppInfoCard(name = "我的应用").apply {
                itemType = 1
            }
            allData.add(0, headPlaceholder)
        }
        if (deskData != null){
            successData.addAll(deskData)
        }
        successData.ignoreEach(NameOwnerMapper)
        allData.ignoreEach(NameSequenceMapper)
        return allData to successData
    }
}
