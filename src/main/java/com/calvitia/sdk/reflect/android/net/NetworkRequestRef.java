package com.calvitia.sdk.reflect.android.net;

import android.net.NetworkRequest;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefConstructor;
import com.calvitia.sdk.reflect.RefObject;

public class NetworkRequestRef {
    // android.net.NetworkRequest
    public static Class<?> TYPE = RefClass.init(NetworkRequestRef.class, "android.net.NetworkRequest");
    /* NetworkRequest(NetworkRequest) */
    public static @MethodParams(NetworkRequest.class) RefConstructor<NetworkRequest> ctor;
    public static RefObject<Integer> legacyType;
    public static RefObject<Integer> requestId;
}
