/*
 * Holds one parsed crash report as a mutable bean, filled field by field by a collector such as
 * XcrashCollector.parseCrashInfo before it is handed to a CrashCallback. Values are kept as raw
 * text except the two timestamps, the type and the foreground flag, and any field may be null when
 * the source report lacks it. XcrashCollector fills the signal, code, build id, fault address,
 * abort message, registers, backtrace and stack fields only for native crashes.
 */
package com.galtator.crashreport.crashcollect.detector;

public class CrashInfo {
    /**
     * UNKNOWN covers a missing, blank or unrecognised type string from the parser.
     */
    public enum CrashType {
        JAVA, NATIVE, ANR, UNKNOWN;


        /**
         * Builds a fresh array on each call, in declaration order, so callers may modify the
         * result without affecting later calls.
         */
        public static CrashType[] getAll() {
            return new CrashType[]{JAVA, NATIVE, ANR, UNKNOWN};
        }
    }

    public String processName;
    public String pid;
    public String threadName;
    public String threadId;
    public String javaStack;
    public String abortMessage;
    public String backtrace;
    public String buildId;
    public String code;
    public String faultAddr;
    public String registers;
    public String signal;
    public String stack;
    public String otherThreads;
    /**
     * Boxed, so a time that was not present can stay null instead of 0.
     */
    public Long startTime;
    public Long crashTime;
    public CrashType type;
    /**
     * Tri-state: true, false, or null when the report carried no foreground value.
     */
    public Boolean foreground;


    public Long getCrashTime() {
        return crashTime;
    }

    public CrashType getType() {
        return type;
    }

    public Boolean getForeground() {
        return foreground;
    }

    public String getJavaStack() {
        return javaStack;
    }

    public String getAbortMessage() {
        return abortMessage;
    }

    public String getBacktrace() {
        return backtrace;
    }

    public String getBuildId() {
        return buildId;
    }

    public String getCode() {
        return code;
    }

    public String getFaultAddr() {
        return faultAddr;
    }

    public String getRegisters() {
        return registers;
    }

    public String getSignal() {
        return signal;
    }

    public String getStack() {
        return stack;
    }

    public String getOtherThreads() {
        return otherThreads;
    }

    public String getPid() {
        return pid;
    }

    public String getProcessName() {
        return processName;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getThreadId() {
        return threadId;
    }

    public String getThreadName() {
        return threadName;
    }

    public void setCrashTime(Long crashTime) {
        this.crashTime = crashTime;
    }

    public void setType(CrashType type) {
        this.type = type;
    }

    public void setForeground(Boolean foreground) {
        this.foreground = foreground;
    }

    public void setJavaStack(String javaStack) {
        this.javaStack = javaStack;
    }

    public void setAbortMessage(String abortMessage) {
        this.abortMessage = abortMessage;
    }

    public void setBacktrace(String backtrace) {
        this.backtrace = backtrace;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFaultAddr(String faultAddr) {
        this.faultAddr = faultAddr;
    }

    public void setRegisters(String registers) {
        this.registers = registers;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }

    public void setStack(String stack) {
        this.stack = stack;
    }

    public void setOtherThreads(String otherThreads) {
        this.otherThreads = otherThreads;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }
}
