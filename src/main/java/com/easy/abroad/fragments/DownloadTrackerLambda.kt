/*
 * Fills a tracking map with download details from an app card: package, version code, link, size
 * and entry source.
 */
package com.easy.abroad.fragments

import com.easy.abroad.event.EntranceCodeMapper
import com.easy.abroad.model.BasicAppInfoCard

private object DownloadTrackerLambda : (MutableMap<String, String>, BasicAppInfoCard) -> Unit {
    override fun invoke(trackEventMap: MutableMap<String, String>, it: BasicAppInfoCard) {
        trackEventMap["downloadAppEntrance"] = "1"
        trackEventMap["pkgName"] = it.packageName
        trackEventMap["appVersion"] = it.versionCode.toString()
        // A null download link becomes an empty string, since the map holds only non-null values.
        trackEventMap["url"] = it.downloadUrl ?: ""
        trackEventMap["pkgSize"] = it.apkFileSize.toString()
        trackEventMap["pageSource"] =
            EntranceCodeMapper.mapDownloadAppEntrance("1")
        // The channel is "1" when the card's request is null or empty and "2" otherwise.
        trackEventMap["appSearchChannel"] =
            if (it.request.isNullOrEmpty()) "1" else "2"
    }
}
