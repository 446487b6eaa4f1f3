/*
 * Uploads one stored log slice per call, following the same trim, send and delete-on-success
 * pattern as CrashUploader. It takes the slice from CrashLogStorage.peekSlice(), posts its logcat
 * file and custom log file under the slice's crash id, and removes the slice only after a
 * successful upload or when both files are gone. Codes 1, 2 and 3 mean the same as in the crash
 * loop.
 */
package com.galtator.crashreport.upload.excetor;

import com.galtator.crashreport.CrashReportManager;
import com.galtator.crashreport.base.logger.Logger;
import com.galtator.crashreport.database.CrashLogRecord;
import com.galtator.crashreport.http.HttpClient;
import com.galtator.crashreport.http.RequestResult;
import com.galtator.crashreport.logcollect.CrashLogStorage;
import com.galtator.crashreport.sdk.CrashLogger;
import com.galtator.crashreport.upload.entity.UploadResult;
import com.galtator.crashreport.upload.entity.UploadTask;

import java.io.File;

/**
 * 日志文件上传执行
 */
public class LogFileUploader extends UploadExecutor {

    @Override
    public UploadResult upload(UploadTask uploadTask) {
        trimLogRecords();
        // Peeking does not remove the slice. It stays stored until one of the deleteLogSlice calls
        // below.
        CrashLogRecord slice = CrashLogStorage.peekSlice();
        if (slice == null) {
            return new UploadResult(1);
        }
        File logcatFile = new File(slice.getLogcatFilePath());
        File customLogFile = new File(slice.getCustomLogFilePath());
        // The slice is sent if at least one file exists. When both are missing it is discarded and
        // code 1 is returned, so the dispatcher waits 30 s even if more slices remain.
        if (!logcatFile.exists() && !customLogFile.exists()) {
            Logger.debug("logFile not exists");
            CrashLogStorage.deleteLogSlice(slice);
            return new UploadResult(1);
        }

        // Both File objects are passed even when only one of them exists on disk.
        RequestResult requestResult = HttpClient.uploadCrashFiles(slice.getCrashId(),
                logcatFile, customLogFile);
        CrashLogger.logUploadResult(requestResult, "CrashLogFile",
                "CrashId: " + slice.getCrashId()
                        + "\n CrashLogcatFile: " + slice.getLogcatFilePath()
                        + "\n CustomLogFile: " + slice.getCustomLogFilePath()
        );
        if (requestResult.success) {
            //上传成功， 删除崩溃日志数据
            CrashLogStorage.deleteLogSlice(slice);
            return new UploadResult(2);
        } else {
            return new UploadResult(3);
        }
    }

    /**
     * 删除旧的日志
     */
    public final void trimLogRecords() {
        // Uses the same limit and 30% figure as crash record trimming. maxCount 100 passes 30.
        final int maxCount = CrashReportManager.reporter.getMaxRecordCount();
        //删除崩溃数据为最大阈值的 30%
        CrashLogStorage.trimOldSlices(maxCount, (int) (maxCount * 0.3));
    }
}
