/*
 * Keeps a server-supplied list of Google app packages installed in the sandbox by downloading and
 * installing whatever is missing or at a different version. init and fetchAppList load the list
 * from the MMKV cache or the server, and checkAndUpgradeApps and downloadMissingApps queue
 * downloads that report back through the TaskListener methods. Listed apps go into downloadQueue
 * and the Play Store into vendingQueue. Membership in vendingQueue decides which flow a finished
 * or failed task belongs to, and each queue is installed as one batch once all of its tasks
 * finish. The downloading and vendingDownloading flags stop a second run of either flow from
 * starting, and registered callbacks receive status codes and overall progress.
 */
package com.easy.abroad.manager

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.helper.DownloadManager2
import com.easy.abroad.helper.DownloadManager2.DownloadTask
import com.easy.abroad.helper.DownloadManager2.TaskListener
import com.easy.abroad.helper.GmsInstaller
import com.easy.abroad.helper.GpDownloadTask
import com.easy.abroad.helper.PackageManagerUtils
import com.easy.abroad.helper.PackageManagerUtils.PackageInstallInfo
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.model.GpAppCard
import com.easy.abroad.utils.JsonUtils
import com.easy.abroad.utils.MainThreadChecker
import com.easy.abroad.utils.concurrent.BackgroundExecutor
import com.easy.abroad.utils.getVersionCodeLong
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.SandboxEngine
import com.calvitia.sdk.SandboxService
import com.calvitia.sdk.utils.io.FileUtils
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Registers itself as the listener for every task it enqueues, so all download results for both
 * queues arrive in onCompleted2, onError2 and onProgress2.
 */
object GpPackageManager : TaskListener {

    private const val TAG = "OOC-GpPkgManager"

    /**
     * Codes are sent through GpDownloadCallback.onStatus. Negative values are failures, and 0 to
     * 100 is also the range of progress percents, so CODE_ALL_DONE has the same value as a 100
     * percent progress report.
     */
    const val CODE_INSTALL_ERROR = -3
    const val CODE_DOWNLOAD_ERROR = -2
    const val CODE_IDLE = 0
    const val CODE_STARTED = 1
    const val CODE_STOPPED = 2
    /**
     * Initial value of lastProgress, below any real percent, so the first computed percent (even
     * 0) is always forwarded.
     */
    const val PROGRESS_UNSET = -1
    const val CODE_ALL_DONE = 100
    const val CODE_INSTALL_SUCCESS = 101

    /**
     * Set true when a cached list is loaded, when a server fetch succeeds, or when init takes the
     * auto-upgrade branch.
     */
    private var initialized: Boolean = false
    /**
     * Stored by reference in setAppCards and later filtered in place with removeIf, so the
     * caller's list changes too.
     */
    private var appCards: MutableList<GpAppCard> = ArrayList()
    /**
     * Taken from the list before the GMS and Play Store entries are removed. When it is null,
     * downloadVendingApp does nothing.
     */
    private var vendingCard: GpAppCard? = null

    private var downloading = false
    private var vendingDownloading = false
    /**
     * Latches the first true result of areAllAppsInstalled. No shown code sets it back to false,
     * so later checks skip the sandbox.
     */
    private var appsChecked = false

    /**
     * Copy-on-write, so the forEach calls made from download threads are unaffected by addCallback
     * and removeCallback running at the same time.
     */
    private val callbacks = CopyOnWriteArrayList<GpDownloadCallback>()
    /**
     * Both queues are only read or changed inside synchronized blocks on the queue itself, because
     * download callbacks arrive on other threads.
     */
    private val downloadQueue = ArrayList<GpDownloadTask>()
    private val vendingQueue = ArrayList<GpDownloadTask>()

    /**
     * Asserts it is off the main thread because it reads MMKV, queries the sandbox and may block
     * on network and installs. A cached list makes the manager usable before the server answers.
     */
    suspend fun init(): Boolean {
        MainThreadChecker.assertNotMainThread()
        val cache = MMKV.defaultMMKV().decodeString("gp_app_list_cache")
        if (!TextUtils.isEmpty(cache)) {
            setAppCards(JsonUtils.fromJsonList(cache, GpAppCard::class.java).filterNotNull().toMutableList())
            vendingCard = appCards.find { it.packageName == "com.android.vending" }
            initialized = true
        }
        // With the auto-download flag unset, the normal path is a plain fetch. With it set, the
        // fetch still runs only when both GMS and the Play Store are already installed.
        if (!MMKV.mmkvWithID("mark").decodeBool("should_auto_download_2_light_house", false)) {
            fetchAppList()
        } else {
            val hasGms = SandboxEngine.getInstance().isPackageInstalled("com.google.android.gms")
            val hasVending =
                SandboxEngine.getInstance().isPackageInstalled("com.android.vending")
            if (hasGms && hasVending) {
                fetchAppList()
            } else {
                // The flag is cleared before scheduleUpgrade, whose zero delay runs the staging
                // and downloads synchronously on this thread.
                MMKV.mmkvWithID("mark")
                    .encode("should_auto_download_2_light_house", false)
                scheduleUpgrade()
            }
            Log.i(
                TAG,
                "init: start auto upgrade to light house: $hasGms ; $hasVending"
            )
            initialized = true
        }
        Log.i(TAG, "init: $initialized")
        // False only when there was no cache, the flag was unset and fetchAppList failed or
        // returned no data.
        return initialized
    }

    fun isInitialized(): Boolean {
        return initialized
    }

    /**
     * Volatile because the IO coroutine writes it while other threads poll isInitializing.
     */
    @Volatile
    private var initializing = false

    fun isInitializing(): Boolean = initializing

    /**
     * Runs init() in the background. Callbacks get CODE_INSTALL_SUCCESS at once when the listed
     * apps are already installed, otherwise after the missing ones are downloaded and installed.
     */
    fun initialize() {
        initializing = true
        // Runs on the IO dispatcher, which satisfies the off-main-thread assertion in init.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                init()
                // all() is true for an empty list, so with no cards success is reported straight
                // away.
                if (appCards.all { SandboxEngine.getInstance().isPackageInstalled(it.packageName) }) {
                    callbacks.forEach { it.onStatus(CODE_INSTALL_SUCCESS, 0) }
                } else {
                    downloadMissingAppsIfIdle()
                }
            } finally {
                // Cleared in finally, so an exception from init cannot leave the flag stuck at
                // true.
                initializing = false
            }
        }
    }

    /** Google Play can be opened in the sandbox: the list is loaded, nothing downloads and the Play Store is installed. */
    fun isGooglePlayReady(): Boolean =
        initialized && !downloading && SandboxEngine.getInstance().isPackageInstalled("com.android.vending")

    fun downloadVendingApp() {
        Log.d(TAG, "downloadVendingIfNeed() called")
        // vendingDownloading keeps a second call from queueing a duplicate task while one Play
        // Store download is running.
        if (!vendingDownloading && !SandboxEngine.getInstance().isPackageInstalled("com.android.vending")) {
            val card = vendingCard
            if (card != null) {
                vendingDownloading = true
                val task = GpDownloadTask(card)
                synchronized(vendingQueue) {
                    // The task joins vendingQueue before DownloadManager2 sees it, so even an
                    // instant completion is classified as a Play Store download in onCompleted2.
                    vendingQueue.add(task)
                }
                DownloadManager2.enqueue(task, this)
            }
        }
    }

    fun isCacheEmpty(): Boolean =
        TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("gp_app_list_cache"))

    fun isDownloading(): Boolean {
        return downloading
    }

    fun areAllAppsInstalled(): Boolean {
        // Once true, this always returns true without querying the sandbox again.
        if (appsChecked) {
            return true
        }
        try {
            for (card in appCards) {
                if (!SandboxEngine.getInstance().isPackageInstalled(card.packageName)) {
                    return false
                }
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
        appsChecked = true
        return true
    }

    /**
     * Second half of the data carry-over: copies the files that prepareLighthouseUpgrade or
     * backupAndUninstallGoogle staged in lh_temp into the GMS data directory, keeping their old_
     * names. Called from onCompleted2 after the matching GMS version is installed.
     */
    private fun migrateToLighthouse() {
        try {
            val lighthouseDir =
                SandboxEngine.getInstance().getPackageDir(
                    "com.google.android.gms",
                    SandboxService.DATA_DIR
                )
            val tempDir = File(com.calvitia.sdk.context.AppContext.getApplicationContext().cacheDir, "lh_temp")
            Log.i(TAG, "migrateToLighthouseData: tempDir.exists() -> " + tempDir.exists())
            Log.i(TAG, "migrateToLighthouseData: lighthouseDir -> " + lighthouseDir.canonicalPath)
            // Without staged files nothing happens. The temp directory is deleted only after all
            // three copies return, so a copy that throws leaves it for a later attempt.
            if (tempDir.exists()) {
                val gsServiceDb = File(tempDir, "old_gservices.db")
                val checkin = File(tempDir, "old_Checkin.xml")
                val checkinService = File(tempDir, "old_CheckinService.xml")

                val newGsServiceDb = File(lighthouseDir, "databases/old_gservices.db")
                val newCheckin = File(lighthouseDir, "shared_prefs/old_Checkin.xml")
                val newCheckinService = File(lighthouseDir, "shared_prefs/old_CheckinService.xml")

                Log.i(
                    TAG,
                    "migrateToLighthouseData: gsServiceDb.length() -> " + gsServiceDb.length()
                )
                Log.i(TAG, "migrateToLighthouseData: checkin.length() -> " + checkin.length())
                Log.i(
                    TAG,
                    "migrateToLighthouseData: checkinService.length() -> " + checkinService.length()
                )
                FileUtils.copyFile(gsServiceDb, newGsServiceDb)
                FileUtils.copyFile(checkin, newCheckin)
                FileUtils.copyFile(checkinService, newCheckinService)
                Log.i(
                    TAG,
                    "migrateToLighthouseData: newGsServiceDb.length() -> " + newGsServiceDb.length()
                )
                Log.i(
                    TAG,
                    "migrateToLighthouseData: newCheckin.length() -> " + newCheckin.length()
                )
                Log.i(
                    TAG,
                    "migrateToLighthouseData: newCheckinService.length() -> " + newCheckinService.length()
                )
                FileUtils.deleteDir(tempDir)
            }
        } catch (e: Exception) {
            Log.e(TAG, "migrateToLighthouseData: ", e)
        }
    }

    /**
     * A network exception returns silently, leaving the cached list and initialized unchanged. Any
     * later exception is swallowed too, so initialized is set only when every step succeeds.
     */
    private suspend fun fetchAppList() {
        val result = try {
            ApiFactory.getFileServiceInstance().getGpApps(Build.VERSION.SDK_INT)
        } catch (e: Exception) {
            return
        }
        try {
            if (result.isSucceed && result.data != null) {
                setAppCards(result.data!!)
                // The Play Store card is captured before the removeIf below drops it from the
                // list.
                vendingCard = appCards.find { it.packageName == "com.android.vending" }
                // GMS cards go to GmsInstaller as PkgSpec entries and are not downloaded through
                // this manager.
                GmsInstaller.setConfigList(appCards.filter { it.packageName == "com.google.android.gms" }
                    .map { GmsInstaller.PkgSpec(it.packageName, it.downloadUrl, it.versionCode, it.versionName) })
                appCards.removeIf { it.packageName == "com.google.android.gms" || it.packageName == "com.android.vending" }
                // The cache stores the list after GMS and the Play Store are removed.
                MMKV.defaultMMKV().encode("gp_app_list_cache", JsonUtils.toJson2(appCards))
                // Version mismatches are queued first. The Play Store download is started only
                // when nothing listed is missing.
                checkAndUpgradeApps()
                if (areAllAppsInstalled() && !SandboxEngine.getInstance().isPackageInstalled("com.android.vending")) {
                    downloadVendingApp()
                }
                initialized = true
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * First half of the data carry-over, done only when a GSF data directory exists. It stages
     * gservices.db and CheckinService.xml from GSF and Checkin.xml from GMS into lh_temp under
     * old_ names.
     */
    fun prepareLighthouseUpgrade() {
        try {
            val gsfDataDir =
                SandboxEngine.getInstance().getPackageDir(
                    "com.google.android.gsf",
                    SandboxService.DATA_DIR
                )
            Log.i(TAG, "prepareUpgradeLighthouse: gsfDataDir.exists() -> " + gsfDataDir.exists())
            // 存在旧版本，进行升级
            if (gsfDataDir.exists()) {
                Log.d(TAG, "prepare upgrade lighthouse -> " + gsfDataDir.absolutePath)
                val gmsDataDir =
                    SandboxEngine.getInstance().getPackageDir(
                        "com.google.android.gms",
                        SandboxService.DATA_DIR
                    )
                val tempDir = File(com.calvitia.sdk.context.AppContext.getApplicationContext().cacheDir, "lh_temp")
                if (!tempDir.exists()) {
                    // The staging directory is reused by backupAndUninstallGoogle and read and
                    // then deleted by migrateToLighthouse.
                    tempDir.mkdirs()
                }
                val gsfDb = File(gsfDataDir, "databases/gservices.db")
                val gsmCheckin = File(gmsDataDir, "shared_prefs/Checkin.xml")
                val gsfCheckinService = File(gsfDataDir, "shared_prefs/CheckinService.xml")
                Log.i(TAG, "prepareUpgradeLighthouse: " + gsfDb.canonicalPath + ", length -> " + gsfDb.length())
                Log.i(TAG, "prepareUpgradeLighthouse: " + gsmCheckin.canonicalPath + ", length -> " + gsmCheckin.length())
                Log.i(TAG, "prepareUpgradeLighthouse: " + gsfCheckinService.canonicalPath + ", length -> " + gsfCheckinService.length())

                val gsServiceDb = File(tempDir, "old_gservices.db")
                val checkin = File(tempDir, "old_Checkin.xml")
                val checkinservice = File(tempDir, "old_CheckinService.xml")

                // Each copy runs only if its source exists, so a partly populated data directory
                // still stages whatever is present.
                if (gsfDb.exists()) {
                    FileUtils.copyFile(
                        File(gsfDataDir, "databases/gservices.db"),
                        gsServiceDb
                    )
                    Log.i(TAG, "prepareUpgradeLighthouse: " + gsServiceDb.canonicalPath + ", length -> " + gsServiceDb.length())
                }
                if (gsmCheckin.exists()) {
                    FileUtils.copyFile(
                        File(gmsDataDir, "shared_prefs/Checkin.xml"),
                        checkin
                    )
                    Log.i(TAG, "prepareUpgradeLighthouse: " + checkin.canonicalPath + ", length -> " + checkin.length())
                }
                if (gsfCheckinService.exists()) {
                    FileUtils.copyFile(
                        File(gsfDataDir, "shared_prefs/CheckinService.xml"),
                        File(tempDir, "old_CheckinService.xml")
                    )
                    Log.i(TAG, "prepareUpgradeLighthouse: " + checkinservice.canonicalPath + ", length -> " + checkinservice.length())
                }

                // remove check install appid
                val packages = SandboxEngine.getInstance().getInstalledPackageNames()
                // Covers every installed sandbox package, not only the Google ones.
                for (pkg in packages) {
                    val pkgCache =
                        SandboxEngine.getInstance().getPackageDir(
                            pkg,
                            SandboxService.DATA_DIR
                        )
                    val appidSp =
                        File(pkgCache, "shared_prefs/com.google.android.gms.appid.xml")
                    val appidSp2 =
                        File(
                            pkgCache,
                            "no_backup/com.google.android.gms.appid-no-backup"
                        )
                    FileUtils.delete(appidSp)
                    FileUtils.delete(appidSp2)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "prepareUpgradeLighthouse: ", e)
        } finally {
            // Runs in finally, so these packages are stopped whether or not staging succeeded.
            SandboxEngine.getInstance().stopPackage("com.google.android.gsf")
            SandboxEngine.getInstance().stopPackage("com.google.android.gms")
            SandboxEngine.getInstance().stopPackage(com.calvitia.sdk.gms.NameFilter.SECONDARY[1])
        }
    }

    fun backupAndUninstallGoogle() {
        try {
            // When the key is absent the default is true, so the backup runs unless the key was
            // stored as false.
            val need = MMKV.defaultMMKV().getBoolean("need_upgrade_lighthouse", true)
            if (need) {
                val gsfDataDir =
                    SandboxEngine.getInstance().getPackageDir(
                        "com.google.android.gsf",
                        SandboxService.DATA_DIR
                    )
                // Unlike prepareLighthouseUpgrade, the three files are passed without existence
                // checks. o is called on gsf, gms and vending only after all three FileUtils.copyFile calls
                // return; any exception skips it.
                if (gsfDataDir.exists()) {
                    com.calvitia.sdk.logger.Logger.log("prepare upgrade lighthouse -> " + gsfDataDir.absolutePath)
                    val gmsDataDir =
                        SandboxEngine.getInstance().getPackageDir(
                            "com.google.android.gms",
                            SandboxService.DATA_DIR
                        )
                    // Same staging directory and file names as prepareLighthouseUpgrade, so
                    // migrateToLighthouse can consume either one's output.
                    val tempDir = File(com.calvitia.sdk.context.AppContext.getApplicationContext().cacheDir, "lh_temp")
                    if (!tempDir.exists()) {
                        tempDir.mkdirs()
                    }
                    FileUtils.copyFile(
                        File(gsfDataDir, "databases/gservices.db"),
                        File(tempDir, "old_gservices.db")
                    )
                    FileUtils.copyFile(
                        File(gmsDataDir, "shared_prefs/Checkin.xml"),
                        File(tempDir, "old_Checkin.xml")
                    )
                    FileUtils.copyFile(
                        File(gsfDataDir, "shared_prefs/CheckinService.xml"),
                        File(tempDir, "old_CheckinService.xml")
                    )
                    // 备份完成
                    SandboxEngine.getInstance().stopPackage("com.google.android.gsf")
                    SandboxEngine.getInstance().stopPackage("com.google.android.gms")
                    SandboxEngine.getInstance().stopPackage("com.android.vending")
                }
            }
        } catch (e: Exception) {
            com.calvitia.sdk.logger.Logger.d(e)
        }
    }

    fun addCallback(gpDownloadCallback: GpDownloadCallback) {
        callbacks.add(gpDownloadCallback)
    }

    fun removeCallback(gpDownloadCallback: GpDownloadCallback) {
        callbacks.remove(gpDownloadCallback)
    }

    fun setAppCards(mutableList: MutableList<GpAppCard>) {
        // Replaces the reference without copying. It does not update vendingCard or GmsInstaller.
        appCards = mutableList
    }

    // ==================== 升级相关方法 ====================
    /**
     * 启动升级任务
     * @param delay 延迟执行时间（毫秒），0表示立即执行
     */
    fun scheduleUpgrade(delay: Long = 0) {
        // Set before the task runs, so during a scheduled delay downloadMissingAppsIfIdle and
        // isGooglePlayReady already see a run in progress.
        downloading = true
        val task = Runnable { runUpgradeTask() }
        if (delay == 0L) {
            // With zero delay the task runs synchronously on the caller's thread, including when
            // it is called from a download callback.
            task.run()
        } else {
            BackgroundExecutor.scheduledExecutor()
                .schedule(task, delay, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
    }

    /**
     * 执行升级任务
     */
    private fun runUpgradeTask() {
        // Stages the old Google data before any download starts. migrateToLighthouse consumes it
        // only after GMS is installed.
        prepareLighthouseUpgrade()
        downloadMissingApps(true)
    }


    @SuppressLint("NewApi")
    override fun onCompleted2(task: DownloadTask) {
        Log.d(TAG, "completed() called with: task = $task")
        // The queue is the one that holds the task: a Play Store download that ends while another
        // app downloads is still installed.
        val isUpgrade = synchronized(vendingQueue) { task !in vendingQueue }
        val queue = if (isUpgrade) downloadQueue else vendingQueue
        synchronized(queue) {
            // Each task's completion re-checks the whole queue. Install starts only when every
            // task reports status 2, and earlier completions do nothing else.
            if (queue.all { it.status == 2 }) {
                if (isUpgrade) {
                    // Only the listed-apps flow reports CODE_ALL_DONE, and it does so before
                    // installation starts.
                    callbacks.forEach { it.onStatus(CODE_ALL_DONE, 0) }
                }
                // Every task in the queue is installed in one batch, pairing each output file with
                // its package name.
                val gpApps = ArrayList<PackageInstallInfo>(queue.size)
                for (downloadTask in queue) {
                    gpApps.add(
                        PackageInstallInfo(
                            downloadTask.outputPath,
                            downloadTask.gpAppCard.packageName
                        )
                    )
                }
                // Output paths are passed to FileUtils.delete, and state is reset before the outcome is
                // reported, so a new run can start even after a failed install.
                PackageManagerUtils.installPackages(gpApps, true) { isFailed ->
                    synchronized(queue) {
                        for (downloadTask in queue) {
                            FileUtils.delete(File(downloadTask.outputPath))
                        }
                    }
                    if (isUpgrade) {
                        resetDownloadState()
                    } else {
                        resetVendingState()
                    }
                    if (isFailed) {
                        for (gpApp in gpApps) {
                            Log.i(TAG, "completed: install error, app -> $gpApp")
                        }
                        if (isUpgrade) {
                            callbacks.forEach { it.onStatus(CODE_INSTALL_ERROR, 0) }
                        }
                    } else {
                        if (isUpgrade) {
                            // After a successful install, success is reported only if every listed
                            // app is now present. Otherwise no callback is sent and the Play Store
                            // step is skipped.
                            if (areAllAppsInstalled()) {
                                for (info in gpApps) {
                                    Log.i(TAG, "completed: install success, app -> $info")
                                    val packageInfo =
                                        SandboxEngine.getInstance().getPackageInfo(info.packageName, 0)
                                    if (packageInfo != null) {
                                        if (TextUtils.equals(
                                                packageInfo.packageName,
                                                "com.google.android.gms"
                                            )
                                        ) {
                                            // 升级到轻舟版本
                                            if (getVersionCodeLong(packageInfo) == 214816090L) {
                                                migrateToLighthouse()
                                                MMKV.mmkvWithID("mark")
                                                    .encode("should_auto_download_2_light_house", false)
                                            }
                                            // Starting GMS is handed to the background executor
                                            // rather than run inside the install callback.
                                            BackgroundExecutor.executor().execute { VirtualAppManager.startGmsApp() }
                                        }
                                    }
                                }
                                callbacks.forEach { it.onStatus(CODE_INSTALL_SUCCESS, 0) }
                                // The Play Store follows once the listed apps are in, as in fetchAppList.
                                downloadVendingApp()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onError2(task: DownloadTask, e: Throwable) {
        Log.e(TAG, "error() called with: task = $task", e)
        // A failure is treated as part of the listed-apps flow only while downloading is true and
        // the task is not in vendingQueue.
        if (downloading && synchronized(vendingQueue) { task !in vendingQueue }) {
            resetDownloadState()
            synchronized(downloadQueue) {
                for (downloadTask in downloadQueue) {
                    DownloadManager2.deleteTask(downloadTask)
                }
            }
            if (MMKV.mmkvWithID("mark")
                    .decodeBool("should_auto_download_2_light_house", false)
            ) {
                // 就是保证了递归到 n 之后能够回归到初始值
                if (retryScale++ > 3) {
                    retryScale = 0f
                }
                val power = retryScale.toDouble().pow(2.0).toFloat().toLong()
                scheduleUpgrade(power * 1000)
            } else {
                // Without the auto-download flag there is no retry, and callbacks just receive
                // CODE_DOWNLOAD_ERROR.
                callbacks.forEach { it.onStatus(CODE_DOWNLOAD_ERROR, 0) }
            }
        } else {
            // Any other failure, either a Play Store task or a task arriving while downloading is
            // false, only clears the Play Store queue and flag, with no callback.
            resetVendingState()
        }
    }

    override fun onProgress2(task: DownloadTask, current: Long, total: Long) {
        // Progress for any task, including a Play Store task, is recomputed over the whole
        // listed-apps queue.
        if (downloading) {
            var totalCurrent: Long = 0
            var totalAll: Long = 0
            synchronized(downloadQueue) {
                for (downloadTask in downloadQueue) {
                    totalCurrent += downloadTask.downloadedBytes
                    // The card's apkFileSize is the expected size used as the denominator.
                    // Example: 30 MB downloaded of 120 MB expected gives 25.
                    totalAll += downloadTask.gpAppCard.apkFileSize
                }
            }
            // Skipped when no sizes are known, which avoids dividing by zero.
            if (totalAll == 0L) {
                return
            }
            val percent = (totalCurrent * 100 / totalAll).toInt()
            // Only increases are forwarded, so listeners see a non-decreasing percent together
            // with the total byte count.
            if (percent > lastProgress) {
                lastProgress = percent
                callbacks.forEach { it.onStatus(percent, totalAll) }
            }
        }
    }

    private var lastProgress = PROGRESS_UNSET

    /**
     * Only changed in onError2, so the backoff position carries over between separate upgrade
     * runs.
     */
    private var retryScale = 0f

    /**
     * Clearing downloading lets downloadMissingAppsIfIdle start a new run.
     */
    private fun resetDownloadState() {
        lastProgress = PROGRESS_UNSET
        synchronized(downloadQueue) {
            downloadQueue.clear()
        }
        downloading = false
    }

    private fun resetVendingState() {
        synchronized(vendingQueue) { vendingQueue.clear() }
        vendingDownloading = false
    }

    interface GpDownloadCallback {
        /**
         * code is either one of the CODE_ constants, with total 0, or a progress percent with the
         * total expected bytes.
         */
        fun onStatus(code: Int, total: Long)
    }

    /**
     * 下载缺失的应用
     * @param isUpgrade 是否为升级流程
     */
    private fun downloadMissingApps(isUpgrade: Boolean) {
        // downloading is set only when something is missing. If all cards are installed, the flag
        // keeps whatever value it had before.
        for (card in appCards) {
            if (!SandboxEngine.getInstance().isPackageInstalled(card.packageName)) {
                downloading = true
                downloadApp(card)
            }
        }
    }

    /**
     * 强制下载应用（跳过已安装检查）
     */
    fun downloadApp(gpAppCard: GpAppCard) {
        Log.d(TAG, "downloadGpApp() called with: gpAppCard = $gpAppCard")
        // Does not set downloading; both shown callers set it first.
        val task = GpDownloadTask(gpAppCard)
        synchronized(downloadQueue) {
            // The task joins downloadQueue before it is enqueued, so completion and progress
            // callbacks count it from the start.
            downloadQueue.add(task)
        }
        DownloadManager2.enqueue(task, this@GpPackageManager)
    }

    /**
     * 取消所有下载任务
     */
    fun cancelAllDownloads() {
        // Only the listed-apps queue is cancelled and cleared. Tasks in vendingQueue stay queued
        // although vendingDownloading becomes false.
        synchronized(downloadQueue) {
            for (downloadTask in downloadQueue) {
                DownloadManager2.deleteTask(downloadTask)
            }
            downloadQueue.clear()
        }
        downloading = false
        vendingDownloading = false
    }

    /**
     * 检查并升级已安装的应用
     */
    fun checkAndUpgradeApps() {
        // Drops the GMS and Play Store entries in place, so calling it after fetchAppList changes
        // nothing.
        appCards.removeIf { it.packageName == "com.google.android.gms" || it.packageName == "com.android.vending" }
        for (gpAppCard in appCards) {
            Log.i(TAG, "doBackgroundUpgradeIfNeed: start getPackageInfo")
            val scheduledFuture =
                BackgroundExecutor.scheduledExecutor().schedule({ this.reportGetPackageInfoAnr() }, 10, TimeUnit.SECONDS)
            var upgradeStates = 0
            val packageInfo =
                SandboxEngine.getInstance().getPackageInfo(gpAppCard.packageName, 0)
            scheduledFuture.cancel(true)
            // An app that is not installed returns null and is skipped here; downloadMissingApps
            // handles it instead.
            if (packageInfo != null) {
                val oldVersion = getVersionCodeLong(packageInfo)
                Log.i(
                    TAG,
                    "doBackgroundUpgradeIfNeed: pkg -> " + gpAppCard.packageName + ", oldVersion -> " + oldVersion
                )
                // Any mismatch leads to a download of the card's version. Installed 30 with card
                // 31 sets state 1, installed 32 with card 31 sets state 2, and both re-download
                // 31.
                if (oldVersion < gpAppCard.versionCode) {
                    Log.i(
                        TAG,
                        "doBackgroundUpgradeIfNeed: pkg -> " + packageInfo.packageName + ", oldVersion -> " + oldVersion + ", newVersion -> " + gpAppCard.versionCode
                    )
                    upgradeStates = 1
                } else if (oldVersion > gpAppCard.versionCode) {
                    Log.i(
                        TAG,
                        "doBackgroundUpgradeIfNeed: pkg -> " + packageInfo.packageName + ", oldVersion -> " + oldVersion + ", newVersion -> " + gpAppCard.versionCode
                    )
                    upgradeStates = 2
                }
                if (upgradeStates != 0) {
                    if (TextUtils.equals(
                            gpAppCard.packageName,
                            "com.google.android.gms"
                        ) && SandboxEngine.getInstance().isPackageInstalled(
                            "com.google.android.gms"
                        )
                    ) {
                        Log.i(
                            TAG,
                            "doBackgroundUpgradeIfNeed: downgrade to lighthouse v214816090"
                        )
                        synchronized(downloadQueue) {
                            for (downloadTask in downloadQueue) {
                                DownloadManager2
                                    .deleteTask(downloadTask)
                            }
                        }
                        resetDownloadState()
                        // 自动降级
                        MMKV.mmkvWithID("mark")
                            .encode("should_auto_download_2_light_house", true)
                        scheduleUpgrade()
                        continue
                    }
                } else {
                    // Equal versions need no work.
                    continue
                }
                downloading = true
                downloadApp(gpAppCard)
            }
        }
    }

    @Synchronized
    fun downloadMissingAppsIfIdle() {
        if (!downloading) {
            downloadMissingApps(false)
        }
    }

    /**
     * Runs on the scheduled executor only when the watchdog in checkAndUpgradeApps fires. It logs
     * the stall and posts it to the crash reporter as an ANR-type exception.
     */
    private fun reportGetPackageInfoAnr() {
        Log.i(TAG, "doBackgroundUpgradeIfNeed: sdk getPackageInfo anr")
        com.calvitia.sdk.logger.Logger.log("sdk getPackageInfo anr")
        CrashReport.postException(
            CrashReport.CrashHandleCallback.CRASHTYPE_ANR,
            "ANR Exception",
            "sdk getPackageInfo anr",
            "",
            emptyMap()
        )
    }
}
