/*
 * Fills a tracking-event map for a failed download. It records the entrance page and its mapped
 * page source, the URL, a fixed search channel "1" and the exception message. The package name,
 * version code and APK size are filled in only when the task is an AppDownloadTask. The manager
 * argument is never read.
 */
package com.easy.abroad.manager

import com.easy.abroad.event.EntranceCodeMapper
import com.easy.abroad.helper.AppDownloadTask
import com.easy.abroad.helper.DownloadManager2

class DownloadFailTrackLambda(
    private val task: DownloadManager2.DownloadTask,
    val exception: Throwable
) : ((MutableMap<String, String>, DownloadQueueManager) -> Unit) {

    override fun invoke(trackEventMap: MutableMap<String, String>, manager: DownloadQueueManager) {
        val appDownloadPage = task.downloadPage
        trackEventMap["downloadAppEntrance"] = appDownloadPage
        val appTask = task as? AppDownloadTask
        trackEventMap["pkgName"] = appTask?.card?.packageName ?: ""
        // The safe calls make this nullable, so a non-app task stores the text "null" here, while
        // pkgName falls back to an empty string.
        trackEventMap["appVersion"] = appTask?.card?.versionCode.toString()
        trackEventMap["url"] = task.url ?: ""
        trackEventMap["pkgSize"] = appTask?.card?.apkFileSize.toString()
        trackEventMap["pageSource"] = EntranceCodeMapper.mapDownloadAppEntrance(appDownloadPage)

        trackEventMap["appSearchChannel"] = "1"
        trackEventMap["errorMessage"] = exception.message ?: ""
    }

}
