package com.easy.abroad.manager

import android.text.TextUtils
import com.blankj.utilcode.util.c0
import com.blankj.utilcode.util.f0
import com.blankj.utilcode.util.k0
import com.easy.abroad.helper.PackageManagerUtils
import com.easy.abroad.helper.PackageManagerUtils.PackageInstallInfo
import com.easy.abroad.helper.PackageManagerUtils.PackageInstallListener
import com.easy.abroad.model.BasicAppInfoCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Acts only on status 2 and 3, logged as install success and failure; any other status does
 * nothing and keeps the listener registered.
 */
class InstallStatusListener(private val card: BasicAppInfoCard) : PackageInstallListener {
    override fun onPackageInstallStatus(info: PackageInstallInfo) {
        when (info.status) {
            2 -> {
                k0.l("STATUS_INSTALL_SUCCESS", f0.v(info))
                // A null package name is passed on as an empty string.
                DownloadQueueManager.forwardStop(info.packageName.orEmpty())
                PackageManagerUtils.removePackageListener(info.packageName.orEmpty(), this)
                // currentPackage is cleared only when it names this package, so a different
                // current package is left as it is.
                if (TextUtils.equals(info.packageName, DownloadQueueManager.currentPackage)) {
                    DownloadQueueManager.currentPackage = null
                }
                val task = DownloadQueueManager.forwardFind(info.packageName.orEmpty())
                if (task != null) {
                    DownloadQueueManager.forwardRemove(DownloadQueueManager.runningQueue, task)
                }
                // Each request file goes through c0.p on the IO dispatcher; a failure on one is
                // caught and passed to k0.o, so the remaining files still run.
                GlobalScope.launch(Dispatchers.IO) {
                    card.request?.forEach { r ->
                        try {
                            c0.p(r.file)
                        } catch (e: Exception) {
                            k0.o(e)
                        }
                    }
                }
            }

            // Mirrors the success branch, but passes the failure message to forwardReport instead
            // of calling forwardStop.
            3 -> {
                k0.l("STATUS_INSTALL_FAILED", f0.v(info))
                DownloadQueueManager.forwardReport(info.packageName.orEmpty(), info.message)
                PackageManagerUtils.removePackageListener(card.packageName, this)
                if (TextUtils.equals(info.packageName, DownloadQueueManager.currentPackage)) {
                    DownloadQueueManager.currentPackage = null
                }
                val task = DownloadQueueManager.forwardFind(info.packageName.orEmpty())
                if (task != null) {
                    DownloadQueueManager.forwardRemove(DownloadQueueManager.runningQueue, task)
                }
                GlobalScope.launch(Dispatchers.IO) {
                    card.request?.forEach { r ->
                        try {
                            c0.p(r.file)
                        } catch (e: Exception) {
                            k0.o(e)
                        }
                    }
                }
            }
        }
    }
}
