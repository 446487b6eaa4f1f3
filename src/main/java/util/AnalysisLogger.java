package util;

import android.util.Log;

/**
 * Log output of VMOSAnalysis and its config; goes through the same tag and switch as Logger.
 */
public final class AnalysisLogger {
    private AnalysisLogger() {
    }

    public static void debug(String message) {
        Logger.log(Log.DEBUG, message, null);
    }

    public static void warn(String message) {
        Logger.log(Log.WARN, message, null);
    }

    public static void error(Throwable throwable) {
        Logger.e(throwable);
    }
}
