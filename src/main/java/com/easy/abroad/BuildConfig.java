package com.easy.abroad;

/**
 * Build constants of the app (what the Android build would generate).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.easy.abroad";
    public static final int VERSION_CODE = 18350;
    public static final String VERSION_NAME = "1.83.50";
    /** Whether ktx/LogKt's logError/logInfo write to the log. */
    public static final boolean LOGGING_ENABLED = true;
}
