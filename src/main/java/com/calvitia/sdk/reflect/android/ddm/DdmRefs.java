package com.calvitia.sdk.reflect.android.ddm;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefStaticMethod;

public class DdmRefs {
    // android.ddm.DdmHandleAppName
    public static Class<?> TYPE = RefClass.init(DdmRefs.class, "android.ddm.DdmHandleAppName");
    /* DdmHandleAppName#setAppName(name, userId) */
    public static @MethodParams({String.class, int.class}) RefStaticMethod<Void> setAppName;
}
