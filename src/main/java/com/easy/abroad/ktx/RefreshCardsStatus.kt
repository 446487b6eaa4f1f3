package com.easy.abroad.ktx

import com.easy.abroad.event.AppStatus
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.getVersionCodeLong
import com.calvitia.sdk.SandboxEngine

/**
 * Brings one card's download button up to date: the download queue's status and progress when
 * the queue knows the package, else installed (with canUpgrade) or not downloaded, as the
 * sandbox says.
 */
fun BasicAppInfoCard.refreshCardStatusOf(): BasicAppInfoCard {
    val (status, progress) = DownloadQueueManager.getStatus(packageName)
    val packageInfo = SandboxEngine.getInstance().getPackageInfo(packageName, 0)
    canUpgrade = packageInfo != null && packageInfo.getVersionCodeLong() < versionCode
    if (status != DownloadQueueManager.DownloadStatus.STATUS_IDLE) {
        appStatus = status
        if (progress >= 0) this.progress = progress
    } else {
        appStatus = if (packageInfo != null) AppStatus.INSTALLED.code else AppStatus.NORMAL.code
        this.progress = 0
    }
    return this
}

/** Refreshes the status of every card of the list (see [refreshCardStatusOf]). */
fun refreshCardsStatus(cards: List<BasicAppInfoCard>): MutableList<BasicAppInfoCard> {
    cards.forEach { it.refreshCardStatusOf() }
    return cards as? MutableList<BasicAppInfoCard> ?: cards.toMutableList()
}

@JvmName("refreshCardsStatusOf")
fun List<BasicAppInfoCard>.refreshCardsStatus(): MutableList<BasicAppInfoCard> = refreshCardsStatus(this)
