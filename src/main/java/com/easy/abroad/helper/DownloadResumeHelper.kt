package com.easy.abroad.helper

import com.easy.abroad.manager.DownloadQueueManager

/** Puts the downloads that were stopped back into the download queue. */
object DownloadResumeHelper {

    fun resumeAll() {
        DownloadQueueManager.loadStoppedCards()?.values?.forEach { card ->
            DownloadQueueManager.startDownload(card, null, "")
        }
    }
}
