package com.calvitia.sdk.hook;

import android.text.TextUtils;

public class StringDecryptingHook extends HookBase {

    public static long XOR_MASK = -5789655839791920514L;
    public static int lastIndex;
    public static int baseIndex = 1;

    public static void decryptIntoArray(String src, int keySeed, Object[] out) {
        String result;
        char[] chars = (char[]) (src != null ? src.toCharArray() : null);
        synchronized (DecryptState.lastSequence) {
            DecryptState.generationFactor = keySeed;
            char[] decrypted = new char[chars.length];
            DecryptState.editSequence = 0;
            while (DecryptState.editSequence < chars.length) {
                int index = DecryptState.editSequence;
                decrypted[index] = (char) (int) (chars[index] ^ DecryptState.generationFactor * index ^ XOR_MASK);
                DecryptState.editSequence++;
            }
            result = new String(decrypted);
        }
        out[0] = result;
    }

    public StringDecryptingHook(Object base) {
        super(base);
    }

    @Override
    public void registerHooks() {
        HookBuilder.ProxyArgs args = new HookBuilder.ProxyArgs();
        int keySeed = TextUtils.indexOf("", "") + 1439;
        Object[] holder = new Object[1];
        decryptIntoArray("", keySeed, holder);
        String methodName = ((String) holder[0]).intern();
        putMethodHook(methodName, args);
        int i = baseIndex + 123;
        lastIndex = i % 128;
        if (i % 2 != 0) {
            int i2 = 77 / 0;
        }
    }
}
