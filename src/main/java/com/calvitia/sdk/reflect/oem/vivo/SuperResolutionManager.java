package com.calvitia.sdk.reflect.oem.vivo;

import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.reflect.ReflectMethod2;
import com.calvitia.sdk.reflect.ReflectTarget;
import com.calvitia.sdk.reflect.ReflectUtil;

public class SuperResolutionManager {
    public static Class<?> TYPE = ReflectUtil.init(SuperResolutionManager.class,"vivo.app.superresolution.ISuperResolutionManager");

    public static class SuperResolutionManagerStub {
        public static Class<?> TYPE = ReflectUtil.init(SuperResolutionManagerStub.class,"vivo.app.superresolution.ISuperResolutionManager$Stub");
        @ReflectTarget(IBinder.class)
        public static ReflectMethod2<IInterface> asInterface;
    }
}
