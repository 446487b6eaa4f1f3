/*
 * Fills a tracking map for a failed install from the queued task, the optional download and the
 * exception text.
 */
package com.easy.abroad.manager

import com.easy.abroad.ktx.truncate
import com.tonyodev.fetch2.Download

class TrackInstallErrorLambda(
    private val task: DownloadQueueManager.DownloadTask,
    private val download: Download?,
    private val exceptionData: String?
) : (MutableMap<String, String>, DownloadTaskListener)  -> Unit {
    override fun invoke(trackEventMap: MutableMap<String, String>, listener: DownloadTaskListener) {
        trackEvent(trackEventMap, listener)
    }
    private fun trackEvent(trackEventMap: MutableMap<String, String>, listener: DownloadTaskListener) {
        // A missing task card gives an empty version. A missing download gives an empty URL.
        trackEventMap["appVersion"] = task.card?.versionName ?: ""
        trackEventMap["pkgName"] = task.packageName
        trackEventMap["url"] = download?.url.orEmpty()
        // The exception text goes through truncate with a limit of 2 * 1024 = 2048.
        trackEventMap["exceptionData"] = truncate(exceptionData, 2 * 1024).toString()
    }
}
