/*
 * Configures xCrash at application start with native and ANR log callbacks, enabling each handler
 * from its flag, and turns every crash log into a reportCrash call. The shared callback parses the
 * tombstone, maps the crash type, falls back to the parsed fields when the log file has no text,
 * and deletes the file unless the app is debuggable.
 */
package com.calvitia.sdk.trace;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.utils.io.FileUtils;

import java.io.File;
import java.util.Map;

import xcrash.ICrashCallback;
import xcrash.TombstoneParser;
import xcrash.XCrash;

public class XCrashTracer extends TraceReporter {

    /**
     * The same callback instance serves both native and ANR crashes. All errors inside it are
     * caught and logged so that reporting cannot throw back into xCrash.
     */
    public final ICrashCallback crashCallback = new ICrashCallback() {
        @Override
        public void onCrash(String logFile, String info) throws Exception {
            try {
                File file = new File(logFile);
                Logger.info("xCrashTrace onCrash log path:" + logFile + ", " + file.length() + " bytes");
                Map<String, String> parserMap = TombstoneParser.parse(file.getAbsolutePath(), info);

                String signal = parserMap.get("signal");
                String xcrashError = parserMap.get("xcrash error");
                String threadName = parserMap.get("tname");
                String tid = parserMap.get("tid");
                String crashTypeName = parserMap.get("Crash type");

                String crashTag;
                // Java and native crashes are both tagged "native", "anr" keeps its own tag, and
                // any other value, including null, passes through unchanged.
                if ("java".equals(crashTypeName) || "native".equals(crashTypeName)) {
                    crashTag = "native";
                } else if ("anr".equals(crashTypeName)) {
                    crashTag = "anr";
                } else {
                    crashTag = crashTypeName;
                }

                // If the file is empty or unreadable, the log is rebuilt as lines like "[tid] =
                // 1234" from the parsed map.
                String log = FileUtils.readText(file);
                if (TextUtils.isEmpty(log)) {
                    // Fall back to the parsed fields when the log file has no content
                    StringBuilder sb = new StringBuilder();
                    for (Map.Entry<String, String> entry : parserMap.entrySet()) {
                        sb.append("[").append(entry.getKey()).append("] = ").append(entry.getValue()).append("\n");
                    }
                    log = sb.toString();
                }

                String processName = parserMap.get("pname");
                // A missing signal becomes "<pname> ANR_EXCEPTION". If pname is absent too, this
                // yields "null ANR_EXCEPTION".
                if (TextUtils.isEmpty(signal)) {
                    signal = processName + " ANR_EXCEPTION";
                }
                // An empty error message falls back to the signal, so the message is never left
                // empty.
                if (TextUtils.isEmpty(xcrashError)) {
                    xcrashError = signal;
                }

                reportCrash(crashTag, signal, xcrashError, log, threadName, tid);

                // Debuggable builds keep the log file for inspection, while other builds delete it
                // after reporting.
                if (!AppContext.isDebuggable()) {
                    FileUtils.delete(file);
                }
            } catch (Throwable e) {
                Logger.error("xCrashTrace onCrash error", e);
            }
        }
    };

    public static boolean isXCrashAvailable() {
        try {
            Class.forName("xcrash.XCrash");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void onApplicationInit(Application application, boolean enableTraceAnr, boolean enableTraceNativeCrash) {
        if (!isXCrashAvailable()) {
            Logger.error("xCrash SDK is not integrated");
            return;
        }

        Logger.info("xCrash init start" + " enableTraceAnr:" + enableTraceAnr + " enableTraceNativeCrash:" + enableTraceNativeCrash);

        // The Java crash handler is disabled here, so only native and ANR events reach
        // crashCallback. Native crashes and ANRs are rethrown after logging, each kind keeps at
        // most 10 log files, and logcat capture is turned off.
        XCrash.InitParameters xCrashBuilder = new XCrash.InitParameters()
                .setAppVersion(getAppVersion(application)).disableJavaCrashHandler()
                .setNativeRethrow(true).setNativeLogCountMax(10)
                .setNativeDumpAllThreadsWhiteList(new String[]{"^xcrash\\.sample$", "^Signal Catcher$", "^Jit thread pool$", ".*(R|r)ender.*", ".*Chrome.*"})
                .setNativeDumpAllThreadsCountMax(10).setNativeCallback(crashCallback).setNativeLogcatEventsLines(0).setNativeLogcatSystemLines(0).setNativeLogcatMainLines(0).setAnrCheckProcessState(false).setAnrRethrow(true)
                .setAnrLogCountMax(10).setAnrCallback(crashCallback).setLogFileMaintainDelayMs(1000);

        // The ANR handler is switched on or off explicitly to match the flag.
        if (enableTraceAnr) {
            xCrashBuilder.enableAnrCrashHandler();
        } else {
            xCrashBuilder.disableAnrCrashHandler();
        }

        if (enableTraceNativeCrash) {
            xCrashBuilder.enableNativeCrashHandler();
        } else {
            xCrashBuilder.disableNativeCrashHandler();
        }

        // Initialization takes the fully configured builder, so every setting has to be applied
        // before this call.
        XCrash.init(application, xCrashBuilder);

        Logger.info("XCrash init end");
    }

    public final String getAppVersion(Application application) {
        // Starts as an empty string, which is returned if the package lookup fails. If versionName
        // itself is null, null is returned.
        String versionName = "";
        PackageManager packageManager = application.getPackageManager();
        try {
            PackageInfo info = packageManager.getPackageInfo(application.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
            Logger.error("XCrashTrace get app version error");
        }
        return versionName;
    }
}
