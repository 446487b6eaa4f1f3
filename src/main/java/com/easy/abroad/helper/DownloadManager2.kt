/*
 * Tracks downloads through a single shared library downloader, keeping one DownloadTask per URL
 * and fanning library callbacks out to the listeners registered for that URL. enqueue registers
 * the listener, claims the URL slot and starts the library task, and the shared downloadListener
 * later finds the DownloadTask again by the callback's URL. pending, started, progress and paused
 * update the stored task in place. completed, error and warn take it out of the map before
 * notifying. Both maps are concurrent, so callers and callbacks may touch them from different
 * threads.
 */
package com.easy.abroad.helper

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

object DownloadManager2 {

    /**
     * Keyed by URL alone, so two DownloadTask objects with the same URL but different outputPath
     * share one slot even though DownloadTask.equals tells them apart.
     */
    private val tasks = ConcurrentHashMap<String, DownloadTask>()
    /**
     * Each URL's listeners sit in a copy-on-write set, so a listener may remove itself during a
     * callback without disturbing the iteration that is in progress.
     */
    private val listeners = ConcurrentHashMap<String, CopyOnWriteArraySet<TaskListener>>()

    fun enqueue(task: DownloadTask, listener: TaskListener? = null) {
        // The listener is registered before the duplicate check, so a caller who enqueues a URL
        // that is already running still receives its events.
        addListener(task.url, listener)
        // putIfAbsent makes the claim atomic, so only the first caller for a URL creates and
        // starts a library task. Later callers take the else branch.
        if (tasks.putIfAbsent(task.url, task) == null) {
            DownloadEnvironment.ensure()
            val downloader = com.liulishuo.filedownloader.FileDownloader.getImpl()
            // The downloader is shared, so these settings are applied again on every new enqueue
            // and affect all of its downloads.
            downloader.setMaxNetworkThreadCount(4)
            downloader.stopForeground(true)
            val downloadTask = downloader
                .create(task.url)
                .setPath(task.outputPath)
                .setAutoRetryTimes(2)
                .setCallbackProgressMinInterval(800)
                .setListener(downloadListener)

            // The id that start() returns is what deleteTask and pauseTask hand back to the
            // library.
            task.taskId = downloadTask.start()
        } else {
            // A duplicate enqueue gets the id of the task already stored, so either object can
            // later be passed to deleteTask.
            task.taskId = tasks[task.url]?.taskId
        }
    }

    fun getTaskStatus(downloadUrl: String): Int? {
        return tasks[downloadUrl]?.status
    }

    fun getAllTasks() = tasks.values.toList()

    /**
     * This is true only while the download is tracked. completed, error, warn, deleteTask and
     * pauseTask all remove the entry.
     */
    fun isTaskPresent(downloadUrl: String): Boolean {
        return tasks.containsKey(downloadUrl)
    }

    fun addListener(url: String, listener: TaskListener?) {
        // A null listener is ignored, so enqueue can pass its optional listener straight through.
        listener ?: return
        listeners.computeIfAbsent(url) { CopyOnWriteArraySet() }.add(listener)
    }

    fun removeListener(url: String, listener: TaskListener?) {
        listener ?: return
        listeners[url]?.remove(listener)
    }

    fun deleteTask(task: DownloadTask) {
        // Nothing happens when taskId is null, so a task that was never started is left in the
        // map.
        task.taskId?.let {
            tasks.remove(task.url)
            // Asks the library to clear its stored data for this id and output path.
            com.liulishuo.filedownloader.FileDownloader.getImpl().clear(it, task.outputPath)
        }
    }

    fun pauseTask(url: String) {
        // The entry is removed before pausing, so a later enqueue of the same URL claims the slot
        // again and starts a new library task.
        tasks[url]?.let { task ->
            tasks.remove(url)
            task.taskId?.let {
                com.liulishuo.filedownloader.FileDownloader.getImpl().pause(it)
            }
        }
    }

    private val downloadListener = object : com.liulishuo.filedownloader.FileDownloadListener() {

        // 等待：记录进度并通知 onPending
        override fun pending(task: com.liulishuo.filedownloader.BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            com.blankj.utilcode.util.LogUtils.d("pending $soFarBytes   $totalBytes")
            // Callbacks for a URL that is no longer tracked are dropped here, and so are its
            // listener notifications.
            tasks[task.url]?.let { t ->
                t.downloadedBytes = soFarBytes.toLong()
                t.totalBytes = totalBytes.toLong()
                t.status = DownloadTask.STATUS_PENDING
                listeners[task.url]?.forEach { notifyPending(t, it) }
            }
        }

        // 开始：仅更新状态并通知 onStarted2
        override fun started(task: com.liulishuo.filedownloader.BaseDownloadTask) {
            com.blankj.utilcode.util.LogUtils.d("started")
            tasks[task.url]?.let { t ->
                t.status = DownloadTask.STATUS_PROGRESS
                listeners[task.url]?.forEach { notifyStarted(t, it) }
            }
        }

        // 已连接
        override fun connected(task: com.liulishuo.filedownloader.BaseDownloadTask?, etag: String?, isContinue: Boolean, soFarBytes: Int, totalBytes: Int) {
            com.blankj.utilcode.util.LogUtils.d("connected  isContinue$isContinue")
            super.connected(task, etag, isContinue, soFarBytes, totalBytes)
        }

        // 进度：记录进度并通知 onProgress2
        override fun progress(task: com.liulishuo.filedownloader.BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            // The library reports speed in KB/s, as the log text shows.
            com.blankj.utilcode.util.LogUtils.i("progress $soFarBytes   $totalBytes" + "  Speed = ${task.speed}KB/s RetryingTimes=${task.retryingTimes} ${task.url}")
            tasks[task.url]?.let { t ->
                t.downloadedBytes = soFarBytes.toLong()
                t.totalBytes = totalBytes.toLong()
                t.status = DownloadTask.STATUS_PROGRESS
                listeners[task.url]?.forEach { notifyProgress(t, it) }
            }
        }

        // 重试
        override fun retry(task: com.liulishuo.filedownloader.BaseDownloadTask, ex: Throwable?, retryingTimes: Int, soFarBytes: Int) {
            com.blankj.utilcode.util.LogUtils.d("retryingTimes$retryingTimes")
        }

        // 完成：移除任务并通知 onCompleted2
        override fun completed(task: com.liulishuo.filedownloader.BaseDownloadTask) {
            // remove returns the stored task, so it is notified only once, and only when it was
            // still tracked.
            tasks.remove(task.url)?.let { t ->
                t.status = DownloadTask.STATUS_COMPLETED
                listeners[task.url]?.forEach { notifyCompleted(t, it) }
            }
        }

        // 暂停：更新状态与进度并通知 onPaused2
        override fun paused(task: com.liulishuo.filedownloader.BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            tasks[task.url]?.let { t ->
                t.status = DownloadTask.STATUS_PAUSED
                t.downloadedBytes = soFarBytes.toLong()
                t.totalBytes = totalBytes.toLong()
                listeners[task.url]?.forEach { notifyPaused(t, it) }
            }
        }

        // 出错：移除任务并通知 onError2
        override fun error(task: com.liulishuo.filedownloader.BaseDownloadTask, e: Throwable) {
            com.blankj.utilcode.util.LogUtils.i("error  Speed = ${task.speed}KB/s RetryingTimes=${task.retryingTimes} ${task.url}")
            // Errors arrive after the library's retries (two, set in enqueue) are used up. The
            // task leaves the map, so a fresh enqueue can start it again.
            tasks.remove(task.url)?.let { t ->
                t.status = DownloadTask.STATUS_ERROR
                e.message
                e.printStackTrace()

                listeners[task.url]?.forEach { notifyError(t, e, it) }
            }
        }

        // 移除任务并通知 onRemoved2
        override fun warn(task: com.liulishuo.filedownloader.BaseDownloadTask) {
            // A warn ends tracking just like an error and sets the same STATUS_ERROR, but
            // listeners receive onRemoved2 instead of onError2.
            tasks.remove(task.url)?.let { t ->
                t.status = DownloadTask.STATUS_ERROR
                listeners[task.url]?.forEach { notifyRemoved(t, it) }
            }
        }

        private fun notifyStarted(task: DownloadTask, listener: TaskListener) {
            listener.onStarted2(task)

        }

        private fun notifyProgress(task: DownloadTask, listener: TaskListener) {
            listener.onProgress2(task, task.downloadedBytes, task.totalBytes)
        }

        private fun notifyPaused(task: DownloadTask, listener: TaskListener) {
            listener.onPaused2(task, task.downloadedBytes, task.totalBytes)

        }

        private fun notifyCompleted(task: DownloadTask, listener: TaskListener) {
            listener.onCompleted2(task)

        }

        private fun notifyError(task: DownloadTask, e: Throwable, listener: TaskListener) {
            listener.onError2(task, e)

        }

        private fun notifyRemoved(task: DownloadTask, listener: TaskListener) {
            listener.onRemoved2(task)

        }

        private fun notifyPending(task: DownloadTask, listener: TaskListener) {
            listener.onPending(task, task.downloadedBytes, task.totalBytes)

        }
    }

    /**
     * Every field except the last three is mutable, because the manager writes progress, status
     * and taskId into the caller's own object.
     */
    open class DownloadTask(
        var url: String = "",
        var outputPath: String = "",
        var downloadedBytes: Long = 0,
        var totalBytes: Long = 0,
        var status: Int = STATUS_PENDING,
        var taskId: Int? = null,
        val packageName: String = "",
        val versionName: String = "",
        val downloadPage: String = ""
    ) {
        companion object {
            const val STATUS_PENDING = 0
            const val STATUS_PROGRESS = 1
            const val STATUS_COMPLETED = 2
            const val STATUS_ERROR = 3
            const val STATUS_PAUSED = 4
            const val MANUAL_CLOSE_REASON = "Close_download_manually"
        }

        /**
         * Equality uses only url and outputPath. A task with the same URL but another path is
         * unequal, and bytes and status are ignored.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DownloadTask) return false
            if (url != other.url) return false
            if (outputPath != other.outputPath) return false
            return true
        }

        /**
         * Hashes the same two fields that equals compares, so equal tasks always hash alike.
         */
        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + outputPath.hashCode()
            return result
        }
    }

    /**
     * Every method has a default body, so an implementer overrides only the events it needs. The
     * default onError2 prints the stack trace.
     */
    interface TaskListener {
        fun onPending(task: DownloadTask, downloadedBytes: Long, totalBytes: Long) {}
        fun onStarted2(task: DownloadTask) {}
        fun onProgress2(task: DownloadTask, downloadedBytes: Long, totalBytes: Long) {}
        fun onPaused2(task: DownloadTask, downloadedBytes: Long, totalBytes: Long) {}
        fun onCompleted2(task: DownloadTask) {}
        fun onError2(task: DownloadTask, e: Throwable) {
            e.printStackTrace()
        }

        fun onRemoved2(task: DownloadTask) {}
    }
}
