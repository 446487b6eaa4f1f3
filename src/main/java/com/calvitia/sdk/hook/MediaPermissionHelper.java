/*
 * Decides how the legacy storage-read permission relates to the three granular media-read
 * permissions, and packs permission request results into an intent. isMediaPermission and
 * isReadExternalStorageCompatGranted both check against the shared MEDIA_PERMISSIONS list, while
 * shouldMapToMediaPermission defers to supportsMediaPermissions, which needs both the platform
 * check and a target SDK of at least 33. The static counters sSeedA and sSeedB are read and
 * rewritten by nearly every method. The static initializer must fill keySchedule before
 * decodeString clones it. Each instance can hold a PermissionService.
 */
package com.calvitia.sdk.hook;

import android.content.Intent;
import android.view.ViewConfiguration;

import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.server.virtualservice.permission.PermissionService;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class MediaPermissionHelper {
    public static final String READ_MEDIA_AUDIO_PERMISSION = "android.permission.READ_MEDIA_AUDIO";
    public static final String READ_MEDIA_IMAGES_PERMISSION = "android.permission.READ_MEDIA_IMAGES";
    public static final String READ_MEDIA_VIDEO_PERMISSION = "android.permission.READ_MEDIA_VIDEO";
    /**
     * Fixed-size list from Arrays.asList, assigned in the static initializer, so add or remove
     * throws UnsupportedOperationException; its size of three is the count
     * isReadExternalStorageCompatGranted must reach.
     */
    public static final List<String> MEDIA_PERMISSIONS;
    public static final String WILDCARD = "*";
    /**
     * Action set on every intent built by createRequestPermissionsIntent.
     */
    public static final String REQUEST_PERMISSIONS_ACTION = "android.content.pm.action.REQUEST_PERMISSIONS";
    public static final String EXTRA_PERMISSIONS = null;
    public static final String EXTRA_GRANT_RESULTS = null;
    // Opaque-predicate counters, updated on most calls.
    public static int sSeedA;
    public static int sSeedB;

    static {
        sSeedB = 1;
        // Runs before anything can call decodeString, which clones keySchedule and would throw
        // NullPointerException on an unassigned array.
        initKeySchedule();
        MEDIA_PERMISSIONS = Arrays.asList(new String[]{"android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO"});
        int seed = sSeedA + 43;
        sSeedB = seed % 128;
        if (seed % 2 == 0) {
            throw null;
        }
    }

    /**
     * Linear scan calling equals on each list element rather than on the argument, so a null
     * permission returns false instead of throwing; matching is exact and case-sensitive, e.g.
     * "android.permission.READ_MEDIA_VIDEO" gives true and
     * "android.permission.READ_EXTERNAL_STORAGE" gives false.
     */
    public static boolean isMediaPermission(String permission) {
        int seed = sSeedA + 73;
        sSeedB = seed % 128;
        Iterator<String> iterator = MEDIA_PERMISSIONS.iterator();
        while (iterator.hasNext()) {
            int step = sSeedB + 37;
            sSeedA = step % 128;
            if (iterator.next().equals(permission)) {
                return true;
            }
        }
        return false;
    }

    // Blowfish-style decoding of an obfuscated string; the result is stored in result[0].
    public static void decodeString(int[] blowfishData, int length, Object[] result) {
        // The lock covers the whole decode because cursor, left and right are static fields of
        // BlowfishCore that ServiceHookRegistry.decryptString also uses; two unlocked threads
        // would overwrite each other's block state. Every pair of ints is one 64-bit block
        // yielding four chars, so the input needs an even length and the char buffer is twice the
        // int count.
        synchronized (BlowfishCore.lock) {
            char[] textChunk = new char[4];
            char[] decodedChars = new char[blowfishData.length << 1];
            // Working on a copy keeps keySchedule itself unchanged even though reverseArray
            // reorders subKeys in place.
            int[] subKeys = keySchedule.clone();
            for (BlowfishCore.cursor = 0; BlowfishCore.cursor < blowfishData.length; BlowfishCore.cursor += 2) {
                textChunk[0] = (char) (blowfishData[BlowfishCore.cursor] >> 16);
                textChunk[1] = (char) (blowfishData[BlowfishCore.cursor]);
                textChunk[2] = (char) (blowfishData[BlowfishCore.cursor + 1] >> 16);
                textChunk[3] = (char) (blowfishData[BlowfishCore.cursor + 1]);
                BlowfishCore.left = (textChunk[0] << 16) + textChunk[1];
                BlowfishCore.right = (textChunk[2] << 16) + textChunk[3];
                // Reversing here and again after the rounds runs the subkeys in the opposite order
                // for this block and restores the original order before the next one.
                BlowfishCore.reverseArray(subKeys);
                // Each of the sixteen rounds XORs left with a subkey, mixes feistel(left) into
                // right, then swaps the halves.
                for (int round = 0; round < 16; round++) {
                    BlowfishCore.left = BlowfishCore.left ^ subKeys[round];
                    BlowfishCore.right = BlowfishCore.feistel(BlowfishCore.left) ^ BlowfishCore.right;
                    int swapBuffer = BlowfishCore.left;
                    BlowfishCore.left = BlowfishCore.right;
                    BlowfishCore.right = swapBuffer;
                }
                // Undoes the last round's swap, then applies the final XORs with subkeys 16 and
                // 17, so subKeys needs at least 18 entries.
                int swapBuffer2 = BlowfishCore.left;
                BlowfishCore.left = BlowfishCore.right;
                BlowfishCore.right = swapBuffer2;
                BlowfishCore.right = BlowfishCore.right ^ subKeys[16];
                BlowfishCore.left = BlowfishCore.left ^ subKeys[17];
                textChunk[0] = (char) (BlowfishCore.left >>> 16);
                textChunk[1] = (char) BlowfishCore.left;
                textChunk[2] = (char) (BlowfishCore.right >>> 16);
                textChunk[3] = (char) BlowfishCore.right;
                BlowfishCore.reverseArray(subKeys);
                // The block read at int index i fills chars 2i to 2i+3; e.g. cursor 2 writes chars
                // 4 to 7.
                decodedChars[BlowfishCore.cursor << 1] = textChunk[0];
                decodedChars[(BlowfishCore.cursor << 1) + 1] = textChunk[1];
                decodedChars[(BlowfishCore.cursor << 1) + 2] = textChunk[2];
                decodedChars[(BlowfishCore.cursor << 1) + 3] = textChunk[3];
            }
            // length trims the padded buffer to the real text and must not exceed twice
            // blowfishData.length, or the String constructor throws.
            result[0] = new String(decodedChars, 0, length);
        }
    }

    /**
     * Returns true only when CompatChecker.isAtLeastT() holds and the target SDK from
     * ContextHolder is at least 33; e.g. a T device running an app that targets 32 gets false.
     */
    public static boolean supportsMediaPermissions() {
        int seed = sSeedA + 29;
        sSeedB = seed % 128;
        boolean supported = true;
        if (seed % 2 != 0) {
            if (!CompatChecker.isAtLeastT()) {
                supported = false;
                int step = sSeedA + 31;
                sSeedB = step % 128;
                return supported;
            }
        } else {
            boolean atLeastT = CompatChecker.isAtLeastT();
            // Always throws ArithmeticException on this path.
            int trap = 41 / 0;
            if (!atLeastT) {
                supported = false;
                int step = sSeedA + 31;
                sSeedB = step % 128;
                return supported;
            }
        }
        int step = sSeedB + 95;
        sSeedA = step % 128;
        // 33 is the API level at which the granular media permissions exist.
        if (ContextHolder.getTargetSdkVersion() >= 33) {
            int next = sSeedB + 41;
            sSeedA = next % 128;
        } else {
            supported = false;
        }
        int last = sSeedA + 31;
        sSeedB = last % 128;
        return supported;
    }

    /**
     * True only for exactly READ_EXTERNAL_STORAGE while supportsMediaPermissions is true; any
     * other string, including null, returns false without calling it.
     */
    public static boolean shouldMapToMediaPermission(String permission) {
        if ("android.permission.READ_EXTERNAL_STORAGE".equals(permission)) {
            int seed = sSeedB + 97;
            sSeedA = seed % 128;
            if (supportsMediaPermissions()) {
                int step = sSeedB + 39;
                sSeedA = step % 128;
                return true;
            }
        }
        int seed = sSeedB + 85;
        sSeedA = seed % 128;
        return false;
    }

    /**
     * Counts entries whose result is 0, the granted value in PackageManager, and whose name is in
     * MEDIA_PERMISSIONS; true only when that count equals the list size.
     */
    public static boolean isReadExternalStorageCompatGranted(String[] permissions, int[] grantResults) {
        int seed = sSeedA + 51;
        sSeedB = seed % 128;

        boolean granted = false;
        int grantedMediaCount = 0;

        // A null array or a grantResults shorter than permissions throws inside the loop; the
        // exception is logged and the count reached so far is still compared below.
        try {
            for (int index = 0; index < permissions.length; index++) {
                int step = sSeedA + 95;
                int stepMod = step % 128;
                sSeedB = stepMod;
                String permission = permissions[index];
                int grantResult = grantResults[index];
                if (step % 2 == 0) {
                    throw null;
                }
                // Any nonzero result is a denial and adds nothing.
                if (grantResult != 0) {
                    continue;
                }

                stepMod += 107;
                sSeedA = stepMod % 128;
                boolean contains = MEDIA_PERMISSIONS.contains(permission);
                if (stepMod % 2 != 0) {
                    // Always throws ArithmeticException on this path.
                    int trap = 14 / 0;
                }
                if (contains) {
                    ++grantedMediaCount;
                }
            }
        } catch (Exception e) {
            Logger.error("isReadExternalStorageCompatGranted error -> " + e.getMessage());
        }

        // E.g. audio, images and video all granted gives 3 == 3 and true; images and video only
        // gives 2 and false.
        if (grantedMediaCount == MEDIA_PERMISSIONS.size()) {
            granted = true;
        } else {
            int step = sSeedB + 111;
            sSeedA = step % 128;
        }
        return granted;
    }

    /**
     * Held per instance and assigned through setPermissionService.
     */
    public PermissionService permissionService;

    public void setPermissionService(PermissionService permissionService) {
        int seed = sSeedB;
        sSeedA = (seed + 45) % 128;
        this.permissionService = permissionService;
        sSeedA = (seed + 53) % 128;
    }

    /**
     * Builds an intent with REQUEST_PERMISSIONS_ACTION carrying the permission names and grant
     * results under two extra keys that decodeString produces on each call; interning makes
     * repeated calls share one String instance per key.
     */
    public Intent createRequestPermissionsIntent(String[] permissions, int[] grantResults) {
        Intent intent = new Intent(REQUEST_PERMISSIONS_ACTION);
        Object[] decodedNames = new Object[1];
        decodeString(new int[]{}, 50 - (ViewConfiguration.getJumpTapTimeout() >> 16), decodedNames);
        String extraName = ((String) decodedNames[0]).intern();
        intent.putExtra(extraName, permissions);
        Object[] decodedResults = new Object[1];
        decodeString(new int[]{}, android.os.Process.getGidForName("") + 53, decodedResults);
        extraName = ((String) decodedResults[0]).intern();
        intent.putExtra(extraName, grantResults);
        int seed = sSeedB + 125;
        sSeedA = seed % 128;
        if (seed % 2 == 0) {
            return intent;
        }
        // Always throws ArithmeticException on this path.
        int trap = 11 / 0;
        return intent;
    }

    public static void initKeySchedule() {
        keySchedule = new int[]{};
    }

    /**
     * Assigned by initKeySchedule from the static initializer; decodeString reads it only through
     * a clone.
     */
    public static int[] keySchedule;
}
