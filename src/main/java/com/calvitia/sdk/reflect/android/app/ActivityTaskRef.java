package com.calvitia.sdk.reflect.android.app;

import android.os.IBinder;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefMethod;
import com.calvitia.sdk.reflect.ReflectBooleanField;

public class ActivityTaskRef {
    // android.app.IActivityManager
    public static Class<?> TYPE = RefClass.init(ActivityTaskRef.class, "android.app.IActivityManager");
    public static @MethodParams({IBinder.class, boolean.class}) RefMethod<Integer> getTaskForActivity;
    /* android.app.IActivityManager#startActivity */
    public static RefMethod<Integer> startActivity;

    public static class Holder {
        // android.app.ContentProviderHolder
        public static Class<?> TYPE = RefClass.init(Holder.class, "android.app.ContentProviderHolder");
        /* only on platforms whose holder waits for the provider's process */
        public static ReflectBooleanField waitProcessStart;
    }
}
