package com.calvitia.sdk.reflect;

import java.lang.reflect.Field;

/**
 * A static field of a framework class.
 */
public class ReflectStaticField<T> implements ReflectMember {
    protected final Field field;

    public ReflectStaticField(Class<?> cls, Field mirrorField) throws NoSuchFieldException {
        this.field = RefClass.findField(cls, mirrorField.getName());
    }

    @SuppressWarnings("unchecked")
    public T get() {
        try {
            return (T) field.get(null);
        } catch (Exception e) {
            return null;
        }
    }
}
