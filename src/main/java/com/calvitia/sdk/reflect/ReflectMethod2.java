package com.calvitia.sdk.reflect;

import java.lang.reflect.Field;

/**
 * A method of a framework class, called on a receiver (see {@link ReflectMethod}).
 */
public class ReflectMethod2<T> extends ReflectMethod<T> {
    public ReflectMethod2(Class<?> cls, Field mirrorField) throws NoSuchMethodException {
        super(cls, mirrorField);
    }
}
