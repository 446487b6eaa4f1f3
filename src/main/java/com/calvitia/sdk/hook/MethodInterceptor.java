/*
 * Callback contract that receives the target object, the reflected method and its arguments, and
 * returns a boolean.
 */
package com.calvitia.sdk.hook;

import java.lang.reflect.Method;

/**
 * 方法拦截器
 */
public interface MethodInterceptor {
    boolean intercept(Object object, Method method, Object[] args) throws Throwable;
}
