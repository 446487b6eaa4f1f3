/*
 * Intercepts calls made through a shortcut-service proxy and answers them from a local
 * ShortcutService singleton, with one hook object registered per method name in init. Hooks that
 * write shortcuts first pass each ShortcutInfo through prepareShortcut, which repoints its
 * package, icon, launch intents and activity at the current package, and then forward the single
 * shortcut or the whole slice to ShortcutService. Results go through wrapResult, which turns them
 * into a completed AndroidFuture on API 31 and 32 and leaves them as they are otherwise. In legacy
 * mode several hooks instead hand the caller's future to the service or complete it themselves,
 * and then return null. Some hooks call through the base MethodHook.invoke after adjusting
 * arguments, while others return fixed values without calling through. The registered method names
 * are produced at runtime by decodeXor and decodeShift, and each of these uses static scratch
 * state under its own lock.
 */
package com.calvitia.sdk.hook;

import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ParceledListSlice;
import android.content.pm.ShortcutInfo;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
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

import com.android.internal.infra.AndroidFuture;
import com.calvitia.sdk.client.ClientBootstrap;
import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.compat.CompatHelper;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.proxy.IntentProxyUtils;
import com.calvitia.sdk.proxy.UidUtils;
import com.calvitia.sdk.reflect.ReflectUtils;
import com.calvitia.sdk.reflect.android.content.pm.ShortcutInfoFields;
import com.calvitia.sdk.reflect.com.android.internal.infra.FutureProxy;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class ShortcutHooks extends HookProvider {
    /**
     * XOR multiplier for decodeXor. The char at position i past the four-char prefix is mixed with
     * (i - 4) * decodeKey, and only the low 16 bits of that product survive the casts to int and
     * then char.
     */
    public static long decodeKey = -5370502063148263440L;
    /**
     * Subtracted from every char in decodeShift after shiftA is added, so each output char is
     * input + shiftA - 49 before any rotation.
     */
    public static int shiftOffset = 49;
    /**
     * Static counters shared by the static methods of this class. Each update stores a sum mod
     * 128, so they stay within 0..127, and stateSlot starts at 1.
     */
    public static int flagSeq;
    public static int stateSlot = 1;

    public ShortcutHooks(Object target) {
        super(target);
    }

    // On API 31 and 32 the result is handed back as a completed AndroidFuture
    public static <T> Object wrapFuture(T value) {
        int i1 = stateSlot + 43;
        int i2 = i1 % 128;
        flagSeq = i2;
        int i3 = i1 % 2;
        int sdk = Build.VERSION.SDK_INT;
        // A value is wrapped only for SDK 31 or 32. On 31 this first test fails and control jumps
        // to completedFuture. On 32 it enters, the inner test fails, and control falls through to
        // completedFuture. On any other level, such as 33, a ParceledListSlice comes back
        // unchanged.
        if (sdk != 31) {
            i2 += 89;
            stateSlot = i2 % 128;
            int i5 = i2 % 2;
            if (sdk != 32) {
                return value;
            }
        }
        return AndroidFuture.completedFuture(value);
    }

    /**
     * Overwrites the first argument with the current package name and then runs ArgsHook's
     * handling. The caller's array is changed in place, so the later argument spoof and the call
     * through both see the replaced name.
     */
    public static class PackageNameHook extends ArgsHook {
        public static int stateA;
        public static int stateB = 1;

        private PackageNameHook() {
            super();
        }

        @Override // com.calvitia.sdk.hook.ShortcutHooks.ArgsHook
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            int i2 = stateB + 121;
            stateA = i2 % 128;
            int i3 = i2 % 2;
            // Needs at least one argument. args[0] is replaced whatever package it held.
            args[0] = AppContext.getPackageName();
            Object invokeOriginal = super.invoke(proxy, method, args);
            int i4 = stateA + 55;
            stateB = i4 % 128;
            if (i4 % 2 != 0) {
                return invokeOriginal;
            }
            try {
                int i5 = 7 / 0;
                return invokeOriginal;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Replaces the last argument through MethodHook.spoofIntegerAt and then calls the base
     * MethodHook.invoke, returning its result unchanged. PackageNameHook builds on this by also
     * replacing the first argument.
     */
    public static class ArgsHook extends MethodHook {
        public static int stateA;
        public static int stateB = 1;

        private ArgsHook() {
        }

        @Override // com.calvitia.sdk.hook.MethodHook
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            int i3 = stateA + 123;
            stateB = i3 % 128;
            int i4 = i3 % 2;
            // The index is args.length - 1. For a call shaped (String, int) it is 1, and for an
            // empty array the index passed is -1.
            MethodHook.spoofIntegerAt(args, args.length - 1);
            Object invokeOriginal = super.invoke(proxy, method, args);
            int i5 = stateB + 89;
            stateA = i5 % 128;
            int i6 = i5 % 2;
            return invokeOriginal;
        }
    }

    // Decodes a string by XOR-ing each char with one of the first four chars and the key
    public static void decodeXor(String encoded, int offset, Object[] out) {
        String decoded;
        // A null input stays null and is handed to CharPermuter.permute as it is.
        char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        // CharPermuter.index and tempLength are static fields shared by every caller. The whole
        // pass holds CharPermuter.lock so two concurrent decodes cannot advance the same index.
        synchronized (CharPermuter.lock) {
            char[] buffer = CharPermuter.permute(decodeKey, source, offset);
            CharPermuter.index = 4;
            // The loop starts at 4 because the first four chars of the permuted buffer act as a
            // rotating key. For example, position 6 is XORed with buffer[2] and with 2 *
            // decodeKey.
            while (CharPermuter.index < buffer.length) {
                CharPermuter.tempLength = CharPermuter.index - 4;
                buffer[CharPermuter.index] = (char) (int) (buffer[CharPermuter.index] ^ buffer[CharPermuter.index % 4] ^ CharPermuter.tempLength * decodeKey);
                CharPermuter.index++;
            }
            // The four key chars are left out of the result. A four-char buffer yields an empty
            // string, and a shorter one makes the String constructor throw because the offset
            // passes the end.
            decoded = new String(buffer, 4, buffer.length - 4);
        }
        // The result is returned through the caller's one-slot array, which must have length at
        // least 1.
        out[0] = decoded;
    }

    // Decodes a string by shifting each char, rotating the result and optionally reversing it
    public static void decodeShift(int shiftA, int shiftB, String str, int shiftC, boolean reverse, Object[] out) {
        String decoded;
        // Only the first shiftB chars of str are read. str must be at least shiftB long, or the
        // loop throws ArrayIndexOutOfBoundsException.
        char[] data = (char[]) (str != null ? str.toCharArray() : str);
        // SyncLocks counters are static scratch variables, so the lock keeps concurrent decodes
        // from sharing them.
        synchronized (SyncLocks.LOCK) {
            char[] buffer = new char[shiftB];
            SyncLocks.counterA = 0;
            while (SyncLocks.counterA < shiftB) {
                SyncLocks.counterB = data[SyncLocks.counterA];
                // Each char becomes input + shiftA - shiftOffset, truncated to 16 bits. With
                // shiftA 155, an input char of value 100 becomes 100 + 155 - 49 = 206.
                buffer[SyncLocks.counterA] = (char) (shiftA + SyncLocks.counterB);
                buffer[SyncLocks.counterA] = (char) (buffer[SyncLocks.counterA] - shiftOffset);
                SyncLocks.counterA++;
            }
            // Left rotation by shiftC. temp holds a copy, its first shiftC chars move to the end
            // and the rest move to the front, so "abcde" with shiftC 2 becomes "cdeab". Zero skips
            // the rotation, and a shiftC above shiftB makes arraycopy throw.
            if (shiftC > 0) {
                SyncLocks.counterC = shiftC;
                char[] temp = new char[shiftB];
                System.arraycopy(buffer, 0, temp, 0, shiftB);
                System.arraycopy(temp, 0, buffer, shiftB - SyncLocks.counterC, SyncLocks.counterC);
                System.arraycopy(temp, SyncLocks.counterC, buffer, 0, shiftB - SyncLocks.counterC);
            }
            // Reversal runs after the rotation, so the "cdeab" from the example above comes out as
            // "baedc".
            if (reverse) {
                char[] flipped = new char[shiftB];
                SyncLocks.counterA = 0;
                while (SyncLocks.counterA < shiftB) {
                    flipped[SyncLocks.counterA] = buffer[(shiftB - SyncLocks.counterA) - 1];
                    SyncLocks.counterA++;
                }
                buffer = flipped;
            }
            decoded = new String(buffer);
        }
        out[0] = decoded;
    }

    /**
     * Answers the query from ShortcutService without calling through. args[0] is the package name
     * and args[1] the flags, and the lookup always uses UidUtils.currentUserId() rather than any
     * user the caller passed.
     */
    public static class QueryHook extends MethodHook {
        public static int stateA;
        public static int stateB = 1;

        private QueryHook() {
        }

        @Override // com.calvitia.sdk.hook.MethodHook
        public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
            String packageName = (String) args[0];
            int flags = (Integer) args[1];
            ((Integer) args[2]).intValue();
            ParceledListSlice slice = ShortcutService.getInstance().getShortcuts(packageName, flags, UidUtils.currentUserId());
            // In legacy mode the slice is returned as it is. Otherwise wrapResult may turn it into
            // a completed future, depending on the API level.
            if (CompatChecker.isLegacyMode()) {
                int current = stateB;
                int i4 = current + 11;
                stateA = i4 % 128;
                int i5 = i4 % 2;
                int i6 = current + 9;
                stateA = i6 % 128;
                int i7 = i6 % 2;
                return slice;
            }
            return ShortcutHooks.wrapResult(slice);
        }
    }

    /**
     * Rewrites the ShortcutInfo at args[1] with prepareShortcut and hands it to
     * ShortcutService.updateShortcut, never calling through.
     */
    public static class UpdateShortcutHook extends MethodHook.DefaultHook {
        public static int stateA;
        public static int stateB = 1;

        private UpdateShortcutHook() {
        }

        @Override
        public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
            int i3 = stateB + 49;
            stateA = i3 % 128;
            int i2 = i3 % 2;
            ShortcutInfo shortcutInfo = (ShortcutInfo) args[1];
            // Must run before the service call, so the service stores the repointed package and
            // intents rather than the caller's originals.
            ShortcutHooks.prepareShortcutChecked(shortcutInfo);
            // Legacy callers pass an AndroidFuture at args[3]. The service receives it and null is
            // returned, so the caller reads the outcome from that future.
            if (CompatChecker.isLegacyMode()) {
                ShortcutService.getInstance().updateShortcut(shortcutInfo, (AndroidFuture) args[3]);
                return null;
            }
            // Outside legacy mode no future is passed, and the service's return value goes through
            // wrapResult instead.
            Object wrapResult = ShortcutHooks.wrapResult(ShortcutService.getInstance().updateShortcut(shortcutInfo, null));
            int i4 = stateB + 47;
            stateA = i4 % 128;
            if (i4 % 2 == 0) {
                return wrapResult;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * An inner class rather than a static one, so each instance needs an enclosing ShortcutHooks;
     * init creates it from an instance method, which supplies one. Each ShortcutInfo in the slice
     * at args[1] is rewritten, and then the same slice goes to removeShortcuts for the current
     * user.
     */
    public class DeleteShortcutsHook extends MethodHook.DefaultHook {
        public static int stateA;
        public static int stateB = 1;

        private DeleteShortcutsHook() {
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            String packageName;
            ParceledListSlice parceledListSlice;
            List<ShortcutInfo> shortcuts;
            int i3 = stateB + 21;
            stateA = i3 % 128;
            if (i3 % 2 == 0) {
                packageName = (String) args[0];
                parceledListSlice = (ParceledListSlice) args[1];
                shortcuts = parceledListSlice.getList();
                // A slice whose getList() returns null skips the rewrite and goes straight to the
                // service.
                if (shortcuts == null) {
                    return ShortcutHooks.wrapResult(ShortcutService.getInstance().removeShortcuts(packageName, parceledListSlice, UidUtils.currentUserId()));
                }
            } else {
                packageName = (String) args[0];
                parceledListSlice = (ParceledListSlice) args[1];
                shortcuts = parceledListSlice.getList();
                if (shortcuts == null) {
                    return ShortcutHooks.wrapResult(ShortcutService.getInstance().removeShortcuts(packageName, parceledListSlice, UidUtils.currentUserId()));
                }
            }
            // prepareShortcut changes the objects held by the slice, so the slice forwarded below
            // carries the rewritten entries.
            Iterator<ShortcutInfo> it = shortcuts.iterator();
            while (it.hasNext()) {
                int i5 = stateB + 21;
                stateA = i5 % 128;
                int i6 = i5 % 2;
                ShortcutHooks.prepareShortcutChecked(it.next());
            }
            return ShortcutHooks.wrapResult(ShortcutService.getInstance().removeShortcuts(packageName, parceledListSlice, UidUtils.currentUserId()));
        }
    }

    /**
     * Returns the named package's shortcuts from ShortcutService, converted by CompatHelper into a
     * ParceledListSlice. It never calls through to the original method.
     */
    public static class PackageLookupHook extends MethodHook {
        public static int stateA;
        public static int stateB = 1;

        private PackageLookupHook() {
        }

        @Override // com.calvitia.sdk.hook.MethodHook
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            int i3 = stateB + 47;
            stateA = i3 % 128;
            String packageName = (String) (i3 % 2 != 0 ? args[1] : args[0]);
            return CompatHelper.toParceledSlice(ShortcutService.getInstance().getPackageShortcuts(packageName));
        }
    }

    /**
     * Answers with no value and skips the real call. wrapResult(null) yields a future completed
     * with null on API 31 and 32 and plain null elsewhere.
     */
    public static class NullResultHook extends MethodHook {
        public static int stateA;
        public static int stateB = 1;

        public NullResultHook() {
        }

        @Override // com.calvitia.sdk.hook.MethodHook
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            int i3 = stateB + 97;
            stateA = i3 % 128;
            int i4 = i3 % 2;
            Object wrapResult = ShortcutHooks.wrapResult(null);
            int i5 = stateB + 99;
            stateA = i5 % 128;
            if (i5 % 2 != 0) {
                try {
                    int i6 = 15 / 0;
                    return wrapResult;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return wrapResult;
        }
    }

    /**
     * Returns a fixed result given at construction instead of calling through.
     */
    public static class FutureResultHook extends MethodHook.DefaultHook {
        public static int stateA;
        public static int stateB = 1;
        public int index;
        public Object result;

        public FutureResultHook(int index, Object result) {
            this.index = index;
            this.result = result;
            // When futures are supported and legacy mode is off, the stored result is replaced by
            // a FutureProxy future already completed with it. Every later invoke then returns that
            // same future.
            if (CompatChecker.supportsFuture() && !CompatChecker.isLegacyMode()) {
                Object futureProxy = FutureProxy.create();
                if (futureProxy instanceof CompletableFuture) {
                    ((CompletableFuture) futureProxy).complete(result);
                }
                this.result = futureProxy;
            }
        }

        @Override
        public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
            int i1 = stateB + 53;
            stateA = i1 % 128;
            int i2 = i1 % 2;
            boolean legacyMode = CompatChecker.isLegacyMode();
            // In legacy mode, a CompletableFuture at args[3] is completed with the stored result
            // and null is returned; such calls need at least four arguments. If args[3] holds
            // anything else, the result is returned directly, as it is outside legacy mode.
            if (legacyMode) {
                Object substitute0 = args[3];
                if (substitute0 instanceof CompletableFuture) {
                    int i4 = stateA + 59;
                    stateB = i4 % 128;
                    int i5 = i4 % 2;
                    ((CompletableFuture) substitute0).complete(this.result);
                    int i3 = stateB + 9;
                    stateA = i3 % 128;
                    int i6 = i3 % 2;
                    return null;
                }
            }
            return this.result;
        }
    }

    /**
     * Behaves exactly like SetShortcutsHook. init registers it under its own method name, so two
     * service methods share one handler.
     */
    public static class ShortcutListHook extends SetShortcutsHook {
        private ShortcutListHook() {
            super();
        }
    }

    /**
     * Rewrites every ShortcutInfo in the slice at args[1], then stores the slice with setShortcuts
     * under the current package name. Any package given in args[0] is never read.
     */
    public static class SetShortcutsHook extends MethodHook.DefaultHook {
        public static int stateA;
        public static int stateB = 1;

        private SetShortcutsHook() {
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            ParceledListSlice parceledListSlice = (ParceledListSlice) args[1];
            List<ShortcutInfo> shortcutInfo = parceledListSlice.getList();
            // A null list skips the rewrite, but the slice is still forwarded to setShortcuts.
            if (shortcutInfo != null) {
                int i3 = stateB + 55;
                stateA = i3 % 128;
                int i2 = i3 % 2;
                Iterator<ShortcutInfo> it = shortcutInfo.iterator();
                int i4 = stateB + 3;
                stateA = i4 % 128;
                int i5 = i4 % 2;
                while (it.hasNext()) {
                    ShortcutHooks.prepareShortcutChecked(it.next());
                }
            }
            return ShortcutHooks.wrapResult(ShortcutService.getInstance().setShortcuts(AppContext.getPackageName(), parceledListSlice));
        }
    }

    /**
     * Calls through via the base DefaultHook invoke, then throws away any non-null result and
     * answers with an empty ParceledListSlice. A null result is passed back as null.
     */
    public static class GetShortcutsHook extends MethodHook.DefaultHook {
        public static int stateA;
        public static int stateB = 1;

        @Override
        public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
            int i3 = stateB + 95;
            stateA = i3 % 128;
            int i2 = i3 % 2;
            boolean odd = i2 != 0;
            Object result = super.invoke(proxy, method, args);
            if (!odd) {
                if (result == null) {
                    return null;
                }
            } else {
                try {
                    int i4 = 60 / 0;
                } catch (Throwable th) {
                    throw th;
                }
                if (result == null) {
                    return null;
                }
            }
            // A new empty list is built on each call, so no entries from the underlying call ever
            // reach the caller.
            ParceledListSlice slice = CompatHelper.toParceledSlice(new ArrayList<>());
            int i6 = stateB + 119;
            stateA = i6 % 128;
            if (i6 % 2 == 0) {
                return slice;
            }
            try {
                throw null;
            } catch (Throwable th2) {
                throw th2;
            }
        }
    }

    /**
     * Rewrites the ShortcutInfo and forwards it, with its IntentSender, to
     * ShortcutService.addShortcut under the current package name. It never calls through.
     */
    public static class AddShortcutHook extends MethodHook.DefaultHook {
        public static int stateA;
        public static int stateB = 1;

        private AddShortcutHook() {
        }

        @Override
        public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
            ShortcutInfo shortcutInfo;
            IntentSender mIntentSender;
            int i3 = stateA + 1;
            stateB = i3 % 128;
            if (i3 % 2 == 0) {
                shortcutInfo = (ShortcutInfo) args[0];
                mIntentSender = (IntentSender) args[4];
                ShortcutHooks.prepareShortcutChecked(shortcutInfo);
                // Outside legacy mode the service gets no future, and its return value goes
                // through wrapResult.
                if (!CompatChecker.isLegacyMode()) {
                    return ShortcutHooks.wrapResult(ShortcutService.getInstance().addShortcut(AppContext.getPackageName(), shortcutInfo, mIntentSender, null));
                }
            } else {
                shortcutInfo = (ShortcutInfo) args[1];
                mIntentSender = (IntentSender) args[2];
                ShortcutHooks.prepareShortcutChecked(shortcutInfo);
                if (!CompatChecker.isLegacyMode()) {
                    return ShortcutHooks.wrapResult(ShortcutService.getInstance().addShortcut(AppContext.getPackageName(), shortcutInfo, mIntentSender, null));
                }
            }
            int i4 = stateA + 37;
            stateB = i4 % 128;
            int i5 = i4 % 2;
            // In legacy mode the service receives the AndroidFuture at args[4], so the caller gets
            // its answer there and this returns null.
            ShortcutService.getInstance().addShortcut(AppContext.getPackageName(), shortcutInfo, mIntentSender, (AndroidFuture) args[4]);
            return null;
        }
    }

    /**
     * Replaces the first argument through MethodHook.spoofIntegerAt, then calls through via the
     * base MethodHook.invoke and returns its result.
     */
    public static class PassThroughHook extends MethodHook {
        public static int stateA;
        public static int stateB = 1;

        private PassThroughHook() {
        }

        @Override // com.calvitia.sdk.hook.MethodHook
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            int i3 = stateA + 91;
            stateB = i3 % 128;
            if (i3 % 2 == 0) {
            }
            // Index 0 is fixed here, whereas ArgsHook spoofs the last argument.
            MethodHook.spoofIntegerAt(args, 0);
            Object invokeOriginal = super.invoke(proxy, method, args);
            int i7 = stateB + 105;
            stateA = i7 % 128;
            if (i7 % 2 == 0) {
                return invokeOriginal;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * The hooks route result wrapping through this method, and it returns exactly what wrapFuture
     * gives. The API-level rule therefore sits only in wrapFuture.
     */
    public static Object wrapResult(Object value) {
        int i3 = stateSlot + 115;
        flagSeq = i3 % 128;
        int i2 = i3 % 2;
        Object wrapFuture = wrapFuture(value);
        int i4 = flagSeq + 31;
        stateSlot = i4 % 128;
        int i5 = i4 % 2;
        return wrapFuture;
    }

    /**
     * Runs prepareShortcut on the given shortcut. Each hook that rewrites shortcuts calls this
     * rather than prepareShortcut directly.
     */
    public static void prepareShortcutChecked(ShortcutInfo shortcutInfo) {
        int i3 = flagSeq + 93;
        stateSlot = i3 % 128;
        boolean odd = i3 % 2 != 0;
        prepareShortcut(shortcutInfo);
        if (odd) {
            int i5 = flagSeq + 101;
            stateSlot = i5 % 128;
            int i6 = i5 % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Points the shortcut's package and its launch intents at the current package
    public static void prepareShortcut(ShortcutInfo shortcutInfo) {
        // The original package is read before mPackageName is overwritten, because fixIconResource
        // is given the original package while the shortcut already carries the current one.
        // Swapping these two lines would pass the current package twice.
        String packageName = shortcutInfo.getPackage();
        ShortcutInfoFields.mPackageName.set(shortcutInfo, AppContext.getPackageName());
        // The icon is read from mIcon by reflection and adjusted with the client context from
        // ClientBootstrap.
        ContextSpoofer.fixIconResource(ShortcutInfoFields.mIcon.get(shortcutInfo), ClientBootstrap.getInst().getContext(), packageName, true);
        Intent[] intents;
        // getIntents() is called only when the reflected field is non-null. Otherwise intents
        // stays null and the whole intent rewrite below is skipped.
        if (ReflectUtils.getObjectField(shortcutInfo, "") == null) {
            intents = null;
        } else {
            intents = shortcutInfo.getIntents();
        }
        if (intents != null) {
            int length = intents.length;
            int i1 = stateSlot + 7;
            flagSeq = i1 % 128;
            int i2 = i1 % 2;
            int i3 = 0;
            while (i3 < length) {
                int i4 = stateSlot + 99;
                flagSeq = i4 % 128;
                int i5 = i4 % 2;
                Intent intent = intents[i3];
                // Intents that already carry the marker extra are skipped, and the marker is added
                // before wrapping. A second pass over the same shortcut therefore leaves its
                // intents alone.
                if (!intent.hasExtra("")) {
                    intent.putExtra("", "");
                    // The proxy intent from IntentProxyUtils gets the current package and no
                    // component. It is then resolved by its action within that package rather than
                    // by an explicit class from the original app.
                    Intent wrapIntentProxy = IntentProxyUtils.wrapForProxy(intent);
                    wrapIntentProxy.setAction("");
                    wrapIntentProxy.setPackage(AppContext.getPackageName());
                    wrapIntentProxy.setComponent(null);
                    int i6 = stateSlot + 43;
                    flagSeq = i6 % 128;
                    int i7 = i6 % 2;
                }
                i3++;
                int i9 = stateSlot + 35;
                flagSeq = i9 % 128;
                int i10 = i9 % 2;
            }
            // The array is written back through the reflected setIntents, so the shortcut keeps
            // the edited Intent objects.
            ShortcutInfoFields.setIntents.invoke(shortcutInfo, new Object[]{intents});
        }
        // Clearing mActivity drops the original activity component from the shortcut. This runs
        // even when the shortcut has no intents.
        ShortcutInfoFields.mActivity.set(shortcutInfo, null);
    }

    @Override // com.calvitia.sdk.hook.HookProvider
    public void init() {
        // HookProvider.init runs first. After it, each hook is created and registered under a
        // method name that is decoded into a one-slot array and then interned.
        super.init();
        PackageNameHook packageNameHook = new PackageNameHook();
        double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] objArr = new Object[1];
        // The offset is the sign of a platform call on zero input, folded to -1, 0 or 1 by the
        // nested conditional.
        decodeXor("", quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1, objArr);
        String str = (String) objArr[0];
        register(str.intern(), packageNameHook);
        MethodHook.DefaultHook defaultHook = new MethodHook.DefaultHook();
        float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        Object[] objArr1 = new Object[1];
        // decodeShift takes, in order, the added shift, the length, the source, the rotation and
        // the reverse flag. Each number is a small constant adjusted by a platform value, often
        // shifted right or reduced to its sign.
        decodeShift(155 - TextUtils.indexOf("", "", 0, 0), 14 - TextUtils.indexOf("", '0', 0), "", (fraction > 0.0f ? 1 : fraction == 0.0f ? 0 : -1) + 2, false, objArr1);
        String str1 = (String) objArr1[0];
        register(str1.intern(), defaultHook);
        MethodHook.DefaultHook defaultHook2 = new MethodHook.DefaultHook();
        Object[] objArr2 = new Object[1];
        decodeXor("", ViewConfiguration.getTapTimeout() >> 16, objArr2);
        String str2 = (String) objArr2[0];
        register(str2.intern(), defaultHook2);
        MethodHook.DefaultHook defaultHook3 = new MethodHook.DefaultHook();
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] objArr3 = new Object[1];
        decodeShift(149 - (byte) KeyEvent.getModifierMetaStateMask(), 21 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), "", 18 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1), false, objArr3);
        String str3 = (String) objArr3[0];
        register(str3.intern(), defaultHook3);
        MethodHook.DefaultHook defaultHook4 = new MethodHook.DefaultHook();
        Object[] objArr4 = new Object[1];
        decodeShift(151 - View.resolveSizeAndState(0, 0, 0), (ViewConfiguration.getScrollBarSize() >> 8) + 20, "", (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 19, true, objArr4);
        String str4 = (String) objArr4[0];
        register(str4.intern(), defaultHook4);
        MethodHook.DefaultHook defaultHook5 = new MethodHook.DefaultHook();
        Object[] objArr5 = new Object[1];
        decodeXor("", Gravity.getAbsoluteGravity(0, 0), objArr5);
        String str5 = (String) objArr5[0];
        register(str5.intern(), defaultHook5);
        MethodHook.DefaultHook defaultHook6 = new MethodHook.DefaultHook();
        Object[] objArr6 = new Object[1];
        decodeShift(155 - MotionEvent.axisFromString(""), (ViewConfiguration.getFadingEdgeLength() >> 16) + 18, "", Gravity.getAbsoluteGravity(0, 0) + 15, true, objArr6);
        String str6 = (String) objArr6[0];
        register(str6.intern(), defaultHook6);
        MethodHook.DefaultHook defaultHook7 = new MethodHook.DefaultHook();
        long elapsed = SystemClock.elapsedRealtime();
        Object[] objArr7 = new Object[1];
        decodeShift(View.combineMeasuredStates(0, 0) + 152, (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 18, "", 4 - View.MeasureSpec.makeMeasureSpec(0, 0), true, objArr7);
        String str7 = (String) objArr7[0];
        register(str7.intern(), defaultHook7);
        MethodHook.DefaultHook defaultHook8 = new MethodHook.DefaultHook();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        Object[] objArr8 = new Object[1];
        decodeShift(Color.green(0) + 155, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 25, "", (scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1) + 16, false, objArr8);
        String str8 = (String) objArr8[0];
        register(str8.intern(), defaultHook8);
        MethodHook.DefaultHook defaultHook9 = new MethodHook.DefaultHook();
        Object[] objArr9 = new Object[1];
        decodeShift(152 - TextUtils.indexOf("", '0', 0), 25 - Drawable.resolveOpacity(0, 0), "", (ViewConfiguration.getScrollDefaultDelay() >> 16) + 24, true, objArr9);
        String str9 = (String) objArr9[0];
        register(str9.intern(), defaultHook9);
        MethodHook.DefaultHook defaultHook10 = new MethodHook.DefaultHook();
        long zoomTimeout2 = ViewConfiguration.getZoomControlsTimeout();
        Object[] objArr10 = new Object[1];
        decodeShift(Color.green(0) + 155, TextUtils.indexOf("", '0', 0, 0) + 23, "", 6 - (zoomTimeout2 < 0L ? -1 : zoomTimeout2 == 0L ? 0 : 1), true, objArr10);
        String str10 = (String) objArr10[0];
        register(str10.intern(), defaultHook10);
        // From here on the registrations attach this class's own hooks. The ten registrations
        // above all use a plain MethodHook.DefaultHook.
        QueryHook queryHook = new QueryHook();
        long threadTime = SystemClock.currentThreadTimeMillis();
        Object[] objArr11 = new Object[1];
        // For any thread time above -1 the sign term is 1, so the offset is 1 - 1 = 0.
        decodeXor("", (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1, objArr11);
        String str11 = (String) objArr11[0];
        register(str11.intern(), queryHook);
        MethodHook.DefaultHook defaultHook11 = new MethodHook.DefaultHook();
        Object[] objArr12 = new Object[1];
        decodeShift((ViewConfiguration.getLongPressTimeout() >> 16) + 154, 24 - (ViewConfiguration.getTapTimeout() >> 16), "", 16 - View.MeasureSpec.makeMeasureSpec(0, 0), false, objArr12);
        String str12 = (String) objArr12[0];
        register(str12.intern(), defaultHook11);
        AddShortcutHook addShortcutHook = new AddShortcutHook();
        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] objArr13 = new Object[1];
        decodeShift(157 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1), TextUtils.indexOf("", "", 0, 0) + 18, "", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 17, false, objArr13);
        String str13 = (String) objArr13[0];
        register(str13.intern(), addShortcutHook);
        GetShortcutsHook getShortcutsHook = new GetShortcutsHook();
        double quartSec1 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] objArr14 = new Object[1];
        decodeShift((quartSec1 > 0.0 ? 1 : quartSec1 == 0.0 ? 0 : -1) + 154, TextUtils.getCapsMode("", 0, 0) + 18, "", 5 - TextUtils.indexOf("", '0', 0), false, objArr14);
        String str14 = (String) objArr14[0];
        register(str14.intern(), getShortcutsHook);
        SetShortcutsHook setShortcutsHook = new SetShortcutsHook();
        long uptime = SystemClock.uptimeMillis();
        Object[] objArr15 = new Object[1];
        // For a positive uptime the sign term is 1, giving an offset of 1 - 1 = 0.
        decodeXor("", 1 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1), objArr15);
        String str15 = (String) objArr15[0];
        register(str15.intern(), setShortcutsHook);
        ShortcutListHook shortcutListHook = new ShortcutListHook();
        long cpuTime = android.os.Process.getElapsedCpuTime();
        Object[] objArr16 = new Object[1];
        decodeShift(156 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1), ImageFormat.getBitsPerPixel(0) + 20, "", -TextUtils.lastIndexOf("", '0', 0), false, objArr16);
        String str16 = (String) objArr16[0];
        register(str16.intern(), shortcutListHook);
        PackageLookupHook packageLookupHook = new PackageLookupHook();
        double quartSec2 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        float complexFloat = TypedValue.complexToFloat(0);
        Object[] objArr17 = new Object[1];
        decodeShift(153 - TextUtils.lastIndexOf("", '0', 0, 0), 19 - (quartSec2 > 0.0 ? 1 : quartSec2 == 0.0 ? 0 : -1), "", (complexFloat > 0.0f ? 1 : complexFloat == 0.0f ? 0 : -1) + 14, false, objArr17);
        String str17 = (String) objArr17[0];
        register(str17.intern(), packageLookupHook);
        UpdateShortcutHook updateShortcutHook = new UpdateShortcutHook();
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        Object[] objArr18 = new Object[1];
        decodeShift(TextUtils.getOffsetAfter("", 0) + 154, (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 26, "", Color.argb(0, 0, 0, 0) + 13, false, objArr18);
        String str18 = (String) objArr18[0];
        register(str18.intern(), updateShortcutHook);
        DeleteShortcutsHook deleteShortcutsHook = new DeleteShortcutsHook();
        long elapsed2 = SystemClock.elapsedRealtime();
        Object[] objArr19 = new Object[1];
        decodeXor("", 1 - (elapsed2 < 0L ? -1 : elapsed2 == 0L ? 0 : 1), objArr19);
        String str19 = (String) objArr19[0];
        register(str19.intern(), deleteShortcutsHook);
        NullResultHook nullResultHook = new NullResultHook();
        float fraction2 = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        Object[] objArr20 = new Object[1];
        decodeXor("", fraction2 > 0.0f ? 1 : fraction2 == 0.0f ? 0 : -1, objArr20);
        String str20 = (String) objArr20[0];
        register(str20.intern(), nullResultHook);
        // Anonymous hook that answers with a new empty ParceledListSlice without calling through,
        // in the same way GetShortcutsHook answers a non-null result.
        MethodHook.DefaultHook defaultHook12 = new MethodHook.DefaultHook() {
            public static int stateA;
            public static int stateB = 1;

            @Override
            public Object invoke(Object proxy, Method method, Object... args) {
                ParceledListSlice slice = CompatHelper.toParceledSlice(new ArrayList<>());
                int i1 = stateB + 81;
                stateA = i1 % 128;
                int i2 = i1 % 2;
                return slice;
            }
        };
        double quartSec3 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] objArr21 = new Object[1];
        decodeShift((quartSec3 > 0.0 ? 1 : quartSec3 == 0.0 ? 0 : -1) + 154, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 20, "", TextUtils.indexOf("", "") + 17, false, objArr21);
        String str21 = (String) objArr21[0];
        register(str21.intern(), defaultHook12);
        PassThroughHook passThroughHook = new PassThroughHook();
        Object[] objArr22 = new Object[1];
        decodeXor("", KeyEvent.getMaxKeyCode() >> 16, objArr22);
        String str22 = (String) objArr22[0];
        register(str22.intern(), passThroughHook);
        int i5 = flagSeq + 107;
        stateSlot = i5 % 128;
        int i6 = i5 % 2;
    }
}
