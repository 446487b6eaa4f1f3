package com.calvitia.sdk.utils;

public class ArgumentUtils {
    /** Gives the primitive parameters still null their zero value. */
    public static void fillArguments(Class<?>[] parameterTypes, Object[] args) {
        ArgFiller.fill(parameterTypes, args);
    }
}
