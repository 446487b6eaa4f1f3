package com.calvitia.sdk.utils;

public class NumberUtils {
    /** An Integer, Long or other Number argument as int; anything else is 0. */
    public static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return 0;
    }
}
