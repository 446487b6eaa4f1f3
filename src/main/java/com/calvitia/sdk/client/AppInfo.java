/*
 * Mutable record of one app's identity and runtime details. Its public fields are read and written
 * directly by matching getters and setters, with no checks or conversions. Anything not set keeps
 * the Java default: null for strings and 0 for numbers.
 */
package com.calvitia.sdk.client;

public class AppInfo {
    public String label;
    public String packageName;
    public String processName;
    /**
     * Stored exactly as set. No unit or clock is applied in this class.
     */
    public long installTime;
    public int versionCode;
    public int userId;

    public String referrer;
    /**
     * Stays 0 until setPid is called. Nothing here reads it from the running process.
     */
    public int pid;
    /**
     * Starts at 0. setFlags replaces the whole value rather than adding bits.
     */
    public int flags = 0;
    public int getUserId() {
        return userId;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
    public void setLabel(String label) {
        this.label = label;
    }

    public String getProcessName() {
        return processName;
    }

    public long getInstallTime() {
        return installTime;
    }

    public int getPid() {
        return pid;
    }

    public String getReferrer() {
        return referrer;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }
    public String getLabel() {
        return label;
    }
}
