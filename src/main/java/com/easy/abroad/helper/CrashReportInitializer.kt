/*
 * Sets up the crash-report SDK and forwards crash and warning bundles to it. initCrashReport runs
 * only outside the app process and only when the app config enables the SDK. It builds the
 * reporter config, initialises the reporter, attaches fixed custom parameters, and then registers
 * a crash listener, which happens only in the server process. Each listener call goes to
 * handleCrashBundle, which turns the bundle into a titled report with a parameter map. Any
 * exception during setup is swallowed, so setup simply stops at the step that failed.
 */
package com.easy.abroad.helper

import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.Process
import com.easy.abroad.ChannelHelper
import com.easy.abroad.processmonitor.ProcessMonitor
import com.easy.abroad.utils.DeviceInfoUtils
import com.easy.abroad.utils.getAppConfig
import com.calvitia.sdk.CalviTia
import com.calvitia.sdk.context.AppContext
import com.calvitia.sdk.logger.Logger
import com.galtator.crashreport.sdk.CrashConfig
import com.galtator.crashreport.sdk.CrashReporter
import java.util.Arrays
import java.util.Locale

object CrashReportInitializer {
    private const val DEBUG = false

    /**
     * Computed once, when the object is first used, giving a string such as "[arm64-v8a,
     * armeabi-v7a]".
     */
    private val supportedAbis: String = Arrays.toString(Build.SUPPORTED_ABIS)

    @JvmStatic
    fun handleCrashBundle(type: Int, bundle: Bundle) {
        val pid = bundle.getInt("base_info_pid")
        // This lookup runs before the type check, so it happens for every bundle type. A bundle
        // without the pid key yields pid 0.
        val foregroundActivity = ProcessMonitor.getActivityNameByPid(pid)
        // 1005 为应用崩溃，1010 为警告
        if (1005 == type || 1010 == type) {

            val crashType = bundle.getString("crash_type") ?: "undefined"
            val packageName = bundle.getString("base_info_package_name")
            val processName = bundle.getString("base_info_process_name")
            val versionName = bundle.getString("base_info_version_name")
            // A missing version code yields 0, which is reported as "0".
            val versionCode = bundle.getLong("base_info_version_code")
            val threadName = bundle.getString("thread_name")
            val threadId = bundle.getString("thread_id")
            val title = bundle.getString(if (1005 == type) "crash_name" else "warn_title")
            val msg = bundle.getString(if (1005 == type) "crash_message" else "warn_message")
            val stackTrace = bundle.getString("stack_trace")

            val titleWrapTag =
                if (1005 == type) "APP" else "WARN"

            val params = mapOf(
                "crash_type" to crashType,
                "thread_name" to threadName,
                "thread_id" to threadId,
                "current_package_name" to packageName,
                "current_process_name" to processName,
                "on_crash_time" to System.currentTimeMillis().toString(),
                "current_app_version" to versionName,
                "foreground_activity" to foregroundActivity,
                "current_app_version_code" to versionCode.toString(),
                "exception_type_name" to titleWrapTag
            )
            // The match is case-sensitive, so a display string that contains only "LOG" gets no
            // tag.
            val titleModelWrap =
                if (Build.DISPLAY != null
                    && Build.DISPLAY.contains("log")
                ) "[BetaDevice]" else ""
            // Example: type 1005, package com.x and title NPE on a display containing "log" give
            // "[APP][com.x][BetaDevice] NPE". Without "log" the result is "[APP][com.x] NPE".
            val finalTitle = "[${titleWrapTag}][$packageName]$titleModelWrap $title"
            CrashReporter.postException(finalTitle, msg, stackTrace, params)
        }
    }

    fun initCrashReport(app: Application) {
        try {
            // The app process returns here without touching the reporter.
            if (AppContext.isApp()) {
                return
            }

            val useCrashReportSdk = getAppConfig().useCrashReportSdk
            Logger.log("CrashReportSDKInitializer -- useCrashReportSdk: $useCrashReportSdk")
            // A null flag counts as disabled, the same as false.
            if (useCrashReportSdk != true) {
                return
            }

            val crashReportConfig = CrashConfig.ConfigBuilder(app.applicationContext)
                .setUserId(DeviceInfoUtils.getDeviceUniqueId(AppContext.getApplicationContext()))
                .setDeviceModel(Build.BRAND + " " + Build.MODEL)
                .setAppId(ChannelHelper.getChannel(app))
                .setEnableDebug(AppContext.isServer())
                .setTimeoutMillis(5000L)
                .build()
            CrashReporter.initWithConfig(app, "YOUR_CRASH_REPORT_APP_KEY", DEBUG, crashReportConfig)
            CrashReporter.putCustomParam("sdk_version_code", CalviTia.getInstance().getSdkVersionCode().toString())
            CrashReporter.putCustomParam("package_name", AppContext.getPackageName())
            CrashReporter.putCustomParam("process_name", AppContext.getProcessName())
            CrashReporter.putCustomParam("pid", AppContext.getPid().toString())
            CrashReporter.putCustomParam("supported_abis", supportedAbis)
            CrashReporter.putCustomParam("init_time", System.currentTimeMillis().toString())
            CrashReporter.putCustomParam("build_id", "2601212111")
            CrashReporter.putCustomParam("country", Locale.getDefault().country)
            CrashReporter.putCustomParam("sdk_identifier", CalviTia.getInstance().getSdkIdentifier())
            CrashReporter.putCustomParam("build_display", Build.DISPLAY)
            CrashReporter.putCustomParam("system_uid", Process.myUid().toString())
            // This call runs last, so a failure in any earlier step leaves the listener
            // unregistered.
            registerCrashCallback()
        } catch (e: Exception) {
            // ignore
        }

    }

    fun registerCrashCallback() {
        // Only the server process registers the listener.
        if (!AppContext.isServer()) {
            return
        }
        CalviTia.getInstance().registerCrashListener { i, bundle -> handleCrashBundle(i, bundle) }
    }
}
