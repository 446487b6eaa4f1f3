/*
 * Relays job callbacks to JobSession objects held in a static SparseArray keyed by job id, doing
 * most work on a background HandlerThread built in onCreate. A start arrives through
 * onStopRequested: startJobInternal reads proxy info from the params and posts replaceRunningJob,
 * which stops any older session for that id, builds a new one and binds it. onStartJob leads to
 * stopJobInternal, which removes and stops the session. The remaining callbacks look up the
 * session by id and forward upload bytes, download bytes or a network change to it.
 */
package com.calvitia.sdk.server.virtualservice.job;

import android.app.job.IJobCallback;
import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.util.SparseArray;

import com.calvitia.sdk.hook.ActivityHookInstaller;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.android.app.job.JobParamsFields;
import com.calvitia.sdk.utils.IntentUtils2;

public class ProxyJobService extends CustomJobService{

    /**
     * Every read or write locks on this array, including the session listener's removal through
     * getRunningJobs.
     */
    public static final SparseArray<JobSession> runningJobs = new SparseArray<>();
    /**
     * Null before onCreate and after onDestroy; callbacks post their work here.
     */
    public Handler workHandler;

    // Stops any session already running under this job id, then binds a new one.
    private void replaceRunningJob(int jobId, JobParameters realParams, JobProxyInfo jobInfo) {
        JobSession runner;
        // The old session is removed under the lock but stopped outside it, so stopJob never runs
        // while runningJobs is locked.
        synchronized (runningJobs) {
            runner = runningJobs.get(jobId);
            runningJobs.remove(jobId);
        }
        if (runner != null) {
            try {
                runner.stopJob();
            } catch (Throwable e) {
                Logger.error(e);
            }
        }
        // The entry is keyed by the id read before createJobRunner rewrites the params' id to
        // jobInfo's id.
        JobSession copiedRunner = createJobRunner(realParams, jobInfo);
        synchronized (runningJobs) {
            runningJobs.put(jobId, copiedRunner);
        }
        // On bind failure the start is acknowledged as false and the job is cancelled by uid and
        // job id, but the entry put above is not removed here.
        if (!copiedRunner.bindJobService()) {
            try {
                copiedRunner.acknowledgeStartMessage(jobId, false);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            JobSchedulerService.getDefault().cancel(jobInfo.getUid(), jobInfo.getJobId());
        }
    }

    private void stopJobInternal(JobParameters realParams) {
        Logger.info("JobSchedulerService stopJobInternal [" + this + "] " + IntentUtils2.describe(realParams));
        try {
            int jobId = realParams.getJobId();
            // Extras are cleared before the lookup; any exception is logged and swallowed.
            JobProxyInfo.clearProxyExtras(realParams);
            JobSession runningJob = null;
            synchronized (runningJobs) {
                runningJob = runningJobs.get(jobId);
                runningJobs.remove(jobId);
            }
            if (runningJob != null) {
                runningJob.stopJob();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public final boolean stopJobAsync(JobParameters params) {
        if (workHandler != null) {
            workHandler.post(() -> stopJobInternal(params));
        }
        // Returns true even when no handler exists to post to.
        return true;
    }

    public final JobSession createJobRunner(JobParameters params, JobProxyInfo jobInfo) {
        // The host callback is read before the params are rewritten, so the session still reaches
        // the host while the params now carry jobInfo's id and route callbacks to the session's
        // binder.
        IJobCallback callback = getCallback(params);
        JobParamsFields.jobId.set(params, jobInfo.getJobId());
        JobSession jobRunner = new JobSession(params, jobInfo, callback, new JobEventListener() {
            @Override
            public void onJobRemoved(int jobId) {
                synchronized (getRunningJobs()) {
                    getRunningJobs().remove(jobId);
                }
            }
        });
        JobParamsFields.callback.set(params, jobRunner.asBinder());
        return jobRunner;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // In this service onStartJob leads to stopping the session for the job id.
        return stopJobAsync(params);
    }

    public static void deliverUploadBytes(JobParameters params, JobWorkItem item) {
        int jobId = params.getJobId();
        JobSession runner = null;
        synchronized (runningJobs) {
            // Lookup happens under the lock; the session call runs outside it.
            runner = runningJobs.get(jobId);
        }
        if (runner != null) {
            runner.getTransferredUploadBytes(params, item);
        }
    }

    @Override
    public void onStartWork(JobParameters params, JobWorkItem item) {
        workHandler.post(() -> deliverUploadBytes(params, item));
    }

    public static void deliverDownloadBytes(JobParameters params, JobWorkItem item) {
        int jobId = params.getJobId();
        JobSession runner = null;
        synchronized (runningJobs) {
            runner = runningJobs.get(jobId);
        }
        if (runner != null) {
            runner.getTransferredDownloadBytes(params, item);
        }
    }

    @Override
    public void onStopWork(JobParameters params, JobWorkItem jobWorkItem) {
        workHandler.post(() -> deliverDownloadBytes(params, jobWorkItem));
    }

    /**
     * Rebinds an existing session to new params, rewriting their id and callback the same way
     * createJobRunner does.
     */
    public final void attachJobRunner(JobSession target, JobParameters my, JobProxyInfo jobInfo) {
        IJobCallback callback = IJobCallback.Stub.asInterface(JobParamsFields.callback.get(my));
        target.setHostRunningCallback(callback);
        JobParamsFields.jobId.set(my, jobInfo.getJobId());
        JobParamsFields.callback.set(my, target.asBinder());
        target.setParams(my);
    }

    public final boolean startJobInternal(JobParameters my) {
        try {
            Logger.info("JobSchedulerService startJobInternal [" + this + "] " + IntentUtils2.describe(my));
            int jobId = my.getJobId();
            // Info is read before the extras are cleared; null means the params held no proxied
            // job.
            JobProxyInfo jobInfo = JobProxyInfo.fromJobParameters(my);
            JobProxyInfo.clearProxyExtras(my);
            if (jobInfo == null) {
                Logger.warn("JobSchedulerService startJobInternal: no job for id " + jobId);
                return false;
            }
            // True means only that the start was posted; binding happens later on the work thread.
            workHandler.post(()->replaceRunningJob(jobId, my, jobInfo));
        } catch (Exception e) {
            Logger.debug(e);
            // Any failure marks the job as not needing a reschedule and reports false.
            setRescheduleNeeded(my, false);
            return false;
        }
        return true;
    }

    public static SparseArray getRunningJobs() {
        return runningJobs;
    }

    @Override
    public boolean onStopRequested(JobParameters my) {
        // This callback is the path that starts a session.
        return startJobInternal(my);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ActivityHookInstaller.installActivityHook();
        HandlerThread uiThread = new HandlerThread("ProxyJobService");
        uiThread.start();
        workHandler = new Handler(uiThread.getLooper());
    }

    public static void notifyNetworkChanged(JobParameters jobParams) {
        JobSession runner = null;
        int jobId = jobParams.getJobId();
        synchronized (runningJobs) {
            runner = runningJobs.get(jobId);
        }
        if (runner != null) {
            runner.onNetworkChanged(jobParams);
        }
    }

    @Override
    public void onStopJob(JobParameters params) {
        // onStopJob is forwarded to the session as a network change.
        workHandler.post(()->notifyNetworkChanged(params));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (workHandler != null) {
            // quitSafely lets messages already due run before the looper stops.
            workHandler.getLooper().quitSafely();
            workHandler = null;
        }
    }
}
