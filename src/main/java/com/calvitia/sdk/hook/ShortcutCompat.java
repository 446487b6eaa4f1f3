/*
 * Hooks the methods of the platform shortcut service so that a guest app's shortcut calls are
 * served on behalf of the host package. install registers one proxy per method name, with each
 * name produced at runtime by decryptString or decodeTable. Each proxy rewrites arguments,
 * forwards to ShortcutServiceProxy with the host package name and current virtual user id, or
 * returns a canned result. ShortcutInfo objects passing through are sanitized in place: their
 * package is moved to the host, their icon is patched, their intents are repacked and redirected,
 * and their activity is cleared. Results are adapted to the API level, either by wrapping them in
 * a completed AndroidFuture or by completing a future the caller supplied.
 */
package com.calvitia.sdk.hook;

import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ParceledListSlice;
import android.content.pm.ShortcutInfo;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Build;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.android.internal.infra.AndroidFuture;
import com.calvitia.sdk.client.VirtualClientManager;
import com.calvitia.sdk.compat.CollectionCompat;
import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.proxy.OriginalIntentBridge;
import com.calvitia.sdk.proxy.UserIdUtils;
import com.calvitia.sdk.reflect.ReflectUtils;
import com.calvitia.sdk.reflect.android.content.pm.ShortcutInfoRef;
import com.calvitia.sdk.reflect.com.android.internal.infra.AndroidFutureRef;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Hook set for the shortcut service; install keeps the registrations of HookBase.install and then
 * adds its own method hooks on top of them.
 */
public class ShortcutCompat extends HookBase {
    /**
     * 64-bit key passed to CharShuffler.shuffle and multiplied into every XOR step of
     * decryptString; changing it changes every method name that install decodes with it.
     */
    public static long decodeKey = 349038352139918331L;
    /**
     * flowCount and flowIndex are static counters that the outer class's static methods advance,
     * always reducing the new value modulo 128 so it stays in 0..127.
     */
    public static int flowCount;

    public static int flowIndex = 1;

    /**
     * Lookup table that decodeTable indexes with each adjusted input value; every index it
     * computes must fall inside this array.
     */
    public static char[] charTable = {};
    /**
     * Together with useCharPath, selects the input decodeTable reads: the bytes of str if this is
     * set, otherwise the chars of str2 if useCharPath is set, otherwise iArr.
     */
    public static boolean useBytePath = true;
    public static boolean useCharPath = true;

    /**
     * Subtracted from every table entry that decodeTable reads, before the entry is cast to a
     * char.
     */
    public static int shiftKey = 149;

    public ShortcutCompat(Object target) {
        super(target);
    }

    /**
     * Sanitizes the given shortcut in place through sanitizeShortcut; callers pass the same
     * instance on to the shortcut service afterwards, so the changes must land on that object.
     */
    public static void prepareShortcut(ShortcutInfo shortcutInfo) {
        int i = flowCount + 123;
        flowIndex = i % 128;
        boolean z = i % 2 != 0;
        sanitizeShortcut(shortcutInfo);
        if (z) {
            int i2 = flowIndex + 27;
            flowCount = i2 % 128;
            int i3 = i2 % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Wraps the value in a completed {@link AndroidFuture} on API 31 and 32, returns it unchanged otherwise.
     */
    public static <T> Object wrapFuture(T t) {
        int count = flowCount;
        int i = count + 93;
        flowIndex = i % 128;
        int parity = i % 2;
        // SDK 31 skips straight to completedFuture; any other level falls into the block, where
        // only SDK 32 reaches completedFuture. For example, SDK 30 returns t itself, while SDK 32
        // returns a future already completed with t.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk != 31) {
            count += 23;
            int index = count % 128;
            flowIndex = index;
            int parity2 = count % 2;
            if (sdk != 32) {
                index += 35;
                flowCount = index % 128;
                int parity3 = index % 2;
                return t;
            }
        }
        return AndroidFuture.completedFuture(t);
    }

    /**
     * Decodes str with seed i and hands the text back through objArr[0], since the method returns
     * nothing; install reads that slot and interns it as a method name.
     */
    public static void decryptString(String str, int i, Object[] objArr) {
        char[] charArray = str != null ? str.toCharArray() : null;
        String result;
        // The lock is needed because shuffleIndex and shuffleOffset are static fields of
        // CharShuffler; two threads decoding at once would overwrite each other's loop position.
        synchronized (CharShuffler.lock) {
            char[] shuffle = CharShuffler.shuffle(decodeKey, charArray, i);
            // Decoding starts at index 4 because the first four chars serve as the rotating XOR
            // key read through position % 4, and they are left out of the result.
            CharShuffler.shuffleIndex = 4;
            while (true) {
                int i2 = CharShuffler.shuffleIndex;
                if (i2 >= shuffle.length) {
                    break;
                }
                i2 -= 4;
                CharShuffler.shuffleOffset = i2;
                int position = CharShuffler.shuffleIndex;
                // Each char is XORed with one of the first four chars and with (position - 4) *
                // decodeKey. The long result is narrowed to int and then to char, so only the low
                // 16 bits of the product matter. At position 5, for example, the key char is
                // shuffle[1] and the multiplier is 1.
                shuffle[position] = (char) (int) (shuffle[position] ^ shuffle[position % 4] ^ CharShuffler.shuffleOffset * decodeKey);
                CharShuffler.shuffleIndex++;
            }
            // The result is the shuffled array minus its four key chars; a shuffled array shorter
            // than four chars makes this constructor throw instead of returning text.
            result = new String(shuffle, 4, shuffle.length - 4);
        }
        objArr[0] = result;
    }

    /**
     * Moves the shortcut to the host package and rewrites its intents.
     */
    public static void sanitizeShortcut(ShortcutInfo shortcutInfo) {
        int i = flowCount + 67;
        flowIndex = i % 128;
        Intent[] intents;
        // Both branches perform the same steps; only the counter parity chooses between them.
        if (i % 2 == 0) {
            // The guest package is read before the next line overwrites it, so patchIcon still
            // receives the shortcut's original owner.
            String packageName = shortcutInfo.getPackage();
            ShortcutInfoRef.mPackageName.set(shortcutInfo, ContextHolder.getHostPackageName());
            PackageHooks2.patchIcon(ShortcutInfoRef.mIcon.get(shortcutInfo),
                    VirtualClientManager.getInst().getContext(), packageName, true);
            // Intents are only fetched when the reflected field is non-null; otherwise intents
            // stays null and the rewrite and setIntents steps are skipped entirely.
            if (ReflectUtils.getObjectField(shortcutInfo, "") != null) {
                intents = shortcutInfo.getIntents();
            } else {
                intents = null;
            }
        } else {
            String packageName2 = shortcutInfo.getPackage();
            ShortcutInfoRef.mPackageName.set(shortcutInfo, ContextHolder.getHostPackageName());
            PackageHooks2.patchIcon(ShortcutInfoRef.mIcon.get(shortcutInfo),
                    VirtualClientManager.getInst().getContext(), packageName2, true);
            if (ReflectUtils.getObjectField(shortcutInfo, "") != null) {
                intents = shortcutInfo.getIntents();
            } else {
                intents = null;
            }
        }
        if (intents != null) {
            int length = intents.length;
            int i4 = 0;
            // Walks every intent of the shortcut; the marker-extra check below means an intent
            // that was already processed is left alone, so sanitizing the same shortcut twice does
            // not wrap it again.
            while (i4 < length) {
                int i5 = flowIndex + 67;
                flowCount = i5 % 128;
                if (i5 % 2 == 0) {
                    Intent intent = intents[i4];
                    if (!intent.hasExtra("")) {
                        intent.putExtra("", "");
                        // The intent is marked first and then packed by OriginalIntentBridge; the
                        // action, package and component changes below apply to the Intent that
                        // packIntent returns.
                        Intent packIntent = OriginalIntentBridge.packIntent(intent);
                        packIntent.setAction("");
                        packIntent.setPackage(ContextHolder.getHostPackageName());
                        // With the component cleared, Android resolves the intent by its action
                        // and package, which now point at the host rather than at a guest class.
                        packIntent.setComponent(null);
                    }
                    i4++;
                    continue;
                }
                intents[i4].hasExtra("");
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            // The array is written back through the reflected setIntents method so that
            // ShortcutInfo stores the rewritten intents.
            ShortcutInfoRef.setIntents.invoke(shortcutInfo, new Object[]{intents});
        }
        // The activity field is cleared so the shortcut no longer names a guest activity component
        // that the platform would try to resolve.
        ShortcutInfoRef.mActivity.set(shortcutInfo, null);
    }

    /**
     * Builds a string by reading the selected input from its last element to its first and mapping
     * each value through charTable. For three bytes b0, b1 and b2 on the byte path, the output is
     * charTable[b2+i]-shiftKey, then charTable[b1+i]-shiftKey, then charTable[b0+i]-shiftKey. The
     * byte path adds i to each value, whereas the char and int paths subtract it.
     */
    public static void decodeTable(String str, int[] iArr, String str2, int i, Object[] objArr) {
        try {
            char[] charArray = str2 != null ? str2.toCharArray() : null;
            // String.getBytes with a charset name declares the checked
            // UnsupportedEncodingException, which is why the whole body sits in a try that
            // rethrows through rethrow.
            byte[] bytes = str != null ? str.getBytes("") : null;
            String result;
            // SharedState2.firstValue and secondValue act as the loop index and length, and they
            // are static and shared with other users of that lock, so the loop must run while
            // holding it.
            synchronized (SharedState2.lock) {
                char[] cArr2 = charTable;
                int i2 = shiftKey;
                if (useBytePath) {
                    char[] cArr3 = new char[SharedState2.secondValue = bytes.length];
                    SharedState2.firstValue = 0;
                    while (SharedState2.firstValue < SharedState2.secondValue) {
                        // Java bytes are signed (-128..127), so i shifts each byte before it is
                        // used as an index into charTable.
                        cArr3[SharedState2.firstValue] = (char) (cArr2[bytes[(SharedState2.secondValue - 1) - SharedState2.firstValue] + i] - i2);
                        SharedState2.firstValue++;
                    }
                    result = new String(cArr3);
                } else if (useCharPath) {
                    // The char and int paths dereference charArray and iArr directly; install
                    // passes null for both, so those calls depend on useBytePath staying true.
                    char[] cArr4 = new char[SharedState2.secondValue = charArray.length];
                    SharedState2.firstValue = 0;
                    while (SharedState2.firstValue < SharedState2.secondValue) {
                        cArr4[SharedState2.firstValue] = (char) (cArr2[charArray[(SharedState2.secondValue - 1) - SharedState2.firstValue] - i] - i2);
                        SharedState2.firstValue++;
                    }
                    result = new String(cArr4);
                } else {
                    char[] cArr5 = new char[SharedState2.secondValue = iArr.length];
                    SharedState2.firstValue = 0;
                    while (SharedState2.firstValue < SharedState2.secondValue) {
                        cArr5[SharedState2.firstValue] = (char) (cArr2[iArr[(SharedState2.secondValue - 1) - SharedState2.firstValue] - i] - i2);
                        SharedState2.firstValue++;
                    }
                    result = new String(cArr5);
                }
            }
            // As in decryptString, the text is returned through the first slot of the caller's
            // array.
            objArr[0] = result;
        } catch (Throwable thrown) {
            // rethrow lets a checked Throwable escape without a throws clause, and writing throw
            // here tells the compiler that this path ends.
            throw rethrow(thrown);
        }
    }

    /**
     * Routes a service result through wrapFuture, so callers get a completed AndroidFuture on SDK
     * 31 and 32 and the raw value on other levels.
     */
    public static Object wrapResult(Object obj) {
        int i = flowIndex + 71;
        flowCount = i % 128;
        boolean z = i % 2 != 0;
        Object wrapFuture = wrapFuture(obj);
        if (z) {
            int i2 = 11 / 0;
        }
        return wrapFuture;
    }

    @Override
    public void install() {
        // The base registrations must exist first; the putMethodHook calls below then add to them
        // or replace them by name.
        super.install();
        PackageArgProxy packageArgProxy = new PackageArgProxy();
        Object[] name1 = new Object[1];
        // The seed is computed from platform values: getLongPressTimeout is in milliseconds and
        // well below 65536, so shifting it right by 16 gives 0 and the seed is 1.
        decryptString("", 1 - (ViewConfiguration.getLongPressTimeout() >> 16), name1);
        putMethodHook(((String) name1[0]).intern(), packageArgProxy);

        // A plain HookBuilder.ProxyArgs with no override of its own, so the method keeps whatever
        // default handling that class provides.
        HookBuilder.ProxyArgs proxyArgs1 = new HookBuilder.ProxyArgs();
        Object[] name2 = new Object[1];
        decryptString("", 1 - (ViewConfiguration.getPressedStateDuration() >> 16), name2);
        putMethodHook(((String) name2[0]).intern(), proxyArgs1);

        HookBuilder.ProxyArgs proxyArgs2 = new HookBuilder.ProxyArgs();
        Object[] name3 = new Object[1];
        decryptString("", Long.signum(ExpandableListView.getPackedPositionForGroup(0)) + 1, name3);
        putMethodHook(((String) name3[0]).intern(), proxyArgs2);

        HookBuilder.ProxyArgs proxyArgs3 = new HookBuilder.ProxyArgs();
        float length = PointF.length(0.0f, 0.0f);
        Object[] name4 = new Object[1];
        decryptString("", 1 - (length > 0.0f ? 1 : length == 0.0f ? 0 : -1), name4);
        putMethodHook(((String) name4[0]).intern(), proxyArgs3);

        HookBuilder.ProxyArgs proxyArgs4 = new HookBuilder.ProxyArgs();
        Object[] name5 = new Object[1];
        // Gravity.getAbsoluteGravity(0, 0) returns 0, so this seed is 1.
        decryptString("", 1 - Gravity.getAbsoluteGravity(0, 0), name5);
        putMethodHook(((String) name5[0]).intern(), proxyArgs4);

        HookBuilder.ProxyArgs proxyArgs5 = new HookBuilder.ProxyArgs();
        Object[] name6 = new Object[1];
        decryptString("", Color.argb(0, 0, 0, 0) + 1, name6);
        putMethodHook(((String) name6[0]).intern(), proxyArgs5);

        HookBuilder.ProxyArgs proxyArgs6 = new HookBuilder.ProxyArgs();
        Object[] name7 = new Object[1];
        decryptString("", (ViewConfiguration.getTouchSlop() >> 8) + 1, name7);
        putMethodHook(((String) name7[0]).intern(), proxyArgs6);

        HookBuilder.ProxyArgs proxyArgs7 = new HookBuilder.ProxyArgs();
        Object[] name8 = new Object[1];
        // decodeTable receives null for both the int array and the char string, so only its byte
        // path can succeed. TextUtils.getOffsetAfter("", 0) returns 0, so the offset is 127.
        decodeTable("", null, null, 127 - TextUtils.getOffsetAfter("", 0), name8);
        putMethodHook(((String) name8[0]).intern(), proxyArgs7);

        HookBuilder.ProxyArgs proxyArgs8 = new HookBuilder.ProxyArgs();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        Object[] name9 = new Object[1];
        decryptString("", scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1, name9);
        putMethodHook(((String) name9[0]).intern(), proxyArgs8);

        HookBuilder.ProxyArgs proxyArgs9 = new HookBuilder.ProxyArgs();
        Object[] name10 = new Object[1];
        decodeTable("", null, null, 127 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), name10);
        putMethodHook(((String) name10[0]).intern(), proxyArgs9);

        HookBuilder.ProxyArgs proxyArgs10 = new HookBuilder.ProxyArgs();
        Object[] name11 = new Object[1];
        // TextUtils.indexOf on an empty string returns -1, so the offset is 126 - (-1) = 127.
        decodeTable("", null, null, 126 - TextUtils.indexOf("", '0'), name11);
        putMethodHook(((String) name11[0]).intern(), proxyArgs10);

        QueryProxy queryProxy = new QueryProxy();
        Object[] name12 = new Object[1];
        decryptString("", (ViewConfiguration.getFadingEdgeLength() >> 16) + 1, name12);
        putMethodHook(((String) name12[0]).intern(), queryProxy);

        HookBuilder.ProxyArgs proxyArgs11 = new HookBuilder.ProxyArgs();
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] name13 = new Object[1];
        decodeTable("", null, null, 127 - (degrees > 0.0d ? 1 : degrees == 0.0d ? 0 : -1), name13);
        putMethodHook(((String) name13[0]).intern(), proxyArgs11);

        // Pin requests are re-issued as coming from the host package, after the shortcut has been
        // sanitized.
        PinRequestProxy pinRequestProxy = new PinRequestProxy();
        Object[] name14 = new Object[1];
        decodeTable("", null, null, 127 - Color.argb(0, 0, 0, 0), name14);
        putMethodHook(((String) name14[0]).intern(), pinRequestProxy);

        ListResultProxy listResultProxy = new ListResultProxy();
        Object[] name15 = new Object[1];
        decodeTable("", null, null, 127 - (ViewConfiguration.getScrollBarSize() >> 8), name15);
        putMethodHook(((String) name15[0]).intern(), listResultProxy);

        ShortcutListProxy shortcutListProxy = new ShortcutListProxy();
        Object[] name16 = new Object[1];
        decodeTable("", null, null, 126 - TextUtils.lastIndexOf("", '0'), name16);
        putMethodHook(((String) name16[0]).intern(), shortcutListProxy);

        ShortcutListAltProxy shortcutListAltProxy = new ShortcutListAltProxy();
        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] name17 = new Object[1];
        decodeTable("", null, null, (complexToFloat > 0.0f ? 1 : complexToFloat == 0.0f ? 0 : -1) + 127, name17);
        putMethodHook(((String) name17[0]).intern(), shortcutListAltProxy);

        PackageListProxy packageListProxy = new PackageListProxy();
        Object[] name18 = new Object[1];
        decryptString("", 1 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), name18);
        putMethodHook(((String) name18[0]).intern(), packageListProxy);

        ShortcutUpdateProxy shortcutUpdateProxy = new ShortcutUpdateProxy();
        Object[] name19 = new Object[1];
        // Thread priorities range from -20 to 19, so adding 20 gives 0..39, and shifting right by
        // 6 gives 0; the offset is therefore 127.
        decodeTable("", null, null, (android.os.Process.getThreadPriority(0) + 20 >> 6) + 127, name19);
        putMethodHook(((String) name19[0]).intern(), shortcutUpdateProxy);

        ShortcutQueryProxy shortcutQueryProxy = new ShortcutQueryProxy();
        Object[] name20 = new Object[1];
        decodeTable("", null, null, KeyEvent.keyCodeFromString("") + 127, name20);
        putMethodHook(((String) name20[0]).intern(), shortcutQueryProxy);

        NullResultProxy nullResultProxy = new NullResultProxy();
        float minVolume = AudioTrack.getMinVolume();
        Object[] name21 = new Object[1];
        decodeTable("", null, null, 127 - (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1), name21);
        putMethodHook(((String) name21[0]).intern(), nullResultProxy);

        // Ignores the call's arguments and always answers with a new, empty ParceledListSlice, so
        // the caller sees no entries.
        HookBuilder.ProxyArgs emptyListProxy = new HookBuilder.ProxyArgs() {
            public static int flowCount;
            public static int flowIndex = 1;

            @Override
            public Object call(Object obj, Method method, Object... objArr) {
                ParceledListSlice instance = CollectionCompat.newParceledListSlice(new ArrayList<>());
                int i = flowIndex + 115;
                flowCount = i % 128;
                int parity = i % 2;
                return instance;
            }
        };
        Object[] name22 = new Object[1];
        // AndroidCharacter.getMirror('0') returns '0' (48) because digits have no mirror form, so
        // this seed is 1.
        decryptString("", 49 - AndroidCharacter.getMirror('0'), name22);
        putMethodHook(((String) name22[0]).intern(), emptyListProxy);

        FirstArgProxy firstArgProxy = new FirstArgProxy();
        Object[] name23 = new Object[1];
        // Thread ids below 2^22 shift to 0, giving an offset of 127.
        decodeTable("", null, null, (android.os.Process.myTid() >> 22) + 127, name23);
        putMethodHook(((String) name23[0]).intern(), firstArgProxy);

        int i = flowIndex + 19;
        flowCount = i % 128;
        int parity = i % 2;
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Puts the host package name into the package argument slot and then runs LastArgProxy, which
     * also rewrites the last argument before forwarding the call.
     */
    public static class PackageArgProxy extends LastArgProxy {
        public static int flowCount;
        public static int flowIndex = 1;

        private PackageArgProxy() {
            super();
        }

        @Override
        public Object call(Object obj, Method method, Object[] objArr) throws Throwable {
            int i = flowCount + 49;
            flowIndex = i % 128;
            boolean z = i % 2 == 0;
            if (z) {
                objArr[1] = ContextHolder.getHostPackageName();
            } else {
                objArr[0] = ContextHolder.getHostPackageName();
            }
            Object g = super.call(obj, method, objArr);
            int i2 = flowIndex + 103;
            flowCount = i2 % 128;
            int i3 = i2 % 2;
            return g;
        }
    }

    /**
     * Reads the package name from argument 0 and the integer from argument 1, and queries the
     * shortcut service under the current virtual user instead of the caller's user id.
     */
    public static class QueryProxy extends HookBuilder {
        public static int flowCount;
        public static int flowIndex = 1;

        private QueryProxy() {
        }

        @Override
        public Object call(Object obj, Method method, Object... objArr) throws Throwable {
            int i = flowCount + 43;
            flowIndex = i % 128;
            int parity = i % 2;
            String str = (String) objArr[0];
            int intValue = (Integer) objArr[1];
            ((Integer) objArr[2]).intValue();
            ParceledListSlice shortcutsForPackage = ShortcutServiceProxy.getInstance().getShortcutsForPackage(str, intValue, UserIdUtils.getCurrentUserId());
            // When the call takes a future argument, the list is returned as it is; otherwise
            // wrapResult adapts it to the API level.
            if (CompatChecker.hasFutureArgs()) {
                int i2 = flowIndex + 99;
                flowCount = i2 % 128;
                if (i2 % 2 == 0) {
                    return shortcutsForPackage;
                }
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            Object obj2 = wrapResult(shortcutsForPackage);
            int i3 = flowCount + 71;
            flowIndex = i3 % 128;
            int parity2 = i3 % 2;
            return obj2;
        }
    }

    /**
     * Argument 1 is the ShortcutInfo and argument 2 the IntentSender. The shortcut is sanitized
     * before the service sees it, so the pinned entry already belongs to the host.
     */
    public static class PinRequestProxy extends HookBuilder.ProxyArgs {
        public static int flowCount;
        public static int flowIndex = 1;

        private PinRequestProxy() {
        }

        @Override
        public Object call(Object obj, Method method, Object... objArr) throws Throwable {
            int i = flowCount + 55;
            flowIndex = i % 128;
            int parity = i % 2;
            ShortcutInfo shortcutInfo = (ShortcutInfo) objArr[1];
            IntentSender intentSender = (IntentSender) objArr[2];
            ShortcutCompat.prepareShortcut(shortcutInfo);
            // In the future-argument form, the caller's AndroidFuture is passed down so the
            // service can complete it, and the hook itself returns null.
            if (CompatChecker.hasFutureArgs()) {
                int i2 = flowCount + 75;
                flowIndex = i2 % 128;
                boolean z2 = i2 % 2 != 0;
                if (z2) {
                    ShortcutServiceProxy.getInstance().requestPinShortcut(ContextHolder.getHostPackageName(), shortcutInfo, intentSender, (AndroidFuture) objArr[4]);
                } else {
                    ShortcutServiceProxy.getInstance().requestPinShortcut(ContextHolder.getHostPackageName(), shortcutInfo, intentSender, (AndroidFuture) objArr[2]);
                }
                return null;
            }
            // In the older form, no future is passed, and the service's return value is adapted
            // through wrapResult.
            return ShortcutCompat.wrapResult(ShortcutServiceProxy.getInstance().requestPinShortcut(ContextHolder.getHostPackageName(), shortcutInfo, intentSender, null));
        }
    }

    public static class ListResultProxy extends HookBuilder.ProxyArgs {
        public static int flowCount;
        public static int flowIndex = 1;

        @Override
        public Object call(Object obj, Method method, Object... objArr) throws Throwable {
            // Runs the default handling first; a non-null result is replaced by an empty list,
            // while null is passed back unchanged.
            if (super.call(obj, method, objArr) != null) {
                ParceledListSlice a = CollectionCompat.newParceledListSlice(new ArrayList<>());
                int i = flowIndex + 23;
                flowCount = i % 128;
                boolean z = i % 2 != 0;
                if (!z) {
                    return a;
                }
                int i2 = 48 / 0;
                return a;
            }
            int i3 = flowCount + 17;
            flowIndex = i3 % 128;
            int i4 = i3 % 2;
            return null;
        }
    }

    /**
     * Argument 1 is a ParceledListSlice of ShortcutInfo. Each entry is sanitized in place, and the
     * same slice is then added as dynamic shortcuts of the host package.
     */
    public static class ShortcutListProxy extends HookBuilder.ProxyArgs {
        public static int flowCount;
        public static int flowIndex = 1;

        private ShortcutListProxy() {
        }

        @Override
        public Object call(Object obj, Method method, Object[] objArr) throws Throwable {
            int i = flowCount + 67;
            flowIndex = i % 128;
            ParceledListSlice parceledListSlice;
            List list;
            if (i % 2 == 0) {
                parceledListSlice = (ParceledListSlice) objArr[1];
                list = parceledListSlice.getList();
            } else {
                parceledListSlice = (ParceledListSlice) objArr[1];
                list = parceledListSlice.getList();
            }
            // A slice whose list is null is forwarded without any sanitizing.
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    prepareShortcut((ShortcutInfo) it.next());
                }
            }
            Object obj3 = wrapResult(ShortcutServiceProxy.getInstance().addDynamicShortcuts(ContextHolder.getHostPackageName(), parceledListSlice));
            int i2 = flowCount + 61;
            flowIndex = i2 % 128;
            if (i2 % 2 != 0) {
                return obj3;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Same behavior as ShortcutListProxy, registered under a second method name.
     */
    public static class ShortcutListAltProxy extends ShortcutListProxy {
        private ShortcutListAltProxy() {
            super();
        }
    }

    /**
     * Asks the service for the pinned shortcuts of the package in argument 0 and wraps the
     * returned collection in a new ParceledListSlice.
     */
    public static class PackageListProxy extends HookBuilder {
        public static int flowCount;
        public static int flowIndex = 1;

        private PackageListProxy() {
        }

        @Override
        public Object call(Object obj, Method method, Object[] objArr) throws Throwable {
            int i = flowIndex + 79;
            flowCount = i % 128;
            int parity = i % 2;
            String str = (String) objArr[0];
            ParceledListSlice a = CollectionCompat.newParceledListSlice(ShortcutServiceProxy.getInstance().getPinnedShortcuts(str));
            int i2 = flowCount + 113;
            flowIndex = i2 % 128;
            if (i2 % 2 == 0) {
                int i3 = 61 / 0;
                return a;
            }
            return a;
        }
    }

    /**
     * Sanitizes the shortcut in argument 1 and then asks the service for a create-shortcut intent.
     * Without future arguments, it passes null and wraps the returned value. With future
     * arguments, it hands over the caller's future from argument 3 and returns null.
     */
    public static class ShortcutUpdateProxy extends HookBuilder.ProxyArgs {
        public static int flowCount;
        public static int flowIndex = 1;

        private ShortcutUpdateProxy() {
        }

        @Override
        public Object call(Object obj, Method method, Object... objArr) throws Throwable {
            int i = flowCount + 103;
            flowIndex = i % 128;
            boolean z = i % 2 == 0;
            ShortcutInfo shortcutInfo;
            if (z) {
                shortcutInfo = (ShortcutInfo) objArr[1];
                prepareShortcut(shortcutInfo);
                if (!CompatChecker.hasFutureArgs()) {
                    return wrapResult(ShortcutServiceProxy.getInstance().requestCreateShortcutIntent(shortcutInfo, null));
                }
            } else {
                shortcutInfo = (ShortcutInfo) objArr[1];
                prepareShortcut(shortcutInfo);
                if (!CompatChecker.hasFutureArgs()) {
                    return wrapResult(ShortcutServiceProxy.getInstance().requestCreateShortcutIntent(shortcutInfo, null));
                }
            }
            int i2 = flowIndex + 75;
            flowCount = i2 % 128;
            ShortcutServiceProxy instance;
            Object future;
            if (i2 % 2 != 0) {
                instance = ShortcutServiceProxy.getInstance();
                future = objArr[3];
            } else {
                instance = ShortcutServiceProxy.getInstance();
                future = objArr[3];
            }
            instance.requestCreateShortcutIntent(shortcutInfo, (AndroidFuture) future);
            int i3 = flowIndex + 17;
            flowCount = i3 % 128;
            if (i3 % 2 == 0) {
                return null;
            }
            int i4 = 3 / 0;
            return null;
        }
    }

    /**
     * A non-static inner class, so each instance needs an enclosing ShortcutCompat; install
     * creates it from an instance method, which supplies that enclosing object.
     */
    public class ShortcutQueryProxy extends HookBuilder.ProxyArgs {
        public static int flowCount;
        public static int flowIndex = 1;

        private ShortcutQueryProxy() {
        }

        @Override
        public Object call(Object obj, Method method, Object[] objArr) throws Throwable {
            // Argument 0 is the package name and argument 1 the slice of shortcuts; every shortcut
            // is sanitized before setDynamicShortcuts runs under the current virtual user id.
            String str = (String) objArr[0];
            ParceledListSlice parceledListSlice = (ParceledListSlice) objArr[1];
            List list = parceledListSlice.getList();
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    int i = flowCount + 75;
                    flowIndex = i % 128;
                    int parity = i % 2;
                    prepareShortcut((ShortcutInfo) it.next());
                }
            }
            Object obj2 = wrapResult(ShortcutServiceProxy.getInstance().setDynamicShortcuts(str, parceledListSlice, UserIdUtils.getCurrentUserId()));
            int i2 = flowCount + 107;
            flowIndex = i2 % 128;
            boolean z2 = i2 % 2 == 0;
            if (!z2) {
                return obj2;
            }
            int i3 = 50 / 0;
            return obj2;
        }
    }

    /**
     * Ignores the call and answers with wrapResult(null): a future completed with null on SDK 31
     * and 32, and plain null on other levels.
     */
    public static class NullResultProxy extends HookBuilder {
        public static int flowCount;
        public static int flowIndex = 1;

        @Override
        public Object call(Object obj, Method method, Object[] objArr) throws Throwable {
            int i = flowIndex + 75;
            flowCount = i % 128;
            int parity = i % 2;
            Object wrapResult = wrapResult(null);
            int i2 = flowIndex + 93;
            flowCount = i2 % 128;
            int parity2 = i2 % 2;
            return wrapResult;
        }
    }

    /**
     * Applies HookBuilder.replaceIntArg to argument 0 and then forwards the call through the
     * default handling.
     */
    public static class FirstArgProxy extends HookBuilder {
        public static int flowCount;
        public static int flowIndex = 1;

        private FirstArgProxy() {
        }

        @Override
        public Object call(Object obj, Method method, Object[] objArr) throws Throwable {
            int i = flowCount + 105;
            flowIndex = i % 128;
            int parity = i % 2;
            HookBuilder.replaceIntArg(objArr, 0);
            Object g = super.call(obj, method, objArr);
            int i2 = flowIndex + 75;
            flowCount = i2 % 128;
            int i3 = i2 % 2;
            return g;
        }
    }

    /**
     * Applies HookBuilder.replaceIntArg to the last argument; a call with no arguments would make
     * the index -1.
     */
    public static class LastArgProxy extends HookBuilder {
        public static int flowCount;
        public static int flowIndex = 1;

        private LastArgProxy() {
        }

        @Override
        public Object call(Object obj, Method method, Object[] objArr) throws Throwable {
            int i = flowCount + 75;
            flowIndex = i % 128;
            int parity = i % 2;
            HookBuilder.replaceIntArg(objArr, objArr.length - 1);
            Object g = super.call(obj, method, objArr);
            int i2 = flowIndex + 59;
            flowCount = i2 % 128;
            if (i2 % 2 == 0) {
                return g;
            }
            int i3 = 32 / 0;
            return g;
        }
    }

    /**
     * Returns a fixed result in whichever form the platform expects: as a completed future,
     * through the caller's future, or as the raw value.
     */
    public static class FutureResultProxy extends HookBuilder.ProxyArgs {
        public static int flowCount;
        public static int flowIndex = 1;
        public int constVal;
        public Object defVal;

        public FutureResultProxy(int value, Object result) {
            this.constVal = value;
            this.defVal = result;
            // When AndroidFuture exists but calls do not take future arguments, the stored result
            // becomes a future already completed with the value, so call returns a future rather
            // than the raw value.
            if (CompatChecker.isAndroidFutureAvailable() && !CompatChecker.hasFutureArgs()) {
                Object create = AndroidFutureRef.create();
                // If the created object is not a CompletableFuture, it is still stored, but it is
                // never completed.
                if (create instanceof CompletableFuture) {
                    ((CompletableFuture) create).complete(result);
                }
                this.defVal = create;
            }
        }

        @Override
        public Object call(Object obj, Method method, Object... objArr) throws Throwable {
            int i = flowCount + 13;
            flowIndex = i % 128;
            if (i % 2 != 0) {
                // In the future-argument form, the caller's future in argument 3 is completed with
                // defVal and null is returned; if that slot holds no CompletableFuture, defVal is
                // returned instead.
                if (CompatChecker.hasFutureArgs()) {
                    Object callback = objArr[3];
                    if (callback instanceof CompletableFuture) {
                        int i2 = flowIndex + 31;
                        flowCount = i2 % 128;
                        int i3 = i2 % 2;
                        ((CompletableFuture) callback).complete(this.defVal);
                        return null;
                    }
                }
                return this.defVal;
            }
            CompatChecker.hasFutureArgs();
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
    }
}
