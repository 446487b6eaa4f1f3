/*
 * Bridges the xCrash library into the CrashCollector contract. init checks that xCrash can be
 * loaded, then registers one shared callback for Java, native and ANR crashes, with options copied
 * from config and logcat capture switched off. When xCrash fires, the callback parses the
 * tombstone text into a key/value map with TombstoneParser, maps those keys onto a CrashInfo and
 * passes it to notifyCrash. The boolean and count options are passed by value at init, so editing
 * those config fields afterwards does not change xCrash's behaviour.
 */
package com.galtator.crashreport.crashcollect.detector;

import android.content.Context;

import com.galtator.crashreport.base.DateUtil;
import com.galtator.crashreport.sdk.CrashLogger;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import xcrash.ICrashCallback;
import xcrash.TombstoneParser;
import xcrash.XCrash;

public class XcrashCollector
        extends CrashCollector
{
    /**
     * One instance serves all three crash kinds. The lambda compiles only because ICrashCallback's
     * method declares Exception, so a parse failure propagates back into xCrash.
     */
    public final ICrashCallback crashCallback = (tag, content) -> handleXcrashData(tag, content);

    public XcrashCollector(CollectorConfig config) {
        super(config);
    }

    /**
     * Parses the raw report text for the given tag and reports the converted result through the
     * base class.
     */
    private void handleXcrashData(final String tag, final String stack) throws Exception {
        Map<String, String> infoMap = TombstoneParser.parse(tag, stack);
        super.notifyCrash(parseCrashInfo(infoMap));
    }


    @Override
    public void init(Context context) {
        // Without this check, the XCrash reference below would fail with a class-loading error
        // when the library is absent; instead init logs a message and leaves the collector
        // inactive.
        if (!isXcrashAvailable()) {
            CrashLogger.log("No dependent Xcrash, DefaultCrashCollector init Fail!");
            return;
        }
        // Log-file maintenance is delayed by 1000 ms, and every logcat line count is 0, so Java,
        // native and ANR reports carry no logcat lines.
        XCrash.init(context,
                new XCrash.InitParameters()
                        .setLogFileMaintainDelayMs(1000)
                        .setJavaCallback(crashCallback)
                        .setJavaRethrow(config.isJavaRethrow())
                        .setJavaDumpAllThreads(config.isJavaDumpAllThreads())
                        .setJavaDumpAllThreadsCountMax(config.getMaxCount())
                        .setJavaDumpAllThreadsWhiteList(config.getJavaFilters())
                        .setJavaLogcatSystemLines(0)
                        .setJavaLogcatEventsLines(0)
                        .setJavaLogcatMainLines(0)

                        .setNativeCallback(crashCallback)
                        .setNativeRethrow(config.isNativeRethrow())
                        .setNativeDumpAllThreads(config.isNativeDumpAllThreads())
                        .setNativeDumpAllThreadsCountMax(config.getNativeLimit())
                        .setNativeDumpAllThreadsWhiteList(config.getNativeFilters())

                        .setNativeDumpElfHash(config.isNativeDumpElfHash())
                        .setNativeDumpMap(config.isNativeDumpMap())
                        .setNativeLogcatSystemLines(0)
                        .setNativeLogcatEventsLines(0)
                        .setNativeLogcatMainLines(0)
                        .setAnrCallback(crashCallback)
                        .setAnrRethrow(config.isAnrRethrow())
                        .setAnrCheckProcessState(config.isAnrCheckProcessState())
                        .setAnrLogcatSystemLines(0)
                        .setAnrLogcatEventsLines(0)
                        .setAnrLogcatMainLines(0));

        CrashLogger.log("DefaultCrashCollector init complete!");
    }

    /**
     * Matching is exact and case-sensitive: "java" gives JAVA, but "Java", " java " or null all
     * give UNKNOWN.
     */
    public final CrashInfo.CrashType parseCrashType(String crashType) {
        if (crashType == null || crashType.trim().isEmpty()) {
            return CrashInfo.CrashType.UNKNOWN;
        }
        return switch (crashType) {
            case "native" -> CrashInfo.CrashType.NATIVE;
            case "anr" -> CrashInfo.CrashType.ANR;
            case "java" -> CrashInfo.CrashType.JAVA;
            default -> CrashInfo.CrashType.UNKNOWN;
        };
    }

    /**
     * Every key missing from the map leaves its field null. The type is resolved first because it
     * decides whether the native-only fields are copied.
     */
    public final CrashInfo parseCrashInfo(Map<String, String> rawInfo) {
        CrashInfo info = new CrashInfo();
        info.setType(parseCrashType(rawInfo.get("Crash type")));
        info.setPid(rawInfo.get("pid"));
        info.setProcessName(rawInfo.get("pname"));
        info.setThreadId(rawInfo.get("tid"));
        info.setThreadName(rawInfo.get("tname"));
        // Any non-blank value other than exactly "yes" becomes false, for example "no" or "Yes"; a
        // blank or missing value stays null.
        String foreground = rawInfo.get("foreground");
        if (foreground == null || foreground.trim().isEmpty()) {
            info.setForeground(null);
        } else {
            info.setForeground(foreground.equals("yes"));
        }

        info.setJavaStack(rawInfo.get("java stacktrace"));
        info.setCrashTime(parseTime(rawInfo.get("Crash time")));
        info.setStartTime(parseTime(rawInfo.get("Start time")));

        info.setOtherThreads(rawInfo.get("other threads"));
        // For JAVA, ANR and UNKNOWN types these fields stay null even if the map contains them.
        if (info.getType() == CrashInfo.CrashType.NATIVE) {
            info.setSignal(rawInfo.get("signal"));
            info.setCode(rawInfo.get("code"));
            info.setBuildId(rawInfo.get("build id"));
            info.setFaultAddr(rawInfo.get("fault addr"));
            info.setAbortMessage(rawInfo.get("Abort message"));
            info.setRegisters(rawInfo.get("registers"));
            info.setBacktrace(rawInfo.get("backtrace"));
            info.setStack(rawInfo.get("stack"));
        }

        return info;
    }

    /**
     * A new formatter is built on each call, so no SimpleDateFormat instance is shared between
     * threads. The pattern expects milliseconds and a numeric zone offset such as +0800; the
     * result for null or non-matching input depends on DateUtil.parse.
     */
    public final Long parseTime(String timeGStr) {
        SimpleDateFormat parseFormat =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        return DateUtil.parse(parseFormat, timeGStr);
    }


    /**
     * Class.forName also initializes the class. Any Throwable, including NoClassDefFoundError or a
     * linkage error, counts as unavailable.
     */
    public final boolean isXcrashAvailable() {
        try {
            Class.forName("xcrash.XCrash");
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }
}
