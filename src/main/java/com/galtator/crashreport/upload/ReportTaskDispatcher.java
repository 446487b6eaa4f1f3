/*
 * Runs the SDK's background reporting: a launch signal sent once from a thread pool, plus two
 * upload loops that keep rescheduling themselves, one for crash records and one for log files.
 * Each loop lives on its uploader's own handler thread. After every upload the uploader calls
 * handleCrashResult or handleLogResult, which picks a delay from the result and posts the next
 * empty UploadTask, so each loop never ends. init must run first, because start() creates the
 * handler that sendTaskDelayed posts to.
 */
package com.galtator.crashreport.upload;

import android.os.Build;

import com.galtator.crashreport.CrashReportManager;
import com.galtator.crashreport.base.DeviceInfo;
import com.galtator.crashreport.base.SafeValues;
import com.galtator.crashreport.base.ThreadPools;
import com.galtator.crashreport.base.logger.Logger;
import com.galtator.crashreport.http.ApiUrls;
import com.galtator.crashreport.http.HttpClient;
import com.galtator.crashreport.http.RequestResult;
import com.galtator.crashreport.sdk.CrashConfig;
import com.galtator.crashreport.sdk.CrashLogger;
import com.galtator.crashreport.sdk.CrashReportProto;
import com.galtator.crashreport.upload.entity.UploadResult;
import com.galtator.crashreport.upload.entity.UploadTask;
import com.galtator.crashreport.upload.excetor.CrashUploader;
import com.galtator.crashreport.upload.excetor.LogFileUploader;
import com.galtator.crashreport.upload.excetor.UploadExecutor;

import java.util.Locale;
import java.util.UUID;

/**
 * 上报任务调度器 管理 AppLaunch 信号， CrashData和CrashLog的上报逻辑
 */
public class ReportTaskDispatcher {

    /**
     * Each uploader owns a separate HandlerThread, so crash uploads and log uploads run side by
     * side and never block each other.
     */
    public final UploadExecutor crashUpLoader = new CrashUploader();
    public final UploadExecutor logUpLoader = new LogFileUploader();

    /**
     * The executor invokes this on the crash uploader's handler thread, so handleCrashResult and
     * its rescheduling run on that thread.
     */
    public final UploadExecutor.ResultCallback crashResultCallback = this::handleCrashResult;

    public final UploadExecutor.ResultCallback logResultCallback = this::handleLogResult;

    public void init() {
        CrashLogger.log("ReportTaskDispatcher -- init , processName: " +
                DeviceInfo.getCurrentProcessName(CrashReportManager.context));
        // The configured timeout is reused only as the delay before the first crash and log
        // upload.
        long retryDelay = CrashReportManager.reporter.getTimeoutMillis();

        //启动信号
        sendLaunchSignalAsync();

        //崩溃数据
        crashUpLoader.setCallback(crashResultCallback);
        // start() must come before scheduleCrashUpload because sendTaskDelayed uses the handler
        // without a null check, and start() is what creates that handler.
        crashUpLoader.start();
        scheduleCrashUpload(retryDelay);

        //日志文件
        logUpLoader.setCallback(logResultCallback);
        logUpLoader.start();
        scheduleLogUpload(retryDelay);
    }

    /**
     * 调取 崩溃数据上传处理
     */
    private void handleCrashResult(UploadResult result) {
        // A success schedules the next upload after 2 s, so stored records drain one at a time in
        // quick succession.
        if (result.isSuccess()) {
            scheduleCrashUpload(2000);
            return;
        }

        // Code 1 comes from the uploader when it has nothing to send, so an empty store is polled
        // every 30 s. Code 3 means the request failed and is retried after 15 s. Any other code,
        // including 4 for an exception thrown by upload, waits 10 s.
        switch (result.getCode()) {
            case 1:
                scheduleCrashUpload(30000);
                break;
            case 3:
                scheduleCrashUpload(15000);
                break;
            default:
                scheduleCrashUpload(10000);
        }
    }

    /**
     * 调取 日志文件上传处理
     */
    private void handleLogResult(UploadResult result) {
        // Uses the same delays as handleCrashResult, applied to the log file loop.
        if (result.isSuccess()) {
            scheduleLogUpload(2000);
            return;
        }

        switch (result.getCode()) {
            case 1:
                scheduleLogUpload(30000);
                break;
            case 3:
                scheduleLogUpload(15000);
                break;
            default:
                scheduleLogUpload(10000);
        }
    }

    /**
     * 调动崩溃数据上传任务
     */
    public final void scheduleCrashUpload(long delay) {
        // The task carries no data. It only triggers one upload call, and the uploader chooses
        // which stored record to send.
        UploadTask upTask = new UploadTask();
        crashUpLoader.sendTaskDelayed(upTask, delay);
    }

    /**
     * 调动日志文件上传任务
     */
    public final void scheduleLogUpload(long delay) {
        UploadTask logTask = new UploadTask();
        logUpLoader.sendTaskDelayed(logTask, delay);
    }

    /**
     * 异步运行启动信号上报
     */
    public final void sendLaunchSignalAsync() {
        // The launch signal runs on a pool thread so its network calls and 10-second sleeps never
        // block the caller of init.
        ThreadPools.newSinglePool().execute(this::retryLaunchSignal);
    }

    /**
     * 启动上报，失败后每 10 秒重试
     */
    private void retryLaunchSignal() {
        // The id is built once, so every retry for this launch sends the same signalId.
        String signalId = UUID.randomUUID().toString() + "-" + System.currentTimeMillis();
        // i runs from 0 to 10 inclusive, which allows at most 11 attempts. A 10 s sleep follows
        // every failure, including the last, so a signal that always fails gives up after about
        // 110 s plus request time.
        for (int i = 0; i <= 10; i++) {
            if (requestLaunchSignal(signalId)) {
                break;
            }
            try {
                // When Thread.sleep throws InterruptedException it clears the thread's interrupt
                // flag. The loop simply moves on to the next attempt.
                Thread.sleep(10000);
            } catch (InterruptedException e) {
                // 忽略中断，继续重试
            }
        }
    }

    /**
     * 请求启动信号上报
     */
    public final boolean requestLaunchSignal(String signalId) {
        CrashConfig config = CrashReportManager.reporter;
        // The network type is read at send time, while crash reports use the value stored with the
        // record.
        String networkApn = SafeValues.nonNullString(DeviceInfo.getNetworkType(CrashReportManager.context));
        CrashReportProto.Header header = CrashReportProto.Header.newBuilder()
                .setDeviceModel(SafeValues.nonNullString(config.getDeviceModel()))
                .setDeviceKey(SafeValues.nonNullString(config.getUserId()))
                .setSystemVersion(SafeValues.nonNullString(Build.VERSION.RELEASE))
                .setSystemApiLevel(Build.VERSION.SDK_INT)
                .setBuildFingerprint(SafeValues.nonNullString(Build.FINGERPRINT))
                .setPackageName(SafeValues.nonNullString(config.getPackageName()))
                .setPackageVersion(SafeValues.nonNullString(config.getAppVersion()))
                .setSdkOwnVersion("0.1.1-alpha")
                .setCpuArchitectureCPU(SafeValues.nonNullString(DeviceInfo.getCpuAbi()))
                .setNetworkApn(networkApn)
                .setLocateTheCountry(SafeValues.nonNullString(Locale.getDefault().getCountry()))
                .setAppKey(CrashReportManager.sdkVersion)
                .setAppChannel(SafeValues.nonNullString(config.getAppId()))
                .build();
        CrashReportProto.AppLaunchSignalBuilder body = CrashReportProto.
                AppLaunchSignalBuilder.newBuilder()
                .setHeader(header)
                .setSignalId(signalId)
                .build();
        // Only the success flag reaches the caller. The code and message are just logged.
        RequestResult result = HttpClient.postProto(ApiUrls.getAppLaunchUrl(), body);
        Logger.debug("requestReportAppLaunchSignal -- signalId: "
                + signalId + " code: " + result.code
                + " msg: " + result.message);
        return result.success;
    }
}
