/*
 * Stores and looks up CrashLog rows, each of which ties a crash id and crash time to the paths of
 * its logcat and custom log files. It uses its own CrashReportDbHelper and writable database.
 * Inserts, deletes and counts are single statements. getOldestCrashLog and getByCrashId map the
 * first row of a query into a CrashLogRecord, and getCrashIds lists ids oldest first. No method
 * here synchronises on the instance; the insert, delete, count and lookup methods log failures and
 * return false, null, 0, an empty list or nothing.
 */
package com.galtator.crashreport.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galtator.crashreport.CrashReportManager;
import com.galtator.crashreport.base.logger.Logger;
import com.galtator.crashreport.database.CrashLogRecord;
import com.galtator.crashreport.database.CrashReportDbHelper;
import com.galtator.crashreport.database.DatabaseContract;
import com.galtator.crashreport.sdk.CrashLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 针对 CrashLog Table 的数据库操作类。
 */
public class CrashLogDao {

    /**
     * Filled lazily by getInstance, which needs CrashReportManager.context to be set before the
     * first call.
     */
    public static CrashLogDao instance = null;

    public final SQLiteDatabase database;

    public CrashLogDao(Context context) {
        // Builds a CrashReportDbHelper of its own, separate from the one CrashDataDao builds.
        CrashReportDbHelper dbHelper = new CrashReportDbHelper(context.getApplicationContext());

        database = dbHelper.getWritableDatabase();
    }

    public static CrashLogDao getInstance() {
        if (instance == null) {
            // The lock object is CrashDataDao.class, the same one CrashDataDao.getInstance uses,
            // so the two lazy creations wait on each other.
            synchronized (CrashDataDao.class) {
                if (instance == null) {
                    instance = new CrashLogDao(CrashReportManager.context);
                }
            }
        }

        return instance;
    }

    /**
     * 根据 crashId 删除记录
     */
    public void deleteByCrashId(String crashId) {
        try  {
            // Returns the number of rows removed, 0 when none match; every row with this crash id
            // is deleted.
            long rowId = database.delete("CrashLog",
                    DatabaseContract.CrashLogColumns.COLUMN_CRASH_ID.name + " = ?", new String[]{crashId});
            Logger.debug("CrashLogDao.deleteItemByCrashId -- rowId: " + rowId);
        } catch (Exception t) {
            Logger.warnThrowable(t);
        }
    }

    /**
     * Returns 0 both for an empty table and when the query fails.
     */
    public int countItems() {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT COUNT(*) FROM CrashLog", null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            Logger.warnThrowable(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * 插入崩溃日志相关记录
     */
    public boolean insertCrashLog(String crashId, long crashTime, String logcatFileName, String customLogFileName) {
        try  {
            ContentValues values = new ContentValues();
            values.put(DatabaseContract.CrashLogColumns.COLUMN_CRASH_ID.name, crashId);
            // The stored crash time decides the order used by getOldestCrashLog and getCrashIds.
            values.put(DatabaseContract.CrashLogColumns.COLUMN_CRASH_TIME.name, crashTime);
            values.put(DatabaseContract.CrashLogColumns.COLUMN_LOGCAT_FILE_PATH.name, logcatFileName);
            values.put(DatabaseContract.CrashLogColumns.COLUMN_CUSTOM_LOG_FILE_PATH.name, customLogFileName);

            // insertOrThrow makes a failed insert throw, so it is logged as failed and the method
            // returns false instead of a -1 row id passing as success.
            long rowId = database.insertOrThrow("CrashLog", null, values);
            CrashLogger.logDatabaseInsert(true, "CrashLog", crashId, "rowId: " + rowId);
            return true;
        } catch (Exception e) {
            Logger.warnThrowable(e);
            CrashLogger.logDatabaseInsert(false, "CrashLog", crashId, e.getMessage());
            return false;
        }
    }

    /**
     * 获取最早捕捉到的崩溃日志
     */
    public CrashLogRecord getOldestCrashLog() {
        Cursor cursor = null;
        try {
            // 按崩溃时间升序排序，并限制只返回一条记录
            String sortOrder = DatabaseContract.CrashDataColumns.COLUMN_CRASH_TIME.name + " ASC";
            String limit = "1";

            cursor = database.query(
                    "CrashLog",
                    null,  // 查询所有列
                    null,  // where 子句
                    null,  // selectionArgs
                    null,  // groupBy
                    null,  // having
                    sortOrder,
                    limit
            );

            // Returns null when the table is empty.
            return cursorToCrashLog(cursor);
        } catch (Exception t) {
            Logger.warnThrowable(t);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public CrashLogRecord cursorToCrashLog(Cursor cursor) {
        // Maps only the first row and leaves closing the cursor to the caller; a missing column
        // makes getColumnIndexOrThrow throw.
        if (cursor == null || !cursor.moveToFirst()) {
            return null;
        }

        CrashLogRecord record = new CrashLogRecord();

        record.setCrashId(cursor.getString(cursor.getColumnIndexOrThrow(DatabaseContract.CrashLogColumns.COLUMN_CRASH_ID.name)));
        record.setCrashTime(cursor.getLong(cursor.getColumnIndexOrThrow(DatabaseContract.CrashLogColumns.COLUMN_CRASH_TIME.name)));

        record.setLogcatFilePath(cursor.getString(cursor.getColumnIndexOrThrow(DatabaseContract.CrashLogColumns.COLUMN_LOGCAT_FILE_PATH.name)));
        record.setCustomLogFilePath(cursor.getString(cursor.getColumnIndexOrThrow(DatabaseContract.CrashLogColumns.COLUMN_CUSTOM_LOG_FILE_PATH.name)));

        return record;
    }

    /**
     * 按崩溃时间升序获取最多 limit 个 crashId
     */
    public List<String> getCrashIds(int limit) {
        List<String> crashIds = new ArrayList<>();
        Cursor cursor = null;
        try {

            // The limit goes in as text. With limit 5 and 3 rows, all 3 ids come back oldest
            // first; 0 returns none, and a negative value becomes a negative LIMIT, which SQLite
            // treats as no limit.
            String sortOrder = DatabaseContract.CrashDataColumns.COLUMN_CRASH_TIME.name + " ASC";
            cursor = database.query(
                    "CrashLog",
                    new String[]{DatabaseContract.CrashDataColumns.COLUMN_CRASH_ID.name},
                    null,  // where 子句
                    null,  // selectionArgs
                    null,  // groupBy
                    null,  // having
                    sortOrder,
                    String.valueOf(limit)
            );

            if (cursor != null) {
                // The cursor starts before the first row, so moveToNext visits every returned row
                // in order.
                while (cursor.moveToNext()) {
                    String crashId = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseContract.CrashDataColumns.COLUMN_CRASH_ID.name));
                    crashIds.add(crashId);
                }
            }
        } catch (Exception t) {
            Logger.warnThrowable(t);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return crashIds;
    }

    /**
     * 根据 crashId 查询记录
     */
    public CrashLogRecord getByCrashId(String crashId) {
        Cursor cursor = null;
        try {
            // If several rows share this crash id, only the first one returned is mapped, and no
            // order is set among them.
            cursor = database.query(
                    "CrashLog",
                    null,  // 查询所有列
                    DatabaseContract.CrashDataColumns.COLUMN_CRASH_ID.name + " = ?",  // where 子句
                    new String[]{crashId},  // selectionArgs
                    null,  // groupBy
                    null,  // having
                    null,  // orderBy
                    null   // limit
            );

            return cursorToCrashLog(cursor);
        } catch (Exception t) {
            Logger.warnThrowable(t);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
