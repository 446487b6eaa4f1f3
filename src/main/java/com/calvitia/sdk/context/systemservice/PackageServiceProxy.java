package com.calvitia.sdk.context.systemservice;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import com.calvitia.sdk.context.AppContext;

import java.util.List;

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

    /** Null when the package is not installed on the device. */
    public PackageInfo getPackageInfo(String packageName, int flags) {
        try {
            return pm().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** -1 when the package is not installed on the device. */
    public int getPackageUid(String packageName, int flags) {
        try {
            return pm().getPackageUid(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public String[] getPackagesForUid(int uid) {
        return pm().getPackagesForUid(uid);
    }

    public Intent getLaunchIntentForPackage(String packageName) {
        return pm().getLaunchIntentForPackage(packageName);
    }

    public ResolveInfo resolveActivity(Intent intent, int flags) {
        return pm().resolveActivity(intent, flags);
    }

    public ResolveInfo resolveService(Intent intent, int flags) {
        return pm().resolveService(intent, flags);
    }

    public List<ResolveInfo> queryIntentActivities(Intent intent, int flags) {
        return pm().queryIntentActivities(intent, flags);
    }

    public ProviderInfo resolveContentProvider(String authority, int flags) {
        return pm().resolveContentProvider(authority, flags);
    }
}
