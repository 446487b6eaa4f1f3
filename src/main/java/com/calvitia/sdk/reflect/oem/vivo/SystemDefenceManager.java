package com.calvitia.sdk.reflect.oem.vivo;

import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.reflect.ReflectMethod2;
import com.calvitia.sdk.reflect.ReflectTarget;
import com.calvitia.sdk.reflect.ReflectUtil;

public class SystemDefenceManager {
    public static Class<?> TYPE = ReflectUtil.init(SystemDefenceManager.class,"vivo.app.systemdefence.ISystemDefenceManager");

    public static class SystemDefenceManagerStub {
        public static Class<?> TYPE = ReflectUtil.init(SystemDefenceManagerStub.class,"vivo.app.systemdefence.ISystemDefenceManager$Stub");
        @ReflectTarget(IBinder.class)
        public static ReflectMethod2<IInterface> asInterface;
    }
}
