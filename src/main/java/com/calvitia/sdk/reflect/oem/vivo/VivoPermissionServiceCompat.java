package com.calvitia.sdk.reflect.oem.vivo;

import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.reflect.ReflectMethod2;
import com.calvitia.sdk.reflect.ReflectTarget;
import com.calvitia.sdk.reflect.ReflectUtil;

public class VivoPermissionServiceCompat {
    public static Class<?> TYPE = ReflectUtil.init(VivoPermissionServiceCompat.class,"vivo.app.security.IVivoPermissionService");

    public static class VivoPermissionServiceCompatStub {
        public static Class<?> TYPE = ReflectUtil.init(VivoPermissionServiceCompatStub.class,"vivo.app.security.IVivoPermissionService$Stub");
        @ReflectTarget(IBinder.class)
        public static ReflectMethod2<IInterface> asInterface;
    }
}
