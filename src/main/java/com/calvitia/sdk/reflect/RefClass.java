package com.calvitia.sdk.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Binds a mirror class to the framework class it names: every static member field of the mirror
 * (a field, method or constructor wrapper) is looked up by its name in the real class. A member the
 * real class lacks stays null, and a class that cannot be loaded leaves TYPE null.
 */
public final class RefClass {

    private RefClass() {
    }

    public static Class<?> init(Class<?> mirrorClass, String className) {
        try {
            return init(mirrorClass, Class.forName(className));
        } catch (Throwable e) {
            return null;
        }
    }

    public static Class<?> init(Class<?> mirrorClass, Class<?> realClass) {
        for (Field field : mirrorClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Class<?> type = field.getType();
            if (!ReflectMember.class.isAssignableFrom(type)) {
                continue;
            }
            try {
                field.setAccessible(true);
                if (field.get(null) != null) {
                    continue;
                }
                Object member = type.getConstructor(Class.class, Field.class).newInstance(realClass, field);
                field.set(null, member);
            } catch (Throwable ignored) {
                // the framework has no such member on this platform version: it stays null
            }
        }
        return realClass;
    }

    static Field findField(Class<?> cls, String name) throws NoSuchFieldException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(cls.getName() + "#" + name);
    }

    static Class<?>[] paramTypes(Field mirrorField) {
        MethodParams params = mirrorField.getAnnotation(MethodParams.class);
        if (params != null) {
            return params.value();
        }
        ReflectTarget target = mirrorField.getAnnotation(ReflectTarget.class);
        if (target != null) {
            return target.value();
        }
        return null;
    }

    static java.lang.reflect.Method findMethod(Class<?> cls, String name, Class<?>[] types) throws NoSuchMethodException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            if (types != null) {
                try {
                    java.lang.reflect.Method m = c.getDeclaredMethod(name, types);
                    m.setAccessible(true);
                    return m;
                } catch (NoSuchMethodException ignored) {
                }
            } else {
                for (java.lang.reflect.Method m : c.getDeclaredMethods()) {
                    if (m.getName().equals(name)) {
                        m.setAccessible(true);
                        return m;
                    }
                }
            }
        }
        if (types == null) {
            for (Class<?> i : cls.getInterfaces()) {
                for (java.lang.reflect.Method m : i.getDeclaredMethods()) {
                    if (m.getName().equals(name)) {
                        return m;
                    }
                }
            }
        }
        throw new NoSuchMethodException(cls.getName() + "#" + name);
    }
}
