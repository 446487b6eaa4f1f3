/*
 * Fills download-failure tracking parameters from a task and the exception that ended it:
 * entrance, package, version code, URL, size, page source, channel and error message.
 */
package com.easy.abroad.manager

import com.easy.abroad.event.EntranceCodeMapper
import com.easy.abroad.helper.AppDownloadTask
import com.easy.abroad.helper.DownloadManager2

/**
 * 下载失败事件参数提取
 */
internal class ExceptionErrorEventFiller(
        private val task: DownloadManager2.DownloadTask,
        private val exception: Exception
) {
    fun fillExceptionError(map: MutableMap<String, String>, ctx: DownloadQueueManager) {
        map["downloadAppEntrance"] = task.downloadPage
        map["pkgName"] = (task as AppDownloadTask?)?.card?.packageName ?: ""
        // When the card chain yields null, toString on the nullable value stores "null", not an
        // empty string.
        map["appVersion"] = (task as AppDownloadTask?)?.card?.versionCode.toString()
        map["url"] = task.url ?: ""
        map["pkgSize"] = (task as AppDownloadTask?)?.card?.apkFileSize.toString()
        // pageSource is derived from the same downloadPage value that is stored as
        // downloadAppEntrance.
        map["pageSource"] = EntranceCodeMapper.mapDownloadAppEntrance(task.downloadPage)
        map["appSearchChannel"] = "1"
        // An exception without a message records an empty errorMessage.
        map["errorMessage"] = exception.message ?: ""
    }
}
