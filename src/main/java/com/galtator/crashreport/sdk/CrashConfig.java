/*
 * Holds the crash-reporting settings and builds them through the nested ConfigBuilder. The
 * builder's setters store boxed values, so null means "not set". build() hands the builder to the
 * private constructor, which reads each value through the builder's static getters. For each value
 * that is missing or out of range, the constructor substitutes a default or a value derived from
 * the Context or DeviceInfo. CrashReporter either receives a finished config or builds a default
 * one from a bare builder. Most fields are final, but customData and maxRecordCount stay
 * assignable after construction.
 */
package com.galtator.crashreport.sdk;

import android.content.Context;
import android.os.Build;

import com.galtator.crashreport.base.DeviceInfo;
import com.galtator.crashreport.crashcollect.detector.CrashCollector;
import com.galtator.crashreport.crashcollect.detector.XcrashCollector;

public class CrashConfig {
    /**
     * Used when the matching builder value is null or not positive, as resolved in the
     * constructor.
     */
    public static final int DEFAULT_STACK_TRACE_LINES = 200;
    public static final int DEFAULT_LOG_LINES = 200;
    public static final int DEFAULT_THREAD_LINES = 200;
    /**
     * Applies only when no record count was set; a set value below 10 is raised to 10 instead of
     * being replaced by this.
     */
    public static final int DEFAULT_RECORD_COUNT = 1000;
    /**
     * Never null after construction: an unset app ID becomes an empty string.
     */
    public final String appId;

    /**
     * 3000 when the builder's timeout was never set; any value passed to the setter, even zero or
     * negative, is kept as is.
     */
    public final long timeoutMillis;

    public String getAppId() {
        return appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public CrashCollector getDetector() {
        return detector;
    }

    public String getCustomData() {
        return customData;
    }

    /**
     * Falls back to the application context's package name when unset.
     */
    public final String packageName;
    public final String appVersion;
    /**
     * Never null after construction: when no detector is supplied, an XcrashCollector is built
     * from the detector options.
     */
    public final CrashCollector detector;
    /**
     * Copied from the builder with no default, so it may be null; it is not final and can be
     * reassigned after build.
     */
    public String customData;

    public String getUserId() {
        return userId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    /**
     * A null or whitespace-only value is replaced by the Android ID, or by an empty string when
     * that is null too.
     */
    public final String userId;

    public int getMaxLogLines() {
        return maxLogLines;
    }

    public int getMaxStackTraceLines() {
        return maxStackTraceLines;
    }

    public int getMaxThreadLines() {
        return maxThreadLines;
    }

    public int getMaxRecordCount() {
        return maxRecordCount;
    }

    /**
     * Each of these three is positive after construction, since null or non-positive input is
     * replaced by its default of 200.
     */
    public final int maxLogLines;
    public final int maxStackTraceLines;
    public final int maxThreadLines;
    /**
     * At least 10 when set explicitly, otherwise 1000; it is not final, so later writes are not
     * held to that floor.
     */
    public int maxRecordCount;

    public boolean isEnableDebug() {
        return enableDebug;
    }

    /**
     * False when the builder's flag was never set.
     */
    public final boolean enableDebug;
    public final String deviceModel;

    /**
     * Collects optional settings: each field stays null until its setter runs, and the CrashConfig
     * constructor treats null as "use the fallback". Setters return this so calls can be chained
     * before build().
     */
    public static class ConfigBuilder {
        /**
         * Kept for build(), which passes it on so the constructor can derive the package name, app
         * version and Android ID fallbacks.
         */
        public final Context context;
        public String appId;
        public String packageName;
        public Long timeoutMillis;
        public String appVersion;
        public CrashCollector detector;
        /**
         * Only consulted when no detector is set; ignored otherwise.
         */
        public CrashCollector.CollectorConfig detectorOptions;
        public String customData;
        public String userId;
        public String deviceModel;
        public Integer maxLogLines;
        public Integer maxStackTraceLines;
        public Integer maxThreadLines;
        public Boolean enableDebug;
        public Integer maxRecordCount;


        public ConfigBuilder(Context context) {
            this.context = context;
        }


        public ConfigBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public ConfigBuilder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        /**
         * Takes a primitive, so once called the stored timeout can no longer be null and the 3000
         * default is skipped.
         */
        public ConfigBuilder setTimeoutMillis(long timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        public ConfigBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public ConfigBuilder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public ConfigBuilder setMaxLogLines(int maxLogLines) {
            this.maxLogLines = maxLogLines;
            return this;
        }

        public ConfigBuilder setMaxStackTraceLines(int maxStackTraceLines) {
            this.maxStackTraceLines = maxStackTraceLines;
            return this;
        }

        public ConfigBuilder setMaxThreadLines(int maxThreadLines) {
            this.maxThreadLines = maxThreadLines;
            return this;
        }

        /**
         * Unlike the other numeric setters this accepts a boxed value, so passing null brings back
         * the default of 1000.
         */
        public ConfigBuilder setMaxRecordCount(Integer maxRecordCount) {
            this.maxRecordCount = maxRecordCount;
            return this;
        }

        public ConfigBuilder setEnableDebug(boolean enableDebug) {
            this.enableDebug = enableDebug;
            return this;
        }

        public ConfigBuilder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public ConfigBuilder setDetector(CrashCollector detector) {
            this.detector = detector;
            return this;
        }

        public ConfigBuilder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public ConfigBuilder setDetectorOptions(CrashCollector.CollectorConfig detectorOptions) {
            this.detectorOptions = detectorOptions;
            return this;
        }

        /**
         * These static getters are how the private constructor reads the builder's state; each
         * returns the raw, possibly null value.
         */
        public static String getAppId(ConfigBuilder configBuilder) {
            return configBuilder.appId;
        }

        public static String getPackageName(ConfigBuilder configBuilder) {
            return configBuilder.packageName;
        }

        public static Integer getMaxRecordCount(ConfigBuilder configBuilder) {
            return configBuilder.maxRecordCount;
        }

        public static CrashCollector.CollectorConfig getDetectorOptions(ConfigBuilder configBuilder) {
            return configBuilder.detectorOptions;
        }

        public static CrashCollector getDetector(ConfigBuilder configBuilder) {
            return configBuilder.detector;
        }

        public static String getCustomData(ConfigBuilder configBuilder) {
            return configBuilder.customData;
        }

        public static String getAppVersion(ConfigBuilder configBuilder) {
            return configBuilder.appVersion;
        }

        public static String getDeviceModel(ConfigBuilder configBuilder) {
            return configBuilder.deviceModel;
        }

        public static String getUserId(ConfigBuilder configBuilder) {
            return configBuilder.userId;
        }

        public static Boolean getEnableDebug(ConfigBuilder configBuilder) {
            return configBuilder.enableDebug;
        }

        public static Long getTimeoutMillis(ConfigBuilder configBuilder) {
            return configBuilder.timeoutMillis;
        }

        public static Integer getMaxStackTraceLines(ConfigBuilder configBuilder) {
            return configBuilder.maxStackTraceLines;
        }

        public static Integer getMaxLogLines(ConfigBuilder configBuilder) {
            return configBuilder.maxLogLines;
        }

        public static Integer getMaxThreadLines(ConfigBuilder configBuilder) {
            return configBuilder.maxThreadLines;
        }

        /**
         * Can be called repeatedly; each call produces a new CrashConfig from the builder's
         * current values.
         */
        public CrashConfig build() {
            return new CrashConfig(context, this);
        }
    }

    /**
     * Resolves every setting from the builder one field at a time; the context must be non-null
     * when no package name was set, since it is dereferenced for that fallback.
     */
    private CrashConfig(Context context, ConfigBuilder builder) {

        this.appId = ConfigBuilder.getAppId(builder) != null ? ConfigBuilder.getAppId(builder) : "";

        this.packageName = ConfigBuilder.getPackageName(builder) != null ? ConfigBuilder.getPackageName(builder) : context.getApplicationContext().getPackageName();

        this.appVersion = ConfigBuilder.getAppVersion(builder) != null ? ConfigBuilder.getAppVersion(builder) :
                DeviceInfo.getAppVersion(context);

        // The fallback joins the build brand and DeviceInfo's model with a hyphen, in the form
        // brand-model.
        this.deviceModel = ConfigBuilder.getDeviceModel(builder) != null ? ConfigBuilder.getDeviceModel(builder) :
                Build.BRAND + "-" + DeviceInfo.getDeviceModel();
        this.userId = ConfigBuilder.getUserId(builder) != null && !ConfigBuilder.getUserId(builder).trim().isEmpty() ? ConfigBuilder.getUserId(builder) :
                DeviceInfo.getAndroidId(context) != null ? DeviceInfo.getAndroidId(context) : "";

        if (ConfigBuilder.getEnableDebug(builder) == null) {
            enableDebug = false;
        } else {
            enableDebug = ConfigBuilder.getEnableDebug(builder);
        }
        this.timeoutMillis = ConfigBuilder.getTimeoutMillis(builder) == null ? 3000 : ConfigBuilder.getTimeoutMillis(builder);
        // Example: setMaxStackTraceLines(-5), or no call at all, gives 200, while
        // setMaxStackTraceLines(50) gives 50; the two lines below follow the same rule.
        maxStackTraceLines = (ConfigBuilder.getMaxStackTraceLines(builder) == null || ConfigBuilder.getMaxStackTraceLines(builder) <= 0) ? DEFAULT_STACK_TRACE_LINES : ConfigBuilder.getMaxStackTraceLines(builder);
        maxLogLines = (ConfigBuilder.getMaxLogLines(builder) == null || ConfigBuilder.getMaxLogLines(builder) <= 0) ? DEFAULT_LOG_LINES : ConfigBuilder.getMaxLogLines(builder);
        maxThreadLines = (ConfigBuilder.getMaxThreadLines(builder) == null || ConfigBuilder.getMaxThreadLines(builder) <= 0) ? DEFAULT_THREAD_LINES : ConfigBuilder.getMaxThreadLines(builder);
        if (ConfigBuilder.getMaxRecordCount(builder) == null) {
            maxRecordCount = DEFAULT_RECORD_COUNT;
        } else {
            // Floor of 10: a requested 5 becomes 10, 10 stays 10 and 500 stays 500.
            maxRecordCount = ConfigBuilder.getMaxRecordCount(builder) > 10 ? ConfigBuilder.getMaxRecordCount(builder) : 10;
        }

        // 检测器配置
        CrashCollector.CollectorConfig collectorConfig = ConfigBuilder.getDetectorOptions(builder) != null ? ConfigBuilder.getDetectorOptions(builder) :
                new CrashCollector.CollectorConfig();
        // A supplied detector takes precedence, in which case the collectorConfig resolved above
        // goes unused.
        this.detector = ConfigBuilder.getDetector(builder) != null ? ConfigBuilder.getDetector(builder) :
                new XcrashCollector(collectorConfig);

        this.customData = ConfigBuilder.getCustomData(builder);
    }


}
