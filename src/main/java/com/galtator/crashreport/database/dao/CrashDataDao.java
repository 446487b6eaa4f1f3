/*
 * Reads and writes rows of the CrashData table through one writable database opened by
 * CrashReportDbHelper. insertDetectedCrash maps a CrashInfo: fillCommonValues splits its stack
 * into name, message and trace, and the native detail fields are packed into the extra-info
 * column. insertCrash stores values passed straight in by the caller and serialises custom params
 * as a JSON object. getOldestCrash reads back one row ordered by crash time, and rows are trimmed
 * by deleteOverThreshold, deleteOldest and deleteByCrashId. deleteOverThreshold, deleteByCrashId,
 * getOldestCrash and the write step of each insert synchronise on the DAO instance.
 */
package com.galtator.crashreport.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galtator.crashreport.CrashReportManager;
import com.galtator.crashreport.base.logger.Logger;
import com.galtator.crashreport.crashcollect.detector.CrashInfo;
import com.galtator.crashreport.crashcollect.detector.CrashInfo.CrashType;
import com.galtator.crashreport.database.CrashRecord;
import com.galtator.crashreport.database.CrashReportDbHelper;
import com.galtator.crashreport.database.DatabaseContract;
import com.galtator.crashreport.base.SafeValues;
import com.galtator.crashreport.database.ValueConverter;
import com.galtator.crashreport.sdk.CrashLogger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 针对 CrashData Table 的数据库操作类。
 */
public class CrashDataDao {

    /**
     * Filled lazily by getInstance from CrashReportManager.context, which must already be set
     * before the first call or the constructor fails on it.
     */
    public static CrashDataDao instance = null;

    /**
     * Opened once in the constructor and used by every query and write for the DAO's lifetime;
     * nothing here closes it.
     */
    public final SQLiteDatabase database;

    public CrashDataDao(Context context) {
        // Using the application context stops the helper from holding on to an Activity or other
        // short-lived context.
        CrashReportDbHelper dbHelper = new CrashReportDbHelper(context.getApplicationContext());

        // getWritableDatabase creates or upgrades the schema on first open and throws if the
        // database cannot be opened, so construction itself can fail.
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Double-checked lazy creation: the outer check skips the lock once an instance exists, and
     * the inner check stops two threads that both saw null from each building one.
     */
    public static CrashDataDao getInstance() {
        if (instance == null) {
            synchronized (CrashDataDao.class) {
                if (instance == null) {
                    instance = new CrashDataDao(CrashReportManager.context);
                }
            }
        }

        return instance;
    }

    /**
     * 数据超过阈值时，删除一定数量的最早数据
     * @param threshold 阈值
     * @param deleteCount 要删除的数量
     */
    public void deleteOverThreshold(int threshold, int deleteCount) {
        // Holding the lock across the count and the delete keeps the other synchronised operations
        // on this DAO from running between them.
        synchronized (this) {
            // The guard keeps LIMIT from being zero or negative; in SQLite a negative LIMIT means
            // no limit, which would delete every row.
            if (deleteCount <= 0) {
                return;
            }
            try {
                int currentCount = countItems();
                // The test is strictly greater. With threshold 100, a table of 100 rows is left
                // alone. A table of 101 rows with deleteCount 20 loses its 20 oldest and keeps 81.
                if (currentCount > threshold) {
                    Logger.debug("** CrashDataDao **  -- current data count over threshold, threshold: " + threshold
                            + ", currentCount: " + currentCount + ", deleteCount: " + deleteCount);
                    deleteOldest(deleteCount);
                }
            } catch (Exception t) {
                Logger.warnThrowable(t);
            }
        }

    }

    /**
     * 根据 CrashId 删除数据
     */
    public void deleteByCrashId(String crashId) {
        synchronized (this) {
            try {
                // delete returns the number of rows removed, not a row id; 0 means no row had this
                // crash id, and every matching row goes if the id repeats.
                long rowId = database.delete("CrashData",
                    DatabaseContract.CrashDataColumns.COLUMN_CRASH_ID.name + " = ?", new String[]{crashId});
                Logger.debug("CrashDataDao -- deleteItemByCrashId -- rowId: " + rowId);
            } catch (Exception t) {
                Logger.warnThrowable(t);
            }

        }
    }

    /**
     * 删除最旧的 count 条消息
     */
    public final void deleteOldest(int count) {
        // Has no lock of its own; deleteOverThreshold calls it inside its synchronised block.
        try {
            // Picks the count earliest rows by crash time, then deletes by crash id, so rows with
            // a crash time of 0 go first. Any other row sharing a chosen crash id is removed too.
            // count is an int, so it is written into the SQL as a plain number.
            String deleteSql = "DELETE FROM CrashData WHERE "
                    + DatabaseContract.CrashDataColumns.COLUMN_CRASH_ID.name + " IN (SELECT "
                    + DatabaseContract.CrashDataColumns.COLUMN_CRASH_ID.name + " FROM CrashData ORDER BY "
                    + DatabaseContract.CrashDataColumns.COLUMN_CRASH_TIME.name + " ASC LIMIT " + count + ")";
            Logger.debug("CrashDataDao.deleteItems deleteSql: " + deleteSql);
            database.execSQL(deleteSql);
            Logger.debug("CrashDataDao.deleteItems --  complete ");
        } catch (Exception t) {
            Logger.warnThrowable(t);
        }
    }

    /**
     * Returns 0 both for an empty table and when the query fails.
     */
    public final int countItems() {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT COUNT(*) FROM CrashData", null);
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
     * 插入由 CrashDetector 检测到的 crash 数据
     */
    public boolean insertDetectedCrash(CrashInfo crashInfo, String crashId, boolean isRoot, String availableMemory, String availableStorage, String availableSdCard, String networkApn) {
        try {
            // A missing type is stored as UNKNOWN, which fillCommonValues does not handle, so
            // name, message and trace are left out of the insert.
            CrashType type = crashInfo.getType() != null ? crashInfo.getType() : CrashType.UNKNOWN;

            ContentValues values = new ContentValues();
            values.put(DatabaseContract.CrashDataColumns.COLUMN_CRASH_ID.name, crashId);
            values.put(DatabaseContract.CrashDataColumns.COLUMN_CRASH_TYPE.name, type.toString());

            values.put(DatabaseContract.CrashDataColumns.COLUMN_PROCESS_ID.name, crashInfo.getPid());
            values.put(DatabaseContract.CrashDataColumns.COLUMN_PROCESS_NAME.name, crashInfo.getProcessName());

            values.put(DatabaseContract.CrashDataColumns.COLUMN_THREAD_ID.name, crashInfo.getThreadId());
            values.put(DatabaseContract.CrashDataColumns.COLUMN_THREAD_NAME.name, crashInfo.getThreadName());

            values.put(DatabaseContract.CrashDataColumns.COLUMN_IS_FOREGROUND.name, SafeValues.booleanToString(crashInfo.getForeground()));

            values.put(DatabaseContract.CrashDataColumns.COLUMN_IS_ROOT.name, SafeValues.booleanToString(isRoot));

            // For JAVA and ANR this fills name, message and trace by parsing the Java stack; for
            // NATIVE it fills them from the signal, backtrace and stack.
            fillCommonValues(values, crashInfo);

            values.put(DatabaseContract.CrashDataColumns.COLUMN_OTHERS_THREAD.name, crashInfo.getOtherThreads());

            // A null crash time becomes 0, so such rows sort first in getOldestCrash and are the
            // first removed by deleteOldest.
            values.put(DatabaseContract.CrashDataColumns.COLUMN_CRASH_TIME.name, crashInfo.getCrashTime() != null ? crashInfo.getCrashTime() : 0L);
            values.put(DatabaseContract.CrashDataColumns.COLUMN_START_TIME.name, crashInfo.getStartTime() != null ? crashInfo.getStartTime() : 0L);

            values.put(DatabaseContract.CrashDataColumns.COLUMN_AVAILABLE_MEMORY.name, availableMemory);
            values.put(DatabaseContract.CrashDataColumns.COLUMN_AVAILABLE_STORAGE.name, availableStorage);
            values.put(DatabaseContract.CrashDataColumns.COLUMN_AVAILABLE_SD_CARD.name, availableSdCard);
            values.put(DatabaseContract.CrashDataColumns.COLUMN_NETWORK_APN.name, networkApn);

            // Built for every crash type, not only native ones; when all four native fields are
            // blank it stores an empty string, not null.
            values.put(DatabaseContract.CrashDataColumns.COLUMN_EXTRA_INFO.name, buildNativeDetail(crashInfo));

            // Stores false here; insertCrash stores true for rows it writes.
            values.put(DatabaseContract.CrashDataColumns.COLUMN_IS_USER_POSTED.name, SafeValues.booleanToString(false));

            // Only the write is locked; building the ContentValues touches no shared state.
            synchronized (this) {
                // insertOrThrow throws on a failed insert where insert would return -1, so the
                // catch below logs it and the method returns false.
                long rowId = database.insertOrThrow("CrashData", null, values);

                CrashLogger.logDatabaseInsert(true, "CrashData", crashId, "rowId: " + rowId);

                return true;
            }
        } catch (Exception e) {
            Logger.warnThrowable(e);
            CrashLogger.logDatabaseInsert(false, "CrashData", crashId, e.getMessage());
            return false;
        }
    }

    /**
     * 插入由 SDK 调用接口上报的 crash 数据
     */
    public boolean insertCrash(String crashId, String processName, String processId, String threadId, String threadName, boolean isRoot,
                               String availableMemory, String availableStorage, String availableSdCard, String networkInfo,
                               String crashName, String crashMessage, String stackTrace, Map<String, String> params) {
        try {

            JSONObject json = new JSONObject();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Entries with a null key are skipped. JSONObject.put with a null value
                    // removes the key, so params with null values are absent from the stored JSON.
                    if (entry.getKey() == null) {
                        continue;
                    }
                    try {
                        json.put(entry.getKey(), entry.getValue());
                    } catch (JSONException e) {
                        Logger.debug(e.getMessage());
                    }
                }
            }

            ContentValues values = new ContentValues();
            values.put(DatabaseContract.CrashDataColumns.COLUMN_CRASH_ID.name, crashId);
            // Rows written here are always typed UNKNOWN, and their name, message and trace come
            // from the arguments as given rather than from parsing a stack.
            values.put(DatabaseContract.CrashDataColumns.COLUMN_CRASH_TYPE.name, CrashType.UNKNOWN.toString());

            values.put(DatabaseContract.CrashDataColumns.COLUMN_PROCESS_ID.name, processId);
            values.put(DatabaseContract.CrashDataColumns.COLUMN_PROCESS_NAME.name, processName);

            values.put(DatabaseContract.CrashDataColumns.COLUMN_THREAD_ID.name, threadId);
            values.put(DatabaseContract.CrashDataColumns.COLUMN_THREAD_NAME.name, threadName);

            values.put(DatabaseContract.CrashDataColumns.COLUMN_IS_ROOT.name, SafeValues.booleanToString(isRoot));

            values.put(DatabaseContract.CrashDataColumns.COLUMN_CRASH_NAME.name, crashName);
            values.put(DatabaseContract.CrashDataColumns.COLUMN_CRASH_MESSAGE.name, crashMessage);
            values.put(DatabaseContract.CrashDataColumns.COLUMN_STACK_TRACE.name, stackTrace);

            // Crash time is taken at insert time. Start time is stored as 0 because no start time
            // is passed in.
            values.put(DatabaseContract.CrashDataColumns.COLUMN_CRASH_TIME.name, System.currentTimeMillis());
            values.put(DatabaseContract.CrashDataColumns.COLUMN_START_TIME.name, 0);

            values.put(DatabaseContract.CrashDataColumns.COLUMN_AVAILABLE_MEMORY.name, availableMemory);
            values.put(DatabaseContract.CrashDataColumns.COLUMN_AVAILABLE_STORAGE.name, availableStorage);
            values.put(DatabaseContract.CrashDataColumns.COLUMN_AVAILABLE_SD_CARD.name, availableSdCard);
            values.put(DatabaseContract.CrashDataColumns.COLUMN_NETWORK_APN.name, networkInfo);

            // Null or empty params still store "{}".
            values.put(DatabaseContract.CrashDataColumns.COLUMN_CUSTOM_PARAMS.name, json.toString());

            values.put(DatabaseContract.CrashDataColumns.COLUMN_IS_USER_POSTED.name, SafeValues.booleanToString(true));

            synchronized (this) {
                long rowId = database.insertOrThrow("CrashData", null, values);

                CrashLogger.logDatabaseInsert(true, "CrashData", crashId, "rowId: " + rowId);

                return true;
            }
        } catch (Exception e) {
            Logger.warnThrowable(e);
            CrashLogger.logDatabaseInsert(false, "CrashData", crashId, e.getMessage());
            return false;
        }
    }

    /**
     * 获取最早捕捉到的 Crash
     */
    public CrashRecord getOldestCrash() {
        // Returns the row with the smallest crash time. It returns null when the table is empty or
        // the query or mapping throws.
        synchronized (this) {
            Cursor cursor = null;
            try {
                String orderBy = DatabaseContract.CrashDataColumns.COLUMN_CRASH_TIME.name + " ASC";
                String limit = "1";
                // A null column list selects every column, which cursorToCrashData needs because
                // it looks up each column by name.
                cursor = database.query(
                        "CrashData",
                       null,
                        null, null, null, null,
                        orderBy, limit);

                // The record must be built here, before the finally block closes the cursor.
                return cursorToCrashData(cursor);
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

    /**
     * Maps only the first row and leaves closing the cursor to the caller. getColumnIndexOrThrow
     * throws IllegalArgumentException for a missing column, and getOldestCrash turns that into
     * null.
     */
    public final CrashRecord cursorToCrashData(Cursor cursor) {
        if (cursor == null || !cursor.moveToFirst()) {
            return null;
        }

        CrashRecord crashRecord = new CrashRecord();
        crashRecord.setCrashId(cursor.getString(cursor.getColumnIndexOrThrow(DatabaseContract.CrashDataColumns.COLUMN_CRASH_ID.name)));
        crashRecord.setCrashType(cursor.getString(cursor.getColumnIndexOrThrow(DatabaseContract.CrashDataColumns.COLUMN_CRASH_TYPE.name)));

        crashRecord.setProcessId(cursor.getString(cursor.getColumnIndexOrThrow(DatabaseContract.CrashDataColumns.COLUMN_PROCESS_ID.name)));
        crashRecord.setProcessName(cursor.getString(cursor.getColumnIndexOrThrow(DatabaseContract.CrashDataColumns.COLUMN_PROCESS_NAME.name)));

        crashRecord.setThreadId(cursor.getString(cursor.getColumnIndexOrThrow(DatabaseContract.CrashDataColumns.COLUMN_THREAD_ID.name)));
        crashRecord.setThreadName(cursor.getString(cursor.getColumnIndexOrThrow(DatabaseContract.CrashDataColumns.COLUMN_THREAD_NAME.name)));

        // Booleans were written as strings by SafeValues.booleanToString and are turned back into
        // booleans here.
        crashRecord.setForeground(ValueConverter.stringToBool(cursor.getString(cursor.getColumnIndexOrThrow(DatabaseContract.CrashDataColumns.COLUMN_IS_FOREGROUND.name))));
        crashRecord.setRoot(ValueConverter.stringToBool(cursor.getString(cursor.getColumnIndexOrThrow(DatabaseContract.CrashDataColumns.COLUMN_IS_ROOT.name))));

        crashRecord.setCrashName(cursor.getString(cursor.getColumnIndexOrThrow(DatabaseContract.CrashDataColumns.COLUMN_CRASH_NAME.name)));
        crashRecord.setCrashMessage(cursor.getString(cursor.getColumnIndexOrThrow(DatabaseContract.CrashDataColumns.COLUMN_CRASH_MESSAGE.name)));
        crashRecord.setStackTrace(cursor.getString(cursor.getColumnIndexOrThrow(DatabaseContract.CrashDataColumns.COLUMN_STACK_TRACE.name)));

        crashRecord.setOthersThread(cursor.getString(cursor.getColumnIndexOrThrow(DatabaseContract.CrashDataColumns.COLUMN_OTHERS_THREAD.name)));

        crashRecord.setCrashTime(cursor.getLong(cursor.getColumnIndexOrThrow(DatabaseContract.CrashDataColumns.COLUMN_CRASH_TIME.name)));
        crashRecord.setStartTime(cursor.getLong(cursor.getColumnIndexOrThrow(DatabaseContract.CrashDataColumns.COLUMN_START_TIME.name)));

        crashRecord.setAvailableMemory(cursor.getString(cursor.getColumnIndexOrThrow(DatabaseContract.CrashDataColumns.COLUMN_AVAILABLE_MEMORY.name)));
        crashRecord.setAvailableStorage(cursor.getString(cursor.getColumnIndexOrThrow(DatabaseContract.CrashDataColumns.COLUMN_AVAILABLE_STORAGE.name)));
        crashRecord.setAvailableSdCard(cursor.getString(cursor.getColumnIndexOrThrow(DatabaseContract.CrashDataColumns.COLUMN_AVAILABLE_SD_CARD.name)));
        crashRecord.setNetworkApn(cursor.getString(cursor.getColumnIndexOrThrow(DatabaseContract.CrashDataColumns.COLUMN_NETWORK_APN.name)));

        crashRecord.setExtraInfo(cursor.getString(cursor.getColumnIndexOrThrow(DatabaseContract.CrashDataColumns.COLUMN_EXTRA_INFO.name)));
        crashRecord.setCustomParams(cursor.getString(cursor.getColumnIndexOrThrow(DatabaseContract.CrashDataColumns.COLUMN_CUSTOM_PARAMS.name)));

        crashRecord.setUserPosted(ValueConverter.stringToBool(cursor.getString(cursor.getColumnIndexOrThrow(DatabaseContract.CrashDataColumns.COLUMN_IS_USER_POSTED.name))));

        return crashRecord;
    }

    public final void fillCommonValues(ContentValues values, CrashInfo crashInfo) {
        // Switches on the same null-to-UNKNOWN fallback as insertDetectedCrash. Any type not
        // listed below adds no name, message or trace.
        CrashType type = crashInfo.getType() != null ? crashInfo.getType() : CrashType.UNKNOWN;

        switch (type) {
            case JAVA:
            case ANR:
                fillJavaValues(values, crashInfo);
                break;
            case NATIVE:
                fillNativeValues(values, crashInfo);
                break;
        }
    }

    public final void fillJavaValues(ContentValues values, CrashInfo crashInfo) {
        String javaStack = crashInfo.getJavaStack();
        // A null or blank stack adds nothing, so the three columns stay out of the insert.
        if (javaStack == null || javaStack.trim().isEmpty()) {
            return;
        }
        String[] items = javaStack.split("\n");
        if (items.length == 0) {
            values.put(DatabaseContract.CrashDataColumns.COLUMN_STACK_TRACE.name, javaStack);
            return;
        }

        String crashName = "";
        String crashMsg = "";
        String crashTrace = "";

        // The name is the first line before the first ':', and the message is the rest of the
        // line after it. For "java.lang.IllegalStateException: a: b" the name
        // is "java.lang.IllegalStateException" and the message is " a: b", with its leading space.
        String[] item0 = items[0].split(":", 2);
        if (item0.length > 0) {
            crashName = item0[0];
        }
        if (item0.length > 1) {
            crashMsg = item0[1];
        }

        // A one-line stack leaves the trace empty. Otherwise the trace is every line, the first
        // included, each followed by "\n": "E: m\n\tat A.b" becomes "E: m\n\tat A.b\n". A first
        // line with no ':' gives that whole line as the name and "" as the message.
        if (items.length > 1) {
            StringBuilder builder = new StringBuilder();
            for (String item : items) {
                builder.append(item);
                builder.append("\n");
            }
            crashTrace = builder.toString();
        }

        // Missing parts are stored as empty strings, not nulls.
        values.put(DatabaseContract.CrashDataColumns.COLUMN_CRASH_NAME.name, crashName);
        values.put(DatabaseContract.CrashDataColumns.COLUMN_CRASH_MESSAGE.name, crashMsg);
        values.put(DatabaseContract.CrashDataColumns.COLUMN_STACK_TRACE.name, crashTrace);
    }

    public final void fillNativeValues(ContentValues values, CrashInfo crashInfo) {
        String crashName = crashInfo.getSignal();
        // String concatenation turns a null backtrace or stack into the text "null". Native rows
        // always get an empty message.
        String crashTrace = "backtrace: \n" + crashInfo.getBacktrace() + "\n\ntrace: \n" + crashInfo.getStack();
        String crashMsg = "";

        values.put(DatabaseContract.CrashDataColumns.COLUMN_CRASH_NAME.name, crashName);
        values.put(DatabaseContract.CrashDataColumns.COLUMN_CRASH_MESSAGE.name, crashMsg);
        values.put(DatabaseContract.CrashDataColumns.COLUMN_STACK_TRACE.name, crashTrace);
    }

    public final String buildNativeDetail(CrashInfo crashInfo) {
        // Fields are appended in a fixed order, and blank ones are skipped, so the result is ""
        // when all four are blank.
        StringBuilder builder = new StringBuilder();

        appendSection(builder, "nativeRegisters: ", crashInfo.getRegisters());
        appendSection(builder, "nativeFaultAddress: ", crashInfo.getFaultAddr());
        appendSection(builder, "nativeBuildId: ", crashInfo.getBuildId());
        appendSection(builder, "nativeAbortMessage: ", crashInfo.getAbortMessage());

        return builder.toString();
    }

    public final void appendSection(StringBuilder builder, String tag, String value) {
        if (value == null || value.trim().isEmpty()) {
            return;
        }

        // Each block is a newline, the tag, a blank line, then the value. A build id "abc" alone
        // gives "\nnativeBuildId: \n\nabc".
        builder.append("\n").append(tag).append("\n\n").append(value);
    }
}
