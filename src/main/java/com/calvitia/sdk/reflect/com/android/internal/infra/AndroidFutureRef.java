package com.calvitia.sdk.reflect.com.android.internal.infra;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefConstructor;

public class AndroidFutureRef {
    // com.android.internal.infra.AndroidFuture
    public static Class<?> TYPE = RefClass.init(AndroidFutureRef.class, "com.android.internal.infra.AndroidFuture");
    public static RefConstructor<Object> ctor;

    /** A new, not yet completed AndroidFuture, or null where the class is missing. */
    public static Object create() {
        return ctor == null ? null : ctor.newInstance();
    }
}
