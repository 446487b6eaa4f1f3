package com.calvitia.sdk.reflect.oem.vivo;

import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefStaticMethod;

public class PhysicalFlingManagerReflect {
    // vivo.app.physicalfling.IPhysicalFlingManager
    public static Class<?> TYPE = RefClass.init(PhysicalFlingManagerReflect.class, "vivo.app.physicalfling.IPhysicalFlingManager");
    public static class PhysicalFlingManagerStubReflect{
        //vivo.app.physicalfling.IPhysicalFlingManager$Stub
        public static Class<?> TYPE = RefClass.init(PhysicalFlingManagerStubReflect.class, "vivo.app.physicalfling.IPhysicalFlingManager$Stub");

        /* vivo.app.physicalfling.IPhysicalFlingManager$Stub#asInterface */
        public static @MethodParams(IBinder.class)RefStaticMethod<IInterface> asInterface;
    }
}
