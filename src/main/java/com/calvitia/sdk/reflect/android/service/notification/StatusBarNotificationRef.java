package com.calvitia.sdk.reflect.android.service.notification;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefObject;

public class StatusBarNotificationRef {
    // android.service.notification.StatusBarNotification
    public static Class<?> TYPE = RefClass.init(StatusBarNotificationRef.class, "android.service.notification.StatusBarNotification");
    public static RefObject<Integer> id;
    public static RefObject<String> tag;
}
