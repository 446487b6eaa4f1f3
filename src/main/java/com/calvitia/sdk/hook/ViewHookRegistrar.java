package com.calvitia.sdk.hook;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.calvitia.sdk.compat.CompatChecker;

public class ViewHookRegistrar extends HookProvider {
    public static long ultraSimpleKey = -57505387424854880L;
    public static int ultraSimpleFlags5;
    public static int ultraSimpleStepCounter5 = 1;

    public ViewHookRegistrar(Object obj) {
        super(obj);
    }

    public static void decodeXor(String str, int key, Object[] out) {
        char[] chars = str == null ? null : str.toCharArray();
        String result;
        synchronized (XorDecodeState.lock) {
            XorDecodeState.key = key;
            char[] decoded = new char[chars.length];
            XorDecodeState.index = 0;
            while (true) {
                int index = XorDecodeState.index;
                if (index >= chars.length) {
                    break;
                }
                decoded[index] = (char) (int) (chars[index] ^ XorDecodeState.key * index ^ ultraSimpleKey);
                XorDecodeState.index++;
            }
            result = new String(decoded);
        }
        out[0] = result;
    }

    @Override
    public void registerHooks() {
        MethodHook.EmptyHook viewHook1 = new MethodHook.EmptyHook();
        int key1 = View.MeasureSpec.getSize(0) + 47639;
        Object[] result1 = new Object[1];
        decodeXor("", key1, result1);
        addHook(((String) result1[0]).intern(), viewHook1);
        MethodHook.EmptyHook viewHook2 = new MethodHook.EmptyHook();
        int key2 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 57037;
        Object[] result2 = new Object[1];
        decodeXor("", key2, result2);
        addHook(((String) result2[0]).intern(), viewHook2);
        MethodHook.EmptyHook viewHook3 = new MethodHook.EmptyHook();
        int key3 = 2836 - TextUtils.indexOf("", '0', 0);
        Object[] result3 = new Object[1];
        decodeXor("", key3, result3);
        addHook(((String) result3[0]).intern(), viewHook3);
        MethodHook.EmptyHook viewHook4 = new MethodHook.EmptyHook();
        long uptimeMillis = SystemClock.uptimeMillis();
        int key4 = 25998 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        Object[] result4 = new Object[1];
        decodeXor("", key4, result4);
        addHook(((String) result4[0]).intern(), viewHook4);
        MethodHook.EmptyHook viewHook5 = new MethodHook.EmptyHook();
        int key5 = 32003 - Drawable.resolveOpacity(0, 0);
        Object[] result5 = new Object[1];
        decodeXor("", key5, result5);
        addHook(((String) result5[0]).intern(), viewHook5);
        MethodHook.EmptyHook viewHook6 = new MethodHook.EmptyHook();
        int key6 = 17957 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        Object[] result6 = new Object[1];
        decodeXor("", key6, result6);
        addHook(((String) result6[0]).intern(), viewHook6);
        if (CompatChecker.isNewPlatform()) {
            MethodHook.DefaultHook defaultHook1 = new MethodHook.DefaultHook();
            int key7 = 60289 - (ViewConfiguration.getPressedStateDuration() >> 16);
            Object[] result7 = new Object[1];
            decodeXor("", key7, result7);
            addHook(((String) result7[0]).intern(), defaultHook1);
            MethodHook.DefaultHook defaultHook2 = new MethodHook.DefaultHook();
            int key8 = 21611 - (ViewConfiguration.getPressedStateDuration() >> 16);
            Object[] result8 = new Object[1];
            decodeXor("", key8, result8);
            addHook(((String) result8[0]).intern(), defaultHook2);
            int step = ultraSimpleStepCounter5 + 13;
            ultraSimpleFlags5 = step % 128;
            int parity = step % 2;
        } else if (CompatChecker.isOldPlatform()) {
            MethodHook.EmptyHook legacyHook1 = new MethodHook.EmptyHook();
            int key7 = 60289 - View.getDefaultSize(0, 0);
            Object[] result7 = new Object[1];
            decodeXor("", key7, result7);
            addHook(((String) result7[0]).intern(), legacyHook1);
            MethodHook.EmptyHook legacyHook2 = new MethodHook.EmptyHook();
            int key8 = 21611 - Color.argb(0, 0, 0, 0);
            Object[] result8 = new Object[1];
            decodeXor("", key8, result8);
            addHook(((String) result8[0]).intern(), legacyHook2);
            int step = ultraSimpleStepCounter5 + 53;
            ultraSimpleFlags5 = step % 128;
            int parity = step % 2;
        }
    }
}
