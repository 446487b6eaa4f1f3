/*
 * installHooks pairs nine HookBuilder.DefaultHandler instances and one VpnHooks.VpnConfigHook with
 * names produced by two decoders. decodeString maps each source value through charTable in reverse
 * order, and decodeChunk decrypts int pairs with blowfishKey under BlowfishCore.lock. The static
 * flags choose decodeString's source, and charOffset is subtracted from every table entry it
 * reads. Both decoders write into a one-slot array, whose string installHooks interns before
 * registering it.
 */
package com.calvitia.sdk.hook;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

/**
 * Registers hook handlers under method names that are decoded at runtime.
 */
public class StringTable extends HookBase {

    public StringTable(Object base) {
        super(base);
    }

    /**
     * Only the parity of cursor plus a constant is read, at the end of installHooks.
     */
    public static int cursor;
    public static int seed = 1;
    /**
     * Lookup table for decodeString: each source value, shifted by the call's offset, indexes this
     * table, and charOffset is subtracted from the entry found.
     */
    public static char[] charTable = {};
    /**
     * Checked first: when it is true, decodeString reads the bytes of its String argument and
     * ignores the other sources.
     */
    public static boolean decodeFromBytes = true;
    /**
     * Checked only when decodeFromBytes is false: when it is true the chars argument is read,
     * otherwise the int array is read.
     */
    public static boolean decodeFromChars = true;
    /**
     * Subtracted from every charTable entry that decodeString reads.
     */
    public static int charOffset = 179;
    /**
     * Key cloned by decodeChunk on each call; it is a separate array from HookInstaller5's key.
     */
    public static int[] blowfishKey = {};

    @Override
    public void installHooks() {
        // Every name follows the same steps: compute an offset or length, decode into a one-slot
        // array, intern, register. Each offset or length is a constant adjusted by the sign or
        // shifted bits of a platform call's result.
        HookBuilder.DefaultHandler handler1 = new HookBuilder.DefaultHandler();
        long threadTime = SystemClock.currentThreadTimeMillis();
        int offset1 = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 126;
        Object[] out1 = new Object[1];
        decodeString("", (int[]) null, (String) null, offset1, out1);
        String intern = ((String) out1[0]).intern();
        register(intern, handler1);

        HookBuilder.DefaultHandler handler2 = new HookBuilder.DefaultHandler();
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        int offset2 = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 128;
        Object[] out2 = new Object[1];
        decodeString("", (int[]) null, (String) null, offset2, out2);
        String intern2 = ((String) out2[0]).intern();
        register(intern2, handler2);

        HookBuilder.DefaultHandler handler3 = new HookBuilder.DefaultHandler();
        int offset3 = (ViewConfiguration.getEdgeSlop() >> 16) + 127;
        Object[] out3 = new Object[1];
        decodeString("", (int[]) null, (String) null, offset3, out3);
        String intern3 = ((String) out3[0]).intern();
        register(intern3, handler3);

        HookBuilder.DefaultHandler handler4 = new HookBuilder.DefaultHandler();
        int offset4 = 127 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        Object[] out4 = new Object[1];
        decodeString("", (int[]) null, (String) null, offset4, out4);
        String intern4 = ((String) out4[0]).intern();
        register(intern4, handler4);

        HookBuilder.DefaultHandler handler5 = new HookBuilder.DefaultHandler();
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        int length5 = (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 13;
        Object[] out5 = new Object[1];
        // decodeChunk truncates to this length, so it must equal the name's length.
        decodeChunk(new int[0], length5, out5);
        String intern5 = ((String) out5[0]).intern();
        register(intern5, handler5);

        HookBuilder.DefaultHandler handler6 = new HookBuilder.DefaultHandler();
        int length6 = Color.rgb(0, 0, 0) + 16777231;
        Object[] out6 = new Object[1];
        decodeChunk(new int[0], length6, out6);
        String intern6 = ((String) out6[0]).intern();
        register(intern6, handler6);

        HookBuilder.DefaultHandler handler7 = new HookBuilder.DefaultHandler();
        int offset7 = (byte) KeyEvent.getModifierMetaStateMask() + 128;
        Object[] out7 = new Object[1];
        decodeString("", (int[]) null, (String) null, offset7, out7);
        String intern7 = ((String) out7[0]).intern();
        register(intern7, handler7);

        HookBuilder.DefaultHandler handler8 = new HookBuilder.DefaultHandler();
        int offset8 = 126 - (byte) KeyEvent.getModifierMetaStateMask();
        Object[] out8 = new Object[1];
        decodeString("", (int[]) null, (String) null, offset8, out8);
        String intern8 = ((String) out8[0]).intern();
        register(intern8, handler8);

        HookBuilder.DefaultHandler handler9 = new HookBuilder.DefaultHandler();
        float pointLength = PointF.length(0.0f, 0.0f);
        int length9 = 10 - (pointLength > 0.0f ? 1 : pointLength == 0.0f ? 0 : -1);
        Object[] out9 = new Object[1];
        decodeChunk(new int[0], length9, out9);
        String intern9 = ((String) out9[0]).intern();
        register(intern9, handler9);

        // The last name is registered to the VPN configuration hook rather than to a default
        // handler.
        VpnHooks.VpnConfigHook vpnConfigHook = new VpnHooks.VpnConfigHook();
        int offset10 = 127 - Color.red(0);
        Object[] out10 = new Object[1];
        decodeString("", (int[]) null, (String) null, offset10, out10);
        String intern10 = ((String) out10[0]).intern();
        register(intern10, vpnConfigHook);

        int i = cursor + 55;
        seed = i % 128;
        if ((i % 2 == 0 ? 64 : 76) != 64) {
            return;
        }
        throw null;
    }

    /**
     * Builds a string by walking the chosen source from its last element to its first: output
     * position i takes source[n-1-i], adds offset for bytes or subtracts it for chars and indices,
     * indexes charTable, and subtracts charOffset. With n = 3, decoded[0] comes from source[2] and
     * decoded[2] from source[0]. Only the source chosen by the flags needs to be non-null.
     */
    public static void decodeString(String str, int[] indices, String chars, int offset, Object[] out) {
        try {
            char[] charArray = chars != null ? chars.toCharArray() : null;
            byte[] bytes = str != null ? str.getBytes("") : null;
            String result;
            // SharedState2's firstValue and secondValue serve as loop index and length for every
            // caller, so the loops run under its lock.
            synchronized (SharedState2.lock) {
                char[] table = charTable;
                int shift = charOffset;
                if (decodeFromBytes) {
                    char[] decoded = new char[(SharedState2.secondValue = bytes.length)];
                    SharedState2.firstValue = 0;
                    while (SharedState2.firstValue < SharedState2.secondValue) {
                        int i2 = SharedState2.firstValue;
                        // Bytes are signed, so offset moves negative values up: a byte of -5 with
                        // an offset of 127 reads charTable[122].
                        decoded[i2] = (char) (table[bytes[(SharedState2.secondValue - 1) - i2] + offset] - shift);
                        SharedState2.firstValue = i2 + 1;
                    }
                    result = new String(decoded);
                } else if (decodeFromChars) {
                    char[] decoded = new char[(SharedState2.secondValue = charArray.length)];
                    SharedState2.firstValue = 0;
                    while (SharedState2.firstValue < SharedState2.secondValue) {
                        int i = SharedState2.firstValue;
                        // Here offset is subtracted instead: a char of 200 with an offset of 127
                        // reads charTable[73].
                        decoded[i] = (char) (table[charArray[(SharedState2.secondValue - 1) - i] - offset] - shift);
                        SharedState2.firstValue = i + 1;
                    }
                    result = new String(decoded);
                } else {
                    char[] decoded = new char[(SharedState2.secondValue = indices.length)];
                    SharedState2.firstValue = 0;
                    while (SharedState2.firstValue < SharedState2.secondValue) {
                        int i4 = SharedState2.firstValue;
                        decoded[i4] = (char) (table[indices[(SharedState2.secondValue - 1) - i4] - offset] - shift);
                        SharedState2.firstValue = i4 + 1;
                    }
                    result = new String(decoded);
                }
            }
            out[0] = result;
        } catch (Throwable t) {
            // Any Throwable, including checked ones from getBytes, leaves through sneakyThrow
            // without being declared.
            throw sneakyThrow(t);
        }
    }

    /**
     * Same Blowfish-pattern decryption as HookInstaller5.decode, but with this class's
     * blowfishKey: n ints become 2n chars and the first length of them are kept. It shares
     * BlowfishCore.lock and its working fields with that method.
     */
    public static void decodeChunk(int[] data, int length, Object[] out) {
        String result;
        synchronized (BlowfishCore.lock) {
            char[] block = new char[4];
            char[] chars = new char[(data.length << 1)];
            int[] key = blowfishKey.clone();
            BlowfishCore.cursor = 0;
            while (BlowfishCore.cursor < data.length) {
                block[0] = (char) (data[BlowfishCore.cursor] >> 16);
                block[1] = (char) data[BlowfishCore.cursor];
                block[2] = (char) (data[BlowfishCore.cursor + 1] >> 16);
                block[3] = (char) data[BlowfishCore.cursor + 1];
                BlowfishCore.left = (((int) block[0]) << 16) + ((int) block[1]);
                BlowfishCore.right = (((int) block[2]) << 16) + ((int) block[3]);
                // The key copy passes through reverseArray before and after each block's 16
                // rounds.
                BlowfishCore.reverseArray(key);
                for (int i = 0; i < 16; i++) {
                    BlowfishCore.left ^= key[i];
                    BlowfishCore.right ^= BlowfishCore.feistel(BlowfishCore.left);
                    int i2 = BlowfishCore.left;
                    BlowfishCore.left = BlowfishCore.right;
                    BlowfishCore.right = i2;
                }
                int i3 = BlowfishCore.left;
                BlowfishCore.left = BlowfishCore.right;
                BlowfishCore.right = i3;
                // After the final un-swap, key[16] is XORed into right and key[17] into left.
                BlowfishCore.right ^= key[16];
                BlowfishCore.left ^= key[17];
                int i4 = BlowfishCore.right;
                int i5 = BlowfishCore.left;
                block[0] = (char) (i5 >>> 16);
                block[1] = (char) i5;
                int i6 = BlowfishCore.right;
                block[2] = (char) (i6 >>> 16);
                block[3] = (char) i6;
                BlowfishCore.reverseArray(key);
                chars[BlowfishCore.cursor << 1] = block[0];
                chars[(BlowfishCore.cursor << 1) + 1] = block[1];
                chars[(BlowfishCore.cursor << 1) + 2] = block[2];
                chars[(BlowfishCore.cursor << 1) + 3] = block[3];
                BlowfishCore.cursor += 2;
            }
            // Throws if length exceeds twice data.length.
            result = new String(chars, 0, length);
        }
        out[0] = result;
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast is not checked at runtime; the declared RuntimeException
        // return lets callers write throw sneakyThrow(t), although this method never returns.
        throw (T) thrown;
    }
}
