package com.calvitia.sdk.reflect.android.app;

import android.graphics.drawable.Icon;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefObject;

public class NotificationRef {
    // android.app.Notification
    public static Class<?> TYPE = RefClass.init(NotificationRef.class, "android.app.Notification");
    public static RefObject<Icon> mSmallIcon;
}
