package com.calvitia.sdk.reflect.libcore.io;

import com.calvitia.sdk.reflect.ReflectField2;
import com.calvitia.sdk.reflect.ReflectUtil;

public class ForwardingOs {
    public static Class<?> TYPE = ReflectUtil.init(ForwardingOs.class,"libcore.io.ForwardingOs");
    public static ReflectField2<Object> os;
}
