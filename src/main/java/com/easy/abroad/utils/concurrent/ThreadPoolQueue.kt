package com.easy.abroad.utils.concurrent

import java.util.Objects
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor

class ThreadPoolQueue : LinkedBlockingQueue<Runnable> {
    private lateinit var mExecutor: ThreadPoolExecutor

    constructor() : super()

    constructor(capacity: Int) : super(capacity)

    constructor(c: Collection<Runnable>?) : super(c)

    /**
     * Must be called before the executor queues anything, since offer reads its pool counts.
     */
    fun setExecutor(executor: ThreadPoolExecutor) {
        mExecutor = executor
    }

    /**
     * Throws if setExecutor was never called. Below maximumPoolSize with no idle thread, it
     * returns false, so ThreadPoolExecutor starts a new thread instead of queuing. At the maximum,
     * tasks queue.
     */
    override fun offer(runnable: Runnable?): Boolean {
        Objects.requireNonNull(mExecutor, "please call setExecutor")
        // 线程池还没达到最大线程数，且所有线程都在执行任务时，
        // 不缓存到任务队列，而是让线程池启动新的线程
        // 当前线程池的线程数量 小于 最大线程数
        return if (mExecutor.poolSize < mExecutor.maximumPoolSize) {
            // 活跃线程数 等于 当前线程数，即没有空闲线程
            if (mExecutor.activeCount == mExecutor.poolSize) {
                // false 就新启动线程
                false
            } else {
                super.offer(runnable)
            }
        } else {
            super.offer(runnable)
        }
    }

    override val size: Int
        get() = super.size

    override fun contains(element: Runnable?): Boolean {
        return super.contains(element)
    }

    override fun remove(element: Runnable?): Boolean {
        return super.remove(element)
    }
}
