package com.calvitia.sdk.reflect.android.net;

import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.calvitia.sdk.reflect.ReflectConstructor;
import com.calvitia.sdk.reflect.ReflectField2;
import com.calvitia.sdk.reflect.ReflectTarget;
import com.calvitia.sdk.reflect.ReflectUtil;

/**
 * android.net.NetworkRequest and the capabilities it asks for.
 */
public class NetworkCapabilitiesReflect {
    public static Class<?> TYPE = ReflectUtil.init(NetworkCapabilitiesReflect.class, "android.net.NetworkRequest");
    /* NetworkRequest(NetworkRequest) */
    @ReflectTarget(NetworkRequest.class)
    public static ReflectConstructor<NetworkRequest> ctor;
    public static ReflectField2<Integer> legacyType;
    public static ReflectField2<NetworkCapabilities> networkCapabilities;
    public static ReflectField2<Integer> requestId;
}
