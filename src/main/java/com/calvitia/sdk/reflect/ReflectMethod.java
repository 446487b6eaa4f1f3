package com.calvitia.sdk.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A method of a framework class, called on a receiver (ignored when the method is static).
 */
public class ReflectMethod<T> implements ReflectMember {
    protected final Method method;

    public ReflectMethod(Class<?> cls, Field mirrorField) throws NoSuchMethodException {
        this.method = RefClass.findMethod(cls, mirrorField.getName(), RefClass.paramTypes(mirrorField));
    }

    /** Calls the method; answers null when the call fails. */
    public T invoke(Object receiver, Object... args) {
        try {
            return invokeWithException(receiver, args);
        } catch (Throwable e) {
            return null;
        }
    }

    /** Calls the method and throws what the method throws. */
    @SuppressWarnings("unchecked")
    public T invokeWithException(Object receiver, Object... args) throws Throwable {
        try {
            return (T) method.invoke(receiver, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() != null ? e.getCause() : e;
        }
    }

    public Class<?>[] getParameterTypes() {
        return method.getParameterTypes();
    }

    public Method getMethod() {
        return method;
    }
}
