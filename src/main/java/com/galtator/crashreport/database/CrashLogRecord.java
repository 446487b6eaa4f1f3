/*
 * Holds one CrashLog row as a mutable bean: the crash id, the crash time and the paths of the
 * logcat and custom log files recorded for that crash. Its fields correspond to
 * DatabaseContract.CrashLogColumns, where crash_id is unique, so saving a second row with the same
 * id replaces the first. crashTime is a primitive and reads 0 until it is set.
 */
package com.galtator.crashreport.database;

public class CrashLogRecord {
    public String crashId;
    public long crashTime;
    public String customLogFilePath;
    public String logcatFilePath;

    public String getCrashId() {
        return crashId;
    }

    public String getLogcatFilePath() {
        return logcatFilePath;
    }

    public long getCrashTime() {
        return crashTime;
    }

    public String getCustomLogFilePath() {
        return customLogFilePath;
    }

    public void setCrashId(String crashId) {
        this.crashId = crashId;
    }

    public void setLogcatFilePath(String logcatFilePath) {
        this.logcatFilePath = logcatFilePath;
    }

    public void setCrashTime(long crashTime) {
        this.crashTime = crashTime;
    }

    public void setCustomLogFilePath(String customLogFilePath) {
        this.customLogFilePath = customLogFilePath;
    }
}
