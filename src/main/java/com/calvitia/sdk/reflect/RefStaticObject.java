package com.calvitia.sdk.reflect;

import java.lang.reflect.Field;

/**
 * A static field of a framework class (see {@link ReflectStaticField}).
 */
public class RefStaticObject<T> extends ReflectStaticField<T> {
    public RefStaticObject(Class<?> cls, Field mirrorField) throws NoSuchFieldException {
        super(cls, mirrorField);
    }
}
