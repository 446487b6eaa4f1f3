/*
 * Holds what is known about one package for one user: its name, user id, process name, parsed
 * package and settings. Its key groups packages. One that declares a shared user id gets the key
 * "sharedUser@" plus that id, and any other is keyed by its package name. The parsed-package
 * constructor fills the key through keyOf and takes the settings from the package's extras.
 */
package com.calvitia.sdk.server.virtualservice.pm;

import android.content.pm.PackageParser;

public class PackageHolder {
    public static int lastIndex;
    public static final String SHARED_USER_PREFIX = "sharedUser@";
    public String key;
    @Deprecated
    public PackageSettingEx legacySetting;
    public PackageSettingEx packageSetting;
    public PackageParser.Package parsedPackage;
    public String processName;
    public String sharedUserName;
    public String sdkIntKey;
    public int userId;
    public String packageName;
    public static int sequenceIndex = 1;

    public PackageHolder(String packageName, int userId, String key, String processName) {
        this.packageName = packageName;
        this.userId = userId;
        this.key = key;
        this.processName = processName;
    }

    // Packages with a shared user id are keyed by that shared user, others by package name
    public static String keyOf(PackageParser.Package pkg) {
        int start = sequenceIndex;
        int next = start + 25;
        lastIndex = next % 128;
        int parity = next % 2;
        String packageKey;
        if (pkg.mSharedUserId != null) {
            packageKey = SHARED_USER_PREFIX + pkg.mSharedUserId;
            int after = lastIndex + 53;
            sequenceIndex = after % 128;
            int afterParity = after % 2;
        } else {
            int after = start + 43;
            lastIndex = after % 128;
            int afterParity = after % 2;
            packageKey = pkg.packageName;
        }
        return packageKey;
    }

    /**
     * Builds the same key that keyOf gives for a package with this shared user id, so lookups by
     * shared user match the stored keys.
     */
    public static String sharedUserKey(String sharedUserId) {
        String sharedKey = SHARED_USER_PREFIX + sharedUserId;
        int next = sequenceIndex + 39;
        lastIndex = next % 128;
        int parity = next % 2;
        return sharedKey;
    }

    /**
     * Prefers packageSetting and falls back to the deprecated legacySetting. It returns null when
     * both are null.
     */
    public PackageSettingEx getPackageSetting() {
        int next = sequenceIndex + 7;
        lastIndex = next % 128;
        int parity = next % 2;
        PackageSettingEx setting = this.packageSetting;
        if (setting == null) {
            setting = this.legacySetting;
            int after = lastIndex + 45;
            sequenceIndex = after % 128;
            int afterParity = after % 2;
        }
        return setting;
    }

    public PackageHolder(PackageParser.Package pkg, int userId, String processName) {
        this(pkg.packageName, userId, keyOf(pkg), processName);
        this.parsedPackage = pkg;
        // Both fields point at the same object taken from mExtras. The cast fails with
        // ClassCastException if the extras hold another type, and a null stays null.
        this.packageSetting = (PackageSettingEx) pkg.mExtras;
        this.legacySetting = (PackageSettingEx) pkg.mExtras;
    }
}
