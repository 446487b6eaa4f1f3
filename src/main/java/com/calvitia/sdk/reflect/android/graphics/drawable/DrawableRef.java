package com.calvitia.sdk.reflect.android.graphics.drawable;

import com.calvitia.sdk.reflect.RefClass;

public class DrawableRef {
    // android.graphics.drawable.Drawable
    public static Class<?> TYPE = RefClass.init(DrawableRef.class, "android.graphics.drawable.Drawable");
}
