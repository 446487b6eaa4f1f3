/*
 * Base per-call hook. invokeHook first asks tryShortCircuit whether to answer without calling
 * through. Otherwise it calls invokeOriginal and passes the result through afterInvoke. Subclasses
 * override these steps; the base versions change nothing.
 */
package com.calvitia.sdk.servicehook;

import com.calvitia.sdk.proxy.UserIdUtils;

import java.lang.reflect.Method;

public class InvocationHook {

    public InvocationHook() {

    }

    /**
     * Does nothing for user 0. Otherwise it scans from the end and replaces only the last boxed
     * zero. With user 10, args (5, 0, 0) become (5, 0, 10).
     */
    public static void replaceLastZeroArg(Object[] args) {
        if (UserIdUtils.getCurrentUserId() == 0) {
            return;
        }
        for (int i = args.length - 1; i >= 0; i--) {
            Object arg = args[i];
            // Compares by reference to the cached boxed zero that autoboxing produces.
            if (arg instanceof Integer && arg == Integer.valueOf(0)) {
                args[i] = UserIdUtils.getCurrentUserId();
                return;
            }
        }
    }

    /**
     * Scans from the start instead: with user 10, args (5, 0, 0) become (5, 10, 0).
     */
    public static void replaceFirstZeroArg(Object[] args) {
        if (UserIdUtils.getCurrentUserId() == 0) {
            return;
        }
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg instanceof Integer && arg == Integer.valueOf(0)) {
                args[i] = UserIdUtils.getCurrentUserId();
                return;
            }
        }
    }

    public Object invokeHook(Object proxy, Method method, Object[] args) throws Throwable {
        ResultHolder holder = new ResultHolder();
        boolean shouldShortCircuit = tryShortCircuit(proxy, method, args, holder);
        // Returns early only when the hook returns true and something marked the holder done. A
        // true return that leaves the holder empty still calls through.
        if (shouldShortCircuit && holder.done) {
            return holder.getValue();
        }
        Object result = invokeOriginal(proxy, method, args);
        return afterInvoke(proxy, method, args, result);
    }

    /**
     * The default defers to shouldShortCircuit, which returns false and leaves the holder empty.
     */
    public boolean tryShortCircuit(Object proxy, Method method, Object[] args, ResultHolder holder) {
        return shouldShortCircuit(proxy, method, args);
    }

    public Object invokeOriginal(Object proxy, Method method, Object[] args) throws Throwable {
        // Calls the method on whatever object the caller passes as proxy, with the same arguments.
        return method.invoke(proxy, args);
    }

    @Deprecated
    public boolean shouldShortCircuit(Object proxy, Method method, Object[] args) {
        return false;
    }

    public boolean isSkipped() {
        return false;
    }

    public Object afterInvoke(Object proxy, Method method, Object[] args, Object originResult) throws Throwable {
        return originResult;
    }

}
