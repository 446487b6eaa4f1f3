package com.calvitia.sdk.context;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.calvitia.sdk.hook.DecodeState;
import com.calvitia.sdk.hook.SyncLock;

public class StringDecoder {
    public static char[] playfairTable;
    public static char playfairWidth;
    public static int counterBase;
    public static final int CODE_7800 = 7800;
    public static final int CODE_7801 = 7801;
    public static final int CODE_1000 = 1000;
    public static final int CODE_578875 = 578875;
    public static char teaKey0;
    public static char teaKey1;
    public static char teaKey2;
    public static char teaKey3;
    public static String text1;
    public static String text2;
    public static String text3;
    public static String text4;
    public static final String text5;
    public static final String text6;
    public static final String text7;
    public static final String text8;
    public static final String text9;
    public static final String text10;
    public static final String text11;
    public static final String text12;
    public static final String text13;
    public static final String text14;
    public static final String text15;
    public static final String text16;
    public static final String text17;
    public static final String text18;
    public static int counter;

    static {
        counter = 1;
        initKeys();
        int length = TextUtils.getOffsetAfter("", 0) + 12;
        Object[] out = new Object[1];
        decodeTea("", length, out);
        text1 = ((String) out[0]).intern();
        float maxVolume = AudioTrack.getMaxVolume();
        length = 14 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        out = new Object[1];
        decodeTea("", length, out);
        text2 = ((String) out[0]).intern();
        length = 27 - View.resolveSizeAndState(0, 0, 0);
        out = new Object[1];
        decodeTea("", length, out);
        text3 = ((String) out[0]).intern();
        length = 22 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        byte shift = (byte) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 86);
        out = new Object[1];
        decodePlayfair("", length, shift, out);
        text4 = ((String) out[0]).intern();
        length = (ViewConfiguration.getFadingEdgeLength() >> 16) + 40;
        out = new Object[1];
        decodeTea("", length, out);
        text5 = ((String) out[0]).intern();
        length = Drawable.resolveOpacity(0, 0) + 40;
        out = new Object[1];
        decodeTea("", length, out);
        text6 = ((String) out[0]).intern();
        length = 39 - ImageFormat.getBitsPerPixel(0);
        out = new Object[1];
        decodeTea("", length, out);
        text7 = ((String) out[0]).intern();
        length = ViewConfiguration.getDoubleTapTimeout() >> 16;
        int fallback = 38;
        out = new Object[1];
        decodeTea("", length + 38, out);
        text8 = ((String) out[0]).intern();
        length = Color.red(0) + 43;
        zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        shift = (byte) (75 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
        out = new Object[1];
        decodePlayfair("", length, shift, out);
        text9 = ((String) out[0]).intern();
        length = TextUtils.getOffsetAfter("", 0) + 43;
        shift = (byte) (12 - KeyEvent.getDeadChar(0, 0));
        out = new Object[1];
        decodePlayfair("", length, shift, out);
        text10 = ((String) out[0]).intern();
        length = TextUtils.lastIndexOf("", '0', 0) + 42;
        shift = (byte) (View.MeasureSpec.getMode(0) + 25);
        out = new Object[1];
        decodePlayfair("", length, shift, out);
        text11 = ((String) out[0]).intern();
        length = Color.red(0) + 46;
        shift = (byte) (102 - TextUtils.indexOf("", "", 0, 0));
        out = new Object[1];
        decodePlayfair("", length, shift, out);
        text12 = ((String) out[0]).intern();
        float minVolume = AudioTrack.getMinVolume();
        length = 40 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        out = new Object[1];
        decodeTea("", length, out);
        text13 = ((String) out[0]).intern();
        minVolume = AudioTrack.getMinVolume();
        length = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 14;
        out = new Object[1];
        decodeTea("", length, out);
        text14 = ((String) out[0]).intern();
        float pointLength = PointF.length(0.0F, 0.0F);
        length = 33 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
        shift = (byte) (15 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
        out = new Object[1];
        decodePlayfair("", length, shift, out);
        text15 = ((String) out[0]).intern();
        length = (ViewConfiguration.getTouchSlop() >> 8) + 32;
        shift = (byte) (TextUtils.indexOf("", '0', 0) + 61);
        out = new Object[1];
        decodePlayfair("", length, shift, out);
        text16 = ((String) out[0]).intern();
        length = TextUtils.lastIndexOf("", '0', 0, 0) + 38;
        out = new Object[1];
        decodeTea("", length, out);
        text17 = ((String) out[0]).intern();
        length = View.combineMeasuredStates(0, 0) + 35;
        out = new Object[1];
        decodeTea("", length, out);
        text18 = ((String) out[0]).intern();
        int next = counterBase + 37;
        counter = next % 128;
        if ((next % 2 != 0 ? 4 : fallback) != 4) {
            try {
                throw null;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
    }

    // Decodes pairs of chars with 16 TEA-style rounds using teaKey0..teaKey3.
    public static void decodeTea(String encoded, int length, Object[] out) {
        char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String decoded;
        synchronized (SyncLock.LOCK) {
            char[] target = new char[source.length];
            SyncLock.index = 0;
            char[] block = new char[2];
            while (true) {
                int position = SyncLock.index;
                if (position >= source.length) {
                    break;
                }
                block[0] = source[position];
                position++;
                block[1] = source[position];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    block[1] -= block[0] + sum ^ (block[0] << 4) + teaKey2 ^ (block[0] >>> 5) + teaKey3;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + teaKey0 ^ (block[1] >>> 5) + teaKey1;
                    sum -= 40503;
                }
                int current = SyncLock.index;
                target[current] = block[0];
                target[current + 1] = block[1];
                SyncLock.index = current + 2;
            }
            decoded = new String(target, 0, length);
        }
        out[0] = decoded;
    }

    // Decodes char pairs through a Playfair-like grid, then XORs every char.
    public static void decodePlayfair(String encoded, int length, byte shift, Object[] out) {
        char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String decoded;
        synchronized (DecodeState.lock) {
            char[] table = playfairTable;
            char width = playfairWidth;
            char[] target = new char[length];
            int pairedLength;
            if (length % 2 != 0) {
                pairedLength = length - 1;
                target[pairedLength] = (char) (source[pairedLength] - shift);
            } else {
                pairedLength = length;
            }
            if (pairedLength > 1) {
                DecodeState.index = 0;
                while (true) {
                    int position = DecodeState.index;
                    if (position >= pairedLength) {
                        break;
                    }
                    DecodeState.first = source[position];
                    DecodeState.second = source[DecodeState.index + 1];
                    if (DecodeState.first == DecodeState.second) {
                        target[DecodeState.index] = (char) (DecodeState.first - shift);
                        target[DecodeState.index + 1] = (char) (DecodeState.second - shift);
                    } else {
                        DecodeState.firstRow = DecodeState.first / width;
                        DecodeState.firstColumn = DecodeState.first % width;
                        DecodeState.secondRow = DecodeState.second / width;
                        DecodeState.secondColumn = DecodeState.second % width;
                        if (DecodeState.firstColumn == DecodeState.secondColumn) {
                            DecodeState.firstRow = (DecodeState.firstRow + width - 1) % width;
                            DecodeState.secondRow = (DecodeState.secondRow + width - 1) % width;
                            int firstCell = DecodeState.firstRow * width + DecodeState.firstColumn;
                            int secondCell = DecodeState.secondRow * width + DecodeState.secondColumn;
                            int current = DecodeState.index;
                            target[current] = table[firstCell];
                            target[current + 1] = table[secondCell];
                        } else if (DecodeState.firstRow == DecodeState.secondRow) {
                            DecodeState.firstColumn = (DecodeState.firstColumn + width - 1) % width;
                            DecodeState.secondColumn = (DecodeState.secondColumn + width - 1) % width;
                            int firstCell = DecodeState.firstRow * width + DecodeState.firstColumn;
                            int secondCell = DecodeState.secondRow * width + DecodeState.secondColumn;
                            int current = DecodeState.index;
                            target[current] = table[firstCell];
                            target[current + 1] = table[secondCell];
                        } else {
                            int firstCell = DecodeState.firstRow * width + DecodeState.secondColumn;
                            int secondCell = DecodeState.secondRow * width + DecodeState.firstColumn;
                            int current = DecodeState.index;
                            target[current] = table[firstCell];
                            target[current + 1] = table[secondCell];
                        }
                    }
                    DecodeState.index += 2;
                }
            }
            for (int i = 0; i < length; i++) {
                target[i] ^= 0x359a;
            }
            decoded = new String(target);
        }
        out[0] = decoded;
    }

    public static void initKeys() {
        teaKey1 = '\uc8c1';
        teaKey2 = '\u864e';
        teaKey3 = '\ubc8f';
        teaKey0 = '\uf91f';
        playfairTable = new char[]{};
        playfairWidth = '\u0007';
    }
}
