package com.calvitia.sdk.application;

import java.lang.reflect.Method;

/**
 * The short names under which host hooks override a {@link HookInvoker}: {@code b} decides before
 * the call, {@code d} makes the call and {@code a} sees its result. The engine calls the
 * HookInvoker names, which land on these, and these fall back to HookInvoker's behaviour.
 */
public class n extends HookInvoker {

    /** Result of the call; the default passes it through. */
    public Object a(Object proxy, Method method, Object[] args, Object result) throws Throwable {
        return super.afterInvoke(proxy, method, args, result);
    }

    /** Before the call; the default intercepts nothing. */
    public boolean b(Object proxy, Method method, Object[] args) {
        return super.beforeInvoke(proxy, method, args);
    }

    /** The call itself; the default calls the original method. */
    public Object d(Object proxy, Method method, Object[] args) throws Throwable {
        return super.invokeHooked(proxy, method, args);
    }

    @Override
    public Object afterInvoke(Object proxy, Method method, Object[] args, Object result) throws Throwable {
        return a(proxy, method, args, result);
    }

    @Override
    public boolean beforeInvoke(Object proxy, Method method, Object[] args) {
        return b(proxy, method, args);
    }

    @Override
    public Object invokeHooked(Object proxy, Method method, Object[] args) throws Throwable {
        return d(proxy, method, args);
    }
}
