package com.calvitia.sdk.reflect.dalvik.system;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefMethod;
import com.calvitia.sdk.reflect.RefStaticMethod;

public class VMRuntimeRefs {
    // dalvik.system.VMRuntime
    public static Class<?> TYPE = RefClass.init(VMRuntimeRefs.class, "dalvik.system.VMRuntime");
    public static RefStaticMethod<String> getCurrentInstructionSet;
    public static RefStaticMethod<Object> getRuntime;
    public static RefMethod<Boolean> is64Bit;
}
