/*
 * Stores virtual package records and per-package permission results in one local SQLite database
 * and rebuilds them into PackageHolder objects. The "packages" table is keyed by package name and
 * holds the parcel-marshalled parsed package, a JSON package setting, an SDK key, the uid, the
 * shared user id and a referrer. The "permissions" table is keyed by package name plus permission.
 * Every package read goes through readPackageRecord, which rebuilds the parsed package only when
 * the stored SDK key matches the current one. A counter in the "lite_config" preferences brackets
 * the bulk load in getAllPackages, so that a load which never finished is reported on the next
 * run.
 */
package com.calvitia.sdk.hook;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageParser;
import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.ArrayMap;

import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.server.ServerLog;
import com.calvitia.sdk.server.virtualservice.pm.PackageHolder;
import com.calvitia.sdk.server.virtualservice.pm.PackageSettingEx;
import com.calvitia.sdk.utils.ParcelUtils;

import java.io.File;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProviderDatabase {
    /**
     * Static counters that most methods advance: each update adds a constant to one counter and
     * stores the result modulo 128 in the other, so both stay within 0..127. For example, with
     * stateIndex at 1, queryPackage sets opCounter to 62. They are shared across all threads
     * without locking.
     */
    public static int stateIndex = 1;
    public static int opCounter;

    /**
     * Lazily created single instance, assigned only inside getInstance.
     */
    public static ProviderDatabase instance;
    /**
     * The one writable handle, opened when the instance is built; every query, update and
     * transaction in this class goes through it, and getPermissionStore passes it to KeystoreDb.
     */
    public final SQLiteDatabase database;
    /**
     * Holds only "parser_package_state", the counter that isFirstParserRun raises and
     * resetParserState writes back.
     */
    public final SharedPreferences prefs;

    private ProviderDatabase() {
        // AppContext must already hold the application context, because both preferences and the
        // database are opened from it here.
        prefs = AppContext.getApplicationContext().getSharedPreferences("lite_config", Context.MODE_PRIVATE);
        // Opening the writable database happens at construction, so the first getInstance call
        // pays that cost.
        database = new DatabaseHelper(AppContext.getApplicationContext()).getWritableDatabase();
    }

    /**
     * Double-checked creation: the second null test inside the lock stops two threads that both
     * saw null from each building an instance.
     */
    public static ProviderDatabase getInstance() {
        if (instance == null) {
            synchronized (ProviderDatabase.class) {
                if (instance == null) {
                    instance = new ProviderDatabase();
                }
            }
        }
        return instance;
    }

    /**
     * 查询包名
     * @param packageName 包名
     */
    public PackageHolder queryPackage(String packageName) {
        int n2 = stateIndex + 61;
        opCounter = n2 % 128;
        int n3 = n2 % 2;
        Cursor cursor = null;
        try {
            if (n3 != 0) {
                TextUtils.isEmpty(packageName);
                throw null;
            }
            // A null or empty name is logged and answered with null before any query runs.
            if (TextUtils.isEmpty(packageName)) {
                Logger.error("ProviderDatabase query package name is null");
                return null;
            }
            long l2 = SystemClock.uptimeMillis();
            // The query is limited to one row, so moveToLast below lands on that single matching
            // row.
            cursor = this.database.query("packages", null, ProviderContract.PackageColumns.PACKAGE_NAME + " = ?", new String[]{packageName}, null, null, null, "1");
            // The larger window must be set before the first move, since the cursor fills its
            // window on the first positioning call.
            this.setCursorWindow("query_package_" + packageName, cursor);
            boolean bl2 = cursor.moveToLast();
            if (bl2) {
                PackageHolder packageHolder = this.readPackage(cursor);
                Logger.info("ProviderDatabase query package [" + packageName + "] " + (SystemClock.uptimeMillis() - l2) + "ms");
                // Unlike findPackage, the record is passed through validatePackageFile, so a
                // stored package whose source APK is no longer on disk comes back as null.
                return this.validatePackageFile(packageHolder);
            }
            Logger.warn("ProviderDatabase query package [" + packageName + "] is empty");
            n2 = opCounter + 23;
            stateIndex = n2 % 128;
            n3 = n2 % 2;
        } catch (Throwable throwable) {
            // Any Throwable, including window or parcel failures while reading, is logged and
            // turned into a null result; the cursor is still closed in finally.
            Logger.exception(throwable);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 获取最小UID
     */
    public Integer getMinUid() {
        int n2 = stateIndex + 67;
        opCounter = n2 % 128;
        int n3 = n2 % 2;
        Cursor cursor = null;
        try {
            long l2 = SystemClock.uptimeMillis();
            // Sorting by the uid column ascending with a limit of one returns the smallest uid.
            // For example, with rows 10010 and 10005 the result is 10005.
            cursor = this.database.query("packages", new String[]{ProviderContract.PackageColumns.UID.columnName}, null, null, null, null, ProviderContract.PackageColumns.UID.columnName, "1");
            boolean bl2 = cursor.moveToFirst();
            if (bl2) {
                // The result is null when the table is empty or the query fails.
                int n4 = cursor.getInt(cursor.getColumnIndexOrThrow(ProviderContract.PackageColumns.UID.columnName));
                Logger.info("ProviderDatabase query package min uid = " + n4 + ", " + (SystemClock.uptimeMillis() - l2) + "ms");
                Integer n5 = n4;
                return n5;
            }
            n2 = stateIndex + 17;
            opCounter = n2 % 128;
            n3 = n2 % 2;
        } catch (Exception exception) {
            Logger.exception(exception);
            boolean bl3 = cursor != null;
            if (!bl3) return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 创建权限key
     * @param packageName 包名
     * @param permission 权限名
     */
    public String makePermissionKey(String packageName, String permission) {
        // Joins the names with an underscore. For example, "com.example.app" and
        // "android.permission.CAMERA" give "com.example.app_android.permission.CAMERA".
        // getAllPermissions builds its map keys this way, so lookups into that map must use this
        // method.
        String string = packageName + "_" + permission;
        int n2 = opCounter + 37;
        stateIndex = n2 % 128;
        int n3 = n2 % 2;
        return string;
    }

    /**
     * 设置CursorWindow大小
     * @param name 名称
     * @param cursor 游标
     */
    public final void setCursorWindow(String name, Cursor cursor) {
        int n2;
        int n3 = stateIndex + 47;
        opCounter = n3 % 128;
        if (n3 % 2 != 0 ? Build.VERSION.SDK_INT >= 8 : Build.VERSION.SDK_INT >= 28) {
            // Gives the cursor a 20 MiB window (20971520 = 20 × 1024 × 1024 bytes) so that rows
            // holding large marshalled package blobs fit. The CursorWindow(String, long)
            // constructor exists only from API 28. The cast works because SQLiteDatabase.query
            // returns a windowed SQLite cursor.
            CursorWindow cursorWindow = new CursorWindow(name, 20971520L);
            ((AbstractWindowedCursor) cursor).setWindow(cursorWindow);
            n2 = opCounter + 121;
            stateIndex = n2 % 128;
            int n4 = n2 % 2;
        }
    }

    public ContentValues toContentValues(PackageHolder packageHolder) throws JSONException {
        long l2 = SystemClock.uptimeMillis();
        // parsedPackage must be non-null, and its mExtras must be a PackageSettingEx; any other
        // type throws ClassCastException here.
        PackageParser.Package p2 = packageHolder.parsedPackage;
        String packageName = p2.packageName;
        PackageSettingEx packageSetting = (PackageSettingEx) p2.mExtras;
        ContentValues contentValues = new ContentValues();
        contentValues.put(ProviderContract.PackageColumns.PACKAGE_NAME.columnName, packageName);
        // The whole parsed package is stored as parcel bytes, and readPackageRecord reads it back
        // with ParcelUtils.unmarshall. Parcel layouts can differ between platform releases, which
        // is why the SDK key is stored next to it.
        byte[] buffer = ParcelUtils.marshall(p2, 0);
        contentValues.put(ProviderContract.PackageColumns.PACKAGE.columnName, buffer);
        // The setting is stored as JSON. On read, this column is preferred over the older
        // parcelled PACKAGE_SETTING column.
        contentValues.put(ProviderContract.PackageColumns.PACKAGE_SETTING_JSON.columnName, packageSetting.toJSONObject().toString());
        // The current SDK key is recorded. readPackageRecord skips unmarshalling the blob when the
        // key it reads differs from the running one.
        contentValues.put(ProviderContract.PackageColumns.SDK_INT_KEY.columnName, CompatChecker.getSdkIntKey());
        // appId fills the uid column that getMinUid, hasUid and getUidByShareUserId query.
        contentValues.put(ProviderContract.PackageColumns.UID.columnName, packageSetting.appId);
        contentValues.put(ProviderContract.PackageColumns.SHARED_USER_ID.columnName, packageHolder.sharedUserName);
        // processName is stored in the referrer column and comes back as the referrer argument of
        // the PackageHolder constructor in readPackageRecord.
        contentValues.put(ProviderContract.PackageColumns.REFERRER.columnName, packageHolder.processName);
        JSONObject jSONObject = new PackageState().toJson();
        contentValues.put(ProviderContract.PackageColumns.STRUCT_VERSIONS.columnName, jSONObject.toString());
        // Logs the blob size in human-readable form together with the time taken to build the
        // values.
        Logger.info("ProviderDatabase package to content values [" + packageName + "] bytes = " + Formatter.formatFileSize(AppContext.getApplicationContext(), buffer.length) + ", " + (SystemClock.uptimeMillis() - l2) + "ms");
        int n2 = opCounter + 67;
        stateIndex = n2 % 128;
        int n3 = n2 % 2;
        return contentValues;
    }

    public ArrayList<PackageHolder> getAllPackages() {
        ArrayList<PackageHolder> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            long l2 = SystemClock.uptimeMillis();
            cursor = this.database.query("packages", null, null, null, null, null, null);
            this.setCursorWindow("query_packages", cursor);
            // The flag is computed once for the whole load and is true only when the previous load
            // finished. After an interrupted load, this call returns every holder without
            // unmarshalling any package blob.
            boolean bl2 = this.isFirstParserRun();
            // Each row becomes one PackageHolder, in table order.
            while (cursor.moveToNext()) {
                PackageHolder packageHolder = this.readPackageRecord(cursor, bl2);
                arrayList.add(packageHolder);
            }
            // This call is reached only when every row was read without an exception. If reading
            // throws or the process dies mid-loop, the counter stays raised. For example, state 0
            // gives a full parse and is stored as 1; after a crash, the next call reads 1, skips
            // parsing, stores 2 and reports a warning.
            this.resetParserState();
            Logger.info("ProviderDatabase query packages count = " + arrayList.size() + ", " + (SystemClock.uptimeMillis() - l2) + "ms");
        } catch (Exception exception) {
            Logger.error("ProviderDatabase query packages failed", exception);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Never null. After a failure the list holds the rows read before it.
        return arrayList;
    }

    /**
     * UID是否已被占用
     * @param uid 唯一ID
     */
    public boolean hasUid(int uid) {
        int n2 = stateIndex + 125;
        opCounter = n2 % 128;
        int n3 = n2 % 2;
        // The host app's own uid always counts as taken, without a query.
        if (uid != AppContext.getUid()) {
            Cursor cursor = null;
            try {
                long l2 = SystemClock.uptimeMillis();
                // With a limit of one, the count below is either 0 or 1.
                cursor = this.database.query("packages", new String[]{ProviderContract.PackageColumns.UID.columnName}, ProviderContract.PackageColumns.UID.columnName + " = ?", new String[]{String.valueOf(uid)}, null, null, null, "1");
                boolean bl2 = cursor.getCount() > 0;
                Logger.info("ProviderDatabase query uid " + uid + " = " + bl2 + ", " + (SystemClock.uptimeMillis() - l2) + "ms");
                boolean bl3 = bl2;
                // A failed query is logged and answered with false, which reads as "uid free".
                return bl3;
            } catch (Exception exception) {
                Logger.exception(exception);
                boolean bl4 = cursor != null;
                if (!bl4) return false;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return false;
        }
        return true;
    }

    public boolean deletePackage(String packageName) {
        int n2 = opCounter + 27;
        stateIndex = n2 % 128;
        int n3 = n2 % 2;
        try {
            if (n3 != 0) {
                if (TextUtils.isEmpty(packageName)) return false;
            } else {
                boolean bl2 = TextUtils.isEmpty(packageName);
                int n5 = 39 / 0;
                if (bl2) return false;
            }
            long l2 = SystemClock.uptimeMillis();
            // Only the package row is removed. Permission rows for the same name stay until
            // deletePackagePermissions is called.
            int n6 = this.database.delete("packages", ProviderContract.PackageColumns.PACKAGE_NAME + " = ?", new String[]{packageName});
            Logger.info("ProviderDatabase delete package [" + packageName + "] " + (SystemClock.uptimeMillis() - l2) + "ms");
            n2 = n6 > 0 ? 37 : 92;
            if (n2 == 92) return false;
            n2 = opCounter + 101;
            stateIndex = n2 % 128;
            if (n2 % 2 == 0) return false;
            return true;
        } catch (Exception exception) {
            Logger.exception(exception);
            return false;
        }
    }

    /**
     * Same lookup as queryPackage, except the record is returned without the on-disk source check,
     * so it may describe an APK that no longer exists.
     */
    public PackageHolder findPackage(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            Cursor cursor = null;
            try {
                long l2 = SystemClock.uptimeMillis();
                // Limited to one row. A null or empty name skips the query and only logs an error.
                cursor = this.database.query("packages", null, ProviderContract.PackageColumns.PACKAGE_NAME + " = ?", new String[]{packageName}, null, null, null, "1");
                this.setCursorWindow("query_package_" + packageName, cursor);
                boolean bl2 = cursor.moveToLast();
                if (bl2) {
                    PackageHolder packageHolder = this.readPackage(cursor);
                    Logger.info("ProviderDatabase query package [" + packageName + "] " + (SystemClock.uptimeMillis() - l2) + "ms");
                    return packageHolder;
                }
                Logger.warn("ProviderDatabase query package [" + packageName + "] is empty");
                int n2 = stateIndex + 77;
                opCounter = n2 % 128;
                int n3 = n2 % 2;
            } catch (Throwable throwable) {
                Logger.exception(throwable);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        }
        int n4;
        int n5 = stateIndex + 125;
        opCounter = n5 % 128;
        int n6 = n5 % 2;
        if (n6 != 0) {
            n4 = 19;
        } else {
            n4 = 95;
        }
        if (n4 != 95) {
            Logger.error("ProviderDatabase query package name is null");
        } else {
            Logger.error("ProviderDatabase query package name is null");
        }
        return null;
    }

    public Map<String, Integer> getAllPermissions() {
        long l2 = SystemClock.uptimeMillis();
        Cursor cursor = null;
        // Keys are built by makePermissionKey, and values are the stored permission results.
        ArrayMap<String, Integer> arrayMap = new ArrayMap<>();
        try {
            cursor = this.database.query("permissions", null, null, null, null, null, null);
            int n3 = stateIndex + 119;
            opCounter = n3 % 128;
            int n2 = n3 % 2;
            while (cursor.moveToNext()) {
                n3 = opCounter + 25;
                stateIndex = n3 % 128;
                n2 = n3 % 2;
                int n4 = cursor.getColumnIndexOrThrow(ProviderContract.PermissionColumns.PERMISSION_RESULT.columnName);
                // Rows whose result column is NULL are left out of the map.
                boolean bl3 = cursor.isNull(n4);
                if (!bl3) {
                    String string = cursor.getString(cursor.getColumnIndexOrThrow(ProviderContract.PermissionColumns.PACKAGE_NAME.columnName));
                    String string2 = cursor.getString(cursor.getColumnIndexOrThrow(ProviderContract.PermissionColumns.PERMISSION.columnName));
                    int n5 = cursor.getInt(n4);
                    // If two rows produce the same key, the later row overwrites the earlier one.
                    arrayMap.put(this.makePermissionKey(string, string2), n5);
                }
            }
        } catch (Exception exception) {
            Logger.exception(exception);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Runs even after a failure, so the logged size and the returned map cover only the rows
        // read before it.
        Logger.info("ProviderDatabase get all permissions " + arrayMap.size() + ", " + (SystemClock.uptimeMillis() - l2) + "ms");
        int n6 = stateIndex + 69;
        opCounter = n6 % 128;
        if (n6 % 2 != 0) {
            throw null;
        }
        return arrayMap;
    }

    /**
     * Inserts or updates the row for the package's name. It throws InvalidParameterException when
     * parsedPackage is null, throws SQLiteException when nothing was saved, and passes a
     * JSONException from toContentValues on to the caller.
     */
    public void savePackage(PackageHolder packageHolder) throws Exception {
        int n2 = opCounter + 85;
        stateIndex = n2 % 128;
        int n3 = n2 % 2;
        Cursor cursor = null;
        try {
            long l2;
            if (packageHolder.parsedPackage == null) {
                throw new InvalidParameterException("save package is null");
            }
            l2 = SystemClock.uptimeMillis();
            String packageName = packageHolder.parsedPackage.packageName;
            String selection = ProviderContract.PackageColumns.PACKAGE_NAME + " = ?";
            String[] whereArgs = new String[]{packageName};
            // This query only checks whether a row exists; its "id" values are never read.
            cursor = this.database.query("packages", new String[]{"id"}, selection, whereArgs, null, null, null);
            // The values are built before the branch, so a serialization failure leaves the table
            // untouched.
            ContentValues contentValues = this.toContentValues(packageHolder);
            long saveRow;
            if (cursor.getCount() > 0) {
                // The update rewrites every row with this name and returns the number of rows
                // changed.
                saveRow = this.database.update("packages", contentValues, selection, whereArgs);
                Logger.info("ProviderDatabase update package [" + packageName + "] " + (SystemClock.uptimeMillis() - l2) + "ms");
            } else {
                // insert returns -1 on failure, so the single test below catches both a failed
                // insert and an update that matched nothing.
                saveRow = this.database.insert("packages", null, contentValues);
                Logger.info("ProviderDatabase insert package [" + packageName + "] " + (SystemClock.uptimeMillis() - l2) + "ms");
                n2 = stateIndex + 95;
                opCounter = n2 % 128;
                n3 = n2 % 2;
            }
            int n4 = saveRow > 0L ? 37 : 59;
            if (n4 == 59) throw new SQLiteException("save package failure");
            n2 = stateIndex + 7;
            opCounter = n2 % 128;
            n3 = n2 % 2;
        } finally {
            boolean bl2 = cursor != null;
            if (bl2) {
                // The existence cursor is closed even when an exception leaves the method.
                cursor.close();
            }
        }
    }

    /**
     * 保存权限值
     * @param packageName 包名
     * @param permissions 权限列表
     * @param values 对应结果
     */
    public boolean savePermissions(String packageName, String[] permissions, int[] values) {
        int n2;
        int n3 = opCounter + 97;
        stateIndex = n3 % 128;
        int n4 = n3 % 2;
        // Becomes false when values is shorter than permissions. In that case nothing is written,
        // yet the transaction is still marked successful and true is returned. For example, 3
        // permissions and 2 values write no rows. Extra values beyond permissions.length are
        // ignored.
        boolean bl2 = true;
        try {
            if (n4 == 0) {
                this.database.beginTransaction();
                n2 = values.length;
                n4 = permissions.length;
                int n5 = 36 / 0;
                if (n2 < n4) {
                    bl2 = false;
                }
            } else {
                this.database.beginTransaction();
                n2 = values.length;
                n4 = permissions.length;
                if (n2 < n4) {
                    bl2 = false;
                }
            }
            // rows are only written when every permission has a result
            if (bl2) {
                for (n2 = 0; n2 < permissions.length; n2++) {
                    String string = permissions[n2];
                    int n6 = values[n2];
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(ProviderContract.PermissionColumns.PACKAGE_NAME.columnName, packageName);
                    contentValues.put(ProviderContract.PermissionColumns.PERMISSION.columnName, string);
                    contentValues.put(ProviderContract.PermissionColumns.PERMISSION_RESULT.columnName, n6);
                    // Each pair is updated in place first. A new row is inserted only when no
                    // existing row matched.
                    n4 = this.database.update("permissions", contentValues, ProviderContract.PermissionColumns.PACKAGE_NAME.columnName + " = ? and " + ProviderContract.PermissionColumns.PERMISSION.columnName + " = ?", new String[]{packageName, string});
                    if (n4 > 0) {
                        Logger.info("ProviderDatabase update permission [" + packageName + "] [" + string + " = " + n6 + "] rows = " + n4);
                    } else {
                        // insertOrThrow raises an exception on a constraint failure. That skips
                        // setTransactionSuccessful, so the whole batch is rolled back and the
                        // method returns false.
                        long rowId = this.database.insertOrThrow("permissions", null, contentValues);
                        Logger.info("ProviderDatabase insert permission [" + packageName + "] [" + string + " = " + n6 + "] rowId = " + rowId);
                    }
                    n3 = opCounter + 77;
                    stateIndex = n3 % 128;
                    int n7 = n3 % 2;
                }
            }
            this.database.setTransactionSuccessful();
            return true;
        } catch (Exception exception) {
            Logger.exception(exception);
            return false;
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran; otherwise every write
            // of this call is discarded.
            this.database.endTransaction();
        }
    }

    public boolean hasPackage(String packageName) {
        long l2;
        Cursor cursor = null;
        try {
            int n2;
            l2 = SystemClock.uptimeMillis();
            // There is no row limit, so the logged count shows duplicate rows for the name. Any
            // count above zero returns true; an empty result or an error returns false.
            cursor = this.database.query("packages", new String[]{ProviderContract.PackageColumns.PACKAGE_NAME.columnName}, ProviderContract.PackageColumns.PACKAGE_NAME.columnName + " = ?", new String[]{packageName}, null, null, null);
            boolean bl2 = (n2 = cursor.getCount()) > 0;
            Logger.info("ProviderDatabase query package [" + packageName + "] rows = " + n2 + ", " + (SystemClock.uptimeMillis() - l2) + "ms");
            if (bl2) {
                n2 = opCounter + 71;
                stateIndex = n2 % 128;
                n2 = n2 % 2;
                return bl2;
            }
        } catch (Exception exception) {
            Logger.exception(exception);
            boolean bl3 = cursor != null;
            if (!bl3) return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    public final boolean isFirstParserRun() {
        int n2 = opCounter + 101;
        stateIndex = n2 % 128;
        int n3 = n2 % 2;
        // A missing key reads as 0, and only 0 makes this return true.
        int n4 = this.prefs.getInt("parser_package_state", 0);
        n3 = n4 == 0 ? 1 : 0;
        if (n3 != 0) {
            n2 = opCounter + 17;
            stateIndex = n2 % 128;
            n2 = n2 % 2;
            n2 = stateIndex + 29;
            opCounter = n2 % 128;
            n2 = n2 % 2;
        }
        // a non-zero state means the previous parse was not finished by resetParserState()
        this.prefs.edit().putInt("parser_package_state", n4 + 1).apply();
        if (n3 == 0) {
            // The unfinished-run count is reported once per call, on every load after an
            // interrupted one.
            ServerLog.reportWarning("parserPackage", "parserState: " + n4, null);
        }
        n2 = stateIndex + 89;
        opCounter = n2 % 128;
        int n5 = n2 % 2;
        if (n5 == 1) {
            int n6 = 61 / 0;
            return n3 != 0;
        }
        return n3 != 0;
    }

    /**
     * Called by getAllPackages after all rows were read. Writing 0 lets the next isFirstParserRun
     * return true and parse package blobs again.
     */
    public final void resetParserState() {
        int n2 = stateIndex + 39;
        opCounter = n2 % 128;
        int n3 = n2 % 2;
        if (n3 != 0) {
            this.prefs.edit().putInt("parser_package_state", 1).apply();
        } else {
            this.prefs.edit().putInt("parser_package_state", 0).apply();
        }
        n2 = opCounter + 23;
        stateIndex = n2 % 128;
        int n4 = n2 % 2;
        if (n4 != 0) {
            return;
        }
        int n5 = 72 / 0;
    }

    public boolean deletePackagePermissions(String packageName) {
        try {
            // Removes every permission row for the package. It returns true even when no rows
            // matched and false only when the delete throws.
            int rows = this.database.delete("permissions", ProviderContract.PermissionColumns.PACKAGE_NAME.columnName + " = ?", new String[]{packageName});
            Logger.info("ProviderDatabase delete package permissions [" + packageName + "] rows = " + rows);
        } catch (Exception exception) {
            Logger.exception(exception);
            return false;
        }
        int n2 = stateIndex + 27;
        opCounter = n2 % 128;
        int n3 = n2 % 2;
        return true;
    }

    /**
     * Full read of one record with blob parsing forced on. queryPackage and findPackage use this
     * path.
     */
    public PackageHolder readPackage(Cursor cursor) {
        int n2 = opCounter + 93;
        stateIndex = n2 % 128;
        int n3 = n2 % 2;
        PackageHolder packageHolder = this.readPackageRecord(cursor, true);
        n2 = stateIndex + 97;
        opCounter = n2 % 128;
        int n4 = n2 % 2;
        if (n4 != 0) {
            throw null;
        }
        return packageHolder;
    }

    /**
     * @param parsePackage 是否读取序列化的包数据
     */
    public PackageHolder readPackageRecord(Cursor cursor, boolean parsePackage) {
        // Required columns are looked up with getColumnIndexOrThrow. Optional columns use
        // getColumnIndex, which returns -1, so tables without them still read.
        String packageName = cursor.getString(cursor.getColumnIndexOrThrow(ProviderContract.PackageColumns.PACKAGE_NAME.columnName));
        int uid = cursor.getInt(cursor.getColumnIndexOrThrow(ProviderContract.PackageColumns.UID.columnName));
        String sharedUserId = cursor.getString(cursor.getColumnIndexOrThrow(ProviderContract.PackageColumns.SHARED_USER_ID.columnName));
        String referrer = cursor.getString(cursor.getColumnIndexOrThrow(ProviderContract.PackageColumns.REFERRER.columnName));
        PackageHolder packageHolder = new PackageHolder(packageName, uid, sharedUserId, referrer);
        int n3 = cursor.getColumnIndex(ProviderContract.PackageColumns.SDK_INT_KEY.columnName);
        if (n3 != -1) {
            packageHolder.sdkIntKey = cursor.getString(n3);
        }
        try {
            int n4 = cursor.getColumnIndex(ProviderContract.PackageColumns.PACKAGE_SETTING_JSON.columnName);
            if (n4 != -1) {
                String json = cursor.getString(n4);
                // An empty or unparsable JSON setting leaves packageSetting null. The error is
                // logged and the record is still returned.
                if (!TextUtils.isEmpty(json)) {
                    PackageSettingEx packageSetting = new PackageSettingEx();
                    packageSetting.readFromJSONObject(new JSONObject(json));
                    packageHolder.packageSetting = packageSetting;
                }
            }
        } catch (Throwable throwable) {
            Logger.error("ProviderDatabase read package setting json error [" + packageName + "], " + throwable.getMessage());
        }
        String sdkIntKey = CompatChecker.getSdkIntKey();
        if (!TextUtils.isEmpty(packageHolder.sdkIntKey)) {
            int n6 = opCounter + 61;
            stateIndex = n6 % 128;
            int n7 = n6 % 2;
            // The blob is parsed only when the stored SDK key is non-empty, equals the running
            // key, and parsePackage is true. Otherwise the holder is returned without
            // parsedPackage, and the warning below is logged even in the case where only
            // parsePackage was false.
            if (sdkIntKey.equals(packageHolder.sdkIntKey) && parsePackage) {
                try {
                    // The older parcelled setting is read only when no JSON setting was found.
                    if (packageHolder.packageSetting == null) {
                        int n4 = cursor.getColumnIndexOrThrow(ProviderContract.PackageColumns.PACKAGE_SETTING.columnName);
                        if (n4 != -1) {
                            Parcel parcel = ParcelUtils.unmarshall(cursor.getBlob(n4));
                            PackageSettingEx legacySetting = (PackageSettingEx) parcel.readParcelable(PackageSettingEx.class.getClassLoader());
                            parcel.recycle();
                            packageHolder.legacySetting = legacySetting;
                        }
                    }
                } catch (Throwable throwable) {
                    Logger.warn("ProviderDatabase read package setting parcel error [" + packageName + "], package setting json = " + packageHolder.packageSetting + " -> " + throwable.getMessage());
                }
                PackageParser.Package parsedPackage;
                try {
                    Parcel parcel = ParcelUtils.unmarshall(cursor.getBlob(cursor.getColumnIndexOrThrow(ProviderContract.PackageColumns.PACKAGE.columnName)));
                    // When the blob does not unmarshal into a parcel, the holder is returned with
                    // its fields but no parsed package.
                    if (parcel == null) return packageHolder;
                    n6 = opCounter + 59;
                    stateIndex = n6 % 128;
                    n7 = n6 % 2;
                    parsedPackage = (PackageParser.Package) parcel.readParcelable(PackageParser.Package.class.getClassLoader());
                    parcel.recycle();
                } catch (Throwable throwable) {
                    Logger.error("ProviderDatabase read package error [" + packageName + "], " + throwable.getMessage());
                    return packageHolder;
                }
                if (parsedPackage != null) {
                    n6 = stateIndex + 93;
                    opCounter = n6 % 128;
                    if (n6 % 2 != 0) {
                        throw null;
                    }
                    PackageSettingEx packageSetting = packageHolder.packageSetting;
                    // Restores the setting into mExtras, preferring JSON over the legacy parcel.
                    // toContentValues later reads mExtras back as a PackageSettingEx.
                    parsedPackage.mExtras = packageSetting == null ? packageHolder.legacySetting : packageSetting;
                }
                // readParcelable may have yielded null, in which case parsedPackage stays null.
                packageHolder.parsedPackage = parsedPackage;
                return packageHolder;
            }
        }
        Logger.warn("ProviderDatabase sdk int is changed [" + packageName + "] " + packageHolder.sdkIntKey + " -> " + sdkIntKey);
        return packageHolder;
    }

    /**
     * Returns the holder only when the holder, its parsed package, applicationInfo and sourceDir
     * are all present and the file at sourceDir exists; every other case returns null, including a
     * null holder.
     */
    public final PackageHolder validatePackageFile(PackageHolder packageHolder) {
        if (packageHolder != null) {
            PackageParser.Package parsedPackage = packageHolder.parsedPackage;
            if (parsedPackage != null) {
                int n2 = stateIndex + 37;
                opCounter = n2 % 128;
                int n3 = n2 % 2;
                ApplicationInfo applicationInfo = parsedPackage.applicationInfo;
                if (applicationInfo != null) {
                    n2 = opCounter + 57;
                    stateIndex = n2 % 128;
                    int n4 = n2 % 2;
                    String string = applicationInfo.sourceDir;
                    if (!TextUtils.isEmpty(string) && new File(string).exists()) {
                        return packageHolder;
                    }
                }
            }
        }
        int n5 = opCounter + 37;
        stateIndex = n5 % 128;
        int n6 = n5 % 2;
        return null;
    }

    public PackageSettingEx getPackageSetting(String packageName) {
        long l2;
        Cursor cursor = null;
        boolean bl2 = TextUtils.isEmpty(packageName);
        if (bl2) {
            Logger.error("ProviderDatabase query package setting name is null");
            return null;
        }
        try {
            l2 = SystemClock.uptimeMillis();
            // Fetches only the JSON column, so no package blob is loaded and no larger window is
            // needed.
            cursor = this.database.query("packages", new String[]{ProviderContract.PackageColumns.PACKAGE_SETTING_JSON.columnName}, ProviderContract.PackageColumns.PACKAGE_NAME + " = ?", new String[]{packageName}, null, null, null, "1");
            boolean bl3 = cursor.moveToLast();
            if (!bl3) {
                Logger.warn("ProviderDatabase query package setting [" + packageName + "] is empty");
                return null;
            }
            int n2 = opCounter + 67;
            stateIndex = n2 % 128;
            int n3 = n2 % 2;
            if (n3 == 0) {
                TextUtils.isEmpty(cursor.getString(cursor.getColumnIndexOrThrow(ProviderContract.PackageColumns.PACKAGE_SETTING_JSON.columnName)));
                throw null;
            }
            String string = cursor.getString(cursor.getColumnIndexOrThrow(ProviderContract.PackageColumns.PACKAGE_SETTING_JSON.columnName));
            boolean bl4 = TextUtils.isEmpty(string);
            // An empty stored setting returns null, as do a missing row, an empty name and a JSON
            // parse error.
            if (bl4) return null;
            PackageSettingEx packageSetting = new PackageSettingEx();
            JSONObject jSONObject = new JSONObject(string);
            packageSetting.readFromJSONObject(jSONObject);
            Logger.info("ProviderDatabase query package setting [" + packageName + "] " + (SystemClock.uptimeMillis() - l2) + "ms");
            return packageSetting;
        } catch (Exception exception) {
            Logger.exception(exception);
            boolean bl5 = cursor != null;
            if (!bl5) return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public Integer getPermissionValue(String packageName, String permission) {
        Cursor cursor = null;
        try {
            // Every row matching the package and permission is scanned. The first non-NULL result
            // is returned; null means no row had a result or the query failed.
            cursor = this.database.query("permissions", null, ProviderContract.PermissionColumns.PACKAGE_NAME.columnName + " = ? and " + ProviderContract.PermissionColumns.PERMISSION.columnName + " = ?", new String[]{packageName, permission}, null, null, null);
            while (cursor.moveToNext()) {
                int n2 = stateIndex + 71;
                opCounter = n2 % 128;
                int n3 = n2 % 2;
                int n4;
                if (n3 != 0) {
                    n4 = cursor.getColumnIndexOrThrow(ProviderContract.PermissionColumns.PERMISSION_RESULT.columnName);
                    boolean bl2 = cursor.isNull(n4);
                    int n6 = 3 / 0;
                    if (bl2) continue;
                    return cursor.getInt(n4);
                }
                n4 = cursor.getColumnIndexOrThrow(ProviderContract.PermissionColumns.PERMISSION_RESULT.columnName);
                if (cursor.isNull(n4)) continue;
                return cursor.getInt(n4);
            }
        } catch (Exception exception) {
            Logger.exception(exception);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        int n2 = stateIndex + 25;
        opCounter = n2 % 128;
        int n3 = n2 % 2;
        if (n3 != 0) {
            int n7 = 91 / 0;
            return null;
        }
        return null;
    }

    public KeystoreDb getPermissionStore() {
        int n2 = opCounter + 117;
        stateIndex = n2 % 128;
        int n3 = n2 % 2;
        // The keystore store shares this class's database handle instead of opening its own.
        KeystoreDb keystoreDb = KeystoreDb.getInstance(this.database);
        n2 = stateIndex + 87;
        opCounter = n2 % 128;
        int n4 = n2 % 2;
        return keystoreDb;
    }

    /**
     * 根据Share User ID 获取 Uid
     *
     * @param id 共享用户ID
     */
    public Integer getUidByShareUserId(String id) {
        int n2 = opCounter + 7;
        stateIndex = n2 % 128;
        int n3 = n2 % 2;
        if (n3 == 0) {
            int n6 = 49 / 0;
            if (id == null) return null;
        } else if (id == null) {
            return null;
        }
        Cursor cursor = null;
        Integer n5;
        try {
            long l2 = SystemClock.uptimeMillis();
            // Matches the id either as given or in its PackageHolder.sharedUserKey form. Sorting
            // by uid with a limit of one returns the lowest uid among packages sharing that user.
            cursor = this.database.query("packages", new String[]{ProviderContract.PackageColumns.UID.columnName}, ProviderContract.PackageColumns.SHARED_USER_ID.columnName + " = ? or " + ProviderContract.PackageColumns.SHARED_USER_ID.columnName + " = ?", new String[]{id, PackageHolder.sharedUserKey(id)}, null, null, ProviderContract.PackageColumns.UID.columnName, "1");
            boolean bl3 = cursor.moveToFirst();
            // A null id, no matching row or a query error all give null.
            if (!bl3) {
                return null;
            }
            int n4 = cursor.getInt(cursor.getColumnIndexOrThrow(ProviderContract.PackageColumns.UID.columnName));
            Logger.info("ProviderDatabase query shareUserId = " + id + ", uid = " + n4 + ", " + (SystemClock.uptimeMillis() - l2) + "ms");
            n5 = n4;
        } catch (Exception exception) {
            Logger.exception(exception);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        n2 = stateIndex + 79;
        opCounter = n2 % 128;
        n3 = n2 % 2;
        if (n3 != 0) throw null;
        return n5;
    }

    public boolean updatePackage(String packageName, ContentValues contentValues) {
        int n2;
        try {
            // The caller's values are written as given to rows with this name. The method returns
            // true only when at least one row changed, and it never inserts a missing package.
            n2 = this.database.update("packages", contentValues, ProviderContract.PackageColumns.PACKAGE_NAME.columnName + " = ?", new String[]{packageName}) > 0L ? 65 : 63;
            if (n2 == 63) return false;
            n2 = opCounter + 11;
            stateIndex = n2 % 128;
            int n3 = n2 % 2;
        } catch (Exception exception) {
            Logger.exception(exception);
            return false;
        }
        n2 = stateIndex + 67;
        opCounter = n2 % 128;
        n2 = n2 % 2;
        return true;
    }
}
