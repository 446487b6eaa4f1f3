package com.calvitia.sdk.reflect.android.content.res;

import android.content.res.AssetManager;

import com.calvitia.sdk.reflect.ReflectConstructor;
import com.calvitia.sdk.reflect.ReflectMethod;
import com.calvitia.sdk.reflect.ReflectTarget;
import com.calvitia.sdk.reflect.ReflectUtil;

/**
 * The AssetManager a Resources object is built over.
 */
public class ResourcesReflect {
    public static Class<?> TYPE = ReflectUtil.init(ResourcesReflect.class, "android.content.res.AssetManager");
    public static ReflectConstructor<AssetManager> ctor;
    @ReflectTarget(String.class)
    public static ReflectMethod<Integer> addAssetPath;
}
