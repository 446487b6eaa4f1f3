/*
 * Maps the provider's path names to integer codes and builds content URIs under an authority taken
 * from the host package name. A URI first goes through a UriMatcher, built lazily, to get a code,
 * and pathCodes turns that code back into a path. The nested interfaces hold Column constants,
 * each a column name plus its SQL definition. BaseColumns can list a class's public String
 * constants.
 */
package com.calvitia.sdk.hook;

import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;
import android.util.SparseArray;

import com.calvitia.sdk.context.AppContext;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class ProviderUris {
    public static final String PATH_PACKAGES = "packages";
    public static final String PATH_PERMISSIONS = "permissions";
    public static final String PATH_USER = "user";
    public static final String PATH_KEYSTORE = "keystore";
    public static final int CODE_PACKAGES = 1;
    public static final int CODE_PERMISSIONS = 2;
    public static final int CODE_USER = 3;
    public static final int CODE_KEYSTORE = 4;

    public static UriMatcher uriMatcher;

    /**
     * matchUri registers every entry of this table with the matcher, and the path lookups read
     * from it, so a new path needs only a constant pair and a put here.
     */
    public static final SparseArray<String> pathCodes = new SparseArray<>();

    static {
        pathCodes.put(CODE_PACKAGES, PATH_PACKAGES);
        pathCodes.put(CODE_PERMISSIONS, PATH_PERMISSIONS);
        pathCodes.put(CODE_USER, PATH_USER);
        pathCodes.put(CODE_KEYSTORE, PATH_KEYSTORE);
    }

    public static Uri getBaseUri(Context ctx) {
        // An empty path still adds the slash, so the result ends in "/".
        Uri result = buildUri(ctx, "");
        return result;
    }

    public static String getPathForUri(Context ctx, Uri uri) {
        // For an unmatched URI, matchUri returns UriMatcher.NO_MATCH (-1). No key -1 exists, so
        // the result is null.
        String result = pathCodes.get(matchUri(ctx, uri));
        return result;
    }

    public static int matchUri(Context ctx, Uri uri) {
        // The matcher is built once, on the first call, and the authority read at that moment
        // stays in it for every later match.
        if (uriMatcher == null) {
            uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
            String authority = getAuthority(ctx);
            for (int i = 0; i < pathCodes.size(); i++) {
                uriMatcher.addURI(authority, pathCodes.valueAt(i), pathCodes.keyAt(i));
            }
        }
        int result = uriMatcher.match(uri);
        return result;
    }

    public static String getPathForCode(int uriCode) {
        String result = pathCodes.get(uriCode);
        return result;
    }

    public static Uri buildUri(Context ctx, String path) {
        String authority = getAuthority(ctx);
        Uri result = Uri.parse("content://" + authority + "/" + path);
        return result;
    }

    public static String getAuthority(Context ctx) {
        // The ctx argument is not used. The authority depends only on AppContext's package name.
        String result = AppContext.getPackageName() + ".calvitia.provider";
        return result;
    }


    public interface PackageColumns extends BaseColumns {
        /**
         * The stored definition becomes "package_name TEXT UNIQUE NOT NULL", because the
         * constructor puts the name in front.
         */
        Column PACKAGE_NAME = new Column("package_name", "TEXT UNIQUE NOT NULL");
        Column PACKAGE = new Column("package", "BLOB");
        @Deprecated
        Column PACKAGE_SETTING = new Column("package_setting", "BLOB", true);
        Column UID = new Column("uid", "INTEGER");
        Column SHARED_USER_ID = new Column("shared_user_id", "TEXT");
        Column REFERRER = new Column("referrer", "TEXT");
        Column STRUCT_VERSIONS = new Column("struct_versions", "TEXT");
        Column PACKAGE_SETTING_JSON = new Column("package_setting_json", "TEXT");
        Column SDK_INT_KEY = new Column("sdk_int_key", "TEXT");
    }

    public interface PermissionColumns extends BaseColumns {
        Column PACKAGE_NAME = new Column("package_name", "TEXT NOT NULL");
        Column PERMISSION = new Column("permission", "TEXT NOT NULL");
        Column PERMISSION_RESULT = new Column("permission_result", "INTEGER");
    }

    public interface UserColumns extends BaseColumns {
        Column USER_ID = new Column("user_id", "INTEGER UNIQUE NOT NULL");
        Column USER_STATE = new Column("user_state", "INTEGER");
    }

    public interface UidAliasColumns extends BaseColumns {
        Column UID = new Column("uid", "INTEGER");
        Column ALIAS = new Column("alias", "TEXT");
        Column PACKAGE_NAME = new Column("package_name", "TEXT");
    }


    @Deprecated
    public interface BaseColumns {
        String EMPTY = "";
        String CREATE_AT = "create_at";
        String UPDATE_AT = "update_at";

        /** Collects the values of all public String fields of the given class. */
        static List<String> getColumnNames(Class<?> clazz) {
            List<String> values = new ArrayList<>();
            // getFields includes public constants inherited from interfaces, so for PackageColumns
            // this yields EMPTY, CREATE_AT and UPDATE_AT. The Column constants are skipped because
            // they are not Strings.
            Field[] fields = clazz.getFields();
            for (Field field : fields) {
                try {
                    // Passing null works only because interface constants are static fields.
                    Object value = field.get(null);
                    if ((value instanceof String)) {
                        values.add((String) value);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            return values;
        }
    }

    @Deprecated
    public static class Column {
        public String name;
        public String definition;
        /**
         * Among the columns declared here, only PACKAGE_SETTING sets this flag to true.
         */
        public boolean legacy;

        public Column(String name, String definition) {
            this(name, definition, false);
        }

        public Column(String name, String definition, boolean legacy) {
            this.name = name;
            // Putting the name first lets the definition go straight into a CREATE TABLE column
            // list.
            this.definition = name + " " + definition;
            this.legacy = legacy;
        }

        @Override
        public String toString() {
            // Concatenating a Column into a string gives only the bare column name, without its
            // definition.
            String result = name;
            return result;
        }
    }
}
