/*
 * Builds a download task for an app card by choosing one of the card's two URLs and deriving a
 * path in the app cache directory from it. When both URLs are set, the card's failure count and
 * the cached cdnHighPriority flag together pick the URL for this attempt.
 */
package com.easy.abroad.helper

import android.text.TextUtils
import com.blankj.utilcode.util.Utils
import com.easy.abroad.event.DownloadTypeCode
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.provider.AppConfigCache

class AppDownloadTask(
    val card: BasicAppInfoCard,
    mDownloadType: String = DownloadTypeCode._110.code.toString(),
    mDownloadPage: String
) : DownloadManager2.DownloadTask(
    packageName = card.packageName,
    versionName = card.versionName ?: "",
    downloadPage = mDownloadPage
) {
    init {
        val hwUrl: String? = card.hwDownloadUrl
        val downloadUrl: String? = card.downloadUrl

        // Alternate between the CDN and the fallback URL on every failed attempt
        if (TextUtils.isEmpty(hwUrl)) {
            url = downloadUrl?.trim() ?: ""
        } else if (TextUtils.isEmpty(downloadUrl)) {
            url = hwUrl?.trim() ?: ""
        } else if (AppConfigCache.cachedConfig.cdnHighPriority) {
            // With cdnHighPriority set, failure counts 0, 2, 4 use downloadUrl and 1, 3, 5 use
            // hwUrl; the else branch reverses this.
            if (card.downloadFailTimes % 2 == 0) {
                url = downloadUrl?.trim() ?: ""
            } else {
                url = hwUrl?.trim() ?: ""
            }
        } else {
            if (card.downloadFailTimes % 2 == 0) {
                url = hwUrl?.trim() ?: ""
            } else {
                url = downloadUrl?.trim() ?: ""
            }
        }
        // outputPath is set only when a URL was found.
        if (!TextUtils.isEmpty(url)) {
            val cacheDir = Utils.getApp().cacheDir
            val dir = cacheDir.absolutePath
            // The substring includes the last slash, so a URL ending in /a.apk gives fileName
            // "/a.apk".
            val fileName = url.substring(url.lastIndexOf("/"), url.length)
            outputPath = "$dir/$fileName"
        }
    }
}
