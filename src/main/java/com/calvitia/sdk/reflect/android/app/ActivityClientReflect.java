package com.calvitia.sdk.reflect.android.app;

import android.os.IBinder;

import com.calvitia.sdk.reflect.ReflectMethod;
import com.calvitia.sdk.reflect.ReflectTarget;
import com.calvitia.sdk.reflect.ReflectUtil;

public class ActivityClientReflect {
    public static Class<?> TYPE = ReflectUtil.init(ActivityClientReflect.class, "android.app.ActivityThread");
    @ReflectTarget(IBinder.class)
    public static ReflectMethod<Object> getActivityClient;
}
