package com.calvitia.sdk.reflect.android.app;

import android.graphics.drawable.Icon;

import com.calvitia.sdk.reflect.ReflectField2;
import com.calvitia.sdk.reflect.ReflectUtil;

public class PersonReflect {
    public static Class<?> TYPE = ReflectUtil.init(PersonReflect.class, "android.app.Person");
    public static ReflectField2<Icon> mIcon;
}
