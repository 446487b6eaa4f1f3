package com.calvitia.sdk.reflect.oem;

import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.reflect.ReflectMethod2;
import com.calvitia.sdk.reflect.ReflectTarget;
import com.calvitia.sdk.reflect.ReflectUtil;

public class FlymePermissionService {
    public static Class<?> TYPE = ReflectUtil.init(FlymePermissionService.class,"meizu.security.IFlymePermissionService");

    public static class FlymePermissionServiceStub {
        public static Class<?> TYPE = ReflectUtil.init(FlymePermissionServiceStub.class,"meizu.security.IFlymePermissionService$Stub");
        @ReflectTarget(IBinder.class)
        public static ReflectMethod2<IInterface> asInterface;

    }
}
