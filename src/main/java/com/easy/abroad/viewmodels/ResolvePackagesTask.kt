/*
 * Maps package names to cards for apps the sandbox engine has application info for, skipping
 * plugin and protected packages. Each card comes from the download cache or is newly built with
 * the package manager's label. It then gets an installedSequence, and the list is sorted ascending
 * by that value.
 */
package com.easy.abroad.viewmodels

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.easy.abroad.MainApplication
import com.easy.abroad.common.isProtectedPackage
import com.easy.abroad.ktx.ApkInstaller
import com.easy.abroad.ktx.createInstalledCard
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.BasicAppInfoCard
import com.calvitia.sdk.SandboxEngine

/**
 * 过滤已安装的包，补齐其卡片元数据，并按安装顺序排序。
 */
suspend fun resolvePackages(
    packages: List<String>,
    sequences: Map<String, Long>
): List<BasicAppInfoCard> {
    return packages
        .filter { packageName ->
            !(ApkInstaller.isPluginPackage(packageName) ||
                isProtectedPackage(packageName) ||
                SandboxEngine.getInstance().getApplicationInfo(packageName, 0) == null)
        }
        .map { packageName ->
            var name: String? = null
            // If the label lookup throws, the stack trace is printed and name stays null for
            // createInstalledCard.
            try {
                val pm = MainApplication.getInstance().packageManager
                val applicationName = pm?.getApplicationLabel(SandboxEngine.getInstance().getApplicationInfo(packageName, 0)).toString()
                name = applicationName
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            LogUtils.d("服务器没返回的: $packageName")
            // A cached card is reused with appStatus set to 6 instead of being rebuilt.
            val card = DownloadQueueManager.getCachedCard(packageName)?.apply {
                appStatus = 6
            } ?: packageName.createInstalledCard(name)
            // A sequence from the map wins even over a nonzero card value; only a card still at 0
            // falls back to firstInstallTime, or 0 if getPackageInfo throws.
            if (sequences.containsKey(card.packageName)) {
                card.installedSequence = sequences[card.packageName] ?: 0
            } else if (card.installedSequence == 0L) {
                card.installedSequence = runCatching {
                    Utils.getApp().packageManager.getPackageInfo(card.packageName, 0).firstInstallTime
                }.getOrDefault(0L)
            }
            card
        }
        .sortedWith(PackageSequenceComparator())
}
