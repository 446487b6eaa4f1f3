/*
 * Defines the base for crash detectors: a subclass reads the CollectorConfig given at construction
 * in its init, then forwards each detected crash as a CrashInfo through notifyCrash to the
 * CrashCallback registered with setCallback. The callback should be set before crashes can arrive,
 * because notifyCrash only logs and drops a report when none is set. CollectorConfig holds plain
 * public fields plus chaining setters, so it can be filled either way before init reads it.
 */
package com.galtator.crashreport.crashcollect.detector;

import android.content.Context;

import com.galtator.crashreport.base.logger.Logger;

public abstract class CrashCollector {

    /**
     * Called synchronously from notifyCrash, so it runs on the thread that reported the crash, and
     * any exception it throws propagates back into the collector.
     */
    public interface CrashCallback {
        /** 崩溃回调 */
        void onCrash(CrashInfo info);
    }

    /**
     * Mutable settings that a subclass reads in init. Setters return this so calls can be chained.
     * Each flag drives the xCrash option of its name (maxCount and nativeLimit cap the all-threads
     * dumps, the filters list their thread names): by default the Java, native and ANR handlers
     * rethrow, ELF hashes and maps are dumped and the ANR process state is checked; neither handler
     * dumps all threads.
     */
    public static class CollectorConfig {
        /** Java崩溃后交给原处理器 */
        public boolean javaRethrow = true;
        /** Java崩溃时Dump所有线程 */
        public boolean javaDumpAllThreads = false;
        /** Java崩溃时Dump的线程数上限，0为不限 */
        public int maxCount = 0;

        /** Java 崩溃时Dump的线程名白名单 */
        public String[] javaFilters = null;

        /** Native崩溃后交给原处理器 */
        public boolean nativeRethrow = true;
        /** Native崩溃时Dump所有线程 */
        public boolean nativeDumpAllThreads = false;
        /**
         * Assigned directly, this field can hold a negative value; only setNativeLimit clamps it
         * to 0.
         */
        public int nativeLimit = 0;
        public String[] nativeFilters = null;

        /** Native崩溃时Dump ELF哈希 */
        public boolean nativeDumpElfHash = true;
        /** Native崩溃时Dump内存映射 */
        public boolean nativeDumpMap = true;
        /** ANR时检查进程状态 */
        public boolean anrCheckProcessState = true;
        /** ANR后交给原处理器 */
        public boolean anrRethrow = true;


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

        public boolean isAnrCheckProcessState() {
            return anrCheckProcessState;
        }

        public boolean isAnrRethrow() {
            return anrRethrow;
        }

        public boolean isJavaDumpAllThreads() {
            return javaDumpAllThreads;
        }

        public boolean isJavaRethrow() {
            return javaRethrow;
        }

        public boolean isNativeDumpAllThreads() {
            return nativeDumpAllThreads;
        }

        public boolean isNativeDumpElfHash() {
            return nativeDumpElfHash;
        }

        public boolean isNativeDumpMap() {
            return nativeDumpMap;
        }

        public boolean isNativeRethrow() {
            return nativeRethrow;
        }

        public CollectorConfig setAnrCheckProcessState(boolean mAnrCheckProcessState) {
            anrCheckProcessState = mAnrCheckProcessState;
            return this;
        }

        public CollectorConfig setAnrRethrow(boolean mAnrRethrow) {
            anrRethrow = mAnrRethrow;
            return this;
        }

        public CollectorConfig setJavaDumpAllThreads(boolean mJavaDumpAllThreads) {
            javaDumpAllThreads = mJavaDumpAllThreads;
            return this;
        }

        /**
         * Negative counts are clamped: setMaxCount(-3) stores 0, the same as the default.
         */
        public CollectorConfig setMaxCount(int mMaxCount) {
            maxCount = Math.max(mMaxCount, 0);
            return this;
        }

        /**
         * Stores the caller's array reference, so later edits to that array are visible through
         * this config.
         */
        public CollectorConfig setJavaFilters(String[] mJavaFilters) {
            javaFilters = mJavaFilters;
            return this;
        }

        public CollectorConfig setJavaRethrow(boolean mJavaRethrow) {
            javaRethrow = mJavaRethrow;
            return this;
        }

        public CollectorConfig setNativeDumpAllThreads(boolean mNativeDumpAllThreads) {
            nativeDumpAllThreads = mNativeDumpAllThreads;
            return this;
        }

        /**
         * Clamps like setMaxCount: setNativeLimit(-1) stores 0, the default.
         */
        public CollectorConfig setNativeLimit(int mNativeLimit) {
            nativeLimit = Math.max(mNativeLimit, 0);
            return this;
        }

        public CollectorConfig setNativeFilters(String[] mNativeFilters) {
            nativeFilters = mNativeFilters;
            return this;
        }

        public CollectorConfig setNativeDumpElfHash(boolean mNativeDumpElfHash) {
            nativeDumpElfHash = mNativeDumpElfHash;
            return this;
        }

        public CollectorConfig setNativeDumpMap(boolean mNativeDumpMap) {
            nativeDumpMap = mNativeDumpMap;
            return this;
        }

        public CollectorConfig setNativeRethrow(boolean mNativeRethrow) {
            nativeRethrow = mNativeRethrow;
            return this;
        }
    }


    /**
     * Public and unsynchronized; null means crashes are logged and dropped by notifyCrash.
     */
    public CrashCallback callback;
    /**
     * Stored as given by the constructor; subclasses read it during init.
     */
    public CollectorConfig config;

    public CrashCollector(CollectorConfig config) {
        this.config = config;
    }


    /**
     * Delivers the crash to the callback on the caller's thread. With no callback it writes a
     * debug line naming the concrete collector class and returns normally, so the crash is lost
     * rather than raising an error.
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


    /**
     * Replaces any earlier callback; passing null turns delivery off.
     */
    public void setCallback(CrashCallback callback) {
        this.callback = callback;
    }
}
