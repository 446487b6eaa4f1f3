package com.galtator.crashreport.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The crash store: both tables exist, a crash id is kept once, and a crash needs its type. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportDbHelperTest {

    private static ContentValues crash(String id, String type) {
        ContentValues v = new ContentValues();
        v.put(DatabaseContract.CrashDataColumns.COLUMN_CRASH_ID.name, id);
        if (type != null) v.put(DatabaseContract.CrashDataColumns.COLUMN_CRASH_TYPE.name, type);
        return v;
    }

    @Test
    public void crashIdReplacesOldRowAndTypeIsRequired() {
        SQLiteDatabase db = new CrashReportDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.insertOrThrow(DatabaseContract.CRASH_DATA_TABLE, null, crash("c1", "java"));
        db.insertOrThrow(DatabaseContract.CRASH_DATA_TABLE, null, crash("c1", "native"));
        try (Cursor c = db.rawQuery("SELECT crash_type FROM " + DatabaseContract.CRASH_DATA_TABLE, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("native", c.getString(0));
        }
        assertThrows(SQLiteConstraintException.class,
                () -> db.insertOrThrow(DatabaseContract.CRASH_DATA_TABLE, null, crash("c2", null)));
        try (Cursor c = db.rawQuery("SELECT * FROM " + DatabaseContract.CRASH_LOG_TABLE, null)) {
            assertEquals(0, c.getCount());
        }
    }
}
