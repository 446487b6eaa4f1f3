package com.calvitia.sdk.utils;

public class ArrayHelper {
    public static int indexOfClass(Object[] args, Class<?> type) {
        return ArgUtils.indexOfType(args, type, 0);
    }
}
