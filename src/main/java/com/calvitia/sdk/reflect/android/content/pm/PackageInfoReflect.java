package com.calvitia.sdk.reflect.android.content.pm;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefConstructor;

/**
 * The user record the activity manager answers for the current user: UserInfo(id, name, flags).
 */
public class PackageInfoReflect {
    // android.content.pm.UserInfo
    public static Class<?> TYPE = RefClass.init(PackageInfoReflect.class, "android.content.pm.UserInfo");
    public static @MethodParams({int.class, String.class, int.class}) RefConstructor<Object> ctor;
}
