/*
 * Abstract base for a job service whose binder comes from a JobServiceDelegate. onBind builds the
 * delegate once and routes its start, stop and work callbacks to the abstract methods below. The
 * final helpers send progress, completion, notification and reschedule calls back into that same
 * delegate. Because the delegate field is assigned only in onBind, the helpers depend on the
 * service having been bound first.
 */
package com.calvitia.sdk.server.virtualservice.job;

import android.app.Notification;
import android.app.Service;
import android.app.job.IJobCallback;
import android.app.job.JobParameters;
import android.content.Intent;
import android.os.IBinder;

import com.calvitia.sdk.reflect.android.app.job.JobParamsFields;

public abstract class CustomJobService extends Service {

    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;

    public static final String TAG = "JobService";
    /**
     * Standard Android permission that a job service declares so that only the system job
     * scheduler can bind to it.
     */
    public static final String BIND_PERMISSION = "android.permission.BIND_JOB_SERVICE";


    /**
     * Created lazily by onBind and reused on later binds, so every returned binder shares this one
     * delegate.
     */
    public JobServiceDelegate delegate;

    public abstract boolean onStartJob(JobParameters params);

    public abstract boolean onStopRequested(JobParameters params);

    public abstract void onStartWork(JobParameters params, android.app.job.JobWorkItem jobWorkItem);

    public abstract void onStopWork(JobParameters params, android.app.job.JobWorkItem jobWorkItem);

    public abstract void onStopJob(JobParameters params);

    public final void enqueueWork(JobParameters jp, android.app.job.JobWorkItem item, long currBytesD, long totalBytesD) {
        delegate.enqueueWork(jp, item, currBytesD, totalBytesD);
    }

    /**
     * Unlike enqueueWork, the item here is this package's JobWorkItem wrapper, not the platform
     * type.
     */
    public final void completeWork(JobParameters jp, JobWorkItem item, long currBytesU, long totalByteU) {
        delegate.completeWork(jp, item, currBytesU, totalByteU);
    }

    public final void setNotification(JobParameters params, int notificationId, Notification notification, int jobEndNotificationPolicy) {
        delegate.setNotification(params, notificationId, notification, jobEndNotificationPolicy);
    }


    public final void setRescheduleNeeded(JobParameters jp, boolean reschedule) {
        delegate.setRescheduleNeeded(jp, reschedule);
    }


    public final void reportDownloadBytes(JobParameters jp, long currentBytes, long totalBytes) {
        // Sends the download byte counts through enqueueWork with no work item attached.
        delegate.enqueueWork(jp, null, currentBytes, totalBytes);

    }

    public final void reportUploadBytes(JobParameters jp, long uploadedBytes, long totalUploadBytes) {
        // Counterpart of reportDownloadBytes: sends the upload counts through completeWork with a
        // null item.
        delegate.completeWork(jp, null, uploadedBytes, totalUploadBytes);
    }

    public static IJobCallback getCallback(JobParameters jp) {
        // The callback binder is read out of the JobParameters through the JobParamsFields
        // reflection accessor. asInterface then wraps it as an IJobCallback proxy, or returns the
        // local object when the binder lives in this process.
        return IJobCallback.Stub.asInterface(JobParamsFields.callback.get(jp));
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Lazily create the delegate that forwards binder calls to this service's callbacks.
        if (delegate == null) {
            // The anonymous subclass closes over this service, so each delegate callback
            // dispatches to the concrete subclass's overrides.
            delegate = new JobServiceDelegate(this) {
                @Override
                public boolean onStartJob(JobParameters params) {
                    return CustomJobService.this.onStartJob(params);
                }

                @Override
                public void onStartWork(JobParameters params, android.app.job.JobWorkItem jobWorkItem) {
                    CustomJobService.this.onStartWork(params, jobWorkItem);
                }

                @Override
                public void onStopWork(JobParameters params, android.app.job.JobWorkItem jobWorkItem) {
                    CustomJobService.this.onStopWork(params, jobWorkItem);
                }

                @Override
                public void onStopJob(JobParameters params) {
                    CustomJobService.this.onStopJob(params);
                }

                @Override
                public boolean onStopRequested(JobParameters params) {
                    return CustomJobService.this.onStopRequested(params);
                }
            };

        }
        return delegate.getBinder();
    }

}
