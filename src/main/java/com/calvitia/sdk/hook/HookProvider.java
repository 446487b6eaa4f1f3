package com.calvitia.sdk.hook;

import com.calvitia.sdk.servicehook.InvocationHook;
import com.calvitia.sdk.servicehook.ServiceHook;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The ServiceHook that dispatches each call on the service proxy: the interceptor registered for
 * the method's name (or the fallback) handles it, any other call goes straight to the target.
 * Subclasses register their interceptors in init().
 */
public class HookProvider extends ServiceHook {

    public HookProvider(Object target) {
        super(target);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        InvocationHook interceptor = findInterceptor(method);
        String className = target.getClass().getName();
        String name = method.getName();
        boolean hooked = interceptor != null;
        long begin = beforeInvokeMethod(className, name, args, hooked);
        try {
            Object result = interceptor != null
                    ? interceptor.invokeHook(target, method, args)
                    : method.invoke(target, args);
            afterInvokeMethod(className, name, args, result, hooked, begin);
            return result;
        } catch (InvocationTargetException e) {
            onInvokeException(className, name, args, e);
            throw e.getTargetException();
        }
    }
}
