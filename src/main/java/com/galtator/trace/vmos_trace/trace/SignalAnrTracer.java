package com.galtator.trace.vmos_trace.trace;

import android.app.Application;
import android.util.Log;

import com.galtator.trace.vmos_trace.ReportCallback;

/**
 * Plain stand-in for the trace library's ANR tracer. The real one catches SIGQUIT in its native
 * library, which is not built here; this one keeps the callback and, on start, only logs that ANR
 * tracing is not available, so it never reports.
 */
public class SignalAnrTracer {
    private final Application application;
    private final ReportCallback callback;

    public SignalAnrTracer(Application application, ReportCallback callback) {
        this.application = application;
        this.callback = callback;
    }

    public void onStartTrace() {
        Log.i("VMOSTrace", "ANR tracing needs the native trace library; not started in "
                + application.getPackageName());
    }
}
