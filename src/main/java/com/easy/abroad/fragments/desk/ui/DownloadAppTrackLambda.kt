/*
 * Fills the tracking parameters for a download from a card: a fixed entrance "1", the package,
 * version code, download URL, APK size, a page source mapped from "1", and a search channel.
 */
package com.easy.abroad.fragments.desk.ui

import com.easy.abroad.event.EntranceCodeMapper.mapDownloadAppEntrance
import com.easy.abroad.model.BasicAppInfoCard

object DownloadAppTrackLambda : (MutableMap<String, String>, BasicAppInfoCard) -> Unit {

    override fun invoke(paramMap: MutableMap<String, String>, basicAppInfoCard: BasicAppInfoCard) {
        addDownloadParams(paramMap, basicAppInfoCard)
    }

    fun addDownloadParams(paramMap: MutableMap<String, String>, basicAppInfoCard: BasicAppInfoCard) {
        paramMap.put("downloadAppEntrance", "1")
        paramMap.put("pkgName", basicAppInfoCard.packageName)
        paramMap.put("appVersion", basicAppInfoCard.versionCode.toString())

        val downloadUrl = basicAppInfoCard.downloadUrl
        // A null download URL is sent as an empty string.
        paramMap.put("url", downloadUrl ?: "")
        paramMap.put("pkgSize", basicAppInfoCard.apkFileSize.toString())

        val entrance = mapDownloadAppEntrance("1")
        paramMap.put("pageSource", entrance)

        val request = basicAppInfoCard.request
        // "1" when card.request is null or empty, "2" otherwise; for example request "" gives "1".
        val value = if (request.isNullOrEmpty()) "1" else "2"
        paramMap.put("appSearchChannel", value)
    }
}
