package com.calvitia.sdk.reflect.libcore.io;

import com.calvitia.sdk.reflect.ReflectUtil;

public class Os2 {
    public static Class<?> TYPE = ReflectUtil.init(Os2.class,"libcore.io.Os");
}
