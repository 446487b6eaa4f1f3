package com.calvitia.sdk.utils;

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

    /** The first argument that is an instance of type, or null. */
    public static Object getFirstArgOfType(Object[] args, Class<?> type) {
        int index = indexOfType(args, type, 0);
        return index < 0 ? null : args[index];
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
}
