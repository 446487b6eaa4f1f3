package com.calvitia.sdk.reflect.android.content;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefObject;

/**
 * The uid and package of an android.content.AttributionSourceState.
 */
public class AttributionSourceAccessor {
    public static Class<?> TYPE = RefClass.init(AttributionSourceAccessor.class, "android.content.AttributionSourceState");
    public static RefObject<String> packageName;
    public static RefObject<Integer> uid;

    public static String getPackageName(Object state) {
        return packageName == null ? null : packageName.get(state);
    }

    public static void setPackageName(Object state, String value) {
        if (packageName != null) {
            packageName.set(state, value);
        }
    }

    public static int getUid(Object state) {
        Integer value = uid == null ? null : uid.get(state);
        return value == null ? -1 : value;
    }

    public static void setUid(Object state, int value) {
        if (uid != null) {
            uid.set(state, value);
        }
    }
}
