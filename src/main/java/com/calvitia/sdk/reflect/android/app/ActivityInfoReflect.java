package com.calvitia.sdk.reflect.android.app;

import android.content.pm.ActivityInfo;

import com.calvitia.sdk.reflect.ReflectField2;
import com.calvitia.sdk.reflect.ReflectUtil;

/**
 * The ActivityInfo an Activity keeps.
 */
public class ActivityInfoReflect {
    public static Class<?> TYPE = ReflectUtil.init(ActivityInfoReflect.class, "android.app.Activity");
    public static ReflectField2<ActivityInfo> mActivityInfo;
}
