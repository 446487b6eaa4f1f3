/*
 * Implements the SQLite corruption callback that the event cache passes to its open helper.
 */
package cache;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

public final class CorruptionHandler implements DatabaseErrorHandler {
    @Override
    public void onCorruption(final SQLiteDatabase database) {

    }
}
