package com.calvitia.sdk.reflect.android.location;

import android.location.Location;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefMethod;

public class LocationCallbackMethods {
    // android.location.ILocationListener
    public static Class<?> TYPE = RefClass.init(LocationCallbackMethods.class, "android.location.ILocationListener");
    /* onLocationChanged(Location), before Android 12 */
    public static @MethodParams(Location.class) RefMethod<Void> onLocationChanged;
}
