package com.calvitia.sdk.reflect.libcore.io;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefStaticObject;

public class LibcoreReflect {
    // libcore.io.Libcore
    public static Class<?> TYPE = RefClass.init(LibcoreReflect.class, "libcore.io.Libcore");

    /* libcore.io.Libcore#os */
    public static RefStaticObject<Object> os;
}
