package com.calvitia.sdk.reflect.android.content.pm;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefMethod;

import java.util.List;

/**
 * android.content.pm.ParceledListSlice, in which lists travel through binder calls.
 */
public class PackageReflect {
    // android.content.pm.ParceledListSlice
    public static Class<?> TYPE = RefClass.init(PackageReflect.class, "android.content.pm.ParceledListSlice");
    public static RefMethod<List> getList;
}
