/*
 * Keeps the list of apps shown as installing, built from the download queue's error, downloading,
 * stopped, waiting and success cards. refreshAllApps rebuilds the whole list; updateStatus writes
 * a new status onto a card already in it. The removal methods drop a card and signal finished so
 * observers can react. installStatusMap remembers the last posted status per package so repeated
 * updates do not repost.
 */
package com.easy.abroad.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.easy.abroad.download.DownloadState
import com.easy.abroad.ktx.refreshCardsStatus
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.BasicAppInfoCard

/**
 * 安装中的应用
 */
class InstallingAppViewModel : ViewModel() {


    /**
     * 安装中的应用
     */
    private val installingListLive = MutableLiveData<List<BasicAppInfoCard>>()

    /**
     * 安装中的应用
     */
    val installingList: LiveData<List<BasicAppInfoCard>> = installingListLive

    private val finishedLive = MutableLiveData<Boolean?>()

    val finished: LiveData<Boolean?> = finishedLive

    /**
     * Package name mapped to the status last published by updateStatus.
     */
    private val installStatusMap = LinkedHashMap<String, Int>()

    fun updateStatus(state: DownloadState, packageName: String) {
        val currentList = installingListLive.value.orEmpty().toMutableList()
        val data = currentList.firstOrNull { it.packageName == packageName }
        data ?: return
        // The status comes from the download queue, not from the state argument, and is written
        // onto the card object in place.
        var appStatus = DownloadQueueManager.getStatus(packageName).first
        if(data.appStatus != appStatus) {
            data.appStatus = appStatus
        }
        val oldAppStatus = installStatusMap[data.packageName]
        // Posts only on a change: a first update with status 3 posts and records 3, and a second
        // update with 3 posts nothing.
        if(oldAppStatus==null||oldAppStatus!=appStatus) {
            installingListLive.postValue(currentList)
            installStatusMap[data.packageName] = appStatus
        }
        // This check is independent of the change check, so status 6 posts finished on every call.
        if (appStatus in arrayOf(6)) {
            finishedLive.postValue(true)
        }
    }

    /**
     * 移除安装中的应用
     */
    fun removeInstallingApp(data: BasicAppInfoCard) {
        // Finished is posted even when the card was not in the list.
        installingListLive.value.orEmpty()
            .toMutableList().also {
                it.remove(data)
            }.let {
                installingListLive.postValue(it)
                finishedLive.postValue(true)
            }

    }

    // 通过包名移除安装中的应用
    fun removeInstallingByPackage(packageName: String?) {
        val current = installingListLive.value.orEmpty().toMutableList()
        // No matching package means an early return and no finished signal.
        val target = current.firstOrNull { it.packageName == packageName } ?: return
        current.remove(target)
        installingListLive.postValue(current)
        finishedLive.postValue(true)
    }

    fun onPackageChanged(packageName: String?) {
    }

    fun removeInstallingFromList(packageName: String?){
        val currentList = installingListLive.value.orEmpty().toMutableList()
        val data = currentList.firstOrNull { it.packageName == packageName }
        data ?: return
        currentList.remove(data)
        installingListLive.postValue(currentList)
        finishedLive.postValue(true)
    }

    fun refreshAllApps() {
        // Null maps from the queue become empty lists, and each group has its statuses refreshed
        // before use.
        val errorApps = DownloadQueueManager.loadErrorCards()?.values.orEmpty().toMutableList().refreshCardsStatus()
        val downloadingApps = DownloadQueueManager.loadDownloadingCards()?.values.orEmpty().toMutableList().refreshCardsStatus()
        val stoppedApps = DownloadQueueManager.loadStoppedCards()?.values.orEmpty().toMutableList().refreshCardsStatus()
        val waitingApps = DownloadQueueManager.snapshotWaitingCards()?.values.orEmpty().toMutableList().refreshCardsStatus()
        val installingApps = DownloadQueueManager.loadSuccessCards()?.values.orEmpty().toMutableList().refreshCardsStatus()

        val allApps = ArrayList<BasicAppInfoCard>()
        // The add order fixes the display order: error, downloading, stopped, waiting, then
        // success cards.
        allApps.addAll(errorApps)
        allApps.addAll(downloadingApps)
        allApps.addAll(stoppedApps)
        allApps.addAll(waitingApps)
        allApps.addAll(installingApps)

        allApps.forEach {
            val status = DownloadQueueManager.getStatus(it.packageName)
            // Progress is the second part of the queue's status pair for each card.
            it.progress = status.second
        }

        installingListLive.postValue(allApps)
    }
}
