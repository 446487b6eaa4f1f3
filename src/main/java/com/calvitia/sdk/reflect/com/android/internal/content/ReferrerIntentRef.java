package com.calvitia.sdk.reflect.com.android.internal.content;

import android.content.Intent;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefConstructor;
import com.calvitia.sdk.reflect.RefObject;

public class ReferrerIntentRef {
    // com.android.internal.content.ReferrerIntent
    public static Class<?> TYPE = RefClass.init(ReferrerIntentRef.class, "com.android.internal.content.ReferrerIntent");
    public static @MethodParams({Intent.class, String.class}) RefConstructor<Object> ctor;
    public static RefObject<String> mReferrer;
}
