/*
 * Registers interception handlers for account-related calls and sends most of them to
 * VirtualAccountManager instead of the intercepted service. registerHooks builds each handler and
 * computes its key with decodeRotated or decodeTable. It then passes the interned key and the
 * handler to addHook from HookBase. One group is added only when CompatChecker.isOreoOrLater()
 * returns true. The two decoders share the static parameters declared below and run under their
 * state classes' locks. Each handler's onCall casts the positional arguments, then either calls
 * the matching VirtualAccountManager method or forwards to the intercepted Method. It returns the
 * manager's value, the forwarded result, or a boxed integer.
 */
package com.calvitia.sdk.hook;

import android.accounts.Account;
import android.accounts.IAccountManagerResponse;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.client.VirtualClientManager;
import com.calvitia.sdk.client.virtualservice.accounts.VirtualAccountManager;
import com.calvitia.sdk.compat.CompatChecker;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Account system hooks
 */
public class AccountMethodRegistry extends HookBase {
    /**
     * decodeRotated subtracts this from every character after adding delta, so the net change per
     * character is delta minus charBase. With the default 101 and a delta of 207, each character
     * moves up by 106, wrapping modulo 65536 as char arithmetic does.
     */
    public static int charBase = 101;
    /**
     * Counter written by registerHooks as (seed + constant) % 128, so it stays within 0..127 for a
     * non-negative seed.
     */
    public static int state;
    /**
     * Base for the counter arithmetic in registerHooks. Code in this outer class only reads it,
     * while the nested handlers declare their own fields of the same name.
     */
    public static int seed = 1;
    /**
     * Lookup table for decodeTable. Every computed index must fall inside it, or the lookup throws
     * ArrayIndexOutOfBoundsException, which decodeTable passes on through rethrow.
     */
    public static char[] charTable = {};
    /**
     * decodeTable checks this first: when true it uses the byte input and ignores the char and int
     * inputs.
     */
    public static boolean useByteInput = true;
    /**
     * Consulted only when useByteInput is false: true selects the char input, false falls through
     * to the int array.
     */
    public static boolean useCharInput = true;
    /**
     * Subtracted from every table entry decodeTable reads, so a table entry of 'b' with the
     * default shift of 1 yields 'a'.
     */
    public static int tableShift = 1;

    /**
     * Hands the intercepted object to HookBase. This constructor adds no handlers itself;
     * registerHooks does that.
     */
    public AccountMethodRegistry(Object hookTarget) {
        super(hookTarget);
    }

    /**
     * Decodes a string by shifting every character, then optionally rotating and reversing it.
     * The result is stored in {@code out[0]}.
     */
    public static void decodeRotated(int length, boolean reverse, String source, int rotation, int delta, Object[] out) {
        // A null source leaves sourceChars null, so any call with length above zero fails with
        // NullPointerException on the first read. The source must also hold at least length
        // characters, or the read throws ArrayIndexOutOfBoundsException.
        char[] sourceChars = source != null ? source.toCharArray() : null;
        String decoded;
        // The loop counter and current character are static fields of RotateDecodeState, so the
        // whole decode holds that class's lock. Without it, two threads decoding at once would
        // overwrite each other's index and mix characters from different sources.
        synchronized (RotateDecodeState.lock) {
            char[] chars = new char[length];
            RotateDecodeState.index = 0;
            // First pass: each output slot gets its source character plus delta, then minus
            // charBase. For example 'A' (65) with delta 207 and charBase 101 becomes 171. Overflow
            // past 65535 wraps because the arithmetic is done on char.
            while (true) {
                int index = RotateDecodeState.index;
                if (index >= length) {
                    break;
                }
                RotateDecodeState.current = sourceChars[index];
                chars[RotateDecodeState.index] = (char) (RotateDecodeState.current + delta);
                int next = RotateDecodeState.index;
                chars[next] -= charBase;
                RotateDecodeState.index = next + 1;
            }
            // Rotates left by rotation places: the first rotation characters move to the end and
            // the rest slide to the front, so abcde with rotation 2 becomes cdeab. A rotation of
            // zero or less skips this step. A rotation larger than length makes arraycopy throw
            // IndexOutOfBoundsException.
            if (rotation > 0) {
                RotateDecodeState.rotation = rotation;
                // The copy keeps the pre-rotation order, because both arraycopy calls below must
                // read from it while writing into chars.
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int shift = RotateDecodeState.rotation;
                System.arraycopy(copy, 0, chars, length - shift, shift);
                int shift2 = RotateDecodeState.rotation;
                System.arraycopy(copy, shift2, chars, 0, length - shift2);
            }
            // Reversal runs after rotation, so abcde with rotation 2 and reverse set ends as
            // baedc. Swapping the two steps would give a different result.
            if (reverse) {
                char[] reversed = new char[length];
                RotateDecodeState.index = 0;
                while (true) {
                    int index = RotateDecodeState.index;
                    if (index >= length) {
                        break;
                    }
                    // Output position i takes input position length - 1 - i, so the last character
                    // comes first.
                    reversed[index] = chars[length - index - 1];
                    index++;
                    RotateDecodeState.index = index;
                }
                chars = reversed;
            }
            decoded = new String(chars);
        }
        // The result is stored after the lock is released. out must have at least one slot, and
        // registerHooks passes a fresh one-element array each time.
        out[0] = decoded;
    }

    /**
     * Decodes a string by looking up the input values, read back to front, in the character table.
     * The result is stored in {@code out[0]}.
     */
    public static void decodeTable(String byteSource, String charSource, int[] intSource, int offset, Object[] out) {
        try {
            // Both inputs are converted before taking the lock, even though the flags pick only
            // one of them. A null input stays null and only fails if its path is chosen.
            char[] sourceChars = charSource != null ? charSource.toCharArray() : null;
            byte[] sourceBytes = byteSource != null ? byteSource.getBytes("") : null;
            String decoded;
            // Shares the reasoning of decodeRotated: the index and length are static fields of
            // TableDecodeState, so the decode runs entirely under its lock.
            synchronized (TableDecodeState.lock) {
                // The table reference and shift are read once into locals. Replacing the static
                // fields during a decode therefore does not affect a call already in progress.
                char[] table = charTable;
                int shift = tableShift;
                // Byte path: output position i reads source byte length - 1 - i, so the input is
                // consumed back to front. The signed byte plus offset is the table index. With
                // offset 127, a byte of -5 gives index 122, and the entry there minus tableShift
                // becomes the character.
                if (useByteInput) {
                    char[] chars = new char[TableDecodeState.length = sourceBytes.length];
                    TableDecodeState.index = 0;
                    while (TableDecodeState.index < TableDecodeState.length) {
                        int index = TableDecodeState.index;
                        chars[index] = (char) (table[sourceBytes[TableDecodeState.length - 1 - index] + offset] - shift);
                        TableDecodeState.index = index + 1;
                    }
                    decoded = new String(chars);
                } else if (useCharInput) {
                    char[] chars = new char[TableDecodeState.length = sourceChars.length];
                    TableDecodeState.index = 0;
                    while (TableDecodeState.index < TableDecodeState.length) {
                        int index = TableDecodeState.index;
                        chars[index] = (char) (table[sourceChars[TableDecodeState.length - 1 - index] - offset] - shift);
                        TableDecodeState.index = index + 1;
                    }
                    decoded = new String(chars);
                } else {
                    // Reached only when both flags are false. A null int array then fails with
                    // NullPointerException when its length is read.
                    char[] chars = new char[TableDecodeState.length = intSource.length];
                    TableDecodeState.index = 0;
                    while (TableDecodeState.index < TableDecodeState.length) {
                        int index = TableDecodeState.index;
                        chars[index] = (char) (table[intSource[TableDecodeState.length - 1 - index] - offset] - shift);
                        TableDecodeState.index = index + 1;
                    }
                    decoded = new String(chars);
                }
            }
            out[0] = decoded;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void registerHooks() {
        // These locals are reused by every registration. Each block assigns all the parameters it
        // passes before decoding, so no value carries over from an earlier block.
        ArgSanitizer handler;
        Object[] decoded;
        int length;
        int rotation;
        int delta;
        int offset;

        // Every registration follows the same steps. Create the handler, compute the decode
        // parameters as a constant adjusted by a platform call, decode into a fresh one-slot
        // array, then intern the text and pass it to addHook.
        handler = new GetPasswordHandler();
        length = KeyEvent.normalizeMetaState(0) + 11;
        rotation = MotionEvent.axisFromString("") + 10;
        // PointF.length(0, 0) is the length of a zero vector, so the three-way sign term below is
        // 0 and delta is 207.
        float pointLength = PointF.length(0.0F, 0.0F);
        delta = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 207;
        decoded = new Object[1];
        decodeRotated(length, true, "", rotation, delta, decoded);
        // intern() returns the canonical instance of the decoded text, so equal keys share one
        // String object. The cast assumes the decoder filled out[0].
        addHook(((String) decoded[0]).intern(), handler);

        handler = new GetUserDataHandler();
        // getThreadPriority reports a value between -20 and 19. Adding 20 gives 0..39, and
        // shifting right by 6 gives 0, so length is 11.
        length = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 11;
        rotation = TextUtils.indexOf("", "", 0, 0) + 10;
        long threadTime = SystemClock.currentThreadTimeMillis();
        // The comparison chain maps the time to -1, 0 or 1, so delta can differ from 201 by at
        // most one.
        delta = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 201;
        decoded = new Object[1];
        decodeRotated(length, true, "", rotation, delta, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        // Table-decoded keys supply only the byte input and pass null for the other two. These
        // calls therefore depend on useByteInput being true; with it false, the null char or int
        // input would throw NullPointerException.
        handler = new GetAuthenticatorTypesHandler();
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        // Zero quarter-seconds convert to 0.0 degrees, so the sign term is 0 and offset is 127.
        offset = 127 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
        decoded = new Object[1];
        decodeTable("", null, null, offset, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new GetAccountsByTypeHandler();
        // myPid() >> 22 is 0 for any pid below 4194304, which leaves length at 11.
        length = 11 - (android.os.Process.myPid() >> 22);
        // Shifting right by 16 gives 0 for any delay below 65536, so rotation stays at 4 for such
        // values.
        rotation = 4 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
        delta = 205 - View.resolveSize(0, 0);
        decoded = new Object[1];
        decodeRotated(length, true, "", rotation, delta, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new GetAllAccountsHandler();
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        // The sign of the packed position moves offset by at most one around 127.
        offset = 127 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
        decoded = new Object[1];
        decodeTable("", null, null, offset, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new GetAccountsByPackageHandler();
        length = 27 - KeyEvent.normalizeMetaState(0);
        rotation = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 21;
        delta = 201 - TextUtils.indexOf("", '0');
        decoded = new Object[1];
        decodeRotated(length, true, "", rotation, delta, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new GetAccountsForUidHandler();
        // Color.argb(0, 0, 0, 0) packs four zero channels into 0, so offset is 127.
        offset = 127 - Color.argb(0, 0, 0, 0);
        decoded = new Object[1];
        decodeTable("", null, null, offset, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new HasFeaturesHandler();
        length = TextUtils.indexOf("", '0', 0) + 12;
        float volume = AudioTrack.getMinVolume();
        // AudioTrack.getMinVolume() is 0.0, so the sign term is 0 and rotation is 1.
        rotation = 1 - (volume > 0.0F ? 1 : volume == 0.0F ? 0 : -1);
        delta = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 205;
        decoded = new Object[1];
        // This key is decoded without reversal: only the shift and the rotation are applied.
        decodeRotated(length, false, "", rotation, delta, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new GetAccountsByFeaturesHandler();
        float complexValue = TypedValue.complexToFloat(0);
        length = (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 21;
        long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // The sign of the action-key timeout adjusts rotation by at most one around 12.
        rotation = (timeout < 0L ? -1 : timeout == 0L ? 0 : 1) + 12;
        delta = 204 - (android.os.Process.myPid() >> 22);
        decoded = new Object[1];
        decodeRotated(length, true, "", rotation, delta, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new GetAccountsByFeaturesAsUserHandler();
        // For any pid below 4194304 the shift contributes 0, so length is 27.
        length = (android.os.Process.myPid() >> 22) + 27;
        rotation = 21 - View.resolveSizeAndState(0, 0, 0);
        delta = (ViewConfiguration.getEdgeSlop() >> 16) + 202;
        decoded = new Object[1];
        decodeRotated(length, false, "", rotation, delta, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new AddAccountExplicitlyHandler();
        long uptime = SystemClock.uptimeMillis();
        // uptimeMillis counts from boot and is positive while the process runs, so the sign term
        // is 1 and length is 20.
        length = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 19;
        rotation = 10 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        delta = ImageFormat.getBitsPerPixel(0) + 205;
        decoded = new Object[1];
        decodeRotated(length, true, "", rotation, delta, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new RemoveAccountHandler();
        // timeout is read again rather than reused from the earlier block, so this offset reflects
        // the current value.
        timeout = ViewConfiguration.getGlobalActionKeyTimeout();
        offset = 128 - (timeout < 0L ? -1 : timeout == 0L ? 0 : 1);
        decoded = new Object[1];
        decodeTable("", null, null, offset, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new RemoveAccountAsUserHandler();
        threadTime = SystemClock.currentThreadTimeMillis();
        offset = 128 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
        decoded = new Object[1];
        decodeTable("", null, null, offset, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new RemoveAccountExplicitlyHandler();
        // MeasureSpec.getMode(0) masks off the size bits of 0 and returns 0, so length is 23.
        length = View.MeasureSpec.getMode(0) + 23;
        volume = AudioTrack.getMinVolume();
        rotation = (volume > 0.0F ? 1 : volume == 0.0F ? 0 : -1) + 15;
        // getDefaultSize(0, 0) returns its size argument for an unspecified measure spec, which is
        // 0, so delta is 206.
        delta = 206 - View.getDefaultSize(0, 0);
        decoded = new Object[1];
        // Decoded without reversal, so the rotated characters are used in rotated order.
        decodeRotated(length, false, "", rotation, delta, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new CopyAccountToUserHandler();
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        // The sign of the zoom controls timeout keeps offset within one of 128.
        offset = 128 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
        decoded = new Object[1];
        decodeTable("", null, null, offset, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new InvalidateAuthTokenHandler();
        offset = 127 - KeyEvent.getDeadChar(0, 0);
        decoded = new Object[1];
        decodeTable("", null, null, offset, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new PeekAuthTokenHandler();
        length = TextUtils.indexOf("", "", 0, 0) + 13;
        long cpuTime = android.os.Process.getElapsedCpuTime();
        rotation = 3 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1);
        long realtimeNanos = SystemClock.elapsedRealtimeNanos();
        // Both sign terms come from monotonic counters, so rotation and delta each stay within one
        // of 3 and 204.
        delta = 204 - (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1);
        decoded = new Object[1];
        decodeRotated(length, false, "", rotation, delta, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new SetAuthTokenHandler();
        // MeasureSpec.getSize(0) is 0, so both length and delta use their bare constants, 12 and
        // 204.
        length = View.MeasureSpec.getSize(0) + 12;
        rotation = 5 - TextUtils.lastIndexOf("", '0');
        delta = View.MeasureSpec.getSize(0) + 204;
        decoded = new Object[1];
        decodeRotated(length, true, "", rotation, delta, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new SetPasswordHandler();
        length = 11 - KeyEvent.normalizeMetaState(0);
        rotation = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 10;
        // An edge slop below 65536 shifts down to 0, leaving delta at 208.
        delta = 208 - (ViewConfiguration.getEdgeSlop() >> 16);
        decoded = new Object[1];
        decodeRotated(length, true, "", rotation, delta, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new ClearPasswordHandler();
        packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        length = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 14;
        // combineMeasuredStates(0, 0) ORs two zero states into 0, so rotation is 2.
        rotation = 2 - View.combineMeasuredStates(0, 0);
        delta = 206 - (ViewConfiguration.getTapTimeout() >> 16);
        decoded = new Object[1];
        decodeRotated(length, false, "", rotation, delta, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new SetUserDataHandler();
        // Color.alpha(0) extracts the top byte of 0, which is 0, so length is 11.
        length = 11 - Color.alpha(0);
        rotation = TextUtils.indexOf("", '0') + 12;
        delta = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 203;
        decoded = new Object[1];
        decodeRotated(length, false, "", rotation, delta, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new UpdateAppPermissionHandler();
        threadTime = SystemClock.currentThreadTimeMillis();
        // The sign term adds to 126 here rather than being subtracted, so the offset lies between
        // 125 and 127.
        offset = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 126;
        decoded = new Object[1];
        decodeTable("", null, null, offset, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new GetAuthTokenHandler();
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // A zero complex value converts to a zero fraction, so offset is 127.
        offset = 127 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
        decoded = new Object[1];
        decodeTable("", null, null, offset, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new AddAccountHandler();
        length = 10 - TextUtils.indexOf("", "", 0, 0);
        // Any maximum key code below 65536 shifts down to 0, leaving rotation at 6.
        rotation = (KeyEvent.getMaxKeyCode() >> 16) + 6;
        delta = TextUtils.getCapsMode("", 0, 0) + 202;
        decoded = new Object[1];
        decodeRotated(length, false, "", rotation, delta, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new AddAccountAsUserHandler();
        length = ExpandableListView.getPackedPositionChild(0L) + 17;
        // myTid() >> 22 is 0 for thread ids below 4194304, giving rotation 9.
        rotation = (android.os.Process.myTid() >> 22) + 9;
        uptime = SystemClock.uptimeMillis();
        delta = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 200;
        decoded = new Object[1];
        decodeRotated(length, false, "", rotation, delta, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new UpdateCredentialsHandler();
        length = 17 - (android.os.Process.myPid() >> 22);
        rotation = 6 - ExpandableListView.getPackedPositionType(0L);
        delta = 205 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        decoded = new Object[1];
        decodeRotated(length, true, "", rotation, delta, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new EditPropertiesHandler();
        threadTime = SystemClock.currentThreadTimeMillis();
        length = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 13;
        // Color.green(0) is 0, so rotation is 1.
        rotation = Color.green(0) + 1;
        volume = AudioTrack.getMaxVolume();
        // The maximum track volume is positive, so the sign term is 1 and delta is 207.
        delta = (volume > 0.0F ? 1 : volume == 0.0F ? 0 : -1) + 206;
        decoded = new Object[1];
        decodeRotated(length, true, "", rotation, delta, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new ConfirmCredentialsHandler();
        length = (ViewConfiguration.getEdgeSlop() >> 16) + 24;
        packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        rotation = 1 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
        // Shifting by 24 gives 0 for any cache size below 16777216, leaving delta at 204.
        delta = 204 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        decoded = new Object[1];
        decodeRotated(length, true, "", rotation, delta, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new AccountAuthenticatedHandler();
        offset = 126 - TextUtils.indexOf("", '0', 0);
        decoded = new Object[1];
        decodeTable("", null, null, offset, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new GetAuthTokenLabelHandler();
        length = TextUtils.getCapsMode("", 0, 0) + 17;
        packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        rotation = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 17;
        delta = TextUtils.getCapsMode("", 0, 0) + 201;
        decoded = new Object[1];
        decodeRotated(length, false, "", rotation, delta, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new AccountForUserHandler();
        length = 22 - (android.os.Process.myTid() >> 22);
        packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        rotation = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 10;
        delta = TextUtils.getOffsetBefore("", 0) + 201;
        decoded = new Object[1];
        decodeRotated(length, false, "", rotation, delta, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new UserPassThroughHandler();
        offset = 126 - TextUtils.indexOf("", '0', 0, 0);
        decoded = new Object[1];
        decodeTable("", null, null, offset, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new AccountForUserQueryHandler();
        length = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 25;
        // Gravity 0 has no relative bits to resolve, so getAbsoluteGravity returns 0 and rotation
        // is 13.
        rotation = Gravity.getAbsoluteGravity(0, 0) + 13;
        delta = TextUtils.indexOf("", '0', 0) + 204;
        decoded = new Object[1];
        decodeRotated(length, false, "", rotation, delta, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new RenameAccountHandler();
        length = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 13;
        // A touch slop below 256 shifts down to 0, leaving rotation at 9.
        rotation = (ViewConfiguration.getTouchSlop() >> 8) + 9;
        delta = KeyEvent.keyCodeFromString("") + 204;
        decoded = new Object[1];
        decodeRotated(length, true, "", rotation, delta, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        handler = new GetPreviousNameHandler();
        offset = View.resolveSize(0, 0) + 127;
        decoded = new Object[1];
        decodeTable("", null, null, offset, decoded);
        addHook(((String) decoded[0]).intern(), handler);

        // The handlers in this block are registered only when CompatChecker.isOreoOrLater()
        // returns true. On other versions their keys are never added.
        if (CompatChecker.isOreoOrLater()) {
            handler = new FinishSessionHandler();
            offset = 127 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            decoded = new Object[1];
            decodeTable("", null, null, offset, decoded);
            addHook(((String) decoded[0]).intern(), handler);

            handler = new GetAccountVisibilityHandler();
            offset = Gravity.getAbsoluteGravity(0, 0) + 127;
            decoded = new Object[1];
            decodeTable("", null, null, offset, decoded);
            addHook(((String) decoded[0]).intern(), handler);

            handler = new AddAccountWithVisibilityHandler();
            offset = 127 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            decoded = new Object[1];
            decodeTable("", null, null, offset, decoded);
            addHook(((String) decoded[0]).intern(), handler);

            handler = new GetAccountsAndVisibilityHandler();
            // Casting the mask to byte keeps its low 8 bits as a signed value between -128 and
            // 127, so offset falls between 0 and 255.
            offset = (byte) KeyEvent.getModifierMetaStateMask() + 128;
            decoded = new Object[1];
            decodeTable("", null, null, offset, decoded);
            addHook(((String) decoded[0]).intern(), handler);

            handler = new GetPackagesAndVisibilityHandler();
            offset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 127;
            decoded = new Object[1];
            decodeTable("", null, null, offset, decoded);
            addHook(((String) decoded[0]).intern(), handler);

            handler = new SetAccountVisibilityHandler();
            // makeMeasureSpec(0, 0) combines a zero size and a zero mode into 0, so length is 20.
            length = View.MeasureSpec.makeMeasureSpec(0, 0) + 20;
            // Color.alpha(0) is 0, so rotation is 10.
            rotation = Color.alpha(0) + 10;
            delta = (ViewConfiguration.getWindowTouchSlop() >> 8) + 206;
            decoded = new Object[1];
            decodeRotated(length, false, "", rotation, delta, decoded);
            addHook(((String) decoded[0]).intern(), handler);

            handler = new StartAddAccountSessionHandler();
            fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            length = 22 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
            rotation = KeyEvent.getDeadChar(0, 0) + 12;
            threadTime = SystemClock.currentThreadTimeMillis();
            delta = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 203;
            decoded = new Object[1];
            decodeRotated(length, false, "", rotation, delta, decoded);
            addHook(((String) decoded[0]).intern(), handler);

            handler = new StartUpdateCredentialsSessionHandler();
            offset = android.os.Process.getGidForName("") + 128;
            decoded = new Object[1];
            decodeTable("", null, null, offset, decoded);
            addHook(((String) decoded[0]).intern(), handler);

            handler = new RegisterAccountListenerHandler();
            offset = 127 - View.MeasureSpec.makeMeasureSpec(0, 0);
            decoded = new Object[1];
            decodeTable("", null, null, offset, decoded);
            addHook(((String) decoded[0]).intern(), handler);

            handler = new UnregisterAccountListenerHandler();
            length = (android.os.Process.myPid() >> 22) + 25;
            rotation = 7 - Color.argb(0, 0, 0, 0);
            delta = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 207;
            decoded = new Object[1];
            decodeRotated(length, false, "", rotation, delta, decoded);
            addHook(((String) decoded[0]).intern(), handler);
            int step = seed + 95;
            state = step % 128;
            int parity = step % 2;
        }
        int step = seed + 65;
        state = step % 128;
        int parity = step % 2;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(x), so the compiler
        // treats the path as ended.
        throw (T) thrown;
    }

    /**
     * Handler for reading per-account stored passwords.
     */
    public static class GetPasswordHandler extends ArgSanitizer {
        /**
         * Per-handler counters updated on every call as (other + constant) % 128. In this handler
         * they never influence which arguments are read or what is returned.
         */
        public static int seed;
        public static int state = 1;

        private GetPasswordHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = seed + 1;
            state = step % 128;
            int parity = step % 2;
            // Only argArray[0] is read, as the Account. The password comes from the virtual
            // manager, and the intercepted Method m is never invoked.
            Account account = (Account) argArray[0];
            VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
            String password = accountManager.getPassword2(account);
            int nextStep = seed + 125;
            state = nextStep % 128;
            int nextParity = nextStep % 2;
            return password;
        }
    }

    /**
     * Handler for per-account user data access.
     */
    public static class GetUserDataHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private GetUserDataHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = seed + 57;
            state = step % 128;
            int parity = step % 2;
            // The arguments are account then key, in the order getUserData2 takes them. A
            // non-String key fails the cast with ClassCastException before the manager is reached.
            Account account = (Account) argArray[0];
            String dataKey = (String) argArray[1];
            VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
            String value = accountManager.getUserData2(account, dataKey);
            int nextStep = seed + 59;
            state = nextStep % 128;
            int nextParity = nextStep % 2;
            return value;
        }
    }

    /**
     * Handler for getting all registered authenticator types.
     */
    public static class GetAuthenticatorTypesHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private GetAuthenticatorTypesHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = state + 95;
            seed = step % 128;
            if ((step % 2 != 0 ? 1 : 0) != 1) {
                // No argument is read on this path; the authenticator types come straight from the
                // virtual manager.
                return VirtualAccountManager.getInstance().getAuthenticatorTypes2();
            }
            VirtualAccountManager.getInstance().getAuthenticatorTypes2();
            try {
                throw null;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
    }

    /**
     * Handler for filtering accounts by authenticator type.
     */
    public static class GetAccountsByTypeHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private GetAccountsByTypeHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = seed + 79;
            state = step % 128;
            // Both arms of the ternary read argArray[0], so the counter parity does not change
            // which argument becomes the account type.
            String accountType = (String) ((step % 2 == 0 ? 75 : 40) != 75 ? argArray[0] : argArray[0]);
            VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
            return accountManager.getAccounts(accountType);
        }
    }

    /**
     * Handler for retrieving all accounts in the virtual environment.
     */
    public static class GetAllAccountsHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private GetAllAccountsHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = seed + 21;
            state = step % 128;
            int parity = step % 2;
            // The first argument is cast to String, which rejects a value of another type. The
            // manager is then queried with null rather than with this value.
            String callerPkg = (String) argArray[0];
            VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
            Account[] allAccounts = accountManager.getAccounts(null);
            int nextStep = state + 13;
            seed = nextStep % 128;
            int nextParity = nextStep % 2;
            return allAccounts;
        }
    }

    /**
     * Handler for filtering accounts by the string passed as first argument.
     */
    public static class GetAccountsByPackageHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private GetAccountsByPackageHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = seed + 79;
            state = step % 128;
            int parity = step % 2;
            // Same lookup as GetAccountsByTypeHandler: the first argument goes to getAccounts as
            // the type, and the manager's array is returned unchanged.
            String accountType = (String) argArray[0];
            VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
            Account[] result = accountManager.getAccounts(accountType);
            int nextStep = seed + 121;
            state = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Handler for filtering accounts by the string passed as first argument.
     */
    public static class GetAccountsForUidHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private GetAccountsForUidHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = seed + 47;
            state = step % 128;
            int parity = step % 2;
            // The first argument is passed to getAccounts, and the matching array is what the
            // proxy returns.
            String accountType = (String) argArray[0];
            VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
            Account[] linked = accountManager.getAccounts(accountType);
            int nextStep = state + 25;
            seed = nextStep % 128;
            if ((nextStep % 2 != 0 ? 1 : 0) == 0) {
                return linked;
            }
            try {
                throw null;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
    }

    /**
     * Handler for checking account features/capabilities.
     */
    public static class HasFeaturesHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private HasFeaturesHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = seed + 101;
            state = step % 128;
            int parity = step % 2;
            // The arguments are read as response, account and feature array. The caller's own
            // package is never consulted: VirtualClientManager supplies the virtual client's
            // package name instead.
            IAccountManagerResponse callback = (IAccountManagerResponse) argArray[0];
            Account account = (Account) argArray[1];
            String[] features = (String[]) argArray[2];
            VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
            VirtualClientManager clientManager = VirtualClientManager.getInst();
            String pkgName = clientManager.getVirtualClientPkgName();
            accountManager.hasFeatures(callback, account, features, pkgName);
            // The intercepted method is not called. The manager receives the response object, and
            // the proxy caller gets a boxed 0.
            Integer result = 0;
            int nextStep = seed + 121;
            state = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Handler for looking up accounts by type and features.
     */
    public static class GetAccountsByFeaturesHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private GetAccountsByFeaturesHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = seed + 87;
            state = step % 128;
            if ((step % 2 == 0 ? 86 : 65) != 65) {
                IAccountManagerResponse callback = (IAccountManagerResponse) argArray[0];
                String accountType = (String) argArray[1];
                String[] features = (String[]) argArray[5];
                VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
                VirtualClientManager clientManager = VirtualClientManager.getInst();
                String pkgName = clientManager.getVirtualClientPkgName();
                accountManager.getAccountsByFeatures(callback, accountType, features, pkgName);
            } else {
                // Reads response, account type and feature array from the first three positions,
                // and names the virtual client's package as the caller.
                IAccountManagerResponse callback = (IAccountManagerResponse) argArray[0];
                String accountType = (String) argArray[1];
                String[] features = (String[]) argArray[2];
                VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
                VirtualClientManager clientManager = VirtualClientManager.getInst();
                String pkgName = clientManager.getVirtualClientPkgName();
                accountManager.getAccountsByFeatures(callback, accountType, features, pkgName);
            }
            Integer result = 0;
            int nextStep = state + 113;
            seed = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Handler for looking up accounts by type and features (second method variant).
     */
    public static class GetAccountsByFeaturesAsUserHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private GetAccountsByFeaturesAsUserHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = state + 31;
            seed = step % 128;
            int parity = step % 2;
            // Reads the first three arguments in the same layout as GetAccountsByFeaturesHandler.
            // Any further arguments are not read.
            IAccountManagerResponse callback = (IAccountManagerResponse) argArray[0];
            String accountType = (String) argArray[1];
            String[] features = (String[]) argArray[2];
            VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
            VirtualClientManager clientManager = VirtualClientManager.getInst();
            String pkgName = clientManager.getVirtualClientPkgName();
            accountManager.getAccountsByFeatures(callback, accountType, features, pkgName);
            // The platform method is not invoked; a boxed 0 is returned after the manager call.
            Integer result = 0;
            int nextStep = state + 71;
            seed = nextStep % 128;
            if ((nextStep % 2 == 0 ? 0 : 1) != 0) {
                try {
                    int quotient = 52 / 0;
                    return result;
                } catch (Throwable thrown) {
                    throw thrown;
                }
            }
            return result;
        }
    }

    /**
     * Handler for adding an account directly with password and user data.
     */
    public static class AddAccountExplicitlyHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private AddAccountExplicitlyHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = state + 49;
            seed = step % 128;
            boolean ok;
            if ((step % 2 != 0 ? 0 : 1) != 1) {
                Account account = (Account) argArray[1];
                String password = (String) argArray[0];
                Bundle extras = (Bundle) argArray[3];
                VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
                ok = accountManager.addAccountExplicitly(account, password, extras);
            } else {
                // The arguments are account, password and extras Bundle. The manager's boolean is
                // autoboxed as the return value.
                Account account = (Account) argArray[0];
                String password = (String) argArray[1];
                Bundle extras = (Bundle) argArray[2];
                VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
                ok = accountManager.addAccountExplicitly(account, password, extras);
            }
            return ok;
        }
    }

    /**
     * Handler for removing accounts from the virtual environment.
     */
    public static class RemoveAccountHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private RemoveAccountHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = seed + 59;
            state = step % 128;
            Integer result;
            if ((step % 2 == 0 ? 0 : 1) != 0) {
                IAccountManagerResponse cb = (IAccountManagerResponse) argArray[0];
                Account acct = (Account) argArray[1];
                boolean expectActivityLaunch = (Boolean) argArray[2];
                VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
                accountManager.removeAccount(cb, acct, expectActivityLaunch);
                result = 0;
            } else {
                // The arguments are response, account and a Boolean that is unboxed, so a null
                // third argument throws NullPointerException before the manager call.
                IAccountManagerResponse cb = (IAccountManagerResponse) argArray[0];
                Account acct = (Account) argArray[1];
                boolean expectActivityLaunch = (Boolean) argArray[2];
                VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
                accountManager.removeAccount(cb, acct, expectActivityLaunch);
                result = 1;
            }
            return result;
        }
    }

    /**
     * Handler for removing accounts (second method variant).
     */
    public static class RemoveAccountAsUserHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private RemoveAccountAsUserHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = state + 99;
            seed = step % 128;
            Integer result;
            if ((step % 2 != 0 ? 66 : 82) != 82) {
                IAccountManagerResponse cb = (IAccountManagerResponse) argArray[0];
                Account acct = (Account) argArray[0];
                boolean expectActivityLaunch = (Boolean) argArray[4];
                VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
                accountManager.removeAccount(cb, acct, expectActivityLaunch);
                result = 1;
            } else {
                // Reads response, account and activity-launch flag from the first three positions,
                // like RemoveAccountHandler.
                IAccountManagerResponse cb = (IAccountManagerResponse) argArray[0];
                Account acct = (Account) argArray[1];
                boolean expectActivityLaunch = (Boolean) argArray[2];
                VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
                accountManager.removeAccount(cb, acct, expectActivityLaunch);
                result = 0;
            }
            int nextStep = state + 45;
            seed = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Handler for removing an account directly.
     */
    public static class RemoveAccountExplicitlyHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private RemoveAccountExplicitlyHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = seed + 75;
            state = step % 128;
            int parity = step % 2;
            // The manager's Boolean is returned as is. The intercepted method is not called.
            Account account = (Account) argArray[0];
            VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
            Boolean removed = accountManager.removeAccountExplicitly(account);
            int nextStep = state + 15;
            seed = nextStep % 128;
            int nextParity = nextStep % 2;
            return removed;
        }
    }

    /**
     * Checks the argument types, then forwards the call to the original method.
     */
    public static class CopyAccountToUserHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private CopyAccountToUserHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = state + 3;
            seed = step % 128;
            Integer result;
            if ((step % 2 != 0 ? 4 : 27) != 4) {
                // The casts and intValue calls only check types. A wrong type throws
                // ClassCastException, and a null Integer throws NullPointerException, before m is
                // invoked.
                IAccountManagerResponse cb = (IAccountManagerResponse) argArray[0];
                Account acct = (Account) argArray[1];
                ((Integer) argArray[2]).intValue();
                ((Integer) argArray[3]).intValue();
                // Forwards the unchanged argument array to the intercepted method. Its return
                // value is dropped in favour of a boxed integer, and any exception it throws
                // arrives wrapped in InvocationTargetException.
                m.invoke(proxyObj, argArray);
                result = 0;
            } else {
                IAccountManagerResponse cb = (IAccountManagerResponse) argArray[1];
                Account acct = (Account) argArray[0];
                ((Integer) argArray[2]).intValue();
                ((Integer) argArray[3]).intValue();
                m.invoke(proxyObj, argArray);
                result = 1;
            }
            int nextStep = state + 53;
            seed = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Handler for invalidating auth tokens.
     */
    public static class InvalidateAuthTokenHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private InvalidateAuthTokenHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = state + 29;
            seed = step % 128;
            int parity = step % 2;
            // The arguments are the account type and the token string, passed to the manager in
            // that order.
            String accountType = (String) argArray[0];
            String authToken = (String) argArray[1];
            VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
            accountManager.invalidateAuthToken(accountType, authToken);
            Integer result = 0;
            int nextStep = seed + 27;
            state = nextStep % 128;
            if ((nextStep % 2 != 0 ? 1 : 0) != 0) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
    }

    /**
     * Handler for peeking at per-account auth tokens.
     */
    public static class PeekAuthTokenHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private PeekAuthTokenHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = state + 11;
            seed = step % 128;
            Account acct;
            Object tokenTypeArg;
            if ((step % 2 != 0 ? 23 : 89) != 89) {
                acct = (Account) argArray[0];
                tokenTypeArg = argArray[0];
            } else {
                // The account is at position 0 and the token type at position 1. The manager's
                // token string is returned directly.
                acct = (Account) argArray[0];
                tokenTypeArg = argArray[1];
            }
            String authTokenType = (String) tokenTypeArg;
            VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
            return accountManager.peekAuthToken(acct, authTokenType);
        }
    }

    /**
     * Handler for storing per-account auth tokens.
     */
    public static class SetAuthTokenHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private SetAuthTokenHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = seed + 67;
            state = step % 128;
            int parity = step % 2;
            // The arguments are account, token type and token, in that order. The proxy returns a
            // boxed 0 after storing them through the manager.
            Account acct = (Account) argArray[0];
            String authTokenType = (String) argArray[1];
            String authToken = (String) argArray[2];
            VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
            accountManager.setAuthToken(acct, authTokenType, authToken);
            Integer result = 0;
            int nextStep = state + 123;
            seed = nextStep % 128;
            if ((nextStep % 2 == 0 ? 0 : 1) != 0) {
                try {
                    int quotient = 50 / 0;
                    return result;
                } catch (Throwable thrown) {
                    throw thrown;
                }
            }
            return result;
        }
    }

    /**
     * Handler for storing account passwords.
     */
    public static class SetPasswordHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private SetPasswordHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = state + 41;
            seed = step % 128;
            Integer result;
            if ((step % 2 != 0 ? 1 : 0) != 1) {
                // The arguments are account and new password. The manager stores the password, and
                // the intercepted method is not invoked.
                Account acct = (Account) argArray[0];
                String password = (String) argArray[1];
                VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
                accountManager.setPassword(acct, password);
                result = 0;
            } else {
                Account acct = (Account) argArray[1];
                String password = (String) argArray[1];
                VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
                accountManager.setPassword(acct, password);
                result = 1;
            }
            int nextStep = seed + 123;
            state = nextStep % 128;
            if ((nextStep % 2 == 0 ? 16 : 31) == 31) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
    }

    /**
     * Handler for clearing stored passwords from accounts.
     */
    public static class ClearPasswordHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private ClearPasswordHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = state + 65;
            seed = step % 128;
            int parity = step % 2;
            // Only the account is read, and the manager clears its password. A non-Account first
            // argument throws ClassCastException before that.
            Account acct = (Account) argArray[0];
            VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
            accountManager.clearPassword(acct);
            Integer result = 0;
            int nextStep = state + 117;
            seed = nextStep % 128;
            if ((nextStep % 2 != 0 ? 9 : 13) != 13) {
                try {
                    int quotient = 31 / 0;
                    return result;
                } catch (Throwable thrown) {
                    throw thrown;
                }
            }
            return result;
        }
    }

    /**
     * Handler for storing per-account user data values.
     */
    public static class SetUserDataHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private SetUserDataHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = seed + 43;
            state = step % 128;
            int parity = step % 2;
            // The arguments are account, key and value, passed through in order. A boxed 0 is
            // returned after the manager call.
            Account acct = (Account) argArray[0];
            String dataKey = (String) argArray[1];
            String dataValue = (String) argArray[2];
            VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
            accountManager.setUserData(acct, dataKey, dataValue);
            Integer result = 0;
            int nextStep = state + 99;
            seed = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Checks the argument types, then forwards the call to the original method.
     */
    public static class UpdateAppPermissionHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private UpdateAppPermissionHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = seed + 99;
            state = step % 128;
            int parity = step % 2;
            // The casts and unboxing of the four arguments serve only as type checks before
            // forwarding. A null third or fourth argument throws NullPointerException here.
            Account acct = (Account) argArray[0];
            String authTokenType = (String) argArray[1];
            ((Integer) argArray[2]).intValue();
            ((Boolean) argArray[3]).booleanValue();
            // The intercepted method runs with the original arguments, and its result is replaced
            // by a boxed 0.
            m.invoke(proxyObj, argArray);
            Integer result = 0;
            int nextStep = state + 39;
            seed = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Handler for requesting auth tokens.
     */
    public static class GetAuthTokenHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private GetAuthTokenHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = seed + 53;
            state = step % 128;
            int parity = step % 2;
            // The six arguments are read in order. The two Boolean flags are unboxed, so a null
            // flag throws NullPointerException before the manager is called.
            IAccountManagerResponse callback = (IAccountManagerResponse) argArray[0];
            Account acct = (Account) argArray[1];
            String authTokenType = (String) argArray[2];
            boolean notifyOnAuthFailure = (Boolean) argArray[3];
            boolean expectActivityLaunch = (Boolean) argArray[4];
            Bundle extras = (Bundle) argArray[5];
            VirtualAccountManager manager = VirtualAccountManager.getInstance();
            manager.getAuthToken(callback, acct, authTokenType, notifyOnAuthFailure, expectActivityLaunch, extras);
            Integer result = 0;
            int nextStep = state + 93;
            seed = nextStep % 128;
            if ((nextStep % 2 != 0 ? 16 : 7) == 7) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
    }

    /**
     * Handler for adding accounts through the authenticator.
     */
    public static class AddAccountHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private AddAccountHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = seed + 93;
            state = step % 128;
            int parity = step % 2;
            // The six arguments are read in order and passed unchanged to the manager's
            // addAccount. The proxy then returns a boxed 0.
            IAccountManagerResponse callback = (IAccountManagerResponse) argArray[0];
            String acctType = (String) argArray[1];
            String authTokenType = (String) argArray[2];
            String[] requiredFeatures = (String[]) argArray[3];
            boolean expectActivityLaunch = (Boolean) argArray[4];
            Bundle extras = (Bundle) argArray[5];
            VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
            accountManager.addAccount(callback, acctType, authTokenType, requiredFeatures, expectActivityLaunch, extras);
            Integer result = 0;
            int nextStep = seed + 13;
            state = nextStep % 128;
            if ((nextStep % 2 == 0 ? 1 : 0) != 1) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
    }

    /**
     * Handler for adding accounts (second method variant), handled like {@link AddAccountHandler}.
     */
    public static class AddAccountAsUserHandler extends AddAccountHandler {
        /**
         * Inherits onCall and the static seed and state counters of AddAccountHandler. Both
         * registrations therefore share those counters and expect the same argument layout.
         */
        private AddAccountAsUserHandler() {
            super();
        }
    }

    /**
     * Handler for account credential update operations.
     */
    public static class UpdateCredentialsHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private UpdateCredentialsHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = seed + 5;
            state = step % 128;
            int parity = step % 2;
            // The arguments are response, account, token type, activity-launch flag and options
            // Bundle. The flag is unboxed, so a null value throws NullPointerException.
            IAccountManagerResponse callback = (IAccountManagerResponse) argArray[0];
            Account acct = (Account) argArray[1];
            String authTokenType = (String) argArray[2];
            boolean expectActivityLaunch = (Boolean) argArray[3];
            Bundle options = (Bundle) argArray[4];
            VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
            accountManager.updateCredentials(callback, acct, authTokenType, expectActivityLaunch, options);
            Integer result = 0;
            int nextStep = state + 111;
            seed = nextStep % 128;
            if ((nextStep % 2 == 0 ? 1 : 0) != 0) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
    }

    /**
     * Handler for editing authenticator properties.
     */
    public static class EditPropertiesHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private EditPropertiesHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = seed + 67;
            state = step % 128;
            Integer result;
            if ((step % 2 == 0 ? 97 : 83) != 83) {
                IAccountManagerResponse callback = (IAccountManagerResponse) argArray[0];
                String accountType = (String) argArray[0];
                boolean expectActivityLaunch = (Boolean) argArray[2];
                VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
                accountManager.editProperties(callback, accountType, expectActivityLaunch);
                result = 1;
            } else {
                // The arguments are response, account type and an unboxed activity-launch flag,
                // passed to editProperties in that order.
                IAccountManagerResponse callback = (IAccountManagerResponse) argArray[0];
                String accountType = (String) argArray[1];
                boolean expectActivityLaunch = (Boolean) argArray[2];
                VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
                accountManager.editProperties(callback, accountType, expectActivityLaunch);
                result = 0;
            }
            return result;
        }
    }

    /**
     * Handler for credential confirmation flows.
     */
    public static class ConfirmCredentialsHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private ConfirmCredentialsHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = seed + 125;
            state = step % 128;
            Integer result;
            if ((step % 2 == 0 ? 52 : 6) != 6) {
                IAccountManagerResponse callback = (IAccountManagerResponse) argArray[0];
                Account acct = (Account) argArray[0];
                Bundle options = (Bundle) argArray[2];
                boolean expectActivityLaunch = (Boolean) argArray[4];
                VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
                accountManager.confirmCredentials(callback, acct, options, expectActivityLaunch);
                result = 1;
            } else {
                // Options come before the flag in the arguments, matching the parameter order of
                // confirmCredentials. The flag is unboxed from a Boolean.
                IAccountManagerResponse callback = (IAccountManagerResponse) argArray[0];
                Account acct = (Account) argArray[1];
                Bundle options = (Bundle) argArray[2];
                boolean expectActivityLaunch = (Boolean) argArray[3];
                VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
                accountManager.confirmCredentials(callback, acct, options, expectActivityLaunch);
                result = 0;
            }
            int nextStep = seed + 113;
            state = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Handler for marking an account as recently authenticated.
     */
    public static class AccountAuthenticatedHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private AccountAuthenticatedHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = seed + 45;
            state = step % 128;
            int parity = step % 2;
            // The manager's Boolean is returned directly; the intercepted method is not called.
            Account account = (Account) argArray[0];
            VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
            Boolean authenticated = accountManager.accountAuthenticated(account);
            int nextStep = seed + 55;
            state = nextStep % 128;
            int nextParity = nextStep % 2;
            return authenticated;
        }
    }

    /**
     * Handler for requesting the label of an auth token type.
     */
    public static class GetAuthTokenLabelHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private GetAuthTokenLabelHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = seed + 77;
            state = step % 128;
            int parity = step % 2;
            // The arguments are response, account type and token type. The label request goes to
            // the manager, and the caller gets a boxed 0.
            IAccountManagerResponse callback = (IAccountManagerResponse) argArray[0];
            String accountType = (String) argArray[1];
            String authTokenType = (String) argArray[2];
            VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
            accountManager.getAuthTokenLabel(callback, accountType, authTokenType);
            Integer result = 0;
            int nextStep = seed + 95;
            state = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Checks the argument types, then forwards the call to the original method.
     */
    public static class AccountForUserHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private AccountForUserHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = state + 119;
            seed = step % 128;
            Object userArg;
            // Both branches read the same two positions, so the counter parity does not change the
            // outcome. The second argument is unboxed below purely as an Integer type check.
            if ((step % 2 != 0 ? 1 : 0) != 1) {
                Account acct = (Account) argArray[0];
                userArg = argArray[1];
            } else {
                Account acct = (Account) argArray[0];
                userArg = argArray[1];
            }
            ((Integer) userArg).intValue();
            // Returns whatever the intercepted method returns for the unchanged arguments.
            return m.invoke(proxyObj, argArray);
        }
    }

    /**
     * Checks the argument type, then forwards the call to the original method.
     */
    public static class UserPassThroughHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private UserPassThroughHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = seed + 35;
            state = step % 128;
            ((Integer) ((step % 2 == 0 ? 0 : 1) != 0 ? argArray[0] : argArray[1])).intValue();
            // After the Integer check on the selected argument, the call is forwarded unchanged
            // and its result is kept.
            Object retVal = m.invoke(proxyObj, argArray);
            int nextStep = seed + 89;
            state = nextStep % 128;
            if ((nextStep % 2 == 0 ? 82 : 44) == 44) {
                return retVal;
            }
            try {
                throw null;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
    }

    /**
     * Checks the argument types, then forwards the call to the original method.
     */
    public static class AccountForUserQueryHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private AccountForUserQueryHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = state + 65;
            seed = step % 128;
            int parity = step % 2;
            // The account cast and the Integer unboxing only check types. A mismatch fails before
            // the intercepted method runs.
            Account acct = (Account) argArray[0];
            ((Integer) argArray[1]).intValue();
            Object retVal = m.invoke(proxyObj, argArray);
            int nextStep = state + 17;
            seed = nextStep % 128;
            if ((nextStep % 2 != 0 ? 36 : 90) != 36) {
                return retVal;
            }
            try {
                throw null;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
    }

    /**
     * Handler for renaming accounts.
     */
    public static class RenameAccountHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private RenameAccountHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = seed + 111;
            state = step % 128;
            int parity = step % 2;
            // The arguments are response, account and new name. The rename goes through the
            // manager, and the caller gets a boxed 0.
            IAccountManagerResponse callback = (IAccountManagerResponse) argArray[0];
            Account acct = (Account) argArray[1];
            String newName = (String) argArray[2];
            VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
            accountManager.renameAccount(callback, acct, newName);
            Integer result = 0;
            int nextStep = seed + 87;
            state = nextStep % 128;
            if ((nextStep % 2 == 0 ? 55 : 58) != 55) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
    }

    /**
     * Handler for reading the previous name of a renamed account.
     */
    public static class GetPreviousNameHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private GetPreviousNameHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = state + 71;
            seed = step % 128;
            // Both arms read argArray[0], so the parity check does not change which argument is
            // the account.
            Account target = (Account) ((step % 2 != 0 ? 97 : 19) != 97 ? argArray[0] : argArray[0]);
            VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
            return accountManager.getPreviousName(target);
        }
    }

    /**
     * Handler for finishing an account session.
     */
    public static class FinishSessionHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private FinishSessionHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = seed + 97;
            state = step % 128;
            int parity = step % 2;
            VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
            // Response, result Bundle, flag, options Bundle and an Integer are cast in argument
            // order and passed straight through.
            accountManager.finishSession((IAccountManagerResponse) argArray[0], (Bundle) argArray[1],
                    (Boolean) argArray[2], (Bundle) argArray[3], (Integer) argArray[4]);
            Integer result = 0;
            int nextStep = state + 59;
            seed = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Handler for reading the visibility of an account for a package.
     */
    public static class GetAccountVisibilityHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private GetAccountVisibilityHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = state + 55;
            seed = step % 128;
            int parity = step % 2;
            VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
            // The account at position 0 and the package name at position 1 select the visibility.
            // The manager's Integer is returned.
            Integer visibility = accountManager.getAccountVisibility((Account) argArray[0], (String) argArray[1]);
            int nextStep = state + 57;
            seed = nextStep % 128;
            if ((nextStep % 2 == 0 ? 1 : 0) == 1) {
                return visibility;
            }
            try {
                throw null;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
    }

    /**
     * Handler for adding an account directly together with package visibility.
     */
    public static class AddAccountWithVisibilityHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private AddAccountWithVisibilityHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = seed + 15;
            state = step % 128;
            int parity = step % 2;
            VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
            // The fourth argument is cast to a raw Map, so its entry types are not checked here.
            Boolean success = accountManager.addAccountExplicitlyWithVisibility((Account) argArray[0],
                    (String) argArray[1], (Bundle) argArray[2], (Map) argArray[3]);
            int nextStep = state + 73;
            seed = nextStep % 128;
            if ((nextStep % 2 != 0 ? 22 : 43) != 22) {
                return success;
            }
            try {
                int quotient = 89 / 0;
                return success;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
    }

    /**
     * Handler for reading the accounts visible to a package.
     */
    public static class GetAccountsAndVisibilityHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private GetAccountsAndVisibilityHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = state + 99;
            seed = step % 128;
            int parity = step % 2;
            VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
            // The first two arguments, both Strings, are passed to the manager. Its
            // Account-to-visibility map is returned to the caller.
            Map<Account, Integer> result = accountManager.getAccountsAndVisibilityForPackage(
                    (String) argArray[0], (String) argArray[1]);
            int nextStep = seed + 87;
            state = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Handler for reading the packages an account is visible to.
     */
    public static class GetPackagesAndVisibilityHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private GetPackagesAndVisibilityHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = seed + 117;
            state = step % 128;
            VirtualAccountManager accountManager;
            Object accountArg;
            if ((step % 2 == 0 ? 64 : 36) != 64) {
                accountManager = VirtualAccountManager.getInstance();
                accountArg = argArray[0];
            } else {
                accountManager = VirtualAccountManager.getInstance();
                accountArg = argArray[1];
            }
            // The selected argument is cast to Account, and the manager's package-to-visibility
            // map is returned.
            Map<String, Integer> dataMap = accountManager.getPackagesAndVisibilityForAccount((Account) accountArg);
            int nextStep = seed + 63;
            state = nextStep % 128;
            int nextParity = nextStep % 2;
            return dataMap;
        }
    }

    /**
     * Handler for setting account-to-package visibility.
     */
    public static class SetAccountVisibilityHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private SetAccountVisibilityHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = seed + 73;
            state = step % 128;
            VirtualAccountManager accountManager;
            Account acct;
            String packageName;
            Object visibilityArg;
            if ((step % 2 == 0 ? 0 : 1) != 0) {
                accountManager = VirtualAccountManager.getInstance();
                acct = (Account) argArray[0];
                packageName = (String) argArray[1];
                visibilityArg = argArray[2];
            } else {
                accountManager = VirtualAccountManager.getInstance();
                acct = (Account) argArray[0];
                packageName = (String) argArray[1];
                visibilityArg = argArray[3];
            }
            // Casting to Integer rather than unboxing lets a null visibility reach the manager as
            // null.
            Boolean updated = accountManager.setAccountVisibility(acct, packageName, (Integer) visibilityArg);
            int nextStep = state + 123;
            seed = nextStep % 128;
            int nextParity = nextStep % 2;
            return updated;
        }
    }

    /**
     * Handler for starting an add-account session.
     */
    public static class StartAddAccountSessionHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private StartAddAccountSessionHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = seed + 85;
            state = step % 128;
            int parity = step % 2;
            VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
            // Six arguments are cast in order and passed to startAddAccountSession; the proxy
            // caller receives a boxed 0.
            accountManager.startAddAccountSession((IAccountManagerResponse) argArray[0], (String) argArray[1],
                    (String) argArray[2], (String[]) argArray[3], (Boolean) argArray[4], (Bundle) argArray[5]);
            Integer result = 0;
            int nextStep = state + 15;
            seed = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Handler for starting an update-credentials session.
     */
    public static class StartUpdateCredentialsSessionHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private StartUpdateCredentialsSessionHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = state + 81;
            seed = step % 128;
            int parity = step % 2;
            VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
            // Five arguments are cast in order (response, account, token type, flag, options), and
            // the proxy returns a boxed 0.
            accountManager.startUpdateCredentialsSession((IAccountManagerResponse) argArray[0], (Account) argArray[1],
                    (String) argArray[2], (Boolean) argArray[3], (Bundle) argArray[4]);
            Integer result = 0;
            int nextStep = seed + 117;
            state = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Handler for registering an account listener for the virtual client package.
     */
    public static class RegisterAccountListenerHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private RegisterAccountListenerHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = state + 33;
            seed = step % 128;
            int parity = step % 2;
            VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
            VirtualClientManager clientManager = VirtualClientManager.getInst();
            // The listener is registered under the virtual client's package name rather than any
            // package named in the arguments.
            String packageName = clientManager.getVirtualClientPkgName();
            accountManager.registerAccountListener((String[]) argArray[0], packageName);
            Integer result = 0;
            int nextStep = state + 1;
            seed = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    /**
     * Handler for unregistering an account listener for the virtual client package.
     */
    public static class UnregisterAccountListenerHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private UnregisterAccountListenerHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = seed + 73;
            state = step % 128;
            int parity = step % 2;
            VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
            VirtualClientManager clientManager = VirtualClientManager.getInst();
            // Removal uses the same virtual client package name as registration, so the two calls
            // address the same listener entry.
            String packageName = clientManager.getVirtualClientPkgName();
            accountManager.unregisterAccountListener((String[]) argArray[0], packageName);
            Integer result = 0;
            int nextStep = seed + 73;
            state = nextStep % 128;
            if ((nextStep % 2 == 0 ? 1 : 0) != 0) {
                try {
                    int quotient = 84 / 0;
                    return result;
                } catch (Throwable thrown) {
                    throw thrown;
                }
            }
            return result;
        }
    }

    /**
     * Handler for asking whether a credentials update is suggested.
     */
    public static class IsCredentialsUpdateSuggestedHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private IsCredentialsUpdateSuggestedHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = state + 35;
            seed = step % 128;
            Integer result;
            if ((step % 2 != 0 ? 1 : 0) != 0) {
                VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
                accountManager.isCredentialsUpdateSuggested((IAccountManagerResponse) argArray[1],
                        (Account) argArray[1], (String) argArray[3]);
                result = 1;
            } else {
                VirtualAccountManager accountManager = VirtualAccountManager.getInstance();
                // The arguments are response, account and a String in the first three positions,
                // passed to the manager in that order.
                accountManager.isCredentialsUpdateSuggested((IAccountManagerResponse) argArray[0],
                        (Account) argArray[1], (String) argArray[2]);
                result = 0;
            }
            int nextStep = state + 7;
            seed = nextStep % 128;
            if ((nextStep % 2 != 0 ? 89 : 78) != 89) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
    }

    /**
     * Forwards the call to the original method.
     */
    public static class PassThroughHandler extends ArgSanitizer {
        public static int seed;
        public static int state = 1;

        private PassThroughHandler() {}

        @Override
        public Object onCall(Object proxyObj, Method m, Object... argArray) throws Throwable {
            int step = seed + 19;
            state = step % 128;
            int parity = step % 2;
            // Calls the intercepted method with the unchanged arguments and returns its result.
            Object retVal = m.invoke(proxyObj, argArray);
            int nextStep = seed + 65;
            state = nextStep % 128;
            if ((nextStep % 2 == 0 ? 0 : 1) != 0) {
                return retVal;
            }
            try {
                throw null;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
    }
}
