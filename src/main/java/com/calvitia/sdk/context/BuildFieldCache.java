/*
 * Takes a reflection snapshot of the static fields of Build, Build.VERSION and Build.VERSION_CODES
 * into three separate name-to-value maps, then serves typed lookups from them. loadBuildFields
 * must run first; before it every getter returns its default or null. Each class gets its own
 * FieldStore, so a name is found only in the store of the class that declares it. Typed getters
 * return a value only when the stored object has exactly the requested boxed type, and fall back
 * otherwise.
 */
package com.calvitia.sdk.context;

import android.os.Build;

import com.calvitia.sdk.logger.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Set;

public final class BuildFieldCache {

    public static final FieldStore store = new FieldStore();

    public static boolean getBoolean(String name, boolean defValue) {
        return store.getBoolean(name, defValue);
    }

    public static int getInt(String name, int defValue) {
        return store.getInt(name, defValue);
    }

    public static long getLong(String key, long value) {
        return store.getLong(key, value);
    }

    public static Object getObject(String name) {
        return store.getObject(name);
    }

    public static String getString(String name) {
        return store.getString(name);
    }

    public static String[] getStringArray(String key) {
        return store.getStringArray(key);
    }

    /**
     * Reloading re-reads every field and overwrites same-named entries. Example: getInt("SDK_INT",
     * -1) on this class returns -1, because SDK_INT is declared on Build.VERSION and lands in
     * VersionFields.store instead.
     */
    public static void loadBuildFields() {
        store.loadStaticFields(Build.class);
        VersionFields.init();
        VersionCodesFields.init();
    }

    public static class FieldStore {

        /**
         * Keys are simple field names. Values may be null, and a stored null reads back as the
         * default in every typed getter.
         */
        public final HashMap<String, Object> values = new HashMap<>();

        private FieldStore() {
        }

        public boolean getBoolean(String name, boolean defValue) {
            Object value = getObject(name);
            if (value instanceof Boolean) {
                return (Boolean) value;
            }
            return defValue;
        }

        public double getDouble(String name, double defValue) {
            Object value = getObject(name);
            if (value instanceof Double) {
                return (Double) value;
            }
            return defValue;
        }

        /**
         * There is no widening: a field stored as Long, such as Build.TIME, gives defValue here
         * and must be read with getLong.
         */
        public int getInt(String name, int defValue) {
            Object value = getObject(name);
            if (value instanceof Integer) {
                return (Integer) value;
            }
            return defValue;
        }

        public long getLong(String name, long defValue) {
            Object value = getObject(name);
            if (value instanceof Long) {
                return (Long) value;
            }
            return defValue;
        }

        public Object getObject(String name) {
            return values.get(name);
        }

        public String[] getStringArray(String name) {
            Object value = getObject(name);
            if (value instanceof String[]) {
                return (String[]) value;
            }
            return null;
        }

        public String getString(String name) {
            Object value = getObject(name);
            if (value instanceof String) {
                return (String) value;
            }
            return null;
        }

        public Object[] getObjectArray(String name) {
            Object value = getObject(name);
            if (value instanceof Object[]) {
                return (Object[]) value;
            }
            return null;
        }

        /**
         * Only the value's type is checked, not its elements, so the cast to a Set of String is
         * unchecked.
         */
        public Set<String> getStringSet(String name) {
            Object value = getObject(name);
            if (value instanceof Set) {
                return (Set<String>) value;
            }
            return null;
        }

        /**
         * Copies static fields only and skips instance fields; setAccessible lets private statics
         * be read too. A field that fails to read is logged by name and skipped, so one bad field
         * does not stop the rest.
         */
        public void loadStaticFields(Class<?> cls) {
            for (Field field : cls.getDeclaredFields()) {
                String name = field.getName();
                try {
                    if (Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        Object value = field.get(null);
                        values.put(name, value);
                    }
                } catch (Throwable th) {
                    Logger.warn(name + " store error", th.getMessage());
                }
            }
        }
    }

    /**
     * Holds Build.VERSION_CODES constants in a separate store, filled only by init or
     * loadVersionCodeFields.
     */
    public static class VersionCodesFields {

        public static final FieldStore store = new FieldStore();

        public static void init() {
            loadVersionCodeFields();
        }

        public static int getInt(String name, int defValue) {
            return store.getInt(name, defValue);
        }

        public static void loadVersionCodeFields() {
            store.loadStaticFields(Build.VERSION_CODES.class);
        }
    }

    /**
     * Holds Build.VERSION fields, such as SDK_INT and RELEASE, in a separate store filled by init.
     */
    public static class VersionFields {

        public static final FieldStore store = new FieldStore();

        public static void init() {
            loadVersionFields();
        }

        public static Object getObject(String name) {
            return store.getObject(name);
        }

        public static int getInt(String name, int defValue) {
            return store.getInt(name, defValue);
        }

        public static String getString(String name) {
            return store.getString(name);
        }

        public static String[] getStringArray(String name) {
            return store.getStringArray(name);
        }

        public static Set<String> getStringSet(String name) {
            return store.getStringSet(name);
        }

        public static void loadVersionFields() {
            store.loadStaticFields(Build.VERSION.class);
        }
    }
}
