// Stand-in for Huawei HMS base (com.huawei.hms.android, not served): tells whether the device runs Huawei's EMUI; false on any other maker's device.
package com.huawei.hms.android;

import android.os.Build;

public final class SystemUtils {
    private SystemUtils() {
    }

    public static boolean isEMUI() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
