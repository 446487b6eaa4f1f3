/*
 * Private singleton function object that writes download-tracking parameters straight from any
 * DownloadTask. It records the entrance page and mapped page source, package name, version name,
 * URL, total bytes and a constant search channel.
 */
package com.easy.abroad.manager

import com.easy.abroad.event.EntranceCodeMapper
import com.easy.abroad.helper.DownloadManager2

private object DownloadTrackParamsLambda : ((MutableMap<String, String>, DownloadManager2.DownloadTask) -> Unit) {

    override fun invoke(trackEventMap: MutableMap<String, String>, task: DownloadManager2.DownloadTask) {
        val appDownloadPage = task.downloadPage
        trackEventMap["downloadAppEntrance"] = appDownloadPage
        trackEventMap["pkgName"] = task.packageName
        trackEventMap["appVersion"] = task.versionName
        // A null URL is stored as an empty string.
        trackEventMap["url"] = task.url ?: ""
        trackEventMap["pkgSize"] = task.totalBytes.toString()
        trackEventMap["pageSource"] = EntranceCodeMapper.mapDownloadAppEntrance(appDownloadPage)

        trackEventMap["appSearchChannel"] = "1"
    }
}
