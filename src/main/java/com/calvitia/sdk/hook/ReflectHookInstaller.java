package com.calvitia.sdk.hook;

import android.view.KeyEvent;

public class ReflectHookInstaller extends HookProvider {
    public static long decryptKey = -6678785376084718910L;
    public static int flowState;
    public static int flowSeed = 1;

    public ReflectHookInstaller(Object obj) {
        super(obj);
    }

    @Override
    public void init() {
        MethodHook.EmptyHook emptyHook = new MethodHook.EmptyHook();
        Object[] objArr = new Object[1];
        decrypt("", android.os.Process.myTid() >> 22, objArr);
        addHook(((String) objArr[0]).intern(), emptyHook);
        MethodHook.EmptyHook emptyHook2 = new MethodHook.EmptyHook();
        Object[] objArr2 = new Object[1];
        decrypt("", KeyEvent.getDeadChar(0, 0), objArr2);
        addHook(((String) objArr2[0]).intern(), emptyHook2);
        int next = flowSeed + 35;
        flowState = next % 128;
        int parity = next % 2;
    }

    // Decodes an obfuscated string and stores the result in objArr[0]
    public static void decrypt(String str, int i, Object[] objArr) {
        char[] charArray = (char[]) null;
        if (str != null) {
            charArray = str.toCharArray();
        }

        String str2;
        synchronized (CharPermuter.lock) {
            char[] permute = CharPermuter.permute(decryptKey, charArray, i);
            CharPermuter.index = 4;

            while (CharPermuter.index < permute.length) {
                CharPermuter.tempLength = CharPermuter.index - 4;

                char tempLength = (char) (permute[CharPermuter.index] ^
                            permute[CharPermuter.index % 4] ^
                            (CharPermuter.tempLength * decryptKey));

                permute[CharPermuter.index] = tempLength;
                CharPermuter.index++;
            }
            str2 = new String(permute, 4, permute.length - 4);
        }
        objArr[0] = str2;
    }
}
