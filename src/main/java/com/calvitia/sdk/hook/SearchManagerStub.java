/*
 * Installs hooks on a search manager service: registerHooks decodes two method names at runtime
 * through decodeString and binds one to a plain HookBuilder and the other to
 * SearchableInfoHandler. The handler answers searchable-info requests for a component by loading
 * that activity's searchable XML through the package service client and parsing it with
 * SearchableInfo's hidden getActivityMetaData, caching results per component. If the activity has
 * no searchable XML, it tries the application's default searchable activity inside the virtual
 * client package. Static flow counters are updated along each branch, and in the handler their
 * parity selects between alternative branches.
 */
package com.calvitia.sdk.hook;

import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.calvitia.sdk.client.VirtualClientManager;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.ReflectUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class SearchManagerStub extends HookBase {
    /**
     * Shared inputs to decodeString: lengthBias is added to the requested length, indexBias
     * offsets every table position and charBias shifts the first character; byteTable is read when
     * present, and shortTable is used otherwise.
     */
    public static int lengthBias = 85;
    public static int charBias = -1829525171;
    public static short[] shortTable;
    public static int flowState;
    public static int flowSeed = 1;
    public static byte[] byteTable = {-67, -62, -69, 119, -63, -77, 121, -41, -61, 107, -61, -54, 101, -58, 118, 106, -43, 118,
            -68, -104, -23, -76, -11, -24, -105, -112, -24, -108, -32, -128, -19, 127, -54, -102, -21};
    public static int indexBias = -2088114232;

    public SearchManagerStub(Object obj) {
        super(obj);
    }

    /**
     * Handles searchable-info lookups, keeping results in a per-instance map that is not
     * synchronized, so one handler instance is expected to be invoked from one thread at a time.
     */
    public static class SearchableInfoHandler
            extends HookBuilder {
        public static final String DEFAULT_SEARCHABLE_KEY = "android.app.default_searchable";
        public static final String SEARCHABLE_META_KEY = "android.app.searchable";
        public static int flowCounter;
        public static int flowSeed = 1;
        public final Map<ComponentName, Object> cache = new HashMap<>();

        private SearchableInfoHandler() {}

        @Override
        public Object invoke(Object runtimeProxy, Method originalMethod, Object... args)
                throws Throwable {
            // The first argument must be a ComponentName or null; a null component skips all
            // lookups and returns null from the end of the method.
            ComponentName componentName = (ComponentName) args[0];
            Object searchableInfo = null;
            if (componentName != null) {
                // Activity info is fetched together with its metadata; an unknown component
                // returns null immediately and caches nothing.
                ActivityInfo activityInfo = PackageServiceClient.getInstance().getActivityInfo2(componentName, 128);
                if (activityInfo == null) {
                    int flow = flowSeed + 13;
                    flowCounter = flow % 128;
                    int parity = flow % 2;
                    return null;
                }
                // containsKey is used so that a cached null result also counts as a hit and the
                // XML is not parsed again.
                if (!this.cache.containsKey(componentName)) {
                    XmlResourceParser parser = activityInfo.loadXmlMetaData(ContextHolder.getContext().getPackageManager(), SEARCHABLE_META_KEY);
                    if (parser != null) {
                        int flow = flowSeed + 45;
                        flowCounter = flow % 128;
                        // The branch is chosen by the parity of flowSeed + 45; the even path
                        // passes context, parser and component straight to the hidden static
                        // SearchableInfo.getActivityMetaData.
                        if (flow % 2 != 0) {
                            Class<SearchableInfo> infoClass = SearchableInfo.class;
                            Object[] callArgs = new Object[5];
                            callArgs[1] = ContextHolder.getContext();
                            callArgs[1] = parser;
                            callArgs[5] = componentName;
                            searchableInfo = ReflectUtils.callStaticMethod(infoClass, "getActivityMetaData", callArgs);
                        } else {
                            searchableInfo = ReflectUtils.callStaticMethod(SearchableInfo.class, "getActivityMetaData",
                                    ContextHolder.getContext(), parser, componentName);
                        }
                        // The parser is closed after parsing, and the result is cached under the
                        // requested component even when parsing returned null.
                        parser.close();
                        this.cache.put(componentName, searchableInfo);
                    } else {
                        // Set on the odd flow path; the resulting exception escapes the error handler below.
                        boolean trapped = false;
                        try {
                            // Fallback path: reads the application-level default searchable entry,
                            // and an empty or missing entry leaves defaultSearchable empty so that
                            // nothing further is tried.
                            Bundle metaData = activityInfo.applicationInfo.metaData;
                            String defaultSearchable = "";
                            if (metaData != null) {
                                int flow = flowCounter + 75;
                                flowSeed = flow % 128;
                                int parity = flow % 2;
                                defaultSearchable = metaData.getString(DEFAULT_SEARCHABLE_KEY);
                            }
                            String virtualClientPkgName = VirtualClientManager.getInst().getVirtualClientPkgName();
                            if (!TextUtils.isEmpty(defaultSearchable)) {
                                int flow = flowCounter + 101;
                                flowSeed = flow % 128;
                                int parity = flow % 2;
                                ComponentName defaultName;
                                // A leading dot makes the name relative to the virtual client
                                // package: ".Search" in package "p" becomes "p.Search"; any other
                                // value is used as a full class name within that package.
                                if (defaultSearchable.startsWith(".")) {
                                    defaultName = new ComponentName(virtualClientPkgName, virtualClientPkgName + defaultSearchable);
                                } else {
                                    defaultName = new ComponentName(virtualClientPkgName, defaultSearchable);
                                }
                                ActivityInfo defaultInfo = PackageServiceClient.getInstance().getActivityInfo2(defaultName, 128);
                                if (defaultInfo != null) {
                                    int defaultFlow = flowSeed + 89;
                                    flowCounter = defaultFlow % 128;
                                    if (defaultFlow % 2 == 0) {
                                        XmlResourceParser defaultParser = defaultInfo.loadXmlMetaData(
                                                ContextHolder.getContext().getPackageManager(), SEARCHABLE_META_KEY);
                                        if (defaultParser != null) {
                                            searchableInfo = ReflectUtils.callStaticMethod(SearchableInfo.class,
                                                    "getActivityMetaData", ContextHolder.getContext(), defaultParser, defaultName);
                                            defaultParser.close();
                                            // The result is cached under the default activity's
                                            // name, not the requested one, so a later request for
                                            // the same component repeats this fallback lookup.
                                            this.cache.put(defaultName, searchableInfo);
                                        }
                                    } else {
                                        defaultInfo.loadXmlMetaData(ContextHolder.getContext().getPackageManager(),
                                                SEARCHABLE_META_KEY);
                                        trapped = true;
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            Logger.error("SearchManagerStub GetSearchableInfo error");
                        }
                        if (trapped) {
                            throw new NullPointerException();
                        }
                    }
                } else {
                    // Cache hit, which can legitimately return a stored null.
                    searchableInfo = this.cache.get(componentName);
                }
                return searchableInfo;
            }
            int flow = flowCounter + 75;
            flowSeed = flow % 128;
            int parity = flow % 2;
            return null;
        }
    }

    /**
     * Builds a string from the byte or short table and returns it in result[0], because the method
     * itself returns nothing; the lock is needed because intermediate state lives in the static
     * DecoderState fields.
     */
    public static void decodeString(int length, short offset, int idx, byte key, int start, Object[] result) {
        String decoded;
        synchronized (DecoderState.lock) {
            StringBuilder builder = new StringBuilder();
            int bias = lengthBias;
            // The caller's length plus lengthBias gives the character count; the special sum -1
            // means the count is instead read from the table entry at indexBias + idx, plus the
            // bias.
            int charCount = length + bias;
            boolean countFromTable = charCount == -1;
            if (countFromTable) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    charCount = (byte) (bytes[indexBias + idx] + bias);
                } else {
                    charCount = (short) (shortTable[indexBias + idx] + bias);
                }
            }

            // A count of zero or less produces an empty string.
            if (charCount > 0) {
                // Reading starts near the end of the run and moves downward; when the count came
                // from the table, one more position is added so that the length entry itself is
                // not read as a character.
                DecoderState.index = idx + charCount - 2 + indexBias + (countFromTable ? 1 : 0);
                // The first character does not come from the table; it is start + charBias cast to
                // char.
                builder.append(DecoderState.current = (char) (start + charBias));
                DecoderState.previous = DecoderState.current;
                DecoderState.position = 1;
                while (DecoderState.position < charCount) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte value = bytes[DecoderState.index--];
                        // Each later character is the previous one plus (entry + offset) XOR key,
                        // so every table entry encodes the difference from the character before
                        // it.
                        DecoderState.current = (char) (DecoderState.previous + ((byte) (value + offset) ^ key));
                    } else {
                        short value = shortTable[DecoderState.index--];
                        DecoderState.current = (char) (DecoderState.previous + ((short) (value + offset) ^ key));
                    }

                    builder.append(DecoderState.current);
                    DecoderState.previous = DecoderState.current;
                    DecoderState.position++;
                }
            }

            decoded = builder.toString();
        }

        result[0] = decoded;
    }

    @Override
    public void registerHooks() {
        // Hooked method names are decoded at runtime.
        HookBuilder builder = new HookBuilder();
        // The four decoding parameters are combined from constants and platform queries before
        // being passed to decodeString.
        int builderNameLength = TextUtils.indexOf("", '0') - 85;
        short builderNameOffset = (short) (Color.green(0) - 25);
        int builderNameIndex = 2088114232 + (ViewConfiguration.getWindowTouchSlop() >> 8);
        byte builderNameKey = (byte) (-88 - (ViewConfiguration.getTapTimeout() >> 16));
        int builderNameStart = 1829525279 + Color.alpha(0);
        Object[] builderName = new Object[1];
        decodeString(builderNameLength, builderNameOffset, builderNameIndex, builderNameKey, builderNameStart, builderName);
        // The decoded name is interned and bound to a plain HookBuilder, which supplies no custom
        // handler behaviour of its own.
        registerHook(((String) builderName[0]).intern(), builder);
        SearchableInfoHandler handler = new SearchableInfoHandler();
        int handlerNameLength = (ViewConfiguration.getTapTimeout() >> 16) - 86;
        short handlerNameOffset = (short) (TextUtils.getCapsMode("", 0, 0) + 66);
        int handlerNameIndex = 2088114249 - TextUtils.indexOf("", '0');
        byte handlerNameKey = (byte) (-45 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
        float maxVolume = AudioTrack.getMaxVolume();
        // The start value depends on the sign of AudioTrack's maximum volume, adding 1, 0 or -1 to
        // the constant.
        int handlerNameStart = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1829525273;
        Object[] handlerName = new Object[1];
        decodeString(handlerNameLength, handlerNameOffset, handlerNameIndex, handlerNameKey, handlerNameStart, handlerName);
        // The second decoded name is bound to SearchableInfoHandler, so those calls receive the
        // cached searchable-info lookup.
        registerHook(((String) handlerName[0]).intern(), handler);
        int flow = flowSeed + 89;
        // Advances the shared flow state after registration; the parity value computed next is not
        // read afterwards.
        flowState = flow % 128;
        int parity = flow % 2;
    }
}
