package com.calvitia.sdk.reflect.android.widget;

import android.content.pm.ApplicationInfo;

import com.calvitia.sdk.reflect.ReflectField2;
import com.calvitia.sdk.reflect.ReflectUtil;

public class RemoteViewsReflect {
    public static Class<?> TYPE = ReflectUtil.init(RemoteViewsReflect.class, "android.widget.RemoteViews");
    public static ReflectField2<ApplicationInfo> mApplication;
    /* only on platforms whose RemoteViews keeps the package name */
    public static ReflectField2<String> mPackage;
}
