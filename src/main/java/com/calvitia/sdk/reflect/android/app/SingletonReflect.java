package com.calvitia.sdk.reflect.android.app;

import com.calvitia.sdk.reflect.ReflectField2;
import com.calvitia.sdk.reflect.ReflectStaticField;
import com.calvitia.sdk.reflect.ReflectUtil;

/**
 * The singleton of IActivityClientController kept by android.app.ActivityClient (Android 12).
 */
public class SingletonReflect {
    public static Class<?> TYPE = ReflectUtil.init(SingletonReflect.class, "android.app.ActivityClient");
    public static ReflectStaticField<Object> INTERFACE_SINGLETON;

    public static class KnownInstanceReflect {
        public static Class<?> TYPE = ReflectUtil.init(KnownInstanceReflect.class, "android.app.ActivityClient$ActivityClientControllerSingleton");
        public static ReflectField2<Object> mKnownInstance;
    }
}
