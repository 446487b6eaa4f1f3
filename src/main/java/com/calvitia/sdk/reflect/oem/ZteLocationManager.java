package com.calvitia.sdk.reflect.oem;

import android.os.IInterface;

import com.calvitia.sdk.reflect.ReflectField2;
import com.calvitia.sdk.reflect.ReflectUtil;

public class ZteLocationManager{
    public static Class<?> TYPE = ReflectUtil.init(ZteLocationManager.class,"com.zte.security.ZTEILocationManager");
    public static ReflectField2<IInterface> mILocationManager;
}
