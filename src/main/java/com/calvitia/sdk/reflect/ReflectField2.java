package com.calvitia.sdk.reflect;

import java.lang.reflect.Field;

/**
 * An instance field of a framework class.
 */
public class ReflectField2<T> implements ReflectMember {
    protected final Field field;

    public ReflectField2(Class<?> cls, Field mirrorField) throws NoSuchFieldException {
        this.field = RefClass.findField(cls, mirrorField.getName());
    }

    @SuppressWarnings("unchecked")
    public T get(Object obj) {
        try {
            return (T) field.get(obj);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean set(Object obj, T value) {
        try {
            field.set(obj, value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
