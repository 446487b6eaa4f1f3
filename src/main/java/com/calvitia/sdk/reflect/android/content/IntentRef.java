package com.calvitia.sdk.reflect.android.content;

import android.os.IBinder;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefMethod;

public class IntentRef {
    // android.content.Intent
    public static Class<?> TYPE = RefClass.init(IntentRef.class, "android.content.Intent");
    /* android.content.Intent#putExtra(String, IBinder) */
    public static @MethodParams({String.class, IBinder.class}) RefMethod<Object> putExtra;
}
