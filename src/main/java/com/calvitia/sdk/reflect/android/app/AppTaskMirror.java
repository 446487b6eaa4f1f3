package com.calvitia.sdk.reflect.android.app;

import android.app.ActivityManager;
import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefMethod;
import com.calvitia.sdk.reflect.RefStaticMethod;

public class AppTaskMirror {
    // android.app.IAppTask
    public static Class<?> TYPE = RefClass.init(AppTaskMirror.class, "android.app.IAppTask");
    public static RefMethod<ActivityManager.RecentTaskInfo> getTaskInfo;

    public static class Stub {
        // android.app.IAppTask$Stub
        public static Class<?> TYPE = RefClass.init(Stub.class, "android.app.IAppTask$Stub");
        public static @MethodParams(IBinder.class) RefStaticMethod<IInterface> asInterface;
    }
}
