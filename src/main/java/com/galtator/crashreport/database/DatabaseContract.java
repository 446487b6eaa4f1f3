/*
 * Names the two SQLite tables and declares their columns as Column constants, each pairing a
 * column name with its SQL type and constraint text. CrashReportDbHelper passes each Columns
 * interface to createTable to build the matching table. CrashData keeps one row per crash_id with
 * process, thread, device-state and reporting fields, and CrashLog keeps the log file paths for a
 * crash under the same crash_id.
 */
package com.galtator.crashreport.database;

import com.galtator.crashreport.database.common.Column;
import com.galtator.crashreport.database.common.Columns;

public interface DatabaseContract {
    String CRASH_DATA_TABLE = "CrashData";
    String CRASH_LOG_TABLE = "CrashLog";

    interface CrashDataColumns extends Columns {

        /**
         * With UNIQUE ON CONFLICT REPLACE, inserting a row whose crash_id already exists deletes
         * the old row and stores the new one, so re-saving a crash overwrites it. SQLite still
         * allows several rows with a NULL crash_id, because NULLs are treated as distinct.
         */
        Column COLUMN_CRASH_ID = new Column("crash_id", "TEXT UNIQUE ON CONFLICT REPLACE");
        /**
         * The only NOT NULL column in either table; an insert without crash_type fails.
         */
        Column COLUMN_CRASH_TYPE = new Column("crash_type", "TEXT NOT NULL");
        Column COLUMN_PROCESS_ID = new Column("process_id", "TEXT");
        Column COLUMN_PROCESS_NAME = new Column("process_name", "TEXT");
        Column COLUMN_THREAD_ID = new Column("thread_id", "TEXT");
        Column COLUMN_THREAD_NAME = new Column("thread_name", "TEXT");
        /**
         * Boolean values are stored as TEXT, so their text form depends on the code that writes
         * the row.
         */
        Column COLUMN_IS_FOREGROUND = new Column("is_foreground", "TEXT");
        Column COLUMN_IS_ROOT = new Column("is_root", "TEXT");
        Column COLUMN_CRASH_NAME = new Column("crash_name", "TEXT");
        Column COLUMN_CRASH_MESSAGE = new Column("crash_message", "TEXT");
        Column COLUMN_STACK_TRACE = new Column("stack_trace", "TEXT");
        Column COLUMN_OTHERS_THREAD = new Column("others_thread", "TEXT");
        /**
         * Both times are INTEGER columns, matching the long fields of CrashRecord.
         */
        Column COLUMN_CRASH_TIME = new Column("crash_time", "INTEGER");
        Column COLUMN_START_TIME = new Column("start_time", "INTEGER");
        Column COLUMN_AVAILABLE_MEMORY = new Column("available_memory", "TEXT");
        Column COLUMN_AVAILABLE_STORAGE = new Column("available_storage", "TEXT");
        Column COLUMN_AVAILABLE_SD_CARD = new Column("available_sd_card", "TEXT");
        Column COLUMN_NETWORK_APN = new Column("network_apn", "TEXT");
        /** 额外自定义信息 */
        Column COLUMN_EXTRA_INFO = new Column("extra_info", "TEXT");
        /** 设置的自定义参数 */
        Column COLUMN_CUSTOM_PARAMS = new Column("custom_params", "TEXT");
        /** 是否手动上报 */
        Column COLUMN_IS_USER_POSTED = new Column("is_user_posted", "TEXT");
    }

    interface CrashLogColumns extends Columns {
        /**
         * Follows the same replace-on-conflict rule as CrashData, so each non-null crash id has at
         * most one log row.
         */
        Column COLUMN_CRASH_ID = new Column("crash_id", "TEXT UNIQUE ON CONFLICT REPLACE");
        Column COLUMN_CRASH_TIME = new Column("crash_time", "INTEGER");
        Column COLUMN_LOGCAT_FILE_PATH = new Column("crash_logcat_file_path", "TEXT");
        Column COLUMN_CUSTOM_LOG_FILE_PATH = new Column("custom_log_file_path", "TEXT");
    }
}
