package com.calvitia.sdk.hook;

import com.calvitia.sdk.application.HostIntentInterceptor;

/**
 * The host's callbacks the engine's hooks consult, set by the host in each of its processes
 * (the guests' hooks run in the guest processes, which are the host's too).
 */
public final class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private volatile HostIntentInterceptor hostIntentInterceptor;

    private ConfigManager() {
    }

    public static ConfigManager get() {
        return INSTANCE;
    }

    public void setHostIntentInterceptor(HostIntentInterceptor interceptor) {
        this.hostIntentInterceptor = interceptor;
    }
}
