/*
 * Stores analytics events in a SQLite table and hands them back for upload. The outer cache
 * creates parent directories for absolute paths, then forwards save, poll, delete, load and
 * isEmpty to the nested open helper. Of these, only poll, delete and load are limited to the
 * upload process. The helper writes each batch in one transaction as encoded protobuf bytes tagged
 * with the encoder id, trims the table to its newest rows, and on load picks the decoder by that
 * tag. Older schema versions reach version 3 by adding columns in onUpgrade.
 */
package cache;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.google.protobuf.ByteString;
import com.galtator.analysis.AnalysisConfig;
import com.galtator.analysis.VMOSAnalysis;
import com.galtator.analysis.code.Encoder;
import com.galtator.analysis.model.EventData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import transport.EventProto.EventParams;
import util.Logger;

public final class SqliteEventCache implements com.galtator.analysis.cache.EventCache {

    /**
     * The single open helper behind every forwarded call; its public maxRows field sets the cap
     * applied after each save.
     */
    public final CacheHelper helper;

    public SqliteEventCache(final Context context, final String path) {
        // Only a path beginning with the file separator is treated as absolute and gets its parent
        // directories created; other names are left to SQLiteOpenHelper, which resolves them
        // through the context.
        if (path.startsWith(File.separator)) {
            final File file = new File(path).getParentFile();
            if (!file.exists()) {
                // noinspection ResultOfMethodCallIgnored
                file.mkdirs();
            }
        }
        // The framework calls the corruption handler when it detects a damaged database file.
        helper = new CacheHelper(context, path, new CorruptionHandler());
    }


    @Override
    public boolean save(final List<EventData> events) {
        // Not gated on the upload-process check, unlike poll, delete and load, so any process can
        // add rows.
        return helper.save(events);
    }


    @Override
    public EventData poll() {
        // Reads are limited to the upload process; elsewhere an exception is logged, not thrown,
        // and null is returned as if the cache were empty.
        if (VMOSAnalysis.getInstance().isUploadEnabled()) {
            return helper.poll();
        }
        Logger.e(new IllegalStateException());
        return null;
    }


    @Override
    public void delete(final List<String> keys) {
        // Outside the upload process the rows stay in place, and only a logged exception marks the
        // refused call.
        if (VMOSAnalysis.getInstance().isUploadEnabled()) {
            helper.delete(keys);
        } else {
            Logger.e(new IllegalStateException());
        }
    }


    @Override
    public List<EventData> load(final int limit) {
        // When refused it returns an empty, modifiable list rather than null, so callers can
        // iterate without a null check.
        if (VMOSAnalysis.getInstance().isUploadEnabled()) {
            return helper.load(limit);
        }
        Logger.e(new IllegalStateException());
        return new ArrayList<>();
    }


    @Override
    public long count() {
        return 0;
    }


    @Override
    public boolean isEmpty() {
        // Delegates without the upload-process check; the helper treats a failed count as empty.
        return helper.isEmpty();
    }


    /**
     * Table and column names plus the schema version; raising DATABASE_VERSION makes
     * SQLiteOpenHelper call onUpgrade on existing files, so each bump needs a matching step there.
     */
    private static final class AnalyticsConstants {
        static final int DATABASE_VERSION = 3;
        static final String TABLE = "event";
        static final String COLUMNS_ID = "id";
        static final String COLUMNS_DATA = "data";
        static final String COLUMNS_BYTE_DATA = "byte_data";
        static final String COLUMNS_EVENT_ID = "event_id";
        static final String COLUMNS_EVENT_UID = "event_uid";
        /**
         * date_version holds the id of the encoder that wrote byte_data, not a date; load uses it
         * to choose between byte_data and the text data column and to pick the decoder.
         */
        static final String COLUMNS_DATE_VERSION = "date_version";
        static final String COLUMNS_APP_VERSION_CODE = "app_version_code";
        static final String COLUMNS_APP_VERSION_NAME = "app_version_name";
        static final String COLUMNS_APP_CHANNEL = "app_channel";
        static final String COLUMNS_DATE_TIME = "date_time";
    }


    /**
     * Open helper that also implements the cache contract and does the real SQL work; unlike the
     * outer class, it runs reads and deletes in any process.
     */
    public static final class CacheHelper extends SQLiteOpenHelper implements com.galtator.analysis.cache.EventCache {
        /**
         * Row cap that trimToCount enforces after every save; rows beyond it are removed oldest
         * first by date_time.
         */
        public int maxRows = 200000;

        public CacheHelper(final Context context, final String path, final DatabaseErrorHandler errorHandler) {
            super(context, path, null, AnalyticsConstants.DATABASE_VERSION, errorHandler);
        }

        /**
         * Keeps the newest maxRows rows by date_time and deletes the rest: the subquery's LIMIT
         * offset, count skips maxRows rows and takes up to the largest int after them. With
         * maxRows 200000 and 200005 rows, the 5 oldest are deleted; with fewer rows than the cap,
         * nothing is.
         */
        public final void trimToCount(final int maxRows) {
            final String sql = "DELETE FROM event WHERE id IN (" +
                    "    SELECT id" +
                    "    FROM event" +
                    "    ORDER BY date_time DESC" +
                    "    LIMIT " + maxRows + ", 2147483647" +
                    ")";

            final android.database.sqlite.SQLiteDatabase db = getWritableDatabase();
            final android.database.sqlite.SQLiteStatement statement = db.compileStatement(sql);
            try {
                statement.execute();
            } finally {
                // Closed in finally so the compiled statement is released even if the delete
                // throws.
                statement.close();
            }
        }

        @Override
        public long count() {
            // Any failure, including a missing table, is logged and reported as 0 rows.
            long result = 0;
            try {
                final Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) AS size FROM " + AnalyticsConstants.TABLE, null);
                c.moveToFirst();
                result = c.getLong(c.getColumnIndex("size"));
                c.close();
            } catch (Exception e) {
                Logger.e(e);
            }
            return result;
        }

        @Override
        public void delete(final List<String> keys) {
            // Null or empty key lists return before a transaction is opened, which also avoids
            // building an empty IN () clause.
            if (null == keys || keys.isEmpty()) return;

            android.database.sqlite.SQLiteDatabase database = getWritableDatabase();
            database.beginTransaction();
            try {
                // Builds one placeholder per key, so three keys give (?,?,?) and the keys are
                // bound as arguments instead of being spliced into the SQL.
                final StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("(");
                for (int i = 0; i < keys.size(); i++) {
                    stringBuilder.append("?");
                    if (i < keys.size() - 1) {
                        stringBuilder.append(",");
                    }
                }
                stringBuilder.append(")");

                final String sql = "DELETE FROM " + AnalyticsConstants.TABLE +
                        " WHERE " + "id" + " IN " + stringBuilder;

                database.execSQL(sql, keys.toArray());

                Logger.i("delete cache success");
            } catch (Exception e) {
                Logger.e(e);
            } finally {
                database.setTransactionSuccessful();
                database.endTransaction();
            }
        }

        @Override
        public List<EventData> load(final int limit) {
            // Stays null only if something fails before the list is created; the end of the method
            // turns that into an empty list.
            List<EventData> cacheList = null;

            try {
                final AnalysisConfig config = VMOSAnalysis.getInstance().getConfig();
                // Without a config there are no decoders for byte_data, so nothing is read.
                if (null == config) return new ArrayList<>();

                // An empty column array selects all columns; rows come newest first by date_time,
                // at most limit of them, so a full table yields its most recent events.
                final SQLiteDatabase db = getReadableDatabase();
                // 按时间逆序查找
                final Cursor cursor = db.query(AnalyticsConstants.TABLE, new String[0], null, null,
                        null, null, AnalyticsConstants.COLUMNS_DATE_TIME + " DESC", String.valueOf(limit));
                // Each row is added even when reading or decoding fails, because the inner catch
                // only logs; fields set before the failure, including the key, remain, so the row
                // can still be deleted.
                cacheList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final EventData cache = new EventData();
                    // -1 stands for a missing date_version column, which sends the row to the text
                    // data branch.
                    int encodeID = -1;
                    try {
                        int index = cursor.getColumnIndex(AnalyticsConstants.COLUMNS_DATE_VERSION);
                        if (index >= 0) {
                            encodeID = cursor.getInt(index);
                        }
                        index = cursor.getColumnIndex(AnalyticsConstants.COLUMNS_ID);
                        if (index >= 0) {
                            cache.setKey(String.valueOf(cursor.getInt(index)));
                        }
                        index = cursor.getColumnIndex(AnalyticsConstants.COLUMNS_APP_VERSION_CODE);
                        if (index >= 0) {
                            cache.setVersionCode(cursor.getInt(index));
                        }
                        index = cursor.getColumnIndex(AnalyticsConstants.COLUMNS_APP_CHANNEL);
                        if (index >= 0) {
                            cache.setChannel(cursor.getString(index));
                        }
                        index = cursor.getColumnIndex(AnalyticsConstants.COLUMNS_APP_VERSION_NAME);
                        if (index >= 0) {
                            cache.setVersionName(cursor.getString(index));
                        }
                        index = cursor.getColumnIndex(AnalyticsConstants.COLUMNS_DATE_TIME);
                        if (index >= 0) {
                            cache.setTimestamp(cursor.getLong(index));
                        }
                        index = cursor.getColumnIndex(AnalyticsConstants.COLUMNS_EVENT_ID);
                        if (index >= 0) {
                            cache.setEventId(cursor.getString(index));
                        }
                        index = cursor.getColumnIndex(AnalyticsConstants.COLUMNS_EVENT_UID);
                        if (index >= 0) {
                            cache.setEventUid(cursor.getString(index));
                        }

                        // Encoder ids 2 and above mean the params are in byte_data and must pass
                        // through the handler registered under that id; lower ids mean the text
                        // data column holds the serialized params. For example, a row written with
                        // id 3 is decoded by getHandlers().get(3).
                        if (encodeID >= 2) {
                            index = cursor.getColumnIndex(AnalyticsConstants.COLUMNS_BYTE_DATA);
                            if (index >= 0) {
                                final byte[] data = cursor.getBlob(index);
                                if (data.length <= 0) {
                                    Logger.w("find new empty content");
                                } else {
                                    // The decoded bytes must be a serialized EventParams; a parse
                                    // failure is caught per row and leaves the params unset.
                                    final EventParams eventParams = EventParams.parseFrom(config.getHandlers().get(encodeID).decode(data));
                                    final Map<String, String> map = eventParams.getParamsMap();
                                    cache.setParams(map);
                                }
                            }
                        } else {
                            index = cursor.getColumnIndex(AnalyticsConstants.COLUMNS_DATA);
                            if (index >= 0) {
                                final String paramsJson = cursor.getString(index);
                                if (TextUtils.isEmpty(paramsJson)) {
                                    Logger.w("find empty content");
                                } else {
                                    // For ids below 2 the message is stored in the text column, so
                                    // the UTF-8 bytes of that string are parsed as EventParams.
                                    final EventParams eventParams = EventParams.parseFrom(ByteString.copyFromUtf8(paramsJson));
                                    final Map<String, String> map = eventParams.getParamsMap();
                                    cache.setParams(map);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.e(e);
                    }
                    cacheList.add(cache);
                }
                cursor.close();
            } catch (Exception e) {
                Logger.e(e);
            }
            if (null == cacheList) return new ArrayList<>();
            return cacheList;
        }

        @Override
        public boolean isEmpty() {
            try {
                // count already catches its own errors and returns 0, so a broken database reads
                // as empty here.
                return count() <= 0;
            } catch (Exception e) {
                Logger.e(e);
                return true;
            }
        }

        @Override
        public void onCreate(final SQLiteDatabase db) {
            // data and the version fields are NOT NULL, which is why save writes an empty string
            // into data even though the params go to byte_data.
            final String sql = "CREATE TABLE IF NOT EXISTS " + AnalyticsConstants.TABLE + "(" +
                    AnalyticsConstants.COLUMNS_ID + " INTEGER PRIMARY KEY, " +
                    AnalyticsConstants.COLUMNS_DATA + " TEXT NOT NULL, " +
                    AnalyticsConstants.COLUMNS_BYTE_DATA + " BLOB, " +
                    AnalyticsConstants.COLUMNS_EVENT_ID + " TEXT NOT NULL, " +
                    AnalyticsConstants.COLUMNS_EVENT_UID + " TEXT, " +
                    AnalyticsConstants.COLUMNS_DATE_VERSION + " INTEGER NOT NULL, " +
                    AnalyticsConstants.COLUMNS_APP_VERSION_CODE + " INTEGER NOT NULL, " +
                    AnalyticsConstants.COLUMNS_APP_VERSION_NAME + " TEXT NOT NULL, " +
                    AnalyticsConstants.COLUMNS_APP_CHANNEL + " TEXT, " +
                    AnalyticsConstants.COLUMNS_DATE_TIME + " INTEGER NOT NULL)";
            db.execSQL(sql);
        }

        @Override
        public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
            // The steps are cumulative: a version 1 file gets both byte_data and event_uid, a
            // version 2 file gets only event_uid, so every file ends with the version 3 columns.
            if (oldVersion <= 1) {
                final String sql = "ALTER TABLE " + AnalyticsConstants.TABLE + " ADD COLUMN " + AnalyticsConstants.COLUMNS_BYTE_DATA + " BLOB";
                db.execSQL(sql);
            }
            if (oldVersion <= 2) {
                final String sql = "ALTER TABLE " + AnalyticsConstants.TABLE + " ADD COLUMN " + AnalyticsConstants.COLUMNS_EVENT_UID + " Text";
                db.execSQL(sql);
            }
            db.setVersion(newVersion);
        }

        @Override
        public EventData poll() {
            // Takes the single newest row, or returns null when the cache is empty. The row is not
            // removed; it stays until it is deleted by key.
            final List<EventData> list = load(1);
            if (list.size() == 1) {
                return list.get(0);
            }
            if (list.size() > 1) {
                Logger.w("getCache error: " + list.size());
            }
            return null;
        }

        @Override
        public final boolean save(final List<EventData> cacheList) {
            // A null list is rejected before the database is touched; without a config there is no
            // encoder, so nothing is written.
            if (null == cacheList) return false;
            final AnalysisConfig config = VMOSAnalysis.getInstance().getConfig();
            if (null == config) {
                Logger.w("put cache error config is null");
                return false;
            }
            final Encoder encoder = config.getDataCodec();
            Logger.i("put cache: " + cacheList.size());
            final SQLiteDatabase database = getWritableDatabase();
            database.beginTransaction();
            try {
                for (final EventData cache : cacheList) {
                    // Events without an event id are skipped without a log, since event_id is NOT
                    // NULL in the schema.
                    if (TextUtils.isEmpty(cache.getEventId())) {
                        continue;
                    }
                    // A null params map throws here; the catch turns that into a rolled-back batch
                    // that returns false.
                    final Map<String, String> data = cache.getParams();
                    final Map<String, String> dataString = new HashMap<>();
                    for (Map.Entry<String, String> entry : data.entrySet()) {
                        final String key = entry.getKey();
                        final String value = entry.getValue();
                        if (null != key && null != value) {
                            dataString.put(key, value);
                        }
                    }

                    final EventParams.EventParamsBuilder result = EventParams.newBuilder();
                    result.putAllParams(dataString);

                    final String sql = "INSERT INTO " + AnalyticsConstants.TABLE + " (" +
                            AnalyticsConstants.COLUMNS_DATA + ", " +
                            AnalyticsConstants.COLUMNS_BYTE_DATA + ", " +
                            AnalyticsConstants.COLUMNS_DATE_TIME + ", " +
                            AnalyticsConstants.COLUMNS_EVENT_ID + ", " +
                            AnalyticsConstants.COLUMNS_EVENT_UID + ", " +
                            AnalyticsConstants.COLUMNS_APP_CHANNEL + ", " +
                            AnalyticsConstants.COLUMNS_APP_VERSION_CODE + ", " +
                            AnalyticsConstants.COLUMNS_APP_VERSION_NAME + ", " +
                            AnalyticsConstants.COLUMNS_DATE_VERSION +
                            ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
                    // The serialized params pass through the configured encoder into byte_data,
                    // and the encoder's id goes into date_version so that load can find the
                    // matching decoder.
                    final byte[] byteData = result.build().toByteArray();
                    database.execSQL(sql, new Object[]{"", encoder.encode(byteData), cache.getTimestamp(), cache.getEventId(), cache.getEventUid(),
                            cache.getChannel(), cache.getVersionCode(), cache.getVersionName(), encoder.getId()});
                }
                // Reached only when every insert succeeded; any exception skips it, so
                // endTransaction rolls back the entire batch and the method returns false.
                database.setTransactionSuccessful();
                // The finally block still runs before this value is returned, ending the
                // transaction and then trimming.
                return true;
            } catch (Exception e) {
                Logger.log(Log.ERROR, "save to cache failed ", e);
            } finally {
                database.endTransaction();
                // Trimming runs after the transaction ends, whether it succeeded or failed, so the
                // row cap holds even when a save is rolled back.
                trimToCount(maxRows);
            }
            return false;
        }
    }
}
