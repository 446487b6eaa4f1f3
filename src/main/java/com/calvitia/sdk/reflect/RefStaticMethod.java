package com.calvitia.sdk.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A static method of a framework class.
 */
public class RefStaticMethod<T> implements ReflectMember {
    protected final Method method;

    public RefStaticMethod(Class<?> cls, Field mirrorField) throws NoSuchMethodException {
        this.method = RefClass.findMethod(cls, mirrorField.getName(), RefClass.paramTypes(mirrorField));
    }

    /** Calls the method; answers null when the call fails. */
    public T invoke(Object... args) {
        try {
            return invokeWithException(args);
        } catch (Throwable e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public T invokeWithException(Object... args) throws Throwable {
        try {
            return (T) method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() != null ? e.getCause() : e;
        }
    }
}
