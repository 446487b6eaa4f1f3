/*
 * Runs a single download queue for app packages: it limits how many tasks run at once, hands each
 * task to one of two downloaders, and reports each package's status and progress to registered
 * callbacks. Tasks enter through enqueueDownload into runningQueue or waitingQueue, and both
 * queues are guarded by the runningQueue monitor. startTask waits for GpPackageManager to
 * initialize, then runTask passes the work to Fetch groups when the card carries requests, or to
 * DownloadManager2 by URL otherwise. Downloader callbacks update statusMap and move the card
 * between MMKV stores, and each removal from runningQueue calls promoteWaitingTasks to fill the
 * free slot. Four MMKV stores hold card JSON per state so the state survives a restart, and a
 * fifth holds a per-package flag for the start event.
 */
package com.easy.abroad.manager

import android.os.CountDownTimer
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.easy.abroad.account.downloader.DownloadManager
import com.easy.abroad.account.downloader.FetchDownloadManager
import com.easy.abroad.helper.AppDownloadTask
import com.easy.abroad.helper.DownloadEnvironment
import com.easy.abroad.helper.DownloadManager2
import com.easy.abroad.helper.PackageManagerUtils
import com.easy.abroad.ktx.InstallQueue
import com.easy.abroad.ktx.trackEvent
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.popup.UpdateItemAppPopup
import com.easy.abroad.ktx.showToast
import com.easy.abroad.utils.concurrent.BackgroundExecutor
import com.easy.abroad.view.DownloadProgressStore
import com.tencent.mmkv.MMKV
import com.tonyodev.fetch2.AbstractFetchListener
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2core.Func
import com.calvitia.sdk.SandboxEngine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.max

object DownloadQueueManager : FetchDownloadManager(), DownloadManager2.TaskListener {

    var pendingListener: DownloadCallbackListener? = null
    /**
     * The one package whose start is held until GpPackageManager initializes; while it is set and
     * GP is not ready, startTask gives every other package the waiting status. It is cleared when
     * that package completes or fails.
     */
    var currentPackage: String? = null
    /**
     * The value delivered with status 101 for currentPackage; onProgress2 adds it to both the
     * downloaded and the total byte counts, and onCompleted2 sets it back to 0.
     */
    private var downloadOffset: Long = 0L
    /**
     * Set the first time enqueueDownload gets a card above its version limit; only setPopupShown
     * can clear it again.
     */
    private var popupShown = false

    fun setDownloadOffset(offset: Long) {
        downloadOffset = offset
    }

    fun setPopupShown(shown: Boolean) {
        popupShown = shown
    }

    /**
     * Assigned by initStores, which the init block calls before anything else, so every other
     * member finds them set.
     */
    private lateinit var downloadErrMMKV: MMKV
    private lateinit var downloadingMMKV: MMKV
    private lateinit var downloadingEventMMKV: MMKV
    private lateinit var downloadStopMMKV: MMKV
    private lateinit var downloadSuccessMMKV: MMKV

    /**
     * Slot limit once GP is initialized; enqueueDownload allows only 1 before that, while
     * promoteWaitingTasks always fills up to this value.
     */
    const val maxConcurrent = 3

    private var countDownTimerPrimary: CountDownTimer? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * Runs once when the object is first touched. The GP callback removes itself inside onStatus,
     * so it promotes waiting tasks only on the first status 101 report; tasks queued while GP was
     * starting then begin.
     */
    init {
        initStores()
        GpPackageManager.addCallback(object : GpPackageManager.GpDownloadCallback {
            override fun onStatus(code: Int, value: Long) {
                if (code == 101) {
                    GpPackageManager.removeCallback(this)
                    promoteWaitingTasks()
                }
            }
        })
        // Registers this object, a FetchDownloadManager, as a listener on the shared Fetch
        // instance.
        DownloadManager.fetch.addListener(this)
    }

    /**
     * Copy-on-write, so callbacks can add or remove themselves while an IO-thread forEach is
     * running over the list without a ConcurrentModificationException.
     */
    private val downloadCallbacks = CopyOnWriteArrayList<DownloadCallback>()
    /**
     * Maps each package to a pair of a DownloadStatus code and a progress percent, where -1 means
     * no progress. It is written mostly from BackgroundExecutor threads, which is why it is
     * concurrent.
     */
    internal val statusMap = ConcurrentHashMap<String, Pair<Int, Int>>()
    /**
     * Tasks that hold a slot. ArrayDeque is not thread-safe, so every access to either queue
     * should sit inside synchronized(runningQueue), the shared lock for both.
     */
    internal val runningQueue = ArrayDeque<DownloadTask>()
    /**
     * FIFO of tasks over the limit; promoteWaitingTasks takes them from the front.
     */
    private val waitingQueue = ArrayDeque<DownloadTask>()
    /**
     * Holds the latest card per package, filled by onApkDownloaded.
     */
    private val appInfoCache = ConcurrentHashMap<String, BasicAppInfoCard>()

    fun getCachedCard(pkgName: String): BasicAppInfoCard? = appInfoCache[pkgName]

    /**
     * Decodes every non-empty JSON value in the success store. Any exception, such as malformed
     * JSON, makes the whole result null rather than a partial map.
     */
    fun loadSuccessCards(): MutableMap<String, BasicAppInfoCard>? {
        return try {
            val map = mutableMapOf<String, BasicAppInfoCard>()
            downloadSuccessMMKV.allKeys()?.toMutableList()?.forEach { key ->
                val json = downloadSuccessMMKV.decodeString(key, null)
                if (!TextUtils.isEmpty(json)) {
                    map[key] = GsonUtils.fromJson(json, BasicAppInfoCard::class.java)
                }
            }
            map
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Never returns null despite its type. Tasks whose card is null are left out, and the lock is
     * runningQueue because that monitor also guards waitingQueue.
     */
    fun snapshotWaitingCards(): MutableMap<String, BasicAppInfoCard>? {
        val map = mutableMapOf<String, BasicAppInfoCard>()
        synchronized(runningQueue) {
            waitingQueue.forEach { it.getCard()?.let { card -> map[it.getPackageName()] = card } }
        }
        return map
    }

    /**
     * Opens the five stores by ID and then settles entries left by an earlier run. A second call
     * repeats the moves on whatever the downloading and success stores hold at that moment.
     */
    fun initStores() {
        downloadErrMMKV = MMKV.mmkvWithID("download_err")
        downloadingMMKV = MMKV.mmkvWithID("download_downloading")
        downloadingEventMMKV = MMKV.mmkvWithID("download_downloading_event")
        downloadStopMMKV = MMKV.mmkvWithID("download_stop")
        downloadSuccessMMKV = MMKV.mmkvWithID("download_success")
        // Entries left as downloading move to the stopped store, entries left as successful to the error store
        downloadingMMKV.allKeys()?.forEach { key ->
            downloadStopMMKV.encode(key, downloadingMMKV.decodeString(key, null))
            downloadingMMKV.remove(key)
        }
        downloadSuccessMMKV.allKeys()?.forEach { key ->
            downloadErrMMKV.encode(key, downloadSuccessMMKV.decodeString(key, null))
            downloadSuccessMMKV.remove(key)
        }
    }

    /**
     * Handles a finished file. It records success and caches the card, then follows one of two
     * paths. Original apps leave the queue through cancelTask, which also runs removeTask and so
     * deletes the success entry just saved, and their path goes to InstallQueue. Every other
     * package is installed through PackageManagerUtils, and InstallStatusListener reports the
     * result.
     */
    internal fun onApkDownloaded(task: AppDownloadTask) {
        LogUtils.e(task.card.packageName, task.outputPath)
        notifyDownloadSuccess(task.card.packageName, task.card)
        cacheAppInfo(task.card)
        if (task.card.isOriginalApp == true) {
            cancelTask(task.card)
            val queued = findTaskByPackage(task.card.packageName)
            if (queued != null) {
                removeFromQueue(runningQueue, queued)
            }
            InstallQueue.enqueue(task.outputPath)
            return
        }
        val packageName = task.card.packageName
        PackageManagerUtils.installPackage(
            PackageManagerUtils.PackageInstallInfo(task.outputPath, packageName),
            InstallStatusListener(task.card))
    }

    /**
     * Posts the status change and callbacks to the IO executor, so callbacks run off the caller's
     * thread. STATUS_FAILED marks install failures, while download failures get STATUS_ERROR.
     */
    internal fun notifyInstallFailed(pkgName: String, errorMessage: String) {
        BackgroundExecutor.getIo().execute {
            statusMap[pkgName] = DownloadStatus.STATUS_FAILED to -1
            downloadCallbacks.forEach { it.onError(pkgName, errorMessage) }
        }
    }

    /**
     * Writes the store on the caller's thread and the status asynchronously. Listeners learn of
     * the success through onStopped, not through a method of its own.
     */
    internal fun notifyDownloadSuccess(pkgName: String, card: BasicAppInfoCard) {
        saveSuccessCard(card)
        BackgroundExecutor.getIo().execute {
            statusMap[pkgName] = DownloadStatus.STATUS_SUCCESS to -1
            downloadCallbacks.forEach { it.onStopped(pkgName) }
        }
    }

    /**
     * True while any task holds a slot or waits; the sizes are read without the queue lock.
     */
    fun hasActiveTasks(): Boolean {
        return runningQueue.size + waitingQueue.size > 0
    }

    /**
     * Logs the package keys of each card store, one per line, then every package that has a status
     * entry.
     */
    fun logDownloadState() {
        LogUtils.e(
            "\u4e0b\u8f7d\u5931\u8d25 " + downloadErrMMKV.allKeys()?.joinToString("\n"),
            "\u4e0b\u8f7d\u4e2d " + downloadingMMKV.allKeys()?.joinToString("\n"),
            "\u4e0b\u8f7d\u6682\u505c " + downloadStopMMKV.allKeys()?.joinToString("\n"),
            "\u4e0b\u8f7d\u6210\u529f " + downloadSuccessMMKV.allKeys()?.joinToString("\n")
        )
        val keys = statusMap.keys.joinToString { "$it" }
        LogUtils.e("\u4e0b\u8f7d\u72b6\u6001  $keys")
    }

    /**
     * Works in two steps under the lock. It first collects running tasks whose started flag is
     * still false, such as those held while GP was starting, then moves tasks from the front of
     * waitingQueue while runningQueue is below maxConcurrent, saving each as downloading. Example:
     * two running, one unstarted, and three waiting; one task is promoted and toStart holds two.
     * startTask runs only after the lock is released.
     */
    internal fun promoteWaitingTasks() {
        val toStart = ArrayList<DownloadTask>()
        synchronized(runningQueue) {
            val iterator = waitingQueue.iterator()
            for (task in runningQueue) {
                if (!task.isStarted()) {
                    toStart.add(task)
                }
            }
            while (iterator.hasNext()) {
                val next = iterator.next()
                // Checked before remove(), so a full queue leaves the task in waitingQueue.
                if (runningQueue.size >= maxConcurrent) {
                    break
                }
                iterator.remove()
                next.getCard()?.let { saveDownloadingCard(it) }
                toStart.add(next)
                runningQueue.add(next)
            }
        }
        for (task in toStart) {
            startTask(task)
        }
    }

    /**
     * A package with no entry reads as STATUS_IDLE (0) with no progress.
     */
    fun getStatus(pkgName: String): Pair<Int, Int> {
        return statusMap[pkgName] ?: (0 to -1)
    }

    fun getDownloadStatus(pkgName: String): Pair<Int, Int> = getStatus(pkgName)

    fun addCallback(downloadCallback: DownloadCallback) {
        downloadCallbacks.add(downloadCallback)
    }

    /**
     * Tracks the start event once per package, until saveErrorCard, saveSuccessCard or
     * removeFromAllStores clears the flag. It then shows the higher of the stored and status
     * progress, so a resumed task never shows less; for example, a store value of 40 and a status
     * of 35 show 40. If GP is not initialized, only the first package waits for it, through a
     * one-shot callback that stores the offset and runs the task, and every other package is
     * reported as waiting. It always returns true.
     */
    fun startTask(task: DownloadTask): Boolean {
        DownloadEnvironment.ensure()
        val card = task.getCard()
        if (card != null) {
            val packageName = card.packageName
            // decodeBool gives false for a missing key, so a package with no flag counts as not
            // yet tracked.
            if (!downloadingEventMMKV.decodeBool(packageName)) {
                card.trackEvent("A61000") {
                    put("fromPageId", task.getFromPageId())
                    put("packageName", card.packageName)
                }
                downloadingEventMMKV.encode(card.packageName, true)
            }
        }
        updateProgress(
            task.getPackageName(),
            max(DownloadProgressStore.getProgress(task.getPackageName()).toInt(), getStatus(task.getPackageName()).second)
        )
        if (!GpPackageManager.isInitialized()) {
            // Another package already waits for GP. This task stays in runningQueue with started
            // still false, so promoteWaitingTasks, run by the init block's status 101 callback,
            // will start it later.
            if (!currentPackage.isNullOrEmpty()) {
                if (!TextUtils.equals(task.getPackageName(), currentPackage)) {
                    notifyWaiting(task.getPackageName())
                }
                return true
            }
            currentPackage = task.getPackageName()
            GpPackageManager.addCallback(object : GpPackageManager.GpDownloadCallback {
                override fun onStatus(code: Int, value: Long) {
                    if (code == 101) {
                        GpPackageManager.removeCallback(this)
                        downloadOffset = value
                        runTask(task)
                    }
                }
            })
            // The callback is registered in both cases; this check only avoids starting a second
            // initialization.
            if (!GpPackageManager.isInitializing()) {
                GpPackageManager.initialize()
            }
        } else {
            runTask(task)
        }
        return true
    }

    /**
     * Clears the four card stores but keeps the start-event flag, unlike removeFromAllStores.
     */
    fun removeFromStores(pkgName: String) {
        try {
            downloadErrMMKV.remove(pkgName)
            downloadingMMKV.remove(pkgName)
            downloadStopMMKV.remove(pkgName)
            downloadSuccessMMKV.remove(pkgName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on the default executor. Installed sandbox packages are added only where no status
     * exists, so live statuses win. Error entries and then paused entries overwrite any status, so
     * a package found in both stores ends up paused. Progress comes from each stored card, or is
     * -1 when the card is missing or fails to decode.
     */
    fun syncStatusFromStores() {
        BackgroundExecutor.getDefault().execute {
            SandboxEngine.getInstance().installedPackageNames.forEach {
                statusMap.putIfAbsent(it, DownloadStatus.STATUS_INSTALLED to -1)
            }
            downloadErrMMKV.allKeys()?.forEach { key ->
                statusMap[key] = DownloadStatus.STATUS_ERROR to (loadErrorCards()?.get(key)?.progress ?: -1)
            }
            downloadStopMMKV.allKeys()?.forEach { key ->
                statusMap[key] = DownloadStatus.STATUS_PAUSED to (loadStoppedCards()?.get(key)?.progress ?: -1)
            }
        }
    }

    /**
     * Accepts only AppDownloadTask and picks a path from outputPath. A ".../a.apk" file path is
     * handled inline on the current thread, while a directory or any other name, such as
     * ".../a.xapk", goes to an IO coroutine. Failures inside the coroutine reach the handler and
     * become notifyDownloadFailed; the try blocks catch only failures to launch the coroutine.
     */
    internal fun dispatchTask(task: DownloadManager2.DownloadTask) {
        if (task !is AppDownloadTask) return
        if (!task.outputPath.endsWith(".apk") && !FileUtils.isDir(task.outputPath)) {
            try {
                GlobalScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
                    notifyDownloadFailed(task.card.packageName, throwable.message ?: "")
                }) {
                    onApkDownloaded(task)
                }
            } catch (e: Exception) {
                val message = e.message
                // The position value tells this report apart from the ones sent by onError2, which
                // use 4 and 5.
                val errorInfo = "position = 7\nThrowable msg = $message\nthrowable.printStackTrace() = ${e.stackTraceToString()}"
                trackEvent("A22120") {
                    put("url", task.url)
                    put("errorInfo", errorInfo)
                }
                trackEvent("A61002") {
                    put("url", task.url)
                    put("errorMessage", e.message.toString())
                }
                notifyDownloadFailed(task.card.packageName, e.message ?: "")
            }
            return
        }
        if (FileUtils.isDir(task.outputPath)) {
            try {
                GlobalScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
                    notifyDownloadFailed(task.card.packageName, throwable.message ?: "")
                }) {
                    onApkDownloaded(task)
                }
            } catch (e: Exception) {
                notifyDownloadFailed(task.card.packageName, e.message ?: "")
                return
            }
        } else {
            onApkDownloaded(task)
        }
    }

    /**
     * Leaves the error store as the only one holding the card, and clears the start-event flag so
     * the next start is tracked again.
     */
    fun saveErrorCard(card: BasicAppInfoCard) {
        try {
            downloadingMMKV.remove(card.packageName)
            downloadStopMMKV.remove(card.packageName)
            downloadSuccessMMKV.remove(card.packageName)
            downloadErrMMKV.encode(card.packageName, GsonUtils.toJson(card))
            downloadingEventMMKV.remove(card.packageName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun removeCallback(downloadCallback: DownloadCallback) {
        downloadCallbacks.remove(downloadCallback)
    }

    /**
     * Keeps the start-event flag, so resuming the package does not track the start event a second
     * time.
     */
    fun saveDownloadingCard(card: BasicAppInfoCard) {
        try {
            downloadErrMMKV.remove(card.packageName)
            downloadStopMMKV.remove(card.packageName)
            downloadSuccessMMKV.remove(card.packageName)
            downloadingMMKV.encode(card.packageName, GsonUtils.toJson(card))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only sets the status; no callbacks fire.
     */
    fun markInstalled(pkgName: String) {
        statusMap[pkgName] = DownloadStatus.STATUS_INSTALLED to -1
    }

    /**
     * Removes only the downloading entry, so any error or success entry for the package stays.
     */
    fun saveStoppedCard(card: BasicAppInfoCard) {
        try {
            downloadingMMKV.remove(card.packageName)
            downloadStopMMKV.encode(card.packageName, GsonUtils.toJson(card))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun cacheAppInfo(appInfo: BasicAppInfoCard) {
        appInfoCache[appInfo.packageName] = appInfo
    }

    /**
     * Leaves the success store as the only one holding the card, and clears the start-event flag.
     */
    fun saveSuccessCard(card: BasicAppInfoCard) {
        try {
            downloadErrMMKV.remove(card.packageName)
            downloadingMMKV.remove(card.packageName)
            downloadStopMMKV.remove(card.packageName)
            downloadSuccessMMKV.encode(card.packageName, GsonUtils.toJson(card))
            downloadingEventMMKV.remove(card.packageName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * notifyWaiting calls this, so a queued package has nothing saved and is absent from every
     * store after a restart.
     */
    fun removeFromAllStores(destPkg: String) {
        try {
            downloadErrMMKV.remove(destPkg)
            downloadingMMKV.remove(destPkg)
            downloadStopMMKV.remove(destPkg)
            downloadSuccessMMKV.remove(destPkg)
            downloadingEventMMKV.remove(destPkg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Leaves the error and downloading entries in place; onInstallSuccess uses this.
     */
    fun removeStoreEntries(pkg: String) {
        try {
            downloadStopMMKV.remove(pkg)
            downloadSuccessMMKV.remove(pkg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only sets the status; no callbacks fire.
     */
    fun setStatusIdle(pkgName: String) {
        statusMap[pkgName] = DownloadStatus.STATUS_IDLE to -1
    }

    /**
     * On the IO executor. A package already marked updating or installed stays installed, and any
     * other package becomes installed or idle depending on the sandbox check. onChecked fires
     * afterwards in every case.
     */
    fun refreshStatusAsync(pkgName: String) {
        BackgroundExecutor.getIo().execute {
            val status = getStatus(pkgName)
            if (status.first != DownloadStatus.STATUS_UPDATING && status.first != DownloadStatus.STATUS_INSTALLED) {
                if (SandboxEngine.getInstance().isPackageInstalled(pkgName)) {
                    statusMap[pkgName] = DownloadStatus.STATUS_INSTALLED to -1
                } else {
                    statusMap[pkgName] = DownloadStatus.STATUS_IDLE to -1
                }
            } else {
                statusMap[pkgName] = DownloadStatus.STATUS_INSTALLED to -1
            }
            downloadCallbacks.forEach { it.onChecked(pkgName) }
        }
    }

    /**
     * Reports through onDownloading, so receivers must read statusMap to see that the package is
     * paused.
     */
    fun notifyPausedAsync(pkgName: String, progress: Int) {
        BackgroundExecutor.getIo().execute {
            statusMap[pkgName] = DownloadStatus.STATUS_PAUSED to progress
            downloadCallbacks.forEach { it.onDownloading(pkgName) }
        }
    }

    /**
     * Clearing currentPackage frees the GP wait slot for the next startTask, and resetting the
     * offset keeps the next package from inheriting it.
     */
    override fun onCompleted2(task: DownloadManager2.DownloadTask) {
        task.trackEvent("A61001") { }
        // The downloader's progress news never carries the last bytes (nor any for a package that comes in one read);
        // a finished download leaves no percent for the app's next download to go on from.
        if (task is AppDownloadTask) {
            updateProgress(task.card.packageName, 100)
            DownloadProgressStore.setProgress(task.card.packageName, 0f)
            if (TextUtils.equals(task.card.packageName, currentPackage)) {
                currentPackage = null
                downloadOffset = 0L
            }
        }
        dispatchTask(task)
    }

    /**
     * A Fetch-based card has the group of its first request cancelled. Any other card has its URL
     * task paused in DownloadManager2, using an AppDownloadTask built only to work out that URL.
     * The task then leaves runningQueue, which promotes a waiting task, and removeTask clears the
     * stores and refreshes the status even when no task was found.
     */
    fun cancelTask(basicAppInfoCard: BasicAppInfoCard) {
        val task = findTaskByPackage(basicAppInfoCard.packageName)
        if (task != null) {
            val card = task.getCard()
            if (card != null) {
                val request = card.request
                if (!request.isNullOrEmpty()) {
                    DownloadManager.fetch.cancelGroup(request[0].groupId)
                } else {
                    DownloadManager2.pauseTask(AppDownloadTask(basicAppInfoCard, mDownloadPage = task.getFromPageId()).url)
                }
            }
        }
        if (task != null) {
            removeFromQueue(runningQueue, task)
        }
        removeTask(basicAppInfoCard.packageName)
    }

    /**
     * Stops the task the same way cancelTask does, but keeps it in the stopped store.
     * removeFromQueue promotes a waiting task before setTaskProgress records the pause with the
     * card's own progress value.
     */
    fun pauseTask(basicAppInfoCard: BasicAppInfoCard) {
        val task = findTaskByPackage(basicAppInfoCard.packageName)
        if (task != null) {
            val card = task.getCard()
            if (card != null) {
                val request = card.request
                if (!request.isNullOrEmpty()) {
                    DownloadManager.fetch.pauseGroup(request[0].groupId)
                } else {
                    DownloadManager2.pauseTask(AppDownloadTask(basicAppInfoCard, mDownloadPage = task.getFromPageId()).url)
                }
            }
        }
        if (task != null) {
            removeFromQueue(runningQueue, task)
        }
        setTaskProgress(basicAppInfoCard, basicAppInfoCard.progress)
    }

    /**
     * A manual close cancels the timers and reports the failure without a toast or an error entry,
     * leaving the status idle. notifyDownloadFailed already removes the task and promotes, and the
     * direct removal here does not promote. Any other error clears currentPackage but not
     * downloadOffset, counts the failure on the card, tracks both events, and reports the failure.
     */
    override fun onError2(task: DownloadManager2.DownloadTask, e: Throwable) {
        if (task !is AppDownloadTask) return
        if (e.message == "Close_download_manually") {
            countDownTimerPrimary?.cancel()
            countDownTimer?.cancel()
            val message = e.message
            val errorInfo = "position = 4\nThrowable msg = $message\nthrowable.printStackTrace() = ${e.stackTraceToString()}"
            trackEvent("A22120") {
                put("url", task.url)
                put("errorInfo", errorInfo)
            }
            notifyDownloadFailed(task.card.packageName, e.message ?: "")
            findTaskByPackage(task.card.packageName)?.let { current ->
                synchronized(runningQueue) {
                    if (!runningQueue.remove(current)) return
                }
            }
            return
        }
        if (TextUtils.equals(task.card.packageName, currentPackage)) {
            currentPackage = null
        }
        task.card.downloadFailTimes++
        LogUtils.d("Throwable msg=" + e.message + task.card.packageName + "\u5931\u8d25\u6b21\u6570" + task.card.downloadFailTimes + "url=" + task.url)
        val message = e.message
        val errorInfo = "position = 5\nThrowable msg = $message\nthrowable.printStackTrace() = ${e.stackTraceToString()}"
        trackEvent("A22120") {
            put("url", task.url)
            put("errorInfo", errorInfo)
        }
        trackEvent("A61002") {
            put("url", task.url)
            put("errorMessage", e.message.toString())
        }
        val pkg = task.card.packageName
        notifyDownloadFailed(pkg, e.message ?: "")
        findTaskByPackage(pkg)?.let { removeFromQueue(runningQueue, it) }
    }

    /**
     * Refreshes the status asynchronously, clears the four card stores while keeping the start
     * flag, and drops the task from whichever queue holds it. Unlike removeFromQueue, it does not
     * promote waiting tasks.
     */
    fun removeTask(packageName: String) {
        refreshStatusAsync(packageName)
        val task = findTaskByPackage(packageName)
        try {
            removeFromStores(packageName)
            synchronized(runningQueue) {
                if (runningQueue.isNotEmpty()) {
                    runningQueue.remove(task)
                }
                if (waitingQueue.isNotEmpty()) {
                    waitingQueue.remove(task)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the paused status synchronously, so a getStatus call right after sees it.
     * notifyPausedAsync then writes the same pair again and notifies. Like removeTask, it removes
     * the task without promoting another.
     */
    fun setTaskProgress(card: BasicAppInfoCard, progress: Int) {
        statusMap[card.packageName] = DownloadStatus.STATUS_PAUSED to progress
        notifyPausedAsync(card.packageName, progress)
        saveStoppedCard(card)
        val task = findTaskByPackage(card.packageName)
        try {
            synchronized(runningQueue) {
                if (runningQueue.isNotEmpty()) {
                    runningQueue.remove(task)
                }
                if (waitingQueue.isNotEmpty()) {
                    waitingQueue.remove(task)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears the stopped and success entries, then sets the installed status and fires onReset on
     * the IO executor.
     */
    internal fun onInstallSuccess(pkgName: String) {
        removeStoreEntries(pkgName)
        BackgroundExecutor.getIo().execute {
            statusMap[pkgName] = DownloadStatus.STATUS_INSTALLED to -1
            downloadCallbacks.forEach { it.onReset(pkgName) }
        }
    }

    /**
     * Sets the idle status only when the uninstall reports success.
     */
    fun tryUninstallPackage(pkgName: String): Boolean {
        val success = PackageManagerUtils.uninstallPackage(pkgName)
        if (success) {
            setStatusIdle(pkgName)
        }
        return success
    }

    /**
     * Converts bytes to a percent, using the card's apkFileSize when total is 0. Example without
     * an offset: 30 of 60 gives 50. For currentPackage with offset 20, downloaded 10 and total 60,
     * the result is 30*100/80 = 37 after integer division.
     */
    override fun onProgress2(task: DownloadManager2.DownloadTask, downloaded: Long, total: Long) {
        if (task is AppDownloadTask) {
            val packageName = task.card.packageName
            val oldProgress = getStatus(packageName).second
            // The package that waited for the GP environment also counts the offset reported for it
            val progress = if (TextUtils.equals(currentPackage, packageName)) {
                (downloaded + downloadOffset) * 100 / (downloadOffset + (if (total == 0L) task.card.apkFileSize else total))
            } else {
                downloaded * 100 / (if (total == 0L) task.card.apkFileSize else total)
            }.toInt()

            // Progress only goes up here, so a report with fewer bytes never moves the bar back;
            // onCompleted2 sets 100 directly.
            if (progress > oldProgress) {
                updateProgress(packageName, progress)
            }
        }
    }

    fun startDownload(
        basicAppInfoCard: BasicAppInfoCard,
        activity: AppCompatActivity?,
        fromPageId: String,
        buttonOnClickListener: UpdateItemAppPopup.DismissListener? = null
    ): Boolean = enqueueDownload(basicAppInfoCard, activity, fromPageId, buttonOnClickListener)

    /**
     * Tracks one of two events, chosen by appStatus. Cards with minSupportedAppVersion at most
     * 18350 are queued, and all others only set popupShown the first time. A new package runs if
     * runningQueue is under the limit and waits otherwise. A package already waiting is reported
     * as waiting again, and one already running is left alone. It always returns false.
     */
    fun enqueueDownload(
        basicAppInfoCard: BasicAppInfoCard,
        activity: AppCompatActivity?,
        fromPageId: String,
        buttonOnClickListener: UpdateItemAppPopup.DismissListener? = null
    ): Boolean {
        if (basicAppInfoCard.appStatus != 3 && basicAppInfoCard.appStatus != 5) {
            basicAppInfoCard.trackEvent("A24010") { put("fromPageId", fromPageId) }
        } else {
            basicAppInfoCard.trackEvent("A24030") { put("fromPageId", fromPageId) }
        }
        if (activity != null) {
            ThreadUtils.runOnUiThread {
            }
        }
        if (basicAppInfoCard.minSupportedAppVersion <= 18350L) {
            val toStart = ArrayList<DownloadTask>()
            synchronized(runningQueue) {
                val existingTask = findTaskByPackage(basicAppInfoCard.packageName)
                if (existingTask == null) {
                    val task = DownloadTask(basicAppInfoCard, this, fromPageId)
                    // Example: GP is not initialized and one task is running, so the new task
                    // waits even though maxConcurrent is 3.
                    val limit = if (!GpPackageManager.isInitialized()) 1 else maxConcurrent
                    if (runningQueue.size >= limit) {
                        waitingQueue.addLast(task)
                        notifyWaiting(basicAppInfoCard.packageName)
                    } else {
                        try {
                            saveDownloadingCard(basicAppInfoCard)
                            runningQueue.addLast(task)
                            // Also collects earlier running tasks that never started, so they
                            // start along with the new one once the lock is released.
                            for (running in runningQueue.toList()) {
                                if (!running.isStarted()) {
                                    toStart.add(running)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else if (waitingQueue.contains(existingTask)) {
                    notifyWaiting(basicAppInfoCard.packageName)
                }
            }
            try {
                for (running in toStart) {
                    startTask(running)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }
        if (!popupShown) {
            popupShown = true
            if (activity != null) {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                }
            }
        }
        return false
    }

    /**
     * Marks the task started first, so promoteWaitingTasks and enqueueDownload will not collect it
     * again, even when the card is null and the method returns early. For Fetch cards it queries
     * the group of the first request: an empty group enqueues every request, and an existing one
     * is resumed. If the query throws, the group is deleted and enqueued again.
     */
    internal fun runTask(task: DownloadTask) {
        task.setStarted(true)
        val card = task.getCard() ?: return
        val request = card.request
        if (!request.isNullOrEmpty()) {
            val groupId = request[0].groupId
            val packageName = card.packageName
            // The listener ignores downloads from other groups, so each started Fetch task reports
            // only its own progress and errors.
            registerFetchListener(object : AbstractFetchListener() {
                override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
                    if (download.group == groupId) {
                        updateProgress(packageName, download.progress)
                    }
                }

                override fun onError(download: Download, error: com.tonyodev.fetch2.Error, throwable: Throwable?) {
                    if (download.group == groupId) {
                        notifyDownloadFailed(packageName, throwable?.message ?: error.name)
                    }
                }
            })
            try {
                DownloadManager.fetch.getDownloadsInGroup(card.request!![0].groupId, object : Func<List<Download>> {
                    override fun call(result: List<Download>) {
                        val requests = card.request ?: return
                        if (result.isEmpty()) {
                            DownloadManager.fetch.enqueue(requests) { }
                        } else {
                            DownloadManager.fetch.resumeGroup(requests[0].groupId)
                        }
                    }
                })
            } catch (e: Exception) {
                DownloadManager.fetch.deleteGroup(card.request!![0].groupId)
                DownloadManager.fetch.enqueue(card.request!!) { }
            }
            return
        }
        // DownloadManager2 path: an existing task for the same URL is left running, and an
        // original app's old output file is deleted so that a stale file is not reused.
        val appDownloadTask = AppDownloadTask(card, mDownloadPage = task.getFromPageId())
        if (DownloadManager2.isTaskPresent(appDownloadTask.url)) {
            return
        }
        if (card.isOriginalApp == true) {
            try {
                FileUtils.delete(appDownloadTask.outputPath)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        LogUtils.d(
            "packageName  " + card.packageName +
                " appDownloadTask.ur " + appDownloadTask.url +
                "  downloadUrl " + card.downloadUrl + " hwDownloadUrl " + card.hwDownloadUrl
        )
        // An empty URL goes through the normal error path: the failure is counted, the error card
        // is saved, and the task is removed so the next one is promoted.
        if (TextUtils.isEmpty(appDownloadTask.url)) {
            onError2(appDownloadTask, IllegalArgumentException("the download url is empty"))
            return
        }
        DownloadManager2.enqueue(appDownloadTask, this)
    }

    /**
     * Except on a manual close it shows a toast, records the error and saves the error card; a
     * manual close ends idle instead. The status keeps its last progress, is written
     * asynchronously, and listeners get onDownloadFailed. Store and queue changes happen on the
     * caller's thread, and removing the task promotes the next one.
     */
    internal fun notifyDownloadFailed(pkgName: String, errorMessage: String) {
        if (errorMessage != "Close_download_manually") {
            showToast("\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc")
        }
        BackgroundExecutor.getIo().execute {
            statusMap[pkgName] = DownloadStatus.STATUS_ERROR to getStatus(pkgName).second
            if (errorMessage == "Close_download_manually") {
                statusMap[pkgName] = DownloadStatus.STATUS_IDLE to getStatus(pkgName).second
            }
            downloadCallbacks.forEach { it.onDownloadFailed(pkgName, errorMessage) }
        }
        findTaskByPackage(pkgName)?.let { task ->
            try {
                if (errorMessage != "Close_download_manually") {
                    task.getCard()?.let { saveErrorCard(it) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            removeFromQueue(runningQueue, task)
        }
    }

    /**
     * The progress store is written synchronously. The status becomes STATUS_UPDATING when the
     * sandbox already has the package installed, or STATUS_DOWNLOADING otherwise, and listeners
     * get onStatusUpdated on the IO thread.
     */
    internal fun updateProgress(pkgName: String, progress: Int) {
        DownloadProgressStore.setProgress(pkgName, progress.toFloat())
        BackgroundExecutor.getIo().execute {
            if (SandboxEngine.getInstance().isPackageInstalled(pkgName)) {
                statusMap[pkgName] = DownloadStatus.STATUS_UPDATING to progress
            } else {
                statusMap[pkgName] = DownloadStatus.STATUS_DOWNLOADING to progress
            }
            downloadCallbacks.forEach { it.onStatusUpdated(pkgName, progress) }
        }
    }

    /**
     * Clears every store, including the start flag, and sets the queued status with progress 0.
     */
    fun notifyWaiting(pkgName: String) {
        removeFromAllStores(pkgName)
        BackgroundExecutor.getIo().execute {
            statusMap[pkgName] = DownloadStatus.STATUS_QUEUED to 0
            downloadCallbacks.forEach { it.onWaiting(pkgName) }
        }
    }

    /**
     * Searches running tasks first, then waiting ones. enqueueDownload adds a package only when
     * this finds nothing, so each package holds at most one task. An empty name returns null.
     */
    internal fun findTaskByPackage(pkgName: String): DownloadTask? {
        if (TextUtils.isEmpty(pkgName)) return null
        synchronized(runningQueue) {
            runningQueue.find { it.getPackageName() == pkgName }?.let { return it }
            waitingQueue.find { it.getPackageName() == pkgName }?.let { return it }
        }
        return null
    }

    /**
     * Locks the queue passed in, which is runningQueue in every call here and so the shared lock.
     * It promotes only when an item was actually removed, and does so after the lock is released.
     */
    internal fun <T> removeFromQueue(queue: ArrayDeque<T>, item: T) {
        synchronized(queue) {
            if (!queue.remove(item)) return
        }
        promoteWaitingTasks()
    }

    /**
     * Returns a copy with running tasks first and waiting tasks after.
     */
    fun getAllTasks(): List<DownloadTask> {
        synchronized(runningQueue) {
            val all = runningQueue.toMutableList()
            all.addAll(waitingQueue)
            return all
        }
    }

    /**
     * Same decoding as loadSuccessCards, run over the error store; syncStatusFromStores reads
     * progress from these cards.
     */
    fun loadErrorCards(): MutableMap<String, BasicAppInfoCard>? {
        return try {
            val map = mutableMapOf<String, BasicAppInfoCard>()
            downloadErrMMKV.allKeys()?.toMutableList()?.forEach { key ->
                val json = downloadErrMMKV.decodeString(key, null)
                if (!TextUtils.isEmpty(json)) {
                    map[key] = GsonUtils.fromJson(json, BasicAppInfoCard::class.java)
                }
            }
            map
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Same decoding, run over the stopped store.
     */
    fun loadStoppedCards(): MutableMap<String, BasicAppInfoCard>? {
        return try {
            val map = mutableMapOf<String, BasicAppInfoCard>()
            downloadStopMMKV.allKeys()?.toMutableList()?.forEach { key ->
                val json = downloadStopMMKV.decodeString(key, null)
                if (!TextUtils.isEmpty(json)) {
                    map[key] = GsonUtils.fromJson(json, BasicAppInfoCard::class.java)
                }
            }
            map
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Same decoding, run over the downloading store.
     */
    fun loadDownloadingCards(): MutableMap<String, BasicAppInfoCard>? {
        return try {
            val map = mutableMapOf<String, BasicAppInfoCard>()
            downloadingMMKV.allKeys()?.toMutableList()?.forEach { key ->
                val json = downloadingMMKV.decodeString(key, null)
                if (!TextUtils.isEmpty(json)) {
                    map[key] = GsonUtils.fromJson(json, BasicAppInfoCard::class.java)
                }
            }
            map
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * One queued download. packageName is copied from the card at construction, and setCard does
     * not change it. runTask sets started, and promoteWaitingTasks and enqueueDownload read it to
     * find tasks that still need starting.
     */
    class DownloadTask(
        appInfoCard: BasicAppInfoCard,
        callback: DownloadManager2.TaskListener,
        fromPageId: String
    ) {
        // Readable as properties too; the accessors below keep their function form.
        var callback: DownloadManager2.TaskListener? = callback
            @JvmName("callbackValue") get
            @JvmName("callbackAssign") set
        var packageName: String = ""
            @JvmName("packageNameValue") get
            @JvmName("packageNameAssign") set
        var card: BasicAppInfoCard? = appInfoCard
            @JvmName("cardValue") get
            @JvmName("cardAssign") set
        var fromPageId: String = fromPageId
            @JvmName("fromPageIdValue") get
            @JvmName("fromPageIdAssign") set
        var fileSize: Long = appInfoCard.apkFileSize
            @JvmName("fileSizeValue") get
            @JvmName("fileSizeAssign") set
        var priority: Int = 0
            @JvmName("priorityValue") get
            @JvmName("priorityAssign") set
        var started: Boolean = false
            @JvmName("startedValue") get
            @JvmName("startedAssign") set

        init {
            packageName = appInfoCard.packageName
        }

        fun getFileSize(): Long{ return fileSize }


        fun getCard(): BasicAppInfoCard?{ return card }


        fun getCallback(): DownloadManager2.TaskListener?{ return callback }


        fun getFromPageId(): String{ return fromPageId }


        fun getPriority(): Int{ return priority }


        fun getPackageName(): String{ return packageName }


        fun isStarted(): Boolean{ return started }


        fun setFileSize(fileSize: Long){ this.fileSize = fileSize }


        fun setCard(card: BasicAppInfoCard?){ this.card = card }


        fun setCallback(callback: DownloadManager2.TaskListener?){ this.callback = callback }


        fun setFromPageId(fromPageId: String){ this.fromPageId = fromPageId }


        fun setStarted(started: Boolean){ this.started = started }


        fun setPriority(priority: Int){ this.priority = priority }


        fun setPackageName(packageName: String){ this.packageName = packageName }

    }

    /**
     * All methods default to no-ops and are called on a BackgroundExecutor IO thread.
     * onStatusUpdated, onWaiting, onDownloadFailed, onError, onStopped, onReset, onChecked and
     * onDownloading come from updateProgress, notifyWaiting, notifyDownloadFailed,
     * notifyInstallFailed, notifyDownloadSuccess, onInstallSuccess, refreshStatusAsync and
     * notifyPausedAsync respectively.
     */
    interface DownloadCallback {
        fun onDownloading(pkgName: String) {}
        fun onStatusUpdated(pkgName: String, progress: Int) {}
        fun onError(pkgName: String, errorMessage: String) {}
        fun onChecked(pkgName: String) {}
        fun onWaiting(pkgName: String) {}
        fun onReset(pkgName: String) {}
        fun onDownloadFailed(pkgName: String, errorMessage: String) {}
        fun onStopped(pkgName: String) {}
    }

    interface DownloadCallbackListener {
        fun onChanged()
    }

    /**
     * These codes form the first half of each statusMap pair; 0 matches the default that getStatus
     * returns.
     */
    interface DownloadStatus {
        companion object {
            const val STATUS_IDLE: Int = 0
            const val STATUS_QUEUED: Int = 1
            const val STATUS_DOWNLOADING: Int = 2
            const val STATUS_ERROR: Int = 3
            const val STATUS_SUCCESS: Int = 4
            const val STATUS_FAILED: Int = 5
            const val STATUS_INSTALLED: Int = 6
            const val STATUS_UPDATING: Int = 7
            const val STATUS_PAUSED: Int = 8
        }
    }
}
