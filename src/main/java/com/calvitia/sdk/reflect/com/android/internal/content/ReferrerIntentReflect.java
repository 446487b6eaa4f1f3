package com.calvitia.sdk.reflect.com.android.internal.content;

import android.content.Intent;

import com.calvitia.sdk.reflect.ReflectConstructor;
import com.calvitia.sdk.reflect.ReflectField2;
import com.calvitia.sdk.reflect.ReflectTarget;
import com.calvitia.sdk.reflect.ReflectUtil;

public class ReferrerIntentReflect {
    public static Class<?> TYPE = ReflectUtil.init(ReferrerIntentReflect.class, "com.android.internal.content.ReferrerIntent");
    @ReflectTarget({Intent.class, String.class})
    public static ReflectConstructor<Object> ctor;
    public static ReflectField2<String> mReferrer;
}
