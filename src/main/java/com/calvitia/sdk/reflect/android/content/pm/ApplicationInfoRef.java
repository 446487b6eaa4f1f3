package com.calvitia.sdk.reflect.android.content.pm;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefField;

public class ApplicationInfoRef {
    // android.content.pm.ApplicationInfo
    public static Class<?> TYPE = RefClass.init(ApplicationInfoRef.class, "android.content.pm.ApplicationInfo");
    public static RefField<String> primaryCpuAbi;
}
