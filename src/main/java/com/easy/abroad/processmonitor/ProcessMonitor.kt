/*
 * Tracks app process and activity events that arrive as numbered Bundles through onReceivedEvent.
 * It keeps a per-pid foreground total, process start times and a stack of started activities. Each
 * onStart pushes a record, and each onStop adds that record's foreground time to its pid's total
 * and removes it. When a process dies, its running and foreground durations are taken out of the
 * maps and reported as A40010, with crash details if event 1005 recorded a crash for that pid. A
 * 1004 launch event marks a package; a later 1016 event for it schedules an A5017 report 30 s
 * later, cancelled if a process-start event for that pid comes first.
 */
package com.easy.abroad.processmonitor

import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.helper.CrashDiedRecorder
import com.easy.abroad.ktx.trackEventMap
import com.calvitia.sdk.logger.Logger
import java.util.LinkedHashMap
import java.util.Stack
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * 进程监控
 *
 */
object ProcessMonitor {

    private val TAG = "App-APR"

    /**
     * Pushed on onStart; on onStop the stopped activity's latest record is removed.
     * Push, peek and pop lock on the stack itself.
     */
    private val activityStack: Stack<ActivityRecord> = Stack<ActivityRecord>()

    // key=pid
    private val foregroundDurations: LinkedHashMap<Int, AtomicLong> = LinkedHashMap<Int, AtomicLong>()

    // key=pid
    private val processStartTimes: LinkedHashMap<Int, Long> = LinkedHashMap<Int, Long>()

    /**
     * Fed by crash events (1005) with the pid's latest activity name, and read when that pid's
     * process dies.
     */
    private val helper by lazy {
        CrashDiedRecorder()
    }

    // 用户主动启动、待检查的应用包名
    private val pendingPackages = ConcurrentHashMap.newKeySet<String>()

    /**
     * The HandlerThread starts on first use, so delayed reports are handled on that thread, not on
     * the caller's.
     */
    private val handler: StartupFailedHandler by lazy {
        val handler = HandlerThread("startupFailed")
        handler.start()
        StartupFailedHandler(handler.looper)
    }

    /**
     * 启动失败消息
     */
    private class StartupFailedHandler : Handler {
        constructor(looper: Looper) : super(looper)

        /**
         * Reports A5017 only when the package name is present; a missing process name or version
         * is sent as an empty string.
         */
        override fun handleMessage(msg: Message) {
            LogUtils.e(msg)
            val data = msg.data;
            val packageName = data.getString("base_info_package_name")
            val processName = data.getString("base_info_process_name")
            val versionName = data.getString("base_info_version_name")
            packageName?.let {
                it.trackEventMap("A5017") { packageName ->
                    this["pkgName"] = packageName
                    this["processName"] = processName ?: ""
                    this["appVersion"] = versionName ?: ""
                }
            }
        }
    }

    /**
     * 取消延迟检查
     */
    fun cancelPendingCheck(pid: Int) {
        // Drops any queued message whose what equals pid, which is how scheduleStartupFailureCheck
        // tags its messages.
        handler.removeMessages(pid)
    }

    /**
     * 获取栈中记录的指定进程的 Activity 名称
     */
    fun getActivityNameByPid(pid: Int?): String? {
        // A Stack iterates from the bottom, so the latest pushed record for this pid is
        // returned.
        return synchronized(activityStack) {
            // Null when no record matches.
            activityStack.lastOrNull {
                it.pid == pid
            }?.activityName
        }
    }

    /**
     * A missing pid key reads as 0; any exception is logged and not rethrown.
     */
    fun onActivityLifecycleEvent(data: Bundle) {
        try {
            val packageName = data.getString("object_id")
            val method = data.getString("method_name")
            val activityName = data.getString("class_name")
            val processName = data.getString("base_info_process_name")
            val pid = data.getInt("base_info_pid")
            // onStart always pushes a new record, so one activity can appear several times; each
            // onStop removes only its latest record.
            if ("onStart" == method) {
                synchronized(activityStack) {
                    // 退到后台的 Activity 有可能再次回到前台
                    val record = ActivityRecord(pid, packageName, processName, activityName)
                    activityStack.push(record)
                    Logger.log("$TAG foreground activity -> $record")
                }
            } else if ("onStop" == method) {
                // 进程切换到后台，统计本次前台在线时长
                synchronized(activityStack) {
                    // Matched by package and activity name only; the pid is compared afterwards.
                    activityStack.lastOrNull { it.packageName == packageName && it.activityName == activityName }
                }
                    ?.let { activity ->
                        if (activity.pid == pid) {
                            // Only the latest record for the stopped activity is checked, and only if its
                            // pid matches. For example, start at 5,000 ms and stop at 12,000 ms
                            // adds 7,000 ms to that pid's total.
                            val duration: Long = SystemClock.uptimeMillis() - activity.startTime
                            // On a pid's first stop the counter is created at zero; on a pid
                            // mismatch nothing is added, but the record is still removed below.
                            val foregroundCount =
                                foregroundDurations.getOrPut(pid, { AtomicLong() })
                            val totalTime = foregroundCount.addAndGet(duration)
                            Logger.log("$TAG foreground duration ${duration}ms, total = ${totalTime}ms -> $activity ")
                        }
                    }
                // The stopped activity's latest record is removed wherever it sits in the stack.
                val current = synchronized(activityStack) {
                    activityStack.lastOrNull { it.packageName == packageName && it.activityName == activityName }
                }
                // 当前 Activity 已退到后台
                if (current != null) {
                    // ActivityRecord does not override equals, so this removes that exact instance
                    // even when it is not on top.
                    synchronized(activityStack) { activityStack.remove(current) }
                    val prev = current
                    Logger.log("$TAG background activity -> $prev, current foreground activity = ${peekForegroundActivity()}")
                }
            }
        } catch (e: Exception) {
            Logger.error("$TAG activity lifecycle error -> ${e.message}")
        }
    }

    /**
     * 进程启动事件
     */
    fun onProcessStarted(data: Bundle) {
        val pid = data.getInt("base_info_pid")
        // A missing or non-positive pid is ignored.
        if (pid <= 0) {
            return
        }
        // A reused pid overwrites the earlier start time.
        processStartTimes[pid] = SystemClock.uptimeMillis()
        cancelPendingCheck(pid)
    }

    /**
     * 进程死亡事件
     */
    fun onProcessDied(data: Bundle) {
        val pid = data.getInt("pid")
        val processName = data.getString("process_name")
        if (pid <= 0) {
            return
        }
        // 进程活跃时长
        val runningDuration: Long = processStartTimes.getOrDefault(pid, 0).takeIf { it > 0 }
            ?.let {
                // For a start at 10,000 ms and a death at 25,000 ms, this gives 15,000 ms; with no
                // start recorded it is 0, which is logged as invalid but still reported.
                SystemClock.uptimeMillis() - it
            } ?: 0
        // 前台时长
        val foregroundDuration: Long = foregroundDurations[pid]?.get() ?: 0
        // Both entries are cleared before reporting, so a reused pid starts again from zero.
        processStartTimes.remove(pid)
        foregroundDurations.remove(pid)

        if (runningDuration <= 0) {
            Logger.debug("$TAG [$processName($pid)] event invalid, foreground = ${foregroundDuration}ms running = ${runningDuration}ms ")
        }

        val packageName = data.getString("package_name")
        // Reported only when both package and process names are non-empty.
        if (!packageName.isNullOrEmpty() && !processName.isNullOrEmpty())
            trackEventMap("A40010") {
                // Crash fields are added only when a crash was recorded for this pid.
                helper.takeCrashInfo(pid)?.let { crashInfo ->
                    this["processDiedCauseBy"] = "crash"
                    this["foregroundActivity"] = crashInfo.foregroundActivity ?: ""
                }
                this["pkgName"] = packageName
                this["processName"] = processName
                this["processRunningDuration"] = runningDuration.toString()
                this["processForegroundDuration"] = foregroundDuration.toString()
                this["deviceUptime"] = SystemClock.uptimeMillis().toString()
            }

        Logger.log("$TAG [$processName($pid)] process died event request, foreground = ${foregroundDuration}ms running = ${runningDuration}ms")
    }

    fun onReceivedEvent(eventId: Int?, data: Bundle?) {
        // A null id or bundle is ignored; unknown ids fall through the when with no effect.
        if (eventId == null || data == null) {
            return
        }
        try {
            when (eventId) {
                1008 -> {
                    onProcessStarted(data)
                }

                1006 -> {
                    onActivityLifecycleEvent(data)
                }

                1007 -> {
                    onProcessDied(data)
                }

                1005 -> {
                    // The crash is tied to the latest activity pushed for this pid, or null if
                    // none.
                    val pid = data.getInt("base_info_pid")
                    val activityName = getActivityNameByPid(pid)
                    helper.recordCrashOccurred(pid, activityName)
                }

                1016 -> {
                    scheduleStartupFailureCheck(data)
                }

                1004 -> {
                    val eventName = data.getString("event_name")
                    if (eventName == "start_launch_app") {
                        val packageName = data.getString("package_name")
                        if (packageName != null) {
                            // 记录用户主动启动的应用，等待后续检查
                            pendingPackages += packageName
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error("$TAG onReceivedEvent -> ${e.message}")
        }
    }

    /**
     * 当前最新(顶部)的前台 Activity
     */
    fun peekForegroundActivity(): ActivityRecord? {
        synchronized(activityStack) {
            try {
                // An empty stack throws EmptyStackException, which is turned into null here.
                return activityStack.peek()
            } catch (e: Exception) {
                return null
            }
        }
    }

    /**
     * 弹出顶部前台 Activity
     */
    fun popForegroundActivity(): ActivityRecord? {
        synchronized(activityStack) {
            try {
                // Same as peek: popping an empty stack yields null.
                return activityStack.pop()
            } catch (e: Exception) {
                return null
            }
        }
    }

    /**
     * 安排启动失败检测, 30s 后上报
     */
    fun scheduleStartupFailureCheck(data: Bundle?) {
        data?.run {
            val packageName = getString("base_info_package_name") ?: ""
            // Only packages marked by a start_launch_app event are checked; the mark is removed,
            // so each launch schedules at most one check.
            if (pendingPackages.contains(packageName)) {
                pendingPackages.remove(packageName)
                val pid = getInt("base_info_pid")
                val msg = handler.obtainMessage()
                msg.data = data
                // Tagging with the pid lets onProcessStarted cancel this report through
                // cancelPendingCheck.
                msg.what = pid
                // 30 * 1000L gives a delay of 30,000 ms.
                handler.sendMessageDelayed(msg, 30 * 1000L)
            }
        }
    }
}
