package com.calvitia.sdk.reflect.oem.vivo;

import com.calvitia.sdk.reflect.ReflectStaticField;
import com.calvitia.sdk.reflect.ReflectUtil;

public class VivoPermissionManager {
    public static Class<?> TYPE = ReflectUtil.init(VivoPermissionManager.class,"com.vivo.framework.security.VivoPermissionManager");
    public static ReflectStaticField<Object> sDefaultVPS;
}
