package com.calvitia.sdk.reflect.oem.vivo;

import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.reflect.ReflectMethod2;
import com.calvitia.sdk.reflect.ReflectTarget;
import com.calvitia.sdk.reflect.ReflectUtil;

public class VivoPermissionService {
    public static Class<?> TYPE = ReflectUtil.init(VivoPermissionService.class,"vivo.app.security.IVivoPermissionService");

    public static class VivoPermissionServiceStub {
        public static Class<?> TYPE = ReflectUtil.init(VivoPermissionServiceStub.class,"vivo.app.security.IVivoPermissionService$Stub");
        @ReflectTarget(IBinder.class)
        public static ReflectMethod2<IInterface> asInterface;
    }
}
