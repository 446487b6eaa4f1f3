/*
 * Fills install-failure tracking parameters from a queue task and a position text.
 */
package com.easy.abroad.manager

import com.easy.abroad.ktx.truncate

/**
 * 安装失败埋点参数提取
 * 位置2: 安装回调
 */
internal class InstallErrorEventFiller(
        private val task: DownloadQueueManager.DownloadTask,
        private val element: String?
) {
    fun fillInstallError(map: MutableMap<String, String>, ctx: InstallProgressListener) {
        // A task without a card reports an empty version.
        val version = task.card?.versionName ?: ""
        map["appVersion"] = version
        map["pkgName"] = task.getPackageName()
        // A null text is stored as "null"; otherwise truncate limits it to 2048.
        map["exceptionData"] = element?.let { truncate(it, 2048) }.toString()
    }
}
