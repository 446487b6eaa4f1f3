package com.calvitia.sdk.reflect.oem.vivo;

import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefStaticMethod;

public class SystemDefenceManagerReflect {
    // vivo.app.systemdefence.ISystemDefenceManager
    public static Class<?> TYPE = RefClass.init(SystemDefenceManagerReflect.class, "vivo.app.systemdefence.ISystemDefenceManager");
    public static class SystemDefenceManagerStubReflect{
        //vivo.app.systemdefence.ISystemDefenceManager$Stub
        public static Class<?> TYPE = RefClass.init(SystemDefenceManagerStubReflect.class, "vivo.app.systemdefence.ISystemDefenceManager$Stub");

        /* vivo.app.systemdefence.ISystemDefenceManager$Stub#asInterface */
        public static @MethodParams(IBinder.class)RefStaticMethod<IInterface> asInterface;
    }
}
