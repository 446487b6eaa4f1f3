/*
 * Builds a PathRedirector rooted at a package's data directory as reported by the package service
 * proxy.
 */
package com.calvitia.sdk.context;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.calvitia.sdk.context.systemservice.PackageServiceProxy;

public final class DataDirResolver {

    /**
     * Returns null for a null name or an unknown package; other exceptions from the lookup
     * propagate to the caller.
     */
    public static PathRedirector resolveDataDir(String pkgName) {
        if (pkgName == null) {
            return null;
        }
        String dataDir;
        try {
            ApplicationInfo ai = PackageServiceProxy.get().getApplicationInfo(pkgName, 0);
            dataDir = ai.dataDir;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return new PathRedirector(dataDir);
    }
}
