package com.calvitia.sdk.hook;

import android.content.ComponentName;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.utils.ArrayUtils;

import java.lang.reflect.Method;

public class HookRegistrar2 extends HookProvider {
    public static int ultraSimpleFlags2;
    public static int ultraSimpleStepCounter2 = 1;
    public static boolean breakEnabled = true;
    public static boolean updateEnabled = true;
    public static int lookupTableMax = 18;
    public static char[] sourceChars = {};

    public HookRegistrar2(Object obj) {
        super(obj);
    }

    public static void decodeBits(int[] params, String mask, boolean reverse, Object[] out) {
        try {
            byte[] bits = mask == null ? null : mask.getBytes("");
            String result;
            synchronized (BitDecodeState.lock) {
                int start = params[0];
                int length = params[1];
                int offset = params[2];
                int rotation = params[3];
                char[] source = sourceChars;
                char[] chars = new char[length];
                System.arraycopy(source, start, chars, 0, length);
                if (bits != null) {
                    char[] decoded = new char[length];
                    BitDecodeState.index = 0;
                    char previous = 0;
                    while (true) {
                        int index = BitDecodeState.index;
                        if (index >= length) {
                            break;
                        }
                        if (bits[index] == 1) {
                            decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                        } else {
                            decoded[index] = (char) ((chars[index] << 1) - previous);
                        }
                        previous = decoded[index];
                        index++;
                        BitDecodeState.index = index;
                    }
                    chars = decoded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    BitDecodeState.index = 0;
                    while (true) {
                        int index = BitDecodeState.index;
                        if (index >= length) {
                            break;
                        }
                        reversed[index] = chars[length - index - 1];
                        index++;
                        BitDecodeState.index = index;
                    }
                    chars = reversed;
                }
                if (offset > 0) {
                    BitDecodeState.index = 0;
                    while (true) {
                        int index = BitDecodeState.index;
                        if (index >= length) {
                            break;
                        }
                        chars[index] -= params[2];
                        index++;
                        BitDecodeState.index = index;
                    }
                }
                result = new String(chars);
            }
            out[0] = result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static char[] lookupTable = {};

    public static void decodeLookup(String key, int[] codes, String text, int base, Object[] out) {
        try {
            char[] textChars = text == null ? null : text.toCharArray();
            byte[] keyBytes = key == null ? null : key.getBytes("");
            Object lock = LookupDecodeState.lock;
            String result;
            synchronized (lock) {
                char[] table = lookupTable;
                int shift = lookupTableMax;
                if (breakEnabled) {
                    char[] decoded = new char[LookupDecodeState.length = keyBytes.length];
                    LookupDecodeState.index = 0;
                    while (LookupDecodeState.index < LookupDecodeState.length) {
                        int index = LookupDecodeState.index;
                        int last = LookupDecodeState.length - 1;
                        int current = LookupDecodeState.index;
                        decoded[index] = (char) (table[keyBytes[last - current] + base] - shift);
                        LookupDecodeState.index = current + 1;
                    }
                    result = new String(decoded);
                } else if (updateEnabled) {
                    char[] decoded = new char[LookupDecodeState.length = textChars.length];
                    LookupDecodeState.index = 0;
                    while (LookupDecodeState.index < LookupDecodeState.length) {
                        int index = LookupDecodeState.index;
                        int last = LookupDecodeState.length - 1;
                        int current = LookupDecodeState.index;
                        decoded[index] = (char) (table[textChars[last - current] - base] - shift);
                        LookupDecodeState.index = current + 1;
                    }
                    result = new String(decoded);
                } else {
                    char[] decoded = new char[LookupDecodeState.length = codes.length];
                    LookupDecodeState.index = 0;
                    while (LookupDecodeState.index < LookupDecodeState.length) {
                        int index = LookupDecodeState.index;
                        int last = LookupDecodeState.length - 1;
                        int current = LookupDecodeState.index;
                        decoded[index] = (char) (table[codes[last - current] - base] - shift);
                        LookupDecodeState.index = current + 1;
                    }
                    result = new String(decoded);
                }
            }
            out[0] = result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void registerHooks() {
        ComponentRewriter spoofingHook = new ComponentRewriter() {
            public static int ultraSimpleFlags6;
            public static int ultraSimpleStepCounter6 = 1;

            @Override
            public Object call(Object who, Method method, Object... args) throws Throwable {
                int step = ultraSimpleStepCounter6 + 87;
                ultraSimpleFlags6 = step % 128;
                if ((step % 2 != 0 ? 94 : 69) == 69) {
                    MethodHook.spoofFirstInteger(args);
                    Object result = super.call(who, method, args);
                    int nextStep = ultraSimpleStepCounter6 + 35;
                    ultraSimpleFlags6 = nextStep % 128;
                    int parity = nextStep % 2;
                    return result;
                }
                MethodHook.spoofFirstInteger(args);
                super.call(who, method, args);
                throw null;
            }
        };
        int base1 = TextUtils.lastIndexOf("", '0', 0) + 128;
        Object[] result1 = new Object[1];
        decodeLookup("", null, null, base1, result1);
        addHook(((String) result1[0]).intern(), spoofingHook);
        ComponentRewriter componentHook = new ComponentRewriter();
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int base2 = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 127;
        Object[] result2 = new Object[1];
        decodeLookup("", null, null, base2, result2);
        addHook(((String) result2[0]).intern(), componentHook);
        MethodHook.IntArgHook intArgHook1 = new MethodHook.IntArgHook();
        int[] params1 = {};
        Object[] result3 = new Object[1];
        decodeBits(params1, "", false, result3);
        addHook(((String) result3[0]).intern(), intArgHook1);
        MethodHook.IntArgHook intArgHook2 = new MethodHook.IntArgHook();
        float complexValue = TypedValue.complexToFloat(0);
        int base3 = (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 127;
        Object[] result4 = new Object[1];
        decodeLookup("", null, null, base3, result4);
        addHook(((String) result4[0]).intern(), intArgHook2);
        MethodHook.IntArgHook intArgHook3 = new MethodHook.IntArgHook();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int base4 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 126;
        Object[] result5 = new Object[1];
        decodeLookup("", null, null, base4, result5);
        addHook(((String) result5[0]).intern(), intArgHook3);
        MethodHook.IntArgHook intArgHook4 = new MethodHook.IntArgHook();
        int[] params2 = {};
        Object[] result6 = new Object[1];
        decodeBits(params2, "", true, result6);
        addHook(((String) result6[0]).intern(), intArgHook4);
        MethodHook.IntArgHook intArgHook5 = new MethodHook.IntArgHook();
        int base5 = MotionEvent.axisFromString("") + 128;
        Object[] result7 = new Object[1];
        decodeLookup("", null, null, base5, result7);
        addHook(((String) result7[0]).intern(), intArgHook5);
        MethodHook.IntArgHook packageNameHook = new MethodHook.IntArgHook() {
            public static int ultraSimpleFlags4;
            public static int ultraSimpleStepCounter4 = 1;

            @Override
            public boolean beforeCall(Object who, Method method, Object... args) {
                int step = ultraSimpleFlags4 + 9;
                ultraSimpleStepCounter4 = step % 128;
                int parity = step % 2;
                MethodHook.spoofPackageName(args);
                boolean result = super.beforeCall(who, method, args);
                int nextStep = ultraSimpleStepCounter4 + 89;
                ultraSimpleFlags4 = nextStep % 128;
                if ((nextStep % 2 != 0 ? 72 : 49) == 49) {
                    return result;
                }
                throw null;
            }
        };
        int[] params3 = {};
        Object[] result8 = new Object[1];
        decodeBits(params3, "", true, result8);
        addHook(((String) result8[0]).intern(), packageNameHook);
        MethodHook.IntArgHook intArgHook6 = new MethodHook.IntArgHook();
        int[] params4 = {};
        Object[] result9 = new Object[1];
        decodeBits(params4, "", false, result9);
        addHook(((String) result9[0]).intern(), intArgHook6);
        MethodHook.IntArgHook intArgHook7 = new MethodHook.IntArgHook();
        int[] params5 = {};
        Object[] result10 = new Object[1];
        decodeBits(params5, "", false, result10);
        addHook(((String) result10[0]).intern(), intArgHook7);
        MethodHook.IntArgHook intArgHook8 = new MethodHook.IntArgHook();
        int base6 = 126 - (byte) KeyEvent.getModifierMetaStateMask();
        Object[] result11 = new Object[1];
        decodeLookup("", null, null, base6, result11);
        addHook(((String) result11[0]).intern(), intArgHook8);
        MethodHook.IntArgHook intArgHook9 = new MethodHook.IntArgHook();
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        int base7 = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 127;
        Object[] result12 = new Object[1];
        decodeLookup("", null, null, base7, result12);
        addHook(((String) result12[0]).intern(), intArgHook9);
        int step = ultraSimpleStepCounter2 + 47;
        ultraSimpleFlags2 = step % 128;
        int parity = step % 2;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static class ComponentRewriter extends MethodHook.EmptyHook {
        public static int ultraSimpleFlags3;
        public static int ultraSimpleStepCounter3 = 1;

        @Override
        public boolean beforeCall(Object who, Method method, Object... args) {
            int step = ultraSimpleStepCounter3 + 39;
            ultraSimpleFlags3 = step % 128;
            int parity = step % 2;
            rewritePackage(args, AppContext.getPackageName());
            boolean result = super.beforeCall(who, method, args);
            int nextStep = ultraSimpleStepCounter3 + 23;
            ultraSimpleFlags3 = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }

        // Replaces the package of the first ComponentName argument, keeping its class name.
        public final void rewritePackage(Object[] args, String packageName) {
            int step = ultraSimpleFlags3 + 55;
            ultraSimpleStepCounter3 = step % 128;
            int index;
            if ((step % 2 == 0 ? 1 : 0) != 1) {
                index = ArrayUtils.indexOfType(args, ComponentName.class);
            } else {
                index = ArrayUtils.indexOfType(args, ComponentName.class);
                int crash = 14 / 0;
            }
            if (index != -1) {
                ComponentName componentName = (ComponentName) args[index];
                args[index] = new ComponentName(packageName, componentName.getClassName());
            }
            int nextStep = ultraSimpleFlags3 + 113;
            ultraSimpleStepCounter3 = nextStep % 128;
            if ((nextStep % 2 == 0 ? 70 : 21) != 70) {
                return;
            }
            int nextCrash = 51 / 0;
        }
    }
}
