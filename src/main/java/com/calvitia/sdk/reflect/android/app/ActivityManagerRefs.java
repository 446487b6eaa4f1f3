package com.calvitia.sdk.reflect.android.app;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.CompatibilityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PersistableBundle;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefMethod;
import com.calvitia.sdk.reflect.RefObject;
import com.calvitia.sdk.reflect.RefStaticObject;

import java.util.List;
import java.util.Map;

/**
 * android.app.ActivityThread and the records it keeps. ActivityThreadRef, ActivityClientRef,
 * ActivityThreadReflect and ActivityClientReflect are the names other callers give it.
 */
public class ActivityManagerRefs {
    // android.app.ActivityThread
    public static Class<?> TYPE = RefClass.init(ActivityManagerRefs.class, "android.app.ActivityThread");
    public static RefObject<Map<IBinder, Object>> mActivities;
    public static RefObject<Handler> mH;
    public static RefObject<Instrumentation> mInstrumentation;
    /* android.app.ActivityThread#getActivityClient */
    public static @MethodParams(IBinder.class) RefMethod<Object> getActivityClient;
    /* android.app.ActivityThread#getLaunchingActivity, Android 9 to 11 */
    public static @MethodParams(IBinder.class) RefMethod<Object> getLaunchingActivity;
    public static @MethodParams({ApplicationInfo.class, CompatibilityInfo.class}) RefMethod<Object> getPackageInfoNoCheck;
    public static @MethodParams(IBinder.class) RefMethod<Void> scheduleRelaunchActivity;
    public static @MethodParams({IBinder.class, String.class, int.class, int.class, Intent.class}) RefMethod<Void> sendActivityResult;

    public static class ActivityClientRecordRef {
        // android.app.ActivityThread$ActivityClientRecord
        public static Class<?> TYPE = RefClass.init(ActivityClientRecordRef.class, "android.app.ActivityThread$ActivityClientRecord");
        public static RefObject<Activity> activity;
        public static RefObject<ActivityInfo> activityInfo;
        public static RefObject<Object> compatInfo;
        public static RefObject<Intent> intent;
        public static RefObject<Boolean> isTopResumedActivity;
        public static RefObject<Object> packageInfo;
        public static RefObject<PersistableBundle> persistentState;
        public static RefObject<Bundle> state;
        public static RefObject<IBinder> token;
    }

    public static class ActivityRecord extends ActivityClientRecordRef {
    }

    public static class NewIntentDataRef {
        // android.app.servertransaction.NewIntentItem
        public static Class<?> TYPE = RefClass.init(NewIntentDataRef.class, "android.app.servertransaction.NewIntentItem");
        public static RefObject<List> mIntents;
    }

    /** The message codes of ActivityThread$H; the ones a platform lacks stay null. */
    public static class HandlerCodes {
        // android.app.ActivityThread$H
        public static Class<?> TYPE = RefClass.init(HandlerCodes.class, "android.app.ActivityThread$H");
        public static RefStaticObject<Integer> LAUNCH_ACTIVITY;
        public static RefStaticObject<Integer> NEW_INTENT;
        public static RefStaticObject<Integer> EXECUTE_TRANSACTION;
        public static RefStaticObject<Integer> SCHEDULE_CRASH;
        public static RefStaticObject<Integer> DISPATCH_PACKAGE_BROADCAST;
    }
}
