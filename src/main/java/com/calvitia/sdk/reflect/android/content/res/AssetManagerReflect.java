package com.calvitia.sdk.reflect.android.content.res;

import android.content.res.AssetManager;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefConstructor;
import com.calvitia.sdk.reflect.RefMethod;

public class AssetManagerReflect {
    // android.content.res.AssetManager
    public static Class<?> TYPE = RefClass.init(AssetManagerReflect.class, "android.content.res.AssetManager");
    public static RefConstructor<AssetManager> ctor;
    public static @MethodParams(String.class) RefMethod<Integer> addAssetPath;
}
