package com.calvitia.sdk.client.virtualservice;

import android.app.PropertyInvalidatedCache;

import com.calvitia.sdk.application.MethodInvoker;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.ReflectUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Installed in place of a system service's cache. Every listed method forwards by name to the
 * original cache object, through the interceptor when one is set.
 */
public class PropertyCacheProxy extends PropertyInvalidatedCache<Object, Object> {

    public final Object target;
    public final Class<?> targetClass;
    public final MethodInvoker interceptor;

    /**
     * The super constructor gets the original's max entries and property name, so invalidating
     * that property reaches this proxy as it did the original.
     */
    public PropertyCacheProxy(Object target, MethodInvoker interceptor, int maxEntries, String propertyName) {
        super(maxEntries, propertyName);
        this.target = target;
        this.targetClass = target.getClass();
        this.interceptor = interceptor;
    }

    public PropertyCacheProxy(Object target, MethodInvoker interceptor, int maxEntries, String propertyName, String cacheName) {
        super(maxEntries, propertyName, cacheName);
        this.target = target;
        this.targetClass = target.getClass();
        this.interceptor = interceptor;
    }

    public PropertyCacheProxy(Object target, MethodInvoker interceptor, int maxEntries, String propertyName, String cacheName, String apiName, PropertyInvalidatedCache.QueryHandler<Object, Object> computer) {
        super(maxEntries, propertyName, cacheName, apiName, computer);
        this.target = target;
        this.targetClass = target.getClass();
        this.interceptor = interceptor;
    }

    /**
     * The method is resolved on the target's runtime class from name and argument values on every
     * call. Any failure is logged and rethrown to the caller.
     */
    public <R> R callTarget(String name, Object... args) {
        try {
            final Method method = ReflectUtils.findMethodBestMatch(targetClass, name, args);
            final MethodInvoker interceptor = this.interceptor;
            if (interceptor == null) {
                // With no interceptor the original method is invoked directly on the target.
                return (R) method.invoke(target, args);
            } else {
                return (R) interceptor.invokeOriginal(target, method, args);
            }
        } catch (Throwable e) {
            Logger.logException(e);
            final Throwable cause = e instanceof InvocationTargetException && e.getCause() != null ? e.getCause() : e;
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        }
    }

    @Override
    public boolean bypass(Object query) {
        return callTarget("bypass", query);
    }

    /**
     * These are forwarded the same way. The name must match a method on the target class, or
     * callTarget throws.
     */
    public boolean debugCompareQueryResults(Object l, Object r) {
        return callTarget("debugCompareQueryResults", l, r);
    }

    @Override
    public void disableForCurrentProcess() {
        callTarget("disableForCurrentProcess");
    }

    public boolean getDisabledState() {
        return callTarget("getDisabledState");
    }

    public Object maybeCheckConsistency(Object query, Object proposedResult) {
        return callTarget("maybeCheckConsistency", query, proposedResult);
    }

    @Override
    public Object query(Object query) {
        return callTarget("query", query);
    }

    @Override
    public String queryToString(Object query) {
        return callTarget("queryToString", query);
    }

    @Override
    public Object recompute(Object query) {
        return callTarget("recompute", query);
    }

    @Override
    public Object refresh(Object queryReturned, Object query) {
        return callTarget("refresh", queryReturned, query);
    }

    @Override
    public boolean resultEquals(Object o1, Object o2) {
        return callTarget("resultEquals", o1, o2);
    }

    @Override
    public void testPropertyName() {
        callTarget("testPropertyName");
    }
}
