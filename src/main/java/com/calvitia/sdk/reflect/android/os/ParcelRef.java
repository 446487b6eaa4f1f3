package com.calvitia.sdk.reflect.android.os;

import android.os.Parcelable;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefMethod;

public class ParcelRef {
    // android.os.Parcel
    public static Class<?> TYPE = RefClass.init(ParcelRef.class, "android.os.Parcel");
    public static @MethodParams(ClassLoader.class) RefMethod<Parcelable.Creator> readParcelableCreator;
    public static @MethodParams(Parcelable.class) RefMethod<Void> writeParcelableCreator;
}
