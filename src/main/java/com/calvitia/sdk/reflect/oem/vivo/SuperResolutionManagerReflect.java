package com.calvitia.sdk.reflect.oem.vivo;

import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefStaticMethod;

public class SuperResolutionManagerReflect {
    // vivo.app.superresolution.ISuperResolutionManager
    public static Class<?> TYPE = RefClass.init(SuperResolutionManagerReflect.class, "vivo.app.superresolution.ISuperResolutionManager");
    public static class SuperResolutionManagerStubReflect{
        //vivo.app.superresolution.ISuperResolutionManager$Stub
        public static Class<?> TYPE = RefClass.init(SuperResolutionManagerStubReflect.class, "vivo.app.superresolution.ISuperResolutionManager$Stub");

        /* vivo.app.superresolution.ISuperResolutionManager$Stub#asInterface */
        public static @MethodParams(IBinder.class)RefStaticMethod<IInterface> asInterface;
    }
}
