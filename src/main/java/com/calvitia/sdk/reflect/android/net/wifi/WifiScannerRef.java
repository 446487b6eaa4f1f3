package com.calvitia.sdk.reflect.android.net.wifi;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefStaticObject;

public class WifiScannerRef {
    // android.net.wifi.WifiScanner
    public static Class<?> TYPE = RefClass.init(WifiScannerRef.class, "android.net.wifi.WifiScanner");
    public static RefStaticObject<String> GET_AVAILABLE_CHANNELS_EXTRA;
}
