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

import com.calvitia.sdk.reflect.ReflectField2;
import com.calvitia.sdk.reflect.ReflectMethod;
import com.calvitia.sdk.reflect.ReflectStaticField;
import com.calvitia.sdk.reflect.ReflectTarget;
import com.calvitia.sdk.reflect.ReflectUtil;

import java.util.List;
import java.util.Map;

public class ActivityThreadReflect {
    public static Class<?> TYPE = ReflectUtil.init(ActivityThreadReflect.class, "android.app.ActivityThread");
    public static ReflectField2<Map<IBinder, Object>> mActivities;
    public static ReflectField2<Handler> mH;
    public static ReflectField2<Instrumentation> mInstrumentation;
    @ReflectTarget(IBinder.class)
    public static ReflectMethod<Object> getLaunchingActivity;
    @ReflectTarget({ApplicationInfo.class, CompatibilityInfo.class})
    public static ReflectMethod<Object> getPackageInfoNoCheck;
    @ReflectTarget(IBinder.class)
    public static ReflectMethod<Void> scheduleRelaunchActivity;
    @ReflectTarget({IBinder.class, String.class, int.class, int.class, Intent.class})
    public static ReflectMethod<Void> sendActivityResult;

    public static class ActivityRecordReflect {
        public static Class<?> TYPE = ReflectUtil.init(ActivityRecordReflect.class, "android.app.ActivityThread$ActivityClientRecord");
        public static ReflectField2<Activity> activity;
        public static ReflectField2<ActivityInfo> activityInfo;
        public static ReflectField2<Object> compatInfo;
        public static ReflectField2<Intent> intent;
        public static ReflectField2<Boolean> isTopResumedActivity;
        public static ReflectField2<Object> packageInfo;
        public static ReflectField2<PersistableBundle> persistentState;
        public static ReflectField2<Bundle> state;
        public static ReflectField2<IBinder> token;
    }

    public static class PendingIntentsReflect {
        public static Class<?> TYPE = ReflectUtil.init(PendingIntentsReflect.class, "android.app.servertransaction.NewIntentItem");
        public static ReflectField2<List> mIntents;
    }

    /** The message codes of ActivityThread$H; the ones a platform lacks stay null. */
    public static class TransactionCodes {
        public static Class<?> TYPE = ReflectUtil.init(TransactionCodes.class, "android.app.ActivityThread$H");
        public static ReflectStaticField<Integer> LAUNCH_ACTIVITY;
        public static ReflectStaticField<Integer> NEW_INTENT;
        public static ReflectStaticField<Integer> EXECUTE_TRANSACTION;
        public static ReflectStaticField<Integer> SCHEDULE_CRASH;
        public static ReflectStaticField<Integer> DISPATCH_PACKAGE_BROADCAST;
    }
}
