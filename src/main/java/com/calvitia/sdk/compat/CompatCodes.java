package com.calvitia.sdk.compat;

import android.app.ActivityClient;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/**
 * Start result codes (those of IActivityManager#startActivity) and the platform's finishActivity.
 */
public class CompatCodes {
    public static final int START_INTENT_NOT_RESOLVED = ActivityManager.START_INTENT_NOT_RESOLVED;
    public static final int START_FAILED = ActivityManager.START_CANCELED;
    public static final int START_ERROR = ActivityManager.START_CANCELED;
    public static final int START_INVALID_UID = ActivityManager.START_PERMISSION_DENIED;

    /** Finishes the activity of that token with the result, through ActivityClient from Android 12. */
    public static boolean finishActivity(IBinder token, int resultCode, Intent resultData, int finishTask) {
        try {
            if (Build.VERSION.SDK_INT >= 31) {
                return ActivityClient.getInstance().finishActivity(token, resultCode, resultData, finishTask);
            }
            return ActivityManager.getService().finishActivity(token, resultCode, resultData, finishTask);
        } catch (Exception e) {
            return false;
        }
    }
}
