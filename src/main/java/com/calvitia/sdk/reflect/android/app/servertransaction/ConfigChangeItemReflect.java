package com.calvitia.sdk.reflect.android.app.servertransaction;

import android.content.res.Configuration;

import com.calvitia.sdk.reflect.ReflectField2;
import com.calvitia.sdk.reflect.ReflectUtil;

public class ConfigChangeItemReflect {
    public static Class<?> TYPE = ReflectUtil.init(ConfigChangeItemReflect.class, "android.app.servertransaction.ActivityConfigurationChangeItem");
    public static ReflectField2<Configuration> mConfiguration;
}
