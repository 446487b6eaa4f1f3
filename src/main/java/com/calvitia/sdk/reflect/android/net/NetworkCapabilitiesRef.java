package com.calvitia.sdk.reflect.android.net;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefObject;

public class NetworkCapabilitiesRef {
    // android.net.NetworkCapabilities
    public static Class<?> TYPE = RefClass.init(NetworkCapabilitiesRef.class, "android.net.NetworkCapabilities");
    public static RefObject<Long> mNetworkCapabilities;
    public static RefObject<Long> mTransportTypes;
}
