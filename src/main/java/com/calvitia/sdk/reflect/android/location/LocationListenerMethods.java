package com.calvitia.sdk.reflect.android.location;

import android.os.IRemoteCallback;

import com.calvitia.sdk.reflect.ReflectMethod;
import com.calvitia.sdk.reflect.ReflectTarget;
import com.calvitia.sdk.reflect.ReflectUtil;

import java.util.List;

public class LocationListenerMethods {
    public static Class<?> TYPE = ReflectUtil.init(LocationListenerMethods.class, "android.location.ILocationListener");
    /* onLocationChanged(List<Location>, IRemoteCallback), Android 12 and later */
    @ReflectTarget({List.class, IRemoteCallback.class})
    public static ReflectMethod<Void> onLocationChanged;
}
