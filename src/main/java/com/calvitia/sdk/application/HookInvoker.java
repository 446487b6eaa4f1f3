/*
 * Runs one reflected call through an optional MethodInterceptor. The interceptor may answer first.
 * Otherwise the original method runs, and its result passes through the interceptor before it is
 * returned. invokeWithHandler stores the handler in the shared field and then drives these steps
 * in order. With no handler, each step falls back to plain reflection or a neutral answer.
 */
package com.calvitia.sdk.application;

import com.calvitia.sdk.servicehook.HookResult;
import com.calvitia.sdk.servicehook.MethodInterceptor;

import java.lang.reflect.Method;

public class HookInvoker {
    /**
     * Overwritten on every invokeWithHandler call and read by every step. When it is null, the
     * call runs by reflection and the result is returned unchanged.
     */
    public MethodInterceptor handler;

    public Object afterInvoke(Object proxy, Method method, Object[] args, Object result) throws Throwable {
        if (handler == null) {
            return result;
        } else {
            return handler.passThroughResult(proxy, method, args, result);
        }
    }

    @Deprecated
    public boolean beforeInvoke(Object proxy, Method method, Object[] args) {
        if (handler == null) {
            return false;
        } else {
            return handler.isIntercepted(proxy, method, args);
        }
    }

    public boolean interceptInvoke(Object proxy, Method method, Object[] args, HookResult hookResult) {
        if (handler == null) {
            return false;
        } else {
            return handler.tryIntercept(proxy, method, args, hookResult);
        }
    }

    public Object invokeHooked(Object proxy, Method method, Object[] args) throws Throwable {
        if (handler == null) {
            return method.invoke(proxy, args);
        } else {
            return handler.invokeOriginal(proxy, method, args);
        }
    }

    public final Object invokeWithHandler(MethodInterceptor methodHandler, Object proxy, Method method, Object[] args) throws Throwable{
        handler = methodHandler;
        HookResult intercept = new HookResult();
        // A short circuit needs both a true return and done set on the HookResult. If either is
        // missing, the original method still runs.
        if (interceptInvoke(proxy, method, args, intercept) && intercept.done) {
            return intercept.getValue();
        }
        return afterInvoke(proxy, method, args, invokeHooked(proxy, method, args));
    }
}
