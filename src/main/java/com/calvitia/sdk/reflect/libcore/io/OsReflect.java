package com.calvitia.sdk.reflect.libcore.io;

import com.calvitia.sdk.reflect.RefClass;

public class OsReflect {
    // libcore.io.Os
    public static Class<?> TYPE = RefClass.init(OsReflect.class, "libcore.io.Os");
}
