package com.calvitia.sdk.reflect.android.app;

import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.ReflectMethod2;

public class IActivityManagerRef {
    // android.app.IActivityManager
    public static Class<?> TYPE = RefClass.init(IActivityManagerRef.class, "android.app.IActivityManager");

    public static class Stub {
        // android.app.IActivityManager$Stub
        public static Class<?> TYPE = RefClass.init(Stub.class, "android.app.IActivityManager$Stub");
        public static @MethodParams(IBinder.class) ReflectMethod2<IInterface> asInterface;
    }

    public static class StubRef {
        // android.app.IActivityManager$Stub
        public static Class<?> TYPE = RefClass.init(StubRef.class, "android.app.IActivityManager$Stub");
        public static @MethodParams(IBinder.class) ReflectMethod2<IInterface> asInterface;
    }
}
