/*
 * Serves job-scheduler binder calls made for a caller uid by mapping them onto one host scheduler
 * reached through JobSchedulerManager. Jobs going out are wrapped with JobProxyInfo.wrapJobInfo,
 * and single-job lookups use JobProxyInfo.computeHash(uid, jobId) as the host job id. Listing and
 * cancel-all go the other way: they scan every host pending job, keep those whose extras carry the
 * uid, and unwrap them. Most calls catch any Throwable, log it and return 0 or an empty result
 * instead of failing the binder call.
 */
package com.calvitia.sdk.server.virtualservice.job;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.pm.ParceledListSlice;
import android.os.RemoteException;

import com.calvitia.sdk.compat.CollectionCompat;
import com.calvitia.sdk.context.systemservice.JobSchedulerManager;
import com.calvitia.sdk.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JobSchedulerProxy extends IJobScheduler.Stub {

    public static JobSchedulerProxy instance = null;


    private JobSchedulerProxy() {
    }

    /**
     * Creates the single instance on the first call under the class lock; later calls return that
     * same object.
     */
    public static JobSchedulerProxy getDefault() {
        synchronized (JobSchedulerProxy.class) {
            if (instance == null) {
                instance = new JobSchedulerProxy();
            }
        }
        return instance;
    }

    @Override
    public void cancel(int uid, int jobId) {
        try {
            // Turns the caller's job id into the host job id with the same hash that getPendingJob
            // uses; any failure is only logged.
            int callerJobId = JobProxyInfo.computeHash(uid, jobId);
            JobSchedulerManager.getInstance().cancel(callerJobId);
            Logger.debug("JobSchedulerService cancel uid = " + uid + ", jobId = " + jobId + ", hostJobId = " + callerJobId);
        } catch (Throwable e) {
            Logger.error(e);
        }
    }

    @Override
    public void cancelAll(int uid) {
        try {
            // Passing false keeps the host-side JobInfo objects, so getId() gives the id the host
            // scheduler knows for cancel.
            List<JobInfo> jobsForUid = getAllPendingJobsForList(uid, false);
            for (Iterator<JobInfo> it = jobsForUid.iterator(); it.hasNext(); ) {
                JobInfo jobs = it.next();
                JobSchedulerManager.getInstance().cancel(jobs.getId());
            }
            Logger.debug("JobSchedulerService cancelAll uid = " + uid + ", jobsForUid = " + jobsForUid);
        } catch (Throwable e) {
            Logger.error(e);
        }
    }

    @Override
    public int enqueue(int uid, JobInfo job, JobWorkItem work) throws RemoteException {
        // A null job returns 0 without any host call.
        if (job == null) {
            return 0;
        } else {
            try {
                JobInfo proxyJob = JobProxyInfo.wrapJobInfo(uid, job);
                if (Logger.isEnabled()) {
                    Logger.debug("JobSchedulerService Enqueueing job = " + job + " work = " + work);
                }
                // Returns the host's result code; a failure while wrapping or enqueueing is logged
                // and yields 0.
                return JobSchedulerManager.getInstance().enqueue(proxyJob, work);
            } catch (Throwable e) {
                Logger.error(e);
                return 0;
            }
        }
    }

    @Override
    public ParceledListSlice getAllPendingJobs(int uid) throws RemoteException {
        return CollectionCompat.toParceledListSlice(getAllPendingJobsForList(uid, true));
    }

    /**
     * Keeps only host pending jobs whose extras record a uid equal to uid, or every such job when
     * uid is -1. Jobs with no uid extra, or that fail to unwrap, are skipped. With true the
     * unwrapped jobs are returned, with false the host jobs as stored. An error mid-scan returns
     * whatever was collected so far.
     */
    public List<JobInfo> getAllPendingJobsForList(int uid, boolean includeWorkItems) {
        List<JobInfo> pendingJobList = new ArrayList<>();
        try {
            for (Iterator<JobInfo> it = JobSchedulerManager.getInstance().getAllPendingJobs().iterator(); it.hasNext(); ) {
                JobInfo info = it.next();
                Integer uidFromExtras = JobProxyInfo.getUidFromExtras(info);
                if (uidFromExtras != null) {
                    JobInfo unwrapped = JobProxyInfo.unwrapJobInfo(info);
                    if (unwrapped != null) {
                        boolean self = uidFromExtras.intValue() == uid;
                        // a uid of -1 matches the jobs of every uid
                        if (self || -1 == uid) {
                            if (includeWorkItems) {
                                pendingJobList.add(unwrapped);
                            } else {
                                pendingJobList.add(info);
                            }
                        }
                    }
                }
            }

        } catch (Throwable e) {
            Logger.error(e);
        }
        return pendingJobList;
    }

    @Override
    public JobInfo getPendingJob(int uid, int jobId) throws RemoteException {
        // There is no catch here, so an exception from the host lookup reaches the binder caller.
        return JobProxyInfo.unwrapJobInfo(JobSchedulerManager.getInstance().getPendingJob(JobProxyInfo.computeHash(uid, jobId)));
    }


    @Override
    public int schedule(int uid, JobInfo job) throws RemoteException {
        if (job == null) {
            return 0;
        } else {
            JobInfo proxyJob = null;
            try {
                proxyJob = JobProxyInfo.wrapJobInfo(uid, job);
                if (Logger.isEnabled()) {
                    Logger.debug("JobSchedulerService Scheduling job = " + job + ", proxy job = " + proxyJob);
                }
            } catch (Throwable e) {
                Logger.error(e);
                return 0;
            }
            // Kept apart from the wrap step, so a wrapping failure returns before any host call is
            // made; a failure in either step returns 0.
            try {
                return JobSchedulerManager.getInstance().schedule(proxyJob);
            } catch (Throwable e) {
                Logger.error(e);
            }
            return 0;
        }
    }
}
