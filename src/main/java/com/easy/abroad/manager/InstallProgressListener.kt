/*
 * Follows one task's install through GpPackageManager status callbacks. A -2 or -3 ends the task
 * at most once, statuses 0..99 feed the queue's offset and progress, and 101 unregisters the
 * listener and passes the task to runTask.
 */
package com.easy.abroad.manager

import com.easy.abroad.ktx.Analytics

internal class InstallProgressListener(
    private val task: DownloadQueueManager.DownloadTask
) : GpPackageManager.GpDownloadCallback {
    override fun onStatus(status: Int, fileOffset: Long) {
        // Statuses outside -3, -2, 0..99 and 101 are ignored.
        when (status) {
            -2, -3 -> {
                // Removing the task under the queue's lock means failure is handled once: a
                // repeated -2 or -3 for a task already removed returns without reporting.
                synchronized(DownloadQueueManager.runningQueue) {
                    if (!DownloadQueueManager.runningQueue.remove(task)) {
                        return
                    }
                }
                val msg =
                    "position = ${"2"}\n"
                Analytics.trackEventWithBlock(
                    this,
                    "A22120",
                    InstallErrorEventFiller(task, msg)::fillInstallError
                )
                DownloadQueueManager.notifyDownloadFailed(task.packageName, "gms install error")
                // The current package is cleared and the listener unregistered only after the
                // failure has been tracked and announced.
                DownloadQueueManager.currentPackage = null
                GpPackageManager.removeCallback(this)
            }
            in 0..99 -> {
                DownloadQueueManager.setDownloadOffset(fileOffset)
                val tempProgress = DownloadQueueManager.getStatus(task.packageName).second
                // Scales status by the share of the offset in offset plus file size. For example,
                // status 50, offset 100 and size 300 give 50*100/400 = 12.
                val progress = (status * fileOffset / (fileOffset + task.fileSize)).toInt()
                // Progress is forwarded only when it exceeds the task's current progress.
                if (progress > tempProgress) {
                    DownloadQueueManager.updateProgress(task.packageName, progress)
                }
            }
            101 -> {
                GpPackageManager.removeCallback(this)
                DownloadQueueManager.runTask(task)
            }
        }
    }
}
