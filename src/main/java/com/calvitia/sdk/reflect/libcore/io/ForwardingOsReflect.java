package com.calvitia.sdk.reflect.libcore.io;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefObject;

public class ForwardingOsReflect {
    // libcore.io.ForwardingOs
    public static Class<?> TYPE = RefClass.init(ForwardingOsReflect.class, "libcore.io.ForwardingOs");

    /* libcore.io.ForwardingOs#os */
    public static RefObject<Object> os;
}
