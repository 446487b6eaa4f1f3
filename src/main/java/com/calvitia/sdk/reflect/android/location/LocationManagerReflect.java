package com.calvitia.sdk.reflect.android.location;

import com.calvitia.sdk.reflect.ReflectField2;
import com.calvitia.sdk.reflect.ReflectUtil;

public class LocationManagerReflect {
    public static Class<?> TYPE = ReflectUtil.init(LocationManagerReflect.class, "android.location.LocationManager");
    public static ReflectField2<Object> mService;
}
