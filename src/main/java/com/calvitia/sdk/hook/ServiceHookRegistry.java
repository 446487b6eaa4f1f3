/*
 * Registers one HookBuilder.PackageArgHook with HookBase under a name that decryptString computes
 * at registration time. decryptString performs the same block decoding as
 * MediaPermissionHelper.decodeString but reads this class's own keySchedule, and both hold
 * BlowfishCore.lock because they write the same static cursor and half-block fields. registerHooks
 * updates sSeed and sIndex after registering.
 */
package com.calvitia.sdk.hook;

import android.view.KeyEvent;

public class ServiceHookRegistry extends HookBase {
    public ServiceHookRegistry(Object target) {
        super(target);
    }

    // Blowfish-style decoding of an obfuscated string; the result is stored in decryptedResult[0].
    public static void decryptString(int[] encryptedData, int outputLength, Object[] decryptedResult) {
        // Held across the whole decode, since BlowfishCore's cursor, left and right are static and
        // also written by MediaPermissionHelper.decodeString.
        synchronized (BlowfishCore.lock) {
            char[] textChunk = new char[4];
            char[] decodedChars = new char[encryptedData.length << 1];
            // Cloned so the in-place reversals never reorder the class-wide keySchedule.
            int[] subKeys = keySchedule.clone();
            // Two ints per step form one 64-bit block split into four chars, so encryptedData
            // needs an even length.
            for (BlowfishCore.cursor = 0; BlowfishCore.cursor < encryptedData.length; BlowfishCore.cursor += 2) {
                textChunk[0] = (char) (encryptedData[BlowfishCore.cursor] >> 16);
                textChunk[1] = (char) (encryptedData[BlowfishCore.cursor]);
                textChunk[2] = (char) (encryptedData[BlowfishCore.cursor + 1] >> 16);
                textChunk[3] = (char) (encryptedData[BlowfishCore.cursor + 1]);
                BlowfishCore.left = (textChunk[0] << 16) + textChunk[1];
                BlowfishCore.right = (textChunk[2] << 16) + textChunk[3];
                // Reversed before the rounds and again after, leaving subKeys in its starting
                // order at each new block.
                BlowfishCore.reverseArray(subKeys);
                for (int round = 0; round < 16; round++) {
                    BlowfishCore.left = BlowfishCore.left ^ subKeys[round];
                    BlowfishCore.right = BlowfishCore.feistel(BlowfishCore.left) ^ BlowfishCore.right;
                    int temp = BlowfishCore.left;
                    BlowfishCore.left = BlowfishCore.right;
                    BlowfishCore.right = temp;
                }
                int temp2 = BlowfishCore.left;
                BlowfishCore.left = BlowfishCore.right;
                BlowfishCore.right = temp2;
                // After the final unswap, subkeys 16 and 17 are XORed into the halves, so subKeys
                // needs at least 18 entries.
                BlowfishCore.right = BlowfishCore.right ^ subKeys[16];
                BlowfishCore.left = BlowfishCore.left ^ subKeys[17];
                textChunk[0] = (char) (BlowfishCore.left >>> 16);
                textChunk[1] = (char) BlowfishCore.left;
                textChunk[2] = (char) (BlowfishCore.right >>> 16);
                textChunk[3] = (char) BlowfishCore.right;
                BlowfishCore.reverseArray(subKeys);
                decodedChars[BlowfishCore.cursor << 1] = textChunk[0];
                decodedChars[(BlowfishCore.cursor << 1) + 1] = textChunk[1];
                decodedChars[(BlowfishCore.cursor << 1) + 2] = textChunk[2];
                decodedChars[(BlowfishCore.cursor << 1) + 3] = textChunk[3];
            }
            // outputLength trims the padded buffer and may not exceed twice encryptedData.length,
            // or the String constructor throws.
            decryptedResult[0] = new String(decodedChars, 0, outputLength);
        }
    }

    public static int sSeed = 1;
    public static int sIndex;

    /**
     * The hook name is recomputed each call, partly from a platform value, before putMethodHook
     * registers the single hook.
     */
    @Override
    public void registerHooks() {
        HookBuilder.PackageArgHook packageArgHook = new HookBuilder.PackageArgHook();
        Object[] objArr = new Object[1];
        decryptString(new int[]{}, 19 - (byte) KeyEvent.getModifierMetaStateMask(), objArr);
        String hookName = ((String) objArr[0]).intern();
        putMethodHook(hookName, packageArgHook);

        int temp = sSeed + 33;
        sIndex = temp % 128;
    }

    /**
     * Initialized inline during class initialization and read only through the clone in
     * decryptString.
     */
    public static int[] keySchedule = {};
}
