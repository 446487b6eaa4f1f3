/*
 * Turns installed package names into cards. It keeps only packages that are neither plugins nor
 * protected and that the sandbox has application info for, then sorts them by installedSequence,
 * smallest first.
 */
package com.easy.abroad.viewmodels

import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.MainApplication
import com.easy.abroad.common.isProtectedPackage
import com.easy.abroad.ktx.ApkInstaller
import com.easy.abroad.ktx.createInstalledCard
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.BasicAppInfoCard
import com.calvitia.sdk.SandboxEngine

/**
 把本地已安装的包名转换成卡片，按安装顺序排序
 */
fun loadPackages(packageNames: List<String>): List<BasicAppInfoCard> {

    return packageNames.filter {
                !ApkInstaller.isPluginPackage(it) &&
                        !isProtectedPackage(it) &&
                        SandboxEngine.getInstance().getApplicationInfo(it, 0) != null
            }.map {
                var appName:String? = null
                try {
                    // If the label lookup fails, the error is only printed, appName stays null,
                    // and the card is still built.
                    val pm = MainApplication.instanceHolder.get().packageManager
                    appName = pm?.getApplicationLabel(SandboxEngine.getInstance().getApplicationInfo(it, 0)).toString()
                }catch (e:Exception){
                    e.printStackTrace()
                }
                LogUtils.d("服务器没返回的: $it")
                // A card cached by the download queue is reused with appStatus set to 6. Otherwise
                // a new installed card is made from the package name and label.
                DownloadQueueManager.getCachedCard(it)?.apply {
                    appStatus = 6
                }?:createInstalledCard(
                    it,
                    appName
                )
            }.sortedWith(LoadedSequenceComparator())
}
