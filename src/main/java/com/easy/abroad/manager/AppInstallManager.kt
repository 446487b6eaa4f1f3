package com.easy.abroad.manager

import androidx.appcompat.app.AppCompatActivity
import com.easy.abroad.download.DownloadState
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.popup.UpdateItemAppPopup
import java.util.concurrent.ConcurrentHashMap

/**
 * The desk page's view of the app download queue (DownloadQueueManager): listeners are told each
 * change as a DownloadState.
 */
object AppInstallManager {

    interface InstallListener {
        fun onStateChanged(packageName: String, state: DownloadState)
    }

    class Task(val card: BasicAppInfoCard?)

    private val listeners = ConcurrentHashMap<InstallListener, DownloadQueueManager.DownloadCallback>()

    fun download(card: BasicAppInfoCard, activity: AppCompatActivity?, fromPageId: String): Boolean =
        DownloadQueueManager.enqueueDownload(card, activity, fromPageId)

    /** onCancel runs when the prompt shown instead of the download is dismissed. */
    fun startDownload(
        card: BasicAppInfoCard,
        activity: AppCompatActivity?,
        fromPageId: String,
        onCancel: () -> Unit
    ): Boolean = DownloadQueueManager.enqueueDownload(card, activity, fromPageId,
        object : UpdateItemAppPopup.DismissListener {
            override fun onDismiss() = onCancel()
        })

    fun addListener(listener: InstallListener) {
        val callback = object : DownloadQueueManager.DownloadCallback {
            override fun onWaiting(pkgName: String) = listener.onStateChanged(pkgName, DownloadState.WAIT)
            override fun onStatusUpdated(pkgName: String, progress: Int) =
                listener.onStateChanged(pkgName, DownloadState.DOWNLOADING)
            override fun onDownloading(pkgName: String) = listener.onStateChanged(pkgName, DownloadState.STOP_DOWNLOAD)
            override fun onDownloadFailed(pkgName: String, errorMessage: String) =
                listener.onStateChanged(pkgName, DownloadState.DOWNLOAD_ERR)
            override fun onStopped(pkgName: String) =
                listener.onStateChanged(pkgName, DownloadState.INSTALLING)
            override fun onError(pkgName: String, errorMessage: String) =
                listener.onStateChanged(pkgName, DownloadState.INSTALL_ERR)
            override fun onReset(pkgName: String) = listener.onStateChanged(pkgName, DownloadState.COMPLETE)
        }
        if (listeners.putIfAbsent(listener, callback) == null) {
            DownloadQueueManager.addCallback(callback)
        }
    }

    fun removeListener(listener: InstallListener) {
        listeners.remove(listener)?.let { DownloadQueueManager.removeCallback(it) }
    }

    fun stopDownload(card: BasicAppInfoCard) = DownloadQueueManager.pauseTask(card)

    fun syncTasks() = DownloadQueueManager.syncStatusFromStores()

    fun hasPendingTasks(): Boolean = DownloadQueueManager.hasActiveTasks()

    fun queryStatus(packageName: String): Pair<Int, Int> = DownloadQueueManager.getStatus(packageName)

    fun getTasks(): List<Task> = DownloadQueueManager.getAllTasks().map { Task(it.getCard()) }

    fun getCard(packageName: String): BasicAppInfoCard? = DownloadQueueManager.getCachedCard(packageName)

    fun removeTask(packageName: String) = DownloadQueueManager.removeTask(packageName)

    fun onUninstalled(packageName: String) {
        DownloadQueueManager.removeFromAllStores(packageName)
        DownloadQueueManager.setStatusIdle(packageName)
    }
}
