/*
 * Builds a download task for a GpAppCard, choosing its URL and cache file path when constructed.
 */
package com.easy.abroad.helper

import com.blankj.utilcode.util.Utils
import com.easy.abroad.model.GpAppCard
import com.easy.abroad.provider.AppConfigCache

class GpDownloadTask(
    val gpAppCard: GpAppCard
) : DownloadManager2.DownloadTask() {

    init {
        // Falls back to downloadUrl on CDN priority, a missing hwDownloadUrl, or three or more
        // failures.
        if (AppConfigCache.cachedConfig.cdnHighPriority || gpAppCard.hwDownloadUrl.isNullOrEmpty() || gpAppCard.downloadFailTimes >= 3) {
            url = gpAppCard.downloadUrl
        } else {
            url = gpAppCard.hwDownloadUrl
        }

        if (!url.isNullOrEmpty()) {
            // 以 URL 最后一段作为缓存目录下的文件名
            val cacheDir = Utils.getApp().cacheDir.absolutePath
            // The name keeps its leading slash: a URL ending in /app.apk gives "/app.apk".
            val name = url.substring(url.lastIndexOf("/"), url.length)
            outputPath = "$cacheDir/$name"
        }
    }
}
