package com.calvitia.sdk.core;

import com.calvitia.sdk.application.ActivityCallbacks;

/**
 * The client-side settings of the engine: the host's activity callbacks, consulted when a
 * guest activity gets a result or a configuration change. None are set by default.
 */
public class SettingsProvider {
    private static final SettingsProvider INSTANCE = new SettingsProvider();

    private volatile ActivityCallbacks activityCallbacks;

    public static SettingsProvider getInstance() {
        return INSTANCE;
    }

    public ActivityCallbacks getActivityCallbacks() {
        return activityCallbacks;
    }
}
