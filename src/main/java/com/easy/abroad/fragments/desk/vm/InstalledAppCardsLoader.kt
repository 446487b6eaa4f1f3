/*
 * Turns package names into cards for apps installed in the sandbox. A name is kept only if it is
 * not a plugin package and the sandbox engine returns application info for it. Each kept name gets
 * a label from the host package manager. It then reuses the download queue's cached card with its
 * status set to 6, or gets a freshly built installed card. The result is ordered by
 * InstalledSequenceComparatorAlt.
 */
package com.easy.abroad.fragments.desk.vm

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.MainApplication
import com.easy.abroad.ktx.ApkInstaller
import com.easy.abroad.ktx.createInstalledCard
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.BasicAppInfoCard
import com.calvitia.sdk.SandboxEngine

class InstalledAppCardsLoader(
    private val packageNames: List<String>
){

    fun load(): List<BasicAppInfoCard> {
        val realInstalledList = mutableListOf<String>()
        packageNames.forEach {
            // Plugin packages are skipped even when the sandbox has them installed.
            if (!ApkInstaller.isPluginPackage(it)){
                //查询vlite是否有安装该app
                val appInfo: ApplicationInfo? = SandboxEngine.getInstance().getApplicationInfo(it, 0)
                if (appInfo != null){
                    realInstalledList.add(it)
                }
            }
        }

        return realInstalledList.map {
            var appName: String? = null
            try {
                val packageManger: PackageManager? = MainApplication.instanceHolder.getContext().getPackageManager()
                // If the label lookup throws, the trace is printed and appName stays null, so
                // createInstalledCard receives a null name.
                appName = packageManger?.getApplicationLabel(SandboxEngine.getInstance().getApplicationInfo(it, 0)).toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            LogUtils.d("服务器没返回的: $it")
            // A cached card keeps its other fields and only has its status overwritten.
            var installedElement = DownloadQueueManager.getCachedCard(it)
            if (installedElement != null){
                installedElement.appStatus = 6
            }else{
                installedElement = createInstalledCard(it,appName)
            }
            installedElement
        }.sortedWith(InstalledSequenceComparatorAlt())
    }



}
