package com.calvitia.sdk.compat;

import android.os.Build;

public class SysUtils {
    public static boolean isNougat() {
        return Build.VERSION.SDK_INT >= 24;
    }
}
