package com.calvitia.sdk.hook;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public class StringDecoder extends HookBase {

    public static long decodeKey = 5954900811583274671L;
    public static int counter = 0;
    public static int index = 1;
    public static char[] table = {};
    public static char modulus = '\u0006';

    public StringDecoder(Object info) {
        super(info);
    }

    @Override
    public void init() {
        HookBuilder.ProxyArgs proxyArgs0 = new HookBuilder.ProxyArgs();
        int i0 = 1 - (android.os.Process.myPid() >> 22);
        Object[] iArr0 = new Object[1];
        decodeXorString("", i0, iArr0);
        String str0 = (String) iArr0[0];
        addMethodProxy(str0.intern(), proxyArgs0);
        HookBuilder.ProxyArgs proxyArgs1 = new HookBuilder.ProxyArgs();
        float length = PointF.length(0.0f, 0.0f);
        int i1 = (length > 0.0f ? 1 : length == 0.0f ? 0 : -1) + 15;
        Object[] iArr1 = new Object[1];
        decodePairString("", i1, (byte) (TextUtils.indexOf("", '0', 0, 0) + 71), iArr1);
        String str1 = (String) iArr1[0];
        addMethodProxy(str1.intern(), proxyArgs1);
        HookBuilder.ProxyArgs proxyArgs2 = new HookBuilder.ProxyArgs();
        int i2 = 15 - (TextUtils.lastIndexOf("", '0'));
        Object[] iArr2 = new Object[1];
        decodePairString("", i2, (byte) (35 - (ViewConfiguration.getFadingEdgeLength() >> 16)), iArr2);
        String str2 = (String) iArr2[0];
        addMethodProxy(str2.intern(), proxyArgs2);
        HookBuilder.ProxyArgs proxyArgs3 = new HookBuilder.ProxyArgs();
        int i3 = 1 - (ViewConfiguration.getPressedStateDuration() >> 16);
        Object[] iArr3 = new Object[1];
        decodeXorString("", i3, iArr3);
        String str3 = (String) iArr3[0];
        addMethodProxy(str3.intern(), proxyArgs3);
        HookBuilder.ProxyArgs proxyArgs4 = new HookBuilder.ProxyArgs();
        int i4 = 10 - (TextUtils.indexOf("", '0'));
        Object[] iArr4 = new Object[1];
        decodePairString("", i4, (byte) (Long.signum(SystemClock.uptimeMillis()) + 24), iArr4);
        String str4 = (String) iArr4[0];
        addMethodProxy(str4.intern(), proxyArgs4);
        HookBuilder.ProxyArgs proxyArgs5 = new HookBuilder.ProxyArgs();
        int i5 = 7 + (View.getDefaultSize(0, 0));
        Object[] iArr5 = new Object[1];
        decodePairString("", i5, (byte) (88 + (TextUtils.getCapsMode("", 0, 0))), iArr5);
        String str5 = (String) iArr5[0];
        addMethodProxy(str5.intern(), proxyArgs5);
        HookBuilder.ProxyArgs proxyArgs6 = new HookBuilder.ProxyArgs();
        int i6 = 1 + (ViewConfiguration.getKeyRepeatDelay() >> 16);
        Object[] iArr6 = new Object[1];
        decodeXorString("", i6, iArr6);
        String str6 = (String) iArr6[0];
        addMethodProxy(str6.intern(), proxyArgs6);
        HookBuilder.ProxyArgs proxyArgs7 = new HookBuilder.ProxyArgs();
        int i7 = 1 + (KeyEvent.getDeadChar(0, 0));
        Object[] iArr7 = new Object[1];
        decodeXorString("", i7, iArr7);
        String str7 = (String) iArr7[0];
        addMethodProxy(str7.intern(), proxyArgs7);
        HookBuilder.ProxyArgs proxyArgs8 = new HookBuilder.ProxyArgs();
        int i8 = 14 - ((android.os.Process.getThreadPriority(0) + 20) >> 6);
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] iArr8 = new Object[1];
        decodePairString("", i8, (byte) (107 - (maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1)), iArr8);
        String str8 = (String) iArr8[0];
        addMethodProxy(str8.intern(), proxyArgs8);
        HookBuilder.ProxyArgs proxyArgs9 = new HookBuilder.ProxyArgs();
        int i9 = 3 - Long.signum(ExpandableListView.getPackedPositionForChild(0, 0));
        Object[] iArr9 = new Object[1];
        decodePairString("", i9, (byte) (Long.signum(android.os.Process.getElapsedCpuTime()) + 65), iArr9);
        String str9 = (String) iArr9[0];
        addMethodProxy(str9.intern(), proxyArgs9);
        HookBuilder.ProxyArgs proxyArgs10 = new HookBuilder.ProxyArgs();
        int i10 = 16 - Long.signum(ViewConfiguration.getZoomControlsTimeout());
        Object[] iArr10 = new Object[1];
        decodePairString("", i10, (byte) (68 + (TextUtils.getCapsMode("", 0, 0))), iArr10);
        String str10 = (String) iArr10[0];
        addMethodProxy(str10.intern(), proxyArgs10);
        HookBuilder.ProxyArgs proxyArgs11 = new HookBuilder.ProxyArgs();
        int i11 = 14 + (View.MeasureSpec.getMode(0));
        Object[] iArr11 = new Object[1];
        decodePairString("", i11, (byte) (1 + (TextUtils.getTrimmedLength(""))), iArr11);
        String str11 = (String) iArr11[0];
        addMethodProxy(str11.intern(), proxyArgs11);
        HookBuilder.ProxyArgs proxyArgs12 = new HookBuilder.ProxyArgs();
        int i12 = 11 - (Color.red(0));
        Object[] iArr12 = new Object[1];
        decodePairString("", i12, (byte) (88 - (View.MeasureSpec.makeMeasureSpec(0, 0))), iArr12);
        String str12 = (String) iArr12[0];
        addMethodProxy(str12.intern(), proxyArgs12);
        HookBuilder.ProxyArgs proxyArgs13 = new HookBuilder.ProxyArgs();
        int i13 = TextUtils.indexOf("", "", 0) + 1;
        Object[] iArr13 = new Object[1];
        decodeXorString("", i13, iArr13);
        String str13 = (String) iArr13[0];
        addMethodProxy(str13.intern(), proxyArgs13);
        HookBuilder.ProxyArgs proxyArgs14 = new HookBuilder.ProxyArgs();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int i14 = scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1;
        Object[] iArr14 = new Object[1];
        decodeXorString("", i14, iArr14);
        String str14 = (String) iArr14[0];
        addMethodProxy(str14.intern(), proxyArgs14);
        HookBuilder.ProxyArgs proxyArgs15 = new HookBuilder.ProxyArgs();
        int i15 = 1 - (View.combineMeasuredStates(0, 0));
        Object[] iArr15 = new Object[1];
        decodeXorString("", i15, iArr15);
        String str15 = (String) iArr15[0];
        addMethodProxy(str15.intern(), proxyArgs15);
        HookBuilder.ProxyArgs proxyArgs16 = new HookBuilder.ProxyArgs();
        float complexValue = TypedValue.complexToFloat(0);
        int i16 = (complexValue > 0.0f ? 1 : complexValue == 0.0f ? 0 : -1) + 1;
        Object[] iArr16 = new Object[1];
        decodeXorString("", i16, iArr16);
        String str16 = (String) iArr16[0];
        addMethodProxy(str16.intern(), proxyArgs16);
        HookBuilder.ProxyArgs proxyArgs17 = new HookBuilder.ProxyArgs();
        int i17 = 1 + (android.os.Process.myPid() >> 22);
        Object[] iArr17 = new Object[1];
        decodeXorString("", i17, iArr17);
        String str17 = (String) iArr17[0];
        addMethodProxy(str17.intern(), proxyArgs17);
        HookBuilder.ProxyArgs proxyArgs18 = new HookBuilder.ProxyArgs();
        int i18 = 11 + (View.resolveSizeAndState(0, 0, 0));
        float minVolume = AudioTrack.getMinVolume();
        Object[] iArr18 = new Object[1];
        decodePairString("", i18, (byte) (71 - (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1)), iArr18);
        String str18 = (String) iArr18[0];
        addMethodProxy(str18.intern(), proxyArgs18);
        HookBuilder.ProxyArgs proxyArgs19 = new HookBuilder.ProxyArgs();
        int i19 = Color.green(0) + 1;
        Object[] iArr19 = new Object[1];
        decodeXorString("", i19, iArr19);
        String str19 = (String) iArr19[0];
        addMethodProxy(str19.intern(), proxyArgs19);
        HookBuilder.ProxyArgs proxyArgs20 = new HookBuilder.ProxyArgs();
        int i20 = 1 + (KeyEvent.keyCodeFromString(""));
        Object[] iArr20 = new Object[1];
        decodeXorString("", i20, iArr20);
        String str20 = (String) iArr20[0];
        addMethodProxy(str20.intern(), proxyArgs20);
        HookBuilder.ProxyArgs proxyArgs21 = new HookBuilder.ProxyArgs();
        int i21 = Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) + 3;
        Object[] iArr21 = new Object[1];
        decodePairString("", i21, (byte) (91 + (ExpandableListView.getPackedPositionChild(0) - 0)), iArr21);
        String str21 = (String) iArr21[0];
        addMethodProxy(str21.intern(), proxyArgs21);
        HookBuilder.ProxyArgs proxyArgs22 = new HookBuilder.ProxyArgs();
        int i22 = 16 - (ViewConfiguration.getLongPressTimeout() >> 16);
        Object[] iArr22 = new Object[1];
        decodePairString("", i22, (byte) (52 - (KeyEvent.getMaxKeyCode() >> 16)), iArr22);
        String str22 = (String) iArr22[0];
        addMethodProxy(str22.intern(), proxyArgs22);
        HookBuilder.ProxyArgs proxyArgs23 = new HookBuilder.ProxyArgs();
        int i23 = 1 + (android.os.Process.myTid() >> 22);
        Object[] iArr23 = new Object[1];
        decodeXorString("", i23, iArr23);
        String str23 = (String) iArr23[0];
        addMethodProxy(str23.intern(), proxyArgs23);
        int next = counter + 15;
        index = next % 128;
        int parity = next % 2;
    }

    // Decodes pairs of characters through the substitution table, then XORs every character.
    public static void decodePairString(String input, int amount, byte pairOffset, Object[] output) {
        char[] chars = input != null ? input.toCharArray() : null;
        synchronized (SharedState4.lock) {
            char[] data = table;
            char mod = modulus;
            int i;

            char[] transformed = new char[amount];

            if (amount % 2 != 0) {
                transformed[amount - 1] = (char) (chars[amount - 1] - pairOffset);
                i = (amount - 1);
            } else {
                i = amount;
            }

            if (i > 1) {
                SharedState4.flagA = 0;
                while (SharedState4.flagA < i) {
                    SharedState4.flagB = chars[SharedState4.flagA];
                    char nextChar = chars[SharedState4.flagA + 1];
                    SharedState4.flagC = nextChar;
                    if (SharedState4.flagB == nextChar) {
                        transformed[SharedState4.flagA] = (char) (SharedState4.flagB - pairOffset);
                        transformed[SharedState4.flagA + 1] = (char) (SharedState4.flagC - pairOffset);
                    } else {
                        SharedState4.flagD = SharedState4.flagB / mod;
                        SharedState4.flagF = SharedState4.flagB % mod;
                        SharedState4.flagE = SharedState4.flagC / mod;
                        SharedState4.flagG = SharedState4.flagC % mod;
                        if (SharedState4.flagF == SharedState4.flagG) {
                            SharedState4.flagD = ((SharedState4.flagD + mod) - 1) % mod;
                            SharedState4.flagE = ((SharedState4.flagE + mod) - 1) % mod;
                            int indexOnly = (SharedState4.flagF) + (SharedState4.flagD * mod);
                            int indexOnlyRight = (SharedState4.flagG) + (SharedState4.flagE * mod);
                            transformed[SharedState4.flagA] = data[indexOnly];
                            transformed[SharedState4.flagA + 1] = data[indexOnlyRight];
                        } else if (SharedState4.flagD == SharedState4.flagE) {
                            SharedState4.flagF = ((SharedState4.flagF + mod) - 1) % mod;
                            SharedState4.flagG = ((SharedState4.flagG + mod) - 1) % mod;
                            int indexOnly = (SharedState4.flagF) + (SharedState4.flagD * mod);
                            int indexOnlyRight = (SharedState4.flagG) + (SharedState4.flagE * mod);
                            transformed[SharedState4.flagA] = data[indexOnly];
                            transformed[SharedState4.flagA + 1] = data[indexOnlyRight];
                        } else {
                            int indexOnly = (SharedState4.flagG) + (SharedState4.flagD * mod);
                            int indexOnlyRight = (SharedState4.flagF) + (SharedState4.flagE * mod);
                            transformed[SharedState4.flagA] = data[indexOnly];
                            transformed[SharedState4.flagA + 1] = data[indexOnlyRight];
                        }
                    } // end else
                    SharedState4.flagA += 2;
                } // end while
            } // end if

            for (int i3 = 0; i3 < amount; i3++) {
                transformed[i3] = (char) (transformed[i3] ^ 0x359a);
            }
            output[0] = new String(transformed);
        }
    }

    // Decodes a string whose first four characters form the XOR key for the rest.
    public static void decodeXorString(String input, int amount, Object[] output) {
        char[] chars = input != null ? input.toCharArray() : null;
        synchronized (DecodeHelper.LOCK) {
            int i0 = 4 + 0;
            char[] wall = DecodeHelper.shuffle(decodeKey, chars, amount);
            DecodeHelper.shuffleIndex = i0;
            while (DecodeHelper.shuffleIndex < wall.length) {
                DecodeHelper.shuffleOffset = DecodeHelper.shuffleIndex - 4;
                wall[DecodeHelper.shuffleIndex] =
                        (char) (wall[DecodeHelper.shuffleIndex]
                                ^ wall[(DecodeHelper.shuffleIndex % 4)]
                                ^ (DecodeHelper.shuffleOffset * decodeKey));
                DecodeHelper.shuffleIndex++;
            }
            output[0] = new String(wall, i0, wall.length - i0);
        }
    }
}
