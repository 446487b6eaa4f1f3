package com.calvitia.sdk.reflect.android.app;

import android.app.Activity;
import android.content.Intent;
import android.os.IBinder;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefMethod;
import com.calvitia.sdk.reflect.RefObject;

import java.util.Map;

/**
 * android.app.ActivityThread and the records it keeps. ActivityThreadReflect is the name other
 * callers give it.
 */
public class ActivityManagerRefs {
    // android.app.ActivityThread
    public static Class<?> TYPE = RefClass.init(ActivityManagerRefs.class, "android.app.ActivityThread");
    public static RefObject<Map<IBinder, Object>> mActivities;
    public static @MethodParams({IBinder.class, String.class, int.class, int.class, Intent.class}) RefMethod<Void> sendActivityResult;

    public static class ActivityClientRecordRef {
        // android.app.ActivityThread$ActivityClientRecord
        public static Class<?> TYPE = RefClass.init(ActivityClientRecordRef.class, "android.app.ActivityThread$ActivityClientRecord");
        public static RefObject<Activity> activity;
    }
}
