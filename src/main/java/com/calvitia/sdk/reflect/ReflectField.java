package com.calvitia.sdk.reflect;

import java.lang.reflect.Field;

/**
 * A boolean instance field of a framework class.
 */
public class ReflectField implements ReflectMember {
    protected final Field field;

    public ReflectField(Class<?> cls, Field mirrorField) throws NoSuchFieldException {
        this.field = RefClass.findField(cls, mirrorField.getName());
    }

    public boolean get(Object obj) {
        try {
            return field.getBoolean(obj);
        } catch (Exception e) {
            return false;
        }
    }

    public void set(Object obj, boolean value) {
        try {
            field.setBoolean(obj, value);
        } catch (Exception ignored) {
        }
    }
}
