package com.calvitia.sdk.utils;

import java.util.Collection;

/**
 * Lookups in the argument array of a hooked binder call, and in parameter type lists.
 */
public class ArgUtils {
    /** Index of the first argument from {@code start} on that is an instance of type, or -1. */
    public static int indexOfType(Object[] args, Class<?> type, int start) {
        if (args == null || type == null) {
            return -1;
        }
        for (int i = start; i < args.length; i++) {
            if (type.isInstance(args[i])) {
                return i;
            }
        }
        return -1;
    }

    public static int indexOfType(Object[] args, Class<?> type) {
        return indexOfType(args, type, 0);
    }

    public static int indexOfTypeFrom(Object[] args, Class<?> type, int start) {
        return indexOfType(args, type, start);
    }

    public static int indexOfArg(Object[] args, Class<?> type, int start) {
        return indexOfType(args, type, start);
    }

    public static int indexOfArgType(Object[] args, Class<?> type) {
        return indexOfType(args, type, 0);
    }

    public static int indexOfClass(Object[] args, Class<?> type) {
        return indexOfType(args, type, 0);
    }

    public static int indexOfAssignable(Object[] args, Class<?> type) {
        return indexOfType(args, type, 0);
    }

    /** The first argument that is an instance of type, or null. */
    public static Object getFirstArgOfType(Object[] args, Class<?> type) {
        int index = indexOfType(args, type, 0);
        return index < 0 ? null : args[index];
    }

    public static Object getFirstOfType(Object[] args, Class<?> type) {
        return getFirstArgOfType(args, type);
    }

    public static Object findArg(Object[] args, Class<?> type) {
        return getFirstArgOfType(args, type);
    }

    /** Index of the first parameter type equal to type, or -1. */
    public static int indexOfParameter(Class<?>[] parameterTypes, Class<?> type) {
        return indexOfParameterFrom(parameterTypes, type, 0);
    }

    public static int indexOfParameterFrom(Class<?>[] parameterTypes, Class<?> type, int start) {
        if (parameterTypes == null) {
            return -1;
        }
        for (int i = start; i < parameterTypes.length; i++) {
            if (parameterTypes[i] == type) {
                return i;
            }
        }
        return -1;
    }

    public static boolean contains(Object[] array, Object value) {
        if (array == null) {
            return false;
        }
        for (Object o : array) {
            if (o == null ? value == null : o.equals(value)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int[] toIntArray(Collection<Integer> values) {
        int[] result = new int[values.size()];
        int i = 0;
        for (Integer v : values) {
            result[i++] = v == null ? 0 : v;
        }
        return result;
    }
}
