/*
 * Base SQLiteOpenHelper that builds CREATE TABLE statements by reflecting over a Columns-style
 * class, and lets version downgrades pass. createTable always writes an autoincrement id first,
 * then the definition of each non-null public static Column field, then create_at and update_at
 * timestamps that default to the insert time. onCreate and onUpgrade stay abstract, so concrete
 * helpers supply them.
 */
package com.galtator.crashreport.database.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galtator.crashreport.base.logger.Logger;

import java.lang.reflect.Field;

abstract public class TableSchemaHelper extends SQLiteOpenHelper {

    public TableSchemaHelper(Context context, String dbName, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, dbName, factory, version);
    }

    public void createTable(SQLiteDatabase db, String table, Class<? extends Columns> ColumnsClass) throws IllegalAccessException {
        StringBuilder createTableSql = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        createTableSql.append(table);
        createTableSql.append("(");
        createTableSql.append(Columns.ID);
        createTableSql.append(" INTEGER primary key autoincrement, ");

        // Only fields whose declared type is exactly Column are used; the String constants and
        // subclasses of Column are skipped. Column order follows whatever order getFields returns.
        // Each definition gets a trailing ", " because the timestamp columns always follow and
        // close the list.
        for(Field field : ColumnsClass.getFields()) {
            Class<?> type = field.getType();
            if (Column.class == type) {
                Column column = (Column) field.get(null);
                if (column != null) {
                    createTableSql.append(column.definition);
                    createTableSql.append(", ");
                }
            }
        }

        createTableSql.append(Columns.CREATE_AT);
        createTableSql.append(" TIMESTAMP DEFAULT CURRENT_TIMESTAMP, ");
        createTableSql.append(Columns.UPDATE_AT);
        createTableSql.append(" TIMESTAMP DEFAULT CURRENT_TIMESTAMP)");

        String sql = createTableSql.toString();
        Logger.debug("database create if not exists table [" + table + "] -> " + sql);

        // IF NOT EXISTS makes this a no-op for an existing table, so an existing table keeps its
        // old columns even if the Columns class later gains fields.
        db.execSQL(sql);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // super.onDowngrade() will throw SQLiteException
        try {
            // Swallowing the exception lets opening with a lower version carry on against the
            // existing tables instead of failing the open.
            super.onDowngrade(db, oldVersion, newVersion);
        } catch (Exception e) {
            Logger.warn("database downgrade: " + oldVersion + " -> " + newVersion, e);
        }
    }
}
