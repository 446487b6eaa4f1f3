package com.calvitia.sdk.utils;

import java.util.Collection;

/**
 * Lookups in argument arrays (by instance) and parameter type arrays (by type).
 */
public class ArrayUtils {
    /** Index of the first element from start on that is an instance of type, or -1. */
    public static int indexOfType(Object[] args, Class<?> type, int start) {
        return ArgUtils.indexOfType(args, type, start);
    }

    public static int indexOfType(Object[] args, Class<?> type) {
        return ArgUtils.indexOfType(args, type, 0);
    }

    /** Index of the first parameter type equal to type, or -1. */
    public static int indexOfType(Class<?>[] parameterTypes, Class<?> type) {
        return ArgUtils.indexOfParameterFrom(parameterTypes, type, 0);
    }

    public static int indexOfTypeFrom(Class<?>[] parameterTypes, Class<?> type, int start) {
        return ArgUtils.indexOfParameterFrom(parameterTypes, type, start);
    }

    public static int indexOf(Object[] args, Class<?> type, int start) {
        return ArgUtils.indexOfType(args, type, start);
    }

    public static int findIndex(Object[] args, Class<?> type, int start) {
        return ArgUtils.indexOfType(args, type, start);
    }

    public static int indexOfClass(Object[] args, Class<?> type) {
        return ArgUtils.indexOfType(args, type, 0);
    }

    public static int indexOfClassFrom(Object[] args, Class<?> type, int start) {
        return ArgUtils.indexOfType(args, type, start);
    }

    public static int indexOfInstance(Object[] args, Class<?> type) {
        return ArgUtils.indexOfType(args, type, 0);
    }

    /** Index of the last element that is an instance of type, or -1. */
    public static int lastIndexOfType(Object[] args, Class<?> type) {
        if (args == null) {
            return -1;
        }
        for (int i = args.length - 1; i >= 0; i--) {
            if (type.isInstance(args[i])) {
                return i;
            }
        }
        return -1;
    }

    public static Object findByType(Object[] args, Class<?> type) {
        return ArgUtils.getFirstArgOfType(args, type);
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static int[] toIntArray(Collection<Integer> values) {
        return ArgUtils.toIntArray(values);
    }
}
