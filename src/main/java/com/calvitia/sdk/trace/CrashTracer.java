/*
 * Packs six crash details into a Bundle under fixed keys and posts it on the event bus as event
 * 1005.
 */
package com.calvitia.sdk.trace;

import android.os.Bundle;

import com.calvitia.sdk.application.TraceHandler;
import com.calvitia.sdk.event.EventBus;

public abstract class CrashTracer implements TraceHandler {

    /**
     * The process name and pid are stored under the thread_name and thread_id keys, so receivers
     * must read them by those keys.
     */
    public void reportCrash(String type, String title, String message, String detail, String procName, String pid) {
        Bundle bundle = new Bundle();
        bundle.putString("crash_type", type);
        bundle.putString("crash_name", title);
        bundle.putString("crash_message", message);
        bundle.putString("stack_trace", detail);
        bundle.putString("thread_name", procName);
        bundle.putString("thread_id", pid);
        // 1005: crash report event
        EventBus.post(1005, bundle);
    }

}
