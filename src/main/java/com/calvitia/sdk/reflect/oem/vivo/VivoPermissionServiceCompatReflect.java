package com.calvitia.sdk.reflect.oem.vivo;

import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefStaticMethod;

public class VivoPermissionServiceCompatReflect {
    // vivo.app.security.IVivoPermissionService
    public static Class<?> TYPE = RefClass.init(VivoPermissionServiceCompatReflect.class, "vivo.app.security.IVivoPermissionService");
    public static class VivoPermissionServiceCompatStubReflect{
        // vivo.app.security.IVivoPermissionService$Stub
        public static Class<?> TYPE = RefClass.init(VivoPermissionServiceCompatStubReflect.class, "vivo.app.security.IVivoPermissionService$Stub");

        /* vivo.app.security.IVivoPermissionService$Stub#asInterface */
        public static @MethodParams(IBinder.class)RefStaticMethod<IInterface> asInterface;
    }
}
