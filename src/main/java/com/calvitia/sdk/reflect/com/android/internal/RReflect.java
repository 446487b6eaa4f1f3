package com.calvitia.sdk.reflect.com.android.internal;

import com.calvitia.sdk.reflect.ReflectStaticField;
import com.calvitia.sdk.reflect.ReflectUtil;

/**
 * Resources of the framework (com.android.internal.R).
 */
public class RReflect {
    public static Class<?> TYPE = ReflectUtil.init(RReflect.class, "com.android.internal.R");

    public static class IdReflect {
        public static Class<?> TYPE = ReflectUtil.init(IdReflect.class, "com.android.internal.R$id");
        public static ReflectStaticField<Integer> icon;
    }
}
