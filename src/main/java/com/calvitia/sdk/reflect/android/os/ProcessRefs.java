package com.calvitia.sdk.reflect.android.os;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefStaticMethod;

public class ProcessRefs {
    // android.os.Process
    public static Class<?> TYPE = RefClass.init(ProcessRefs.class, "android.os.Process");
    public static @MethodParams(String.class) RefStaticMethod<Void> setArgV0;
}
