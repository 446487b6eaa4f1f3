package com.easy.abroad.ktx

import com.easy.abroad.manager.DownloadQueueManager
import com.quatetix.gplayapi.data.models.App

/**
 * Brings each Play app of a search list up to date with the download queue: offerType takes the
 * package's download state and targetSdk its progress, which is how the lists show them.
 */
fun List<App>.refreshAppOfferTypes(): List<App> {
    forEach { app ->
        val (status, progress) = DownloadQueueManager.getStatus(app.packageName)
        app.offerType = status
        app.targetSdk = progress
    }
    return this
}
