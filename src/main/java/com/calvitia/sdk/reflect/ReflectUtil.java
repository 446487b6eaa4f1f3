package com.calvitia.sdk.reflect;

/**
 * Binds a mirror class to the framework class it names (same binding as {@link RefClass}).
 */
public final class ReflectUtil {

    private ReflectUtil() {
    }

    public static Class<?> init(Class<?> mirrorClass, String className) {
        return RefClass.init(mirrorClass, className);
    }
}
