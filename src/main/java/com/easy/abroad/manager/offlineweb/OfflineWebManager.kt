/*
 * Drives offline web package downloads through DownloadManager2 and installs each finished
 * package. startConfigDownload builds a task from the stored package config and passes it to
 * enqueueDownload, which drops new work while the volatile isDownloading or isUnzipping flag is
 * set. The manager registers itself as the task listener. On completion it detaches its listeners,
 * clears the queue and unzips on a background thread; on error it deletes the queued tasks and
 * clears the queue. isUnzipping stays set until ZipUtils.replaceWebCache calls back or throws.
 */
package com.easy.abroad.manager.offlineweb

import com.easy.abroad.helper.DownloadManager2
import com.easy.abroad.livedata.NoStickMutableLiveData
import com.easy.abroad.manager.offlineweb.webview.WebViewHelper
import com.easy.abroad.utils.concurrent.BackgroundExecutor
import com.easy.abroad.utils.mmkv.AppDataStore

object OfflineWebManager : DownloadManager2.TaskListener {
    /**
     * 正在下载
     */
    @Volatile
    private var isDownloading = false
    /**
     * 解压中
     */
    @Volatile
    private var isUnzipping = false
    /**
     * 网络下载状态的订阅
     */
    val statusLiveData = NoStickMutableLiveData<Boolean>()
    /**
     * Holds the tasks this manager handed to DownloadManager2. It is guarded by its own monitor
     * and emptied after each completion or error.
     */
    private val downloadQueue = ArrayList<OfflineWebDownloadTask>()

    override fun onStarted2(task: DownloadManager2.DownloadTask) {
        WebViewHelper.consume("started-taskId: ${task.taskId}")
        isDownloading = true
    }

    override fun onCompleted2(task: DownloadManager2.DownloadTask) {
        // Runs before clearQueue because it walks the queue, and once the queue is cleared there
        // would be nothing left to detach.
        pauseAll()
        // Set here, before clearQueue resets isDownloading, so enqueueDownload stays blocked until
        // the background unzip finishes.
        isUnzipping = true
        clearQueue()
        WebViewHelper.consume("completed-${task.outputPath}\nisDownloading: $isDownloading")
        BackgroundExecutor.getExecutor().execute {
            unzipTask(task)
        }
    }

    override fun onError2(task: DownloadManager2.DownloadTask, error: Throwable) {
        WebViewHelper.consume("error-taskId: ${task.taskId}")
        // Deletes the queued tasks before clearQueue empties the list they are read from.
        cancelAll()
        clearQueue()
    }

    private fun unzipTask(task: DownloadManager2.DownloadTask) {
        // The flag is reset only in the replaceWebCache callback or in the catch below.
        isUnzipping = true
        try {
            // 解压结束后（无论成功与否）重置解压状态
            ZipUtils.replaceWebCache(task.outputPath) { isSuccess ->
                isUnzipping = false
                WebViewHelper.consume("unzip-isUnzipFileing: $isUnzipping")
            }
        }catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            isUnzipping = false
            WebViewHelper.consume("unzip-isUnzipFileing: $isUnzipping")
        }
    }

    fun startConfigDownload() {
        AppDataStore.getOfflineWebH5()?.also {
            val url = it.url
            if (!url.isNullOrEmpty()) {
                // The stored md5 serves as the package version, or an empty string when it is
                // absent.
                enqueueDownload(OfflineWebDownloadTask(url , it.md5 ?: ""))
            }
        }
    }

    /**
     * 清空下载队列
     */
    fun clearQueue() {
        synchronized(downloadQueue) { downloadQueue.clear() }
        isDownloading = false
    }

    /**
     * 向下载队列添加下载任务，并启动下载
     * @param downloadTask 下载任务
     */
    fun enqueueDownload(downloadTask: OfflineWebDownloadTask) {
        WebViewHelper.consume("downloadOfflinePackage-${downloadTask.sourceUrl}\nisDownloading: $isDownloading\nisUnzipFileing: $isUnzipping\n ")
        // A call made while a download or unzip is flagged is dropped, not kept for later.
        if (isDownloading || isUnzipping) return
        synchronized(downloadQueue) { downloadQueue.add(downloadTask) }
        DownloadManager2.enqueue(downloadTask, this)
    }

    fun pauseAll() {
        synchronized(downloadQueue) {
            for (task in downloadQueue) {
                DownloadManager2.removeListener(task.url, this)
            }
        }
    }

    fun cancelAll() {
        synchronized(downloadQueue){
            for (task in downloadQueue) {
                DownloadManager2.deleteTask(task)
            }
        }
    }

}
