/*
 * Stores logcat snapshots taken at crash time as text files under the app's files directory, and
 * tracks each one with a database record keyed by crash id. saveSlice writes the file and then
 * inserts the record, peekSlice returns the oldest record, and deleteLogSlice or trimOldSlices
 * remove both the files and the record. Those four methods lock on the class object, so saving,
 * peeking and trimming do not interleave. CrashReportManager.context must be set before any path
 * is resolved.
 */
package com.galtator.crashreport.logcollect;

import android.content.Context;

import com.galtator.crashreport.CrashReportManager;
import com.galtator.crashreport.base.DeviceInfo;
import com.galtator.crashreport.base.logger.Logger;
import com.galtator.crashreport.database.CrashLogRecord;
import com.galtator.crashreport.database.dao.CrashLogDao;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class CrashLogStorage {
    public static final String logcatSlicePrefix = "logcat_slice_";
    public static final String customLogSlicePrefix = "custom_log_slice_";

    /**
     * The path is <files dir>/crash_report_log/<prefix><crashId>.txt; for example, prefix
     * logcat_slice_ with id abc gives logcat_slice_abc.txt. getLogDir creates the directory as a
     * side effect.
     */
    public static String getSliceFilePath(String slicePrefix, String crashId){
        File logDir = getLogDir();
        String fileName = slicePrefix + crashId + ".txt";
        File file = new File(logDir, fileName);
        return file.getAbsolutePath();
    }

    /**
     * A creation failure is swallowed, so the returned File may not exist; saveSlice checks
     * exists() afterwards.
     */
    public static File createSliceFile(String slicePrefix, String crashId){
        String outputFile = getSliceFilePath(slicePrefix, crashId);
        File file = new File(outputFile);
        if(!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException ignore) {}
        }
        return file;
    }

    public static void deleteLogSlice(CrashLogRecord crashLogRecord) {
        synchronized (CrashLogStorage.class) {
            removeSliceFiles(crashLogRecord);
        }
    }

    /**
     * Holds no lock itself and relies on its locking callers. The delete results of both files are
     * only logged, and the record is removed whether or not the files were.
     */
    public static void removeSliceFiles(CrashLogRecord crashLogRecord) {
        File logcatSliceFile = new File(crashLogRecord.getLogcatFilePath());
        File customLogSliceFile = new File(crashLogRecord.getCustomLogFilePath());
        Logger.debug("deleteCrashLogSlice -- LogcatFile: " + logcatSliceFile.delete()
                + ", CustomLogFile: " + customLogSliceFile.delete());
        CrashLogDao.getInstance().deleteByCrashId(crashLogRecord.getCrashId());
    }

    /**
     * 防止本地的切片数据无限制增多
     * @param thresholdCount 触发清理的阈值
     * @param deleteCount 清理的数量
     */
    public static void trimOldSlices(int thresholdCount, int deleteCount) {
        synchronized (CrashLogStorage.class) {
            // A non-positive deleteCount does nothing, even when the count is above the threshold.
            if(deleteCount <= 0){
                return;
            }
            int count = CrashLogDao.getInstance().countItems();
            // Trimming starts once the count reaches the threshold: with threshold 50, 50 records
            // trigger it and 49 do not.
            if(count < thresholdCount){
                return;
            }
            Logger.debug("** CrashLogStorage ** -- -- current data count over threshold, threshold: "
                    + thresholdCount + ", currentCount: " + count + ", deleteCount: " + deleteCount);
            List<String> crashIds = CrashLogDao.getInstance().getCrashIds(deleteCount);
            for (String crashId : crashIds){
                // Each id is looked up again, and a record that is already gone is skipped.
                CrashLogRecord crashLogRecord = CrashLogDao.getInstance().getByCrashId(crashId);
                if(crashLogRecord == null){
                    continue;
                }
                removeSliceFiles(crashLogRecord);
            }
        }
    }

    public static File getLogDir() {
        Context context = CrashReportManager.context;
        // Dereferences CrashReportManager.context, so it fails if the context is still null; the
        // result of mkdirs is not checked.
        File filesDir = context.getFilesDir();
        File crashReportDir = new File(filesDir, "crash_report_log");
        if(!crashReportDir.exists()){
            crashReportDir.mkdirs();
        }
        return crashReportDir;
    }

    /**
     * 从数据库中取出最老的一条记录，不做删除
     * @return 日志切片，包含关联的文件信息
     */
    public static CrashLogRecord peekSlice() {
        synchronized (CrashLogStorage.class) {
            // 从数据库获取最旧的一条崩溃日志
            return CrashLogDao.getInstance().getOldestCrashLog();
        }
    }

    /**
     * 保存logcat日志切片，并为其创建一条数据库记录
     * @param crashId 崩溃唯一标识
     */
    public static void saveSlice(String crashId) {
        synchronized (CrashLogStorage.class) {
            // 保存logcat日志
            File logcatFile = writeLogcatSlice(crashId);
            // If the file could not be created, no logcat is written and no record is inserted.
            if (!logcatFile.exists()) {
                return;
            }

            // 获取当前时间戳
            long timestamp = System.currentTimeMillis();

            // 插入数据库记录
            boolean success = CrashLogDao.getInstance().insertCrashLog(
                    crashId,
                    timestamp,
                    logcatFile.getAbsolutePath(),
                    ""
            );
            if (!success) {
                Logger.debug("saveCrashLogSlice -- insert to db fail");
                // On insert failure the file is deleted, so no slice file is left without a
                // record.
                logcatFile.delete();
                return;
            }
            Logger.debug("saveCrashLogSlice -- save complete");
        }
    }

    /**
     * Appends the main, system and events buffers to one file in that order, each limited by its
     * configured line count and restricted to this process id.
     */
    public static File writeLogcatSlice(String crashId){
        File file = CrashLogStorage.createSliceFile(CrashLogStorage.logcatSlicePrefix, crashId);
        Logger.debug("saveLogcatSliceFile -- file: " + file.getAbsolutePath());
        int pid = DeviceInfo.getPid();
        int mainLineCount = CrashReportManager.LogConfig.getMainLogLines();
        int eventLineCount = CrashReportManager.LogConfig.getEventLogLines();
        int systemLineCount = CrashReportManager.LogConfig.getSystemLogLines();

        LogcatUtil.extractLogcatToFile(file, pid, "main", mainLineCount, 'V');
        LogcatUtil.extractLogcatToFile(file, pid, "system", systemLineCount, 'V');
        LogcatUtil.extractLogcatToFile(file, pid, "events", eventLineCount, 'V');
        return file;
    }
}
