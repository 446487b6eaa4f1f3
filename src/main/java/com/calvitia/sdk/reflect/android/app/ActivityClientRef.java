package com.calvitia.sdk.reflect.android.app;

import android.os.IBinder;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefMethod;

public class ActivityClientRef {
    // android.app.ActivityThread
    public static Class<?> TYPE = RefClass.init(ActivityClientRef.class, "android.app.ActivityThread");
    /* android.app.ActivityThread#getActivityClient */
    public static @MethodParams(IBinder.class) RefMethod<Object> getActivityClient;
}
