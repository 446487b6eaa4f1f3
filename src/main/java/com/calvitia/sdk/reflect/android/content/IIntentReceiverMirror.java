package com.calvitia.sdk.reflect.android.content;

import android.content.Intent;
import android.os.Bundle;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefMethod;

public class IIntentReceiverMirror {
    // android.content.IIntentReceiver
    public static Class<?> TYPE = RefClass.init(IIntentReceiverMirror.class, "android.content.IIntentReceiver");
    /* performReceive(intent, resultCode, data, extras, ordered, sticky, sendingUser) */
    public static @MethodParams({Intent.class, int.class, String.class, Bundle.class, boolean.class, boolean.class, int.class}) RefMethod<Void> performReceive;
}
