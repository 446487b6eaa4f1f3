package com.calvitia.sdk.reflect.android.app;

import android.os.IInterface;

import com.calvitia.sdk.reflect.RefStaticMethod;
import com.calvitia.sdk.reflect.ReflectUtil;

public class ActivityManagerReflect {
    public static Class<?> TYPE = ReflectUtil.init(ActivityManagerReflect.class, "android.app.ActivityManagerNative");
    /* android.app.ActivityManagerNative#getDefault */
    public static RefStaticMethod<IInterface> getDefault;
}
