/*
 * Forwards job scheduling calls to a virtual service reached through ServiceConnector under the
 * name "jobscheduler", using one lazily created shared instance. Each call casts getService() to
 * IJobScheduler, which createInterface produces from the binder, and passes the current virtual
 * client uid from VirtualClientManager as the first argument. Any exception is logged and turned
 * into a fallback value instead of being thrown.
 */
package com.calvitia.sdk.hook;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.client.VirtualClientManager;
import com.calvitia.sdk.client.virtualservice.ServiceConnector;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.server.virtualservice.job.IJobScheduler;

import java.util.List;

@Deprecated
public class JobSchedulerClient extends ServiceConnector {

    /**
     * Holds the single client; stays null until getInstance first runs.
     */
    public static JobSchedulerClient instance;

    private JobSchedulerClient() {
        super("jobscheduler");
    }

    /**
     * The class lock makes concurrent first calls build only one instance; the field is read for
     * the return after the lock is released.
     */
    public static JobSchedulerClient getInstance() {
        synchronized (JobSchedulerClient.class) {
            if (instance == null) {
                instance = new JobSchedulerClient();
            }
        }
        return instance;
    }

    @Override
    public IInterface createInterface(IBinder service) {
        // The other methods cast getService() to IJobScheduler, so the interface returned here
        // must be that type.
        return asJobSchedulerService(service);
    }

    /**
     * Returns null, not an empty list, when the call fails, so callers must check for null.
     */
    public List<JobInfo> getPendingJobs() {
        try {
            return ((IJobScheduler) getService()).getAllPendingJobs(
                    VirtualClientManager.getInst().getVirtualClientUid()
            ).getList();
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }

    public int schedule2(JobInfo job) {
        try {
            return ((IJobScheduler) getService()).schedule(
                    VirtualClientManager.getInst().getVirtualClientUid(),
                    job
            );
        } catch (Exception e) {
            Logger.logException(e);
            // Failure yields 0 here, while enqueue2 uses -1 for the same case.
            return 0;
        }
    }

    public void cancelAll2() {
        try {
            ((IJobScheduler) getService()).cancelAll(
                    VirtualClientManager.getInst().getVirtualClientUid()
            );
        } catch (Exception e) {
            // Failures are only logged; the caller gets no sign that nothing was cancelled.
            Logger.logException(e);
        }
    }

    public void cancel2(int jobId) {
        try {
            ((IJobScheduler) getService()).cancel(
                    VirtualClientManager.getInst().getVirtualClientUid(),
                    jobId
            );
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public JobInfo getPendingJob2(int jobId) {
        try {
            return ((IJobScheduler) getService()).getPendingJob(
                    VirtualClientManager.getInst().getVirtualClientUid(),
                    jobId
            );
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }

    public int enqueue2(JobInfo job, JobWorkItem work) {
        try {
            return ((IJobScheduler) getService()).enqueue(
                    VirtualClientManager.getInst().getVirtualClientUid(),
                    job,
                    work
            );
        } catch (Exception e) {
            Logger.logException(e);
            return -1;
        }
    }

    public IJobScheduler asJobSchedulerService(IBinder service) {
        return IJobScheduler.Stub.asInterface(service);
    }
}
