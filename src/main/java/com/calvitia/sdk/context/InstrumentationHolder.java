package com.calvitia.sdk.context;

import android.app.Instrumentation;

import com.calvitia.sdk.logger.Logger;

import java.lang.reflect.Method;

public class InstrumentationHolder {
    public static Instrumentation instrumentation;

    public static Instrumentation getInstrumentation() {
        if (instrumentation == null) {
            try {
                Class<?> clazz = Class.forName("android.app.ActivityThread");
                Method getInstMethod = clazz.getMethod("getInstrumentation");
                instrumentation = (Instrumentation)getInstMethod.invoke(AppContext.getActivityThread());
            } catch (Exception e) {
                Logger.logError(e);
            }
        }

        if (instrumentation == null) {
            instrumentation = new Instrumentation();
        }

        return instrumentation;
    }
}
