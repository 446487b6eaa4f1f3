package com.calvitia.sdk.reflect.android.app;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefObject;

public class NotificationChannelGroupRef {
    // android.app.NotificationChannelGroup
    public static Class<?> TYPE = RefClass.init(NotificationChannelGroupRef.class, "android.app.NotificationChannelGroup");
    public static RefObject<String> mId;
}
