package com.calvitia.sdk.reflect;

import java.lang.reflect.Field;

/**
 * A constructor of a framework class (see {@link ReflectConstructor}).
 */
public class RefConstructor<T> extends ReflectConstructor<T> {
    public RefConstructor(Class<?> cls, Field mirrorField) throws NoSuchMethodException {
        super(cls, mirrorField);
    }
}
