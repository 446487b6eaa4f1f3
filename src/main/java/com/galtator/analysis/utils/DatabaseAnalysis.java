/*
 * Analysis configuration that stores events in a SqliteEventCache and hands them to an
 * UploadScheduler using a DefaultRequestFactory. Constructors without a path use a fixed database
 * name under the app's database directory. Those without a delay pass 180000 to the scheduler. All
 * of them end in the four-argument constructor.
 */
package com.galtator.analysis.utils;

import android.content.Context;

import cache.SqliteEventCache;
import com.galtator.analysis.AnalysisConfig;
import transport.DefaultRequestFactory;
import upload.UploadScheduler;

public class DatabaseAnalysis extends AnalysisConfig {
    public final SqliteEventCache database;

    /**
     * Changes the row limit on the cache's helper and returns this for chaining.
     */
    public DatabaseAnalysis setMaxEvents(int maxEvents) {
        database.helper.maxRows = maxEvents;
        return this;
    }

    public DatabaseAnalysis(Context context) {
        this(context, context.getDatabasePath("vmos_analysis_event.db").getAbsolutePath());
    }

    public DatabaseAnalysis(Context context, long delay) {
        this(context, context.getDatabasePath("vmos_analysis_event.db").getAbsolutePath(), delay);
    }

    public DatabaseAnalysis(Context context, String path) {
        this(context, path, 180000L);
    }

    public DatabaseAnalysis(Context context, String path, long delay) {
        super(context);
        Context applicationContext = context.getApplicationContext();
        UploadScheduler uploadStrategy = new UploadScheduler(delay);

        database = new SqliteEventCache(applicationContext, path);
        uploadStrategy.setCache(database);
        uploadStrategy.setRequestFactory(new DefaultRequestFactory());

        // The scheduler gets its cache and request factory before it is attached.
        attachStrategy(uploadStrategy);
    }
}
