package com.easy.abroad.manager

import androidx.appcompat.app.AppCompatActivity
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.popup.UpdateItemAppPopup
import java.util.concurrent.ConcurrentHashMap

/**
 * The apps tab's view of the app download queue (DownloadQueueManager).
 */
object DownloadManager {

    interface DownloadCallback {
        /** Called once a download of the queue has gone through, with its file on disk. */
        fun onDownloadStarted()
    }

    class Task(val card: BasicAppInfoCard?)

    private val callbacks = ConcurrentHashMap<DownloadCallback, DownloadQueueManager.DownloadCallback>()

    fun download(card: BasicAppInfoCard, activity: AppCompatActivity?, fromPageId: String): Boolean =
        DownloadQueueManager.enqueueDownload(card, activity, fromPageId)

    /** onCancel runs when the prompt shown instead of the download is dismissed. */
    fun prepareDownload(
        card: BasicAppInfoCard,
        activity: AppCompatActivity?,
        fromPageId: String,
        onCancel: () -> Unit
    ): Boolean = DownloadQueueManager.enqueueDownload(card, activity, fromPageId,
        object : UpdateItemAppPopup.DismissListener {
            override fun onDismiss() = onCancel()
        })

    fun addCallback(callback: DownloadCallback) {
        val queueCallback = object : DownloadQueueManager.DownloadCallback {
            override fun onStopped(pkgName: String) = callback.onDownloadStarted()
        }
        if (callbacks.putIfAbsent(callback, queueCallback) == null) {
            DownloadQueueManager.addCallback(queueCallback)
        }
    }

    fun removeCallback(callback: DownloadCallback) {
        callbacks.remove(callback)?.let { DownloadQueueManager.removeCallback(it) }
    }

    fun findCard(packageName: String): BasicAppInfoCard? = DownloadQueueManager.getCachedCard(packageName)

    fun uninstall(card: BasicAppInfoCard): Boolean = DownloadQueueManager.tryUninstallPackage(card.packageName)

    fun hasPendingTasks(): Boolean = DownloadQueueManager.hasActiveTasks()

    fun pauseDownload(card: BasicAppInfoCard) = DownloadQueueManager.pauseTask(card)

    fun refreshTasks() = DownloadQueueManager.syncStatusFromStores()

    fun getAppStatus(packageName: String): Pair<Int, Int> = DownloadQueueManager.getStatus(packageName)

    fun getTasks(): List<Task> = DownloadQueueManager.getAllTasks().map { Task(it.getCard()) }

    fun onInstallComplete(packageName: String) {
        DownloadQueueManager.removeStoreEntries(packageName)
        DownloadQueueManager.markInstalled(packageName)
    }

    fun onUninstalled(packageName: String) {
        DownloadQueueManager.removeFromAllStores(packageName)
        DownloadQueueManager.setStatusIdle(packageName)
    }
}
