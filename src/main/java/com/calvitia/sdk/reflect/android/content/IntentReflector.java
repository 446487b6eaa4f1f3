package com.calvitia.sdk.reflect.android.content;

import android.os.IBinder;

import com.calvitia.sdk.reflect.ReflectMethod;
import com.calvitia.sdk.reflect.ReflectTarget;
import com.calvitia.sdk.reflect.ReflectUtil;

public class IntentReflector {
    public static Class<?> TYPE = ReflectUtil.init(IntentReflector.class, "android.content.Intent");
    @ReflectTarget({String.class, IBinder.class})
    public static ReflectMethod<Object> putExtra;
}
