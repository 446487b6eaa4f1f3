package com.calvitia.sdk.compat;

import android.os.Build;

/**
 * Platform version checks of the notification and package manager hooks.
 */
public class VersionCompat {
    /** Notification calls take the op package before the tag (Android 8). */
    public static boolean isNewApiLevel() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean isNewerApi() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean requiresDefaultValueHooks() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static boolean requiresEmptyHook() {
        return Build.VERSION.SDK_INT >= 31;
    }

    public static boolean requiresTrailingEmptyHook() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
