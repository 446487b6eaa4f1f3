package com.calvitia.sdk.reflect.android.os;

import android.os.IBinder;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefStaticMethod;
import com.calvitia.sdk.reflect.RefStaticObject;

import java.util.Map;

public class ServiceManagerRef {
    // android.os.ServiceManager
    public static Class<?> TYPE = RefClass.init(ServiceManagerRef.class, "android.os.ServiceManager");
    public static @MethodParams(String.class) RefStaticMethod<IBinder> checkService;
    public static RefStaticObject<Map<String, IBinder>> sCache;
}
