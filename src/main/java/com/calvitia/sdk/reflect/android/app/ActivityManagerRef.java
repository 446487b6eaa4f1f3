package com.calvitia.sdk.reflect.android.app;

import android.os.IInterface;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefObject;
import com.calvitia.sdk.reflect.RefStaticMethod;
import com.calvitia.sdk.reflect.RefStaticObject;

public class ActivityManagerRef {
    // android.app.ActivityManager
    public static Class<?> TYPE = RefClass.init(ActivityManagerRef.class, "android.app.ActivityManager");
    /* android.app.ActivityManager#IActivityManagerSingleton */
    public static RefStaticObject<Object> IActivityManagerSingleton;
    /* android.app.ActivityManagerNative#getDefault: the IActivityManager of the system */
    public static RefStaticMethod<IInterface> getDefault = ActivityManagerNativeRef.getDefault;

    public static class PendingIntentInfo {
        // android.app.ActivityManager$PendingIntentInfo
        public static Class<?> TYPE = RefClass.init(PendingIntentInfo.class, "android.app.ActivityManager$PendingIntentInfo");
        public static RefObject<String> mCreatorPackage;
        public static RefObject<Integer> mCreatorUid;
    }
}
