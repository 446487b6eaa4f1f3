package com.calvitia.sdk.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * A constructor of a framework class; without parameter types it is the no-argument one.
 */
public class ReflectConstructor<T> implements ReflectMember {
    protected final Constructor<?> ctor;

    public ReflectConstructor(Class<?> cls, Field mirrorField) throws NoSuchMethodException {
        Class<?>[] types = RefClass.paramTypes(mirrorField);
        this.ctor = cls.getDeclaredConstructor(types == null ? new Class<?>[0] : types);
        this.ctor.setAccessible(true);
    }

    /** Creates an instance; answers null when that fails. */
    @SuppressWarnings("unchecked")
    public T newInstance(Object... args) {
        try {
            return (T) ctor.newInstance(args);
        } catch (Exception e) {
            return null;
        }
    }
}
