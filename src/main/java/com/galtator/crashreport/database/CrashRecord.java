/*
 * Holds one CrashData row as a mutable bean, with one field for each of the 21 columns in
 * DatabaseContract.CrashDataColumns, plus getters and setters. Unlike CrashInfo, the crash type is
 * plain text and both times are primitive longs. Values from a CrashInfo need converting before
 * they can be stored here.
 */
package com.galtator.crashreport.database;

public class CrashRecord {
    public String crashId;
    public String crashType;
    public String processId;
    public String processName;
    public String threadId;
    public String threadName;
    /**
     * Boxed, so null means unknown and is distinct from false; root uses the same convention.
     */
    public Boolean foreground;
    public Boolean root;
    public String crashName;
    public String crashMessage;
    public String stackTrace;
    public String othersThread;
    /**
     * Primitive, so an unset time reads 0; passing a null Long from CrashInfo into its setter
     * throws NullPointerException on unboxing.
     */
    public long crashTime;
    public long startTime;
    public String availableMemory;
    public String availableStorage;
    public String availableSdCard;
    public String networkApn;
    public String extraInfo;
    public String customParams;
    /**
     * Primitive, so it defaults to false; isUserPosted and isPosted both return it.
     */
    public boolean userPosted;


    public void setCrashMessage(String crashMessage) {
        this.crashMessage = crashMessage;
    }

    public void setCrashName(String crashName) {
        this.crashName = crashName;
    }

    public void setCrashTime(long crashTime) {
        this.crashTime = crashTime;
    }

    public void setCrashType(String crashType) {
        this.crashType = crashType;
    }

    public void setCustomParams(String customParams) {
        this.customParams = customParams;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setForeground(Boolean foreground) {
        this.foreground = foreground;
    }

    public void setNetworkApn(String networkApn) {
        this.networkApn = networkApn;
    }

    public void setOthersThread(String othersThread) {
        this.othersThread = othersThread;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setRoot(Boolean root) {
        this.root = root;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setUserPosted(boolean userPosted) {
        this.userPosted = userPosted;
    }

    public String getAvailableMemory() {
        return availableMemory;
    }

    public String getAvailableSdCard() {
        return availableSdCard;
    }

    public String getAvailableStorage() {
        return availableStorage;
    }

    public String getCrashId() {
        return crashId;
    }

    public String getCrashMessage() {
        return crashMessage;
    }

    public String getCrashName() {
        return crashName;
    }

    public long getCrashTime() {
        return crashTime;
    }

    public String getCrashType() {
        return crashType;
    }

    /**
     * The only getter that substitutes a value: a null field comes back as "", so callers never
     * get null here even though the field itself may hold it.
     */
    public String getCustomParams() {
        return customParams == null ? "" : customParams;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public Boolean isForeground() {
        return foreground;
    }

    public String getNetworkApn() {
        return networkApn;
    }

    public String getOthersThread() {
        return othersThread;
    }

    public String getProcessId() {
        return processId;
    }

    public String getProcessName() {
        return processName;
    }

    public Boolean isRoot() {
        return root;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getThreadId() {
        return threadId;
    }

    public String getThreadName() {
        return threadName;
    }

    public boolean isUserPosted() {
        return userPosted;
    }

    /**
     * Returns the same flag as isUserPosted under a second name.
     */
    public boolean isPosted() {
        return userPosted;
    }

    public void setAvailableMemory(String availableMemory) {
        this.availableMemory = availableMemory;
    }

    public void setAvailableSdCard(String availableSdCard) {
        this.availableSdCard = availableSdCard;
    }

    public void setAvailableStorage(String availableStorage) {
        this.availableStorage = availableStorage;
    }

    public void setCrashId(String crashId) {
        this.crashId = crashId;
    }
}
