package com.calvitia.sdk.compat;

import android.app.ActivityManager;

/**
 * Start result codes (those of IActivityManager#startActivity).
 */
public class CompatCodes {
    public static final int START_FAILED = ActivityManager.START_CANCELED;
    public static final int START_INVALID_UID = ActivityManager.START_PERMISSION_DENIED;
}
