package com.galtator.crashreport.crashcollect.detector;

import android.content.Context;

import com.galtator.crashreport.base.logger.Logger;

/**
 * Base for crash detectors. A subclass sets up detection in init and passes each crash to
 * notifyCrash, which forwards it to the callback.
 */
public abstract class CrashCollector {

    public interface CrashCallback {
        /** 崩溃回调 */
        void onCrash(CrashInfo info);
    }

    /**
     * Mutable settings that a subclass reads in init. Setters return this so calls can be chained.
     * By default Java and ANR detection and all dumps are on; native and signal detection are off.
     */
    public static class CollectorConfig {
        /** Java崩溃检测 */
        public boolean javaEnabled = true;
        /** Native崩溃检测 */
        public boolean nativeEnabled = false;
        /** 崩溃文件保留数 */
        public int maxCount = 0;

        /** Java 崩溃收集过滤 */
        public String[] javaFilters = null;

        /** ANR检测 */
        public boolean anrEnabled = true;
        /** 信号检测 */
        public boolean signalEnabled = false;
        public int nativeLimit = 0;
        public String[] nativeFilters = null;

        /** 崩溃时Dump Java堆栈 */
        public boolean dumpJavaStack = true;
        /** 崩溃时Dump Threads信息 */
        public boolean dumpThreads = true;
        /** Dump Native堆栈 */
        public boolean dumpNative = true;
        public boolean dumpOther = true;


        public int getMaxCount() {
            return maxCount;
        }

        public String[] getJavaFilters() {
            return javaFilters;
        }

        public int getNativeLimit() {
            return nativeLimit;
        }

        public String[] getNativeFilters() {
            return nativeFilters;
        }

        public boolean isDumpNative() {
            return dumpNative;
        }

        public boolean isDumpOther() {
            return dumpOther;
        }

        public boolean isNativeEnabled() {
            return nativeEnabled;
        }

        public boolean isJavaEnabled() {
            return javaEnabled;
        }

        public boolean isSignalEnabled() {
            return signalEnabled;
        }

        public boolean isDumpJavaStack() {
            return dumpJavaStack;
        }

        public boolean isDumpThreads() {
            return dumpThreads;
        }

        public boolean isAnrEnabled() {
            return anrEnabled;
        }

        public CollectorConfig setDumpNative(boolean mDumpNative) {
            dumpNative = mDumpNative;
            return this;
        }

        public CollectorConfig setDumpOther(boolean mDumpOther) {
            dumpOther = mDumpOther;
            return this;
        }

        public CollectorConfig setNativeEnabled(boolean mNativeEnabled) {
            nativeEnabled = mNativeEnabled;
            return this;
        }

        /**
         * A negative value is clamped to 0, so setMaxCount(-5) stores 0. Assigning the public
         * field directly skips this clamp.
         */
        public CollectorConfig setMaxCount(int mMaxCount) {
            maxCount = Math.max(mMaxCount, 0);
            return this;
        }

        public CollectorConfig setJavaFilters(String[] mJavaFilters) {
            javaFilters = mJavaFilters;
            return this;
        }

        public CollectorConfig setJavaEnabled(boolean mJavaEnabled) {
            javaEnabled = mJavaEnabled;
            return this;
        }

        public CollectorConfig setSignalEnabled(boolean mSignalEnabled) {
            signalEnabled = mSignalEnabled;
            return this;
        }

        /**
         * Same clamp as setMaxCount: setNativeLimit(-1) stores 0. Writing nativeLimit directly
         * skips it.
         */
        public CollectorConfig setNativeLimit(int mNativeLimit) {
            nativeLimit = Math.max(mNativeLimit, 0);
            return this;
        }

        public CollectorConfig setNativeFilters(String[] mNativeFilters) {
            nativeFilters = mNativeFilters;
            return this;
        }

        public CollectorConfig setDumpJavaStack(boolean mDumpJavaStack) {
            dumpJavaStack = mDumpJavaStack;
            return this;
        }

        public CollectorConfig setDumpThreads(boolean mDumpThreads) {
            dumpThreads = mDumpThreads;
            return this;
        }

        public CollectorConfig setAnrEnabled(boolean mAnrEnabled) {
            anrEnabled = mAnrEnabled;
            return this;
        }
    }


    /**
     * Stays null until setCallback is called; notifyCrash allows for that.
     */
    public CrashCallback callback;
    /**
     * Kept by reference, so changes made to the same object before init are seen there.
     */
    public CollectorConfig config;

    public CrashCollector(CollectorConfig config) {
        this.config = config;
    }


    /**
     * A crash reported before setCallback is logged and dropped, not queued for later delivery.
     */
    public void notifyCrash(CrashInfo info) {
        if (callback == null) {
            Logger.debug(getClass().getName() + " onCrashOccur"
                    + ", but callback not setting!");
            return;
        }
        callback.onCrash(info);
    }

    /**
     * 初始化加载监测方式
     */
    public abstract void init(Context context);


    public void setCallback(CrashCallback callback) {
        this.callback = callback;
    }
}
