/*
 * Builds the install-failure event for a package that is still found installed. It adds the
 * installed version code and a reachability check result to the usual card fields and install
 * message.
 */
package com.easy.abroad.manager

import android.content.pm.PackageInfo
import com.easy.abroad.helper.PackageManagerUtils
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.getVersionCodeLong
import com.easy.abroad.utils.isUrlReachable

/**
 * 如果已经安装了，但是，还是错误了，会走到这个Builder里面
 */
class InstalledAppEventBuilder(
    private val installInfo: PackageManagerUtils.PackageInstallInfo,
    private val packageInfo: PackageInfo
) {
    fun fillEventMap(trackEventMap: MutableMap<String, String>, card: BasicAppInfoCard) {

        trackEventMap["pkgName"] = card.packageName
        trackEventMap["appVersion"] = card.versionCode.toString()
        trackEventMap["pkgSize"] = card.apkFileSize.toString()

        trackEventMap["errorMessage"] = installInfo.installMessage
        trackEventMap["installedVersionCode"] = packageInfo.getVersionCodeLong().toString()
        // The reachability check runs on every fill, and its result is stored through toString.
        trackEventMap["pingResult"] = isUrlReachable("https://prod.service.example/").toString()
    }
}
