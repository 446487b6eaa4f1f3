package com.calvitia.sdk.compat;

import android.app.ActivityManager;

/**
 * What a start hook answers when it cannot go on.
 */
public class HookResult {
    public static final int FAILED = ActivityManager.START_CANCELED;
}
