package com.calvitia.sdk.reflect.android.app.servertransaction;

import com.calvitia.sdk.reflect.ReflectUtil;

public class RelaunchItemReflect {
    public static Class<?> TYPE = ReflectUtil.init(RelaunchItemReflect.class, "android.app.servertransaction.ActivityRelaunchItem");
}
