/*
 * Builds a card for each given package that the sandbox has installed, skipping plugin packages.
 */
package com.easy.abroad.fragments.desk.vm

import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.MainApplication
import com.easy.abroad.ktx.ApkInstaller
import com.easy.abroad.ktx.createInstalledCard
import com.easy.abroad.manager.DownloadQueueManager
import com.calvitia.sdk.SandboxEngine

suspend fun buildAppCardsCoroutine(preloadPkgNames: List<String>) = preloadPkgNames
    .filterNot { ApkInstaller.isPluginPackage(it) || SandboxEngine.getInstance().getApplicationInfo(it, 0) == null }
    .map {
        // If the label lookup throws, the error is printed and the name stays null.
        val name = try {
            MainApplication.instanceHolder.getInstance().packageManager
                ?.getApplicationLabel(SandboxEngine.getInstance().getApplicationInfo(it, 0)).toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        LogUtils.d("服务器没返回的: $it")
        // A cached download card is reused with its appStatus set to 6; otherwise
        // createInstalledCard builds a new card from the package name and label.
        DownloadQueueManager.getCachedCard(it)?.apply { appStatus = 6 }
            ?: createInstalledCard(it, name)
    }
