package com.galtator.trace.vmos_trace;

/**
 * Receives one report from a tracer: the summary line, the full log text and the thread it came
 * from.
 */
public interface ReportCallback {
    void onReport(String summary, String logContent, String threadName, String tid);
}
