/*
 * Runs one scheduled job inside a guest JobService on behalf of a host scheduler. It binds the
 * guest service through VActivityManagerService, and when the connection arrives it starts the job
 * with the stored parameters; if the job is already stopping it reports an empty run to the host
 * instead. The guest's IJobCallback calls are passed on to hostCallback, with the guest's job id
 * replaced by jobRecord.getHostId(). The stopping flag stops any further dispatch to the guest,
 * and unbindJobService uses the unbound flag so that unbinding and the listener notice happen
 * once.
 */
package com.calvitia.sdk.server.virtualservice.job;

import android.app.Notification;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.calvitia.sdk.compat.JobCompat;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.server.virtualservice.activity.VActivityManagerService;

/**
 * Handles client binding and lifecycle of a job. Outlines the communication involved in starting
 * a job.
 */
public class JobServiceContext extends IJobCallback.Stub implements ServiceConnection {

    /**
     * Guest service binder, set in onServiceConnected and cleared in onServiceDisconnected; each
     * dispatch to the guest checks it for null first.
     */
    public IJobService jobService;

    /**
     * Written only inside unbindJobService under the lock, so a second unbind call does nothing
     * and the listener is told once.
     */
    public boolean unbound = false;

    /**
     * Set by the guest's start acknowledgement and cleared by the stop acknowledgement, by
     * jobFinished, or when dequeueWork finds no more work.
     */
    public boolean jobActive;
    public JobParameters jobParams;
    public IJobCallback hostCallback;
    public final JobProxyInfo jobRecord;

    public final JobEventListener listener;

    /**
     * Once set by stopJob, further stop calls return early, and network and byte-count queries are
     * dropped.
     */
    public boolean stopping;

    public JobServiceContext(JobParameters jobParams, JobProxyInfo service,
                             IJobCallback hostCallback, JobEventListener listener) {
        this.stopping = false;
        this.jobParams = jobParams;
        this.jobRecord = service;
        this.hostCallback = hostCallback;
        this.listener = listener;
    }

    @Override
    public void acknowledgeGetTransferredDownloadBytesMessage(int i, int i2, long j) throws RemoteException {
        // The incoming job id is ignored and the host id is sent instead; every other forwarding
        // callback below does the same.
        hostCallback.acknowledgeGetTransferredDownloadBytesMessage(jobRecord.getHostId(), i2, j);
    }

    @Override
    public void acknowledgeGetTransferredUploadBytesMessage(int i, int i2, long j) throws RemoteException {
        hostCallback.acknowledgeGetTransferredUploadBytesMessage(jobRecord.getHostId(), i2, j);
    }

    @Override
    public void acknowledgeStartMessage(int str, boolean z) throws RemoteException{
        this.jobActive = true;
        hostCallback.acknowledgeStartMessage(jobRecord.getHostId(), z);
    }

    @Override
    public void acknowledgeStopMessage(int i, boolean z) throws RemoteException{
        this.jobActive = false;
        hostCallback.acknowledgeStopMessage(jobRecord.getHostId(), z);
    }

    public boolean bindJobService() {
        try {
            Intent intent = new Intent();
            ComponentName component = jobRecord.getService();
            // Only the package and class names are copied, so the intent targets the guest
            // component explicitly.
            intent.setComponent(new ComponentName(component.getPackageName(), component.getClassName()));
            // Returns the result of the bind request, and connection events come back to this
            // object; any throwable is logged and yields false.
            return VActivityManagerService.getDefault().bindService(
                    AppContext.getApplicationContext(),
                    intent, this, Context.BIND_AUTO_CREATE | Context.BIND_NOT_FOREGROUND);
        } catch (Throwable e) {
            Logger.d(e);
        }
        return false;
    }

    public void callbackEmpty() {
        try {
            // Reports a start and then a finish with reschedule true, so the host sees a completed
            // run that will be retried, before the binding is released.
            hostCallback.acknowledgeStartMessage(jobRecord.getHostId(), true);
            hostCallback.jobFinished(jobRecord.getHostId(), true);
        } catch (Exception ignore) {
            Logger.logThrowable(ignore);
        }
        unbindJobService();
    }

    @Override
    public boolean completeWork(int i, int i2) throws RemoteException {
        // The second argument is forwarded as the work id; the host's answer is returned.
        return hostCallback.completeWork(jobRecord.getHostId(), i2);
    }

    @Override
    public android.app.job.JobWorkItem dequeueWork(int i) throws RemoteException {
        try {
            android.app.job.JobWorkItem jobWorkItem = hostCallback.dequeueWork(jobRecord.getHostId());
            // A null item from the host means the work queue is empty, so the job is marked
            // inactive, the binding is released, and null reaches the guest.
            if (jobWorkItem == null) {
                this.jobActive = false;
                unbindJobService();
            } else {
                return JobCompat.convertWorkItem(jobWorkItem);
            }
        } catch (Exception e) {
            Logger.logThrowable(e);
            // If the host cannot be reached, the job is stopped and the guest gets null.
            stopJob();
        }
        return null;
    }

    public void getTransferredDownloadBytes(JobParameters jobParams, android.app.job.JobWorkItem jobWorkItem) {
        // Dropped while stopping or before connection, since there is no guest binder to ask.
        if (stopping || jobService == null) {
            return;
        }
        try {
            jobService.getTransferredDownloadBytes(jobParams, jobWorkItem);
        } catch (Throwable e) {
            Logger.logThrowable(e);
        }
    }

    public void getTransferredUploadBytes(JobParameters jobParams, android.app.job.JobWorkItem jobWorkItem) {
        if (stopping || jobService == null) {
            return;
        }
        try {
            jobService.getTransferredUploadBytes(jobParams, jobWorkItem);
        } catch (Throwable e) {
            Logger.logThrowable(e);
        }
    }

    /**
     * Called from handleServiceBound() or startJob(). Triggers onStartJob().
     */
    public final void dispatchStartJob() {
        try {
            jobService.startJob(jobParams);
        } catch (Exception e) {
            Logger.d(e);
            // A failed start is reported to the host as finished without reschedule.
            failJob();
        }
    }

    @Override
    public void jobFinished(int jobId, boolean reschedule) throws RemoteException{
        this.jobActive = false;
        hostCallback.jobFinished(this.jobRecord.getHostId(), reschedule);
        // The host is told first; unbinding then notifies the listener, so both the host and the
        // listener learn of the end.
        unbindJobService();
        Logger.log("JobServiceContext.jobFinished -> jobId = "
                + jobId + ", hostJobId = " + this.jobRecord.getHostId() + ", reschedule = " + reschedule + ", " + jobRecord.getService());
    }

    public final void notifyJobFinished() {
        if (listener != null) {
            listener.onJobFinished(this.jobRecord.getHostId());
        }
    }

    /**
     * Starts the job once the service is bound; if the job is stopping or no service is
     * available, reports an empty run to the host instead.
     */
    public final void handleServiceBound() {
        if (stopping || jobService == null) {
            callbackEmpty();
            return;
        }
        dispatchStartJob();
    }

    public final void failJob() {
        try {
            hostCallback.jobFinished(jobRecord.getHostId(), false);
        } catch (Exception e) {
            Logger.logThrowable(e);
        } finally {
            unbindJobService();
        }
    }

    public final void unbindJobService() {
        synchronized (this) {
            if (!unbound) {
                // Unbinding and notifying happen before the flag is set, all under the same lock,
                // so concurrent callers cannot both get past the check.
                VActivityManagerService.getDefault().unbindService(AppContext.getApplicationContext(), this);
                notifyJobFinished();
                unbound = true;
            }
        }
    }

    public void onNetworkChanged(JobParameters params) {
        if (stopping) {
            return;
        }
        if (jobService != null) {
            try {
                jobService.onNetworkChanged(params);
            } catch (Throwable e) {
                Logger.logThrowable(e);
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (this) {
            // Done under the lock that stopJob also takes, so handleServiceBound sees a stopping
            // flag and binder consistent with any concurrent stop.
            jobService = IJobService.Stub.asInterface(service);
            handleServiceBound();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        try {
            // Here the application context is used directly, not VActivityManagerService as in
            // unbindJobService.
            AppContext.getApplicationContext().unbindService(this);
        } catch (Exception e) {
            Logger.d(e);
        }
        // After this, startJob and the network and byte-count queries become no-ops until a new
        // connection sets the binder again.
        this.jobService = null;
    }

    public void setHostRunningCallback(IJobCallback callback) {
        // Later forwards go to this callback; calls that have already been forwarded are not
        // affected.
        hostCallback = callback;
    }

    @Override
    public void setNotification(int i, int i2, Notification notification, int i3) throws RemoteException {
        hostCallback.setNotification(jobRecord.getHostId(), i2, notification, i3);
    }

    public void setParams(JobParameters params) {
        this.jobParams = params;
    }

    public void startJob() {
        // Does nothing before the connection; the first start comes from onServiceConnected
        // through handleServiceBound.
        if (jobService == null) {
            return;
        }
        dispatchStartJob();
    }

    public void stopJob() {
        try {
            synchronized (this) {
                if (stopping) {
                    return;
                }
                stopping = true;
                // With no service connected there is nothing to stop, so the pending binding is
                // released and the listener is told.
                if (jobService == null) {
                    unbindJobService();
                    return;
                }
                // If this call throws, the exception is logged and control falls through to the
                // unbind below, so the binding is still released.
                jobService.stopJob(jobParams);
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        unbindJobService();
    }

    @Override
    public void updateEstimatedNetworkBytes(int i, android.app.job.JobWorkItem jobWorkItem, long j, long j2) throws RemoteException {
        hostCallback.updateEstimatedNetworkBytes(jobRecord.getHostId(), jobWorkItem, j, j2);
    }

    @Override
    public void updateTransferredNetworkBytes(int i, android.app.job.JobWorkItem jobWorkItem, long j, long j2) throws RemoteException {
        hostCallback.updateTransferredNetworkBytes(jobRecord.getHostId(), jobWorkItem, j, j2);
    }
}
