package com.calvitia.sdk.reflect.android.content;

import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.reflect.ReflectMethod;
import com.calvitia.sdk.reflect.ReflectTarget;
import com.calvitia.sdk.reflect.ReflectUtil;

public class ContentProviderReflect {
    public static Class<?> TYPE = ReflectUtil.init(ContentProviderReflect.class, "android.content.ContentProviderNative");
    /* static ContentProviderNative#asInterface(IBinder) */
    @ReflectTarget(IBinder.class)
    public static ReflectMethod<IInterface> asInterface;
}
