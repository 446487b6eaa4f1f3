/*
 * Base for install hooks. Every default method forwards to notifyInstall, which does nothing, and
 * reports the install as not handled. handleInstallMap unpacks a string map into the arguments of
 * handleInstallResult, so overriding either one changes what the map path returns.
 */
package com.calvitia.sdk.application;

import com.calvitia.sdk.model.InstallConfig;

import java.util.HashMap;

public abstract class InstallHook implements ApplicationHook {
    /**
     * Outcomes for handleInstallResult. The default implementation returns UNHANDLED.
     */
    public enum Result2 {
        HANDLED,
        UNHANDLED,
        UNHANDLED_IGNORE_PACKAGE_LIST
    }

    @Deprecated
    public Result2 handleInstallResult(String packageName, int versionCode, String referrer, String installerPackageName, InstallConfig installConfig) throws Exception {
        notifyInstall(packageName, versionCode, referrer, installerPackageName);
        return Result2.UNHANDLED;
    }

    public boolean handleInstall(String packageName, int versionCode, String referrer, String installerPackageName, InstallConfig installConfig) throws Exception {
        notifyInstall(packageName, versionCode, referrer, installerPackageName);
        return false;
    }

    public boolean notifyInstall(String packageName, int versionCode, String referrer, String installerPackageName) throws Exception {
        return false;
    }

    public Result2 handleInstallMap(HashMap<String, String> installMap, InstallConfig installConfig) throws Exception {
        // A missing or non-numeric version_code makes Integer.parseInt throw
        // NumberFormatException. Other absent keys simply pass null.
        return handleInstallResult(installMap.get("package_name"), Integer.parseInt(installMap.get("version_code")), installMap.get("referrer"), installMap.get("installer_package_name"), installConfig);
    }

}
