package com.calvitia.sdk.reflect.oem.vivo;

import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefStaticMethod;

public class VivoPermissionServiceReflect {
    // vivo.app.security.IVivoPermissionService
    public static Class<?> TYPE = RefClass.init(VivoPermissionServiceReflect.class, "vivo.app.security.IVivoPermissionService");
    public static class VivoPermissionServiceStubReflect{
        //vivo.app.security.IVivoPermissionService$Stub
        public static Class<?> TYPE = RefClass.init(VivoPermissionServiceStubReflect.class, "vivo.app.security.IVivoPermissionService$Stub");

        /* vivo.app.security.IVivoPermissionService$Stub#asInterface */
        public static @MethodParams(IBinder.class)RefStaticMethod<IInterface> asInterface;
    }
}
