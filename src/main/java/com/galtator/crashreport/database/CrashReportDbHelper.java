/*
 * Creates the crash_report.db database at schema version 1 and builds the CrashData and CrashLog
 * tables from the column interfaces in DatabaseContract, using createTable from TableSchemaHelper.
 */
package com.galtator.crashreport.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galtator.crashreport.base.logger.Logger;
import com.galtator.crashreport.database.common.TableSchemaHelper;

public class CrashReportDbHelper
        extends TableSchemaHelper
{
    public static final int DATABASE_VERSION = 1;

    public CrashReportDbHelper(Context context) {
        super(context, "crash_report.db", null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.debug("CrashReportDBHelper onCreate");
        if (db == null) {
            Logger.debug("CrashReportDBHelper onCreate -- db == null");
            return;
        }
        // Both tables are created in one transaction. If either createTable call throws, the
        // exception is logged, setTransactionSuccessful is skipped and endTransaction rolls back
        // both, so a partial schema is never left behind.
        db.beginTransaction();
        try {
            super.createTable(db, DatabaseContract.CRASH_DATA_TABLE, DatabaseContract.CrashDataColumns.class);
            createTable(db, DatabaseContract.CRASH_LOG_TABLE, DatabaseContract.CrashLogColumns.class);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.errorThrowable(e);
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
