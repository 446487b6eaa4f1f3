package com.calvitia.sdk.hook;

import android.text.TextUtils;

import com.calvitia.sdk.logger.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The engine's thread pools: a shared pool of at most ten threads that queues named one-off tasks, and factories for its own executors. */
public final class ThreadPools {

    public static final String threadNamePrefix = "lite_sdk";

    public static final ExecutorService executor = new ThreadPoolExecutor(10, 10,
            60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory(threadNamePrefix));

    static {
        ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
    }

    private ThreadPools() {
    }

    /** Runs the task on the shared pool under the given thread name, restoring the old name afterwards. */
    public static void executeNamed(final String threadName, final Runnable task) {
        executor.execute(() -> {
            String oldName = Thread.currentThread().getName();
            if (!TextUtils.isEmpty(threadName)) {
                Thread.currentThread().setName(threadName);
            }
            try {
                task.run();
            } catch (Throwable e) {
                Logger.error("task " + threadName + " failed: " + e);
            }
            Thread.currentThread().setName(oldName);
        });
    }

    public static class NamedThreadFactory implements ThreadFactory {
        public static final AtomicInteger poolNumber = new AtomicInteger(1);
        public final ThreadGroup group;
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final String namePrefix;

        public NamedThreadFactory(String prefix) {
            group = Thread.currentThread().getThreadGroup();
            namePrefix = prefix + "-" + poolNumber.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread t = new Thread(group, runnable, namePrefix + threadNumber.getAndIncrement(), 0);
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);
            return t;
        }
    }

    public static ExecutorService newFixedPool(int maxThreads) {
        return Executors.newFixedThreadPool(maxThreads, new NamedThreadFactory(threadNamePrefix));
    }

    public static ExecutorService newCpuPool() {
        return newFixedPool(Runtime.getRuntime().availableProcessors());
    }

    /** A fixed pool of at most maxThreads threads, and never more than there are processors. */
    public static ExecutorService newCappedPool(int maxThreads) {
        return newFixedPool(Math.min(maxThreads, Runtime.getRuntime().availableProcessors()));
    }

    public static ExecutorService newSinglePool() {
        return Executors.newSingleThreadExecutor(new NamedThreadFactory(threadNamePrefix));
    }
}
