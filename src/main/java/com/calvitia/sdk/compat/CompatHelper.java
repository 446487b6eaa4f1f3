package com.calvitia.sdk.compat;

import android.content.Intent;
import android.content.pm.ParceledListSlice;
import android.os.IBinder;

import java.lang.reflect.Method;
import java.util.List;

/**
 * ParceledListSlice results, the start error code and the activity result call.
 */
public class CompatHelper {
    public static final int ERROR_CODE = CompatCodes.START_ERROR;

    public static ParceledListSlice createParceledListSlice(List list) {
        return new ParceledListSlice(list);
    }

    public static ParceledListSlice createSlice(List list) {
        return new ParceledListSlice(list);
    }

    public static ParceledListSlice toParceledListSlice(List list) {
        return new ParceledListSlice(list);
    }

    public static ParceledListSlice toParceledSlice(List list) {
        return new ParceledListSlice(list);
    }

    public static ParceledListSlice wrapList(List list) {
        return new ParceledListSlice(list);
    }

    public static boolean returnsParceledListSlice(Method method) {
        return CollectionCompat.isParceledListResult(method);
    }

    public static boolean isWrappedList(Method method) {
        return CollectionCompat.isParceledListResult(method);
    }

    /** Finishes the activity of that token, delivering the result. */
    public static boolean sendResult(IBinder token, int resultCode, Intent data, int finishTask) {
        return CompatCodes.finishActivity(token, resultCode, data, finishTask);
    }
}
