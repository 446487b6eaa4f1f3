/*
 * Records a download exception by putting version name, URL, package name and the exception text,
 * truncated to 2048, into the map.
 */
package com.easy.abroad.manager

import com.easy.abroad.helper.AppDownloadTask
import com.easy.abroad.helper.DownloadManager2
import com.easy.abroad.ktx.truncate

class DownloadExceptionEventBuilderAlt(
    private val task: DownloadManager2.DownloadTask,
    private val exceptionData: String?,
) {
    fun fillEventMap(trackEventMap: MutableMap<String, String>, downloadQueueManager: DownloadQueueManager) {
        // Any task that is not an AppDownloadTask makes this cast throw.
        trackEventMap["appVersion"] = (task as AppDownloadTask).card.versionName ?: ""
        trackEventMap["url"] = task.url ?: ""
        trackEventMap["pkgName"] = task.card.packageName ?: ""
        trackEventMap["exceptionData"] = truncate(exceptionData, 2048).toString()
    }
}
