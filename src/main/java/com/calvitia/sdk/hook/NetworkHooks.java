/*
 * Registers method handlers for a wrapped service object. install decodes each method name at run
 * time through decodeBytes or decodeChars, interns it and passes it with a handler to
 * putMethodHook. The request, release and listen handlers call the ConnectivityServiceProxy
 * singleton when CompatChecker reports virtual network support, passing the virtual client package
 * name where the call takes it. They fall back to the original method when that path returns null
 * or false, or throws. Both decoders read the shared static tables and bias fields and keep their
 * loop state in static fields of ShortDecodeState or CharDecodeState, so each decoder holds that
 * class's lock for the whole decode.
 */
package com.calvitia.sdk.hook;

import android.graphics.Color;
import android.media.AudioTrack;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.IBinder;
import android.os.Messenger;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.client.VirtualClientManager;
import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.logger.Logger;

import java.lang.reflect.Method;

public class NetworkHooks extends HookBase {
    /**
     * Added to decodeBytes' length argument, and to a length read from a table, to get the
     * character count.
     */
    public static int lengthBias = 91;
    /**
     * Added to firstChar to form the first decoded character.
     */
    public static int charBias = 1966005796;
    /**
     * Source for decodeBytes, read only when byteTable is null.
     */
    public static short[] shortTable;
    public static byte[] byteTable = {};
    /**
     * Added to start (and to the stored length slot) to index into the byte or short table.
     */
    public static int indexBias = -874310925;
    /**
     * Source for decodeChars; a slice of params[1] chars starting at params[0] is copied out of
     * it.
     */
    public static char[] charTable = {};

    public NetworkHooks(Object rawService) {
        super(rawService);
    }

    /**
     * Decodes an encoded string from the byte table (or the short table when there is no byte table)
     * into out[0].
     */
    public static void decodeBytes(int length, short addend, int start, byte xorKey, int firstChar, Object[] out) {
        String decoded;
        // Position, index and previous char live in static fields, so without the lock two
        // concurrent decodes would overwrite each other's progress.
        synchronized (ShortDecodeState.lock) {
            StringBuilder builder = new StringBuilder();
            int bias = lengthBias;
            int count = length + bias;
            // -1 means the length is stored in the table itself
            boolean lengthFromTable = count == -1;
            if (lengthFromTable) {
                byte[] table = byteTable;
                if (table != null) {
                    // The stored entry plus bias is narrowed to byte (or short), so the resulting
                    // count wraps within that type's range.
                    count = (byte) (table[indexBias + start] + bias);
                } else {
                    count = (short) (shortTable[indexBias + start] + bias);
                }
            }
            // A zero or negative count yields an empty string.
            if (count > 0) {
                // Reading walks backward and takes count - 1 entries. For example, with count 4
                // and no stored length it reads start+indexBias+2, +1, +0; with a stored length
                // everything shifts up by one so the length slot at start+indexBias is skipped.
                ShortDecodeState.position = start + count - 2 + indexBias + (lengthFromTable ? 1 : 0);
                // The first character comes only from firstChar + charBias; no table entry is read
                // for it.
                builder.append(ShortDecodeState.current = (char) (firstChar + charBias));
                ShortDecodeState.previous = ShortDecodeState.current;
                ShortDecodeState.index = 1;
                while (ShortDecodeState.index < count) {
                    byte[] table = byteTable;
                    if (table != null) {
                        byte value = table[ShortDecodeState.position--];
                        // Each later character is the previous one plus the entry, with addend
                        // added, narrowed to byte and XORed with xorKey. This makes it a running
                        // delta, so one changed entry shifts every character after it.
                        ShortDecodeState.current = (char) (ShortDecodeState.previous + ((byte) (value + addend) ^ xorKey));
                    } else {
                        short value = shortTable[ShortDecodeState.position--];
                        ShortDecodeState.current = (char) (ShortDecodeState.previous + ((short) (value + addend) ^ xorKey));
                    }
                    builder.append(ShortDecodeState.current);
                    ShortDecodeState.previous = ShortDecodeState.current;
                    ShortDecodeState.index++;
                }
            }
            decoded = builder.toString();
        }
        // The result leaves through the one-element array because the method returns void.
        out[0] = decoded;
    }

    /**
     * Decodes an encoded string from the char table into out[0]; params holds offset, length, shift and rotation.
     */
    public static void decodeChars(int[] params, String flags, boolean reverse, Object[] out) {
        try {
            // ISO-8859-1 gives one byte per char of flags; a null flags skips the unpacking step.
            byte[] flagBytes = flags != null ? flags.getBytes("ISO-8859-1") : null;
            String decoded;
            synchronized (CharDecodeState.lock) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = charTable;
                char[] chars = new char[length];
                // The slice is copied, so the following steps never modify the shared charTable.
                System.arraycopy(table, offset, chars, 0, length);
                // The steps run in the order unpack, rotate, reverse, subtract; swapping rotate
                // and reverse would produce a different string.
                if (flagBytes != null) {
                    char[] unpacked = new char[length];
                    CharDecodeState.index = 0;
                    char previous = '\0';
                    while (CharDecodeState.index < length) {
                        int position = CharDecodeState.index;
                        if (flagBytes[position] == 1) {
                            // Each char is doubled, plus 1 when its flag byte is 1, minus the
                            // previous unpacked char. For example, stored 5 with flag 1 after an
                            // unpacked 3 gives 10 + 1 - 3 = 8.
                            unpacked[position] = (char) ((chars[position] << 1) + 1 - previous);
                        } else {
                            unpacked[position] = (char) ((chars[position] << 1) - previous);
                        }
                        previous = unpacked[position];
                        CharDecodeState.index = position + 1;
                    }
                    chars = unpacked;
                }
                // This rotates left by rotation: with length 5 and rotation 2, abcde becomes
                // cdeab. The rotation must not exceed length, or rest goes negative and arraycopy
                // throws.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int rest = length - rotation;
                    System.arraycopy(copy, 0, chars, rest, rotation);
                    System.arraycopy(copy, rotation, chars, 0, rest);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    CharDecodeState.index = 0;
                    while (CharDecodeState.index < length) {
                        int position = CharDecodeState.index;
                        reversed[position] = chars[length - position - 1];
                        CharDecodeState.index = position + 1;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    CharDecodeState.index = 0;
                    while (CharDecodeState.index < length) {
                        int position = CharDecodeState.index;
                        // params[2] is the same value as shift, so every char is lowered by shift.
                        chars[position] -= params[2];
                        CharDecodeState.index = position + 1;
                    }
                }
                decoded = new String(chars);
            }
            out[0] = decoded;
        } catch (Throwable t) {
            // Checked throwables such as UnsupportedEncodingException leave unwrapped through
            // sneakyThrow; the throw keyword only satisfies the compiler.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void install() {
        // Method names are stored encoded and decoded at registration time.
        HookBuilder.ConstantHandler constantHandler = new HookBuilder.ConstantHandler(Boolean.TRUE);
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Object[] name = new Object[1];
        // Each argument is computed from framework calls at run time and feeds, in order, the
        // length, addend, start index, XOR key and first char. The name is correct only while
        // these calls return the values the tables were built for.
        decodeBytes((ViewConfiguration.getScrollBarSize() >> 8) - 92,
                (short) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                874310925 - ExpandableListView.getPackedPositionGroup(0L),
                (byte) (ViewConfiguration.getTapTimeout() >> 16),
                -1966005691 - (ViewConfiguration.getEdgeSlop() >> 16), name);
        // intern() returns the canonical String instance for the decoded name before it is used as
        // the hook key.
        putMethodHook(((String) name[0]).intern(), constantHandler);

        RequestNetworkHook requestNetworkHook = new RequestNetworkHook();
        name = new Object[1];
        decodeBytes(-93 - (byte) KeyEvent.getModifierMetaStateMask(),
                (short) TextUtils.indexOf("", "", 0),
                ExpandableListView.getPackedPositionGroup(0L) + 874310945,
                (byte) Gravity.getAbsoluteGravity(0, 0),
                -1966005683 - MotionEvent.axisFromString(""), name);
        putMethodHook(((String) name[0]).intern(), requestNetworkHook);

        ReleaseNetworkHook releaseNetworkHook = new ReleaseNetworkHook();
        name = new Object[1];
        // The char-table names differ only in the reverse flag, which must match how each name was
        // stored.
        decodeChars(new int[]{}, "", true, name);
        putMethodHook(((String) name[0]).intern(), releaseNetworkHook);

        HookBuilder.ProxyArgs proxyArgs = new HookBuilder.ProxyArgs();
        name = new Object[1];
        decodeChars(new int[]{}, "", true, name);
        putMethodHook(((String) name[0]).intern(), proxyArgs);

        ListenNetworkHook listenNetworkHook = new ListenNetworkHook();
        name = new Object[1];
        decodeChars(new int[]{}, "", false, name);
        putMethodHook(((String) name[0]).intern(), listenNetworkHook);

        // A fresh DefaultHandler is created for each name rather than one instance being shared.
        HookBuilder.DefaultHandler defaultHandler = new HookBuilder.DefaultHandler();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        name = new Object[1];
        decodeBytes(TextUtils.indexOf("", '0', 0, 0) - 91,
                (short) (ViewConfiguration.getTouchSlop() >> 8),
                874310959 - Gravity.getAbsoluteGravity(0, 0),
                (byte) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                Color.alpha(0) - 1966005681, name);
        putMethodHook(((String) name[0]).intern(), defaultHandler);

        defaultHandler = new HookBuilder.DefaultHandler();
        name = new Object[1];
        decodeChars(new int[]{}, "", true, name);
        putMethodHook(((String) name[0]).intern(), defaultHandler);

        defaultHandler = new HookBuilder.DefaultHandler();
        // Only the sign of each elapsedRealtimeNanos reading reaches the decode arguments.
        long startNanos = SystemClock.elapsedRealtimeNanos();
        long laterNanos = SystemClock.elapsedRealtimeNanos();
        name = new Object[1];
        decodeBytes((startNanos < 0L ? -1 : startNanos == 0L ? 0 : 1) - 93,
                (short) View.MeasureSpec.makeMeasureSpec(0, 0),
                (ViewConfiguration.getScrollBarSize() >> 8) + 874310985,
                (byte) ((laterNanos < 0L ? -1 : laterNanos == 0L ? 0 : 1) - 1),
                (ViewConfiguration.getTapTimeout() >> 16) - 1966005691, name);
        putMethodHook(((String) name[0]).intern(), defaultHandler);

        defaultHandler = new HookBuilder.DefaultHandler();
        name = new Object[1];
        decodeChars(new int[]{}, "", true, name);
        putMethodHook(((String) name[0]).intern(), defaultHandler);

        defaultHandler = new HookBuilder.DefaultHandler();
        name = new Object[1];
        decodeChars(new int[]{}, "", true, name);
        putMethodHook(((String) name[0]).intern(), defaultHandler);

        defaultHandler = new HookBuilder.DefaultHandler();
        name = new Object[1];
        decodeChars(new int[]{}, "", true, name);
        putMethodHook(((String) name[0]).intern(), defaultHandler);

        defaultHandler = new HookBuilder.DefaultHandler();
        name = new Object[1];
        decodeChars(new int[]{}, "", true, name);
        putMethodHook(((String) name[0]).intern(), defaultHandler);

        defaultHandler = new HookBuilder.DefaultHandler();
        // Only the sign of the maximum volume feeds the XOR key.
        float maxVolume = AudioTrack.getMaxVolume();
        name = new Object[1];
        decodeBytes(-92 - (KeyEvent.getMaxKeyCode() >> 16),
                (short) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                (android.os.Process.myTid() >> 22) + 874311014,
                (byte) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                -1966005684 - TextUtils.getOffsetAfter("", 0), name);
        putMethodHook(((String) name[0]).intern(), defaultHandler);

        // The last decoded name is handled by VpnHooks' VpnConfigHook.
        VpnHooks.VpnConfigHook vpnConfigHook = new VpnHooks.VpnConfigHook();
        name = new Object[1];
        decodeChars(new int[]{}, "", true, name);
        putMethodHook(((String) name[0]).intern(), vpnConfigHook);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /*** Routes network requests through the virtual connectivity service when supported. */
    public static class RequestNetworkHook extends HookBuilder {

        /**
         * These are argument positions read by invokeOriginal; the constructor moves all four when
         * CompatChecker reports the shifted layout.
         */
        public int capabilitiesParamIdx = 0;
        public int messengerParamIdx = 1;
        public int binderParamIdx = 3;
        public int uidParamIdx = 4;

        public RequestNetworkHook() {
            super();
            // The check runs once, at construction, so the indices stay fixed for this instance.
            if (CompatChecker.usesShiftedNetworkArgs()) {
                capabilitiesParamIdx = 1;
                messengerParamIdx = 3;
                binderParamIdx = 5;
                uidParamIdx = 6;
            }
        }

        @Override
        public Object invokeOriginal(Object object, Method method, Object[] args) throws Throwable {
            if (CompatChecker.supportsVirtualNetwork()) {
                try {
                    // A layout mismatch raises ClassCastException here, or NullPointerException
                    // when unboxing the uid. Either is caught below and falls through to the
                    // original call.
                    NetworkCapabilities networkCapabilities = (NetworkCapabilities) args[capabilitiesParamIdx];
                    Messenger messenger = (Messenger) args[messengerParamIdx];
                    IBinder binder = (IBinder) args[binderParamIdx];
                    int callingUid = (int) args[uidParamIdx];
                    // The request is made for the virtual client package; a null result sends the
                    // call to the real service.
                    NetworkRequest networkRequest = ConnectivityServiceProxy.getInstance().requestNetwork2(networkCapabilities, messenger, binder, callingUid, VirtualClientManager.getInst().getVirtualClientPkgName());
                    if (networkRequest != null) return networkRequest;
                } catch (Throwable t) {
                    Logger.error(t);
                }
            }
            Logger.info("RequestNetwork real request");
            // HookBuilder.takeFirstString is applied to args before they reach the original
            // method, only on this fallback path.
            HookBuilder.takeFirstString(args);
            return super.invokeOriginal(object, method, args);
        }
    }

    /*** Releases a network request through the virtual connectivity service when supported. */
    public static class ReleaseNetworkHook extends HookBuilder {

        @Override
        public Object invokeOriginal(Object object, Method method, Object[] args) throws Throwable {
            // Without virtual network support, the call goes straight to the original method.
            if (!CompatChecker.supportsVirtualNetwork()) {
                return super.invokeOriginal(object, method, args);
            }
            try {
                NetworkRequest networkRequest = (NetworkRequest) args[0];
                // A false result means the proxy did not handle this request, so the real service
                // releases it.
                if (!ConnectivityServiceProxy.getInstance().releaseNetworkRequest2(networkRequest)) {
                    Logger.info("ReleaseNetworkRequest real request");
                    return super.invokeOriginal(object, method, args);
                }
            } catch (Throwable t) {
                Logger.error(t);
                return super.invokeOriginal(object, method, args);
            }
            // Null is returned once the proxy has released the request, and the original method is
            // not called.
            return null;
        }
    }

    /*** Registers network listeners through the virtual connectivity service when supported. */
    public static class ListenNetworkHook extends HookBuilder {

        @Override
        public Object invokeOriginal(Object object, Method method, Object[] args) throws Throwable {
            if (CompatChecker.supportsVirtualNetwork()) {
                try {
                    // These positions are fixed at 0, 1 and 2 and, unlike RequestNetworkHook's,
                    // never shift.
                    NetworkCapabilities networkCapabilities = (NetworkCapabilities) args[0];
                    Messenger messenger = (Messenger) args[1];
                    IBinder binder = (IBinder) args[2];
                    NetworkRequest request = ConnectivityServiceProxy.getInstance().listenForNetwork2(networkCapabilities, messenger, binder,
                            VirtualClientManager.getInst().getVirtualClientPkgName());
                    // A null request, or any exception caught below, falls through to the original
                    // method.
                    if (request != null) return request;
                } catch (Throwable t) {
                    Logger.error(t);
                }
            }
            Logger.info("ListenForNetwork real request");
            HookBuilder.takeFirstString(args);
            return super.invokeOriginal(object, method, args);
        }
    }
}
