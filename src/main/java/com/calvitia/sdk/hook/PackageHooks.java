/*
 * Registers three method hooks on the target, each with a DefaultHandler, under method names that
 * decodeString produces at install time. decodeString builds a string from an encoded character
 * sequence by shifting each character, optionally rotating the result left, and optionally
 * reversing it. Its loop index and current character live in static SharedState3 fields, shared by
 * every caller.
 */
package com.calvitia.sdk.hook;

import android.graphics.Color;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.hook.HookBuilder.DefaultHandler;

public class PackageHooks extends HookBase {
    /**
     * Subtracted from every character after the per-call code has been added.
     */
    public static int decodeKey = 0x4F;
    public static int counter = 1;
    public static int sequence;

    // Decodes an obfuscated string (offset, optional rotation and reversal) into result[0].
    public static void decodeString(final int code, final int count, final String input, final int shift, final boolean reverse, final Object[] result) {
        // Preconditions: input must hold at least count characters and shift must lie between 0
        // and count, otherwise the loop or arraycopy throws. The result is written to result[0],
        // so result needs at least one slot.
        final char[] include = (input != null) ? input.toCharArray() : null;
        final String decoded;
        // The working index and character are static SharedState3 fields, so the whole decode
        // holds monitorLock to stop concurrent callers from overwriting each other's index.
        synchronized (SharedState3.monitorLock) {
            final char[] chars = new char[count];
            SharedState3.hookDepth = 0;
            while (SharedState3.hookDepth < count) {
                SharedState3.hookCount = include[SharedState3.hookDepth];
                // Each output char is the input char plus code minus decodeKey, narrowed to 16
                // bits. For example, with code 80 and decodeKey 79, 'a' (97) becomes 'b' (98).
                chars[SharedState3.hookDepth] = (char) (SharedState3.hookCount + code);
                chars[SharedState3.hookDepth] -= decodeKey;
                SharedState3.hookDepth++;
            }
            if (shift > 0) {
                SharedState3.hookIndex = shift;
                final char[] temp = new char[count];
                System.arraycopy(chars, 0, temp, 0, count);
                // Rotates left by shift: the first shift chars move to the end and the rest move
                // to the front. With count 5 and shift 2, "abcde" becomes "cdeab".
                System.arraycopy(temp, 0, chars, count - SharedState3.hookIndex, SharedState3.hookIndex);
                System.arraycopy(temp, SharedState3.hookIndex, chars, 0, count - SharedState3.hookIndex);
            }
            // Reversal happens after rotation, so the example above would end as "baedc".
            if (reverse) {
                final char[] temp = new char[count];
                SharedState3.hookDepth = 0;
                while (SharedState3.hookDepth < count) {
                    temp[SharedState3.hookDepth] = chars[count - SharedState3.hookDepth - 1];
                    SharedState3.hookDepth++;
                }
                decoded = new String(temp);
            } else {
                decoded = new String(chars);
            }
        }
        result[0] = decoded;
    }

    public PackageHooks(final Object target) {
        super(target);
    }

    @Override
    public void installHooks() {
        {
            // Each block builds the decode arguments from platform calls, decodes and interns the
            // method name, and registers a fresh handler under it. The first two blocks reverse
            // after rotating; the third does not.
            final DefaultHandler handler = new DefaultHandler();
            final int code = 184 - (android.os.Process.myPid() >> 22);
            final int count = Color.green(0) + 26;
            final int shift = TextUtils.getOffsetBefore("", 0) + 23;
            final Object[] result;
            decodeString(code, count, "", shift, true, result = new Object[1]);
            final String methodName = ((String) result[0]).intern();
            this.addMethodHook(methodName, handler);
        }
        {
            final DefaultHandler handler = new DefaultHandler();
            final int code = ExpandableListView.getPackedPositionGroup(0L) + 186;
            final double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            final int count = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 24;
            final int shift = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1;
            final Object[] result;
            decodeString(code, count, "", shift, true, result = new Object[1]);
            final String methodName = ((String) result[0]).intern();
            this.addMethodHook(methodName, handler);
        }
        {
            final DefaultHandler handler = new DefaultHandler();
            final int code = 187 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            final int count = (KeyEvent.getMaxKeyCode() >> 16) + 17;
            final int shift = TextUtils.lastIndexOf("", '0', 0, 0) + 15;
            final Object[] result;
            decodeString(code, count, "", shift, false, result = new Object[1]);
            final String methodName = ((String) result[0]).intern();
            this.addMethodHook(methodName, handler);
        }
        int next = counter + 59;
        sequence = next % 128;
        if ((next % 2 != 0 ? 72 : 5) != 72) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
