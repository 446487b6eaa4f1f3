/*
 * Writes download tracking fields for an app card into the map, overwriting existing keys; the
 * entrance is fixed at "1", and pageSource is mapped from that same code.
 */
package com.easy.abroad.fragments

import com.easy.abroad.event.EntranceCodeMapper
import com.easy.abroad.model.BasicAppInfoCard

object DownloadTrackParams : (MutableMap<String, String>, BasicAppInfoCard) -> Unit {
    override fun invoke(map: MutableMap<String, String>, card: BasicAppInfoCard) {
        map["downloadAppEntrance"] = "1"
        map["pkgName"] = card.packageName
        map["appVersion"] = card.versionCode.toString()
        map["url"] = card.downloadUrl ?: ""
        map["pkgSize"] = card.apkFileSize.toString()
        map["pageSource"] = EntranceCodeMapper.mapDownloadAppEntrance("1")
        // A card whose request is null or empty gives "1"; any other card gives "2".
        map["appSearchChannel"] = if (card.request.isNullOrEmpty()) "1" else "2"
    }
}
