/*
 * Wraps a delegate job scheduler so that schedule and enqueue go straight to the delegate only
 * while ScreenStateManager's merged value is true and the app is not backgrounded. Otherwise each
 * call is wrapped in a parcelable JobQueueItem, written to an MMKV store, and reported to the
 * caller as RESULT_SUCCESS. Every read and write of the store runs on one HandlerThread, so
 * writes, removals and replays happen in the order they were posted. When the screen listener
 * reports false, the jobs from k.j().k() are queued with uid 0 and k.j().g() is called. When it
 * reports true, or the foreground listener reports false, each stored item is decoded, resubmitted
 * and removed, and cancel calls also purge matching queued entries.
 */
package com.easy.abroad.components

import android.annotation.SuppressLint
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.app.job.JobWorkItem
import android.content.pm.ParceledListSlice
import android.os.Handler
import android.os.HandlerThread
import android.os.Parcel
import android.os.Parcelable
import com.easy.abroad.helper.CrashHelper
import com.easy.abroad.manager.AppForegroundTracker
import com.easy.abroad.manager.ScreenStateManager
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.context.systemservice.k
import com.calvitia.sdk.server.virtualservice.job.e
import com.calvitia.sdk.server.virtualservice.job.j

/**
 * Jobs submitted while the screen check fails or the app is backgrounded are held in an MMKV store
 * under the key "uid_jobId", each work item under "uid_jobId_n". They are submitted later, when
 * the screen listener reports true or the foreground listener reports false.
 */
class CustomJobSchedulerService : e.b() {
    /**
     * Holds only queue items. The constructor clears it, so the queue starts empty each time the
     * singleton is built.
     */
    private val jobStore = MMKV.mmkvWithID("jobs")
    private val delegate = j.getDefault()
    /**
     * This single thread serializes all access to jobStore and workCount, which have no other
     * locking.
     */
    private val handler = Handler(HandlerThread("job-manager").apply { start() }.looper)

    init {
        // Clearing runs before the listeners are registered, so no replay can run against entries
        // written before this instance existed.
        jobStore.clearAll()
        ScreenStateManager.instance.addScreenStateListener { screenState ->
            if (screenState) {
                scheduleRescheduleQueue()
            } else {
                scheduleScreenOff()
            }
        }
        AppForegroundTracker.instance.addForegroundListener {
            if (!it) {
                scheduleRescheduleQueue()
            }
        }
    }

    /**
     * A null jobId removes every key with the prefix "uid_". The trailing underscore keeps uid 1
     * from matching the keys of uid 12; a jobId removes "uid_jobId" and its work items.
     */
    fun removeQueuedJobs(uid: Int, jobId: Int?) {
        // Posting keeps removal in order with writes: an item queued and then cancelled is encoded
        // first and removed afterwards, not left behind.
        handler.post {
            if (jobId == null) {
                jobStore.allKeys()?.forEach {
                    if (it.startsWith(uid.toString() + "_")) {
                        com.calvitia.sdk.logger.a.a("CustomJobSchedulerService removeJobQueue [$it]")
                        jobStore.remove(it)
                    }
                }
            } else {
                val key = uid.toString() + "_" + jobId
                jobStore.allKeys()?.forEach {
                    // For key "10_5" this removes "10_5" and work items such as "10_5_3", but not
                    // "10_50".
                    if (it == key || it.startsWith(key + "_")) {
                        jobStore.remove(it)
                    }
                }
                com.calvitia.sdk.logger.a.a("CustomJobSchedulerService removeJobQueue [$key]")
            }
        }
    }

    override fun cancel(uid: Int, jobId: Int) {
        delegate.cancel(uid, jobId)
        // The delegate is cancelled at once, while the queue purge is posted and runs later on the
        // handler thread.
        removeQueuedJobs(uid, jobId)
    }

    override fun cancelAll(uid: Int) {
        delegate.cancelAll(uid)
        removeQueuedJobs(uid, null)
    }

    override fun getPendingJob(uid: Int, jobId: Int): JobInfo =
        delegate.getPendingJob(uid, jobId)

    override fun getAllPendingJobs(uid: Int): ParceledListSlice<*> =
        delegate.getAllPendingJobs(uid)

    /**
     * These flags merge bursts of signals. While a pass is posted but not started, further calls
     * return without posting another.
     */
    @Volatile
    private var screenOffPending = false
    @Volatile
    private var rescheduleQueued = false

    private fun scheduleScreenOff() {
        synchronized(this) {
            if (screenOffPending) return
            screenOffPending = true
        }
        handler.post {
            // The flag is reset as the pass starts, so a signal arriving during the run posts a
            // fresh pass.
            screenOffPending = false
            try {
                // A null list throws inside the try and is only logged, so nothing is queued.
                val jobs = k.j().k()!!
                jobs.forEach {
                    // Uid 0 makes handleJobQueueItem send the job back through k.j() rather than
                    // the delegate. Each write is posted behind this task, so k.j().g() runs
                    // before the items are stored.
                    enqueueItem(JobQueueItem(0, it!!, null))
                }
                k.j().g()
                com.calvitia.sdk.logger.a.a("CustomJobSchedulerService handleScreenOff cancelAll -> " + jobs.size)
            } catch (e: Exception) {
                com.calvitia.sdk.logger.a.d(e)
            }
        }
    }

    private fun scheduleRescheduleQueue() {
        synchronized(this) {
            if (rescheduleQueued) return
            rescheduleQueued = true
        }
        handler.post {
            rescheduleQueued = false
            try {
                // Takes a snapshot of the keys. A null result counts as an empty queue.
                val allKeys = jobStore.allKeys() ?: emptyArray()
                allKeys.forEach {
                    val item: JobQueueItem? =
                        jobStore.decodeParcelable(it, JobQueueItem::class.java)
                    com.calvitia.sdk.logger.a.a("CustomJobSchedulerService handleRescheduleQueue = " + allKeys.size + ", " + it + " = " + item + ", thread = " + Thread.currentThread().name)
                    handleJobQueueItem(item)
                    // handleJobQueueItem catches its own failures, so a key is removed even if
                    // resubmitting it fails. A decode failure instead ends the loop in the outer
                    // catch and leaves the rest stored.
                    jobStore.remove(it)
                }
            } catch (e: Exception) {
                com.calvitia.sdk.logger.a.d(e)
            }
        }
    }

    override fun enqueue(uid: Int, job: JobInfo?, work: JobWorkItem?): Int {
        if (job == null) {
            // A null job returns 0 without touching the delegate or the queue.
            return 0
        }
        val backgrounded = AppForegroundTracker.instance.isBackgrounded
        if (ScreenStateManager.instance.mergedValue && !backgrounded) {
            return delegate.enqueue(uid, job, work)
        } else {
            // 条件不满足时先放入队列，稍后再提交
            enqueueItem(JobQueueItem(uid, job, work))
            com.calvitia.sdk.logger.a.a("CustomJobSchedulerService enqueue add queue -> uid = $uid job = $job work = $work")
            // Success is reported as soon as the write is posted. A failure of that later write
            // reaches only CrashHelper.
            return JobScheduler.RESULT_SUCCESS
        }
    }

    /** Numbers the queued work items, so that each one of a job keeps its own key. */
    private var workCount = 0L

    private fun enqueueItem(item: JobQueueItem) {
        handler.post {
            try {
                // With uid 10 and job id 5, an item without work gets "10_5", replacing any
                // earlier entry for that job. With work and workCount at 2 it gets "10_5_3".
                // workCount is never reset, so the numbers keep rising.
                val key = item.uid.toString() + "_" + item.job.id + (if (item.work != null) "_" + (++workCount) else "")
                jobStore.encode(key, item)
                com.calvitia.sdk.logger.a.a("CustomJobSchedulerService add queue -> $key = ${item.job}")
            } catch (e: Exception) {
                CrashHelper.reportThrowable(e)
            }
        }
    }

    override fun schedule(uid: Int, job: JobInfo?): Int {
        if (job == null) return 0
        val backgrounded = AppForegroundTracker.instance.isBackgrounded
        // Same check as enqueue. The queued item has no work, so it overwrites an earlier queued
        // schedule of the same job.
        if (ScreenStateManager.instance.mergedValue && !backgrounded) {
            return delegate.schedule(uid, job)
        } else {
            val item = JobQueueItem(uid, job, null)
            enqueueItem(item)
            com.calvitia.sdk.logger.a.a("CustomJobSchedulerService schedule add queue -> uid = $uid job = $job")
            return JobScheduler.RESULT_SUCCESS
        }
    }

    private fun handleJobQueueItem(item: JobQueueItem?) {
        item ?: return
        try {
            com.calvitia.sdk.logger.a.a("CustomJobSchedulerService handleJobQueueItem uid = ${item.uid} job = ${item.job} work = ${item.work}")
            // Uid 0, as set by the screen-off path, and negative uids go to k.j(). Positive uids
            // go back to the delegate.
            if (item.uid <= 0) {
                if (item.work == null) {
                    k.j().o(item.job)
                } else {
                    k.j().h(item.job, item.work)
                }
            } else {
                if (item.work == null) {
                    delegate.schedule(item.uid, item.job)
                } else {
                    delegate.enqueue(item.uid, item.job, item.work)
                }
            }
        } catch (e: Exception) {
            // The error is logged and swallowed, so the replay loop goes on to remove this key and
            // handle the next.
            com.calvitia.sdk.logger.a.c(
                "CustomJobSchedulerService handleJobQueueItem error ", e
            )
        }
    }

    companion object {
        /**
         * The lazy block is synchronized by default, so one instance is built on the first call.
         * Building it clears the store and registers both listeners.
         */
        fun getInstance(): CustomJobSchedulerService {
            return instance.value
        }

        private val instance = lazy {
            CustomJobSchedulerService()
        }
    }

    /**
     * JobWorkItem exists only from API 26, hence the lint suppression.
     */
    @SuppressLint("NewApi")
    data class JobQueueItem(
        val uid: Int,
        val job: JobInfo,
        val work: JobWorkItem?,
    ) : Parcelable {
        /**
         * Reads must follow the order of writeToParcel: uid, then job, then work. A missing job
         * throws here.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readParcelable(JobInfo::class.java.classLoader)!!,
            parcel.readParcelable(JobWorkItem::class.java.classLoader)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(uid)
            parcel.writeParcelable(job, flags)
            // A null work is written as a null marker and read back as null.
            parcel.writeParcelable(work, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<JobQueueItem> {
            override fun createFromParcel(parcel: Parcel): JobQueueItem {
                return JobQueueItem(parcel)
            }

            override fun newArray(size: Int): Array<JobQueueItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
