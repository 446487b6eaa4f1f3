package com.calvitia.sdk.reflect;

import java.lang.reflect.Field;

/**
 * An instance field of a framework class (see {@link ReflectField2}).
 */
public class RefField<T> extends ReflectField2<T> {
    public RefField(Class<?> cls, Field mirrorField) throws NoSuchFieldException {
        super(cls, mirrorField);
    }
}
