package com.calvitia.sdk.context.systemservice;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Context;

import com.calvitia.sdk.context.AppContext;

import java.util.List;

/**
 * The host's own job scheduler, as the engine's job service schedules the guests' wrapped jobs
 * on it: every call goes to the JobScheduler of the host process.
 */
public class JobSchedulerProxy {

    private static JobSchedulerProxy instance;

    private JobSchedulerProxy() {
    }

    public static JobSchedulerProxy getInstance() {
        synchronized (JobSchedulerProxy.class) {
            if (instance == null) {
                instance = new JobSchedulerProxy();
            }
        }
        return instance;
    }

    private JobScheduler scheduler() {
        return (JobScheduler) AppContext.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    public int schedule(JobInfo job) {
        return scheduler().schedule(job);
    }

    public int enqueue(JobInfo job, JobWorkItem work) {
        return scheduler().enqueue(job, work);
    }

    public void cancel(int jobId) {
        scheduler().cancel(jobId);
    }

    public void cancelAll() {
        scheduler().cancelAll();
    }

    public List<JobInfo> getPendingJobs() {
        return scheduler().getAllPendingJobs();
    }

    public JobInfo getPendingJob(int jobId) {
        return scheduler().getPendingJob(jobId);
    }
}
