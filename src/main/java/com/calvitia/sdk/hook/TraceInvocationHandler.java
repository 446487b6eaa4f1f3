/*
 * Dispatches each proxied call on target either to a registered InvocationHook or to the real
 * method by reflection. Each call is wrapped in a systrace section named after the target class
 * and method, with logging before and after.
 */
package com.calvitia.sdk.hook;

import android.os.Trace;

import com.calvitia.sdk.servicehook.BaseServiceHandler;
import com.calvitia.sdk.servicehook.InvocationHook;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TraceInvocationHandler extends BaseServiceHandler {
    public static int cursor;
    public static int seed = 1;

    public TraceInvocationHandler(Object obj) {
        super(obj);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object invokeHook;
        String name = null;
        InvocationHook findHook = findHook(method);
        String className = target.getClass().getName();
        try {
            name = method.getName();
            // The section is ended after afterInvoke on success, and in the catch for
            // InvocationTargetException.
            Trace.beginSection(className + "." + method.getName());
            boolean z = findHook != null;
            if (findHook != null && findHook.isSkipped()) {
                z = true;
            }
            // The flag tells the log whether a hook handles the call; the value returned here is
            // passed on to afterInvoke.
            long logBeforeInvoke = logBeforeInvoke(className, name, args, z);
            if (z) {
                invokeHook = findHook.invokeHook(target, method, args);
                int i = seed + 105;
                cursor = i % 128;
                int i1 = i % 2;
            } else {
                // With a reflective call, exceptions thrown by the target arrive wrapped in
                // InvocationTargetException.
                invokeHook = method.invoke(target, args);
            }
            int i = seed + 25;
            cursor = i % 128;
            int i1 = i % 2;
            afterInvoke(className, name, args, invokeHook, z, logBeforeInvoke);
            Trace.endSection();
            return invokeHook;
        } catch (InvocationTargetException e) {
            logException(className, name, args, e);
            Trace.endSection();
            // Rethrows the unwrapped exception, so the caller sees what the target threw rather
            // than the reflection wrapper.
            throw e.getTargetException();
        }
    }
}
