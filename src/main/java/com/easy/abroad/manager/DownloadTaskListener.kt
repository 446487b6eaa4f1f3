/*
 * Listens to the downloader for one fetch group and moves an app from download to install. Each
 * callback ignores events whose groupId differs from downloadGroupId. On completion it reports
 * success, caches the card, and either hands the APK folder to InstallQueue or installs it
 * directly. On error it stops listening, deletes the group and its request files, reports failure
 * and frees the running-queue slot. Progress is forwarded to DownloadQueueManager.
 */
package com.easy.abroad.manager

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.account.downloader.DownloadManager
import com.easy.abroad.account.downloader.EasyFetchDownloadListener
import com.easy.abroad.helper.PackageManagerUtils
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.ktx.InstallQueue
import com.easy.abroad.model.BasicAppInfoCard
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.FetchGroup

class DownloadTaskListener(
    private val card: BasicAppInfoCard,
    private val task: DownloadQueueManager.DownloadTask,
    groupId: Int,
    packageName: String
) : EasyFetchDownloadListener(groupId, packageName) {


    override fun onCompleted(groupId: Int, download: Download, fetchGroup: FetchGroup) {
        // Each call carries one download, so the work runs only once the whole group reports 100
        // percent.
        if (groupId == downloadGroupId && fetchGroup.groupDownloadProgress == 100) {
            LogUtils.d(groupId, downloadGroupId, fetchGroup.id, packageName)
            // When the queue status for this package has 0 as its first value, nothing is reported
            // or installed.
            if (DownloadQueueManager.getStatus(packageName).first == 0) {
                return
            }

            Analytics.trackEventMap(card, "A61001") {
                put("pkgName", it.packageName)
                put("appVersion", it.versionCode.toString())
                put("pkgSize", it.apkFileSize.toString())
            }
            DownloadQueueManager.notifyDownloadSuccess(packageName, card)
            DownloadQueueManager.cacheAppInfo(card)
            // Keeps only the folder of the downloaded file: for a/b/base.apk the last slash is at
            // index 3, so substring(0, 3) gives a/b. A path with no slash yields -1 and makes
            // substring throw.
            val s = download.file
            val lastIndexOf = s.lastIndexOf("/")

            // Original apps leave fetch tracking and the running queue, then go to InstallQueue by
            // folder. Other apps get InstallStatusListener registered before installPackage
            // starts, so the install result reaches it.
            if (task.card?.isOriginalApp == true) {
                DownloadQueueManager.cancelTask(card)

                val downloadTask = DownloadQueueManager.findTaskByPackage(packageName)

                if (downloadTask != null) {
                    DownloadQueueManager.removeFromQueue(DownloadQueueManager.runningQueue, downloadTask)
                }

                InstallQueue.enqueue(s.substring(0, lastIndexOf))
            } else {
                PackageManagerUtils.addPackageListener(card.packageName, InstallStatusListener(card))
                DownloadQueueManager.unregisterFetchListener(this)
                PackageManagerUtils.installPackage(
                    PackageManagerUtils.PackageInstallInfo(s.substring(0, lastIndexOf), packageName)
                )
            }
        }
    }

    override fun onCancelled(groupId: Int, download: Download, fetchGroup: FetchGroup) {
        super.onCancelled(groupId, download, fetchGroup)
        // The super call runs for every group, but only this listener's own group unregisters it.
        if (groupId == downloadGroupId) {
            DownloadQueueManager.unregisterFetchListener(this)
        }
    }

    override fun onError(groupId: Int, download: Download, error: Error, throwable: Throwable?, fetchGroup: FetchGroup) {
        if (groupId == downloadGroupId) {
            DownloadQueueManager.unregisterFetchListener(this)
            DownloadManager.fetch.deleteGroup(groupId)
            // Joins the throwable message and full stack trace; a null throwable renders both as
            // the text null.
            val exceptionData = "position = 3\nThrowable msg = ${throwable?.message}" +
                    "\nthrowable.printStackTrace() = ${throwable?.stackTraceToString()}"
            Analytics.trackEventMap(this, "A22120") {
                put("pkgName", it.packageName)
                put("url", download.url)
                put("exceptionData", exceptionData)
            }
            Analytics.trackEventMap(card, "A61002") {
                put("pkgName", it.packageName)
                put("appVersion", it.versionCode.toString())
                put("errorMessage", throwable?.message ?: "")
            }
            DownloadQueueManager.notifyDownloadFailed(packageName, throwable?.message ?: "download error")
            // Deletes the file of every request on the card; a null request list skips this.
            card.request?.forEach {
                FileUtils.delete(it.file)
            }

            // Removes this package's task from the running queue if it is still there.
            val downloadTask = DownloadQueueManager.findTaskByPackage(packageName)
            if (downloadTask != null) {
                DownloadQueueManager.removeFromQueue(DownloadQueueManager.runningQueue, downloadTask)
            }
        }
    }

    override fun onProgress(groupId: Int, download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long, fetchGroup: FetchGroup) {
        if (groupId == downloadGroupId) {
            // Negative group progress is reported as 0, so -1 becomes 0.
            val progress = if (fetchGroup.groupDownloadProgress > 0) fetchGroup.groupDownloadProgress else 0
            DownloadQueueManager.updateProgress(packageName, progress)
        }
    }

}
