package com.calvitia.sdk.reflect.oem.vivo;

import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.reflect.ReflectMethod2;
import com.calvitia.sdk.reflect.ReflectTarget;
import com.calvitia.sdk.reflect.ReflectUtil;

public class PhysicalFlingManager {
    public static Class<?> TYPE = ReflectUtil.init(PhysicalFlingManager.class,"vivo.app.physicalfling.IPhysicalFlingManager");

    public static class PhysicalFlingManagerStub {
        public static Class<?> TYPE = ReflectUtil.init(PhysicalFlingManagerStub.class,"vivo.app.physicalfling.IPhysicalFlingManager$Stub");
        @ReflectTarget(IBinder.class)
        public static ReflectMethod2<IInterface> asInterface;
    }
}
