package com.calvitia.sdk.reflect.android.app;

import android.app.Notification;

import com.calvitia.sdk.reflect.ReflectField2;
import com.calvitia.sdk.reflect.ReflectUtil;

public class NotificationReflect {
    public static Class<?> TYPE = ReflectUtil.init(NotificationReflect.class, "android.app.Notification");
    public static ReflectField2<Notification.BubbleMetadata> mBubbleMetadata;
    /* only on platforms whose Notification keeps user actions */
    public static ReflectField2<Object> mUserActions;
}
