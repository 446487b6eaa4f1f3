/*
 * Reacts to install status reports for one app card. Status 2 is logged as success and status 3 as
 * failure, and both run the same steps. Each one reports to DownloadQueueManager and unregisters
 * this listener. If the package is the queue's current package, it clears that package. It also
 * drops the matching task from the running queue and deletes the card's request files on the IO
 * dispatcher. Any other status is ignored.
 */
package com.easy.abroad.manager

import android.text.TextUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.helper.PackageManagerUtils
import com.easy.abroad.helper.PackageManagerUtils.PackageInstallInfo
import com.easy.abroad.helper.PackageManagerUtils.PackageInstallListener
import com.easy.abroad.model.BasicAppInfoCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class InstallStatusListener(private val card: BasicAppInfoCard) : PackageInstallListener {
    override fun onPackageInstallStatus(info: PackageInstallInfo) {
        // The numeric codes are matched as they stand. The log tags in each branch name them.
        when (info.status) {
            2 -> {
                LogUtils.d("STATUS_INSTALL_SUCCESS", GsonUtils.toJson(info))
                // A null package name becomes an empty string here, and in the unregister and task
                // lookup calls below.
                DownloadQueueManager.onInstallSuccess(info.packageName.orEmpty())
                PackageManagerUtils.removePackageListener(info.packageName.orEmpty(), this)
                // TextUtils.equals treats two nulls as equal, so a null package name clears a null
                // current package without harm.
                if (TextUtils.equals(info.packageName, DownloadQueueManager.currentPackage)) {
                    DownloadQueueManager.currentPackage = null
                }
                // The lookup may find no task, for example when the task was already removed. In
                // that case the queue is left unchanged.
                val task = DownloadQueueManager.findTaskByPackage(info.packageName.orEmpty())
                if (task != null) {
                    DownloadQueueManager.removeFromQueue(DownloadQueueManager.runningQueue, task)
                }
                // Each request file goes through FileUtils.delete on the IO dispatcher; a failure on one is
                // caught and passed to LogUtils.e, so the remaining files still run.
                GlobalScope.launch(Dispatchers.IO) {
                    card.request?.forEach { r ->
                        try {
                            FileUtils.delete(r.file)
                        } catch (e: Exception) {
                            LogUtils.e(e)
                        }
                    }
                }
            }

            3 -> {
                LogUtils.d("STATUS_INSTALL_FAILED", GsonUtils.toJson(info))
                DownloadQueueManager.notifyInstallFailed(info.packageName.orEmpty(), info.installMessage)
                // This branch unregisters by the card's package name, while the success branch
                // uses the name reported in the install info.
                PackageManagerUtils.removePackageListener(card.packageName, this)
                if (TextUtils.equals(info.packageName, DownloadQueueManager.currentPackage)) {
                    DownloadQueueManager.currentPackage = null
                }
                val task = DownloadQueueManager.findTaskByPackage(info.packageName.orEmpty())
                if (task != null) {
                    DownloadQueueManager.removeFromQueue(DownloadQueueManager.runningQueue, task)
                }
                // The card's request files are deleted one by one, just as in the success branch.
                // A failure on one file is logged, and the rest are still deleted.
                GlobalScope.launch(Dispatchers.IO) {
                    card.request?.forEach { r ->
                        try {
                            FileUtils.delete(r.file)
                        } catch (e: Exception) {
                            LogUtils.e(e)
                        }
                    }
                }
            }
        }
    }
}
