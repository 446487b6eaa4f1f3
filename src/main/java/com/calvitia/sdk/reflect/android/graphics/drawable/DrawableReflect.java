package com.calvitia.sdk.reflect.android.graphics.drawable;

import com.calvitia.sdk.reflect.ReflectUtil;

public class DrawableReflect {
    public static Class<?> TYPE = ReflectUtil.init(DrawableReflect.class, "android.graphics.drawable.Drawable");
}
