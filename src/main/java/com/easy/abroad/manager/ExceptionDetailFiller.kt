/*
 * Fills exception tracking parameters (version name, URL, package, exception text) from a download
 * task, field for field the same as ExceptionEventFiller.
 */
package com.easy.abroad.manager

import com.easy.abroad.helper.AppDownloadTask
import com.easy.abroad.helper.DownloadManager2
import com.easy.abroad.ktx.truncate

/**
 * 异常详情埋点参数提取
 */
internal class ExceptionDetailFiller(
        private val task: DownloadManager2.DownloadTask,
        private val element: String?
) {
    fun fillExceptionDetail(map: MutableMap<String, String>, ctx: DownloadQueueManager) {
        // Any task that is not an AppDownloadTask throws here, before the map is filled.
        map["appVersion"] = (task as AppDownloadTask).card.versionName ?: ""
        map["url"] = task.url ?: ""
        map["pkgName"] = (task as AppDownloadTask?)?.card?.packageName ?: ""
        // A null element is stored as the literal "null", because toString runs on the nullable
        // result.
        map["exceptionData"] = element?.let { truncate(it, 2048) }.toString()
    }
}
