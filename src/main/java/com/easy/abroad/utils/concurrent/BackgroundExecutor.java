package com.easy.abroad.utils.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared background threads. One pool runs all work: it grows to its maximum before it
 * queues (see {@link ThreadPoolQueue}); scheduled work is timed on one extra thread and run on
 * that pool ({@link WrappedScheduledExecutor}). Every accessor returns one of these two.
 */
public final class BackgroundExecutor {

  private static final int CORE_POOL_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());

  private static final int MAXIMUM_POOL_SIZE = CORE_POOL_SIZE * 4;

  public static final ExecutorService executor = createExecutor();

  public static final ExecutorService executorService = executor;

  public static final ScheduledExecutorService scheduledExecutor =
      new WrappedScheduledExecutor(executor, threadFactory("bg-scheduler"));

  private BackgroundExecutor() {
  }

  private static ExecutorService createExecutor() {
    ThreadPoolQueue queue = new ThreadPoolQueue();
    ThreadPoolExecutor pool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 30L,
        TimeUnit.SECONDS, queue, threadFactory("bg"));
    queue.setExecutor(pool);
    pool.allowCoreThreadTimeOut(true);
    return pool;
  }

  private static ThreadFactory threadFactory(String prefix) {
    AtomicInteger count = new AtomicInteger();
    return runnable -> {
      Thread thread = new Thread(runnable, prefix + "-" + count.incrementAndGet());
      thread.setDaemon(true);
      return thread;
    };
  }

  public static ExecutorService getExecutor() {
    return executor;
  }

  public static ExecutorService executor() {
    return executor;
  }

  public static ExecutorService executorService() {
    return executor;
  }

  public static ExecutorService getIo() {
    return executor;
  }

  public static ExecutorService getDefault() {
    return executor;
  }

  public static ScheduledExecutorService getScheduledExecutor() {
    return scheduledExecutor;
  }

  public static ScheduledExecutorService scheduledExecutor() {
    return scheduledExecutor;
  }

  public static ScheduledExecutorService scheduler() {
    return scheduledExecutor;
  }
}
