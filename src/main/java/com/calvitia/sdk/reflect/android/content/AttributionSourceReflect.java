package com.calvitia.sdk.reflect.android.content;

import com.calvitia.sdk.reflect.ReflectField2;
import com.calvitia.sdk.reflect.ReflectMethod;
import com.calvitia.sdk.reflect.ReflectUtil;

public class AttributionSourceReflect {
    public static Class<?> TYPE = ReflectUtil.init(AttributionSourceReflect.class, "android.content.AttributionSource");
    public static ReflectField2<Object> mAttributionSourceState;
    public static ReflectMethod<String> getAttributionTag;

    /** The AttributionSourceState an AttributionSource holds, or null. */
    public static Object mAttributionSourceState(Object attributionSource) {
        return mAttributionSourceState == null ? null : mAttributionSourceState.get(attributionSource);
    }

    public static String getAttributionTag(Object attributionSource) {
        return getAttributionTag == null ? null : getAttributionTag.invoke(attributionSource);
    }
}
