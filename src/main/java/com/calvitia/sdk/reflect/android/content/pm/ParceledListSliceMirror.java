package com.calvitia.sdk.reflect.android.content.pm;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefMethod;

import java.util.List;

public class ParceledListSliceMirror {
    // android.content.pm.ParceledListSlice
    public static Class<?> TYPE = RefClass.init(ParceledListSliceMirror.class, "android.content.pm.ParceledListSlice");
    public static RefMethod<List> getList;
}
