/*
 * Installs two method hooks on a hook target, each registered under a name that decodeString
 * rebuilds at runtime from the static charTable. One is a plain MethodHook. The other,
 * SearchableInfoHandler, answers searchable-info requests for a component: it parses the
 * activity's searchable XML meta-data through the virtual package manager, falls back to the
 * application's default-searchable activity, and caches results per component. decodeString
 * serialises its work on LockHolder.LOCK because every loop counts through the shared
 * LockHolder.index.
 */
package com.calvitia.sdk.hook;

import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.text.TextUtils;

import com.calvitia.sdk.client.ClientBootstrap;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.ReflectUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class SearchManagerHook extends HookProvider {
    public static int bootCounter;
    public static int slotIndex = 1;
    /**
     * Source characters that decodeString slices by start and length; its size bounds every valid
     * slice.
     */
    public static char[] charTable = {};

    public SearchManagerHook(Object hookTarget) {
        super(hookTarget);
    }

    // Rebuilds a string from a slice of charTable: bit-driven unfolding, rotation, optional reversal and offset.
    public static void decodeString(int[] params, String bits, boolean reverse, Object[] out) {
        try {
            // ISO-8859-1 maps each char of bits to exactly one byte, so bitBytes[i] lines up with
            // chars[i]. A byte equal to 1, not the digit '1', marks a set bit.
            byte[] bitBytes = bits != null ? bits.getBytes("ISO-8859-1") : null;
            String decoded;
            synchronized (LockHolder.LOCK) {
                // params holds start, length, shift and rotation in that order; start + length
                // must lie within charTable for the copy below.
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = charTable;
                char[] chars = new char[length];
                System.arraycopy(table, start, chars, 0, length);

                if (bitBytes != null) {
                    char[] unfolded = new char[length];
                    LockHolder.index = 0;
                    char previous = '\0';
                    // Unfolding: each output char is twice the input char, plus its bit, minus the
                    // previous output char. For example, inputs 3, 5 with bits 1, 0 give 3*2+1-0 =
                    // 7, then 5*2+0-7 = 3.
                    while (LockHolder.index < length) {
                        int i = LockHolder.index;
                        if (bitBytes[i] == 1) {
                            unfolded[i] = (char) ((chars[i] << 1) + 1 - previous);
                        } else {
                            unfolded[i] = (char) ((chars[i] << 1) - previous);
                        }
                        previous = unfolded[i];
                        LockHolder.index = i + 1;
                    }
                    chars = unfolded;
                }

                // Left rotation: with length 5 and rotation 2, abcde becomes cdeab, because the
                // first two chars move to the end.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }

                // Reversal runs after rotation, so the two steps are not interchangeable.
                if (reverse) {
                    char[] reversed = new char[length];
                    LockHolder.index = 0;
                    while (LockHolder.index < length) {
                        int i = LockHolder.index;
                        reversed[i] = chars[length - i - 1];
                        LockHolder.index = i + 1;
                    }
                    chars = reversed;
                }

                // Each char is lowered by params[2], the shift value. The compound assignment
                // narrows to a 16-bit char, so values below shift wrap modulo 65536.
                if (shift > 0) {
                    LockHolder.index = 0;
                    while (LockHolder.index < length) {
                        int i = LockHolder.index;
                        chars[i] -= params[2];
                        LockHolder.index = i + 1;
                    }
                }

                decoded = new String(chars);
            }
            // The result comes back through out[0], not a return value. Any failure, including a
            // bad index or a missing charset, is rethrown unchanged.
            out[0] = decoded;
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Erasure makes the cast to T unchecked, so a checked Throwable escapes without being
     * declared. The RuntimeException return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void init() {
        // The default MethodHook goes under a name decoded without reversal and the searchable
        // handler under one decoded with reversal; both names are interned before register.
        MethodHook defaultHook = new MethodHook();
        int[] params = {};
        Object[] out = new Object[1];
        decodeString(params, "", false, out);
        register(((String) out[0]).intern(), defaultHook);

        SearchableInfoHandler searchableInfoHandler = new SearchableInfoHandler();
        int[] params2 = {};
        Object[] out2 = new Object[1];
        decodeString(params2, "", true, out2);
        register(((String) out2[0]).intern(), searchableInfoHandler);

        // slotIndex becomes (bootCounter + 83) mod 128, e.g. 83 when bootCounter is 0.
        int counter = bootCounter + 83;
        slotIndex = counter % 128;
        int parity = counter % 2;
    }

    /**
     * Handles the searchable-info request: args[0] is the calling activity's ComponentName, and
     * the result is either a SearchableInfo built by reflection or null.
     */
    public static class SearchableInfoHandler extends MethodHook {
        public static final String defaultSearchableKey = "android.app.default_searchable";
        public static final String searchableKey = "android.app.searchable";
        /**
         * Counters that are advanced mod 128 as lookups pass; the parity of spareSlot decides the
         * default-searchable branch below.
         */
        public static int spareSlot;
        public static int spareSlotAlt = 1;
        /**
         * SearchableInfo results by component in an unsynchronized HashMap. A stored null still
         * counts as a hit, because containsKey is checked rather than the value.
         */
        public final Map<ComponentName, Object> searchableCache = new HashMap<>();

        private SearchableInfoHandler() {
        }

        @Override
        public Object invokeOriginal(Object proxy, Method method, Object... args) throws Throwable {
            ComponentName callActivity = (ComponentName) args[0];
            Object searchableInfo = null;
            if (callActivity == null) {
                return null;
            }

            // 128 is PackageManager.GET_META_DATA, which loadXmlMetaData and
            // applicationInfo.metaData need. An unknown activity returns null here.
            ActivityInfo activityInfo = PackageManagerClient.getInstance().getActivityInfo2(callActivity, 128);
            if (activityInfo == null) {
                return null;
            }

            if (searchableCache.containsKey(callActivity)) {
                int counter = spareSlot + 119;
                spareSlotAlt = counter % 128;
                int parity = counter % 2;
                searchableInfo = searchableCache.get(callActivity);
            } else {
                // Loads the activity's own android.app.searchable XML. The parser is closed only
                // after getActivityMetaData returns, and the result is cached under the calling
                // activity.
                XmlResourceParser resourceParser = activityInfo.loadXmlMetaData(
                        AppContext.getApplicationContext().getPackageManager(), searchableKey);
                if (resourceParser != null) {
                    int counter = spareSlotAlt + 1;
                    spareSlot = counter % 128;
                    int parity = counter % 2;
                    // SearchableInfo.getActivityMetaData is a non-public static factory, reached
                    // by reflection with the context, the parser and the component.
                    searchableInfo = ReflectUtils.callStaticMethod(SearchableInfo.class, "getActivityMetaData",
                            AppContext.getApplicationContext(), resourceParser, callActivity);
                    resourceParser.close();
                    searchableCache.put(callActivity, searchableInfo);
                } else {
                    // Fall back to the activity named by the app's default-searchable meta-data
                    String defaultSearchable = "";
                    boolean failed = false;
                    boolean opaqueFailure = false;
                    try {
                        Bundle metaData = activityInfo.applicationInfo.metaData;
                        if (metaData != null) {
                            // The parity of spareSlot picks the path: spareSlot 0 gives 103, which
                            // is odd, so the string is read; spareSlot 1 gives 104, which is even
                            // and leads to the exception below.
                            int counter = spareSlot + 103;
                            spareSlotAlt = counter % 128;
                            if (counter % 2 != 0) {
                                defaultSearchable = metaData.getString(defaultSearchableKey);
                            } else {
                                metaData.getString(defaultSearchableKey);
                                opaqueFailure = true;
                            }
                        }
                    } catch (Throwable e) {
                        failed = true;
                    }

                    // On an even counter the lookup ends in an uncaught NullPointerException
                    if (opaqueFailure) {
                        throw new NullPointerException();
                    }

                    if (!failed) {
                        try {
                            String virtualClientPkgName = ClientBootstrap.getInst().getVirtualClientPkgName();
                            if (!TextUtils.isEmpty(defaultSearchable)) {
                                ComponentName defaultComponent;
                                // A name starting with '.' is relative to the virtual client
                                // package: ".Search" under package p becomes p.Search. Any other
                                // name is used as a full class name within that package.
                                if (defaultSearchable.startsWith(".")) {
                                    defaultComponent = new ComponentName(virtualClientPkgName,
                                            virtualClientPkgName + defaultSearchable);
                                } else {
                                    defaultComponent = new ComponentName(virtualClientPkgName, defaultSearchable);
                                }
                                ActivityInfo defaultInfo = PackageManagerClient.getInstance()
                                        .getActivityInfo2(defaultComponent, 128);
                                if (defaultInfo != null) {
                                    XmlResourceParser defaultParser = defaultInfo.loadXmlMetaData(
                                            AppContext.getApplicationContext().getPackageManager(), searchableKey);
                                    if (defaultParser != null) {
                                        searchableInfo = ReflectUtils.callStaticMethod(SearchableInfo.class,
                                                "getActivityMetaData", AppContext.getApplicationContext(),
                                                defaultParser, defaultComponent);
                                        defaultParser.close();
                                        // The result is cached under the default component, not
                                        // the calling one, so a later call for the same calling
                                        // activity misses the cache and repeats this fallback.
                                        searchableCache.put(defaultComponent, searchableInfo);
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            failed = true;
                        }
                    }

                    // Failures while reading meta-data or resolving the default activity are only
                    // logged; the result stays null or whatever had been built before the throw.
                    if (failed) {
                        Logger.logMessage("SearchManagerStub GetSearchableInfo error");
                    }
                }
            }
            // Null when neither the activity nor its default-searchable activity yields searchable
            // info.
            return searchableInfo;
        }
    }
}
