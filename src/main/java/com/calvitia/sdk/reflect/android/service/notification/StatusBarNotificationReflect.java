package com.calvitia.sdk.reflect.android.service.notification;

import com.calvitia.sdk.reflect.ReflectField2;
import com.calvitia.sdk.reflect.ReflectUtil;

public class StatusBarNotificationReflect {
    public static Class<?> TYPE = ReflectUtil.init(StatusBarNotificationReflect.class, "android.service.notification.StatusBarNotification");
    public static ReflectField2<Integer> id;
    public static ReflectField2<String> tag;
}
