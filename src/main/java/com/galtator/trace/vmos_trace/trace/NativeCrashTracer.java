package com.galtator.trace.vmos_trace.trace;

import android.app.Application;
import android.util.Log;

import com.galtator.trace.vmos_trace.ReportCallback;

/**
 * Plain stand-in for the trace library's native crash tracer. The real one installs signal
 * handlers in its native library, which is not built here; this one keeps the callback and, on
 * start, only logs that native crash tracing is not available, so it never reports.
 */
public class NativeCrashTracer {
    private final Application application;
    private final ReportCallback callback;

    public NativeCrashTracer(Application application, ReportCallback callback) {
        this.application = application;
        this.callback = callback;
    }

    public void onStartTrace() {
        Log.i("VMOSTrace", "native crash tracing needs the native trace library; not started in "
                + application.getPackageName());
    }
}
