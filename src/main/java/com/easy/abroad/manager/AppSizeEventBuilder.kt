/*
 * Writes a card's package name, numeric version code and APK file size as strings into the given
 * event map.
 */
package com.easy.abroad.manager

import com.easy.abroad.model.BasicAppInfoCard

object AppSizeEventBuilder {
    fun fillEventMap(trackEventMap: MutableMap<String, String>, card: BasicAppInfoCard) {
        trackEventMap["pkgName"] = card.packageName
        trackEventMap["appVersion"] = card.versionCode.toString()
        trackEventMap["pkgSize"] = card.apkFileSize.toString()
    }
}
