/*
 * Downloads a set of APKs chosen by Android version, installs them together into the
 * SandboxEngine, and reports progress and outcome to registered callbacks. Config lists are cached
 * in one slot per SDK level (Q, R, S and above) by setConfigList and read back by getConfigList.
 * fetchAndStart turns the list into ApkDownloadTask objects once, attaches a single shared
 * GmsDownloadListener, and enqueues the tasks in DownloadManager2. The listener sums byte counts
 * into percentages and emits STATUS_START once every task reaches status 2. The callback added in
 * init then installs all outputs and emits STATUS_CHECK_FAILED or STATUS_PROGRESS.
 */
package com.easy.abroad.helper

import android.os.Build
import com.easy.abroad.helper.DownloadManager2.DownloadTask
import com.easy.abroad.helper.DownloadManager2.TaskListener
import com.easy.abroad.ktx.showToast
import com.calvitia.sdk.SandboxEngine

import java.util.concurrent.CopyOnWriteArrayList

object GmsInstaller {

    // 按系统版本区分的配置
    private var cacheListV29: List<PkgSpec>? = null
    private var cacheListV30: List<PkgSpec>? = null
    private var cacheListV31: List<PkgSpec>? = null


    /**
     * Null means tasks must be built on the next start; setConfigList sets it back to null when
     * not fetching, so a new config list yields new tasks.
     */
    private var taskList: List<ApkDownloadTask>? = null

    var fetching = false
    private var downloading = false
    /**
     * Starts at -1 so that the first computed percent, even 0, is greater and gets reported;
     * fetchAndStart resets it.
     */
    private var progressPercent = -1


    // 状态
    const val STATUS_IDLE = -1 // 未开始
    const val STATUS_FAILED = -2 // 下载失败
    const val STATUS_CHECK_FAILED = -3 // 安装检测失败

    /**
     * 100 also bounds progress reports: percents 0 to 99 travel in the same status argument,
     * negatives mean failure.
     */
    const val STATUS_START = 100 // 下载完成
    const val STATUS_PROGRESS = 101 // 安装完成


    private val callbacks = CopyOnWriteArrayList<DownloadCallback>()

    /**
     * Registered before any outside callback, so it sees STATUS_START first; the downloading flag
     * keeps a repeated STATUS_START from starting a second install batch.
     */
    init {
        addCallback(object : DownloadCallback {
            override fun onStatus(status: Int, totalBytes: Long) {
                if (status == STATUS_START) {
                    if (!downloading) {
                        downloading = true
                        taskList?.let { list ->

                            // 一次性安装全部已下载的包
                            val installInfos = list.map { task ->
                                PackageManagerUtils.PackageInstallInfo(task.outputPath)
                            }
                            PackageManagerUtils.installPackages(
                                installInfos.toMutableList(),
                                true
                            ) { ret ->
                                if (!ret || !isGmsInstalled()) {
                                    callbacks.forEach {
                                        it.onStatus(
                                            STATUS_CHECK_FAILED,
                                            totalBytes
                                        )
                                    }
                                } else {
                                    callbacks.forEach {
                                        it.onStatus(
                                            STATUS_PROGRESS,
                                            totalBytes
                                        )
                                    }
                                }
                            }

                            // Reset right after installPackages is called, not inside its result
                            // lambda.
                            downloading = false
                            fetching = false
                        }
                    }
                }
            }
        })
    }

    fun addCallback(gmsDownloadCallback: DownloadCallback) {
        callbacks.add(gmsDownloadCallback)
    }

    fun removeCallback(gmsDownloadCallback: DownloadCallback) {
        callbacks.remove(gmsDownloadCallback)
    }

    private fun startTasks(list: List<PkgSpec>) {
        // On a repeat start the existing tasks are enqueued again; the listener attached on the
        // first run stays, so no new one is added.
        taskList?.let {
            for (task in it) {
                DownloadManager2.enqueue(task)
            }
        } ?: kotlin.run {
            // 初次获取，请求
            taskList = list.mapNotNull { pkg ->
                if (pkg.downloadUrl.isNotBlank()) {
                    ApkDownloadTask(
                        "",
                        pkg.pkgName,
                        pkg.downloadUrl,
                        pkg.versionName
                    )
                } else null
            }

            // One listener instance serves every task and reads the shared taskList.
            val listener = GmsDownloadListener()
            taskList?.forEach {
                DownloadManager2.addListener(it.url, listener)
                DownloadManager2.enqueue(it)
            }
        }
    }

    /**
     * 拉取配置下载安装
     */
    fun fetchAndStart() {
        try {
            fetching = true
            progressPercent = -1
            // A null list (no slot for this SDK, or the slot was never set) shows a toast picked
            // by SDK; below Q it says the device version is too low.
            getConfigList()?.let {
                if (it.isEmpty()) showToast("配置拉取失败，请先刷新重试!")
                else startTasks(it)
            } ?: showToast(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) "配置拉取失败，请先刷新重试!"
                else "当前机型版本过低"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /** Keeps list in the slot that getConfigList reads for this system version; a new list gives new download tasks unless a download runs. */
    fun setConfigList(list: List<PkgSpec>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            cacheListV31 = list
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            cacheListV30 = list
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            cacheListV29 = list
        }
        // While fetching, the running taskList is kept so the listener's lookups by package name
        // still find their entries.
        if (!fetching) taskList = null
    }

    /**
     * Uses the same branches as setConfigList: on API 30 it returns cacheListV30, on API 28 null.
     */
    fun getConfigList(): List<PkgSpec>? {
        var cacheList: List<PkgSpec>? = null
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                cacheList = cacheListV31
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                cacheList = cacheListV30
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                cacheList = cacheListV29
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
        return cacheList
    }

    // 判断状态，三种可能
    // 1、是否已安装，但版本过低
    // 2、未安装
    // 3、是否已安装Gms
    fun isGmsInstalled(): Boolean {
        // All three packages must be present in the sandbox, and the device must run Q or later.
        val isInstalled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                SandboxEngine.getInstance().isPackageInstalled("com.google.android.gms") &&
                SandboxEngine.getInstance().isPackageInstalled("com.google.android.gsf") &&
                SandboxEngine.getInstance().isPackageInstalled("com.android.vending")

        return isInstalled && !hasUpdatableApp()
    }


    /**
     * Returns at the first spec whose installed version is lower than its target; false for a null
     * or empty list.
     */
    fun hasUpdatableApp(): Boolean {
        val cacheList = getConfigList()
        cacheList?.forEach { spec ->
            if (isInstalledBelowVersion(spec.pkgName, spec.versionCode)) {
                return true
            }
        }
        return false
    }

    // 判断安装应用
    fun isInstalledBelowVersion(pkgName: String, targetVersionCode: Long): Boolean {
        // A package absent from the sandbox gives null info and counts as not below version, so
        // missing packages are ignored here.
        val packageInfo = SandboxEngine.getInstance().getPackageInfo(pkgName, 0) // flags=0 表示获取基本信息
        return packageInfo?.let {
            // Installed versionCode 100 against a target of 120 gives true.
            targetVersionCode > it.versionCode
        } ?: false
    }

    class PkgSpec(
        val pkgName: String,
        val downloadUrl: String,
        val versionCode: Long,
        val versionName: String,
    )

    fun interface DownloadCallback {
        fun onStatus(status: Int, downloadedBytes: Long)
    }

    class GmsDownloadListener : TaskListener {
        private var allFinished = false

        override fun onStarted2(task: DownloadTask) {
        }

        override fun onCompleted2(task: DownloadTask) {
            // Each completion rechecks the whole list, so STATUS_START goes out only when every
            // task has status 2; its bytes argument is 0.
            val task = taskList!!.all { it.status == 2 }
            if (task) callbacks.forEach { it.onStatus(STATUS_START, 0) }
        }

        /**
         * One task error ends fetching and reports STATUS_FAILED.
         */
        override fun onError2(task: DownloadTask, e: Throwable) {
            fetching = false
            callbacks.forEach { it.onStatus(STATUS_FAILED, 0) }
        }

        override fun onProgress2(
            task: DownloadTask,
            downloadedBytes: Long,
            totalBytes: Long
        ) {
            if (task is ApkDownloadTask) {
                // Matched by packageName, so each task's bytes are stored on its entry in
                // taskList.
                taskList?.find { it.packageName == task.packageName }?.let {
                    it.downloadedBytes = downloadedBytes
                    it.totalBytes = totalBytes
                }
            }

            // 更新当前最新所有数据
            allFinished = taskList!!.none { item -> item.totalBytes <= 0L && item.status != 1 && item.status != 2 }

            if (allFinished) {
                // 聚合下载中所有任务进度
                val urls = getConfigList()?.firstOrNull { it.downloadUrl == task.url }

                // 有效再发送
                if (urls != null) {
                    taskList?.let { list ->
                        if (list.isNotEmpty()) {
                            val total = list.sumOf { it.totalBytes }
                            val download = list.sumOf { it.downloadedBytes }

                            // For 30 MB done of 120 MB, percent is 25; it is sent only if above
                            // the last sent value and below 100.
                            val percent = ((download * 100) / total).toInt()

                            if (percent > progressPercent && percent < STATUS_START) {
                                progressPercent = percent
                                callbacks.forEach { it.onStatus(percent, total) }
                            }
                        }
                    }
                }
            }
        }
    }

}
