package com.calvitia.sdk.reflect.libcore.io;

import com.calvitia.sdk.reflect.ReflectStaticField;
import com.calvitia.sdk.reflect.ReflectUtil;

public class Libcore {
    public static Class<?> TYPE = ReflectUtil.init(Libcore.class,"libcore.io.Libcore");
    public static ReflectStaticField<Object> os;
}
