package com.calvitia.sdk.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * A method of a framework class, called on a receiver. For a static method the receiver is
 * not one: every value handed to invoke is an argument of the call.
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
            if (Modifier.isStatic(method.getModifiers())) {
                Object[] all = new Object[(args == null ? 0 : args.length) + 1];
                all[0] = receiver;
                if (args != null) {
                    System.arraycopy(args, 0, all, 1, args.length);
                }
                return (T) method.invoke(null, all);
            }
            return (T) method.invoke(receiver, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() != null ? e.getCause() : e;
        }
    }
}
