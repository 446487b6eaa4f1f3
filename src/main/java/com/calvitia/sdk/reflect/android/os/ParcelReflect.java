package com.calvitia.sdk.reflect.android.os;

import android.os.Parcelable;

import com.calvitia.sdk.reflect.ReflectMethod;
import com.calvitia.sdk.reflect.ReflectTarget;
import com.calvitia.sdk.reflect.ReflectUtil;

public class ParcelReflect {
    public static Class<?> TYPE = ReflectUtil.init(ParcelReflect.class, "android.os.Parcel");
    @ReflectTarget(ClassLoader.class)
    public static ReflectMethod<Parcelable.Creator> readParcelableCreator;
    @ReflectTarget(Parcelable.class)
    public static ReflectMethod<Void> writeParcelableCreator;
}
