/*
 * Registers one hook on its HookProvider: a method name produced by decrypt is mapped to a
 * MethodHook.DefaultHook. decrypt reverses a 16-round mixing of each pair of chars using four key
 * chars, and keeps its position counter in CipherState under CipherState.lock.
 */
package com.calvitia.sdk.hook;

import android.view.KeyEvent;

public class PackageHookSetup extends HookProvider {
    /**
     * The four key chars used by the decrypt rounds: keyC and keyD mix into the second char of a
     * pair, keyA and keyB into the first.
     */
    public static char keyA = (char)0x7b29;
    public static char keyB = (char)0xcffd;
    public static char keyC = (char)0x10f2;
    public static char keyD = (char)0x3688;
    public static int seed;
    public static int rotation = 1;

    public PackageHookSetup(Object obj) {
        super(obj);
    }

    // Decodes an obfuscated string two chars at a time and stores the first `length` chars in out[0].
    public static void decrypt(String str, int length, Object[] out) {
        // str must be non-null and of even length, because chars are consumed in pairs; length
        // must not exceed the input length.
        char[] chars = str != null ? str.toCharArray() : null;
        String result;
        synchronized (CipherState.lock) {
            char[] decoded = new char[chars.length];
            CipherState.index = 0;
            char[] block = new char[2];
            while (true) {
                int index = CipherState.index;
                if (index >= chars.length) {
                    break;
                }
                block[0] = chars[index];
                index++;
                block[1] = chars[index];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    // The second char is updated from the first, then the first from the new
                    // second; char storage truncates each result to 16 bits.
                    block[1] -= block[0] + sum ^ (block[0] << 4) + keyC ^ (block[0] >>> 5) + keyD;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + keyA ^ (block[1] >>> 5) + keyB;
                    // The round constant starts at a fixed value and drops by a fixed step each
                    // round, so all 16 rounds use distinct constants.
                    sum -= 40503;
                }
                int position = CipherState.index;
                decoded[position] = block[0];
                decoded[position + 1] = block[1];
                CipherState.index = position + 2;
            }
            // Only the first length chars are kept, so an odd-length name can come from an even
            // number of input chars.
            result = new String(decoded, 0, length);
        }
        out[0] = result;
    }

    @Override
    public void init() {
        MethodHook.DefaultHook hook = new MethodHook.DefaultHook();
        Object[] name = new Object[1];
        decrypt("", KeyEvent.getDeadChar(0, 0) + 20, name);
        addMethodHook(((String) name[0]).intern(), hook);
        int i1 = rotation + 31;
        seed = i1 % 128;
        int i2 = i1 % 2;
    }
}
