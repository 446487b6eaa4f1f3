package com.calvitia.sdk.compat;

import android.os.Build;

/**
 * Platform version checks.
 */
public class BuildCompat {
    public static boolean isAtLeastR() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static boolean isAtLeastS() {
        return Build.VERSION.SDK_INT >= 31;
    }

    public static boolean isModernApi() {
        return Build.VERSION.SDK_INT >= 31;
    }

    public static boolean isModernSdk() {
        return Build.VERSION.SDK_INT >= 31;
    }
}
