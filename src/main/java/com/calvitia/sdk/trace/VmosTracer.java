/*
 * Starts the ANR and native-crash tracers from the VMOS trace library when that library's classes
 * are on the classpath. Each tracer reports through a callback that forwards to reportCrash with
 * the type "anr" or "native", using the summary as both the crash name and the message.
 */
package com.calvitia.sdk.trace;

import android.app.Application;

import com.calvitia.sdk.logger.Logger;
import com.galtator.trace.vmos_trace.ReportCallback;
import com.galtator.trace.vmos_trace.trace.NativeCrashTracer;
import com.galtator.trace.vmos_trace.trace.SignalAnrTracer;

public class VmosTracer extends TraceReporter {

    public static boolean isSignalAnrAvailable() {
        try {
            // Loading the class by name detects whether the library is present without linking
            // against it. A ClassNotFoundException yields false.
            Class.forName("com.galtator.trace.vmos_trace.trace.SignalAnrTracer");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onApplicationInit(Application application, boolean enableTraceAnr, boolean enableTraceNativeCrash) {
        if (!isSignalAnrAvailable()) {
            Logger.error("VMOS Trace SDK is not integrated");
            return;
        }

        Logger.info("VMOS Trace init" + " enableTraceAnr:" + enableTraceAnr + " enableTraceNativeCrash:" + enableTraceNativeCrash);

        // Each flag starts its tracer independently, so either, both or neither may run.
        if (enableTraceAnr) {
            new SignalAnrTracer(application, new ReportCallback() {
                @Override
                public void onReport(String summary, String logContent, String threadName, String tid) {
                    Logger.info("VMOSTrace report: " + summary);
                    // The summary fills both crash_name and crash_message, and logContent becomes
                    // the stack trace.
                    reportCrash("anr", summary, summary, logContent, threadName, tid);
                }
            }).onStartTrace();
        }
        if (enableTraceNativeCrash) {
            new NativeCrashTracer(application, new ReportCallback() {
                @Override
                public void onReport(String summary, String logContent, String threadName, String tid) {
                    Logger.info("VMOSTrace report: " + summary);
                    reportCrash("native", summary, summary, logContent, threadName, tid);
                }
            }).onStartTrace();
        }
    }
}
