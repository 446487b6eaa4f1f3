package com.calvitia.sdk.compat;

/**
 * Result codes of IActivityManager#startActivity.
 */
public class ActivityManagerCompat {
    public static final int START_INTENT_NOT_RESOLVED = -91;
}
