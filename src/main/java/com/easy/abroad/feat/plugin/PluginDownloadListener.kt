/*
 * Tracks one plugin download, identified by a package name and the caller that asked for it, and
 * reacts to queue events for that download. listen stores both names and registers this singleton
 * with DownloadQueueManager. Status and waiting events recompute active from the queue. A failure
 * while active hands the top activity to PluginFeatureController.handleResume. A reset of the
 * watched package shows a retry prompt if the caller is running and in the foreground. Because
 * this is an object, each listen call replaces the watched pair for all later events.
 */
package com.easy.abroad.feat.plugin

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.common.log.processInfo
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.ktx.unboxOrFalse
import com.easy.abroad.manager.DownloadQueueManager
import com.calvitia.sdk.SandboxEngine

object PluginDownloadListener : DownloadQueueManager.DownloadCallback {
    private var packageName: String? = null
    private var callerPackageName: String? = null
    /**
     * True only while the queue holds a task for the watched package that was started from the
     * caller. It is public and is also read by onDownloadFailed.
     */
    var active = false

    override fun onStatusUpdated(pkgName: String, state: Int) {
        super.onStatusUpdated(pkgName, state)
        // 只要task状态变化就更新active状态
        refreshActiveState()
    }

    override fun onDownloadFailed(pkgName: String, errorMessage: String) {
        // Uses the flag from the last refresh and does not scan the queue again.
        if (active) {
            val topActivity = ActivityUtils.getTopActivity()
            PluginFeatureController.handleResume(topActivity)
        }
    }

    fun listen(
        packageName: String,
        makeCallPackageName: String
    ) {
        this.packageName = packageName
        this.callerPackageName = makeCallPackageName
        LogUtils.dTag(
            "pluginFeat",
            "PlugDownloadListener listenPackageName==>${packageName}  makeCallPackageName==>$makeCallPackageName"
        )
        DownloadQueueManager.addCallback(this)
    }


    /**
     * Scans the queued tasks and stops at the first match. For example, after listen("com.x",
     * "com.y"), a task whose card package is com.x and whose fromPageId is com.y sets active to
     * true, but a com.x task from another fromPageId does not.
     */
    fun refreshActiveState() {
        val allTasks = DownloadQueueManager.getAllTasks()
        if (allTasks.isEmpty()) {
            active = false
            return
        }

        // 检查是否还有相关任务在队列中
        for (task in allTasks) {
            val downPackageName = task.card?.packageName
            LogUtils.dTag(
                "pluginFeat",
                "packageName==>${downPackageName} downFromPageId==>${task.fromPageId}"
            )
            if (downPackageName == this.packageName && task.fromPageId ==
                this.callerPackageName
            ) {
                active = true
                return
            }
        }

        active = false
    }

    override fun onWaiting(pkgName: String) {
        super.onWaiting(pkgName)
        refreshActiveState()
    }

    override fun onReset(pkgName: String) {
        // 发起方进程正在前台运行时才提示
        val isActive = callerPackageName?.takeIf { it.isNotBlank() }?.let { caller ->
            val isRunning = SandboxEngine.getInstance().isPackageRunning(caller)
            // Besides running in the sandbox engine, the caller must equal the package name stored
            // under foreground_packageName in MMKV.
            val isForeground = ConfigKeys.getMmkv().decodeString("foreground_packageName") == caller
            LogUtils.dTag(
                "pluginFeat",
                "PlugDownloadListener ${
                    "$caller isProcessRunning==>$isRunning " +
                        " foregroundName==>${ConfigKeys.getMmkv().decodeString("foreground_packageName")} isProcessForeground==>${isForeground}"
                } ${processInfo()}"
            )
            isRunning && isForeground
        }.unboxOrFalse()
        // Unlike onDownloadFailed, this ignores active and instead filters by pkgName and the
        // caller's running and foreground state.
        if (pkgName == packageName && isActive) {
            val topActivity = ActivityUtils.getTopActivity()
            LogUtils.dTag("pluginFeat", "PlugDownloadListener topActivity==>$topActivity")
            // The controller supplies the activity and card to the lambda, which shows the retry
            // prompt on that activity.
            PluginFeatureController.runWithTranslucentActivity(topActivity) { activity, card ->
                PluginFeatureController.showRetryPrompt(activity, card)
            }
        }
    }

}
