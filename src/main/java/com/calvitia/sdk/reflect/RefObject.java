package com.calvitia.sdk.reflect;

import java.lang.reflect.Field;

/**
 * An instance field of a framework class (see {@link ReflectField2}).
 */
public class RefObject<T> extends ReflectField2<T> {
    public RefObject(Class<?> cls, Field mirrorField) throws NoSuchFieldException {
        super(cls, mirrorField);
    }
}
