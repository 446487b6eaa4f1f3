package com.calvitia.sdk.reflect.android.app;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefObject;

public class NotificationChannelRef {
    // android.app.NotificationChannel
    public static Class<?> TYPE = RefClass.init(NotificationChannelRef.class, "android.app.NotificationChannel");
    public static RefObject<String> mId;
}
