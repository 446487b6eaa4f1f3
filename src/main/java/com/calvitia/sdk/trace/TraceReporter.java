package com.calvitia.sdk.trace;

import android.os.Bundle;

import com.calvitia.sdk.application.AppInitializer;
import com.calvitia.sdk.event.EventBus;

/**
 * Packs the six crash fields into a Bundle under fixed keys and posts it on EventBus as event
 * 1005. Subclasses supply the initialization that feeds it.
 */
public abstract class TraceReporter implements AppInitializer {
    public void reportCrash(String crashType, String crashName, String message, String stackTrace, String threadName, String tid) {
        Bundle data = new Bundle();
        data.putString("crash_type", crashType);
        data.putString("crash_name", crashName);
        data.putString("crash_message", message);
        data.putString("stack_trace", stackTrace);
        data.putString("thread_name", threadName);
        data.putString("thread_id", tid);
        EventBus.post(1005, data);
    }
}
