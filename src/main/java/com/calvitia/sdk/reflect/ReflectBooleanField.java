package com.calvitia.sdk.reflect;

import java.lang.reflect.Field;

/**
 * A boolean instance field of a framework class (see {@link ReflectField}).
 */
public class ReflectBooleanField extends ReflectField {
    public ReflectBooleanField(Class<?> cls, Field mirrorField) throws NoSuchFieldException {
        super(cls, mirrorField);
    }
}
