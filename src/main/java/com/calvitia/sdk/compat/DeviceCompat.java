package com.calvitia.sdk.compat;

import android.os.Build;

public class DeviceCompat {
    /** Devices whose dex2oat needs the copied-dex path (Huawei / Honor builds). */
    public static boolean isSpecialDevice() {
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return brand.contains("huawei") || brand.contains("honor") || manufacturer.contains("huawei");
    }
}
