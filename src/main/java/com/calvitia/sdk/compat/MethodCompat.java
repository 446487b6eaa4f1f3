package com.calvitia.sdk.compat;

import java.lang.reflect.Method;

/**
 * Whether a binder method's result is a ParceledListSlice to unwrap.
 */
public class MethodCompat {
    public static boolean isSupported(Method method) {
        return CollectionCompat.isParceledListResult(method);
    }

    public static boolean returnsList(Method method) {
        return CollectionCompat.isParceledListResult(method);
    }
}
