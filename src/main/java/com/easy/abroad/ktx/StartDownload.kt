package com.easy.abroad.ktx

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.easy.abroad.feat.download.DownloadPrecheck
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.BasicAppInfoCard

/**
 * Queues this app for download once the download checks pass (system version, mainland region);
 * fromPage is the entrance recorded with the download.
 */
fun BasicAppInfoCard.startDownload(activity: Activity?, fromPage: String) {
    DownloadPrecheck.checkAppDownload(activity, this) {
        DownloadQueueManager.enqueueDownload(this, activity as? AppCompatActivity, fromPage)
    }
}

fun BasicAppInfoCard.startDownloadApp(activity: Activity?, fromPage: String) = startDownload(activity, fromPage)
