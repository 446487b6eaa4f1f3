package com.calvitia.sdk.hook;

import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;
import android.util.SparseArray;

import com.calvitia.sdk.context.LegacyAppDirs;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * URI paths, authority resolution and column definitions for the SDK's content provider.
 */
public final class ProviderContract {

    public static final String PACKAGES_PATH = "packages";

    /**
     * The codes serve both as the keys of pathNames and as the values UriMatcher.match returns.
     * Permissions uses code 2 even though it is declared after user and keystore.
     */
    public static final int CODE_PACKAGES = 1;

    public static final String USER_PATH = "user";
    public static final int CODE_USER = 3;
    public static final String KEYSTORE_PATH = "keystore";
    public static final int CODE_KEYSTORE = 4;

    public static final String PERMISSIONS_PATH = "permissions";

    public static final int CODE_PERMISSIONS = 2;

    /**
     * Stays null until the first successful call to match builds it, and is then reused.
     */
    public static UriMatcher uriMatcher;

    public static int counter = 0;
    public static int seed = 1;

    /**
     * SparseArray keeps its keys sorted, so indexed iteration visits the codes in the order 1, 2,
     * 3, 4.
     */
    public static final SparseArray<String> pathNames = new SparseArray<>();
    static {
        pathNames.put(CODE_PACKAGES, PACKAGES_PATH);
        pathNames.put(CODE_PERMISSIONS, PERMISSIONS_PATH);
        pathNames.put(CODE_USER, USER_PATH);
        pathNames.put(CODE_KEYSTORE, KEYSTORE_PATH);
        int step = counter + 29;
        seed = step % 128;
        int parity = step % 2;
    }

    public static int match(Context context, Uri uri) {
        int step = seed + 23;
        counter = step % 128;
        if (step % 2 == 0) {
            if (uriMatcher == null) {
                // NO_MATCH makes unregistered URIs return -1, for which pathNames.get yields null.
                uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
                // The authority is read only once, when the matcher is built. Later calls keep
                // matching against that first value.
                final String authority = getAuthority(context);
                int next = seed + 115;
                counter = next % 128;
                int parity = next % 2;
                for (int index = 0; index < pathNames.size(); index++) {
                    int loopStep = counter + 89;
                    seed = loopStep % 128;
                    int loopParity = loopStep % 2;
                    uriMatcher.addURI(authority, pathNames.valueAt(index), pathNames.keyAt(index));
                }
            }
            return uriMatcher.match(uri);
        }
        throw null;
    }

    public static Uri getContentUri(Context context) {
        int step = seed + 9;
        counter = step % 128;
        int parity = step % 2;
        Uri contentUri = buildUri(context, TableColumns.EMPTY_TEXT);
        int next = counter + 95;
        seed = next % 128;
        if (next % 2 != 0) {
            return contentUri;
        }
        int zeroDivision = 88 / 0;
        return contentUri;
    }

    public static String getAuthority(Context context) {
        // For example, process package com.example gives the authority
        // com.example.calvitia.provider.
        String str = LegacyAppDirs.getCurrentProcessPackage() + ".calvitia.provider";
        int step = seed + 25;
        counter = step % 128;
        int parity = step % 2;
        return str;
    }

    public static Uri buildUri(Context context, String subPath) {
        Uri parse = Uri.parse("content://" + getAuthority(context) + "/" + subPath);
        int step = seed + 3;
        counter = step % 128;
        int parity = step % 2;
        return parse;
    }

    public static String getPathName(int code) {
        int step = seed + 117;
        counter = step % 128;
        if (step % 2 == 0) {
            // SparseArray.get returns null for a code that is not in the table.
            String name = pathNames.get(code);
            int next = counter + 95;
            seed = next % 128;
            int parity = next % 2;
            return name;
        }
        String name = pathNames.get(code);
        throw null;
    }

    public static String getPathNameForUri(Context context, Uri uri) {
        int step = counter + 39;
        seed = step % 128;
        if (step % 2 != 0) {
            // This chains match and the table lookup, so an unmatched URI gives null.
            return pathNames.get(match(context, uri));
        }
        String name = pathNames.get(match(context, uri));
        throw null;
    }

    @Deprecated
    public interface TableColumns {

        String EMPTY_TEXT = "";
        String CREATE_AT = "create_at";
        String UPDATE_AT = "update_at";

        /**
         * 收集列名
         */
        static List<String> collectStringFields(Class<?> clazz) {
            List<String> fields = new ArrayList<>();
            // getFields returns public fields, including those inherited from superinterfaces.
            // Interface fields are static, so get(null) reads them.
            Field[] declaredFields = clazz.getFields();
            for (Field field : declaredFields) {
                try {
                    Object obj = field.get(null);
                    // Only String-valued constants are collected, and ColumnDefinition constants
                    // are skipped. TableColumns itself therefore yields "", "create_at" and
                    // "update_at".
                    if (obj instanceof String) {
                        fields.add((String) obj);
                    }
                } catch (IllegalAccessException e) {
                    // A field that cannot be read is logged and left out, and the rest are still
                    // collected.
                    e.printStackTrace();
                }
            }
            return fields;
        }
    }

    public interface PackageColumns extends TableColumns {

        /**
         * 包名
         */
        ColumnDefinition PACKAGE_NAME = new ColumnDefinition("package_name", "TEXT UNIQUE NOT NULL");

        ColumnDefinition PACKAGE = new ColumnDefinition("package", "BLOB");

        /**
         * PackageSetting 对象
         */
        @Deprecated
        ColumnDefinition PACKAGE_SETTING = new ColumnDefinition("package_setting", "BLOB", true);

        /**
         * UID
         */
        ColumnDefinition UID = new ColumnDefinition("uid", "INTEGER");

        /**
         * sharedUserId
         */
        ColumnDefinition SHARED_USER_ID = new ColumnDefinition("shared_user_id", "TEXT");

        /**
         * 应用 referrer
         */
        ColumnDefinition REFERRER = new ColumnDefinition("referrer", "TEXT");

        ColumnDefinition STRUCT_VERSIONS = new ColumnDefinition("struct_versions", "TEXT");

        /**
         * PackageSetting json 对象
         */
        ColumnDefinition PACKAGE_SETTING_JSON = new ColumnDefinition("package_setting_json", "TEXT");

        ColumnDefinition SDK_INT_KEY = new ColumnDefinition("sdk_int_key", "TEXT");
    }

    public interface PermissionColumns extends TableColumns {
        /**
         * The same column name as in PackageColumns but without UNIQUE, so one package can have
         * many rows, such as one per permission.
         */
        ColumnDefinition PACKAGE_NAME = new ColumnDefinition("package_name", "TEXT NOT NULL");
        ColumnDefinition PERMISSION = new ColumnDefinition("permission", "TEXT NOT NULL");
        ColumnDefinition PERMISSION_RESULT = new ColumnDefinition("permission_result", "INTEGER");
    }


    public interface UserColumns extends TableColumns {
        ColumnDefinition USER_ID = new ColumnDefinition("user_id", "INTEGER UNIQUE NOT NULL");
        ColumnDefinition USER_STATE = new ColumnDefinition("user_state", "INTEGER");
    }

    public interface AppUidColumns extends TableColumns {
        ColumnDefinition UID = new ColumnDefinition("uid", "INTEGER");
        ColumnDefinition ALIAS = new ColumnDefinition("alias", "TEXT");
        ColumnDefinition PACKAGE_NAME = new ColumnDefinition("package_name", "TEXT");
    }

    @Deprecated
    public static class ColumnDefinition {

        public static int counterBase = 0;
        public static int counterLast = 1;
        /**
         * Holds the name followed by the SQL type, for example "uid INTEGER".
         */
        public String columnDefinition;
        public String columnName;
        public boolean legacy;

        /**
         * The two-argument form always leaves legacy false.
         */
        public ColumnDefinition(String name, String type) {
            this(name, type, false);
        }

        @Override
        public String toString() {
            int base = counterBase;
            int step = base + 117;
            counterLast = step % 128;
            int parity = step % 2;
            // toString returns only the column name, so string concatenation of a ColumnDefinition
            // inserts its name rather than its full definition.
            String name = columnName;
            int next = base + 125;
            counterLast = next % 128;
            if (next % 2 != 0) {
                return name;
            }
            throw null;
        }

        public ColumnDefinition(String name, String type, boolean legacy) {
            this.columnName = name;
            // For example, "package_name" with "TEXT UNIQUE NOT NULL" gives "package_name TEXT
            // UNIQUE NOT NULL".
            this.columnDefinition = name + " " + type;
            this.legacy = legacy;
        }
    }
}
