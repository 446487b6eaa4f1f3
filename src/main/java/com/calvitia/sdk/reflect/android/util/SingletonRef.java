package com.calvitia.sdk.reflect.android.util;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefObject;

public class SingletonRef {
    // android.util.Singleton
    public static Class<?> TYPE = RefClass.init(SingletonRef.class, "android.util.Singleton");
    public static RefObject<Object> mInstance;
}
