package com.calvitia.sdk.hook;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calvitia.sdk.logger.Logger;

import java.lang.reflect.Field;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static final int VERSION_1 = 1;
    public static final int VERSION_2 = 2;
    public static final int VERSION_3 = 3;
    public static final int VERSION_4 = 4;
    public static final int VERSION_5 = 5;
    public static final int VERSION_6 = 6;
    public static final int VERSION_7 = 7;
    public static final int VERSION_8 = 8;

    public DatabaseHelper(Context context) {
        // This must equal the highest VERSION_ step in onUpgrade.
        super(context, "data.db", null, VERSION_8);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A single transaction means all four tables are created together or none are.
        db.beginTransaction();
        try {
            createTable(db, "packages", ProviderContract.PackageColumns.class);
            createTable(db, "permissions", ProviderContract.PermissionColumns.class);
            createTable(db, "user", ProviderContract.UserColumns.class);
            createTable(db, "keystore", ProviderContract.AppUidColumns.class);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.logError(e);
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        try {
            if (db.isReadOnly()) return;
            db.execSQL("PRAGMA foreign_keys=ON;");
        } catch (Exception e) {
            Logger.logWarning(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            Logger.debug("database upgrade: %d -> %d", oldVersion, newVersion);
            // The steps are cumulative with no else, so a version 1 database runs every block in
            // order. A new schema change needs a new constant, a new block here, the constructor's
            // version raised, and the same change in onCreate, because a fresh install never runs
            // onUpgrade.
            if (oldVersion < VERSION_2) {
                db.execSQL("ALTER TABLE " + "packages" + " ADD COLUMN " + ProviderContract.PackageColumns.SHARED_USER_ID.columnDefinition);
            }
            if (oldVersion < VERSION_3) {
                db.execSQL("ALTER TABLE " + "packages" + " ADD COLUMN " + ProviderContract.PackageColumns.REFERRER.columnDefinition);
            }
            if (oldVersion < VERSION_4) {
                db.execSQL("ALTER TABLE " + "packages" + " ADD COLUMN " + ProviderContract.PackageColumns.STRUCT_VERSIONS.columnDefinition);
            }
            if (oldVersion < VERSION_5) {
                createTable(db, "permissions", ProviderContract.PermissionColumns.class);
            }
            if (oldVersion < VERSION_6) {
                db.execSQL("ALTER TABLE " + "packages" + " ADD COLUMN " + ProviderContract.PackageColumns.PACKAGE_SETTING_JSON.columnDefinition);
                db.execSQL("ALTER TABLE " + "packages" + " ADD COLUMN " + ProviderContract.PackageColumns.SDK_INT_KEY.columnDefinition);
            }
            if (oldVersion < VERSION_7) {
                createTable(db, "user", ProviderContract.UserColumns.class);
            }
            if (oldVersion < VERSION_8) {
                createTable(db, "keystore", ProviderContract.AppUidColumns.class);
            }
        } catch (Exception e) {
            Logger.error("database upgrade failure: %d -> %d", oldVersion, newVersion);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // The default implementation throws, so catching it lets an older build keep opening a
            // newer database.
            super.onDowngrade(db, oldVersion, newVersion);
        } catch (Exception e) {
            Logger.logWarning(e);
        }
    }

    /**
     * Builds the schema from the contract class: "id" comes first, then each public
     * ColumnDefinition field in getFields() order, then create_at and update_at. Fields with a
     * null value are skipped. IF NOT EXISTS makes a repeat call a no-op, even if the existing
     * table's columns differ.
     */
    public final void createTable(SQLiteDatabase db, String name, Class<? extends ProviderContract.TableColumns> columns) throws IllegalAccessException {
        StringBuilder builder = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append("(")
                .append("id").append(" INTEGER primary key autoincrement, ");
        Field[] fields = columns.getFields();
        // every static column definition field of the contract class becomes a table column
        for (Field field : fields) {
            Class<?> type = field.getType();
            if (ProviderContract.ColumnDefinition.class == type) {
                ProviderContract.ColumnDefinition columnDefinition = (ProviderContract.ColumnDefinition) field.get(null);
                if (columnDefinition == null) continue;
                builder.append(columnDefinition.columnDefinition).append(", ");
            }
        }
        String sql = builder.append("create_at").append(" TIMESTAMP DEFAULT CURRENT_TIMESTAMP, ")
                .append("update_at").append(" TIMESTAMP DEFAULT CURRENT_TIMESTAMP)").toString();
        Logger.debug("database create if not exists table [" + name + "] -> " + sql);
        db.execSQL(sql);
    }
}
