package com.calvitia.sdk.reflect.android.content.pm;

import com.calvitia.sdk.reflect.ReflectMethod;
import com.calvitia.sdk.reflect.ReflectUtil;

public class ActivityInfoReflect {
    public static Class<?> TYPE = ReflectUtil.init(ActivityInfoReflect.class, "android.content.pm.ActivityInfo");
    /* android.content.pm.ActivityInfo#supportsPictureInPicture() */
    public static ReflectMethod<Boolean> supportsPictureInPicture;
}
