/*
 * Fills an install-failure event with the card's package name, version code and APK size, plus the
 * install message carried by the install info.
 */
package com.easy.abroad.manager

import com.easy.abroad.helper.PackageManagerUtils
import com.easy.abroad.model.BasicAppInfoCard

class ErrorAppInfoEventBuilder(private val installInfo: PackageManagerUtils.PackageInstallInfo) {
    fun fillEventMap(trackEventMap: MutableMap<String, String>, card: BasicAppInfoCard) {
        trackEventMap["pkgName"] = card.packageName
        trackEventMap["appVersion"] = card.versionCode.toString()
        trackEventMap["pkgSize"] = card.apkFileSize.toString()
        trackEventMap["errorMessage"] = installInfo.installMessage
    }
}
