package com.calvitia.sdk.reflect.android.content;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefObject;

public class AttributionReflect {
    // android.content.AttributionSource
    public static Class<?> TYPE = RefClass.init(AttributionReflect.class, "android.content.AttributionSource");
    /* android.content.AttributionSource#mAttributionSourceState */
    public static RefObject<Object> mAttributionSourceState;

    /** The AttributionSourceState an AttributionSource holds, or null. */
    public static Object mAttributionSourceState(Object attributionSource) {
        return mAttributionSourceState == null ? null : mAttributionSourceState.get(attributionSource);
    }
}
