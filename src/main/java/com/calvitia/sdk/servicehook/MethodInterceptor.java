package com.calvitia.sdk.servicehook;

import com.calvitia.sdk.proxy.UidUtils;

import java.lang.reflect.Method;

/**
 * The same per-method hook as InvocationHook under other names (intercept for invokeHook,
 * tryIntercept for tryShortCircuit, passThroughResult for afterInvoke), so either kind of hook can
 * be registered with either kind of service handler.
 */
public class MethodInterceptor extends InvocationHook {
    @Override
    public Object invokeHook(Object proxy, Method method, Object[] args) throws Throwable {
        return intercept(proxy, method, args);
    }

    /**
     * The cached result is used only when tryIntercept returns true and a result was set.
     * setValue(null) counts as set, so null is returned without calling the original. In every
     * other case the original method runs and its result goes through passThroughResult.
     */
    public Object intercept(Object proxy, Method method, Object[] args) throws Throwable {
        HookResult resultHolder = new HookResult();
        boolean handled = tryIntercept(proxy, method, args, resultHolder);
        if (handled && resultHolder.done) {
            return resultHolder.getValue();
        }
        return passThroughResult(proxy, method, args, invokeOriginal(proxy, method, args));
    }

    /**
     * @deprecated use {@link #tryIntercept(Object, Method, Object[], HookResult)} instead
     */
    @Deprecated
    public boolean isIntercepted(Object who, Method method, Object[] args) {
        return false;
    }

    public boolean isAsync() {
        return false;
    }

    /**
     * By default this defers to isIntercepted, so subclasses that override only the older method
     * keep working.
     */
    public boolean tryIntercept(Object who, Method method, Object[] args, HookResult result) {
        return isIntercepted(who, method, args);
    }

    public Object invokeOriginal(Object who, Method method, Object[] args) throws Throwable {
        return method.invoke(who, args);
    }

    public Object passThroughResult(Object who, Method method, Object[] args, Object originResult) throws Throwable {
        return originResult;
    }

    /**
     * Does nothing for user 0. Otherwise only the first boxed Integer equal to 0 in args is
     * replaced with the current user id, and the array is changed in place.
     */
    public static void replaceFirstZeroArg(Object[] args) {
        if (UidUtils.currentUserId() == 0) {
            return;
        }
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg instanceof Integer && arg == Integer.valueOf(0)) {
                args[i] = UidUtils.currentUserId();
                return;
            }
        }
    }

    /**
     * Same rule as replaceFirstZeroArg, but scans from the end, so only the last zero is replaced.
     */
    public static void replaceLastZeroArg(Object[] args) {
        if (UidUtils.currentUserId() == 0) {
            return;
        }
        for (int i = args.length - 1; i >= 0; i--) {
            Object arg = args[i];
            if (arg instanceof Integer && arg == Integer.valueOf(0)) {
                args[i] = UidUtils.currentUserId();
                return;
            }
        }
    }
}
