package com.calvitia.sdk.hook;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calvitia.sdk.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The "keystore" table of the provider database: which virtual uid (and package) owns each
 * keystore alias. It shares the database handle of ProviderDatabase.
 */
public class KeystoreDb {
    public static KeystoreDb instance;
    public final SQLiteDatabase database;

    private KeystoreDb(SQLiteDatabase database) {
        this.database = database;
    }

    public static synchronized KeystoreDb getInstance(SQLiteDatabase database) {
        if (instance == null) {
            instance = new KeystoreDb(database);
        }
        return instance;
    }

    private static String uid() {
        return ProviderContract.AppUidColumns.UID.columnName;
    }

    private static String alias() {
        return ProviderContract.AppUidColumns.ALIAS.columnName;
    }

    /** Every stored alias with the uid that owns it. */
    public HashMap<String, Integer> loadAliasMap() {
        HashMap<String, Integer> map = new HashMap<>();
        try (Cursor cursor = database.query("keystore", new String[]{alias(), uid()}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                map.put(cursor.getString(0), cursor.getInt(1));
            }
        } catch (Exception e) {
            Logger.exception(e);
        }
        return map;
    }

    /** Stores (or replaces) the owner of an alias. */
    public void saveKey(String alias, int uid, String packageName) {
        ContentValues values = new ContentValues();
        values.put(alias(), alias);
        values.put(uid(), uid);
        values.put(ProviderContract.AppUidColumns.PACKAGE_NAME.columnName, packageName);
        try {
            database.delete("keystore", alias() + " = ?", new String[]{alias});
            database.insert("keystore", null, values);
        } catch (Exception e) {
            Logger.exception(e);
        }
    }

    public void deleteAlias(String alias) {
        try {
            database.delete("keystore", alias() + " = ?", new String[]{alias});
        } catch (Exception e) {
            Logger.exception(e);
        }
    }

    /** The aliases owned by one uid. */
    public List<String> listAliases(int uid) {
        List<String> aliases = new ArrayList<>();
        try (Cursor cursor = database.query("keystore", new String[]{alias()}, uid() + " = ?", new String[]{String.valueOf(uid)}, null, null, null)) {
            while (cursor.moveToNext()) {
                aliases.add(cursor.getString(0));
            }
        } catch (Exception e) {
            Logger.exception(e);
        }
        return aliases;
    }

    public void deleteByUid(int uid) {
        try {
            database.delete("keystore", uid() + " = ?", new String[]{String.valueOf(uid)});
        } catch (Exception e) {
            Logger.exception(e);
        }
    }
}
