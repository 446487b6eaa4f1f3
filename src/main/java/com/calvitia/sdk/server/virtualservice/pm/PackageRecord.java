/*
 * Holds one package's identity for a user: its name, user id, an APK path or lookup key, its data
 * directory, and the PackageSettingEx extras carried by a parsed package. keyOf and
 * toSharedUserKey build string keys, and a package with a shared user id maps to a key with the
 * "sharedUser@" prefix. getSetting returns the current setting, or falls back to the deprecated
 * legacy one.
 */
package com.calvitia.sdk.server.virtualservice.pm;

import android.content.pm.PackageParser;

public class PackageRecord {
   public static final String          SHARED_USER_PREFIX = "sharedUser@";
   public static int                   settingCounter;
   public static int                   lookupCounter = 1;
   public       String                 apkPath;
   public       String                 dataDir;
   @Deprecated
   public       PackageSettingEx       legacySetting;
   public       PackageParser.Package  parsedPackage;
   public       String                 packageName;
   public       PackageSettingEx       setting;
   public       String                 sharedUserId;
   public       int                    userId;

   /**
    * Stores keyOf(parsedPackage) in apkPath instead of a file path. Both setting fields come from
    * mExtras, which must be a PackageSettingEx or the cast throws.
    */
   public PackageRecord(PackageParser.Package parsedPackage, int userId, String dataDir) {
      this(parsedPackage.packageName, userId, keyOf(parsedPackage), dataDir);
      this.parsedPackage = parsedPackage;
      this.setting = (PackageSettingEx) parsedPackage.mExtras;
      this.legacySetting = (PackageSettingEx) parsedPackage.mExtras;
   }

   public PackageRecord(String packageName, int userId, String packagePath, String dataDir) {
      this.packageName = packageName;
      this.userId = userId;
      this.apkPath = packagePath;
      this.dataDir = dataDir;
   }

   /**
    * Example: mSharedUserId "shared" gives "sharedUser@shared". With no shared user id, the key is
    * the package name.
    */
   public static String keyOf(PackageParser.Package pkg) {
      int i = settingCounter + 13;
      lookupCounter = i % 128;
      int i2 = i % 2;
      String str = pkg.mSharedUserId == null ? pkg.packageName : SHARED_USER_PREFIX + pkg.mSharedUserId;
      int i3 = settingCounter + 101;
      lookupCounter = i3 % 128;
      if (i3 % 2 != 0) {
         return str;
      }
      ((Object) null).hashCode();
      return str;
   }

   /**
    * Builds the same form keyOf gives a shared-user package, so a key built from the shared id
    * alone matches it.
    */
   public static String toSharedUserKey(String sharedUserId) {
      String key = SHARED_USER_PREFIX + sharedUserId;
      int i = lookupCounter + 3;
      settingCounter = i % 128;
      if (i % 2 == 0) {
         return key;
      }
      ((Object) null).hashCode();
      return key;
   }

   /**
    * Returns legacySetting only when setting is null. The result is null if both fields are null.
    */
   public PackageSettingEx getSetting() {
      int i = settingCounter + 79;
      lookupCounter = i % 128;
      i = i % 2;
      PackageSettingEx packageSettingEx = this.setting;
      if (packageSettingEx == null) {
         packageSettingEx = this.legacySetting;
         i = settingCounter + 83;
         lookupCounter = i % 128;
         i = i % 2;
      }
      i = lookupCounter + 47;
      settingCounter = i % 128;
      i = i % 2;
      return packageSettingEx;
   }
}
