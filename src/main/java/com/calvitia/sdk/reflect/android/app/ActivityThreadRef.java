package com.calvitia.sdk.reflect.android.app;

import android.content.Intent;
import android.os.IBinder;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefMethod;

public class ActivityThreadRef {
    // android.app.ActivityThread
    public static Class<?> TYPE = RefClass.init(ActivityThreadRef.class, "android.app.ActivityThread");
    /* android.app.ActivityThread#sendActivityResult(token, id, requestCode, resultCode, data) */
    public static @MethodParams({IBinder.class, String.class, int.class, int.class, Intent.class}) RefMethod<Void> sendActivityResult;
}
