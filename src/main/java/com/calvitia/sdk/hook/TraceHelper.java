/*
 * Turns on native-crash and ANR tracing for an application according to the current package
 * configuration. Nothing happens when both are disabled. The tracer is chosen in order: one
 * supplied by SettingsProvider, then XCrashTracer if available, then FallbackTracer. Any Throwable
 * is logged and never reaches the caller.
 */
package com.calvitia.sdk.hook;

import android.app.Application;

import com.calvitia.sdk.application.AppInitializer;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.model.PackageConfiguration;
import com.calvitia.sdk.trace.FallbackTracer;
import com.calvitia.sdk.trace.XCrashTracer;

public final class TraceHelper {

    private TraceHelper() {
    }

    public static void initTrace(Application application) {
        try {
            PackageConfiguration config = SettingsProvider.getInstance().getCurrentPackageConfig();

            Logger.debug("TraceHelper initTrace isEnableTraceNativeCrash = "
                    + config.isEnableTraceNativeCrash()
                    + ", isEnableTraceAnr = "
                    + config.isEnableTraceAnr());

            if (!config.isEnableTraceNativeCrash() && !config.isEnableTraceAnr()) {
                return;
            }

            AppInitializer traceInterface = SettingsProvider.getInstance().getTraceInterface();
            // With no supplied tracer and neither fallback available, no tracer is started and
            // only the log line runs.
            if (traceInterface == null) {
                if (XCrashTracer.isXCrashAvailable()) {
                    traceInterface = new XCrashTracer();
                } else if (FallbackTracer.isSignalAnrAvailable()) {
                    traceInterface = new FallbackTracer();
                }
            }

            if (traceInterface != null) {
                // The ANR flag is passed before the native-crash flag.
                traceInterface.onApplicationInit(application,
                        config.isEnableTraceAnr(),
                        config.isEnableTraceNativeCrash());
            }

            Logger.info("TraceHelper initTrace -> " + traceInterface);

        } catch (Throwable e) {
            Logger.error("TraceHelper initTrace error", e);
        }
    }
}
