package com.calvitia.sdk.model;

import android.os.Bundle;

/**
 * How a guest activity is started from the host: the launch options.
 */
public class StartActivityConfig {
    private Bundle options;

    public StartActivityConfig() {
    }

    public Bundle getOptions() {
        return options;
    }
}
