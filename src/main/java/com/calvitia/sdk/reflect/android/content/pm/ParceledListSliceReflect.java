package com.calvitia.sdk.reflect.android.content.pm;

import com.calvitia.sdk.reflect.ReflectMethod;
import com.calvitia.sdk.reflect.ReflectUtil;

import java.util.List;

public class ParceledListSliceReflect {
    public static Class<?> TYPE = ReflectUtil.init(ParceledListSliceReflect.class, "android.content.pm.ParceledListSlice");
    public static ReflectMethod<List> getList;
}
