/*
 * Fills the tracking map for an install error with the card's version name, the URL, the package
 * name and exceptionData cut to 2048 by truncate. The manager argument is unused.
 */
package com.easy.abroad.manager

import com.easy.abroad.helper.AppDownloadTask
import com.easy.abroad.helper.DownloadManager2
import com.easy.abroad.ktx.truncate

class InstallErrorTrackLambda(
    private val task: DownloadManager2.DownloadTask,
    val exceptionData: String?,
) : ((MutableMap<String, String>, DownloadQueueManager) -> Unit) {

    override fun invoke(trackEventMap: MutableMap<String, String>, manager: DownloadQueueManager) {
        // This cast also lets task.card be read below without casting again.
        trackEventMap["appVersion"] = (task as AppDownloadTask).card.versionName ?: ""
        trackEventMap["url"] = task.url ?: ""
        trackEventMap["pkgName"] = task.card.packageName ?: ""
        trackEventMap["exceptionData"] = truncate(exceptionData, 2048).toString()
    }


}
