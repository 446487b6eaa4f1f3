/*
 * After an install attempt, deletes the downloaded output file and reports event A61012. The
 * builder is chosen by whether SandboxEngine returns package info for the card. Null info gives
 * the plain error event; found info adds installed-version and reachability data.
 */
package com.easy.abroad.manager

import com.blankj.utilcode.util.FileUtils
import com.easy.abroad.helper.AppDownloadTask
import com.easy.abroad.helper.PackageManagerUtils
import com.easy.abroad.ktx.Analytics
import com.calvitia.sdk.SandboxEngine

fun checkPackage(task: AppDownloadTask, installInfo: PackageManagerUtils.PackageInstallInfo) {
    val card = task.card
    FileUtils.delete(task.outputPath)
    val packageInfo = SandboxEngine.getInstance().getPackageInfo(card.packageName, 0)
    if (packageInfo == null) {
        Analytics.trackEventMap(card, "A61012") {
            ErrorAppInfoEventBuilder(installInfo).fillEventMap(this, it)
        }
    } else {
        Analytics.trackEventMap(card, "A61012") {
            InstalledAppEventBuilder(installInfo, packageInfo).fillEventMap(this, it)
        }
    }
}
