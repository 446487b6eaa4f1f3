package com.calvitia.sdk.reflect.android.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.calvitia.sdk.reflect.ReflectField2;
import com.calvitia.sdk.reflect.ReflectUtil;

public class ActivityReflect {
    public static Class<?> TYPE = ReflectUtil.init(ActivityReflect.class, "android.app.Activity");
    public static ReflectField2<ActivityInfo> mActivityInfo;
    public static ReflectField2<Boolean> mFinished;
    public static ReflectField2<Activity> mParent;
    public static ReflectField2<Integer> mResultCode;
    public static ReflectField2<Intent> mResultData;
}
