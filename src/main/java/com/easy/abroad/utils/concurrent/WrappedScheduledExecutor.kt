package com.easy.abroad.utils.concurrent

import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Delays are timed on one scheduler thread, but each due task is handed to executorService. Long
 * tasks therefore run off the scheduler thread.
 */
class WrappedScheduledExecutor : ScheduledExecutorService {
    private val executorService: ExecutorService
    private val scheduledExecutor: ScheduledExecutorService

    internal constructor(executorService: ExecutorService) :
            this(executorService, Executors.defaultThreadFactory())

    /**
     * @param executor executor that runs the tasks; scheduling is done on a single extra thread
     */
    internal constructor(executor: ExecutorService, threadFactory: ThreadFactory) {
        // The single core thread only dispatches, and the work itself runs on executor.
        this.scheduledExecutor = ScheduledThreadPoolExecutor(1, Objects.requireNonNull(threadFactory, "threadFactory can not be null"))
        this.executorService = Objects.requireNonNull(executor, "executor can not be null")
    }

    private fun <V> wrapCallable(callable: Callable<V>): Callable<V> {
        return Callable {
            // Blocks the scheduler thread until the task finishes on executorService, so the
            // scheduled future carries its result or exception. Other due timers wait meanwhile.
            submit(callable).get()
        }
    }

    private fun wrapRunnable(command: Runnable): Runnable {
        return Runnable {
            // Returns right after hand-off. The scheduled future completes then, not when the
            // command finishes, and the command's exceptions never reach that future.
            execute(command)
        }
    }

    override fun shutdown() {
        this.scheduledExecutor.shutdown()
        executorService.shutdown()
    }

    override fun shutdownNow(): MutableList<Runnable> {
        throw UnsupportedOperationException("not impl yet")
    }

    override fun isShutdown(): Boolean {
        // True only once both the scheduler and executorService are shut down.
        return scheduledExecutor.isShutdown && executorService.isShutdown
    }

    override fun isTerminated(): Boolean {
        return scheduledExecutor.isTerminated && executorService.isTerminated
    }

    override fun awaitTermination(timeout: Long, unit: TimeUnit): Boolean {
        throw UnsupportedOperationException("not impl yet")
    }

    override fun <T> submit(task: Callable<T>): Future<T> {
        return executorService.submit(task)
    }

    override fun <T> submit(task: Runnable, result: T): Future<T> {
        return executorService.submit(task, result)
    }

    override fun submit(task: Runnable): Future<*> {
        return executorService.submit(task)
    }

    @Throws(InterruptedException::class)
    override fun <T> invokeAll(tasks: MutableCollection<out Callable<T>>): MutableList<Future<T>> {
        return executorService.invokeAll(tasks)
    }

    @Throws(InterruptedException::class)
    override fun <T> invokeAll(
        tasks: MutableCollection<out Callable<T>>,
        timeout: Long,
        unit: TimeUnit
    ): MutableList<Future<T>> {
        return executorService.invokeAll(tasks, timeout, unit)
    }

    @Throws(ExecutionException::class, InterruptedException::class)
    override fun <T> invokeAny(tasks: MutableCollection<out Callable<T>>): T {
        return executorService.invokeAny(tasks)
    }

    @Throws(ExecutionException::class, InterruptedException::class, TimeoutException::class)
    override fun <T> invokeAny(tasks: MutableCollection<out Callable<T>>, timeout: Long, unit: TimeUnit): T {
        return executorService.invokeAny(tasks, timeout, unit)
    }

    override fun execute(command: Runnable) {
        executorService.execute(command)
    }

    override fun <V> schedule(
        callable: Callable<V>,
        delay: Long,
        unit: TimeUnit
    ): ScheduledFuture<V> {
        return scheduledExecutor.schedule(
            this.wrapCallable(callable),
            delay,
            unit
        )
    }

    override fun schedule(command: Runnable, delay: Long, unit: TimeUnit): ScheduledFuture<*> {
        return scheduledExecutor.schedule(wrapRunnable(command), delay, unit)
    }

    override fun scheduleAtFixedRate(
        command: Runnable,
        initialDelay: Long,
        period: Long,
        unit: TimeUnit
    ): ScheduledFuture<*> {
        // Each period is counted from hand-off, not from the command's end, so runs of a slow
        // command can overlap on executorService.
        return scheduledExecutor.scheduleAtFixedRate(
            wrapRunnable(command),
            initialDelay,
            period,
            unit
        )
    }

    override fun scheduleWithFixedDelay(
        command: Runnable,
        initialDelay: Long,
        delay: Long,
        unit: TimeUnit
    ): ScheduledFuture<*> {
        // The delay is measured from hand-off, not from when the command finishes, so runs can
        // overlap.
        return scheduledExecutor.scheduleWithFixedDelay(
            wrapRunnable(command), initialDelay,
            delay, unit
        )
    }
}
