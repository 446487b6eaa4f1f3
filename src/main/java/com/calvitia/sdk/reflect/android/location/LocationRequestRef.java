package com.calvitia.sdk.reflect.android.location;

import com.calvitia.sdk.reflect.BooleanFieldRef;
import com.calvitia.sdk.reflect.FieldRef;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefMethod;
import com.calvitia.sdk.reflect.RefObject;

public class LocationRequestRef {
    // android.location.LocationRequest
    public static Class<?> TYPE = RefClass.init(LocationRequestRef.class, "android.location.LocationRequest");
    public static RefMethod<String> getProvider;
    public static BooleanFieldRef mHideFromAppOps;
    public static RefObject<String> mProvider;
    public static FieldRef<Object> mWorkSource;
}
