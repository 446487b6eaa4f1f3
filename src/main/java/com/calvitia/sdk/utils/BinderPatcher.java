package com.calvitia.sdk.utils;

import java.lang.reflect.Method;

/**
 * Lifts the hidden-API restriction once, so that framework classes such as BinderProxy can be
 * used by the stub service.
 */
public class BinderPatcher {
    private static boolean prepared;

    public static synchronized void prepare() {
        if (prepared) {
            return;
        }
        prepared = true;
        try {
            Class<?> vmRuntime = Class.forName("dalvik.system.VMRuntime");
            Object runtime = vmRuntime.getDeclaredMethod("getRuntime").invoke(null);
            Method exemptions = vmRuntime.getDeclaredMethod("setHiddenApiExemptions", String[].class);
            exemptions.invoke(runtime, new Object[]{new String[]{"L"}});
        } catch (Throwable ignored) {
            // no restriction to lift on this runtime
        }
    }
}
