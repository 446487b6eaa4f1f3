/*
 * A deprecated counterpart of AppDirs that builds its redirector from a data directory looked up
 * once and cached for the process.
 */
package com.calvitia.sdk.context;

import android.content.pm.ApplicationInfo;

import com.calvitia.sdk.SdkConfig;
import com.calvitia.sdk.context.systemservice.PackageServiceProxy;

import java.io.File;

@Deprecated
public final class LegacyAppDirs {

    public static PathRedirector directories;

    /**
     * The lookup passes getCurrentProcessPackage as a package name. Any exception leaves dataDir
     * null, yet the redirector is still built and kept, so the lookup is not retried.
     */
    public static PathRedirector getDirectories() {
        if (directories == null) {
            String dataDir = null;
            try {
                ApplicationInfo ai = PackageServiceProxy.get().getApplicationInfo(getCurrentProcessPackage(), 0);
                dataDir = ai.dataDir;
            } catch (Exception ignored) {
            }
            directories = new PathRedirector(dataDir);
        }
        return directories;
    }

    public static File getDataRoot() {
        return getDirectories().getDataRoot();
    }

    public static File getSubDir(String pkgName) {
        return getDirectories().getPackageDataDir(pkgName);
    }

    public static File getNamedDir(String name) {
        return getDirectories().getNamedSubDir(name);
    }

    /**
     * Maps to the redirector's legacy cache directory, not getCacheRoot.
     */
    public static File getCacheRoot() {
        return getDirectories().getLegacyCacheDir();
    }

    @Deprecated
    public static String getCurrentProcessPackage() {
        // Returns the current SdkConfig's data dir value, which getDirectories then uses as the
        // package name.
        return SdkConfig.getCurrent().getDataDir();
    }
}
