package com.calvitia.sdk.reflect.oem.vivo;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefStaticObject;

public class VivoPermissionManagerReflect {
    // com.vivo.framework.security.VivoPermissionManager
    public static Class<?> TYPE = RefClass.init(VivoPermissionManagerReflect.class, "com.vivo.framework.security.VivoPermissionManager");

    /* com.vivo.framework.security.VivoPermissionManager#sDefaultVPS */
    public static RefStaticObject<Object> sDefaultVPS;
}
