/*
 * Hosts an Android service whose binder answers job-scheduler calls for hosted jobs. Start and
 * stop requests are handed to JobWorkServiceProxyStub along with this service instance. Queries
 * about transferred bytes are posted to the main thread, where the callback taken from the job
 * parameters is told that zero bytes moved. Failures while replying are logged and swallowed.
 * Network-change notices are only logged.
 */
package com.calvitia.sdk.proxy;

import android.app.Service;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.android.app.job.RefJobWorkItem;
import com.calvitia.sdk.server.virtualservice.job.CustomJobService;

public class JobServiceProxyStub extends Service {
    /**
     * Binder implementation created once per service instance; onBind hands out this same object.
     */
    public final IJobService jobService = new IJobService.Stub() {

        // Any throwable here is logged instead of propagated, including a null jobParameters or a
        // failed reflective read of the work id.
        public static void acknowledgeUploadBytes(JobParameters jobParameters, JobWorkItem work) {
            int workId;
            try {
                IJobCallback callback = CustomJobService.getCallback(jobParameters);
                int jobId = jobParameters.getJobId();
                // A missing work item is reported with id -1
                if (work == null) {
                    workId = -1;
                } else {
                    // Reads the work item's id through the reflection wrapper instead of a public
                    // getter.
                    workId = RefJobWorkItem.mWorkId.get(work);
                }
                // Always reports 0 uploaded bytes for the job and work id.
                callback.acknowledgeGetTransferredUploadBytesMessage(jobId, workId, 0L);
            } catch (Throwable th) {
                AppLogger.logError(th);
            }
        }

        public static void acknowledgeDownloadBytes(JobParameters jobParameters, JobWorkItem work) {
            int workId;
            try {
                IJobCallback callback = CustomJobService.getCallback(jobParameters);
                int jobId = jobParameters.getJobId();
                // A missing work item is reported with id -1
                if (work == null) {
                    workId = -1;
                } else {
                    workId = RefJobWorkItem.mWorkId.get(work);
                }
                callback.acknowledgeGetTransferredDownloadBytesMessage(jobId, workId, 0L);
            } catch (Throwable th) {
                AppLogger.logError(th);
            }
        }

        @Override // android.app.job.IJobService
        public void startJob(JobParameters jobParameters) {
            // Passes the enclosing service so the delegate works against this service instance
            // rather than the binder.
            JobWorkServiceProxyStub.startJob(JobServiceProxyStub.this, jobParameters);
        }

        @Override // android.app.job.IJobService
        public void stopJob(JobParameters jobParameters) {
            JobWorkServiceProxyStub.stopJob(JobServiceProxyStub.this, jobParameters);
        }

        @Override // android.app.job.IJobService
        public void getTransferredDownloadBytes(final JobParameters jobParameters, final JobWorkItem work) throws RemoteException {
            // Posting makes the reply asynchronous: the binder call returns before the callback is
            // invoked on the main thread.
            AppContext.getMainHandler().post(() -> acknowledgeDownloadBytes(jobParameters, work));
        }

        @Override // android.app.job.IJobService
        public void getTransferredUploadBytes(final JobParameters jobParameters, final JobWorkItem work) throws RemoteException {
            AppContext.getMainHandler().post(() -> acknowledgeUploadBytes(jobParameters, work));
        }

        @Override // android.app.job.IJobService
        public void onNetworkChanged(JobParameters params) throws RemoteException {
            // No callback is invoked here; the call only writes a log line.
            AppLogger.log("onNetworkChanged() not implemented. Must override in a subclass.");
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return this.jobService.asBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
