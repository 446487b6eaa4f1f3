/*
 * Forwards job-scheduling calls to a remote IJobScheduler service, reached through
 * ServiceConnector under the name "jobscheduler_v2". Each call is tagged with the caller uid from
 * resolveUid. A single lazily created instance is shared through getInstance. Each forwarding
 * method catches exceptions, logs them and returns a neutral value (0, null or an empty list), so
 * a failed remote call never reaches the caller as an exception.
 */
package com.calvitia.sdk.hook;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.pm.ParceledListSlice;
import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.client.VirtualClientManager;
import com.calvitia.sdk.client.virtualservice.ServiceConnector;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.server.virtualservice.job.IJobScheduler;

import java.util.ArrayList;
import java.util.List;

public class JobSchedulerManager extends ServiceConnector {
    /**
     * Set by getInstance; because it is public and not final, other code can also read or replace
     * it directly.
     */
    public static JobSchedulerManager instance;

    /**
     * Called by ServiceConnector with the raw binder; wrapping it through the AIDL stub is what
     * lets the forwarding methods cast getService() to IJobScheduler.
     */
    @Override // com.calvitia.sdk.client.virtualservice.ServiceConnector
    public IInterface createInterface(IBinder iBinder) {
        return asJobScheduler(iBinder);
    }

    /**
     * Returns the service's result code; on failure it logs and returns 0, the same value as
     * JobScheduler.RESULT_FAILURE.
     */
    public int enqueueWork(JobInfo jobInfo, JobWorkItem jobWorkItem) {
        try {
            return ((IJobScheduler) getService()).enqueue(resolveUid(), jobInfo, jobWorkItem);
        } catch (Exception e) {
            Logger.logError(e);
            return 0;
        }
    }

    /**
     * Failures are logged and swallowed, so the caller cannot tell whether the cancellation
     * reached the service.
     */
    public void cancelAllJobs() {
        try {
            ((IJobScheduler) getService()).cancelAll(resolveUid());
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * i is the job id, passed on unchanged together with the resolved uid.
     */
    public void cancelJob(int i) {
        try {
            ((IJobScheduler) getService()).cancel(resolveUid(), i);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * Same contract as enqueueWork: the service's result, or 0 after a logged failure.
     */
    public int scheduleJob(JobInfo jobInfo) {
        try {
            return ((IJobScheduler) getService()).schedule(resolveUid(), jobInfo);
        } catch (Exception e) {
            Logger.logError(e);
            return 0;
        }
    }

    /**
     * Returns null after a failure, so a caller cannot tell a failed call from a null answer by
     * the service.
     */
    public JobInfo getPendingJob(int i) {
        try {
            return ((IJobScheduler) getService()).getPendingJob(resolveUid(), i);
        } catch (Exception e) {
            Logger.logError(e);
            return null;
        }
    }

    /**
     * Catches Throwable, which is wider than the other methods catch; a null slice or any failure
     * yields a fresh mutable ArrayList, so callers never get null.
     */
    public List<JobInfo> getAllPendingJobs() {
        try {
            ParceledListSlice allPendingJobs = ((IJobScheduler) getService()).getAllPendingJobs(resolveUid());
            if (allPendingJobs != null) {
                return allPendingJobs.getList();
            }
        } catch (Throwable th) {
            Logger.logError(th);
        }
        return new ArrayList<>();
    }

    /**
     * Uses the virtual client uid only once VirtualClientManager reports it has initialised; calls
     * made before that run under AppContext's uid.
     */
    public final int resolveUid() {
        if (VirtualClientManager.getInst().hasInit()) {
            return VirtualClientManager.getInst().getVirtualClientUid();
        }
        return AppContext.getUid();
    }

    /**
     * Private, so instances come only from getInstance; the string is the service name the
     * connector uses to reach the remote side.
     */
    private JobSchedulerManager() {
        super("jobscheduler_v2");
    }

    /**
     * The check and creation run under the class lock, so concurrent first calls build a single
     * instance; the return reads the field after the lock is released.
     */
    public static JobSchedulerManager getInstance() {
        synchronized (JobSchedulerManager.class) {
            if (instance == null) {
                instance = new JobSchedulerManager();
            }
        }
        return instance;
    }

    public IJobScheduler asJobScheduler(IBinder iBinder) {
        return IJobScheduler.Stub.asInterface(iBinder);
    }
}
