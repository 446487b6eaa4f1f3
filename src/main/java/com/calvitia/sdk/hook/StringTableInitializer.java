package com.calvitia.sdk.hook;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public class StringTableInitializer extends HookProvider {

    public static long key = 54424129509905711L;
    public static int shift = 152;
    public static int lastIndex;
    public static int seed = 1;

    public StringTableInitializer(Object base) {
        super(base);
    }

    /**
     * Shifts each character by {@code dec - shift}, rotates the result left by {@code sft}
     * and optionally reverses it; the result is stored in {@code out[0]}.
     */
    public static void decodeWithShift(int dec, int len, String str, int sft, boolean f, Object[] out) {
        char[] encoded = str != null ? str.toCharArray() : null;
        String result;
        synchronized (SyncLocks.LOCK) {
            char[] decoded = new char[len];
            SyncLocks.counterA = 0;
            while (SyncLocks.counterA < len) {
                SyncLocks.counterB = encoded[SyncLocks.counterA];
                decoded[SyncLocks.counterA] = (char) (SyncLocks.counterB + dec);
                int position = SyncLocks.counterA;
                decoded[position] -= shift;
                SyncLocks.counterA = position + 1;
            }
            if (sft > 0) {
                SyncLocks.counterC = sft;
                char[] copy = new char[len];
                System.arraycopy(decoded, 0, copy, 0, len);
                int rotation = SyncLocks.counterC;
                System.arraycopy(copy, 0, decoded, len - rotation, rotation);
                rotation = SyncLocks.counterC;
                System.arraycopy(copy, rotation, decoded, 0, len - rotation);
            }
            if (f) {
                char[] reversed = new char[len];
                SyncLocks.counterA = 0;
                while (SyncLocks.counterA < len) {
                    int position = SyncLocks.counterA;
                    reversed[position] = decoded[len - position - 1];
                    SyncLocks.counterA = position + 1;
                }
                decoded = reversed;
            }
            result = new String(decoded);
        }
        out[0] = result;
    }

    /**
     * XORs each character with {@code rVal * index} and {@code key}; the result is stored in {@code out[0]}.
     */
    public static void decodeWithXor(String strX, int rVal, Object[] out) {
        char[] encoded = strX != null ? strX.toCharArray() : null;
        String result;
        synchronized (DownloadProgressListener.LOCK) {
            DownloadProgressListener.countB = rVal;
            char[] decoded = new char[encoded.length];
            DownloadProgressListener.countA = 0;
            while (DownloadProgressListener.countA < encoded.length) {
                int position = DownloadProgressListener.countA;
                decoded[position] = (char) (int) (encoded[position] ^ DownloadProgressListener.countB * position ^ key);
                DownloadProgressListener.countA++;
            }
            result = new String(decoded);
        }
        out[0] = result;
    }

    @Override
    public void init() {
        MethodHook.BinderProxyHandler handler = new MethodHook.BinderProxyHandler(null);
        Object[] codeOutput = new Object[1];
        decodeWithXor("", 60217 - ExpandableListView.getPackedPositionType(0L), codeOutput);
        addHook(((String) codeOutput[0]).intern(), handler);

        MethodHook.BinderProxyHandler handler2 = new MethodHook.BinderProxyHandler(null);
        decodeWithShift((ViewConfiguration.getDoubleTapTimeout() >> 16) + 254,
                13 - ExpandableListView.getPackedPositionChild(0L),
                "",
                (android.os.Process.myPid() >> 22) + 1, false, codeOutput);
        addHook(((String) codeOutput[0]).intern(), handler2);

        Boolean falseResult = Boolean.FALSE;
        MethodHook.BinderProxyHandler handler3 = new MethodHook.BinderProxyHandler(falseResult);
        decodeWithShift((ViewConfiguration.getEdgeSlop() >> 16) + 255,
                4 - (ViewConfiguration.getPressedStateDuration() >> 16),
                "",
                3 - TextUtils.getCapsMode("", 0, 0), true, codeOutput);
        addHook(((String) codeOutput[0]).intern(), handler3);

        MethodHook.BinderProxyHandler handler4 = new MethodHook.BinderProxyHandler(falseResult);
        decodeWithShift(258 - TextUtils.getCapsMode("", 0, 0),
                TextUtils.indexOf("", "", 0, 0) + 6,
                "",
                View.resolveSizeAndState(0, 0, 0) + 1, true, codeOutput);
        addHook(((String) codeOutput[0]).intern(), handler4);

        MethodHook.BinderProxyHandler handler5 = new MethodHook.BinderProxyHandler(falseResult);
        decodeWithShift(TextUtils.getOffsetAfter("", 0) + 255,
                (ViewConfiguration.getTouchSlop() >> 8) + 23,
                "",
                TextUtils.indexOf("", "", 0) + 19, true, codeOutput);
        addHook(((String) codeOutput[0]).intern(), handler5);

        MethodHook.BinderProxyHandler handler6 = new MethodHook.BinderProxyHandler(0L);
        decodeWithXor("", TextUtils.indexOf("", '0', 0, 0) + 15860, codeOutput);
        addHook(((String) codeOutput[0]).intern(), handler6);

        MethodHook.BinderProxyHandler handler7 = new MethodHook.BinderProxyHandler(null);
        decodeWithShift((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 262,
                7 - (ViewConfiguration.getPressedStateDuration() >> 16),
                "",
                6 - (ViewConfiguration.getTouchSlop() >> 8), false, codeOutput);
        addHook(((String) codeOutput[0]).intern(), handler7);

        MethodHook.BinderProxyHandler handler8 = new MethodHook.BinderProxyHandler(null);
        decodeWithXor("", 19681 - View.getDefaultSize(0, 0), codeOutput);
        addHook(((String) codeOutput[0]).intern(), handler8);

        MethodHook.BinderProxyHandler handler9 = new MethodHook.BinderProxyHandler(null);
        decodeWithShift((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 254,
                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 6,
                "",
                6 - View.MeasureSpec.getSize(0), false, codeOutput);
        addHook(((String) codeOutput[0]).intern(), handler9);

        MethodHook.BinderProxyHandler handler10 = new MethodHook.BinderProxyHandler(null);
        decodeWithXor("", 11197 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), codeOutput);
        addHook(((String) codeOutput[0]).intern(), handler10);

        MethodHook.BinderProxyHandler handler11 = new MethodHook.BinderProxyHandler(null);
        decodeWithXor("", 32341 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), codeOutput);
        addHook(((String) codeOutput[0]).intern(), handler11);

        MethodHook.BinderProxyHandler handler12 = new MethodHook.BinderProxyHandler(null);
        decodeWithShift(256 - TextUtils.indexOf("", "", 0, 0),
                ImageFormat.getBitsPerPixel(0) + 30,
                "",
                13 - (KeyEvent.getMaxKeyCode() >> 16), false, codeOutput);
        addHook(((String) codeOutput[0]).intern(), handler12);

        MethodHook.BinderProxyHandler handler13 = new MethodHook.BinderProxyHandler(null);
        decodeWithShift(Color.alpha(0) + 256,
                TextUtils.indexOf("", "", 0, 0) + 23,
                "",
                (ViewConfiguration.getJumpTapTimeout() >> 16) + 18, false, codeOutput);
        addHook(((String) codeOutput[0]).intern(), handler13);

        int next = seed + 111;
        lastIndex = next % 128;
        if (next % 2 == 0) {
            return;
        }
        throw null;
    }
}
