/*
 * Forwards job scheduling calls to a virtual "jobscheduler" service and passes the virtual client
 * uid with every request, so each call is scoped to the calling client. One shared instance is
 * created lazily. Each method casts the connector's service to IJobScheduler, and any exception is
 * logged and replaced by a fallback value instead of propagating.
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

/**
 * @brief jobscheduler 服务代理
 */
@Deprecated
public class JobSchedulerProxy extends ServiceConnector {

    public static JobSchedulerProxy instance;

    private JobSchedulerProxy() {
        super("jobscheduler");
    }

    /**
     * Creation happens under the class lock, so concurrent first calls build only one instance.
     */
    public static JobSchedulerProxy getInstance() {
        synchronized (JobSchedulerProxy.class) {
            if (instance == null) {
                instance = new JobSchedulerProxy();
            }
        }
        return instance;
    }

    @Override
    public IInterface createInterface(IBinder service) {
        // Wraps the raw binder as an IJobScheduler through the AIDL stub.
        return asJobService(service);
    }

    public void cancelJob(int jobId) {
        try {
            ((IJobScheduler) getService()).cancel(VirtualClientManager.getInst().getVirtualClientUid(), jobId);
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    public int enqueueWork(JobInfo job, JobWorkItem work) {
        try {
            return ((IJobScheduler) getService()).enqueue(VirtualClientManager.getInst().getVirtualClientUid(), job, work);
        } catch (Exception e) {
            Logger.d(e);
        }
        // A failed enqueue yields -1.
        return -1;
    }

    public IJobScheduler asJobService(IBinder binder) {
        return IJobScheduler.Stub.asInterface(binder);
    }

    public void cancelAllJobs() {
        try {
            ((IJobScheduler) getService()).cancelAll(VirtualClientManager.getInst().getVirtualClientUid());
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    public JobInfo getPendingJob2(int jobId) {
        try {
            return ((IJobScheduler) getService()).getPendingJob(VirtualClientManager.getInst().getVirtualClientUid(), jobId);
        } catch (Exception e) {
            Logger.d(e);
        }
        // Null stands for both a missing job and a failed call, so callers cannot tell the two
        // apart.
        return null;
    }

    public int scheduleJob(JobInfo job) {
        try {
            return ((IJobScheduler) getService()).schedule(VirtualClientManager.getInst().getVirtualClientUid(), job);
        } catch (Exception e) {
            Logger.d(e);
        }
        // A failure here yields 0, whereas enqueueWork yields -1.
        return 0;
    }

    public List<JobInfo> getAllPendingJobs2() {
        try {
            // The remote call returns a list wrapper that getList() unwraps. A failure at either
            // step yields null, not an empty list.
            return ((IJobScheduler) getService()).getAllPendingJobs(VirtualClientManager.getInst().getVirtualClientUid()).getList();
        } catch (Exception e) {
            Logger.d(e);
        }
        return null;
    }

}
