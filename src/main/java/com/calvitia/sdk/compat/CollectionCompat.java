package com.calvitia.sdk.compat;

import android.content.pm.ParceledListSlice;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Lists handed across binder calls as ParceledListSlice.
 */
public class CollectionCompat {
    public static ParceledListSlice toSlice(List list) {
        return new ParceledListSlice(list);
    }

    public static ParceledListSlice toParceledList(List list) {
        return new ParceledListSlice(list);
    }

    public static ParceledListSlice toParceledListSlice(List list) {
        return new ParceledListSlice(list);
    }

    public static ParceledListSlice newParceledListSlice(List list) {
        return new ParceledListSlice(list);
    }

    public static ParceledListSlice safeList(List list) {
        return new ParceledListSlice(list);
    }

    public static ParceledListSlice wrap(List list) {
        return new ParceledListSlice(list);
    }

    /** Whether the binder method answers a ParceledListSlice. */
    public static boolean isParceledListResult(Method method) {
        return method != null && ParceledListSlice.class == method.getReturnType();
    }

    public static boolean needsWrap(Method method) {
        return isParceledListResult(method);
    }
}
