package com.calvitia.sdk.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Reflection helpers: fields and methods are looked up by name through the class hierarchy
 * (cached), methods and constructors are picked by the best match for the given arguments.
 */
public class ReflectUtils {
    private static final Map<String, Field> fieldCache = new HashMap<>();
    private static final Map<String, Method> methodCache = new HashMap<>();
    private static final Map<String, Constructor<?>> constructorCache = new HashMap<>();

    /** Every interface the class and its super classes implement. */
    public static Class<?>[] getAllInterface(Class<?> clazz) {
        Set<Class<?>> result = new LinkedHashSet<>();
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            collectInterfaces(c, result);
        }
        return result.toArray(new Class<?>[0]);
    }

    private static void collectInterfaces(Class<?> clazz, Set<Class<?>> out) {
        for (Class<?> i : clazz.getInterfaces()) {
            if (out.add(i)) {
                collectInterfaces(i, out);
            }
        }
    }

    public static boolean hasField(Class<?> clazz, String fieldName) {
        try {
            getField(clazz, fieldName);
            return true;
        } catch (NoSuchFieldError e) {
            return false;
        }
    }

    /** The field of that name in the class or a super class, made accessible; NoSuchFieldError otherwise. */
    public static Field getField(Class<?> clazz, String fieldName) {
        String key = clazz.getName() + '#' + fieldName;
        synchronized (fieldCache) {
            if (fieldCache.containsKey(key)) {
                Field f = fieldCache.get(key);
                if (f == null) {
                    throw new NoSuchFieldError(key);
                }
                return f;
            }
        }
        Field found = null;
        for (Class<?> c = clazz; c != null && found == null; c = c.getSuperclass()) {
            try {
                found = c.getDeclaredField(fieldName);
                found.setAccessible(true);
            } catch (NoSuchFieldException ignored) {
            }
        }
        synchronized (fieldCache) {
            fieldCache.put(key, found);
        }
        if (found == null) {
            throw new NoSuchFieldError(key);
        }
        return found;
    }

    public static Object getObjectField(Object obj, String fieldName) {
        try {
            return getField(obj.getClass(), fieldName).get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalAccessError(e.getMessage());
        }
    }

    public static void setObjectField(Object obj, String fieldName, Object value) {
        try {
            getField(obj.getClass(), fieldName).set(obj, value);
        } catch (IllegalAccessException e) {
            throw new IllegalAccessError(e.getMessage());
        }
    }

    public static Object getStaticObjectField(Class<?> clazz, String fieldName) {
        try {
            return getField(clazz, fieldName).get(null);
        } catch (IllegalAccessException e) {
            throw new IllegalAccessError(e.getMessage());
        }
    }

    private static Class<?>[] typesOf(Object[] args) {
        Class<?>[] types = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            types[i] = args[i] == null ? null : args[i].getClass();
        }
        return types;
    }

    private static Class<?> boxed(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == boolean.class) return Boolean.class;
        if (c == long.class) return Long.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        if (c == byte.class) return Byte.class;
        if (c == short.class) return Short.class;
        if (c == char.class) return Character.class;
        return Void.class;
    }

    private static boolean matches(Class<?>[] params, Class<?>[] args) {
        if (params.length != args.length) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            if (args[i] == null) {
                if (params[i].isPrimitive()) return false;
            } else if (!boxed(params[i]).isAssignableFrom(boxed(args[i]))) {
                return false;
            }
        }
        return true;
    }

    /** The accessible method of that name whose parameters accept the arguments, searched up the hierarchy. */
    public static Method findMethodBestMatch(Class<?> clazz, String methodName, Object... args) {
        Class<?>[] argTypes = typesOf(args);
        StringBuilder key = new StringBuilder(clazz.getName()).append('#').append(methodName);
        for (Class<?> t : argTypes) key.append(',').append(t == null ? "null" : t.getName());
        String k = key.toString();
        synchronized (methodCache) {
            if (methodCache.containsKey(k)) {
                Method m = methodCache.get(k);
                if (m == null) throw new NoSuchMethodError(k);
                return m;
            }
        }
        Method found = null;
        for (Class<?> c = clazz; c != null && found == null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(methodName) && matches(m.getParameterTypes(), argTypes)) {
                    m.setAccessible(true);
                    found = m;
                    break;
                }
            }
        }
        if (found == null) {
            for (Class<?> i : getAllInterface(clazz)) {
                for (Method m : i.getDeclaredMethods()) {
                    if (m.getName().equals(methodName) && matches(m.getParameterTypes(), argTypes)) {
                        found = m;
                        break;
                    }
                }
                if (found != null) break;
            }
        }
        synchronized (methodCache) {
            methodCache.put(k, found);
        }
        if (found == null) {
            throw new NoSuchMethodError(k);
        }
        return found;
    }

    private static Object invoke(Method m, Object receiver, Object[] args) {
        try {
            return m.invoke(receiver, args);
        } catch (IllegalAccessException e) {
            throw new IllegalAccessError(e.getMessage());
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        }
    }

    public static Object callStaticMethod(Class<?> clazz, String methodName, Object... args) {
        return invoke(findMethodBestMatch(clazz, methodName, args), null, args);
    }

    /** The constructor whose parameters accept the arguments. */
    public static Constructor<?> findConstructorBestMatch(Class<?> clazz, Object... args) {
        Class<?>[] argTypes = typesOf(args);
        StringBuilder key = new StringBuilder(clazz.getName());
        for (Class<?> t : argTypes) key.append(',').append(t == null ? "null" : t.getName());
        String k = key.toString();
        synchronized (constructorCache) {
            if (constructorCache.containsKey(k)) {
                Constructor<?> c = constructorCache.get(k);
                if (c == null) throw new NoSuchMethodError(k);
                return c;
            }
        }
        Constructor<?> found = null;
        for (Constructor<?> c : clazz.getDeclaredConstructors()) {
            if (matches(c.getParameterTypes(), argTypes)) {
                c.setAccessible(true);
                found = c;
                break;
            }
        }
        synchronized (constructorCache) {
            constructorCache.put(k, found);
        }
        if (found == null) {
            throw new NoSuchMethodError(k);
        }
        return found;
    }

    public static Object newInstance(Class<?> clazz, Object... args) {
        try {
            return findConstructorBestMatch(clazz, args).newInstance(args);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        }
    }
}
