/*
 * Recognises the READ_MEDIA_AUDIO, READ_MEDIA_IMAGES and READ_MEDIA_VIDEO permissions and answers
 * whether the platform and the app's target SDK support them and whether a set of grant results
 * covers all three. createRequestIntent packs permission names and results into a permission
 * request intent under extra keys produced by decodeString, which depends on the char keys the
 * static initializer sets through initKeys. Most methods also update the shared static counters
 * state and opState.
 */
package com.calvitia.sdk.hook;

import android.content.Intent;
import android.view.ViewConfiguration;

import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.server.virtualservice.permission.IPermissionService;

import java.util.Arrays;
import java.util.List;

public class MediaPermissions {

    public static final String IMAGES_PERMISSION = "android.permission.READ_MEDIA_IMAGES";
    public static final String VIDEO_PERMISSION = "android.permission.READ_MEDIA_VIDEO";
    public static final String AUDIO_PERMISSION = "android.permission.READ_MEDIA_AUDIO";
    public static final String WILDCARD = "*";
    public static final String EXTRA_NAMES = null;
    public static final String PERMISSION_REQUEST_ACTION = "android.content.pm.action.REQUEST_PERMISSIONS";
    public static final String EXTRA_RESULTS = null;
    /**
     * The three-entry size is the count isReadStorageCompatGranted must reach; Arrays.asList makes
     * the list fixed-size, so nothing can be added or removed.
     */
    public static final List<String> MEDIA_PERMISSIONS = Arrays.asList(
            AUDIO_PERMISSION,
            IMAGES_PERMISSION,
            VIDEO_PERMISSION
    );
    public IPermissionService permissionService;
    public static int state;
    public static int opState = 1;
    public static char key1;
    public static char key2;
    public static char key3;
    public static char key4;
    /**
     * Sets the four keys that decodeString mixes into every round; the static block runs it before
     * any decode can happen.
     */
    public static void initKeys() {
        key2 = '\uc2b2';
        key3 = '\uff61';
        key4 = '\u9296';
        key1 = '\ufc6a';
    }
    static {
        initKeys();
        int next = state + 5;
        opState = next % 128;
        int parity = next % 2;
    }
    public static boolean isMediaPermission(String permission) {
        int next = state + 55;
        opState = next % 128;
        if (next % 2 == 0) {
            MEDIA_PERMISSIONS.iterator();
            try {
                throw null;
            } catch (Throwable throwable) {
                throw throwable;
            }
        } else {
            for (String media_permission : MEDIA_PERMISSIONS) {
                int next2 = opState + 1;
                state = next2 % 128;
                if (next2 % 2 != 0) {
                    media_permission.equals(permission);
                    try {
                        throw null;
                    } catch (Throwable throwable1) {
                        throw throwable1;
                    }
                } else if (media_permission.equals(permission)) {
                    return true;
                }
            }
            return false;
        }
    }
    public static boolean needsMediaPermission(String permission) {
        boolean needed;
        int from = "".equals(permission) ? 62 : 36;
        // isMediaPermissionSupported is consulted only when the comparison above chose 62;
        // otherwise the result is false without a platform check.
        if (from == 62 && isMediaPermissionSupported()) {
            int next = state + 1;
            opState = next % 128;
            next %= 2;
            needed = true;
        } else {
            int next = opState + 39;
            state = next % 128;
            next %= 2;
            needed = false;
        }
        return needed;
    }

    public Intent createRequestIntent(String[] permissions, int[] grantResults) {
        // The permission names and the grant results go in as two array extras, each under a key
        // string built by decodeString.
        Intent intent = new Intent(PERMISSION_REQUEST_ACTION);
        // The key length is a platform value shifted right by 16 plus a constant; decodeString
        // keeps that many decoded chars.
        int namesKeyLength = (ViewConfiguration.getEdgeSlop() >> 16) + 50;
        Object[] permissionsResult = new Object[1];
        decodeString("", namesKeyLength, permissionsResult);
        intent.putExtra(((String) permissionsResult[0]).intern(), permissions);
        int resultsKeyLength =
                (android.os.Process.myPid() >> 22) + 52;
        Object[] resultsKeyResult = new Object[1];
        decodeString("", resultsKeyLength, resultsKeyResult);
        intent.putExtra(((String) resultsKeyResult[0]).intern(), grantResults);
        int next = opState + 69;
        state = next % 128;
        next %= 2;
        return intent;
    }

    public static boolean isMediaPermissionSupported() {
        // Platforms before API 33 (Android T) make this return false without looking at the target
        // SDK.
        boolean nme = CompatChecker.isAtLeastT();
        if (nme) {
            int next = state + 39;
            opState = next % 128;
            boolean samvp;
            if (next % 2 == 0) {
                samvp = AppContext.getTargetSdkVersion() >= 99;
            } else {
                // Support also requires the app to target API 33 or later, the level that
                // introduced these permissions.
                samvp = AppContext.getTargetSdkVersion() >= 33;
            }
            if (samvp) {
                int next2 = opState + 65;
                state = next2 % 128;
                if (next2 % 2 == 0) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
    /**
     * Returns true only when the number of granted entries that are media permissions equals the
     * list size, three; a grant status of 0 is PackageManager.PERMISSION_GRANTED. Each occurrence
     * counts, so a repeated granted media permission is counted more than once.
     */
    public static boolean isReadStorageCompatGranted(String[] permissions, int[] grantStatus) {
        int next = state + 53;
        opState = next % 128;
        int parity = next % 2;
        boolean compatGranted = false;
        int index = 0;
        int granted = 0;
        try {
            // If grantStatus is shorter than permissions, or either array is null, the exception
            // is logged and the count reached so far decides the result.
            while (index < permissions.length) {
                String permission = permissions[index];
                if (grantStatus[index] == 0) {
                    int next2 = state + 69;
                    opState = next2 % 128;
                    if (next2 % 2 != 0) {
                        if (MEDIA_PERMISSIONS.contains(permission)) {
                            granted++;
                        }
                    } else {
                        MEDIA_PERMISSIONS.contains(permission);
                        throw null;
                    }
                }
                index++;
            }
        } catch (Exception exception) {
            Logger.logError("isReadExternalStorageCompatGranted error -> " + exception.getMessage());
        }
        // compatGranted never changes, so the result reduces to granted == 3: three granted media
        // entries give 15 and true, two give 37 and false.
        int v8 = 37;
        if (granted == MEDIA_PERMISSIONS.size()) {
            v8 = 15;
        }
        return v8 == 15 ? true : compatGranted;
    }

    // Decodes a TEA-encrypted string of the given length into result[0].
    public static void decodeString(String encodedString, int length, Object[] result) {
        // A null input yields a null array, whose length access below throws NullPointerException.
        char[] encodedChars = encodedString != null ? encodedString.toCharArray() : null;
        // SyncLock.counter is a shared static loop index, so the whole decode runs under
        // SyncLock.LOCK to keep concurrent callers from moving each other's position.
        synchronized (SyncLock.LOCK) {
            final char[] out = new char[encodedChars.length];
            SyncLock.counter = 0;
            char[] dcrTea = new char[2];
            // Chars are taken in pairs; an odd input length makes the read at counter + 1 throw
            // ArrayIndexOutOfBoundsException.
            while (SyncLock.counter < encodedChars.length) {
                dcrTea[0] = encodedChars[SyncLock.counter];
                dcrTea[1] = encodedChars[SyncLock.counter + 1];
                int index = 0xE390;
                // Each pair gets 16 rounds in int arithmetic, narrowed back to char by the
                // compound subtraction; index starts at 0xE390 and drops by 0x9E37 per round.
                for (int k = 0; k < 16; k++) {
                    dcrTea[1] -= ((dcrTea[0] << 4) + key3 ^ dcrTea[0] + index) ^ ((dcrTea[0] >>> 5) + key4);
                    dcrTea[0] -= ((dcrTea[1] << 4) + key1 ^ dcrTea[1] + index) ^ ((dcrTea[1] >>> 5) + key2);
                    index -= 0x9E37;
                }
                out[SyncLock.counter] = dcrTea[0];
                out[SyncLock.counter + 1] = dcrTea[1];
                SyncLock.counter += 2;
            }
            // Only the first length chars become the result; a length larger than the input throws
            // StringIndexOutOfBoundsException.
            result[0] = new String(out, 0, length);
        }
    }
    public void setPermissionService(IPermissionService permissionService) {
        int next = opState + 9;
        state = next % 128;
        if (next % 2 != 0) {
            this.permissionService = permissionService;
            try {
                throw null;
            } catch (Throwable throwable) {
                throw throwable;
            }
        } else {
            this.permissionService = permissionService;
        }
    }
}
