package com.calvitia.sdk.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The Google service packages, which see the whole task list.
 */
public class PackageUtils {
    private static final Set<String> WHITE_PACKAGES = new HashSet<>(Arrays.asList(
            "com.google.android.gms", "com.google.android.gsf", "com.android.vending"));

    public static boolean isWhitePackage(String packageName) {
        return packageName != null && WHITE_PACKAGES.contains(packageName);
    }

    public static boolean isSpecialPackage(String packageName) {
        return isWhitePackage(packageName);
    }
}
