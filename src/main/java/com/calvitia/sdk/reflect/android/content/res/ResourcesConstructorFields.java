package com.calvitia.sdk.reflect.android.content.res;

import android.content.pm.ApplicationInfo;

import com.calvitia.sdk.reflect.ReflectConstructor;
import com.calvitia.sdk.reflect.ReflectTarget;
import com.calvitia.sdk.reflect.ReflectUtil;

/**
 * The constructors of android.content.res.CompatibilityInfo the resources of a package are
 * loaded with.
 */
public class ResourcesConstructorFields {
    public static Class<?> TYPE = ReflectUtil.init(ResourcesConstructorFields.class, "android.content.res.CompatibilityInfo");
    /* CompatibilityInfo(appInfo, screenLayout, smallestScreenWidthDp, forceCompat) */
    @ReflectTarget({ApplicationInfo.class, int.class, int.class, boolean.class})
    public static ReflectConstructor<Object> ctor;
    /* the LG variant with one more int argument */
    @ReflectTarget({ApplicationInfo.class, int.class, int.class, boolean.class, int.class})
    public static ReflectConstructor<Object> ctorLG;
}
