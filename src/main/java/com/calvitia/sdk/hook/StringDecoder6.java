/*
 * Registers seven method hooks on the HookProvider base, each under a name that decodeString
 * builds from the static tables and from arguments computed out of platform calls plus fixed
 * constants. Every hook is a fresh ProxyInvocationHandler, which rewrites a trailing Integer
 * argument to the current user id and then defers to MethodHook. decodeString keeps its cursor and
 * last char in SharedState2 statics, so it runs under SharedState2.LOCK.
 */
package com.calvitia.sdk.hook;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.proxy.UidUtils;

import java.lang.reflect.Method;

public class StringDecoder6 extends HookProvider {

    /**
     * Added to lengthOffset to give the decoded length, and to a table entry when the length is
     * read from the table.
     */
    public static int offsetBase = 67;
    /**
     * Added to charSeed to form the first decoded char.
     */
    public static int charBase = -422736606;
    public static short[] shortTable;
    public static int flowState;
    public static int cycleState = 1;
    /**
     * Empty but not null, so decodeString reads it and never shortTable.
     */
    public static byte[] byteTable = {};
    /**
     * Added to the caller's index to address an entry in the tables.
     */
    public static int indexBase = 834138526;

    public StringDecoder6(Object base) {
        super(base);
    }

    // Decodes an obfuscated string from the lookup tables into out[0].
    public static void decodeString(short salt, int charSeed, int index, byte mask, int lengthOffset, Object[] out) {
        String result;
        synchronized (SharedState2.LOCK) {
            StringBuilder emitter = new StringBuilder();
            // With offsetBase 67, a lengthOffset of -68 gives -1, which means the real length is
            // read from the table instead.
            int length = offsetBase + lengthOffset;
            int offset = (length == -1) ? 1 : 0;
            if (offset != 0) {
                // byteTable wins whenever it is non-null; shortTable is used only when byteTable
                // is null.
                if (byteTable != null) {
                    length = (byte) (byteTable[indexBase + index] + offsetBase);
                } else {
                    length = (short) (shortTable[indexBase + index] + offsetBase);
                }
            }
            // A length of zero or less yields an empty string.
            if (length > 0) {
                // The table is walked downward from this start, one entry per char after the
                // first, so chars come from consecutive entries in reverse order.
                SharedState2.charValue = index + (length - 2) + indexBase + ((offset != 0) ? 1 : 0);
                SharedState2.firstChar = (char) (charSeed + charBase);
                emitter.append(SharedState2.firstChar);
                SharedState2.secondChar = SharedState2.firstChar;
                for (SharedState2.cursor = 1; SharedState2.cursor < length; SharedState2.cursor++) {
                    if (byteTable != null) {
                        // Each char is the previous char plus the salted, masked table entry,
                        // narrowed to char, so one wrong entry shifts every later char.
                        SharedState2.firstChar = (char) (SharedState2.secondChar + ((byte) (byteTable[SharedState2.charValue--] + salt) ^ mask));
                    } else {
                        SharedState2.firstChar = (char) (SharedState2.secondChar + ((short) (shortTable[SharedState2.charValue--] + salt) ^ mask));
                    }
                    emitter.append(SharedState2.firstChar);
                    SharedState2.secondChar = SharedState2.firstChar;
                }
            }
            result = emitter.toString();
        }
        // The result is written outside the lock; out must have at least one slot.
        out[0] = result;
    }

    @Override
    public void init() {
        // Each of the seven blocks follows one pattern: compute salt, charSeed, index, mask and
        // lengthOffset from a platform call plus a constant, decode the name, intern it and
        // register a new handler under it. The argument order must match decodeString's
        // parameters.
        ProxyInvocationHandler hook = new ProxyInvocationHandler();
        short salt = (short) (View.MeasureSpec.getMode(0) + 37);
        int charSeed = (android.os.Process.myTid() >> 22) + 422736703;
        int index = (ViewConfiguration.getScrollDefaultDelay() >> 16) - 834138526;
        byte mask = (byte) (-35 - Drawable.resolveOpacity(0, 0));
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // The fraction is reduced to its sign, -1, 0 or 1, before 68 is subtracted.
        int lengthOffset = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) - 68;
        Object[] one = new Object[1];
        decodeString(salt, charSeed, index, mask, lengthOffset, one);
        String ap = ((String) one[0]).intern();
        // Registration happens right after each decode, so a throw in a later block leaves the
        // earlier hooks registered.
        addMethodHook(ap, hook);

        ProxyInvocationHandler hook2 = new ProxyInvocationHandler();
        short salt2 = (short) (MotionEvent.axisFromString("") + 67);
        float pointLength = PointF.length(0.0F, 0.0F);
        int charSeed2 = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 422736721;
        int index2 = (android.os.Process.getThreadPriority(0) + 20 >> 6) - 834138517;
        byte mask2 = (byte) (-16 - (ViewConfiguration.getFadingEdgeLength() >> 16));
        int lengthOffset2 = Color.red(0) - 68;
        Object[] two = new Object[1];
        decodeString(salt2, charSeed2, index2, mask2, lengthOffset2, two);
        String ap2 = ((String) two[0]).intern();
        addMethodHook(ap2, hook2);

        ProxyInvocationHandler hook3 = new ProxyInvocationHandler();
        short salt3 = (short) (-91 - TextUtils.indexOf("", '0', 0, 0));
        int charSeed3 = (ViewConfiguration.getLongPressTimeout() >> 16) + 422736709;
        long uptime = SystemClock.uptimeMillis();
        // Uptime is reduced to its sign, so index3 differs from the constant by at most one.
        int index3 = -834138494 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
        byte mask3 = (byte) (112 - TextUtils.indexOf("", "", 0, 0));
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        int lengthOffset3 = -67 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
        Object[] three = new Object[1];
        decodeString(salt3, charSeed3, index3, mask3, lengthOffset3, three);
        String ap3 = ((String) three[0]).intern();
        addMethodHook(ap3, hook3);

        ProxyInvocationHandler hook4 = new ProxyInvocationHandler();
        short salt4 = (short) (107 - ExpandableListView.getPackedPositionType(0L));
        int charSeed4 = 422736709 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        int index4 = (ViewConfiguration.getScrollDefaultDelay() >> 16) - 834138459;
        byte mask4 = (byte) (75 - TextUtils.indexOf("", '0'));
        int lengthOffset4 = -68 - Color.argb(0, 0, 0, 0);
        Object[] four = new Object[1];
        decodeString(salt4, charSeed4, index4, mask4, lengthOffset4, four);
        String ap4 = ((String) four[0]).intern();
        addMethodHook(ap4, hook4);

        ProxyInvocationHandler hook5 = new ProxyInvocationHandler();
        short salt5 = (short) (TextUtils.indexOf("", '0', 0) - 89);
        int charSeed5 = KeyEvent.normalizeMetaState(0) + 422736709;
        int index5 = android.os.Process.getGidForName("") - 834138424;
        byte mask5 = (byte) (KeyEvent.normalizeMetaState(0) + 100);
        int lengthOffset5 = -68 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        Object[] five = new Object[1];
        decodeString(salt5, charSeed5, index5, mask5, lengthOffset5, five);
        String ap5 = ((String) five[0]).intern();
        addMethodHook(ap5, hook5);

        ProxyInvocationHandler hook6 = new ProxyInvocationHandler();
        short salt6 = (short) (View.resolveSize(0, 0) + 116);
        int charSeed6 = 422736710 - MotionEvent.axisFromString("");
        int index6 = View.resolveSizeAndState(0, 0, 0) - 834138411;
        byte mask6 = (byte) (-48 - View.resolveSizeAndState(0, 0, 0));
        int lengthOffset6 = (ViewConfiguration.getEdgeSlop() >> 16) - 68;
        Object[] six = new Object[1];
        decodeString(salt6, charSeed6, index6, mask6, lengthOffset6, six);
        String ap6 = ((String) six[0]).intern();
        addMethodHook(ap6, hook6);

        ProxyInvocationHandler hook7 = new ProxyInvocationHandler();
        long uv = SystemClock.uptimeMillis();
        // As in the third block, uptime contributes only its sign.
        short salt7 = (short) ((uv < 0L ? -1 : uv == 0L ? 0 : 1) + 34);
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int charSeed7 = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 422736703;
        int index7 = -834138402 - (ViewConfiguration.getLongPressTimeout() >> 16);
        byte mask7 = (byte) (View.MeasureSpec.getMode(0) - 26);
        long zoomTimeout2 = ViewConfiguration.getZoomControlsTimeout();
        int lengthOffset7 = (zoomTimeout2 < 0L ? -1 : zoomTimeout2 == 0L ? 0 : 1) - 69;
        Object[] seven = new Object[1];
        decodeString(salt7, charSeed7, index7, mask7, lengthOffset7, seven);
        String ap7 = ((String) seven[0]).intern();
        addMethodHook(ap7, hook7);

        int next = flowState + 39;
        cycleState = next % 128;
        if (next % 2 != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }


    /**
     * Passed to every hook registered in init; its cycleState and flowState counters are separate
     * from the outer class's fields of the same names.
     */
    public static class ProxyInvocationHandler extends MethodHook {
        public static int cycleState;
        public static int flowState = 1;

        @Override
        public boolean isIntercepted(Object proxy, Method method, Object... args) {
            int next = flowState + 121;
            cycleState = next % 128;
            int last;
            if (next % 2 != 0) {
                last = args.length * 1;
            } else {
                last = args.length - 1;
            }
            // A trailing Integer argument is replaced with the current user id.
            if (last >= 0) {
                // instanceof is false for null, so a null last argument is left alone, and empty
                // args give last -1 on the subtraction branch so nothing is touched; args is
                // changed in place, so super.isIntercepted sees the new value.
                if (args[last] instanceof Integer)
                    args[last] = UidUtils.currentUserId();
            }

            // The interception decision itself comes unchanged from MethodHook.
            boolean intercepted = super.isIntercepted(proxy, method, args);
            int next2 = cycleState + 61;
            flowState = next2 % 128;
            int parity = next2 % 2;
            return intercepted;
        }
    }
}
