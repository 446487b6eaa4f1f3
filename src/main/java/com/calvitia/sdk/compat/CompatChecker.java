package com.calvitia.sdk.compat;

import android.os.Build;

/**
 * Platform checks: which framework shape (hidden interfaces, argument lists, fields) the running
 * Android version has.
 */
public class CompatChecker {
    private static final int SDK = Build.VERSION.SDK_INT;

    public static boolean isAtLeastQ() {
        return SDK >= 29;
    }

    /** Key of the platform a parcelled package blob was written on; a blob under another key is stale. */
    public static String getSdkIntKey() {
        return SDK + "_" + Build.VERSION.INCREMENTAL;
    }

    /** ContentProviderOperation keeps its values in an ArrayMap (Android 11). */
    public static boolean isAtLeastR() {
        return SDK >= 30;
    }

    /** Settings.Config exists (Android 10). */
    public static boolean isConfigSupported() {
        return SDK >= 29;
    }

    public static boolean shouldFinishActivity() {
        return SDK >= 21;
    }

    /** PropertyInvalidatedCache (Android 11). */
    public static boolean supportsPropertyCache() {
        return SDK >= 30;
    }

    public static boolean supportsPropertyCacheName() {
        return SDK >= 31;
    }
}
