package com.calvitia.sdk.utils;

import android.os.Build;

/**
 * Platform version checks.
 */
public class DeviceUtils {
    private static final int SDK = Build.VERSION.SDK_INT;

    public static boolean isAtLeastOreo() {
        return SDK >= 26;
    }

    public static boolean supportsNotificationChannels() {
        return SDK >= 26;
    }

    /** Shared library lists and Intent filters kept in ArraySet (Android 10). */
    public static boolean usesArraySet() {
        return SDK >= 29;
    }

    public static boolean isNewRuntime() {
        return SDK >= 29;
    }

    /** SessionParams keeps mPermissionStates (Android 14). */
    public static boolean supportsPermissionStates() {
        return SDK >= 34;
    }

    public static boolean isAtLeastU() {
        return SDK >= 34;
    }

    /** Install sessions carry app metadata (Android 14). */
    public static boolean isAppMetadataSupported() {
        return SDK >= 34;
    }

    /** IIntentReceiver#performReceive takes the extended argument list (Android 14). */
    public static boolean usesExtendedPerformReceive() {
        return SDK >= 34;
    }

    public static boolean isNewApi() {
        return SDK >= 26;
    }

    public static boolean isNewVersion() {
        return SDK >= 30;
    }

    public static boolean isNewerSdk() {
        return SDK >= 29;
    }

    public static boolean needsReceiverCheck() {
        return SDK >= 26;
    }

    public static boolean shouldSkipBinderRelease() {
        return SDK < 24;
    }
}
