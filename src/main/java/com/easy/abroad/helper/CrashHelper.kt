/*
 * Sets up the Bugly crash reporter with device, channel and SDK metadata, then routes crash,
 * warning and log events to it. initCrashReport must run first: it sets initialized, which
 * logToBugly checks before forwarding anything, and in the server process it registers handleEvent
 * as the SandboxEngine event listener. handleEvent logs every event type other than 1005 and 1010
 * as a debug line. It turns those two types into a Bugly exception through postException, and also
 * tracks 1005 as an analytics event. LogPrinter feeds the SDK logger's output through logToBugly.
 */
package com.easy.abroad.helper

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.util.Log
import com.easy.abroad.processmonitor.ProcessMonitor
import com.easy.abroad.ChannelHelper
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.ktx.truncate
import com.easy.abroad.utils.DeviceInfoUtils
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import com.tendcloud.tenddata.TalkingDataSDK
import java.util.Arrays
import java.util.Locale

object CrashHelper {

    /**
     * Constant false, so the !debugMode check in logToBugly always passes and Bugly is always
     * initialized with debug mode off.
     */
    private const val debugMode: Boolean = false

    /**
     * Set only after CrashReport.initCrashReport returns without throwing, and never reset; until
     * then logToBugly drops every message.
     */
    private var initialized = false

    /**
     * Length passed to truncate for the stack trace in the A5001 event; the Bugly exception from
     * postException receives the untruncated trace.
     */
    private const val maxExceptionLength = 2048

    /**
     * isEnabled always returns true, so every line the SDK logger prints is offered to logToBugly,
     * which still filters by initialized and level.
     */
    class LogPrinter : com.calvitia.sdk.logger.Logger.Printer {
        override fun println(level: Int, tag: String, message: String) {
            logToBugly(level, tag, message)
        }

        override fun isEnabled(): Boolean {
            return true
        }
    }

    /**
     * Computed once, when the object is first used; Arrays.toString gives text such as
     * "[arm64-v8a, armeabi-v7a]".
     */
    private val supportedAbis = Arrays.toString(Build.SUPPORTED_ABIS)

    fun handleEvent(eventType: Int, extras: Bundle) {
        val event = extras
        // ProcessMonitor sees every event before any filtering, including events that are only
        // logged below.
        ProcessMonitor.onReceivedEvent(eventType, extras)
        val pid = event.getInt("base_info_pid")
        val activityName = ProcessMonitor.getActivityNameByPid(pid)
        // Any type other than 1005 or 1010 is logged at DEBUG with its event name and bundle
        // contents, and nothing is reported.
        if (1005 != eventType && 1010 != eventType) {
            logToBugly(
                Log.DEBUG,
                "onReceivedEvent",
                "type = ${com.calvitia.sdk.event.EventBus.getEventName(eventType)}($eventType), extras = ${com.calvitia.sdk.utils.IntentUtils2.bundleToString(extras)}"
            )
            return
        }
        // A missing crash_type becomes "undefined"; the other getString calls return null when a
        // key is absent, and getLong returns 0.
        val crashType = event.getString("crash_type", "undefined")
        val packageName = event.getString("base_info_package_name")
        val processName = event.getString("base_info_process_name")
        val versionName = event.getString("base_info_version_name")
        val versionCode = event.getLong("base_info_version_code")
        val threadName = event.getString("thread_name")
        val threadId = event.getString("thread_id")

        // The event type picks the keys: 1005 reads crash_name and crash_message and is labelled
        // APP, while 1010 reads warn_title and warn_message and is labelled WARN.
        val title =
            event.getString(if (1005 == eventType) "crash_name" else "warn_title")
        val msg =
            event.getString(if (1005 == eventType) "crash_message" else "warn_message")
        val stackTrace = event.getString("stack_trace")

        val pName = event.getString("base_info_process_name")
        val level = if (1005 == eventType) "APP" else "WARN"

        // Null values are allowed here because postException drops null and empty entries before
        // sending.
        val extraParams: Map<String, String?> = mapOf(
            "crash_type" to crashType,
            "thread_name" to threadName,
            "thread_id" to threadId,
            "current_package_name" to packageName,
            "current_process_name" to processName,
            "on_crash_time" to System.currentTimeMillis().toString(),
            "current_app_version" to versionName,
            "foreground_activity" to activityName,
            "current_app_version_code" to versionCode.toString(),
        )

        // For level APP, package com.x and title Foo, the title is "[APP][com.x][BetaDevice] Foo"
        // when Build.DISPLAY contains "log", and "[APP][com.x] Foo" otherwise. A null title is
        // interpolated as the text "null", so it still passes postException's empty check.
        val isBetaDevice = if (Build.DISPLAY?.contains("log") == true) "[BetaDevice]" else ""
        postException(
            "[${level}][${packageName}]${isBetaDevice} ${title}",
            msg,
            stackTrace,
            extraParams
        )
        // Only type 1005 is also tracked as event A5001. toString writes "null" for missing
        // fields, except foregroundActivity, which uses "".
        if (1005 == eventType) {
            trackEventMap("A5001") {
                put("pkgName", packageName.toString())
                put("appVersion", versionName.toString())
                put("exception", title.toString())
                put("pid", pid.toString())
                put("processName", pName.toString())
                put("exceptionData", stackTrace?.let { truncate(it, maxExceptionLength) }.toString())
                put("foregroundActivity", activityName ?: "")
                put("eventType", event.getString("crash_type", "undefined"))
            }
        }
    }

    /**
     * Returns without setting anything up when AppContext.isApp() is true. An exception thrown by
     * a putUserData call after init still leaves initialized true.
     */
    fun initCrashReport(application: Application) {
        try {
            if (com.calvitia.sdk.context.AppContext.isApp()) {
                return
            }
            // The strategy sets the device model as "brand model", the channel, the TalkingData
            // device id, and ANR trace and main-stack capture.
            val strategy = CrashReport.UserStrategy(application)
            strategy.setDeviceModel(Build.BRAND + " " + Build.MODEL)
            strategy.setAppChannel(ChannelHelper.getChannel(application))
            strategy.setDeviceID(TalkingDataSDK.getDeviceId(application))
            strategy.setEnableCatchAnrTrace(true)
            strategy.setEnableRecordAnrMainStack(true)
            CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", debugMode, strategy)
            initialized = true
            // Attached after init so that later reports carry these key-value pairs.
            CrashReport.putUserData(
                application,
                "sdk_version_code",
                com.calvitia.sdk.SandboxEngine.getInstance().getSdkVersionCode().toString()
            )
            CrashReport.putUserData(application, "package_name", com.calvitia.sdk.context.AppContext.getPackageName())
            CrashReport.putUserData(application, "process_name", com.calvitia.sdk.context.AppContext.getProcessName())
            CrashReport.putUserData(application, "pid", com.calvitia.sdk.context.AppContext.getPid().toString())
            CrashReport.putUserData(application, "supported_abis", supportedAbis)
            CrashReport.putUserData(application, "init_time", System.currentTimeMillis().toString())
            CrashReport.putUserData(application, "build_id", "2601212111")
            CrashReport.putUserData(application, "country", Locale.getDefault().country)
            CrashReport.putUserData(
                application,
                "sdk_identifier",
                com.calvitia.sdk.SandboxEngine.getInstance().getSdkIdentifier()
            )
            CrashReport.putUserData(application, "build_display", Build.DISPLAY)
            CrashReport.putUserData(application, "system_uid", Process.myUid().toString())
            CrashReport.setIsDevelopmentDevice(application, false)

            val ctx: Context = com.calvitia.sdk.context.AppContext.getApplicationContext()
            CrashReport.setUserId(DeviceInfoUtils.getDeviceUniqueId(ctx))

            // Register event listener
            if (com.calvitia.sdk.context.AppContext.isServer()) {
                // Registered last, after Bugly and initialized are set up, and only when
                // AppContext.isServer() is true.
                com.calvitia.sdk.SandboxEngine.getInstance().registerEventListener { eventType, extras -> handleEvent(eventType, extras) }
            }
        } catch (throwable: Exception) {
            // Setup failures are caught here so the caller continues, and they are posted as
            // caught exceptions instead.
            reportThrowable(throwable)
        }
    }

    /**
     * Null input does nothing. Otherwise the throwable is posted to Bugly, and it is also written
     * to the SDK Logger when debug logging is on.
     */
    fun reportThrowable(throwable: Throwable?) {
        val thread = throwable ?: return
        CrashReport.postCatchedException(thread)
        if (com.calvitia.sdk.logger.Logger.isDebugEnabled()) {
            com.calvitia.sdk.logger.Logger.d(thread)
        }
    }

    fun postException(
        title: String?,
        msg: String?,
        stackTrace: String?,
        extras: Map<String, String?>?
    ) {
        // A null or empty title drops the whole report, whatever msg and stackTrace hold.
        if (title.isNullOrEmpty()) {
            return
        }
        // For example, {thread_id=null, crash_type=java} becomes {crash_type=java}; null extras
        // give null params.
        val params =
            extras?.mapNotNull { if (!it.value.isNullOrEmpty()) it.key to it.value else null }
                ?.toMap()
        CrashReport.postException(4, title, msg, stackTrace, params)
    }

    /**
     * Levels outside INFO, WARN, ERROR, DEBUG and VERBOSE, such as Log.ASSERT, match no branch and
     * are dropped.
     */
    fun logToBugly(level: Int, tag: String, message: String) {
        if (initialized && !debugMode) {
            when (level) {
                Log.INFO -> {
                    BuglyLog.i(tag, message)
                }

                Log.WARN -> {
                    BuglyLog.w(tag, message)
                }

                Log.ERROR -> {
                    BuglyLog.e(tag, message)
                }

                Log.DEBUG -> {
                    BuglyLog.d(tag, message)
                }

                Log.VERBOSE -> {
                    BuglyLog.v(tag, message)
                }
            }
        }
    }
}
