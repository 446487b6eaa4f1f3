package com.easy.abroad.host;

import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Host side of MMKV under Robolectric: MMKV's native library is built for Android devices and cannot load on the
 * JVM, so this shadow keeps each MMKV instance's values in memory for the life of the process.
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    private static final Map<String, Long> HANDLES = new HashMap<>();
    private static final Map<Long, Map<String, Object>> STORES = new HashMap<>();

    @RealObject private MMKV real;

    private static synchronized long handle(String id) {
        Long h = HANDLES.get(id);
        if (h == null) {
            h = (long) (HANDLES.size() + 1);
            HANDLES.put(id, h);
            STORES.put(h, new HashMap<>());
        }
        return h;
    }

    private static synchronized Map<String, Object> store(long h) {
        return STORES.computeIfAbsent(h, k -> new HashMap<>());
    }

    private Map<String, Object> own() {
        return store(ReflectionHelpers.<Long>getField(real, "nativeHandle"));
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(long h, String key, T def) {
        Object v = store(h).get(key);
        return v == null ? def : (T) v;
    }

    private static boolean put(long h, String key, Object value) {
        if (value == null) store(h).remove(key); else store(h).put(key, value);
        return true;
    }

    @Implementation protected static void jniInitialize(String rootDir, String cacheDir, int level, boolean wantLogRedirecting) { }
    @Implementation protected static long getMMKVWithID(String id, int mode, String cryptKey, String rootPath, long expected) { return handle(rootPath + "/" + id); }
    @Implementation protected static long getMMKVWithIDAndSize(String id, int size, int mode, String cryptKey) { return handle(id); }
    @Implementation protected static long getDefaultMMKV(int mode, String cryptKey) { return handle("mmkv.default"); }
    @Implementation protected static void setWantsContentChangeNotify(boolean notify) { }
    @Implementation protected static String version() { return "host"; }
    @Implementation protected static int pageSize() { return 4096; }
    @Implementation protected static void onExit() { }

    @Implementation protected boolean encodeBool(long h, String k, boolean v) { return put(h, k, v); }
    @Implementation protected boolean encodeBool_2(long h, String k, boolean v, int expire) { return put(h, k, v); }
    @Implementation protected boolean decodeBool(long h, String k, boolean d) { return get(h, k, d); }
    @Implementation protected boolean encodeInt(long h, String k, int v) { return put(h, k, v); }
    @Implementation protected boolean encodeInt_2(long h, String k, int v, int expire) { return put(h, k, v); }
    @Implementation protected int decodeInt(long h, String k, int d) { return ((Number) get(h, k, (Object) d)).intValue(); }
    @Implementation protected boolean encodeLong(long h, String k, long v) { return put(h, k, v); }
    @Implementation protected boolean encodeLong_2(long h, String k, long v, int expire) { return put(h, k, v); }
    @Implementation protected long decodeLong(long h, String k, long d) { return ((Number) get(h, k, (Object) d)).longValue(); }
    @Implementation protected boolean encodeFloat(long h, String k, float v) { return put(h, k, v); }
    @Implementation protected boolean encodeFloat_2(long h, String k, float v, int expire) { return put(h, k, v); }
    @Implementation protected float decodeFloat(long h, String k, float d) { return ((Number) get(h, k, (Object) d)).floatValue(); }
    @Implementation protected boolean encodeDouble(long h, String k, double v) { return put(h, k, v); }
    @Implementation protected boolean encodeDouble_2(long h, String k, double v, int expire) { return put(h, k, v); }
    @Implementation protected double decodeDouble(long h, String k, double d) { return ((Number) get(h, k, (Object) d)).doubleValue(); }
    @Implementation protected boolean encodeString(long h, String k, String v) { return put(h, k, v); }
    @Implementation protected boolean encodeString_2(long h, String k, String v, int expire) { return put(h, k, v); }
    @Implementation protected String decodeString(long h, String k, String d) { return get(h, k, d); }
    @Implementation protected boolean encodeSet(long h, String k, String[] v) { return put(h, k, v == null ? null : v.clone()); }
    @Implementation protected boolean encodeSet_2(long h, String k, String[] v, int expire) { return put(h, k, v == null ? null : v.clone()); }
    @Implementation protected String[] decodeStringSet(long h, String k) { return get(h, k, null); }
    @Implementation protected boolean encodeBytes(long h, String k, byte[] v) { return put(h, k, v == null ? null : v.clone()); }
    @Implementation protected boolean encodeBytes_2(long h, String k, byte[] v, int expire) { return put(h, k, v == null ? null : v.clone()); }
    @Implementation protected byte[] decodeBytes(long h, String k) { return get(h, k, null); }
    @Implementation protected boolean containsKey(long h, String k) { return store(h).containsKey(k); }
    @Implementation protected String[] allKeys(long h, boolean filterExpire) { return store(h).keySet().toArray(new String[0]); }
    @Implementation protected long count(long h, boolean filterExpire) { return store(h).size(); }
    @Implementation protected long totalSize(long h) { return store(h).size(); }
    @Implementation protected long actualSize(long h) { return store(h).size(); }
    @Implementation protected void removeValueForKey(long h, String k) { store(h).remove(k); }
    @Implementation protected void removeValuesForKeys(String[] keys) { own().keySet().removeAll(new HashSet<>(Arrays.asList(keys))); }
    @Implementation protected void clearAll() { own().clear(); }
    @Implementation protected void clearAllWithKeepingSpace() { own().clear(); }
    @Implementation protected void sync(boolean blocking) { }
    @Implementation protected void trim() { }
    @Implementation protected void close() { }
    @Implementation protected void clearMemoryCache() { }
    @Implementation protected void lock() { }
    @Implementation protected void unlock() { }
    @Implementation protected boolean tryLock() { return true; }
    @Implementation protected void checkContentChangedByOuterProcess() { }
    @Implementation protected String mmapID() { return String.valueOf(ReflectionHelpers.<Long>getField(real, "nativeHandle")); }
}
