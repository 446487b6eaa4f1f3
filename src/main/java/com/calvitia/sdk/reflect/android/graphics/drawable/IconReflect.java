package com.calvitia.sdk.reflect.android.graphics.drawable;

import com.calvitia.sdk.reflect.ReflectField2;
import com.calvitia.sdk.reflect.ReflectUtil;

public class IconReflect {
    public static Class<?> TYPE = ReflectUtil.init(IconReflect.class, "android.graphics.drawable.Icon");
    public static ReflectField2<Object> mObj1;
    public static ReflectField2<String> mString1;
    public static ReflectField2<Integer> mType;
}
