package com.calvitia.sdk.reflect.android.app;

import android.os.IInterface;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefStaticMethod;

public class ActivityManagerNativeRef {
    // android.app.ActivityManagerNative
    public static Class<?> TYPE = RefClass.init(ActivityManagerNativeRef.class, "android.app.ActivityManagerNative");
    /* android.app.ActivityManagerNative#getDefault */
    public static RefStaticMethod<IInterface> getDefault;
}
