package com.calvitia.sdk.reflect.android.app;

import android.os.IBinder;

import com.calvitia.sdk.reflect.ReflectMethod;
import com.calvitia.sdk.reflect.ReflectTarget;
import com.calvitia.sdk.reflect.ReflectUtil;

public class ActivityTaskReflect {
    public static Class<?> TYPE = ReflectUtil.init(ActivityTaskReflect.class, "android.app.IActivityManager");
    @ReflectTarget({IBinder.class, boolean.class})
    public static ReflectMethod<Integer> getTaskForActivity;
    public static ReflectMethod<Integer> startActivity;
}
