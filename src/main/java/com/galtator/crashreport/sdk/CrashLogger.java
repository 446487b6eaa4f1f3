/*
 * Formats crash, database-insert, upload and manual-exception events into debug output, framing
 * each multi-line block with dashed separator lines. log() is the single sink every other method
 * writes through. The debug gate they check is the static flag that CrashReporter's initialization
 * sets.
 */
package com.galtator.crashreport.sdk;

import com.galtator.crashreport.CrashReportManager;
import com.galtator.crashreport.base.DateUtil;
import com.galtator.crashreport.base.logger.Logger;
import com.galtator.crashreport.crashcollect.detector.CrashInfo;
import com.galtator.crashreport.http.RequestResult;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

/**
 * Every method except log() returns silently unless CrashReportManager.enableDebug is true. All
 * output goes through Logger under TAG.
 */
public class CrashLogger {
    public static final String TAG = "CR_PIVOTAL_LOG";

    /**
     * Unlike the other methods it checks no flag itself; any filtering is left to Logger.
     */
    public static void log(String message) {
        Logger.infoWithTag(TAG, message);
    }

    //检测到崩溃
    public static void logCrashOccurred(CrashInfo crashInfo) {
        if (!CrashReportManager.enableDebug) {
            return;
        }
        log("---------------- ** CrashOccurred ** ----------------");
        // A null crash still produces the header and the closing separator, with a placeholder
        // line between them.
        if (crashInfo == null) {
            log("data == null");
            log("-----------------------------------------------------");
            return;
        }
        // 创建一个SimpleDateFormat对象，指定日期格式为 "yyyy-MM-dd HH:mm:ss"
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        log("[CrashType]:  " + crashInfo.getType());
        log("[Process]:    " + crashInfo.getProcessName() + " - " + crashInfo.getPid());
        log("[Thread]:     " + crashInfo.getThreadName() + " - " + crashInfo.getThreadId());
        log("[Foreground]: " + crashInfo.getForeground());
        // Both timestamps use the formatter built above, whose fixed pattern and locale keep the
        // output independent of the device locale.
        log("[CrashTime]:  " + DateUtil.format(formatter, crashInfo.getCrashTime()));
        log("[StartTime]:  " + DateUtil.format(formatter, crashInfo.getStartTime()));
        log("[StackTrace]: ");
        // Native crashes print the signal followed by the backtrace; any other type, including a
        // null type, prints the Java stack.
        log((crashInfo.getType() != null && crashInfo.getType().equals(crashInfo.getType().NATIVE)) ? (crashInfo.getSignal() + "\n" + crashInfo.getBacktrace()) : crashInfo.getJavaStack());
        log("------------------------------------------------------");
    }

    //入库
    public static void logDatabaseInsert(boolean success, String tableName, String taskId, String errorMessage) {
        if (!CrashReportManager.enableDebug) {
            return;
        }
        log("Database Table [" + tableName + "] " + (success ? "insert success!" : "insert failed!") + " -- crashId: " + taskId + " -- message: " + errorMessage);
    }

    //上传
    public static void logUploadResult(RequestResult result, String tableName, String jsonInfo) {
        if (!CrashReportManager.enableDebug) {
            return;
        }
        log("---------------- ** Upload Result ** ----------------");
        // result is dereferenced without a null check, so callers must pass a non-null
        // RequestResult.
        if (result.success) {
            log("[" + tableName + "] Upload Success!");
        } else {
            log("[" + tableName + "] Upload Failed! " + result.errorType);
        }
        log("code: " + result.code + " -- msg: " + result.message);
        log(jsonInfo);
        log("-----------------------------------------------------");
    }




    public static void logException(String exception, String message, String stackTrace, Map<String, String> extraInfo) {
        if (!CrashReportManager.enableDebug) {
            return;
        }
        log("---------------- ** PostException ** ----------------");
        log("[ExceptionName]:     " + exception);
        log("[ExceptionMessage]:  " + message);
        log("[StackTrace]:");
        log(stackTrace);
        log("[Params]:");
        // With null extraInfo only the [Params] heading is printed, followed by the closing line.
        if (extraInfo != null) {
            for (Map.Entry<String, String> entry : extraInfo.entrySet()) {
                log(entry.getKey() + " --- " + entry.getValue());
            }
        }
        log("------------------------------------------------------");
    }
}
