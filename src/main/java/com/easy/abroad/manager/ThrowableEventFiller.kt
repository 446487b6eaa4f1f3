/*
 * Fills the A61002 failure event from a task and the throwable caught by a coroutine handler. Its
 * keys match ExceptionErrorEventFiller's; only errorMessage comes from a Throwable.
 */
package com.easy.abroad.manager

import com.easy.abroad.event.EntranceCodeMapper
import com.easy.abroad.helper.AppDownloadTask
import com.easy.abroad.helper.DownloadManager2

/**
 * 异常错误事件参数提取
 * 位置6: Throwable 异常处理
 */
internal class ThrowableEventFiller(
        private val task: DownloadManager2.DownloadTask,
        private val throwable: Throwable
) {
    fun fillThrowableEvent(map: MutableMap<String, String>, ctx: DownloadQueueManager) {
        map["downloadAppEntrance"] = task.downloadPage
        map["pkgName"] = (task as AppDownloadTask?)?.card?.packageName ?: ""
        // A null card value is stored as "null" through toString, whereas pkgName falls back to an
        // empty string.
        map["appVersion"] = (task as AppDownloadTask?)?.card?.versionCode.toString()
        map["url"] = task.url ?: ""
        map["pkgSize"] = (task as AppDownloadTask?)?.card?.apkFileSize.toString()
        map["pageSource"] = EntranceCodeMapper.mapDownloadAppEntrance(task.downloadPage)
        // appSearchChannel is always "1" here, unlike DownloadEventFiller, which derives it from
        // the request.
        map["appSearchChannel"] = "1"
        map["errorMessage"] = throwable.message ?: ""
    }
}
