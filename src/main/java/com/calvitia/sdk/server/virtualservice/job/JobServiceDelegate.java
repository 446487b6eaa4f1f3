package com.calvitia.sdk.server.virtualservice.job;

import android.app.Notification;
import android.app.Service;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobParameters;
import android.os.IBinder;

import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.android.app.job.JobParamsFields;

/**
 * The IJobService binder of a CustomJobService. Each platform call is forwarded to the callback
 * that handles it in the service (ProxyJobService): startJob to onStopRequested, stopJob to
 * onStartJob, onNetworkChanged to onStopJob, the upload and download byte queries to onStartWork
 * and onStopWork. The helpers report back to the job's IJobCallback.
 */
public abstract class JobServiceDelegate {

    public final Service service;

    private final IJobService.Stub binder = new IJobService.Stub() {
        @Override
        public void startJob(JobParameters params) {
            if (!onStopRequested(params)) {
                try {
                    callback(params).acknowledgeStartMessage(params.getJobId(), false);
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        }

        @Override
        public void stopJob(JobParameters params) {
            onStartJob(params);
        }

        @Override
        public void onNetworkChanged(JobParameters params) {
            onStopJob(params);
        }

        @Override
        public void getTransferredDownloadBytes(JobParameters params, android.app.job.JobWorkItem item) {
            onStopWork(params, item);
        }

        @Override
        public void getTransferredUploadBytes(JobParameters params, android.app.job.JobWorkItem item) {
            onStartWork(params, item);
        }
    };

    /** The job's callback binder, read from its JobParameters. */
    private static IJobCallback callback(JobParameters jp) {
        return IJobCallback.Stub.asInterface(JobParamsFields.callback.get(jp));
    }

    public JobServiceDelegate(Service service) {
        this.service = service;
    }

    public abstract boolean onStartJob(JobParameters params);

    public abstract boolean onStopRequested(JobParameters params);

    public abstract void onStartWork(JobParameters params, android.app.job.JobWorkItem jobWorkItem);

    public abstract void onStopWork(JobParameters params, android.app.job.JobWorkItem jobWorkItem);

    public abstract void onStopJob(JobParameters params);

    public IBinder getBinder() {
        return binder;
    }

    /** Reports the bytes transferred so far for the item (or the whole job when it is null). */
    public void enqueueWork(JobParameters jp, android.app.job.JobWorkItem item, long currentBytes, long totalBytes) {
        try {
            callback(jp).updateTransferredNetworkBytes(jp.getJobId(), item, currentBytes, totalBytes);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /** Reports the expected byte counts for the item (or the whole job when it is null). */
    public void completeWork(JobParameters jp, JobWorkItem item, long currentBytes, long totalBytes) {
        try {
            callback(jp).updateEstimatedNetworkBytes(jp.getJobId(),
                    item != null ? item.workItem : null, currentBytes, totalBytes);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void setNotification(JobParameters jp, int notificationId, Notification notification, int jobEndNotificationPolicy) {
        try {
            callback(jp).setNotification(jp.getJobId(), notificationId, notification, jobEndNotificationPolicy);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /** Ends the job at the host, asking for a reschedule or not. */
    public void setRescheduleNeeded(JobParameters jp, boolean reschedule) {
        try {
            callback(jp).jobFinished(jp.getJobId(), reschedule);
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
