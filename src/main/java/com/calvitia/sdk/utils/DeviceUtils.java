package com.calvitia.sdk.utils;

import android.os.Build;

/**
 * Platform version checks.
 */
public class DeviceUtils {
    private static final int SDK = Build.VERSION.SDK_INT;

    /** SessionParams keeps mPermissionStates (Android 14). */
    public static boolean supportsPermissionStates() {
        return SDK >= 34;
    }
}
