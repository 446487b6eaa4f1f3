package com.galtator.analysis.utils;

import android.content.Context;

import cache.SqliteEventCache;
import com.galtator.analysis.AnalysisConfig;
import transport.DefaultRequestFactory;
import upload.UploadScheduler;

public class DatabaseAnalysis extends AnalysisConfig {
    public final SqliteEventCache database;

    /**
     * Stores the maximum event count on the cache helper and returns this for chaining.
     */
    public DatabaseAnalysis setMaxEvents(int i) {
        database.helper.maxRows = i;
        return this;
    }

    public DatabaseAnalysis(Context context) {
        this(context, context.getDatabasePath("vmos_analysis_event.db").getAbsolutePath());
    }

    public DatabaseAnalysis(Context context, long j) {
        this(context, context.getDatabasePath("vmos_analysis_event.db").getAbsolutePath(), j);
    }

    public DatabaseAnalysis(Context context, String str) {
        // 180000 is the default passed to UploadScheduler when no value is given.
        this(context, str, 180000L);
    }

    public DatabaseAnalysis(Context context, String str, long j) {
        super(context);
        // The application context keeps the cache from holding an activity alive.
        Context applicationContext = context.getApplicationContext();
        UploadScheduler uploadStrategy = new UploadScheduler(j);

        // Cache and request factory are set before attachStrategy, so the strategy is complete
        // when it is attached.
        database = new SqliteEventCache(applicationContext, str);
        uploadStrategy.setCache(database);
        uploadStrategy.setRequestFactory(new DefaultRequestFactory());

        attachStrategy(uploadStrategy);
    }
}
