/*
 * Sends one stored crash record per call. It trims the crash table, takes the oldest record and
 * builds a report from the device header, the record's fields, an escalation type and a hashed
 * issue id, then posts it. The record is deleted only after a successful send, so the next call
 * moves on to the next-oldest, and a failed record stays to be retried. It returns code 1 when
 * nothing is stored, 2 on success and 3 on failure.
 */
package com.galtator.crashreport.upload.excetor;

import android.os.Build;

import com.galtator.crashreport.CrashReportManager;
import com.galtator.crashreport.base.DateUtil;
import com.galtator.crashreport.base.DeviceInfo;
import com.galtator.crashreport.base.HashUtils;
import com.galtator.crashreport.base.LineUtil;
import com.galtator.crashreport.base.SafeValues;
import com.galtator.crashreport.base.logger.Logger;
import com.galtator.crashreport.crashcollect.detector.CrashInfo;
import com.galtator.crashreport.database.CrashRecord;
import com.galtator.crashreport.database.dao.CrashDataDao;
import com.galtator.crashreport.http.ApiUrls;
import com.galtator.crashreport.http.HttpClient;
import com.galtator.crashreport.http.RequestResult;
import com.galtator.crashreport.sdk.CrashConfig;
import com.galtator.crashreport.sdk.CrashLogger;
import com.galtator.crashreport.sdk.CrashReportProto;
import com.galtator.crashreport.upload.entity.UploadResult;
import com.galtator.crashreport.upload.entity.UploadTask;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 崩溃数据上传执行
 */
public class CrashUploader extends UploadExecutor {
    /**
     * Runs on the executor's handler thread. Any Exception thrown here is turned into code 4 by
     * UploadExecutor.
     */
    @Override
    public UploadResult upload(UploadTask task) {
        // Trimming first keeps the table within the configured limit before the oldest record is
        // chosen.
        trimCrashRecords();
        CrashRecord crashRecord = CrashDataDao.getInstance().getOldestCrash();
        if (crashRecord == null) {
            return new UploadResult(1);
        }

        RequestResult requestResult = sendCrashReport(crashRecord);
        CrashLogger.logUploadResult(requestResult, "CrashData",
                "CrashId: " + crashRecord.getCrashId()
                        + "\n IsUserPosted: " + crashRecord.isUserPosted()
                        + "\n CrashType: " + crashRecord.getCrashType()
        );
        if (requestResult.success) {
            // Deletion happens only after a confirmed success, so a failed send leaves the record
            // in place for the next scheduled attempt.
            CrashDataDao.getInstance().deleteByCrashId(crashRecord.getCrashId());
            return new UploadResult(2);
        } else {
            return new UploadResult(3);
        }
    }

    /**
     * 崩溃日志删除
     */
    public final void trimCrashRecords() {
        // (int) truncates the 30% figure: maxCount 100 gives 30, 10 gives 3, and 3 gives 0.
        final int maxCount = CrashReportManager.reporter.getMaxRecordCount();
        //删除崩溃数据为最大阈值的 30%
        CrashDataDao.getInstance().deleteOverThreshold(maxCount, (int) (maxCount * 0.3));
    }

    /**
     * 生成问题id
     */
    public final String generateIssueId(CrashRecord crashRecord) {
        // The escalation type is part of the hashed input, so one stack trace reported as ERROR
        // and as CRASH gets two different issue ids.
        CrashReportProto.EscalationType escalationType = resolveEscalationType(crashRecord);
        String sdkVersion = CrashReportManager.sdkVersion;
        // isPosted 或者 Native 崩溃时，需要带上异常名和 Message
        String originalStr;
        // How many stack lines are hashed depends on the kind of record. Posted records use name,
        // message and the first stack line. Native crashes use name, message and the first two
        // lines. All other records use only the first three stack lines, so two Java crashes with
        // the same top frames but different messages share an id.
        if (crashRecord.isPosted()) {
            originalStr = crashRecord.getCrashName() + crashRecord.getCrashMessage()
                    + LineUtil.firstLines(crashRecord.getStackTrace(), 1);
        } else {
            String crashType = crashRecord.getCrashType();
            // A null or blank crash type fails this test and falls through to the three-line
            // branch.
            if (crashType != null && !crashType.trim().isEmpty() &&
                    crashType.equals(CrashInfo.CrashType.NATIVE.toString())) {
                originalStr = crashRecord.getCrashName() + crashRecord.getCrashMessage()
                        + LineUtil.firstLines(crashRecord.getStackTrace(), 2);
            } else {
                originalStr = LineUtil.firstLines(crashRecord.getStackTrace(), 3);
            }
        }
        // sdkVersion is hashed as well, so the same crash gets a new issue id whenever the SDK
        // version changes.
        String issueID = HashUtils.hash(sdkVersion + escalationType.toString() + originalStr);
        Logger.debug("generateIssueID -- originalStr:" + (sdkVersion + escalationType.toString() + originalStr)
                + " issueID: " + issueID);
        return issueID;
    }

    /**
     * 解决问题升级类型 escalationType
     */
    public final CrashReportProto.EscalationType resolveEscalationType(final CrashRecord crashRecord) {
        // A user-posted record is always ERROR, whatever its crash type.
        if (crashRecord.isUserPosted()) {
            return CrashReportProto.EscalationType.ERROR;
        }

        String crashType = crashRecord.getCrashType();
        // Null, blank or UNKNOWN gives UNKNOWN, and ANR gives ANR. Every other string, including
        // JAVA, NATIVE or an unrecognised value, is reported as CRASH.
        if (crashType == null || crashType.trim().isEmpty() ||
                crashType.equals(CrashInfo.CrashType.UNKNOWN.toString())) {
            return CrashReportProto.EscalationType.UNKNOWN;
        }
        if (crashType.equals(CrashInfo.CrashType.ANR.toString())) {
            return CrashReportProto.EscalationType.ANR;
        }
        return CrashReportProto.EscalationType.CRASH;
    }

    /**
     * 发送crash 数据
     */
    public final RequestResult sendCrashReport(CrashRecord crashRecord) {
        // The header matches the launch signal's, except that the network APN comes from the
        // record, as captured when it was stored.
        CrashConfig config = CrashReportManager.reporter;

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
                .setNetworkApn(SafeValues.nonNullString(crashRecord.getNetworkApn()))
                .setLocateTheCountry(SafeValues.nonNullString(Locale.getDefault().getCountry()))
                .setAppKey(CrashReportManager.sdkVersion)
                .setAppChannel(SafeValues.nonNullString(config.getAppId()))
                .build();

        // Every nullable record string goes through SafeValues.nonNullString, so no null reaches
        // the builder's setters.
        CrashReportProto.CrashReport2.CrashReportBuilder crashReportBuilder = CrashReportProto.
                CrashReport2.newBuilder().setHeader(header)
                .setCrashId(SafeValues.nonNullString(crashRecord.getCrashId()))
                .setProcessName(SafeValues.nonNullString(crashRecord.getProcessName()))
                .setProcessId(SafeValues.nonNullString(crashRecord.getProcessId()))
                .setThreadName(SafeValues.nonNullString(crashRecord.getThreadName()))
                .setThreadId(SafeValues.nonNullString(crashRecord.getThreadId()))
                .setIsRoot(SafeValues.booleanToString(crashRecord.isRoot()))
                .setIsForeground(SafeValues.booleanToString(crashRecord.isForeground()))
                .setRomDetails(Build.BRAND + " / " + Build.DISPLAY)
                .setAvailableMemoryAmount(SafeValues.nonNullString(crashRecord.getAvailableMemory()))
                .setAvailableStorageSpace(SafeValues.nonNullString(crashRecord.getAvailableStorage()))
                .setExceptionName(SafeValues.nonNullString(crashRecord.getCrashName()))
                .setExceptionMessage(SafeValues.nonNullString(crashRecord.getCrashMessage()))
                .setExceptionDetails(SafeValues.nonNullString(crashRecord.getStackTrace()))
                .setOtherThreads(SafeValues.nonNullString(crashRecord.getOthersThread()))
                .setAvailableSDCardSize(SafeValues.nonNullString(crashRecord.getAvailableSdCard()))
                .setExtraInfo(SafeValues.nonNullString(crashRecord.getExtraInfo()))
                .setUserDataParam(SafeValues.nonNullString(CrashReportManager.getCustomInfoJson()))
                .setCustomizeParam(SafeValues.nonNullString(crashRecord.getCustomParams()))
                .setEscalationType(resolveEscalationType(crashRecord))
                .setIssueID(generateIssueId(crashRecord));

        // These two helpers add fields after the chained setters and must run before build().
        setJavaOrNativeType(crashReportBuilder, crashRecord);
        setTimeFields(crashReportBuilder, crashRecord);

        return HttpClient.postProto(ApiUrls.getAddUrl(), crashReportBuilder.build());
    }

    /**
     *设置Java或者native类型
     */
    public final void setJavaOrNativeType(CrashReportProto.CrashReport2.CrashReportBuilder aBuilder,
                                          final CrashRecord crashRecord) {
        String crashType = crashRecord.getCrashType();

        // Only the exact strings JAVA or NATIVE are sent. Null, blank, UNKNOWN, ANR or any other
        // value becomes an empty string.
        if (crashType == null || crashType.trim().isEmpty() ||
                crashType.equals(CrashInfo.CrashType.UNKNOWN.toString())) {
            aBuilder.setJavaOrNative("");
            return;
        }

        if (crashType.equals(CrashInfo.CrashType.JAVA.toString()) ||
                crashType.equals(CrashInfo.CrashType.NATIVE.toString())) {
            aBuilder.setJavaOrNative(crashType);
            return;
        }

        aBuilder.setJavaOrNative("");
    }

    /**
     * 设置时间字段
     * @param aBuilder Builder
     * @param crashRecord CrashRecord
     */
    public final void setTimeFields(CrashReportProto.CrashReport2.CrashReportBuilder aBuilder,
                                    final CrashRecord crashRecord) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        // Locale.CHINA fixes the locale, but the device's default time zone still applies.
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        long crashTime = crashRecord.getCrashTime();
        long appStartTime = crashRecord.getStartTime();

        aBuilder.setTimeOccurrence(DateUtil.format(formater, crashTime));

        // The duration is in whole seconds, truncated. A crash at 1,000,125,500 ms with a start at
        // 1,000,000,000 ms gives 125. If either timestamp is 0 or negative, 0 is sent.
        if (crashTime > 0 && appStartTime > 0) {
            aBuilder.setUseDuration(String.valueOf((crashTime - crashRecord.getStartTime()) / 1000));
        } else {
            aBuilder.setUseDuration(String.valueOf(0));
        }
    }
}
