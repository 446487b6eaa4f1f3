/*
 * Calls the reflected method on the given target with the given arguments and returns its result.
 */
package com.calvitia.sdk.application;

import java.lang.reflect.Method;

public class MethodInvoker {
    public Object invokeOriginal(Object proxy, Method method, Object[] args) throws Throwable {
        return method.invoke(proxy, args);
    }
}
