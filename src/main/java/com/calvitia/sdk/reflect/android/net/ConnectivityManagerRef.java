package com.calvitia.sdk.reflect.android.net;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefStaticObject;

public class ConnectivityManagerRef {
    // android.net.ConnectivityManager
    public static Class<?> TYPE = RefClass.init(ConnectivityManagerRef.class, "android.net.ConnectivityManager");
    public static RefStaticObject<Integer> CALLBACK_AVAILABLE;
}
