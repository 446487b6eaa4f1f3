package com.easy.abroad.service

import android.app.job.JobParameters
import android.app.job.JobService
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.helper.InstalledAppRepository
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.utils.concurrent.BackgroundExecutor
import kotlinx.coroutines.runBlocking

/**
 * The job AppProcessKiller schedules while the screen is off with the Wi-Fi upgrade switch on: it
 * queues the download of every installed app that has an update and is not already downloading
 * or installing. The updates are those 我的 counts under 待更新: the backend's cards of the
 * installed apps, newer than the installed version.
 */
class WifiUpgradeService : JobService() {

    override fun onStartJob(params: JobParameters?): Boolean {
        BackgroundExecutor.getIo().execute {
            try {
                runBlocking { InstalledAppRepository.loadCards() }
                    .filter { it.canUpgrade && DownloadQueueManager.getStatus(it.packageName).first !in BUSY }
                    .forEach {
                        runCatching { DownloadQueueManager.enqueueDownload(it, null, WifiUpgradeService::class.java.name) }
                            .onFailure { e -> LogUtils.e(TAG, e) }
                    }
            } finally {
                jobFinished(params, false)
            }
        }
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean = false

    companion object {
        private const val TAG = "WifiUpgradeService"

        /** Queued, downloading, downloaded and being installed, or updating. */
        private val BUSY = setOf(
            DownloadQueueManager.DownloadStatus.STATUS_QUEUED,
            DownloadQueueManager.DownloadStatus.STATUS_DOWNLOADING,
            DownloadQueueManager.DownloadStatus.STATUS_SUCCESS,
            DownloadQueueManager.DownloadStatus.STATUS_UPDATING
        )
    }
}
