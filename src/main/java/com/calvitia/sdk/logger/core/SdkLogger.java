package com.calvitia.sdk.logger.core;

/**
 * The logger handed to the engine through SdkConfig: whether the engine logs in debug mode.
 */
public class SdkLogger {
    private final boolean debug;

    public SdkLogger(boolean debug) {
        this.debug = debug;
    }
}
