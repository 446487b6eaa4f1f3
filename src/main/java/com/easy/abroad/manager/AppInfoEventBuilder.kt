/*
 * Copies a card's package name, version code and APK size into an event map as strings, replacing
 * any same keys.
 */
package com.easy.abroad.manager

import com.easy.abroad.model.BasicAppInfoCard

object AppInfoEventBuilder {
    fun fillEventMap(trackEventMap: MutableMap<String, String>, card: BasicAppInfoCard) {
        trackEventMap["pkgName"] = card.packageName
        trackEventMap["appVersion"] = card.versionCode.toString()
        trackEventMap["pkgSize"] = card.apkFileSize.toString()

    }
}
