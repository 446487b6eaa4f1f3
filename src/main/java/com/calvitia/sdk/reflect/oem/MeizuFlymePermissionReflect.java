package com.calvitia.sdk.reflect.oem;

import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefStaticMethod;

public class MeizuFlymePermissionReflect {
    // meizu.security.IFlymePermissionService
    public static Class<?> TYPE = RefClass.init(MeizuFlymePermissionReflect.class, "meizu.security.IFlymePermissionService");
    public static class FlymePermissionStubReflect{
        //meizu.security.IFlymePermissionService$Stub
        public static Class<?> TYPE = RefClass.init(FlymePermissionStubReflect.class, "meizu.security.IFlymePermissionService$Stub");

        /* meizu.security.IFlymePermissionService$Stub#asInterface */
        public static @MethodParams(IBinder.class)RefStaticMethod<IInterface> asInterface;
    }
}
