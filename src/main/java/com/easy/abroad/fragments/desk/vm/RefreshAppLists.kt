/*
 * Rebuilds the desk card list. It snapshots the download-queue cards in five states and trims list
 * by not-interested ids and uninstalled packages. It then stamps the current download status on
 * each kept card and removes those cards from pkgNames and from the queue maps. The result joins
 * the sorted kept cards, cards built from the pkgNames left over, and the remaining queue cards,
 * returned together with a duplicate-filtered list.
 */
package com.easy.abroad.fragments.desk.vm

import androidx.lifecycle.viewModelScope
import com.easy.abroad.AppConstants
import com.easy.abroad.ktx.refreshCardsStatus
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.manager.NotInterestedManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.mmkv.AppDataStore
import com.easy.abroad.utils.ignoreEach
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

/**
 * Mutates list, pkgNames and the loaded maps; returns Pair(resultList, filteredList).
 */
internal suspend fun refreshAppLists(viewModel: DeskAppDragViewModel, list: MutableList<BasicAppInfoCard>, pkgNames: MutableList<String>) = coroutineScope {
        val map = DownloadQueueManager.loadErrorCards()
        val map2 = DownloadQueueManager.loadDownloadingCards()
        val map3 = DownloadQueueManager.loadStoppedCards()
        val map4 = DownloadQueueManager.snapshotWaitingCards()
        val map5 = DownloadQueueManager.loadSuccessCards()
        // Packages in pkgNames are taken out of the error map first, so they are not appended
        // again later as error cards.
        for (pkgName in pkgNames) {
            map?.remove(pkgName)
        }
        if (!viewModel.isDragEnabled()) {
            val iDs = NotInterestedManager.getSavedAppIds()
            // When drag is not enabled, cards whose app id is in the saved ids are removed from list.
            list.removeIf{ rred-> iDs?.contains(rred.appInfoId.toString()) == true }
        }
        if (!viewModel.isRemovable()) {
            val list2 = AppDataStore.getDeskAppListUninstalled()
            list.removeIf{ rred-> list2?.contains(rred.packageName) == true }
        }
        // Keeps cards listed in pkgNames or not marked as app info, except excluded packages
        val listWithUninstallMap = list.filter { card ->
            !((!pkgNames.contains(card.packageName) && card.isAppInfo) ||
                AppConstants.TRUSTED_PACKAGES.contains(card.packageName))
        }
        // Removing each kept card from pkgNames and from all five maps stops it from being added a
        // second time further down. For example, with pkgNames [x, y] and a kept card x, only [y]
        // reaches buildAppCardsCoroutine.
        listWithUninstallMap.forEach { card ->
            val status = DownloadQueueManager.getStatus(card.packageName)
            card.appStatus = status.first
            card.progress = status.second
            if (pkgNames.contains(card.packageName)) {
                pkgNames.remove(card.packageName)
            }
            map3?.remove(card.packageName)
            map?.remove(card.packageName)
            map4?.remove(card.packageName)
            map5?.remove(card.packageName)
            map2?.remove(card.packageName)
        }
        // Runs in viewModelScope rather than as a child of this coroutineScope, concurrently with
        // uninstallDeferred on the IO dispatcher.
        val sortedDeferred = viewModel.viewModelScope.async(Dispatchers.IO) {
            sortAndUpgradeCoroutine(viewModel, Ref.ObjectRef<List<BasicAppInfoCard>>().apply { element = listWithUninstallMap })
        }
        val uninstallDeferred = async(Dispatchers.IO) {
            buildAppCardsCoroutine(pkgNames)
        }
        // The result order is sorted kept cards, then built cards, then the success, downloading,
        // stopped, waiting and error queue cards.
        val resultList = sortedDeferred.await().toMutableList()
        resultList.addAll(uninstallDeferred.await())
        val map6 = map5
        map6?.values?.let {
            val element = refreshCardsStatus(
                it.toMutableList())
            resultList.addAll(element)
        }
        val map7 = map2
        map7?.values?.let {
            val element2 = refreshCardsStatus(
                it.toMutableList())
            resultList.addAll(element2)
        }
        val map8 = map3
        map8?.values?.let {
            val element3 = refreshCardsStatus(
                it.toMutableList())
            resultList.addAll(element3)
        }
        val map9 = map4
        map9?.values?.let {
            val element4 = refreshCardsStatus(
                it.toMutableList())
            resultList.addAll(element4)
        }
        val map10 = map
        map10?.values?.let {
            val element5 = refreshCardsStatus(
                it.toMutableList())
            resultList.addAll(element5)
        }
        // Saved ids are read again here and passed to the duplicate filter.
        val ids = NotInterestedManager.getSavedAppIds()
        val filteredList = viewModel.viewModelScope
            .async(Dispatchers.IO) {
                // Receives list after the removeIf steps, not listWithUninstallMap, together with
                // the full resultList.
                filterDuplicateAppsCoroutine(
                    viewModel,
                    Ref.ObjectRef<List<BasicAppInfoCard>>().apply { element = list },
                    resultList,
                    ids
                )
            }
            .await()
        filteredList.ignoreEach(NameOwnerMapper)
        resultList.ignoreEach(NameSequenceMapper)
        Pair(resultList, filteredList)
}
