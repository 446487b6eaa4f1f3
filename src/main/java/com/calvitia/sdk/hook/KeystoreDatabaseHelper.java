package com.calvitia.sdk.hook;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calvitia.sdk.logger.Logger;

import java.lang.reflect.Field;

public class KeystoreDatabaseHelper extends SQLiteOpenHelper {

    public static final int VERSION_8 = 8;
    public static final int VERSION_7 = 7;
    public static final int VERSION_6 = 6;
    public static final int VERSION_5 = 5;
    public static final int VERSION_4 = 4;
    public static final int VERSION_3 = 3;
    public static final int VERSION_2 = 2;
    public static final int VERSION_1 = 1;

    public KeystoreDatabaseHelper(Context context) {
        // Raising this version requires a matching oldVersion step in onUpgrade.
        super(context, "data.db", null, VERSION_8);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // All four tables are created in one transaction; on an exception it is never marked
        // successful, so endTransaction rolls all of them back.
        sqLiteDatabase.beginTransaction();
        try {
            createTable(sqLiteDatabase, "packages", ProviderUris.PackageColumns.class);
            createTable(sqLiteDatabase, "permissions", ProviderUris.PermissionColumns.class);
            createTable(sqLiteDatabase, "user", ProviderUris.UserColumns.class);
            createTable(sqLiteDatabase, "keystore", ProviderUris.UidAliasColumns.class);
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        try {
            Logger.debug("database upgrade: %d -> %d", oldVersion, newVersion);
            // The steps are cumulative, so a database at version 1 runs every step in order up to
            // 8. ALTER TABLE ADD COLUMN fails if the column already exists, while createTable uses
            // IF NOT EXISTS.
            if (oldVersion < 2) {
                sqLiteDatabase.execSQL("ALTER TABLE packages ADD COLUMN " + ProviderUris.PackageColumns.SHARED_USER_ID.definition);
            }
            if (oldVersion < 3) {
                sqLiteDatabase.execSQL("ALTER TABLE packages ADD COLUMN " + ProviderUris.PackageColumns.REFERRER.definition);
            }
            if (oldVersion < 4) {
                sqLiteDatabase.execSQL("ALTER TABLE packages ADD COLUMN " + ProviderUris.PackageColumns.STRUCT_VERSIONS.definition);
            }
            if (oldVersion < 5) {
                createTable(sqLiteDatabase, "permissions", ProviderUris.PermissionColumns.class);
            }
            if (oldVersion < 6) {
                sqLiteDatabase.execSQL("ALTER TABLE packages ADD COLUMN " + ProviderUris.PackageColumns.PACKAGE_SETTING_JSON.definition);
                sqLiteDatabase.execSQL("ALTER TABLE packages ADD COLUMN " + ProviderUris.PackageColumns.SDK_INT_KEY.definition);
            }
            if (oldVersion < 7) {
                createTable(sqLiteDatabase, "user", ProviderUris.UserColumns.class);
            }
            if (oldVersion < 8) {
                createTable(sqLiteDatabase, "keystore", ProviderUris.UidAliasColumns.class);
            }
        } catch (Exception e) {
            // A failing step skips all the steps after it, and only the version pair is logged.
            Logger.error("database upgrade failure: %d -> %d", oldVersion, newVersion);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // The default SQLiteOpenHelper downgrade throws; catching it lets the open continue
            // with the newer schema.
            super.onDowngrade(db, oldVersion, newVersion);
        } catch (Exception u) {
            Logger.printStackTrace(u);
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        try {
            // Foreign key enforcement is per connection, so it is set on every open, and skipped
            // for read-only databases.
            if (!db.isReadOnly()) {
                try {
                    db.execSQL("PRAGMA foreign_keys=ON;");
                } catch (Exception u) {
                    Logger.printStackTrace(u);
                }
            }
        } catch (Exception u2) {
            Logger.printStackTrace(u2);
        }
    }

    // Builds the table from the Column fields declared on the given class
    public final void createTable(SQLiteDatabase sqLiteDatabase, String table, Class<? extends ProviderUris.BaseColumns> columnClass) throws IllegalAccessException {
        StringBuilder builder = new StringBuilder().append("CREATE TABLE IF NOT EXISTS ").append(table).append("(id INTEGER primary key autoincrement, ");
        // getFields returns public fields, including inherited ones, in no guaranteed order, so
        // column order can vary. Only fields typed exactly Column are used, and field.get(null)
        // requires them to be static.
        Field[] fields = columnClass.getFields();
        for (Field field : fields) {
            Class<?> cls = field.getType();
            if (ProviderUris.Column.class == cls) {
                ProviderUris.Column column = (ProviderUris.Column) field.get(null);
                if (column != null) {
                    builder.append(column.definition).append(", ");
                }
            }
        }
        // Each column definition ends with ", ", and these two timestamps close the list. For
        // example: CREATE TABLE IF NOT EXISTS keystore(id INTEGER primary key autoincrement,
        // <defs>, create_at TIMESTAMP DEFAULT CURRENT_TIMESTAMP, update_at TIMESTAMP DEFAULT
        // CURRENT_TIMESTAMP).
        builder.append("create_at").append(" TIMESTAMP DEFAULT CURRENT_TIMESTAMP, ");
        builder.append("update_at").append(" TIMESTAMP DEFAULT CURRENT_TIMESTAMP)");
        String sql = builder.toString();
        Logger.debug("database create if not exists table [" + table + "] -> " + sql);
        sqLiteDatabase.execSQL(sql);
    }
}
