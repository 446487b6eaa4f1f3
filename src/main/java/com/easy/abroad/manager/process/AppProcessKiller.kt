/*
 * Tracks the apps and processes that run inside the CalviTia container and trims them when memory
 * or battery runs low. State lives in the shared runningApps vector and a few mutable flags.
 * Process-start, visibility and lifecycle events arrive through onEventReceived and the
 * ForegroundPackageTracker callbacks, and most of them are turned into Handler messages.
 * doKillProcess then refreshes the process list and either kills long-idle processes on low
 * battery or kills the least important apps above a keep count. The object also records
 * per-package usage time, forwards analytics events, installs APKs handed over from the Play Store
 * installer, and requests PO tokens from GMS once per process.
 */
package com.easy.abroad.manager.process

import android.app.ActivityManager
import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.IEventClientCallBack
import com.easy.abroad.common.log.processInfo
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.event.ActivityEventTracker
import com.easy.abroad.event.BuryAppThirdPartyModel
import com.easy.abroad.install.FileExtensionUtils
import com.easy.abroad.ktx.ApkInstaller
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.ktx.ShortcutUtils
import com.easy.abroad.manager.VirtualAppManager
import com.easy.abroad.service.WifiUpgradeService
import com.easy.abroad.utils.AppTaskMonitor
import com.easy.abroad.utils.AppUsageTracker
import com.easy.abroad.utils.concurrent.BackgroundExecutor
import com.easy.abroad.utils.getAppConfig
import com.easy.abroad.utils.getMemoryInfoCompat
import com.easy.abroad.utils.isTaskVisible
import com.easy.abroad.utils.maxOfOrZero
import com.easy.abroad.utils.minOfOrZero
import com.easy.abroad.utils.removeWhere
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.CalviTia
import com.calvitia.sdk.context.AppContext
import java.io.File
import java.util.Vector
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.min

object AppProcessKiller : ForegroundPackageTracker.PackageListener {
    const val LOG_TAG = "AppProcessKiller"
    const val KEY_PACKAGE_NAME = "packageName"

    const val KEY_FOREGROUND_PACKAGE_NAME = "foreground_packageName"

    const val KEY_PROCESS_NAME = "processName"
    const val KEY_PID = "pid"
    const val KEY_REPACKAGE_APP = "repackageApp"
    const val KEY_TYPE_NAME = "typeName"
    const val KEY_TYPE_APM = "typeApm"
    const val KEY_TYPE_VISIBLE = "typeVisible"
    const val KEY_TYPE_INVISIBLE = "typeInvisible"
    const val KEY_TYPE_APPLICATION_CREATE = "typeApplicationCreate"

    /**
     * Message codes handled by the handler from ProcessKillerHandlerFactory. Messages are posted
     * through postMessageDelayed, so codes outside its immediate list travel inside an
     * MSG_DELAYED_WRAPPER message.
     */
    const val MSG_CHECK_BACKGROUND = 1
    const val MSG_PROCESS_START = 2
    const val MSG_RESERVED_3 = 3
    const val MSG_PERIODIC_KILL = 4
    const val MSG_LOW_BATTERY_CHECK = 5
    const val MSG_RESERVED_6 = 6
    const val MSG_RESERVED_7 = 7
    const val MSG_KILL_PROCESS = 8
    const val MSG_RESERVED_9 = 9
    const val MSG_VISIBLE = 10
    const val MSG_INVISIBLE = 11
    const val MSG_PROCESS_INFO = 12
    const val MSG_WIFI_UPGRADE = 14
    const val MSG_DELAYED_WRAPPER = 10010
    const val TEN_MINUTES_MS = 600000L
    const val WIFI_UPGRADE_JOB_ID = 10086

    /**
     * Volatile because it can be read from other threads. While it is true, doKillProcess does not
     * reschedule the periodic MSG_PERIODIC_KILL tick.
     */
    @Volatile
    var pendingKill = false
    var isBackgroundKill = false
    /**
     * elapsedRealtime when the container last went from foreground to background. killExcessApps
     * measures background duration from this value.
     */
    var backgroundTimestamp = 0L
    var isDebug = true
    var isAppOnBackground = true

    var isJobAllowed = true
    /** Charging or full, as the last battery broadcast said (ProcessMonitorReceiver). */
    var isCharging = false
    var poTokenRequested = false

    var installationUri: String? = null

    /**
     * Per package, the object ids of activities that have received onStart but not yet onStop.
     * When the list becomes empty, onActivityLifecycle ends a usage session.
     */
    val objectIdsByPackage = mutableMapOf<String, MutableList<String>>()
    /**
     * Wall-clock start time of each package's main process, set by event 1008. Event 1005 uses it
     * to detect a launch that finished within 5000 ms.
     */
    val startTimeByPackage = mutableMapOf<String, Long>()
    /**
     * elapsedRealtime when the first activity of a package started. Entries are overwritten on the
     * next session start and are never removed.
     */
    val onStartTimeByPackage = mutableMapOf<String, Long>()

    /**
     * Created lazily on first use, so the first scheduleMessage or postMessage call builds it.
     */
    val handler: Handler by
    lazy {
        ProcessKillerHandlerFactory()
    }

    /**
     * Vector so that each add and remove is synchronized. The order is kept, which matters because
     * refreshVisibleStatus takes the last visible entry.
     */
    val runningApps = Vector<RunningAppsInfo>()
    private var remoteService: IEventClientCallBack? = null

    val activityManager: ActivityManager by lazy {
        // The non-null assertion throws on first access if the provider returns null.
        ActivityManagerProvider()!!
    }

    val batteryManager: BatteryManager? by lazy {
        BatteryManagerProvider()
    }

    fun getRemoteService(): IEventClientCallBack? {
        return remoteService
    }

    /**
     * Skips the app whose activity is on top of a visible task, so the user's current app is never
     * killed this way. Otherwise it logs memory and adj for every tracked app before asking
     * CalviTia to kill the whole package. Byte counts are divided by 1024 twice, for example 3 221
     * 225 472 bytes logs as 3072 MiB.
     */
    fun killApplication2(runningAppsInfo: RunningAppsInfo, killType: Int) {
        val taskInfo = AppTaskMonitor.getTopRunningTask()

        val activity = taskInfo?.topActivity

        if (activity?.packageName == runningAppsInfo.packageName && taskInfo.isTaskVisible()) {
            logDebug("skip killing the top app $runningAppsInfo")

            return
        }

        val sysInfo = ProcessManagerConfig.getSystemMemoryInfo()

        val isAppOnBackgound = isAppOnBackground

        // Built even when isDebug is false. Each getAppTotalMemSize and getAppAdj call in these
        // summaries does its own work.
        val appToolAppInVisible = runningApps.joinToString { "${it.packageName}: ${it.getAppTotalMemSize() / 1024 / 1024}M" }

        val appToolAppInVisibleTotalAdj = runningApps.joinToString { "${it.packageName}: ${it.getAppAdj()}" }

        val killPackageName = runningAppsInfo.packageName

        val deviceAvailMen = sysInfo.availMem

        val deviceTotalMen = sysInfo.totalMem

        val logString = """
            AppOnBackground $isAppOnBackgound
            AllTotalMen: $appToolAppInVisible
            killType: $killType
            AllTotalAdj: $appToolAppInVisibleTotalAdj 
            KillPackageName: $killPackageName
            DeviceAvailMen: ${deviceAvailMen / 1024 / 1024}MiB
            DeviceTotalMen: ${deviceTotalMen / 1024 / 1024}MiB
        """.trimIndent()

        logDebug(logString)

        // The entry is not removed from runningApps here. Callers either remove it themselves or
        // leave it to the next updateRunningProcesses pass.
        CalviTia.getImpl().killApplication(runningAppsInfo.packageName)

        if (isDebug) {
            logDebug("application ${runningAppsInfo.packageName} killed by AboardExpert")
        }
    }

    /**
     * Same diagnostics as killApplication2 but targets a single process name, and it has no
     * top-task check. Callers must make sure the process is not visible, as killOnLowBattery does
     * through its adj filter.
     */
    fun killProcess2(runningProcessInfo: RunningProcessInfo, killType: Int) {
        logDebug("kill Process Type：$killType")

        val sysInfo = ProcessManagerConfig.getSystemMemoryInfo()

        val isAppOnBackground = isAppOnBackground

        val appToolAppInVisible = runningApps.joinToString {
            "${it.packageName}: ${it.getAppTotalMemSize() / 1024 / 1024}M"
        }

        val appToolAppInVisibleTotalAdj = runningApps.joinToString {
            "${it.packageName}: ${it.getAppAdj()}"
        }

        val killProcessName = runningProcessInfo.processName

        val deviceAvailMen = sysInfo.availMem

        val deviceTotalMen = sysInfo.totalMem

        val logString = """
            AppOnBackground $isAppOnBackground
            AllTotalMen: $appToolAppInVisible
            KillType: $killType
            AllTotalAdj: $appToolAppInVisibleTotalAdj 
            KillProcessName: $killProcessName
            DeviceAvailMen: ${deviceAvailMen / 1024 / 1024}MiB
            DeviceTotalMen: ${deviceTotalMen / 1024 / 1024}MiB
        """.trimIndent()

        logDebug(logString)
        CalviTia.getImpl().killProcess(runningProcessInfo.processName)

        if (isDebug) {
            logDebug("process ${runningProcessInfo.processName} killed by AboardExpert")
        }
    }

    /**
     * Brings runningApps in line with what CalviTia reports. For visible processes it refreshes
     * usage duration, it recomputes the foreground-service flag, it drops processes that are no
     * longer running, and then it drops apps whose process list ended up empty. Any exception is
     * logged and ends the pass early, which can leave part of the list unrefreshed.
     */
    fun updateRunningProcesses() {
        try {
            logWarn("Time frame")

            val appIterator = runningApps.iterator()

            // Fetched once per pass, with Int.MAX_VALUE as the limit, so no service is cut off.
            // The process list, in contrast, is fetched again for every app.
            val serviceResults = CalviTia.getImpl().getRunningServices(Int.MAX_VALUE) // getRunningServices

            while (appIterator.hasNext()) {
                val runningAppAdj = appIterator.next()

                val processIterator = runningAppAdj.processList.iterator()

                val processes = CalviTia.getImpl().runningAppProcesses

                while (processIterator.hasNext()) {
                    val runningProcessInfo = processIterator.next()

                    // Only visible processes accumulate usage time. The value is measured from
                    // processStartTime, not from the last time the process became visible.
                    if (runningProcessInfo.processUserVisible) {
                        runningProcessInfo.processUsageDuration = SystemClock.elapsedRealtime() - runningProcessInfo.processStartTime
                    }

                    logWarn("$runningProcessInfo")

                    val serviceFiltered = serviceResults.filter { it.process == runningProcessInfo.processName }

                    // A process counts as having a foreground service if any running service
                    // hosted in a process of the same name is foreground. getBaseAdj then maps
                    // this to ADJ_SERVICE.
                    runningProcessInfo.hasForegroundService = serviceFiltered.any { it.foreground }

                    // The host process is never removed, even if CalviTia does not list it among
                    // the running processes.
                    if (runningProcessInfo.processName != "com.easy.abroad") {
                        val isPkgRunning = processes.any { it.processName == runningProcessInfo.processName }

                        if (!isPkgRunning) {
                            logDebug("${runningProcessInfo.processName} Quit")
                            processIterator.remove()
                        }
                    }
                }

                if (runningAppAdj.processList.isEmpty()) {
                    appIterator.remove()
                }
            }
        } catch (ex: Exception) {
            logError(ex)
        }
    }

    /**
     * Kills the most killable apps until only the allowed keep count is left. The keep count
     * depends on how long the container has been in the background: in the foreground or for less
     * than getThreeMinutesMillis it uses foregroundCount, up to getHalfHourMillis it uses
     * backgroundCount, and after that backgroundLowCount. It returns early when no memory config
     * matches, when hasOtherAppsAfterTarget says no kill is needed, or when no app has adj of at
     * least ADJ_PREVIOUS.
     */
    fun killExcessApps(killType: Int) {
        val config = ProcessManagerConfig.findLimitForMemory()

        if (config == null) {
            logWarn("config null")

            return
        }

        val total = hasOtherAppsAfterTarget(runningApps)

        if (!total) {
            logWarn("isNeedCallKillProcess not")

            return
        }

        val appToolAppInVisible = getVisibleRunningApps()

        if (appToolAppInVisible.isEmpty()) {
            logWarn("apps empty")

            return
        }

        val myPkgKeepCount: Int
        val threeMinuteMs = ProcessManagerConfig.getThreeMinutesMillis()

        val halfAnHourMs = ProcessManagerConfig.getHalfHourMillis()

        val backgroundDuration = SystemClock.elapsedRealtime() - backgroundTimestamp

        myPkgKeepCount = if (!isAppOnBackground || backgroundDuration < threeMinuteMs) {
            config.foregroundCount
        } else if (backgroundDuration in threeMinuteMs ..< halfAnHourMs) {
            config.backgroundCount
        } else {
            config.backgroundLowCount
        }

        logWarn("kill Type：$killType app count: ${appToolAppInVisible.size}; keep alive count $myPkgKeepCount")

        var killedCount = 0

        // The list is sorted by ascending adj, so walking from the end kills the least important
        // apps first. Example: 5 candidates with a keep count of 2 kills indexes 4, 3 and 2,
        // because 5−0, 5−1 and 5−2 all exceed 2, and keeps the two with the lowest adj.
        for (k in appToolAppInVisible.size - 1 downTo 0) {
            val app = appToolAppInVisible[k]

            if (appToolAppInVisible.size - killedCount > myPkgKeepCount) {
                logWarn("$k: $app")

                // An app with no processes is removed without being counted. Removing it therefore
                // does not reduce how many real apps get killed.
                if (app.processList.isNotEmpty()) {
                    killedCount++

                    killApplication2(app, killType)
                }

                runningApps.remove(app)
            }
        }
    }

    // Apps whose adj allows killing, with lru and memory refreshed, ordered by adj
    fun getVisibleRunningApps(): List<RunningAppsInfo> {
        val apps = runningApps.filter { it.getAppAdj() >= RunningProcessInfo.ADJ_PREVIOUS }

        val processes = CalviTia.getImpl().runningAppProcesses

        for (app in apps) {
            for (runningProcessInfo in app.processList) {
                val processInfo = processes.firstOrNull { it.processName == runningProcessInfo.processName }

                if (processInfo != null) {
                    runningProcessInfo.lru = processInfo.lru

                    val memoryInfo = getMemoryInfoCompat(processInfo.pid)

                    // totalPss is in KiB, so multiplying by 1024 gives bytes. A null memory info
                    // stores 0. Processes not found in the live list keep their previous lru and
                    // memoryUsage.
                    runningProcessInfo.memoryUsage = (memoryInfo?.totalPss ?: 0) * 1024L
                }
            }
        }

        // The adj values are computed again here and can shift with elapsed time, so the order
        // reflects the moment of sorting.
        return apps.sortedBy { it.getAppAdj() }
    }

    /**
     * On low battery, every process (not whole apps) with adj strictly above ADJ_PREVIOUS that was
     * left more than getThreeMinutesMillis ago is killed with kill type 7. It is then taken out of
     * its app's list. Apps emptied this way stay in runningApps until the next
     * updateRunningProcesses pass.
     */
    fun killOnLowBattery() {
        val totalCanBeKilled = hasOtherAppsAfterTarget(runningApps)

        if ( ! totalCanBeKilled ) {
            logWarn("onLowBattery isNeedCallKillProcess not")

            return
        }

        for (app in runningApps) {
            val processIterator = app.processList.iterator()

            while (processIterator.hasNext()) {
                val isPkgRunning = processIterator.next()

                // Despite the names, the loop variable is a RunningProcessInfo, and this value is
                // the time since the process was left, not time in the foreground.
                val foregroundDuration = SystemClock.elapsedRealtime() - isPkgRunning.processLeaveTime

                if (isPkgRunning.getProcessAdj() > RunningProcessInfo.ADJ_PREVIOUS &&
                    foregroundDuration > ProcessManagerConfig.getThreeMinutesMillis()) {

                    logWarn("Low Battery Killer ${isPkgRunning.processName}")

                    killProcess2(isPkgRunning, 7)
                    processIterator.remove()
                }
            }
        }
    }

    /**
     * Entry point of every kill pass. A pass not triggered by the periodic timer pushes the next
     * periodic tick a full getKillProcessInterval into the future, so passes do not bunch up. The
     * pass refreshes state first, so both kill strategies work on current data.
     */
    fun doKillProcess(killType: Int) {
        if (killType != MSG_PERIODIC_KILL) {
            cancelMessage(MSG_PERIODIC_KILL)

            if ( ! pendingKill ) {
                scheduleMessageDelayed(MSG_PERIODIC_KILL,
                    ProcessManagerConfig.getKillProcessInterval())
            }
        }

        logDebug("doKillProcess $killType")

        updateRunningProcesses()

        if (isDebug) {
            for (app in runningApps) {
                logWarn(app.toString())
            }
        }

        // If batteryManager is null, or its property returns no value, the battery check is
        // skipped and the memory-based path runs.
        val battery = batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)

        if ( battery != null && battery < ProcessManagerConfig.getLowBatteryLevel() ) {
            killOnLowBattery()
        } else {
            killExcessApps(killType)
        }
    }

    /**
     * Not in the immediate list, so it is delivered through the MSG_DELAYED_WRAPPER path with a
     * delay of 0.
     */
    fun sendKillProcessMessage(processName: String) {
        val msg = Message.obtain()

        msg.what = MSG_KILL_PROCESS
        msg.obj = processName

        postMessage(msg)
    }

    fun scheduleKillCheck() {
        val msg = Message.obtain()

        msg.what = MSG_LOW_BATTERY_CHECK

        postMessage(msg)
    }

    fun initialize(application: Application) {
        ForegroundPackageTracker.register(application)
    }

    fun cancelMessage(what: Int) {
        handler.removeMessages(what)
    }

    /**
     * A zero-delay form of scheduleMessageDelayed. Each call obtains a fresh Message from the
     * pool, so repeated calls can queue duplicates unless cancelMessage runs first.
     */
    fun scheduleMessage(what: Int) {
        scheduleMessageDelayed(what, 0)
    }

    fun scheduleMessageDelayed(what: Int, delayMs: Long) {
        val msg = Message.obtain()

        msg.what = what

        postMessageDelayed(msg, delayMs)
    }

    fun postMessage(msg: Message) {
        postMessageDelayed(msg, 0)
    }

    /**
     * Process-info, visibility and Wi-Fi-upgrade messages go straight to the handler with their
     * delay. Every other message is wrapped: the wrapper holds the original message and its delay
     * as a Pair and is sent with no delay, leaving it to the handler to apply the stored delay.
     */
    fun postMessageDelayed(msg: Message, delayMs: Long) {
        val immediateMessages = intArrayOf(MSG_PROCESS_INFO, MSG_INVISIBLE, MSG_VISIBLE,
            MSG_WIFI_UPGRADE)

        if (msg.what in immediateMessages) {
            handler.sendMessageDelayed(msg, delayMs)

            return
        }

        val wrapperMsg = Message.obtain()

        wrapperMsg.obj = Pair(msg, delayMs)

        wrapperMsg.what = MSG_DELAYED_WRAPPER

        handler.sendMessageDelayed(wrapperMsg, 0)
    }

    /**
     * Records when backgrounding started, which killExcessApps uses to pick a keep count. It also
     * restarts the MSG_CHECK_BACKGROUND timer, so only one background check is pending at a time.
     */
    fun onAppBackground() {
        logDebug("GXX in background")

        backgroundTimestamp = SystemClock.elapsedRealtime()
        isAppOnBackground = true

        cancelMessage(MSG_CHECK_BACKGROUND)
        scheduleMessageDelayed(MSG_CHECK_BACKGROUND, ProcessManagerConfig.getBackgroundKillDelay())
    }

    fun onAppForeground() {
        logDebug("GXX has apps in foreground")

        isAppOnBackground = false

        cancelMessage(MSG_CHECK_BACKGROUND)
    }

    /**
     * Only a package's main process (process name equal to package name) and only packages other
     * than the host trigger extra work. GMS triggers a one-time PO token check, while other
     * packages schedule MSG_PROCESS_START after getTenSecondsMillis. The process details are
     * posted as MSG_PROCESS_INFO for every process.
     */
    fun onProcessStarted(packageName: String, processName: String, pid: Int, repackageApp: Boolean) {
        if (packageName == processName && packageName != "com.easy.abroad") {
            if (packageName != "com.google.android.gms") {
                scheduleMessageDelayed(MSG_PROCESS_START, ProcessManagerConfig.getTenSecondsMillis())

                logDebug("$packageName Start")
            } else {
                checkPoToken()

                logDebug("$packageName Start")
            }
        }

        val msg = Message.obtain().apply {
            what = MSG_PROCESS_INFO

            data = Bundle().apply {
                putString(KEY_PACKAGE_NAME, packageName)
                putString(KEY_PROCESS_NAME, processName)
                putBoolean(KEY_REPACKAGE_APP, repackageApp)
                putInt(KEY_PID, pid)
            }
        }

        postMessage(msg)
    }

    /**
     * Saves the last visible app in runningApps as the foreground package, or an empty string if
     * none is visible. It then switches background state only on a real transition, so repeated
     * calls do not reset backgroundTimestamp or restart the background timer.
     */
    fun refreshVisibleStatus() {
        val latestForegroundPackage = runningApps.findLast { it.isUserVisible() }

        LogUtils.dTag("pluginFeat", "refreshVisibleStatus foreground package ==>${latestForegroundPackage?.packageName} " +
                processInfo())

        val mmkv = ConfigKeys.getMmkv()

        mmkv.encode(KEY_FOREGROUND_PACKAGE_NAME, latestForegroundPackage?.packageName ?: "")

        val hasVisibleProcess = runningApps.any { it.isUserVisible() }

        if (hasVisibleProcess) {
            if (isAppOnBackground) {
                onAppForeground()
            }
        } else {
            if (!isAppOnBackground) {
                onAppBackground()
            }
        }
    }

    /**
     * Dispatches numeric event codes from the CalviTia event callback, each carrying its arguments
     * in extra. Codes without a branch are only logged.
     */
    fun onEventReceived(event: Int, extra: Bundle) {
        when (event) {
            1002 -> {
                extra.getString("package_name")?.let { pkg ->
                    val context = AppContext.getApplicationContext()

                    ShortcutUtils.updateShortcutIntent(context, pkg, false)
                }
            }

            // Event 1001 only deletes the installation file remembered from an install_start
            // event. The stored URI is not cleared afterwards.
            1001 -> {
                if (!TextUtils.isEmpty(installationUri)) {
                    try {
                        FileUtils.delete(installationUri)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Event 1000 deletes the stored installation file and enables the shortcut for the
            // package. When the package is GMS, it requests a PO token directly, without going
            // through the once-only check in checkPoToken.
            1000 -> {
                if (!TextUtils.isEmpty(installationUri)) {
                    try {
                        FileUtils.delete(installationUri)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                extra.getString("package_name")?.let { pkg ->
                    val context = AppContext.getApplicationContext()

                    ShortcutUtils.updateShortcutIntent(context, pkg, true)

                    if (pkg == "com.google.android.gms") {
                        LogUtils.e("gms安装成功")

                        requestPoToken()
                    }
                }
            }

            // Event 1007 queues the kill of the named process and then closes the package's usage
            // session through onActivityLifecycle with the integer 1007. A missing process name
            // skips both steps.
            1007 -> {
                val processName = extra.getString("process_name") ?: return

                sendKillProcessMessage(processName)

                extra.getString("package_name")?.let { onActivityLifecycle(1007, it, "") }

                LogUtils.d("eventType = MESSAGE_KILL_MAIN_PROCESS ")
            }

            1004 -> {
                val eventName = extra.getString("event_name") ?: return

                when (eventName) {
                    "start_whatsapp_RegisterPhone" -> {
                        Analytics.trackEventWithBlock(this, "A5007", PhoneEventFiller(extra))
                    }

                    "start_whatsapp_HomeActivity" -> {
                        Analytics.trackEventWithBlock(this, "A5008", DeviceEventFiller(extra))
                    }

                    "popup_type_little_helper" -> {
                        val eventId = extra.getString("event_id")

                        if (eventId != null) {
                            Analytics.trackEventWithBlock(this, eventId, TrackPackageEvent(extra))
                        }
                    }

                    "start_web_browser" -> {
                        val pkgName = extra.getString("base_info_package_name")

                        if (pkgName != null) {
                            Analytics.trackEventWithBlock(pkgName, "A22088", TrackInstalledAppInfo(extra))
                        }
                    }

                    "start_gp_detail" -> {
                        Analytics.trackEventWithBlock(this, "A22087", TrackInstalledVersionLambda(extra))
                    }

                    "bury_event" -> {
                        LogUtils.e("BuryAppThirdPartyModel :", "BURY_EVENT")

                        ActivityEventTracker.trackClassEvent(
                            BuryAppThirdPartyModel(
                                extra.getString("class_name"),
                                extra.getString("base_info_package_name"),
                                extra.getString("base_info_version_name"),
                                extra.getString("method_name"),
                                extra.getString("simOperator"),
                                extra.getString("simOperator")
                            )
                        )
                    }

                    "start_whatsapp_customregistrationblockactivity" -> {
                        Analytics.trackEventWithBlock(this, "A5006", VirtualEnvEventFiller(extra))
                    }

                    "start_whatsapp_VerifyPhoneNumber" -> {
                        Analytics.trackEventWithBlock(this, "A5013", VirtualEnvEventFiller(extra))
                    }

                    "bury_common_event" -> {
                        LogUtils.e(extra)
                        val buryEventId = extra.getString("bury_event_id") ?: "B10000"

                        Analytics.trackEventWithBlock(extra, buryEventId, TrackBuryEventData(extra))
                    }
                }
            }

            // Event 1005 reports A22084 only for a main process whose start time was recorded by
            // event 1008 less than 5000 ms earlier. Without a recorded start, nothing is sent.
            1005 -> {
                val pkg = extra.getString("base_info_package_name") ?: return
                val processName = extra.getString("base_info_process_name") ?: return

                if (pkg == processName) {
                    val startMs = startTimeByPackage[pkg]

                    if (startMs != null) {
                        val duration = System.currentTimeMillis() - startMs

                        if (duration < 5000) {
                            Analytics.trackEventWithBlock(this, "A22084", TrackVersionLambda(extra, pkg))
                        }
                    }
                }
            }

            // Event 1006 feeds activity onStart and onStop both to ForegroundPackageTracker, which
            // is reference-counted by package, and to the per-object usage sessions. The tracker
            // update happens even when object_id is missing.
            1006 -> {
                val methodName = extra.getString("method_name")
                val pkg = extra.getString("base_info_package_name") ?: return
                val objectId = extra.getString("object_id")

                if (methodName == "onStart") {
                    ForegroundPackageTracker.acquirePackage(pkg)

                    if (objectId != null) {
                        onActivityLifecycle(methodName, pkg, objectId)
                    }
                } else if (methodName == "onStop") {
                    ForegroundPackageTracker.releasePackage(pkg)

                    if (objectId != null) {
                        onActivityLifecycle(methodName, pkg, objectId)
                    }
                }
            }

            // Event 1008 marks a process start. A process counts as repackaged when the referrer
            // differs from the host package, which includes a null referrer. A missing process
            // name falls back to the package name, so the process is then treated as the main
            // process.
            1008 -> {
                val pkg = extra.getString("package_name") ?: return
                val processName = extra.getString("process_name")
                val referrer = extra.getString("base_info_referrer")
                val pid = extra.getInt("base_info_pid")

                if (pkg == processName) {
                    startTimeByPackage[pkg] = System.currentTimeMillis()
                }

                onProcessStarted(pkg, processName ?: pkg, pid, referrer != "com.easy.abroad")
            }

            // Event 1011 handles only installs whose installer is the Play Store package.
            // install_start remembers the installation URI. parse_package_name then installs the
            // files at that URI when the parsed package is on the configured robot list.
            1011 -> {
                val action = extra.getString("installing_action")

                if ("install_start" == action) {
                    if ("com.android.vending" != extra.getString("installer_package_name")) {
                        return
                    }

                    installationUri = extra.getString("installation_uri")
                } else if ("parse_package_name" == action) {
                    if ("com.android.vending" != extra.getString("installer_package_name")) {
                        return
                    }

                    val robotList = getAppConfig().robotPackageNameList

                    LogUtils.d("安装到真机的名单：$robotList")

                    val pkgName = extra.getString("package_name")

                    robotList?.let {
                        if (!robotList.contains(pkgName) || installationUri == null) {
                            return
                        }

                        try {
                            val file = File(installationUri!!)

                            val apkFiles = mutableListOf<File>()

                            if (FileUtils.isDir(file)) {
                                val files = FileUtils.listFilesInDir(file)

                                // The list is filled from whatever removeWhere returns for the
                                // directory listing.
                                apkFiles.addAll(files.removeWhere { it.name.endsWith(".apk") })
                            } else if (FileUtils.isFile(file)) {
                                apkFiles.add(file)
                            }

                            if (apkFiles.isEmpty()) {
                                return
                            }

                            // Only the first file's extension decides how the whole set is
                            // installed. Example: with base.apk first, all files go to
                            // installApkFiles, while a first file named bundle.xapk sends them all
                            // to installZipFiles.
                            val first = apkFiles[0]
                            val extStr = FileExtensionUtils.getFileExtension(first.name) ?: ""

                            when (extStr) {
                                "apk" -> {
                                    ApkInstaller.installApkFiles(apkFiles)

                                    val trackArg33 = pkgName ?: ""

                                    Analytics.trackEventWithBlock(extStr, "A24020", TrackInstallEntrance(trackArg33))
                                }

                                "xapk", "apkm", "apks", "zip" -> {
                                    ApkInstaller.installZipFiles(apkFiles)

                                    val trackArg34 = pkgName ?: ""

                                    Analytics.trackEventWithBlock(extStr, "A24020", TrackInstallEntrance(trackArg34))
                                }

                                else -> {
                                    logDebug("安装失败，后缀名$extStr")
                                }
                            }
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                        }
                    }
                }
            }

            else -> logWarn("Event Type=$event  Value=$extra")
        }
    }

    /**
     * Starts the monitor: a receiver for battery, screen-off and user-present broadcasts, the
     * first periodic kill tick, and routing of CalviTia events into onEventReceived. It registers
     * a new receiver on every call.
     */
    fun startMonitor() {
        val context = AppContext.getApplicationContext()

        // 注册广播
        val monitorReceiver = ProcessMonitorReceiver()

        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_BATTERY_CHANGED)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
        }

        context.registerReceiver(monitorReceiver, filter)

        scheduleKillTimer()

        CalviTia.getImpl().setEventCallback { value, extra -> onEventReceived(value, extra) }
    }

    fun scheduleKillTimer() {
        scheduleMessageDelayed(MSG_PERIODIC_KILL, ProcessManagerConfig.getKillProcessInterval())
    }

    fun setRemoteService(service: IEventClientCallBack?) {
        if (service != null) {
            val binder: IBinder = service.asBinder()

            // When the remote binder dies, the stored callback is cleared if it still holds that
            // binder, so later callers get null instead of a dead binder.
            binder.linkToDeath(object : IBinder.DeathRecipient {
                override fun binderDied() {
                    binder.unlinkToDeath(this, 0)

                    if (remoteService?.asBinder() == binder) {
                        remoteService = null
                    }
                }
            }, 0)
        }

        remoteService = service
    }

    /**
     * Disables the job flag and schedules the Wi-Fi upgrade job. A job with the same id that is
     * already pending is scheduled again as is. Otherwise a non-persisted job is built that needs
     * any network and storage that is not low.
     */
    fun startJobScheduler() {
        LogUtils.e("startjobScheduler")

        isJobAllowed = false

        // 1. 初始化 JobScheduler
        val mScheduler = AppContext.getApplicationContext()
            .getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

        val pendingJobInfo = mScheduler.getPendingJob(WIFI_UPGRADE_JOB_ID)

        val jobInfo = pendingJobInfo ?: JobInfo.Builder(
            WIFI_UPGRADE_JOB_ID,
            ComponentName("com.easy.abroad", WifiUpgradeService::class.java.name)
        ).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .setPersisted(false)
            .setRequiresStorageNotLow(true)
            .build()

        mScheduler.schedule(jobInfo)
    }

    /**
     * Does nothing unless the multi-process switch store has switch set to true, with false as the
     * default. Because MSG_WIFI_UPGRADE is in the immediate list, the ten-minute delay is applied
     * by the handler queue, and endWifiUpgradeDelayed can cancel it by its code.
     */
    fun startWifiUpgradeDelayed() {
        val swhifi = MMKV.mmkvWithID("switch_app_wifi_upgrade", MMKV.MULTI_PROCESS_MODE)

        val upgradeWitch = swhifi.decodeBool("switch", false)

        LogUtils.d("wifi_upgrades_witch:$upgradeWitch")
        LogUtils.d("startWifiUpgradeJobDelay")

        if (!upgradeWitch) {
            return
        }

        scheduleMessageDelayed(MSG_WIFI_UPGRADE, TEN_MINUTES_MS)

        isJobAllowed = false
    }

    fun endWifiUpgradeDelayed() {
        LogUtils.d("endWifiUpgradeJobDelay")

        cancelMessage(MSG_WIFI_UPGRADE)
    }

    /**
     * Marks the token as requested for this process and writes get_po_token=false to the shared
     * store, so later checkPoToken calls in any process skip the request. It then starts the GMS
     * PO token service through CalviTia. A failure only logs.
     */
    fun requestPoToken() {
        poTokenRequested = true

        val switchMmkv = MMKV.mmkvWithID("id_multi_process", MMKV.MULTI_PROCESS_MODE)

        switchMmkv.encode("get_po_token", false)

        try {
            CalviTia.getImpl().startService(Intent("com.google.android.gms.potokens.GET_PO_TOKEN"))
        } catch (e: Exception) {
            LogUtils.e()
        }
    }

    /**
     * Runs at most once per process lifetime, because the flag is set before the switch is read.
     * The switch defaults to true. Example: after a GMS install has called requestPoToken, which
     * stored false, a later GMS start reads false and sends no request.
     */
    fun checkPoToken() {
        if (poTokenRequested) {
            return
        }

        poTokenRequested = true

        val switchMmkv = MMKV.mmkvWithID("id_multi_process", MMKV.MULTI_PROCESS_MODE)

        val readPoTokenSwitch = switchMmkv.decodeBool("get_po_token", true)

        LogUtils.d("readPoTokenSwitch:$readPoTokenSwitch")

        if (!readPoTokenSwitch) {
            return
        }

        requestPoToken()
    }

    /**
     * Only the server process turns tracker callbacks into MSG_VISIBLE messages. In any other
     * process the callback does nothing.
     */
    override fun onPackageStarted(packageName: String) {
        if (AppContext.isServer()) {
            logDebug("$packageName visible 1")

            val msg = Message.obtain().apply {
                what = MSG_VISIBLE

                obj = packageName
            }

            postMessage(msg)
        }
    }

    override fun onPackageStopped(packageName: String) {
        if (AppContext.isServer()) {
            logDebug("$packageName invisible 1")

            val msg = Message.obtain().apply {
                what = MSG_INVISIBLE

                obj = packageName
            }

            postMessage(msg)
        }
    }

    /**
     * Messages go out at error level, and only while isDebug is true.
     */
    fun logDebug(message: String) {
        if (isDebug) {
            Log.e(LOG_TAG, message)
        }
    }

    fun logError(error: Throwable?) {
        if (isDebug) {
            Log.e(LOG_TAG, "", error)
        }
    }

    fun logWarn(message: String) {
        if (isDebug) {
            Log.w(LOG_TAG, message)
        }
    }

    /**
     * Keeps one usage session per package, using methodName as either the string onStart or
     * onStop, or the integer 1007. The first started object opens a session and sends A22081. The
     * session ends when the last object stops, or on 1007, and then sends A22082 and A24060 and
     * reports the duration.
     */
    fun onActivityLifecycle(methodName: Any, packageName: String, objectId: String) {
        if (methodName == "onStart") {
            val activities = objectIdsByPackage[packageName]

            if (activities.isNullOrEmpty()) {
                objectIdsByPackage[packageName] = mutableListOf(objectId)

                onStartTimeByPackage[packageName] = SystemClock.elapsedRealtime()

                Analytics.trackEventWithBlock(packageName, "A22081", trackPkgNameLambda)
            } else {
                activities.add(objectId)
            }
        }

        else if (methodName == "onStop") {
            val activities = objectIdsByPackage[packageName]

            if (activities.isNullOrEmpty()) {
                return
            }

            // Removes every entry with this id, so duplicates of the same object end together. An
            // onStop for an unknown id leaves the list unchanged and the session open.
            activities.removeIf { it == objectId }

            if (activities.size == 0) {
                val startTimeMs = onStartTimeByPackage[packageName]

                if (startTimeMs != null) {
                    val duration = SystemClock.elapsedRealtime() - startTimeMs

                    Analytics.trackEventWithBlock(packageName, "A22082",
                        trackPkgNameLambdaB)

                    Analytics.trackEventWithBlock(packageName, "A24060", TrackUseTimeLambda(duration))

                    AppUsageTracker.reportUsageTime(packageName, duration)

                    logWarn("$packageName 使用时长为$duration ms")
                }
            }
        }

        else if (methodName == 1007) {
            val activities = objectIdsByPackage[packageName]

            // Ends the session only when objects were still open, replacing the list with a fresh
            // empty one. The GMS and messaging services are restarted on a background executor in
            // every case.
            if (!activities.isNullOrEmpty()) {
                objectIdsByPackage[packageName] = ArrayList()

                val startTimeMs = onStartTimeByPackage[packageName]

                if (startTimeMs != null) {
                    val duration = SystemClock.elapsedRealtime() - startTimeMs

                    Analytics.trackEventWithBlock(packageName, "A22082", trackPkgNameLambdaC)

                    Analytics.trackEventWithBlock(packageName, "A24060", TrackUseTimeLambdaB(duration))

                    logWarn("$packageName 使用时长为$duration ms")

                    AppUsageTracker.reportUsageTime(packageName, duration)
                }
            }

            val thirdPartyInstallTracker = BackgroundExecutor.getExecutor()

            thirdPartyInstallTracker.execute {
                VirtualAppManager.startGmsApp()

                VirtualAppManager.startWhatsAppServices()
            }
        }
    }

    /**
     * Snapshot of one container process. processLeaveTime defaults to the start time, so idle time
     * is counted from start until something updates it. lru and memoryUsage are filled by
     * getVisibleRunningApps.
     */
    class RunningProcessInfo(
        val packageName: String,
        val processName: String,
        val pid: Int,
        val processStartTime: Long = SystemClock.elapsedRealtime(),
        var processUsageDuration: Long = 0L,
        var processLeaveTime: Long = processStartTime,
        var memoryUsage: Long = 0L,
        var processUserVisible: Boolean = false,
        var hasForegroundService: Boolean = false,
        val fromCalviTiaRepackageApps: Boolean = false) {

        var lru = 0

        /**
         * Priority before time adjustments, where a lower value is more important. Visible
         * processes get 10. The GMS persistent process, repackaged apps, the host and GMS get 30.
         * A package on the whitelist gets its listed value. Any other package gets 40 with a
         * foreground service and 60 without.
         */
        fun getBaseAdj(): Int {
            return if (processUserVisible) {
                ADJ_FOREGROUND
            } else if (listOf("com.google.android.gms:persistent").contains(processName) ||
                fromCalviTiaRepackageApps) {
                ADJ_PERCEPTIBLE
            } else if (listOf("com.easy.abroad", "com.google.android.gms").contains(packageName)) {
                ADJ_PERCEPTIBLE
            } else {
                ProcessManagerConfig.getPackageWhiteList().find { it.first == packageName }

                    ?.second ?: if (hasForegroundService) {
                    ADJ_SERVICE
                } else {
                    ADJ_CACHED
                }
            }
        }

        /**
         * For processes at ADJ_PREVIOUS or higher, the first (minutes, offset) pair whose minutes
         * have passed since leaving adds min(|offset|, 9). Example: base 60, pairs (30, 5) then
         * (10, 3), left 15 minutes ago: the first pair is skipped and the second gives 63. Because
         * the first match wins, the order of the list decides the result.
         */
        fun getProcessAdj(): Int {
            var adj = getBaseAdj()

            if (adj >= ADJ_PREVIOUS && processLeaveTime > 0L) {
                iterationOverProcess@ for ((minutes, offset) in ProcessManagerConfig.getProcessTimeOffsets()) {
                    if (
                        SystemClock.elapsedRealtime() - processLeaveTime >= 60 * 1000L * minutes) {
                        adj += min(abs(offset), 9)

                        break@iterationOverProcess
                    }
                }
            }

            return adj
        }

        /**
         * Equality and hash use only packageName, so two processes of the same package compare
         * equal in collections.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is RunningProcessInfo) {
                return false
            }

            if (packageName != other.packageName) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            return packageName.hashCode()
        }

        override fun toString(): String {
            return "RunningProcessInfo(packageName='$packageName', processAdj=${getProcessAdj()}, " +
                    "processName='$processName', processStartTime=$processStartTime, " +
                    "processUsageDuration=$processUsageDuration, " +
                    "processLeaveTime=$processLeaveTime, " +
                    "processUserVisible=$processUserVisible, " +
                    "hasForegroundService=$hasForegroundService, " +
                    "isFromCalviTiaRepackageApps=$fromCalviTiaRepackageApps, lru=$lru)"
        }

        /**
         * Priority scale used by getBaseAdj and the kill filters. Entries at ADJ_PREVIOUS or
         * higher are candidates for killing.
         */
        companion object {
            const val ADJ_FOREGROUND = 10
            const val ADJ_VISIBLE = 20
            const val ADJ_PERCEPTIBLE = 30
            const val ADJ_SERVICE = 40
            const val ADJ_PREVIOUS = 50
            const val ADJ_CACHED = 60
            const val ADJ_CACHED_EMPTY = 70
        }
    }

    /**
     * Groups the processes of one package. The app's priority, memory, visibility and usage time
     * are all derived from processList on each call.
     */
    class RunningAppsInfo(
        val packageName: String,
        var fromCalviTiaRepackageApps: Boolean = false,
        val processList: MutableList<RunningProcessInfo> = Vector(),
        val appStartTime: Long = SystemClock.elapsedRealtime()) {

        fun addProcess(runningProcessInfo: RunningProcessInfo) {
            processList.add(runningProcessInfo)
        }

        fun removeProcess(processName: String) {
            processList.removeWhere { it.processName == processName }
        }

        fun getAppTotalMemSize(): Long {
            return processList.sumOf { it.memoryUsage }
        }

        fun getLeaveTime(): Long {
            return processList.maxOfOrZero { it.processLeaveTime }
        }

        fun isUserVisible(): Boolean {
            return processList.any { it.processUserVisible }
        }

        fun hasForegroundService(): Boolean {
            return processList.any { it.hasForegroundService }
        }

        /**
         * The app takes the lowest (most important) adj of its processes. Each invisible process
         * gets +1 once it has been left for at least |memOffset| minutes, where memOffset comes
         * from the first memory-offset entry whose key is at least the device RAM in whole GiB.
         * Example: 5.7 GiB rounds up to 6 and selects the first entry with a key of 6 or more. Any
         * exception yields ADJ_CACHED.
         */
        fun getAppAdj(): Int {
            val defaultAdj = RunningProcessInfo.ADJ_CACHED

            try {
                val physicalMemSize = ProcessManagerConfig.getSystemMemoryInfo().totalMem

                val gbSize = ceil(physicalMemSize / 1024f / 1024f / 1024).toInt()

                val selectedItem = ProcessManagerConfig.getMemoryOffsets().firstOrNull { (key1, _, _) ->
                    gbSize <= key1
                }

                return processList.minOfOrZero { runningProcessInfo ->
                    var adj = runningProcessInfo.getProcessAdj()

                    if (!runningProcessInfo.processUserVisible) {
                        // If no memory-offset entry fits the device size, the process adj is used
                        // without the memory bump.
                        val (_, memOffset) = selectedItem ?: return@minOfOrZero adj

                        val memOffsetMs = abs(memOffset) * 60 * 1000L

                        val memLeaveMs = SystemClock.elapsedRealtime() - runningProcessInfo.processLeaveTime

                        if (memLeaveMs >= memOffsetMs) {
                            adj++
                        }
                    }

                    adj
                }
            } catch (e: Exception) {
                return defaultAdj
            }
        }

        fun getUsageDuration(): Long {
            return processList.maxOfOrZero { it.processUsageDuration }
        }

        override fun toString(): String {
            return "RunningAppsInfo(packageName='$packageName', appAdj=${getAppAdj()}, " +
                    "processList=${processList.joinToString { "$it," }}, " +
                    "appStartTime=$appStartTime, appUsageDuration=${getUsageDuration()}, " +
                    "leaveTime=${getLeaveTime()}, hasForegroundService=${hasForegroundService()}, " +
                    "isFromCalviTiaRepackageApps=$fromCalviTiaRepackageApps, " +
                    "userVisible=${isUserVisible()})"
        }
    }

    /**
     * Registers this object with the tracker when it is first accessed, before initialize
     * registers the tracker with the application.
     */
    init {
        ForegroundPackageTracker.addListener(this)
    }
}
