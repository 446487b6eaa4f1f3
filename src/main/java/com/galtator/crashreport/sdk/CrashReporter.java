/*
 * Sets up crash reporting once and turns detected crashes and reported exceptions into stored
 * records. Initialization fills the shared static state in CrashReportManager (debug flag, SDK
 * version, application context, config), then attaches a callback to the configured detector.
 * Detected crashes are logged and then saved through saveCrash. Exceptions reported through
 * postException are logged on the caller's thread and saved on a pool thread through
 * saveException. Both save paths gather device state, insert a row through CrashDataDao under a
 * fresh ID, and store a log slice under that same ID only when the insert succeeded.
 */
package com.galtator.crashreport.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.galtator.crashreport.CrashReportManager;
import com.galtator.crashreport.base.DeviceInfo;
import com.galtator.crashreport.base.NumberUtil;
import com.galtator.crashreport.base.ThreadPools;
import com.galtator.crashreport.base.logger.Logger;
import com.galtator.crashreport.crashcollect.detector.CrashCollector;
import com.galtator.crashreport.crashcollect.detector.CrashInfo;
import com.galtator.crashreport.database.dao.CrashDataDao;
import com.galtator.crashreport.logcollect.CrashLogStorage;
import com.galtator.crashreport.upload.ReportTaskDispatcher;

import java.util.Map;
import java.util.UUID;

public class CrashReporter {

    public static final String TAG = "CrashReportSDK";
    /**
     * Set only at the end of a successful initWithConfig, so an early return leaves it false and a
     * later call can try again.
     */
    public static boolean initialized;
    /**
     * Stays null unless startUpload ran with the config's debug flag on.
     */
    public static ReportTaskDispatcher uploader;

    public static void onCrashDetected(CrashInfo crashInfo) {
        saveCrash(crashInfo);
    }

    /**
     * 生成崩溃ID
     */
    public static String generateCrashId() {
        // Random UUID, a hyphen, then the current epoch milliseconds: 36 UUID characters, "-",
        // then a 13-digit time.
        return UUID.randomUUID().toString() + "-" + System.currentTimeMillis();
    }

    public static String getMemoryUsage() {
        // Reads CrashReportManager.context, so this only works after initialization has stored the
        // application context.
        ActivityManager activityManager = (ActivityManager) CrashReportManager.context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);

        // Available RAM in GB followed by its share of total RAM in parentheses; getStorageUsage
        // uses the same format for external storage.
        return NumberUtil.bytesToGb(memoryInfo.availMem) + " GB (" +
                NumberUtil.percent(memoryInfo.availMem, memoryInfo.totalMem) + "%)";
    }

    public static String getStorageUsage() {
        String path = Environment.getExternalStorageDirectory().getPath();
        StatFs statFs = new StatFs(path);
        long availableBytes = statFs.getAvailableBytes();
        long totalBytes = statFs.getTotalBytes();

        return NumberUtil.bytesToGb(availableBytes) + " GB (" +
                NumberUtil.percent(availableBytes, totalBytes) + "%)";
    }

    public static void registerCrashListener(final Context context) {
        CrashCollector detector = CrashReportManager.reporter.getDetector();
        // Reads the config from CrashReportManager, so this must run after initWithConfig has
        // stored it; the detector is initialized before the callback is attached.
        detector.init(context.getApplicationContext());
        CrashCollector.CrashCallback crashCallback = new CrashCollector.CrashCallback() {
            @Override
            public void onCrash(CrashInfo crashInfo) {
                CrashLogger.logCrashOccurred(crashInfo);
                onCrashDetected(crashInfo);
            }
        };
        detector.setCallback(crashCallback);
    }


    public static synchronized void init(Context context, String sdkVersion, boolean enableDebug) {
        initWithConfig(context, sdkVersion, enableDebug, null);
    }

    public static synchronized void initWithConfig(Context context, String sdkVersion, boolean enableDebug, CrashConfig crashConfig) {
        if (initialized) {
            return;
        }
        // Logger is configured before the SDK version check, so the failure message below already
        // follows the requested debug setting.
        Logger.setConfig(new Logger.LoggerConfig(enableDebug));
        if (sdkVersion == null || sdkVersion.trim().isEmpty()) {
            CrashLogger.log("initCrashReport -- failed! appId empty!");
            return;
        }
        CrashReportManager.enableDebug = enableDebug;
        CrashReportManager.sdkVersion = sdkVersion;
        CrashReportManager.context = context.getApplicationContext();
        // With no config supplied, a bare builder is used, so every field takes its default.
        CrashReportManager.reporter = crashConfig == null ? new CrashConfig.ConfigBuilder(context).build() : crashConfig;
        // Order matters: registerCrashListener and startUpload both read the
        // CrashReportManager.reporter assigned just above.
        registerCrashListener(context);
        startUpload();
        initialized = true;
        CrashLogger.log("initCrashReport -- complete -- SdkVersion: 0.1.1-alpha");
    }


    public static void startUpload() {
        // The dispatcher is created only when the config's own debug flag is on; this flag comes
        // from the config, not from the enableDebug argument to init.
        if (CrashReportManager.reporter.isEnableDebug()) {
            uploader = new ReportTaskDispatcher();
            uploader.init();
        }
    }

    public static void saveException(String process, int pid, String thread, long threadId, String exception, String message, String stackTrace, Map extraInfo) {
        try {
            String crashId = generateCrashId();
            // Each probe here may throw; a failure is caught below and logged, and no record is
            // written for this exception.
            boolean isRooted = DeviceInfo.isRooted();
            String memoryUsage = getMemoryUsage();
            String currentDate = getStorageUsage();
            String geoLocation = "";
            String networkType = DeviceInfo.getNetworkType(CrashReportManager.context);
            // The pid and thread ID are stored as strings, and the location is always an empty
            // string.
            boolean saveSuccess = CrashDataDao.getInstance().insertCrash(crashId, process, String.valueOf(pid), thread, String.valueOf(threadId), isRooted, memoryUsage, currentDate, geoLocation, networkType, exception, message, stackTrace, extraInfo);
            if (saveSuccess) {
                // The log slice is keyed by the same ID as the database row and is written only
                // after a successful insert.
                CrashLogStorage.saveSlice(crashId);
            }
        } catch (Exception e) {
            Logger.errorThrowable(e);
        }
    }

    public static void postException(String exception, String message, String stackTrace, Map<String, String> extraInfo) {
        // Process and thread details are captured here on the caller's thread, because inside the
        // pool task Thread.currentThread() would be the pool thread.
        int currentPid = DeviceInfo.getPid();
        String processName = DeviceInfo.getProcessName(CrashReportManager.context, currentPid);
        String threadName = Thread.currentThread().getName();
        long threadId = Thread.currentThread().getId();
        //日志操作
        CrashLogger.logException(exception, message, stackTrace, extraInfo);
        //上报
        ThreadPools.newSinglePool().execute(() -> {
            // Saving runs off the caller's thread, and its errors are caught inside saveException
            // without reaching the caller.
            saveException(processName, currentPid, threadName, threadId, exception, message, stackTrace, extraInfo);
        });
    }

    public static void putCustomParam(String key, String value) {
        CrashReportManager.putCustomInfo(key, value);
    }

    /**
     * Runs on whichever thread the detector invokes the callback on; it follows the same steps as
     * saveException but passes the whole CrashInfo to the DAO.
     */
    public static void saveCrash(CrashInfo crashInfo) {
        try {
            boolean isRooted = DeviceInfo.isRooted();
            String taskId = generateCrashId();
            String memoryStatus = getMemoryUsage();
            String storageStatus = getStorageUsage();
            String locationInfo = "";
            String connectionType = DeviceInfo.getNetworkType(CrashReportManager.context);
            boolean isInserted = CrashDataDao.getInstance().insertDetectedCrash(crashInfo, taskId, isRooted, memoryStatus, storageStatus, locationInfo, connectionType);
            if (isInserted) {
                CrashLogStorage.saveSlice(taskId);
            }
        } catch (Exception e) {
            Logger.errorThrowable(e);
        }
    }
}
