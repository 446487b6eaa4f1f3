package util;

import android.util.Log;

import com.galtator.analysis.VMOSAnalysis;

/**
 * Log output of the analytics cache and upload strategy. Messages are written under the
 * "Analysis-EventLog" tag while VMOSAnalysis has logging on; errors are always written.
 */
public final class Logger {
    public static final String TAG = "Analysis-EventLog";

    private Logger() {
    }

    public static void log(int priority, String message, Throwable throwable) {
        if (priority < Log.ERROR && !VMOSAnalysis.getInstance().isLogEnabled()) {
            return;
        }
        String text = message == null ? "" : message;
        if (throwable != null) {
            text = text + '\n' + Log.getStackTraceString(throwable);
        }
        Log.println(priority, TAG, text);
    }

    public static void i(String message) {
        log(Log.INFO, message, null);
    }

    public static void w(String message) {
        log(Log.WARN, message, null);
    }

    public static void e(Throwable throwable) {
        log(Log.ERROR, throwable == null ? null : throwable.getMessage(), throwable);
    }
}
