package com.calvitia.sdk.reflect.android.location;

import com.calvitia.sdk.reflect.ReflectField2;
import com.calvitia.sdk.reflect.ReflectMethod;
import com.calvitia.sdk.reflect.ReflectUtil;

/**
 * android.location.LocationRequest.
 */
public class LocationReflect {
    public static Class<?> TYPE = ReflectUtil.init(LocationReflect.class, "android.location.LocationRequest");
    public static ReflectMethod<Long> getInterval;
    public static ReflectField2<String> mProvider;
}
