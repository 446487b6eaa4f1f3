package com.calvitia.sdk.utils;

/**
 * Fills the empty slots of an argument array for a reflective call: primitives get their zero
 * value, everything else stays null.
 */
public class ArgFiller {
    public static void fill(Class<?>[] parameterTypes, Object[] args) {
        for (int i = 0; i < parameterTypes.length && i < args.length; i++) {
            if (args[i] != null || !parameterTypes[i].isPrimitive()) {
                continue;
            }
            Class<?> t = parameterTypes[i];
            if (t == boolean.class) {
                args[i] = false;
            } else if (t == long.class) {
                args[i] = 0L;
            } else if (t == float.class) {
                args[i] = 0f;
            } else if (t == double.class) {
                args[i] = 0d;
            } else if (t == char.class) {
                args[i] = (char) 0;
            } else if (t == byte.class) {
                args[i] = (byte) 0;
            } else if (t == short.class) {
                args[i] = (short) 0;
            } else {
                args[i] = 0;
            }
        }
    }
}
