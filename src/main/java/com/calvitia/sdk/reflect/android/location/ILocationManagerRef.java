package com.calvitia.sdk.reflect.android.location;

import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefStaticMethod;

public class ILocationManagerRef {
    // android.location.ILocationManager
    public static Class<?> TYPE = RefClass.init(ILocationManagerRef.class, "android.location.ILocationManager");

    public static class Stub {
        // android.location.ILocationManager$Stub
        public static Class<?> TYPE = RefClass.init(Stub.class, "android.location.ILocationManager$Stub");
        public static @MethodParams(IBinder.class) RefStaticMethod<IInterface> asInterface;
    }
}
