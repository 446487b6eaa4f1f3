package com.calvitia.sdk.reflect.android.content.pm;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefConstructor;
import com.calvitia.sdk.reflect.RefMethod;

import java.util.List;

public class ParceledListSliceRef {
    // android.content.pm.ParceledListSlice
    public static Class<?> TYPE = RefClass.init(ParceledListSliceRef.class, "android.content.pm.ParceledListSlice");
    /* ParceledListSlice(List) */
    public static @MethodParams(List.class) RefConstructor<Object> ctorQ;
    public static RefMethod<List> getList;
}
