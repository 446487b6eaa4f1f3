/*
 * Deprecated bound service that exposes a raw IJobService binder. Start and stop calls are handed,
 * together with this service, to JobWorkServiceProxyStub. Queries for transferred bytes are
 * answered later on the main thread, by acknowledging them through the job's own IJobCallback with
 * a count of zero. Network change calls are only logged.
 */
package com.calvitia.sdk.server.virtualservice.job;

import android.app.Service;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobParameters;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.JobWorkServiceProxyStub;
import com.calvitia.sdk.reflect.android.app.job.JobWorkItemFields;

@Deprecated
public class JobServiceProxyStub extends Service {

    public final IJobService serviceStub = new IJobService.Stub() {
        @Override
        public void startJob(JobParameters params) {
            JobWorkServiceProxyStub.startJob(JobServiceProxyStub.this, params);
        }

        @Override
        public void stopJob(JobParameters params) {
            JobWorkServiceProxyStub.stopJob(JobServiceProxyStub.this, params);
        }

        @Override
        public void onNetworkChanged(JobParameters params) throws RemoteException {
            Logger.warn("onNetworkChanged() not implemented. Must override in a subclass.");
        }

        @Override
        public void getTransferredDownloadBytes(JobParameters params, android.app.job.JobWorkItem jobWorkItem) throws RemoteException {
            // Posting lets the binder call return at once; the acknowledgement runs later on the
            // main thread.
            AppContext.getMainHandler().post(() -> acknowledgeDownloadBytes(params, jobWorkItem));
        }


        @Override
        public void getTransferredUploadBytes(JobParameters params, android.app.job.JobWorkItem jobWorkItem) throws RemoteException {
            AppContext.getMainHandler().post(() -> acknowledgeUploadBytes(params, jobWorkItem));

        }

        private void acknowledgeDownloadBytes(JobParameters params, android.app.job.JobWorkItem jobWorkItem) {
            // Any failure, whether from the reflective field reads or the remote callback, is
            // logged and swallowed so it does not escape on the main thread.
            try {
                IJobCallback callback = CustomJobService.getCallback(params);
                int jobId = params.getJobId();
                // A missing work item is reported as work id -1; otherwise the id is read
                // reflectively from the platform item.
                int workID = jobWorkItem == null ? -1 : JobWorkItemFields.mWorkId.get(jobWorkItem);
                // Acknowledges zero transferred bytes for this job id and work id.
                callback.acknowledgeGetTransferredDownloadBytesMessage(jobId, workID, 0);
            } catch (Throwable e) {
                Logger.error(e);
            }
        }

        private void acknowledgeUploadBytes(JobParameters params, android.app.job.JobWorkItem jobWorkItem) {
            try {
                IJobCallback callback = CustomJobService.getCallback(params);
                int jobId = params.getJobId();
                int workID = jobWorkItem == null ? -1 : JobWorkItemFields.mWorkId.get(jobWorkItem);
                callback.acknowledgeGetTransferredUploadBytesMessage(jobId, workID, 0);
            } catch (Throwable e) {
                Logger.error(e);
            }
        }

    };

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns the same stub binder, which is created once with the instance.
        return serviceStub.asBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
