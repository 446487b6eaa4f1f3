/*
 * Checks package names against the host package from AppContext. It can also swap a guest package
 * name in an argument array for the host's name, returning the original so the caller can restore
 * or map it. Both methods advance the shared packageSeed and packageIndex counters, so each call
 * changes which branch later calls take.
 */
package com.calvitia.sdk.hook;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.server.virtualservice.pm.PackageManagerService;
import com.calvitia.sdk.servicehook.MethodInterceptor;

public class PackageNameHook extends MethodInterceptor {
    public static int packageSeed;
    public static int packageIndex = 1;

    public static boolean isCurrentPackage(String packageName) {
        int step = packageSeed + 35;
        packageIndex = step % 128;
        // On a first call, step is 0 + 35 = 35 (odd). A match then returns true. A miss sets
        // missStep to 0 + 85 = 85 (odd) and returns false.
        if (step % 2 != 0) {
            if (AppContext.getPackageName().equals(packageName)) {
                int matchStep = packageIndex + 35;
                packageSeed = matchStep % 128;
                return true;
            }
            int missStep = packageSeed + 85;
            packageIndex = missStep % 128;
            if (missStep % 2 != 0) {
                return false;
            }
            throw null;
        }
        AppContext.getPackageName().equals(packageName);
        throw null;
    }

    // Replaces the first installed package name argument with the host package name and returns the original
    public static String replaceInstalledPackageArg(Object[] args) {
        if (args == null) {
            int step = packageIndex + 19;
            packageSeed = step % 128;
            return null;
        }
        // Only String entries are tested, in order, and the first one that is installed in
        // PackageManagerService is rewritten in place. Non-string or uninstalled entries are
        // skipped, and null is returned if none qualifies.
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof String) {
                String originalPackageName = (String) args[i];
                if (PackageManagerService.getDefault().isPackageInstalled(originalPackageName)) {
                    int step = packageIndex + 97;
                    packageSeed = step % 128;
                    // With packageIndex at its initial 1, step is 98 (even), so this branch writes
                    // the host name and returns the original.
                    if (step % 2 == 0) {
                        args[i] = AppContext.getPackageName();
                        return originalPackageName;
                    }
                    args[i] = AppContext.getPackageName();
                    throw null;
                }
            }
        }
        return null;
    }
}
