/*
 * Forwards job-scheduling calls to a remote IJobScheduler service reached through the connector
 * named jobscheduler_v2, tagging every call with the caller's uid. createInterface overrides the
 * base connector's hook to wrap the binder as IJobScheduler, and each public call casts
 * getService() to that type and passes getClientUid() first. Failures are logged and turned into a
 * fallback value (empty list, 0 or null) instead of being thrown. One lazily created instance is
 * shared through getInstance.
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

public class JobSchedulerProxy2 extends ServiceConnector {
    public static JobSchedulerProxy2 instance;

    private JobSchedulerProxy2() {
        // The connector is identified by this fixed name.
        super("jobscheduler_v2");
    }

    public static JobSchedulerProxy2 getInstance() {
        synchronized (JobSchedulerProxy2.class) {
            // Creation happens under the class lock so concurrent first callers share one
            // instance; the public field can still be read or replaced directly.
            if (instance == null) {
                instance = new JobSchedulerProxy2();
            }
        }
        return instance;
    }

    @Override
    public IInterface createInterface(IBinder binder) {
        return asJobScheduler(binder);
    }

    public IJobScheduler asJobScheduler(IBinder binder) {
        return IJobScheduler.Stub.asInterface(binder);
    }

    public List<JobInfo> getPendingJobs() {
        try {
            ParceledListSlice allPendingJobs = ((IJobScheduler) getService()).getAllPendingJobs(getClientUid());
            // A null slice from the service yields a new empty list, so callers never receive null
            // here.
            return allPendingJobs != null ? allPendingJobs.getList() : new ArrayList<>();
        } catch (Throwable throwable) {
            // Unlike the other calls this catches Throwable, so errors as well as exceptions end
            // in an empty list.
            Logger.d(throwable);
            return new ArrayList<>();
        }
    }

    public void cancelJob(int jobId) {
        try {
            ((IJobScheduler) getService()).cancel(getClientUid(), jobId);
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    public void cancelAllJobs() {
        try {
            ((IJobScheduler) getService()).cancelAll(getClientUid());
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    public final int getClientUid() {
        // Uses the virtual client's uid once VirtualClientManager reports initialization,
        // otherwise the host uid from AppContext, so calls made before init are filed under the
        // host uid.
        return VirtualClientManager.getInst().hasInit() ? VirtualClientManager.getInst().getVirtualClientUid() : AppContext.getUid();
    }

    public int scheduleJob(JobInfo jobInfo) {
        try {
            return ((IJobScheduler) getService()).schedule(getClientUid(), jobInfo);
        } catch (Exception e) {
            Logger.d(e);
            // 0 on failure, which callers cannot tell apart from a service that itself returned 0.
            return 0;
        }
    }

    public int enqueueJob(JobInfo jobInfo, JobWorkItem jobWorkItem) {
        try {
            return ((IJobScheduler) getService()).enqueue(getClientUid(), jobInfo, jobWorkItem);
        } catch (Exception e) {
            Logger.d(e);
            return 0;
        }
    }

    public JobInfo getPendingJob(int jobId) {
        try {
            return ((IJobScheduler) getService()).getPendingJob(getClientUid(), jobId);
        } catch (Exception e) {
            Logger.d(e);
            // null covers both a failed call and a job the service did not return.
            return null;
        }
    }
}
