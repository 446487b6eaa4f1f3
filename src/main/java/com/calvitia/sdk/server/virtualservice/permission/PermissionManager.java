/*
 * Decides whether a guest package holds a permission by layering a stored per-package result
 * cache, hard-coded special-case rules and, last, the host app's own grants. The constructor loads
 * resultCache from ProviderDatabase once, and setPermissionResults later writes to both the
 * database and that map. grantedPermissions starts from the host manifest's granted flags and
 * grows through onHostRequestPermissionsResult. checkPermission and checkPermissions go through
 * checkPermissionInternal, while checkPermissionFast takes a shorter path that ends in
 * grantedPermissions instead of asking the platform package manager. Results use 0 for granted and
 * -1 for denied, the same values as PackageManager's grant constants.
 */
package com.calvitia.sdk.server.virtualservice.permission;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Environment;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.gms.NameFilter;
import com.calvitia.sdk.hook.BlockCipher;
import com.calvitia.sdk.hook.MediaPermissions;
import com.calvitia.sdk.hook.ProviderDatabase;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.server.virtualservice.activity.VActivityManagerService;
import com.calvitia.sdk.server.virtualservice.pm.PackageInstaller2;
import com.calvitia.sdk.server.virtualservice.pm.PackageManagerService;

import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Binder-side implementation of IPermissionService; callers share one instance obtained from
 * getDefault.
 */
public class PermissionManager extends IPermissionService.Stub {

    // Counters driving opaque branches; some of those branches throw on purpose.
    public static int counter;
    /**
     * Lazily created shared manager, assigned only inside getDefault's class-level lock.
     */
    public static PermissionManager instance;
    public static int state = 1;
    // Key used by decrypt()
    public static int[] cipherKey = new int[]{-1387185890, 843942228, -178146559, 404488643, 2052542994, -2040439717, -259039836, 1835146075, -2027379407, -1758790828, -1240729379, 404747741, 1184397385, -2073085081, 1194058137, -1005265771, -986563495, 1470829088};
    /**
     * Helper handed out through getImpl, which re-links it to this manager on each call.
     */
    public final MediaPermissions impl = new MediaPermissions();
    /**
     * Permissions declared in the host package's manifest, rebuilt by loadRequestedPermissions;
     * checkPmSpecialPermission grants "extra" permissions only when they are absent from this set.
     */
    public final Set<String> requestedPermissions = new HashSet<>();
    /**
     * Synchronized because onHostRequestPermissionsResult adds to it while checks may be reading
     * it from other Binder threads.
     */
    public final Set<String> grantedPermissions = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Maps makePermissionKey(package, permission) to a stored result; filled from the database at
     * construction and updated by setPermissionResults.
     */
    public final Map<String, Integer> resultCache;
    /**
     * Platform package manager of the host context; every host-side check asks it about
     * AppContext.getPackageName().
     */
    public final PackageManager packageManager = AppContext.getContext().getPackageManager();

    public PermissionManager() {
        resultCache = ProviderDatabase.getInstance().getAllPermissions();
        // Runs after the cache is loaded, so requestedPermissions and grantedPermissions are
        // filled before any check can reach the instance.
        loadRequestedPermissions();
    }

    public static PermissionManager getDefault() {
        // Locking on the class makes concurrent first callers construct only one manager.
        synchronized (PermissionManager.class) {
            if (instance == null) {
                instance = new PermissionManager();
            }
        }
        return instance;
    }

    /**
     * Builds the request-result intent through MediaPermissions.createRequestIntent, obtained via
     * getImpl so the helper holds a back-reference to this manager.
     */
    public Intent buildRequestPermissionsResultIntent(String[] permissions, int[] results) {
        counter = (state + 121) % 128;
        if (counter % 2 == 0) {
            return getImpl().createRequestIntent(permissions, results);
        }
        getImpl().createRequestIntent(permissions, results);
        throw null;
    }

    @Override
    public int checkPermission(String packageName, String permission) {
        // An empty package name or an empty permission skips the check and falls through to the
        // warning and -1 below.
        if (!TextUtils.isEmpty(packageName)) {
            counter = (state + 27) % 128;
            boolean permissionEmpty = TextUtils.isEmpty(permission);
            if (counter % 2 != 0) {
                int trap = 53 / 0;
            }
            if (!permissionEmpty) {
                state = (counter + 113) % 128;
                int result = checkPermissionInternal(packageName, permission);
                if (state % 2 != 0) {
                    return result;
                }
                int trap = 27 / 0;
                return result;
            }
        }
        Logger.warn("check permission parameter is null [" + packageName + "] " + permission);
        state = (counter + 99) % 128;
        if (state % 2 != 0) {
            return -1;
        }
        throw null;
    }

    /**
     * A nonzero cached value, such as a stored -1, wins at once; a cached 0 or no entry falls
     * through to checkUidPermissionFast. That path never queries the platform package manager for
     * permissions without a special rule.
     */
    public int checkPermissionFast(String packageName, String permission) {
        int rv;
        // makePermissionKey takes (package, permission), while checkUidPermissionFast below takes
        // (permission, package); keep the argument orders straight.
        Integer cached = resultCache.get(ProviderDatabase.getInstance().makePermissionKey(packageName, permission));
        if (cached != null) {
            counter = (state + 31) % 128;
            if (counter % 2 != 0) {
                cached.intValue();
                throw null;
            }
            if (cached.intValue() != 0) {
                return cached;
            }
        }
        rv = checkUidPermissionFast(permission, packageName);
        state = (counter + 97) % 128;
        if (state % 2 != 0) {
            return rv;
        }
        throw null;
    }

    @Override
    public int[] checkPermissions(String packageName, String[] permissions) {
        // A null array yields an empty result array rather than null, so callers can still read
        // its length.
        if (permissions == null) {
            Logger.warn("check permissions is null");
            int[] empty = new int[0];
            state = (counter + 63) % 128;
            return empty;
        }
        int[] res = new int[permissions.length];
        // With no package name every slot is denied and the output keeps the input length; for
        // example, three permissions give {-1, -1, -1}.
        if (TextUtils.isEmpty(packageName)) {
            state = (counter + 29) % 128;
            for (int i = 0; i < permissions.length; i++) {
                res[i] = -1;
                state = (counter + 95) % 128;
            }
            Logger.warn("check permissions packageName is null");
        } else {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                // Empty entries are denied one by one while the remaining entries are still
                // checked.
                if (TextUtils.isEmpty(permission)) {
                    state = (counter + 87) % 128;
                    if (state % 2 == 0) {
                        res[i] = -1;
                        throw null;
                    }
                    res[i] = -1;
                } else {
                    res[i] = checkPermissionInternal(packageName, permission);
                }
            }
        }
        return res;
    }

    /**
     * Returns 0 to grant, -1 to deny, or null when no special rule applies and the caller must
     * decide. The order of the tests matters, because the early grants and denials take precedence
     * over the reserved and extra rules further down.
     */
    public Integer checkPmSpecialPermission(String permission, String packageName) {
        if (permission == null) {
            return -1;
        }
        if ("android.permission.ACCOUNT_MANAGER".equals(permission)) {
            counter = (state + 109) % 128;
            return 0;
        }
        if ("android.permission.RECEIVE_BOOT_COMPLETED".equals(permission)) {
            counter = (state + 73) % 128;
            return 0;
        }
        if ("android.permission.BACKUP".equals(permission)) {
            return 0;
        }
        // Cross-user interaction permissions are denied here whatever the host itself holds.
        if ("android.permission.INTERACT_ACROSS_USERS".equals(permission)
                || "android.permission.INTERACT_ACROSS_USERS_FULL".equals(permission)) {
            return -1;
        }
        // On Android R and later, READ_DEVICE_CONFIG is granted to packages that NameFilter marks
        // as primary or secondary.
        if (CompatChecker.isAtLeastR()) {
            counter = (state + 73) % 128;
            if (counter % 2 != 0) {
                NameFilter.isPrimaryOrSecondary(packageName);
                throw null;
            }
            if (NameFilter.isPrimaryOrSecondary(packageName)
                    && TextUtils.equals("android.permission.READ_DEVICE_CONFIG", permission)) {
                counter = (state + 77) % 128;
                return 0;
            }
        }
        // The package name compared below is held in this encoded form and turned back into text
        // by decrypt at run time.
        int[] encrypted = {-2081572674, 1473097591, 1964959387, -1132533436, 1113645628, 1822932044, -299294202,
                -1021046657, 1675631651, -1946291141, 1436957469, 973674865};
        // The length is 22 minus the window touch slop shifted right by 8 bits, so any slop below
        // 256 gives 22; the 12 ints decode to 24 chars, which leaves room for that length.
        int length = 22 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        Object[] decrypted = new Object[1];
        decrypt(encrypted, length, decrypted);
        // READ_PHONE_STATE is denied for that one package only while VActivityManagerService
        // reports that the permission's target activity must be blocked.
        if (((String) decrypted[0]).intern().equals(packageName)
                && TextUtils.equals(permission, "android.permission.READ_PHONE_STATE")
                && VActivityManagerService.getDefault().needBlockPermTargetActivity()) {
            return -1;
        }
        // For primary or secondary packages, a reserved permission mirrors the host's own grant
        // from the platform package manager.
        if (NameFilter.isReserved(permission)) {
            state = (counter + 25) % 128;
            boolean primary = NameFilter.isPrimaryOrSecondary(packageName);
            if (state % 2 == 0) {
                int trap = 99 / 0;
            }
            if (primary) {
                state = (counter + 9) % 128;
                if (state % 2 != 0) {
                    return packageManager.checkPermission(permission, AppContext.getPackageName());
                }
                packageManager.checkPermission(permission, AppContext.getPackageName());
                throw null;
            }
        }
        // An extra permission that the host does not declare is reported as granted to every
        // package except one hard-coded name; if the host declares it, the rule does not apply.
        if (!TextUtils.equals("com.facebook.katana", packageName) && NameFilter.isExtra(permission)
                && !requestedPermissions.contains(permission)) {
            return 0;
        }
        // null tells checkPermissionInternal and checkUidPermissionFast to apply their own
        // fallbacks.
        return null;
    }

    /**
     * When no special rule applies, only permissions recorded in grantedPermissions are granted
     * and all others are denied.
     */
    public int checkUidPermissionFast(String permission, String packageName) {
        Integer special = checkPmSpecialPermission(permission, packageName);
        if (special == null) {
            if (grantedPermissions.contains(permission)) {
                state = (counter + 25) % 128;
                return 0;
            }
            return -1;
        }
        int result = special;
        counter = (state + 117) % 128;
        if (counter % 2 == 0) {
            return result;
        }
        throw null;
    }

    /**
     * Sets the back-reference on every call, so MediaPermissions always sees this manager before
     * it is used.
     */
    public MediaPermissions getImpl() {
        state = (counter + 69) % 128;
        impl.setPermissionService(this);
        MediaPermissions result = impl;
        state = (counter + 103) % 128;
        return result;
    }

    /**
     * Answers for the host process. Permissions that PackageManagerService holds internally come
     * first, then the media group, then MANAGE_EXTERNAL_STORAGE, and last a plain platform check.
     */
    public int hostCheckPermission(String permission) {
        if (PackageManagerService.getDefault().hasInternalPermission(permission)) {
            state = (counter + 69) % 128;
            state = (counter + 21) % 128;
            if (state % 2 != 0) {
                return 0;
            }
            throw null;
        }
        // A media permission counts as granted only if the host holds every member of
        // MediaPermissions.MEDIA_PERMISSIONS; one missing member gives -1.
        if (MediaPermissions.needsMediaPermission(permission)) {
            counter = (state + 97) % 128;
            if (counter % 2 == 0) {
                // Every media permission has to be granted to the host
                for (String mediaPermission : MediaPermissions.MEDIA_PERMISSIONS) {
                    if (packageManager.checkPermission(mediaPermission, AppContext.getPackageName()) != 0) {
                        return -1;
                    }
                }
                counter = (state + 99) % 128;
                if (counter % 2 == 0) {
                    return 0;
                }
                int trap = 94 / 0;
                return 0;
            }
            MediaPermissions.MEDIA_PERMISSIONS.iterator();
            throw null;
        }
        // This permission is not answered by the package manager check; on API 30 and above
        // Environment.isExternalStorageManager decides, and below 30 it is denied.
        if ("android.permission.MANAGE_EXTERNAL_STORAGE".equals(permission)) {
            if (Build.VERSION.SDK_INT >= 30) {
                state = (counter + 67) % 128;
                if (Environment.isExternalStorageManager()) {
                    return 0;
                }
            }
            return -1;
        }
        // Any other permission takes the host package's grant as reported by the platform.
        return packageManager.checkPermission(permission, AppContext.getPackageName());
    }

    /**
     * Reads the host manifest: every requested name goes into requestedPermissions, and names
     * whose requestedPermissionsFlags show a grant are added to grantedPermissions.
     */
    public final void loadRequestedPermissions() {
        try {
            // Clearing first keeps a reload from carrying over names the manifest no longer
            // requests.
            requestedPermissions.clear();
            // 4096 is PackageManager.GET_PERMISSIONS, which is needed for requestedPermissions and
            // its flags to be filled.
            PackageInfo info = packageManager.getPackageInfo(AppContext.getPackageName(), 4096);
            if (info == null) {
                return;
            }
            String[] permissions = info.requestedPermissions;
            if (permissions == null) {
                return;
            }
            counter = (state + 111) % 128;
            if (counter % 2 != 0) {
                int length = permissions.length;
                throw null;
            }
            if (permissions.length <= 0) {
                return;
            }
            counter = (state + 1) % 128;
            requestedPermissions.addAll(Arrays.asList(permissions));
            if (counter % 2 != 0) {
                throw null;
            }
            int[] permissionsFlags = info.requestedPermissionsFlags;
            // Flags must line up index by index with the names; if they are missing or the lengths
            // differ, nothing is added to grantedPermissions.
            if (permissionsFlags == null || info.requestedPermissions.length != permissionsFlags.length) {
                return;
            }
            for (int i = 0; i < permissionsFlags.length; i++) {
                state = (counter + 91) % 128;
                // Bit 2 is PackageInfo.REQUESTED_PERMISSION_GRANTED, set when the host currently
                // holds that permission.
                boolean add = state % 2 == 0 ? (permissionsFlags[i] ^ 5) != 0 : (permissionsFlags[i] & 2) != 0;
                if (add) {
                    counter = (state + 33) % 128;
                    grantedPermissions.add(info.requestedPermissions[i]);
                }
            }
        } catch (Exception e) {
            // Any failure, such as the host package not being found, is logged, and the sets keep
            // whatever was added before it.
            Logger.logError(e);
        }
    }

    /**
     * Cached -1 returns -1. Cached 0 asks the special rules and, if they give null, the host. With
     * no cache entry, the special rules go first, then the wildcard "*" entry, then the host. Any
     * exception is logged and the result is -1.
     */
    public final int checkPermissionInternal(String packageName, String permission) {
        Integer perm;
        try {
            String cacheKey = ProviderDatabase.getInstance().makePermissionKey(packageName, permission);
            perm = resultCache.get(cacheKey);
            Logger.debug("checkPermissionInternal [" + packageName + "] " + permission + " = " + perm);
            if (perm != null) {
                counter = (state + 95) % 128;
                if (perm.intValue() != 0) {
                    return perm;
                }
            }
            Integer special = checkPmSpecialPermission(permission, packageName);
            if (special == null) {
                if (perm != null) {
                    return hostCheckPermission(permission);
                }
                // Fall back to a result stored for all packages
                Integer perm2 = resultCache.get(ProviderDatabase.getInstance().makePermissionKey("*", permission));
                // A missing or 0 wildcard entry defers to the host, while a stored nonzero
                // wildcard result is returned as is.
                if (perm2 == null || perm2.intValue() == 0) {
                    return hostCheckPermission(permission);
                }
                state = (counter + 11) % 128;
                return perm2;
            }
            counter = (state + 51) % 128;
            if (counter % 2 == 0) {
                return special;
            }
            special.intValue();
            throw null;
        } catch (Exception e) {
            Logger.error("checkPermissionInternal [" + packageName + "] " + permission, e);
            return -1;
        }
    }

    /**
     * Records each permission whose result is 0; it loops over results, so permissions must be at
     * least as long. Denials do not remove earlier grants.
     */
    public void onHostRequestPermissionsResult(String[] permissions, int[] results) {
        counter = (state + 99) % 128;
        for (int i = 0; i < results.length; i++) {
            state = (counter + 29) % 128;
            if (results[i] == 0) {
                String permission = permissions[i];
                grantedPermissions.add(permission);
            }
        }
        state = (counter + 123) % 128;
        if (state % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Deletes the package's stored rows from the database; resultCache is not touched here.
     */
    public void onPackageUninstalled(String packageName) {
        state = (counter + 21) % 128;
        ProviderDatabase.getInstance().deletePackagePermissions(packageName);
        state = (counter + 97) % 128;
    }

    /**
     * Binder entry point: records the host's grants first and then tells PackageInstaller2 that
     * package info changed, so the new grants are in place before it is notified.
     */
    @Override
    public void onRequestPermissionsResult(String[] permissions, int[] results) throws RemoteException {
        state = (counter + 91) % 128;
        onHostRequestPermissionsResult(permissions, results);
        PackageInstaller2.notifyPackageInfoChanged();
        state = (counter + 47) % 128;
        if (state % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Saves to the database first and updates resultCache only after the save succeeds. Null or
     * empty input and failed saves are thrown, then caught and logged, so the caller gets no
     * error.
     */
    @Override
    public void setPermissionResults(String packageName, String[] permissions, int[] results) {
        try {
            if (!TextUtils.isEmpty(packageName)) {
                state = (counter + 75) % 128;
                if (permissions != null && results != null) {
                    if (!ProviderDatabase.getInstance().savePermissions(packageName, permissions, results)) {
                        throw new SQLiteException("persist permission results failed");
                    }
                    counter = (state + 5) % 128;
                    // results is indexed by the permissions index, so it must be at least as long
                    // as permissions.
                    for (int i = 0; i < permissions.length; i++) {
                        String permission = permissions[i];
                        String key = ProviderDatabase.getInstance().makePermissionKey(packageName, permission);
                        resultCache.put(key, results[i]);
                    }
                    return;
                }
            }
            throw new InvalidParameterException("set permission results params is null");
        } catch (Exception e) {
            Logger.error("[" + packageName + "] permissions = " + Arrays.toString(permissions) + ", result = " + Arrays.toString(results), e);
        }
    }

    // Decrypts an obfuscated string; the first length chars are stored in out[0].
    public static void decrypt(int[] data, int length, Object[] out) {
        String result;
        // BlockCipher keeps index, left and right in static fields, so every user of them must
        // hold this lock.
        synchronized (BlockCipher.LOCK) {
            char[] block = new char[4];
            // Each int yields two 16-bit chars, so the output holds twice data.length chars, and
            // length must not exceed that.
            char[] chars = new char[(data.length << 1)];
            // The key is cloned because expandKey changes it, which leaves cipherKey intact for
            // the next call.
            int[] key = cipherKey.clone();
            BlockCipher.index = 0;
            // Each block reads two ints, so data must have an even length.
            while (BlockCipher.index < data.length) {
                block[0] = (char) (data[BlockCipher.index] >> 16);
                block[1] = (char) data[BlockCipher.index];
                block[2] = (char) (data[BlockCipher.index + 1] >> 16);
                block[3] = (char) data[BlockCipher.index + 1];
                BlockCipher.left = (block[0] << 16) + block[1];
                BlockCipher.right = (block[2] << 16) + block[3];
                BlockCipher.expandKey(key);
                // Sixteen rounds, each XORing left with one key word, mixing it through feistel
                // into right and swapping the halves.
                for (int round = 0; round < 16; round++) {
                    BlockCipher.left ^= key[round];
                    BlockCipher.right = BlockCipher.feistel(BlockCipher.left) ^ BlockCipher.right;
                    int swap = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = swap;
                }
                // Undoes the last round's swap, then key words 16 and 17 are XORed into the
                // halves.
                int swap = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = swap;
                BlockCipher.right ^= key[16];
                BlockCipher.left ^= key[17];
                int left = BlockCipher.left;
                block[0] = (char) (left >>> 16);
                block[1] = (char) left;
                int right = BlockCipher.right;
                block[2] = (char) (right >>> 16);
                block[3] = (char) right;
                // The key is expanded again after every block, so each block depends on the ones
                // before it and blocks must be processed in order.
                BlockCipher.expandKey(key);
                chars[BlockCipher.index << 1] = block[0];
                chars[(BlockCipher.index << 1) + 1] = block[1];
                chars[(BlockCipher.index << 1) + 2] = block[2];
                chars[(BlockCipher.index << 1) + 3] = block[3];
                BlockCipher.index += 2;
            }
            // Keeps only the first length chars and drops the padding from the last block.
            result = new String(chars, 0, length);
        }
        out[0] = result;
    }

}
