package com.calvitia.sdk.context.systemservice;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.calvitia.sdk.context.AppContext;

/**
 * The host's own package manager, for the look-ups the engine makes about the real device
 * (host permissions, system packages, activities and services outside the sandbox): every call
 * goes to the PackageManager of the host process.
 */
public class PackageServiceProxy {

    private static PackageServiceProxy instance;

    private PackageServiceProxy() {
    }

    public static PackageServiceProxy getInstance() {
        synchronized (PackageServiceProxy.class) {
            if (instance == null) {
                instance = new PackageServiceProxy();
            }
        }
        return instance;
    }

    public static PackageServiceProxy get() {
        return getInstance();
    }

    private PackageManager pm() {
        return AppContext.getApplicationContext().getPackageManager();
    }

    public int checkPermission(String permission, String packageName) {
        return pm().checkPermission(permission, packageName);
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return pm().getApplicationInfo(packageName, flags);
    }
}
