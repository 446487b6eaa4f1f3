/*
 * Runs on its own looper and turns message codes into process-manager actions, mostly by calling
 * into AppProcessKiller. Codes 1 to 5 call doKillProcess with the same code, and code 4 also
 * reposts itself, which makes a repeating loop. Codes 8 to 12 keep the shared
 * AppProcessKiller.runningApps list of apps and their processes up to date. Code 10010 carries
 * another message inside a Pair and reposts it only when a running sandboxed app passes the
 * referrer check. Any exception from a branch is caught and logged, so one bad message does not
 * end the handler.
 */
package com.easy.abroad.manager.process

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.easy.abroad.manager.process.AppProcessKiller.RunningAppsInfo
import com.easy.abroad.manager.process.AppProcessKiller.RunningProcessInfo
import com.easy.abroad.utils.removeWhere

internal class ProcessKillerHandler(looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        try {
            when (msg.what) {
                1 -> AppProcessKiller.doKillProcess(1)
                2 -> AppProcessKiller.doKillProcess(2)
                3 -> AppProcessKiller.doKillProcess(3)
                4 -> {
                    // Logs available memory in MiB before each periodic pass. For example,
                    // 536870912 bytes / 1024 / 1024 = 512.
                    val method = "Loop Time Frame ${ProcessManagerConfig.getSystemMemoryInfo().availMem / 1024 / 1024} MiB"
                    AppProcessKiller.logDebug(method)
                    AppProcessKiller.doKillProcess(4)
                    // Reposting code 4 after the kill interval keeps the loop alive. Without this
                    // line, each pass would need an outside trigger, such as the unlock broadcast.
                    AppProcessKiller.scheduleMessageDelayed(4, ProcessManagerConfig.getKillProcessInterval())
                }

                5 -> AppProcessKiller.doKillProcess(5)
                14 -> {
                    LogUtils.e("充电= ${AppProcessKiller.isCharging}")
                    // When charging, the job-scheduler path starts. Otherwise only the delayed
                    // Wi-Fi upgrade is started.
                    if (AppProcessKiller.isCharging) {
                        AppProcessKiller.startJobScheduler()
                    } else {
                        AppProcessKiller.startWifiUpgradeDelayed()
                    }
                }

                10010 -> {
                    AppProcessKiller.logWarn("MESSAGE_DISPATCH")
                    // When the manager is disabled, the wrapped message is dropped rather than
                    // kept for later.
                    if (!ProcessManagerConfig.isProcessManagerEnabled()) return
                    val obj = msg.obj ?: return
                    // Anything other than a Pair of message and delay ends the branch without
                    // reposting.
                    val (delayMsg, delay) = obj as? Pair<Message, Long> ?: return
                    // Processes whose first package is this app or the Google services package are
                    // left out, so they never count toward a match.
                    val runningAppProcessInfoList = com.calvitia.sdk.SandboxEngine.getInstance().getRunningAppProcesses().filterNot { processInfo ->
                        val pkgName = processInfo.pkgList.firstOrNull()
                        pkgName == "com.easy.abroad" || pkgName == "com.google.android.gms"
                    }
                    if (runningAppProcessInfoList.isEmpty()) {
                        AppProcessKiller.logWarn("running process not found")
                        return
                    }
                    // These three packages are removed from the lookup list, so a running process
                    // of one of them finds no entry and reads as having a null referrer.
                    val allInstallApps = com.calvitia.sdk.SandboxEngine.getInstance().getInstalledPackageDetails(0).filter {
                        val pkgName = it.packageName
                        pkgName != "com.google.android.gms" && pkgName != "com.android.vending" && pkgName != "com.gbox.android.helper"
                    }
                    // 只要有一个运行中的应用没有来源或来源是本应用，就转发消息
                    val match = runningAppProcessInfoList.asSequence().map {
                        // Only the first package of each process is checked. An empty pkgList
                        // gives null here.
                        it.pkgList.firstOrNull()
                    }.any {
                        // A null package, or one missing from the filtered list, finds no app, so
                        // its referrer is null and it counts as a match. Sequence.any stops at the
                        // first match.
                        val referrer = allInstallApps.firstOrNull { app -> app.packageName == it }?.referrer
                        referrer == null || referrer == "com.easy.abroad"
                    }
                    if (match) {
                        AppProcessKiller.logWarn("send message")
                        // The message is posted back to this same handler, so its what code comes
                        // through handleMessage again after delay milliseconds.
                        sendMessageDelayed(delayMsg, delay)
                    }
                    AppProcessKiller.logWarn("dispatch")
                }

                7 -> AppProcessKiller.killOnLowBattery()
                8 -> {
                    // A non-String obj is ignored. The removal is asked of every tracked app, not
                    // only the one that owns the package.
                    val packageName = msg.obj as? String ?: return
                    AppProcessKiller.runningApps.forEach { runningApp ->
                        runningApp.removeProcess(packageName)
                    }
                }

                9 -> {
                    val context = com.calvitia.sdk.context.AppContext.getApplicationContext()
                    // Code 9 is scheduled one hour after this app becomes invisible (code 11) and
                    // cancelled when it becomes visible again (code 10). When it fires, it closes
                    // all activities and drops this app's own tracking entry.
                    ActivityUtils.finishAllActivities()
                    AppProcessKiller.runningApps.removeWhere { it.packageName == "com.easy.abroad" }
                }

                10 -> {
                    AppProcessKiller.logWarn("MESSAGE_APP_VISIBLE")
                    val packageName = msg.obj as? String ?: return // 当前可见的包名
                    // Every process with a matching packageName is marked visible, in any tracked
                    // app. After that the combined visibility is recalculated.
                    AppProcessKiller.runningApps.forEach { runningApp ->
                        runningApp.processList.forEach {
                            if (it.packageName == packageName) {
                                it.processUserVisible = true
                            }
                        }
                    }
                    AppProcessKiller.refreshVisibleStatus()
                    if (packageName == "com.easy.abroad") {
                        // This app is back in view, so the pending one-hour cleanup (code 9) is
                        // called off.
                        AppProcessKiller.cancelMessage(9)
                    }
                }

                11 -> {
                    AppProcessKiller.logWarn("MESSAGE_APP_INVISIBLE")
                    val packageName = msg.obj as? String ?: return // 不可见的包名
                    // Mirror of code 10: matching processes are marked invisible before the
                    // recalculation.
                    AppProcessKiller.runningApps.forEach { runningApp ->
                        runningApp.processList.forEach {
                            if (it.packageName == packageName) {
                                it.processUserVisible = false
                            }
                        }
                    }
                    AppProcessKiller.refreshVisibleStatus()
                    if (packageName == "com.easy.abroad") {
                        // This starts the one-hour countdown to code 9. Code 10 for this package
                        // cancels it.
                        AppProcessKiller.scheduleMessageDelayed(9, ProcessManagerConfig.getOneHourMillis())
                    }
                }

                12 -> {
                    // A process is registered only when both packageName and processName are in
                    // the data Bundle. If pid is missing, Bundle.getInt gives 0.
                    val packageName = msg.data.getString("packageName") ?: return
                    val processName = msg.data.getString("processName") ?: return
                    val pid = msg.data.getInt("pid")
                    val repackageApp = msg.data.getBoolean("repackageApp", false)
                    // An existing entry for the package is reused, so a second process of the same
                    // package joins the first entry instead of adding a duplicate.
                    var existPackage = AppProcessKiller.runningApps.firstOrNull {
                        it.packageName == packageName
                    }
                    if (existPackage == null) {
                        // The repackageApp flag is fixed on the app entry from the first process
                        // that registers the package. Each process still records its own flag.
                        existPackage = RunningAppsInfo(packageName, repackageApp)
                        AppProcessKiller.runningApps.add(existPackage)
                    }
                    existPackage.addProcess(
                        RunningProcessInfo(
                            packageName = packageName,
                            processName = processName,
                            pid = pid,
                            fromCalviTiaRepackageApps = repackageApp
                        )
                    )
                }

                else -> {
                    // do nothing
                }
            }
        } catch (e: Exception) {
            // Errors are logged and swallowed, so the handler keeps serving later messages.
            AppProcessKiller.logError(e)
        }
    }
}
