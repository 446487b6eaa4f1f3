package com.calvitia.sdk.gms;

import android.text.TextUtils;

/**
 * The Google service packages that run inside the sandbox instead of being taken from the
 * device: Play services is the primary one, the services framework and the Play Store the
 * secondary ones.
 */
public class NameFilter {

    public static final String PRIMARY = "com.google.android.gms";

    public static final String[] SECONDARY = {"com.google.android.gsf", "com.android.vending"};

    public static boolean isPrimaryOrSecondary(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        if (PRIMARY.equals(packageName)) {
            return true;
        }
        for (String name : SECONDARY) {
            if (name.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the package, or the process name it belongs to ("pkg:sub"), is one of the listed ones. */
    public static boolean containsListed(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        int colon = packageName.indexOf(':');
        return isPrimaryOrSecondary(colon < 0 ? packageName : packageName.substring(0, colon));
    }
}
