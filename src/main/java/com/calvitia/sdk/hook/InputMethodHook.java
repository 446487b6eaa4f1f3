/*
 * Binds handlers to calls made on the wrapped input-method service object. init builds each method
 * name with decodeString, interns it and passes it to registerMethod with a handler.
 * EditorInfoHandler stamps AppContext.getPackageName() into an EditorInfo argument before calling
 * the real method. InputMethodListHandler rebuilds the returned InputMethodInfo list: it drops
 * entries from the host package and, if any were seen, adds entries built from services that the
 * SDK package manager resolves. PassthroughHandler forwards to the base invocation. decodeString
 * keeps its loop state in static SyncLocks fields, so every call holds SyncLocks.LOCK.
 */
package com.calvitia.sdk.hook;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodInfo;
import android.widget.ExpandableListView;

import com.calvitia.sdk.client.ClientBootstrap;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.utils.ArrayUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InputMethodHook extends HookProvider {

    public static int cursor = 0;
    public static int seed = 1;
    public static int decodeOffset = 45;

    /**
     * Decodes an encoded method name: shifts every char, optionally rotates and reverses the result.
     */
    public static void decodeString(int shift, int length, String encoded, int rotate, boolean reverse, Object[] out) {
        // The caller must supply at least length chars in encoded and an out array with room for
        // index 0, because the result is returned through out[0] rather than as a return value.
        char[] chars = (encoded != null ? encoded.toCharArray() : (char[]) null);
        String result;
        // The loop counters live in shared static fields of SyncLocks, so the lock keeps
        // concurrent calls from overwriting each other's index.
        synchronized (SyncLocks.LOCK) {
            char[] buffer = new char[length];
            SyncLocks.counterA = 0;
            while (true) {
                int index = SyncLocks.counterA;
                if (index >= length) {
                    break;
                }
                SyncLocks.counterB = chars[index];
                // Each char becomes c + shift - decodeOffset, for a net shift of shift minus 45;
                // for example, shift 148 adds 103. The char cast wraps the sum modulo 65536.
                buffer[SyncLocks.counterA] = (char) (SyncLocks.counterB + shift);
                int index2 = SyncLocks.counterA;
                buffer[index2] -= decodeOffset;
                SyncLocks.counterA = index2 + 1;
            }
            // This is a left rotation by rotate: temp[rotate..length) moves to the front and
            // temp[0..rotate) moves to the end. For example, "abcde" with rotate 2 becomes
            // "cdeab". rotate must not exceed length.
            if (rotate > 0) {
                SyncLocks.counterC = rotate;
                char[] temp = new char[length];
                System.arraycopy(buffer, 0, temp, 0, length);
                int rot1 = SyncLocks.counterC;
                System.arraycopy(temp, 0, buffer, length - rot1, rot1);
                int rot2 = SyncLocks.counterC;
                System.arraycopy(temp, rot2, buffer, 0, length - rot2);
            }
            // The reversal writes buffer[length-1-i] into temp[i] and then swaps temp in, so it
            // runs after the rotation and applies to the rotated text.
            if (reverse) {
                char[] temp = new char[length];
                SyncLocks.counterA = 0;
                while (true) {
                    int index = SyncLocks.counterA;
                    if (index >= length) {
                        break;
                    }
                    temp[index] = buffer[(length - index) - 1];
                    index++;
                    SyncLocks.counterA = index;
                }
                buffer = temp;
            }
            result = new String(buffer);
        }
        out[0] = result;
    }

    public InputMethodHook(Object service) {
        super(service);
    }

    @Override
    public void init() {
        // Each block repeats the same pattern: create a handler, decode a name into a one-slot
        // array, then register the interned name with that handler.
        MethodHook.IntArgHook intArgHook = new MethodHook.IntArgHook();
        Object[] _out_a = new Object[1];
        decodeString(
                148 + View.MeasureSpec.makeMeasureSpec(0, 0),
                18 - (ViewConfiguration.getEdgeSlop() >> 16),
                "",
                16 + TextUtils.lastIndexOf("", '0', 0),
                true, _out_a);
        // intern makes the registered key the canonical String instance for that name.
        registerMethod(((String) _out_a[0]).intern(), intArgHook);
        InputMethodListHandler inputMethodListHandler = new InputMethodListHandler();
        Object[] _out_b = new Object[1];
        decodeString(
                147 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                25 + View.combineMeasuredStates(0, 0),
                "",
                2 + View.MeasureSpec.getMode(0),
                true, _out_b);
        registerMethod(((String) _out_b[0]).intern(), inputMethodListHandler);
        PassthroughHandler passthroughHandler = new PassthroughHandler();
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] _out_c = new Object[1];
        decodeString(
                150 - (packedPosition < 0 ? -1 : (packedPosition == 0 ? 0 : 1)),
                13 - ExpandableListView.getPackedPositionGroup(0),
                "",
                12 + KeyEvent.keyCodeFromString(""),
                true, _out_c);
        registerMethod(((String) _out_c[0]).intern(), passthroughHandler);
        EditorInfoHandler editorInfoHandler = new EditorInfoHandler();
        Object[] _out_d = new Object[1];
        decodeString(
                153 + KeyEvent.normalizeMetaState(0),
                10 + (ViewConfiguration.getTapTimeout() >> 16),
                "",
                (-16777212) - Color.rgb(0, 0, 0),
                false, _out_d);
        registerMethod(((String) _out_d[0]).intern(), editorInfoHandler);
        // EditorInfoHandler is registered under three separately decoded names, and each
        // registration gets its own instance.
        EditorInfoHandler editorInfoHandler2 = new EditorInfoHandler();
        Object[] _out_e = new Object[1];
        decodeString(
                148 - View.resolveSizeAndState(0, 0, 0),
                17 + (ViewConfiguration.getScrollBarSize() >> 8),
                "",
                10 - View.resolveSize(0, 0),
                true, _out_e);
        registerMethod(((String) _out_e[0]).intern(), editorInfoHandler2);
        EditorInfoHandler editorInfoHandler3 = new EditorInfoHandler();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int elapsedShift = 147 + (elapsedRealtime < 0 ? -1 : (elapsedRealtime == 0 ? 0 : 1));
        long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] _out_f = new Object[1];
        decodeString(
                elapsedShift,
                28 + (keyTimeout < 0 ? -1 : (keyTimeout == 0 ? 0 : 1)),
                "",
                25 + (ViewConfiguration.getJumpTapTimeout() >> 16),
                true, _out_f);
        registerMethod(((String) _out_f[0]).intern(), editorInfoHandler3);
        int next = seed + 17;
        cursor = next % 128;
        int parity = next % 2;
    }

    public static class EditorInfoHandler extends MethodHook {
        public static int sequence;
        public static int offset = 1;

        private EditorInfoHandler() {
        }

        @Override
        public Object invokeOriginal(Object receiver, Method method, Object... args) throws Throwable {
            int step = sequence + 39;
            offset = step % 128;
            int parity = step % 2;
            // Only the first argument that is an EditorInfo is rewritten. If none is found, the
            // arguments reach the method unchanged.
            int idx = ArrayUtils.indexOfInstance(args, EditorInfo.class);
            if (idx != -1) {
                ((EditorInfo) args[idx]).packageName = AppContext.getPackageName();
            }
            // The method is called reflectively on the receiver directly, not through
            // super.invokeOriginal, so exceptions raised by the target arrive wrapped by
            // Method.invoke.
            Object result = method.invoke(receiver, args);
            int next = sequence + 75;
            offset = next % 128;
            if (next % 2 != 0) {
                return result;
            }
            throw null;
        }
    }

    public static class InputMethodListHandler extends MethodHook {
        public static int sequence;
        public static int offset = 1;

        private InputMethodListHandler() {
        }

        @Override
        public Object invokeOriginal(Object receiver, Method method, Object[] args) throws Throwable {
            // The filtered list is returned on every path, including failures, so callers get an
            // empty or partial list and never null.
            List<InputMethodInfo> filtered = new ArrayList<>();
            Iterator iterator;
            boolean isEnabled;
            try {
                // If the original result is null or not a List, the throwable is caught here and
                // an empty list is returned.
                iterator = ((List) super.invokeOriginal(receiver, method, args)).iterator();
                isEnabled = false;
            } catch (Throwable throwable) {
                Logger.d(throwable);
                return filtered;
            }
            try {
                while (iterator.hasNext()) {
                    int step = offset + 13;
                    sequence = step % 128;
                    if (step % 2 != 0) {
                        boolean isInfo = iterator.next() instanceof InputMethodInfo;
                        throw null;
                    }
                    // Entries that are not InputMethodInfo are silently dropped from the result.
                    Object info = iterator.next();
                    if (!(info instanceof InputMethodInfo)) {
                        continue;
                    }
                    // Foreign input methods are kept as they are; the host's own one is replaced below
                    if (!AppContext.getPackageName().equals(((InputMethodInfo) info).getPackageName())) {
                        filtered.add((InputMethodInfo) info);
                        continue;
                    }
                    int next = offset + 11;
                    sequence = next % 128;
                    int parity = next % 2;
                    // A matching entry is not copied into the result. It only records that the
                    // host package appeared, which triggers the service lookup below.
                    isEnabled = true;
                }
                if (isEnabled) {
                    Intent intent = new Intent("");
                    // args[0] must be an Integer user id. A failed cast or a failed query falls to
                    // the outer catch, which returns only the entries kept so far.
                    List<ResolveInfo> services = PackageManagerClient.getPackageManager().queryIntentServices2(intent, intent.resolveTypeIfNeeded(AppContext.getApplicationContext().getContentResolver()), 32896, (Integer) args[0]);
                    Context context = ClientBootstrap.getInst().getContext();
                    for (ResolveInfo resolveInfo : services) {
                        // Each resolved service is wrapped in a new InputMethodInfo using the
                        // client bootstrap context. If a constructor throws, the remaining
                        // services are skipped.
                        filtered.add(new InputMethodInfo(context, resolveInfo));
                    }
                }
                return filtered;
            } catch (Throwable throwable) {
                Logger.d(throwable);
                return filtered;
            }
        }
    }

    public static class PassthroughHandler extends MethodHook {
        public static int sequence;
        public static int offset = 1;

        private PassthroughHandler() {
        }

        @Override
        public Object invokeOriginal(Object receiver, Method method, Object[] args) throws Throwable {
            int step = offset + 55;
            sequence = step % 128;
            boolean odd = step % 2 != 0;
            // The result comes from the base implementation unchanged, and no argument rewriting
            // is done.
            Object result = super.invokeOriginal(receiver, method, args);
            if (odd) {
                int zeroDivision = 84 / 0;
            }
            int next = offset + 113;
            sequence = next % 128;
            if (next % 2 == 0) {
                return result;
            }
            throw null;
        }
    }
}
