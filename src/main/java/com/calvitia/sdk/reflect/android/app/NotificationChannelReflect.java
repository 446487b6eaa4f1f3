package com.calvitia.sdk.reflect.android.app;

import com.calvitia.sdk.reflect.ReflectField2;
import com.calvitia.sdk.reflect.ReflectUtil;

public class NotificationChannelReflect {
    public static Class<?> TYPE = ReflectUtil.init(NotificationChannelReflect.class, "android.app.NotificationChannel");
    public static ReflectField2<String> mId;
}
