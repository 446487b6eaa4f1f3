package com.calvitia.sdk.reflect.oem;

import android.os.IInterface;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefObject;

public class ZteLocationManagerReflect {
    // com.zte.security.ZTEILocationManager
    public static Class<?> TYPE = RefClass.init(ZteLocationManagerReflect.class, "com.zte.security.ZTEILocationManager");

    /* com.zte.security.ZTEILocationManager#mILocationManager */
    public static RefObject<IInterface> mILocationManager;
}
