package com.calvitia.sdk.hook;

import android.view.KeyEvent;

import com.calvitia.sdk.reflect.ReflectUtils;
import com.calvitia.sdk.utils.ArgUtils;

import java.lang.reflect.Method;

public class ResultListenerHook extends HookBase {
    public static long xorKey = 2074265848878933101L;

    public ResultListenerHook(Object target) {
        super(target);
    }

    // XORs each char with (salt * index) and the key, storing the result in callback[0].
    public static void decryptString(String key, int salt, Object[] callback) {
        char[] keyChars = key == null ? null : key.toCharArray();
        String decrypted;
        synchronized (SharedState.lock) {
            SharedState.generation = salt;
            char[] buffer = new char[keyChars.length];
            SharedState.sequence = 0;
            while (SharedState.sequence < keyChars.length) {
                int index = SharedState.sequence;
                buffer[index] = (char) (int) (keyChars[index] ^ SharedState.generation * index ^ xorKey);
                SharedState.sequence++;
            }
            decrypted = new String(buffer);
        }
        callback[0] = decrypted;
    }

    @Override
    public void install() {
        super.install();

        HookBuilder resultListenerHook = new HookBuilder() {
            @Override
            public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
                try {
                    int index = ArgUtils.indexOfType(args, ReflectUtils.getClass("android.net.IIntResultListener"), 0);
                    if (index >= 0) {
                        Object resultListener = args[index];
                        if (resultListener != null) {
                            // Report the result directly to the listener instead of calling through.
                            ReflectUtils.callMethod(resultListener, "onResult", 3);
                            return null;
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return super.invoke(proxy, method, args);
            }

            @Override
            public boolean shouldIntercept() {
                return true;
            }
        };

        int lengthSalt = KeyEvent.normalizeMetaState(0) + 34583;
        String key1Value = "";
        Object[] callback1 = new Object[1];
        decryptString(key1Value, lengthSalt, callback1);
        addHook(((String) callback1[0]).intern(), resultListenerHook);
    }
}
