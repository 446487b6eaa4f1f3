package common;

import android.util.Log;

/**
 * Prints the events and common properties of each upload batch; callers only call it while
 * VMOSAnalysis has logging on.
 */
public final class AnalysisLog {
    public static final String TAG = "Analysis-EventLog";

    private AnalysisLog() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
