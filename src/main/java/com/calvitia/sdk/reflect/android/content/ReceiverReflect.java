package com.calvitia.sdk.reflect.android.content;

import android.content.Intent;
import android.os.Bundle;

import com.calvitia.sdk.reflect.ReflectMethod;
import com.calvitia.sdk.reflect.ReflectTarget;
import com.calvitia.sdk.reflect.ReflectUtil;

public class ReceiverReflect {
    public static Class<?> TYPE = ReflectUtil.init(ReceiverReflect.class, "android.content.IIntentReceiver");
    /* performReceive(intent, resultCode, data, extras, ordered, sticky, sendingUser) */
    @ReflectTarget({Intent.class, int.class, String.class, Bundle.class, boolean.class, boolean.class, int.class})
    public static ReflectMethod<Void> performReceive;
}
