/*
 * Fills the event map for a download that ended with a throwable. It records the entrance page,
 * the page source mapped from that page, package, version, URL, size and the error message, using
 * empty text for null values.
 */
package com.easy.abroad.manager

import com.easy.abroad.event.EntranceCodeMapper
import com.easy.abroad.helper.AppDownloadTask
import com.easy.abroad.helper.DownloadManager2

class DownloadEntranceEventBuilder(
    private val task: DownloadManager2.DownloadTask,
    private val throwable: Throwable,
) {
    fun fillEventMap(trackEventMap: MutableMap<String, String>, downloadQueueManager: DownloadQueueManager) {
        trackEventMap["downloadAppEntrance"] = task.downloadPage
        // The task is cast to AppDownloadTask, so any other task type throws ClassCastException
        // here. The lines after it use the smart-cast card.
        trackEventMap["pkgName"] = (task as AppDownloadTask).card.packageName ?: ""
        trackEventMap["appVersion"] = task.card.versionCode.toString()
        trackEventMap["url"] = task.url ?: ""
        trackEventMap["pkgSize"] = task.card.apkFileSize.toString()
        trackEventMap["pageSource"] = EntranceCodeMapper.mapDownloadAppEntrance(task.downloadPage)
        trackEventMap["appSearchChannel"] = "1"
        trackEventMap["errorMessage"] = throwable.message ?: ""
    }
}
