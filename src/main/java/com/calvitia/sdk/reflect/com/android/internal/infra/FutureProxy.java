package com.calvitia.sdk.reflect.com.android.internal.infra;

import com.calvitia.sdk.reflect.ReflectConstructor;
import com.calvitia.sdk.reflect.ReflectUtil;

public class FutureProxy {
    public static Class<?> TYPE = ReflectUtil.init(FutureProxy.class, "com.android.internal.infra.AndroidFuture");
    public static ReflectConstructor<Object> ctor;

    /** A new, not yet completed AndroidFuture, or null where the class is missing. */
    public static Object create() {
        return ctor == null ? null : ctor.newInstance();
    }
}
