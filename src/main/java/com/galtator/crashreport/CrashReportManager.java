package com.galtator.crashreport;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.galtator.crashreport.sdk.CrashConfig;

public class CrashReportManager {
    public static Context context;
    public static boolean enableDebug;
    public static CrashConfig reporter;
    /**
     * Every access shown here holds the lock on CrashReportManager.class.
     */
    public static final Map<String, String> customInfo = new HashMap<>();
    public static String sdkVersion;

    public static String getCustomInfoJson() {
        synchronized (CrashReportManager.class) {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, String> entry : customInfo.entrySet()) {
                // A HashMap may hold a null key, but a JSONObject cannot, so that entry is
                // skipped.
                if (entry.getKey() == null) {
                    continue;
                }
                try {
                    json.put(entry.getKey(), entry.getValue());
                } catch (JSONException ignored) {
                }
            }
            return json.toString();
        }
    }

    public static void putCustomInfo(String key, String value) {
        synchronized (CrashReportManager.class) {
            // Blank or whitespace-only keys and values are ignored, so an existing entry can never
            // be cleared this way.
            boolean isEmptyKey = key == null || key.trim().isEmpty();
            boolean isEmptyValue = value == null || value.trim().isEmpty();
            if (isEmptyKey || isEmptyValue) {
                return;
            }
            customInfo.put(key, value);
        }
    }

    /**
     * Settings read when a crash's log slice is saved and when the upload address is built.
     */
    public static final class LogConfig {
        /**
         * Lines taken from each logcat buffer (main, system, events): the config's maxLogLines.
         */
        public static int getMainLogLines() {
            return reporter.getMaxLogLines();
        }

        public static int getSystemLogLines() {
            return reporter.getMaxLogLines();
        }

        public static int getEventLogLines() {
            return reporter.getMaxLogLines();
        }

        /**
         * The collector's base URL when the system property easyabroad.baseUrl is set (runs and
         * tests point it at this machine); null otherwise.
         */
        public static String getBaseUrlOverride() {
            return System.getProperty("easyabroad.baseUrl");
        }
    }
}
