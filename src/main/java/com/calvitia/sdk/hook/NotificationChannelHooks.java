/*
 * Registers interception handlers for notification-manager calls. Each handler is filed under a
 * string key that decode rebuilds at run time from a static character table. init registers a
 * fixed set of handlers, then adds more only when CompatChecker flags, the SDK level or the device
 * brand/manufacturer allow it. The handlers defined inline save the virtual caller's package name
 * and put the host package from AppContext in its place. They translate channel IDs through
 * NotificationProxy before forwarding, then rewrite returned NotificationChannel objects back for
 * the caller. flowCounter and flowState are static counters whose parity steers several branches.
 */
package com.calvitia.sdk.hook;

import android.app.NotificationChannel;
import android.content.ComponentName;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.hook.NotificationHooks.AdditionalHook;
import com.calvitia.sdk.hook.NotificationHooks.CancelHook;
import com.calvitia.sdk.hook.NotificationHooks.ChannelListHook;
import com.calvitia.sdk.hook.NotificationHooks.ChannelStateHook;
import com.calvitia.sdk.hook.NotificationHooks.EnabledQueryHook;
import com.calvitia.sdk.hook.NotificationHooks.GroupListHook;
import com.calvitia.sdk.hook.NotificationHooks.GroupListUpdateHook;
import com.calvitia.sdk.hook.NotificationHooks.GroupQueryHook;
import com.calvitia.sdk.hook.NotificationHooks.IdRemapHook;
import com.calvitia.sdk.hook.NotificationHooks.LegacyNotifyHook;
import com.calvitia.sdk.hook.NotificationHooks.NotificationListHook;
import com.calvitia.sdk.hook.NotificationHooks.NotificationPostHook;
import com.calvitia.sdk.hook.NotificationHooks.NotifyDispatchHook;
import com.calvitia.sdk.hook.NotificationHooks.NotifyHook;
import com.calvitia.sdk.hook.NotificationHooks.RecordQueryHook;
import com.calvitia.sdk.hook.NotificationHooks.ToggleHook;
import com.calvitia.sdk.reflect.android.app.NotificationChannelReflect;
import com.calvitia.sdk.reflect.android.content.pm.PackageReflect;
import com.calvitia.sdk.utils.ArrayUtils;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Registers the notification service hooks that translate package names and channel IDs
 * between the virtual app and the host.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class NotificationChannelHooks extends HookProvider {
    // Mixed into each decoded character as index * decodeKey. At index 0 that term is 0, so
    // changing this value alters all decoded characters except the first of each slice.
    public static long decodeKey = 1148071480776818550L;
    // Static counters advanced modulo 128 by init and by the inline handlers. Several branches
    // below choose an arm by the parity of a step computed from them.
    public static int flowCounter;
    public static int flowState = 1;
    // Filled once by the static block and read by decode from offset up to offset + length - 1.
    // Every offset/length pair computed in init has to fall inside its 1119 characters.
    public static char[] encodedChars;

    static {
        // The string is converted to one byte per character and reread as big-endian 16-bit chars,
        // two bytes per table entry. Any Throwable is rethrown through sneakyThrow, so class
        // initialization fails rather than leaving the table null.
        try {
            char[] chars = new char[1119];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1119);
            encodedChars = chars;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Only hands the service object to HookProvider. The handlers themselves are registered by
    // init, not here.
    public NotificationChannelHooks(Object base) {
        super(base);
    }

    /**
     * Decodes {@code length} characters of the encoded table starting at {@code offset}
     * and stores the resulting string in {@code out[0]}.
     */
    public static void decode(int offset, char key, int length, Object[] out) {
        String result;
        // The lock is required because the loop index lives in the shared static
        // DecodeState.position. Two threads decoding at once would otherwise overwrite each
        // other's position and produce mixed output.
        synchronized (DecodeState.lock) {
            char[] chars = new char[length];
            DecodeState.position = 0;
            while (true) {
                int index = DecodeState.position;
                if (index >= length) {
                    break;
                }
                // The XOR is computed in long arithmetic, and the char cast keeps only the low 16
                // bits. For index 0 the product term is 0, so the first output char is
                // encodedChars[offset] ^ key.
                chars[index] = (char) (int) (encodedChars[offset + index] ^ index * decodeKey ^ key);
                index++;
                DecodeState.position = index;
            }
            result = new String(chars);
        }
        // The string is returned through out[0] rather than as a return value. Each caller in init
        // allocates a fresh one-element array and casts element 0 back to String.
        out[0] = result;
    }

    @Override
    public void init() {
        // Base initialization runs ahead of every registerHook call in this method.
        super.init();
        int offset;
        char key;
        int length;
        Object[] decoded;
        long longValue;
        float floatValue;
        double doubleValue;
        MethodHook hook;

        // Answers the call without forwarding it to the service. It searches args for a
        // ComponentName, starting at index 1 or 0 depending on counter parity, and returns
        // Boolean.TRUE when none is found. Otherwise NotificationProxy decides from that component
        // whether listener access is granted.
        MethodHook listenerAccessHook = new MethodHook() {
            public static int flowCounter;
            public static int flowState = 1;

            @Override
            public Object intercept(Object proxy, Method method, Object[] args) throws Throwable {
                int step = flowCounter + 5;
                flowState = step % 128;
                int index;
                if (step % 2 == 0) {
                    index = ArrayUtils.findIndex(args, ComponentName.class, 1);
                    if (index < 0) {
                        return Boolean.TRUE;
                    }
                } else {
                    index = ArrayUtils.findIndex(args, ComponentName.class, 0);
                    if (index < 0) {
                        return Boolean.TRUE;
                    }
                }
                // findIndex returned a non-negative position, so the element there is the
                // ComponentName that was found.
                ComponentName componentName = (ComponentName) args[index];
                Boolean granted = NotificationProxy.getInstance().isListenerAccessGranted(componentName);
                int next = flowCounter + 43;
                flowState = next % 128;
                if (next % 2 != 0) {
                    return granted;
                }
                throw null;
            }
        };
        // Each registration follows the same steps: compute offset, key and length from platform
        // calls, decode that slice, intern it and register the handler under it. Here
        // getTrimmedLength("") and MeasureSpec.getMode(0) are both 0, giving offset 0 and key 0.
        // resolveOpacity(0, 0) returns its equal inputs, 0, so the length is 35.
        offset = TextUtils.getTrimmedLength("");
        key = (char) View.MeasureSpec.getMode(0);
        length = 35 - Drawable.resolveOpacity(0, 0);
        decoded = new Object[1];
        decode(offset, key, length, decoded);
        // Interning means that equal decoded keys share a single String instance when they are
        // passed to registerHook.
        registerHook(((String) decoded[0]).intern(), listenerAccessHook);

        EnabledQueryHook enabledQueryHook = new EnabledQueryHook();
        // Color.blue(0) is 0, so this slice starts at 35, right after the 35 characters of the
        // first key. getBitsPerPixel(0) is -1 for the unknown format, giving key 22062.
        offset = Color.blue(0) + 35;
        key = (char) (ImageFormat.getBitsPerPixel(0) + 22063);
        length = 33 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        decoded = new Object[1];
        decode(offset, key, length, decoded);
        registerHook(((String) decoded[0]).intern(), enabledQueryHook);

        NotifyDispatchHook notifyDispatchHook = new NotifyDispatchHook();
        // getPackedPositionGroup(0L) is 0, so this slice starts at 68, which equals 35 + 33 while
        // the fling-velocity shift above is 0.
        offset = 68 - ExpandableListView.getPackedPositionGroup(0L);
        key = (char) (ViewConfiguration.getTapTimeout() >> 16);
        length = 19 - (ViewConfiguration.getEdgeSlop() >> 16);
        decoded = new Object[1];
        decode(offset, key, length, decoded);
        registerHook(((String) decoded[0]).intern(), notifyDispatchHook);

        NotifyHook notifyHook = new NotifyHook();
        offset = 86 - (byte) KeyEvent.getModifierMetaStateMask();
        key = (char) TextUtils.indexOf("", "", 0);
        length = ExpandableListView.getPackedPositionGroup(0L) + 26;
        decoded = new Object[1];
        decode(offset, key, length, decoded);
        registerHook(((String) decoded[0]).intern(), notifyHook);

        NotificationListHook notificationListHook = new NotificationListHook();
        offset = 113 - Gravity.getAbsoluteGravity(0, 0);
        key = (char) (20225 - (ViewConfiguration.getTouchSlop() >> 8));
        longValue = SystemClock.elapsedRealtime();
        // elapsedRealtime counts milliseconds since boot and is positive on a running device. The
        // sign test therefore yields 1 and the length is 25.
        length = 26 - (longValue < 0L ? -1 : longValue == 0L ? 0 : 1);
        decoded = new Object[1];
        decode(offset, key, length, decoded);
        registerHook(((String) decoded[0]).intern(), notificationListHook);

        LegacyNotifyHook legacyNotifyHook = new LegacyNotifyHook();
        longValue = android.os.Process.getElapsedCpuTime();
        offset = 139 - (longValue < 0L ? -1 : longValue == 0L ? 0 : 1);
        // getBitsPerPixel(0) is -1, so the key is -1 - (-1) = 0. PointF.length(0, 0) is 0.0, so
        // the sign test adds 0 and the length stays 34.
        key = (char) (-1 - ImageFormat.getBitsPerPixel(0));
        floatValue = PointF.length(0.0F, 0.0F);
        length = (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 34;
        decoded = new Object[1];
        decode(offset, key, length, decoded);
        registerHook(((String) decoded[0]).intern(), legacyNotifyHook);

        ToggleHook toggleHook = new ToggleHook();
        // getPackedPositionChild(0L) returns -1 for a packed group position, giving offset 172.
        // getGlobalActionKeyTimeout is positive, so the key is 24924.
        offset = ExpandableListView.getPackedPositionChild(0L) + 173;
        longValue = ViewConfiguration.getGlobalActionKeyTimeout();
        key = (char) ((longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 24923);
        length = (ViewConfiguration.getLongPressTimeout() >> 16) + 33;
        decoded = new Object[1];
        decode(offset, key, length, decoded);
        registerHook(((String) decoded[0]).intern(), toggleHook);

        CancelHook cancelHook = new CancelHook();
        // resolveSizeAndState(0, 0, 0) is 0, giving offset 205. Color.rgb(0, 0, 0) is opaque
        // black, 0xFF000000 or -16777216, so the length is -16777194 + 16777216 = 22.
        offset = View.resolveSizeAndState(0, 0, 0) + 205;
        doubleValue = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        key = (char) (doubleValue > 0.0 ? 1 : doubleValue == 0.0 ? 0 : -1);
        length = -16777194 - Color.rgb(0, 0, 0);
        decoded = new Object[1];
        decode(offset, key, length, decoded);
        registerHook(((String) decoded[0]).intern(), cancelHook);

        IdRemapHook idRemapHook = new IdRemapHook();
        // getMaxVolume returns 1.0, so the sign test adds 1 and the offset is 227. The same
        // opaque-black constant makes the key -16773232 + 16777216 = 3984.
        floatValue = AudioTrack.getMaxVolume();
        offset = (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 226;
        key = (char) (-16773232 - Color.rgb(0, 0, 0));
        length = 25 - (KeyEvent.getMaxKeyCode() >> 16);
        decoded = new Object[1];
        decode(offset, key, length, decoded);
        registerHook(((String) decoded[0]).intern(), idRemapHook);

        // Keys that need no argument translation get a MethodHook.DefaultHook. Their behaviour
        // comes entirely from that class.
        hook = new MethodHook.DefaultHook();
        offset = 251 - (byte) KeyEvent.getModifierMetaStateMask();
        key = (char) ((android.os.Process.myTid() >> 22) + 11122);
        floatValue = AudioTrack.getMaxVolume();
        length = (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 19;
        decoded = new Object[1];
        decode(offset, key, length, decoded);
        registerHook(((String) decoded[0]).intern(), hook);

        hook = new MethodHook.DefaultHook();
        offset = 272 - TextUtils.getOffsetAfter("", 0);
        key = (char) (12643 - ExpandableListView.getPackedPositionGroup(0L));
        length = 24 - KeyEvent.getDeadChar(0, 0);
        decoded = new Object[1];
        decode(offset, key, length, decoded);
        registerHook(((String) decoded[0]).intern(), hook);

        // This key gets a handler only when CompatChecker reports extended query support.
        // Otherwise nothing is registered for it.
        if (com.calvitia.sdk.compat.CompatChecker.supportsExtendedQuery()) {
            hook = new MethodHook.DefaultHook();
            offset = KeyEvent.normalizeMetaState(0) + 296;
            key = (char) ExpandableListView.getPackedPositionGroup(0L);
            length = Color.argb(0, 0, 0, 0) + 16;
            decoded = new Object[1];
            decode(offset, key, length, decoded);
            registerHook(((String) decoded[0]).intern(), hook);
        }

        hook = new MethodHook.DefaultHook();
        // Digits have no mirror, so AndroidCharacter.getMirror('0') returns '0' (48), and the
        // offset is 312.
        offset = 360 - AndroidCharacter.getMirror('0');
        key = (char) (ViewConfiguration.getTapTimeout() >> 16);
        length = (byte) KeyEvent.getModifierMetaStateMask() + 13;
        decoded = new Object[1];
        decode(offset, key, length, decoded);
        registerHook(((String) decoded[0]).intern(), hook);

        hook = new MethodHook.DefaultHook();
        offset = 323 - (byte) KeyEvent.getModifierMetaStateMask();
        floatValue = PointF.length(0.0F, 0.0F);
        key = (char) (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1);
        length = 18 - Color.blue(0);
        decoded = new Object[1];
        decode(offset, key, length, decoded);
        registerHook(((String) decoded[0]).intern(), hook);

        hook = new MethodHook.DefaultHook();
        longValue = ExpandableListView.getPackedPositionForGroup(0);
        offset = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 342;
        key = (char) ((android.os.Process.myTid() >> 22) + 58397);
        length = View.MeasureSpec.getMode(0) + 14;
        decoded = new Object[1];
        decode(offset, key, length, decoded);
        registerHook(((String) decoded[0]).intern(), hook);

        hook = new MethodHook.DefaultHook();
        longValue = android.os.Process.getElapsedCpuTime();
        offset = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 355;
        key = (char) (TextUtils.indexOf("", '0') + 1);
        doubleValue = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        length = (doubleValue > 0.0 ? 1 : doubleValue == 0.0 ? 0 : -1) + 11;
        decoded = new Object[1];
        decode(offset, key, length, decoded);
        registerHook(((String) decoded[0]).intern(), hook);

        hook = new MethodHook.DefaultHook();
        offset = TextUtils.getOffsetAfter("", 0) + 367;
        key = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        length = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 15;
        decoded = new Object[1];
        decode(offset, key, length, decoded);
        registerHook(((String) decoded[0]).intern(), hook);

        // sdkInt is read once and reused by the API-level gate near the end of init.
        int sdkInt = Build.VERSION.SDK_INT;
        // Eight more default handlers are registered only on API 24 (N) and later.
        if (sdkInt >= Build.VERSION_CODES.N) {
            hook = new MethodHook.DefaultHook();
            offset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 382;
            key = (char) (37053 - AndroidCharacter.getMirror('0'));
            length = 23 - TextUtils.getOffsetBefore("", 0);
            decoded = new Object[1];
            decode(offset, key, length, decoded);
            registerHook(((String) decoded[0]).intern(), hook);

            hook = new MethodHook.DefaultHook();
            offset = 404 - MotionEvent.axisFromString("");
            key = (char) (7523 - View.MeasureSpec.makeMeasureSpec(0, 0));
            length = 12 - TextUtils.lastIndexOf("", '0', 0, 0);
            decoded = new Object[1];
            decode(offset, key, length, decoded);
            registerHook(((String) decoded[0]).intern(), hook);

            hook = new MethodHook.DefaultHook();
            offset = Color.blue(0) + 418;
            key = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            length = 23 - (ViewConfiguration.getEdgeSlop() >> 16);
            decoded = new Object[1];
            decode(offset, key, length, decoded);
            registerHook(((String) decoded[0]).intern(), hook);

            hook = new MethodHook.DefaultHook();
            offset = 441 - Color.red(0);
            key = (char) View.MeasureSpec.getSize(0);
            floatValue = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            length = (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 21;
            decoded = new Object[1];
            decode(offset, key, length, decoded);
            registerHook(((String) decoded[0]).intern(), hook);

            hook = new MethodHook.DefaultHook();
            floatValue = AudioTrack.getMaxVolume();
            offset = 463 - (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1);
            // Thread priorities run from -20 to 19, so adding 20 gives 0..39. Shifting right by 6
            // yields 0, leaving key 44940.
            key = (char) (44940 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
            length = 21 - TextUtils.getOffsetAfter("", 0);
            decoded = new Object[1];
            decode(offset, key, length, decoded);
            registerHook(((String) decoded[0]).intern(), hook);

            hook = new MethodHook.DefaultHook();
            offset = TextUtils.lastIndexOf("", '0') + 484;
            key = (char) (TextUtils.indexOf("", '0', 0, 0) + 12980);
            length = 34 - (ViewConfiguration.getTapTimeout() >> 16);
            decoded = new Object[1];
            decode(offset, key, length, decoded);
            registerHook(((String) decoded[0]).intern(), hook);

            hook = new MethodHook.DefaultHook();
            // getMirror('0') is 48 again, so this slice starts at 517.
            offset = 565 - AndroidCharacter.getMirror('0');
            key = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 60799);
            length = TextUtils.indexOf("", "", 0, 0) + 33;
            decoded = new Object[1];
            decode(offset, key, length, decoded);
            registerHook(((String) decoded[0]).intern(), hook);

            hook = new MethodHook.DefaultHook();
            offset = 550 - (android.os.Process.myTid() >> 22);
            key = (char) (ViewConfiguration.getScrollBarSize() >> 8);
            floatValue = AudioTrack.getMinVolume();
            length = (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 43;
            decoded = new Object[1];
            decode(offset, key, length, decoded);
            registerHook(((String) decoded[0]).intern(), hook);
        }

        // The three registrations inside brandCheck happen only when one decoded string matches
        // Build.BRAND, or else a second one matches Build.MANUFACTURER, both ignoring case. If
        // both comparisons fail, the labelled block is exited and those keys get no handler.
        String brand = Build.BRAND;
        offset = 593 - Color.red(0);
        key = (char) (53052 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
        length = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 7;
        decoded = new Object[1];
        decode(offset, key, length, decoded);
        brandCheck:
        {
            if (!((String) decoded[0]).intern().equalsIgnoreCase(brand)) {
                int step = flowState + 31;
                flowCounter = step % 128;
                // Counter parity selects which of two offset/key/length formulas produces the
                // string compared with the manufacturer.
                if (step % 2 != 0) {
                    String manufacturer = Build.MANUFACTURER;
                    offset = 29956 - ViewConfiguration.getJumpTapTimeout() % 35;
                    key = (char) (53052 >> KeyEvent.getDeadChar(0, 0));
                    length = 62 - View.MeasureSpec.getMode(1);
                    decoded = new Object[1];
                    decode(offset, key, length, decoded);
                    if (!((String) decoded[0]).intern().equalsIgnoreCase(manufacturer)) {
                        break brandCheck;
                    }
                } else {
                    String manufacturer = Build.MANUFACTURER;
                    offset = (ViewConfiguration.getJumpTapTimeout() >> 16) + 593;
                    key = (char) (KeyEvent.getDeadChar(0, 0) + 53052);
                    length = View.MeasureSpec.getMode(0) + 7;
                    decoded = new Object[1];
                    decode(offset, key, length, decoded);
                    if (!((String) decoded[0]).intern().equalsIgnoreCase(manufacturer)) {
                        break brandCheck;
                    }
                }
            }
            // Reached when the brand or the manufacturer matched. It registers
            // NotificationPostHook plus two default handlers.
            NotificationPostHook notificationPostHook = new NotificationPostHook();
            offset = TextUtils.getOffsetAfter("", 0) + 600;
            key = (char) (KeyEvent.keyCodeFromString("") + 54435);
            length = KeyEvent.getDeadChar(0, 0) + 22;
            decoded = new Object[1];
            decode(offset, key, length, decoded);
            registerHook(((String) decoded[0]).intern(), notificationPostHook);

            hook = new MethodHook.DefaultHook();
            offset = (ViewConfiguration.getEdgeSlop() >> 16) + 622;
            floatValue = AudioTrack.getMinVolume();
            // getMinVolume returns 0.0, so the key is 0. getPackedPositionChild(0L) is -1, which
            // puts the next slice at 644.
            key = (char) (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1);
            longValue = ExpandableListView.getPackedPositionForChild(0, 0);
            length = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 23;
            decoded = new Object[1];
            decode(offset, key, length, decoded);
            registerHook(((String) decoded[0]).intern(), hook);

            hook = new MethodHook.DefaultHook();
            offset = 643 - ExpandableListView.getPackedPositionChild(0L);
            key = (char) (31761 - (ViewConfiguration.getLongPressTimeout() >> 16));
            length = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 18;
            decoded = new Object[1];
            decode(offset, key, length, decoded);
            registerHook(((String) decoded[0]).intern(), hook);
        }

        // Channel handlers are added only when CompatChecker reports notification-channel support.
        // usesUserIdArguments then picks between handler variants that read arguments from
        // different positions.
        if (com.calvitia.sdk.compat.CompatChecker.supportsNotificationChannels()) {
            GroupListUpdateHook groupListUpdateHook = new GroupListUpdateHook();
            floatValue = AudioTrack.getMaxVolume();
            offset = (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 661;
            key = (char) Color.red(0);
            length = 31 - KeyEvent.keyCodeFromString("");
            decoded = new Object[1];
            decode(offset, key, length, decoded);
            registerHook(((String) decoded[0]).intern(), groupListUpdateHook);

            GroupListHook groupListHook = new GroupListHook();
            offset = 693 - (KeyEvent.getMaxKeyCode() >> 16);
            floatValue = AudioTrack.getMaxVolume();
            key = (char) ((floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 29390);
            longValue = ViewConfiguration.getZoomControlsTimeout();
            length = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 27;
            decoded = new Object[1];
            decode(offset, key, length, decoded);
            registerHook(((String) decoded[0]).intern(), groupListHook);

            ChannelStateHook channelStateHook = new ChannelStateHook();
            floatValue = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            offset = (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 721;
            key = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
            length = 30 - TextUtils.getTrimmedLength("");
            decoded = new Object[1];
            decode(offset, key, length, decoded);
            registerHook(((String) decoded[0]).intern(), channelStateHook);

            ChannelListHook channelListHook = new ChannelListHook();
            offset = KeyEvent.keyCodeFromString("") + 751;
            key = (char) View.getDefaultSize(0, 0);
            length = 26 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            decoded = new Object[1];
            decode(offset, key, length, decoded);
            registerHook(((String) decoded[0]).intern(), channelListHook);

            if (com.calvitia.sdk.compat.CompatChecker.usesUserIdArguments()) {
                // Forwards the list query under the host's package and filters the result back to
                // the virtual caller. It saves the caller's package, writes the host package into
                // args[0] and args[1], lets spoofLastInteger adjust the trailing integer, and
                // calls through super.intercept.
                MethodHook channelListFilterHook = new MethodHook() {
                    public static int flowCounter;
                    public static int flowState = 1;

                    @Override
                    public Object intercept(Object proxy, Method method, Object... args) throws Throwable {
                        int step = flowCounter + 119;
                        flowState = step % 128;
                        String packageName;
                        boolean isListMethod;
                        Object result;
                        if (step % 2 == 0) {
                            // The caller's name is read from args[0] or args[1] depending on
                            // counter parity. Both slots are overwritten right afterwards, so this
                            // read must come first.
                            packageName = (String) args[0];
                            args[0] = args[1] = com.calvitia.sdk.context.AppContext.getPackageName();
                            spoofLastInteger(args);
                            // When returnsListSlice is true, the service returns a wrapper.
                            // PackageReflect.getList unwraps it to a List, and the return paths
                            // wrap the filtered list again with wrapListSlice so the caller gets
                            // the type it expects.
                            isListMethod = com.calvitia.sdk.compat.CompatHelper.returnsListSlice(method);
                            result = super.intercept(proxy, method, args);
                            if (isListMethod) {
                                result = PackageReflect.getList.invoke(result);
                            }
                        } else {
                            packageName = (String) args[1];
                            args[0] = args[1] = com.calvitia.sdk.context.AppContext.getPackageName();
                            spoofLastInteger(args);
                            isListMethod = com.calvitia.sdk.compat.CompatHelper.returnsListSlice(method);
                            result = super.intercept(proxy, method, args);
                            if (isListMethod) {
                                result = PackageReflect.getList.invoke(result);
                            }
                        }
                        List list = (List) result;
                        // When the virtual client package is not visible through
                        // PackageManagerClient, a fresh list is built from the service result. A
                        // null service result gives an empty list in this path.
                        if (!PackageManagerClient.getInstance().isPackageVisible(com.calvitia.sdk.client.ClientBootstrap.getInst().getVirtualClientPkgName())) {
                            ArrayList buildItems = new ArrayList<>();
                            if (list != null) {
                                int listStep = flowState + 3;
                                flowCounter = listStep % 128;
                                Iterator iterator = list.iterator();
                                while (iterator.hasNext()) {
                                    int itemStep = flowState + 47;
                                    flowCounter = itemStep % 128;
                                    NotificationChannel channel;
                                    if (itemStep % 2 != 0) {
                                        channel = (NotificationChannel) iterator.next();
                                        int importance = channel.getImportance();
                                        int ignored = 50 / 0;
                                        if (importance == 0) {
                                            continue;
                                        }
                                    } else {
                                        channel = (NotificationChannel) iterator.next();
                                        // Channels with importance 0 are skipped and never reach
                                        // the ownership check.
                                        if (channel.getImportance() == 0) {
                                            continue;
                                        }
                                    }
                                    // Only channels that NotificationProxy attributes to the saved
                                    // caller package are rewritten in place for that caller and
                                    // kept. All other channels are left out of the returned list.
                                    if (NotificationProxy.getInstance().isChannelOwnedBy(channel.getId(), packageName)) {
                                        NotificationProxy.getInstance().rewriteChannel(channel, packageName, true);
                                        buildItems.add(channel);
                                    }
                                }
                            }
                            return isListMethod ? com.calvitia.sdk.compat.CompatHelper.wrapListSlice(buildItems) : buildItems;
                        }
                        int next = flowCounter + 71;
                        flowState = next % 128;
                        // When the package is visible, the service's own list is handed to
                        // removeForeignChannels with the caller's name and returned as is, not
                        // copied.
                        NotificationProxy.getInstance().removeForeignChannels(list, packageName);
                        return isListMethod ? com.calvitia.sdk.compat.CompatHelper.wrapListSlice(list) : list;
                    }
                };
                // This handler and RecordQueryHook below decode the same slice: offset 777, key
                // 14758 (TextUtils.indexOf on an empty string gives -1) and length 23. Both
                // variants therefore register under the same string.
                offset = Color.red(0) + 777;
                key = (char) (TextUtils.indexOf("", '0') + 14759);
                length = 23 - View.MeasureSpec.getMode(0);
                decoded = new Object[1];
                decode(offset, key, length, decoded);
                registerHook(((String) decoded[0]).intern(), channelListFilterHook);
                int step = flowState + 35;
                flowCounter = step % 128;
            } else {
                // Used when the user-ID layout is absent. Here getMaxKeyCode() >> 16 and
                // getOffsetBefore("", 0) are both 0, reproducing offset 777 and key 14758.
                RecordQueryHook recordQueryHook = new RecordQueryHook();
                offset = 777 - (KeyEvent.getMaxKeyCode() >> 16);
                key = (char) (14758 - TextUtils.getOffsetBefore("", 0));
                length = (ViewConfiguration.getEdgeSlop() >> 16) + 23;
                decoded = new Object[1];
                decode(offset, key, length, decoded);
                registerHook(((String) decoded[0]).intern(), recordQueryHook);
                int step = flowCounter + 75;
                flowState = step % 128;
            }
            // This second usesUserIdArguments check picks the lookup variant. The user-ID variant
            // reads the package and ID from args[2] and args[3], the other from args[0] and
            // args[1].
            if (com.calvitia.sdk.compat.CompatChecker.usesUserIdArguments()) {
                // Resolves the channel ID in args[3] against the caller's package from args[2]
                // before args[2] is overwritten. Reordering those lines would resolve the ID
                // against the host package instead. args[0] and args[2] both receive the host
                // package before the call is forwarded.
                MethodHook channelLookupHook = new MethodHook() {
                    public static int flowCounter;
                    public static int flowState = 1;

                    @Override
                    public Object intercept(Object proxy, Method method, Object... args) throws Throwable {
                        int step = flowCounter + 93;
                        flowState = step % 128;
                        String packageName = (String) args[2];
                        String channelId = (String) args[3];
                        args[3] = NotificationProxy.getInstance().resolveChannelId(channelId, packageName, false);
                        args[0] = args[2] = com.calvitia.sdk.context.AppContext.getPackageName();
                        spoofLastInteger(args);
                        Object obj = super.intercept(proxy, method, args);
                        // isInstance is false for null and for non-channel results, so only real
                        // channel objects are passed to rewriteChannel.
                        if (NotificationChannelReflect.TYPE.isInstance(obj)) {
                            NotificationProxy.getInstance().rewriteChannel((NotificationChannel) obj, packageName, true);
                            int next = flowState + 13;
                            flowCounter = next % 128;
                        }
                        return obj;
                    }
                };
                offset = MotionEvent.axisFromString("") + 801;
                key = (char) (TextUtils.indexOf("", '0', 0) + 60253);
                length = 22 - View.resolveSizeAndState(0, 0, 0);
                decoded = new Object[1];
                decode(offset, key, length, decoded);
                registerHook(((String) decoded[0]).intern(), channelLookupHook);

                // Three more keys on this layout get BinderProxyHandler instances instead of
                // DefaultHook. The only difference between them is the constructor argument: null
                // twice, then Boolean.FALSE.
                hook = new MethodHook.BinderProxyHandler(null);
                offset = 822 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                key = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                length = 23 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                decoded = new Object[1];
                decode(offset, key, length, decoded);
                registerHook(((String) decoded[0]).intern(), hook);

                hook = new MethodHook.BinderProxyHandler(null);
                offset = 845 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                key = (char) TextUtils.getOffsetAfter("", 0);
                length = TextUtils.indexOf("", '0', 0) + 24;
                decoded = new Object[1];
                decode(offset, key, length, decoded);
                registerHook(((String) decoded[0]).intern(), hook);

                hook = new MethodHook.BinderProxyHandler(Boolean.FALSE);
                offset = TextUtils.lastIndexOf("", '0', 0, 0) + 869;
                floatValue = TypedValue.complexToFloat(0);
                key = (char) ((floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 11817);
                longValue = ExpandableListView.getPackedPositionForGroup(0);
                length = 18 - (longValue < 0L ? -1 : longValue == 0L ? 0 : 1);
                decoded = new Object[1];
                decode(offset, key, length, decoded);
                registerHook(((String) decoded[0]).intern(), hook);
            } else {
                // Older layout: the package is in args[0] and the channel ID in args[1]. The
                // package is saved before being replaced, and the ID is resolved against the saved
                // name. The third argument to rewriteChannel for a returned channel is chosen by
                // counter parity.
                MethodHook channelLookupHook = new MethodHook() {
                    public static int flowCounter;
                    public static int flowState = 1;

                    @Override
                    public Object intercept(Object proxy, Method method, Object[] args) throws Throwable {
                        String packageName = (String) args[0];
                        String channelId = (String) args[1];
                        args[0] = com.calvitia.sdk.context.AppContext.getPackageName();
                        args[1] = NotificationProxy.getInstance().resolveChannelId(channelId, packageName, false);
                        Object obj = super.intercept(proxy, method, args);
                        if (NotificationChannelReflect.TYPE.isInstance(obj)) {
                            int step = flowState + 87;
                            flowCounter = step % 128;
                            if (step % 2 != 0) {
                                NotificationProxy.getInstance().rewriteChannel((NotificationChannel) obj, packageName, false);
                            } else {
                                NotificationProxy.getInstance().rewriteChannel((NotificationChannel) obj, packageName, true);
                            }
                            int next = flowState + 69;
                            flowCounter = next % 128;
                        }
                        int last = flowCounter + 89;
                        flowState = last % 128;
                        return obj;
                    }
                };
                // getTouchSlop() >> 8 is 0 and complexToFraction(0, ...) is 0, giving key 60252
                // and length 22. These match the key and length of the user-ID variant, whose
                // indexOf term is -1.
                offset = (ViewConfiguration.getTouchSlop() >> 8) + 800;
                floatValue = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                key = (char) ((floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 60252);
                length = KeyEvent.normalizeMetaState(0) + 22;
                decoded = new Object[1];
                decode(offset, key, length, decoded);
                registerHook(((String) decoded[0]).intern(), channelLookupHook);
            }
            // Translates a channel ID passed as the second argument, using the package found by
            // findPackageName. Calls with null args, fewer than two arguments or a non-String
            // second argument are forwarded unchanged. The reserved ID from ContextConstants gets
            // a null result without any forwarding.
            MethodHook channelIdHook = new MethodHook() {
                public static int flowCounter;
                public static int flowState = 1;

                @Override
                public Object intercept(Object proxy, Method method, Object... args) throws Throwable {
                    String packageName = findPackageName(args);
                    if (args != null) {
                        int step = flowState + 37;
                        flowCounter = step % 128;
                        if (args.length >= 2) {
                            if (args[1] instanceof String) {
                                if (com.calvitia.sdk.context.ContextConstants.RESERVED_CHANNEL_ID.equals(args[1])) {
                                    int next = flowState + 55;
                                    flowCounter = next % 128;
                                    if (next % 2 == 0) {
                                        return null;
                                    }
                                    throw null;
                                }
                                // IDs starting with this prefix also return null without
                                // forwarding, unless the virtual client package equals the literal
                                // compared here.
                                if (!TextUtils.equals(com.calvitia.sdk.client.ClientBootstrap.getInst().getVirtualClientPkgName(),
                                        "com.whatsapp")
                                        && ((String) args[1]).startsWith("individual_chat_defaults")) {
                                    return null;
                                }
                                String channelId = (String) args[1];
                                args[1] = NotificationProxy.getInstance().resolveChannelId(channelId, packageName, false);
                            }
                        }
                    }
                    // An Exception thrown by the forwarded call is printed and replaced by a null
                    // result. Errors are not caught and still propagate.
                    try {
                        return super.intercept(proxy, method, args);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            };
            offset = 886 - View.MeasureSpec.getSize(0);
            key = (char) (ViewConfiguration.getTouchSlop() >> 8);
            longValue = SystemClock.elapsedRealtimeNanos();
            length = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 24;
            decoded = new Object[1];
            decode(offset, key, length, decoded);
            registerHook(((String) decoded[0]).intern(), channelIdHook);
        }

        // GroupQueryHook is added only when CompatChecker reports group-query support.
        if (com.calvitia.sdk.compat.CompatChecker.supportsGroupQuery()) {
            GroupQueryHook groupQueryHook = new GroupQueryHook();
            offset = (ViewConfiguration.getWindowTouchSlop() >> 8) + 911;
            key = (char) (27076 - MotionEvent.axisFromString(""));
            length = 27 - Drawable.resolveOpacity(0, 0);
            decoded = new Object[1];
            decode(offset, key, length, decoded);
            registerHook(((String) decoded[0]).intern(), groupQueryHook);
        }

        hook = new MethodHook.DefaultHook();
        offset = (ViewConfiguration.getTapTimeout() >> 16) + 938;
        longValue = SystemClock.elapsedRealtime();
        key = (char) ((longValue < 0L ? -1 : longValue == 0L ? 0 : 1) - 1);
        length = 20 - android.os.Process.getGidForName("");
        decoded = new Object[1];
        decode(offset, key, length, decoded);
        registerHook(((String) decoded[0]).intern(), hook);

        hook = new MethodHook.DefaultHook();
        offset = (byte) KeyEvent.getModifierMetaStateMask() + 960;
        key = (char) Color.green(0);
        longValue = SystemClock.uptimeMillis();
        length = 21 - (longValue < 0L ? -1 : longValue == 0L ? 0 : 1);
        decoded = new Object[1];
        decode(offset, key, length, decoded);
        registerHook(((String) decoded[0]).intern(), hook);

        hook = new MethodHook.DefaultHook();
        // getPackedPositionChild(0L) is -1, so the key on the next line is 49583.
        offset = MotionEvent.axisFromString("") + 980;
        key = (char) (ExpandableListView.getPackedPositionChild(0L) + 49584);
        length = 13 - android.os.Process.getGidForName("");
        decoded = new Object[1];
        decode(offset, key, length, decoded);
        registerHook(((String) decoded[0]).intern(), hook);

        hook = new MethodHook.DefaultHook();
        offset = 993 - TextUtils.indexOf("", "", 0);
        key = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
        length = 29 - (ViewConfiguration.getLongPressTimeout() >> 16);
        decoded = new Object[1];
        decode(offset, key, length, decoded);
        registerHook(((String) decoded[0]).intern(), hook);

        // Saves the caller's package from args[2], then the chained assignment places the host
        // package in both args[2] and args[0]. When isRemapSkipped(false) is false, the channel ID
        // in args[3] is resolved and a returned NotificationChannel is rewritten for the caller.
        // Otherwise the call goes through with only the package names replaced.
        MethodHook channelCreateHook = new MethodHook() {
            public static int flowCounter;
            public static int flowState = 1;

            @Override
            public Object intercept(Object proxy, Method method, Object... args) throws Throwable {
                int step = flowCounter + 7;
                flowState = step % 128;
                String packageName = (String) args[2];
                String hostPackageName = (String) (args[2] = com.calvitia.sdk.context.AppContext.getPackageName());
                args[0] = hostPackageName;
                if (!NotificationProxy.getInstance().isRemapSkipped(false)) {
                    String channelId = (String) args[3];
                    args[3] = NotificationProxy.getInstance().resolveChannelId(channelId, packageName, false);
                    Object object = super.intercept(proxy, method, args);
                    if (object instanceof NotificationChannel) {
                        int next = flowCounter + 59;
                        flowState = next % 128;
                        NotificationProxy.getInstance().rewriteChannel((NotificationChannel) object, packageName, true);
                        int last = flowState + 105;
                        flowCounter = last % 128;
                    }
                    return object;
                }
                return super.intercept(proxy, method, args);
            }
        };
        offset = 1022 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        // myTid() >> 22 is 0 for thread IDs below 4194304, which gives key 0.
        key = (char) (android.os.Process.myTid() >> 22);
        length = 33 - MotionEvent.axisFromString("");
        decoded = new Object[1];
        decode(offset, key, length, decoded);
        registerHook(((String) decoded[0]).intern(), channelCreateHook);

        hook = new MethodHook.DefaultHook();
        offset = 1056 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        key = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        length = 17 - (KeyEvent.getMaxKeyCode() >> 16);
        decoded = new Object[1];
        decode(offset, key, length, decoded);
        registerHook(((String) decoded[0]).intern(), hook);

        // Registered only on API 29 (Q) and later, using the sdkInt read before the N gate.
        if (sdkInt >= Build.VERSION_CODES.Q) {
            hook = new MethodHook.DefaultHook();
            offset = TextUtils.indexOf("", '0', 0) + 1074;
            key = (char) (Gravity.getAbsoluteGravity(0, 0) + 52194);
            length = KeyEvent.getDeadChar(0, 0) + 27;
            decoded = new Object[1];
            decode(offset, key, length, decoded);
            registerHook(((String) decoded[0]).intern(), hook);
        }

        // AdditionalHook is the last registration. elapsedRealtime is positive, so the key is
        // 20827, and getPackedPositionGroup(0L) is 0, so the length is 19.
        AdditionalHook additionalHook = new AdditionalHook();
        offset = 1100 - (ViewConfiguration.getTapTimeout() >> 16);
        longValue = SystemClock.elapsedRealtime();
        key = (char) ((longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 20826);
        length = 19 - ExpandableListView.getPackedPositionGroup(0L);
        decoded = new Object[1];
        decode(offset, key, length, decoded);
        registerHook(((String) decoded[0]).intern(), additionalHook);
    }

    // Throws any Throwable without declaring it. The cast to T is unchecked and erased, so the
    // original object is thrown unchanged. The RuntimeException return type is never produced; it
    // lets callers write throw sneakyThrow(e) so the compiler treats that path as ending there.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
