/*
 * Bridges job starts and stops to services of packages run under the virtual runtime: each request
 * arrives as an intent carrying JobParameters, is handled in onStartCommand, and a start is handed
 * to the executor, which runs dispatchStartJob. dispatchStartJob looks up the virtual job in
 * VirtualJobSchedulerService. It then rewrites the parameters' job id and callback so they point
 * at a new JobConnection, and binds the target package's service through VirtualActivityManager.
 * JobConnection serves as both the ServiceConnection and the IJobCallback given to the target, and
 * it relays the target's callbacks to the original callback. Connections live in jobConnections,
 * keyed by the incoming job id; every read or write synchronizes on that array, because the main
 * thread, the executor and binder threads all touch it. onCreate must run before any dispatch,
 * since it installs the ActivityManager hook and fetches the JobScheduler used for cancellation.
 */
package com.calvitia.sdk.proxy;

import android.app.Notification;
import android.app.Service;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.SparseArray;

import com.calvitia.sdk.compat.JobWorkItemCompat;
import com.calvitia.sdk.hook.ActivityManagerHook;
import com.calvitia.sdk.hook.AsyncTaskRunner;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.android.app.job.JobParametersReflect;
import com.calvitia.sdk.server.virtualservice.am.VirtualActivityManager;
import com.calvitia.sdk.server.virtualservice.job.VirtualJobSchedulerService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class JobWorkServiceProxyStub extends Service {

    public static int phthaliate;

    public static int methylparaben;

    static {
        methylparaben = 1;
    }

    /**
     * Assigned in onCreate; dispatchStartJob uses it to cancel jobs in the system scheduler when
     * no mapping exists or binding fails.
     */
    public JobScheduler jobScheduler;
    /**
     * Keyed by the job id read from the incoming JobParameters before rewriting, which is also the
     * id reported back to the original callback; guard every access with synchronized on this
     * object.
     */
    public final SparseArray<JobConnection> jobConnections = new SparseArray<>();

    /**
     * Runs dispatchStartJob off the thread that delivers onStartCommand, so lookups, reflection
     * and binding do not block it.
     */
    public final ExecutorService executor = AsyncTaskRunner.newSinglePool();

    /**
     * Wraps the parameters in an explicit intent to this service with action "action.startJob" and
     * extra "jobParams"; any failure in startService is logged rather than thrown to the caller.
     */
    public static void sendStartJobIntent(Context context, JobParameters params) {
        try {
            Intent stubIntent = new Intent(context, JobWorkServiceProxyStub.class);
            stubIntent.setAction("action.startJob");
            stubIntent.putExtra("jobParams", params);
            context.startService(stubIntent);
        } catch (Exception e) {
            Logger.logError(e);
        }
        int i = phthaliate + 45;
        methylparaben = i % 128;
        int i2 = i % 2;
    }

    /**
     * Same as sendStartJobIntent but with action "action.stopJob", which onStartCommand routes to
     * onStopJob.
     */
    public static void sendStopJobIntent(Context context, JobParameters params) {
        try {
            Intent stubIntent = new Intent(context, JobWorkServiceProxyStub.class);
            stubIntent.setAction("action.stopJob");
            stubIntent.putExtra("jobParams", params);
            context.startService(stubIntent);
        } catch (Exception e) {
            Logger.logError(e);
        }
        int i = phthaliate + 19;
        methylparaben = i % 128;
        if (i % 2 != 0) {
            return;
        }
        int i2 = 9 / 0;
    }

    @Override//Service
    public void onCreate() {
        int i = methylparaben + 79;
        phthaliate = i % 128;
        int i2 = i % 2;
        super.onCreate();
        //hook ActivityManager
        ActivityManagerHook.hookActivityManager();
        // The service name "jobscheduler" yields the platform JobScheduler; the cast fails only if
        // the hooked manager returns something else.
        this.jobScheduler = (JobScheduler) super.getSystemService("jobscheduler");
        int i3 = phthaliate + 111;
        methylparaben = i3 % 128;
        if (i3 % 2 != 0) {
            return;
        }
        int i4 = 98 / 0;
    }

    /**
     * Returns null, so this service can only be started with intents, never bound.
     */
    @Override//Service
    public IBinder onBind(Intent intent) {
        int i = phthaliate + 97;
        methylparaben = i % 128;
        int i2 = i % 2;
        int i3 = phthaliate + 57;
        methylparaben = i3 % 128;
        if (i3 % 2 == 0) {
            throw new NullPointerException();
        }
        return null;
    }

    @Override//Service
    public void onDestroy() {
        super.onDestroy();
        try {
            // Connections are copied out under the lock and released afterwards, because release
            // removes entries from this same array; calling it inside the index loop would shift
            // the indices being walked.
            List<JobConnection> pendingConnections = new ArrayList<>();
            synchronized (this.jobConnections) {
                //从后往前存上去
                for (int i = this.jobConnections.size() - 1; i >= 0; i--) {
                    pendingConnections.add(this.jobConnections.valueAt(i));
                }
                //统一清空
                this.jobConnections.clear();
            }
            for (JobConnection connection : pendingConnections) {
                //统一断开
                connection.release();
            }
        } catch (Exception e) {
            Logger.logWarning(e);
        }
    }

    /**
     * A null intent or an unknown action is ignored; START_NOT_STICKY keeps the system from
     * recreating the service with a null intent after it is killed.
     */
    @Override//Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        int i = phthaliate + 33;
        methylparaben = i % 128;
        int i2 = i % 2;
        //根据intent的action进行操作
        if (intent != null) {
            int i3 = methylparaben + 97;
            phthaliate = i3 % 128;
            int i4 = i3 % 2;
            String action = intent.getAction();
            //开始提交给Job
            boolean startJob = "action.startJob".equals(action);
            if (!startJob) {
                boolean stopJob = "action.stopJob".equals(action);
                if (stopJob) {
                    // A missing extra yields null, which onStopJob turns into a caught and logged
                    // exception.
                    Parcelable parcelable = intent.getParcelableExtra("jobParams");
                    this.onStopJob((JobParameters) parcelable);
                    int i5 = methylparaben + 107;
                    phthaliate = i5 % 128;
                    int i6 = i5 % 2;
                }
            } else {
                Parcelable parcelable = intent.getParcelableExtra("jobParams");
                this.onStartJob((JobParameters) parcelable);
            }
        }
        return Service.START_NOT_STICKY;
    }

    /**
     * Only queues the work and returns at once; the actual dispatch happens later on the executor
     * thread.
     */
    public void onStartJob(final JobParameters params) {
        int i = phthaliate + 43;
        methylparaben = i % 128;
        if (i % 2 != 0) {
            this.executor.execute(() -> startJobTask(params));
            int i2 = methylparaben + 33;
            phthaliate = i2 % 128;
            int i3 = i2 % 2;
        } else {
            this.executor.execute(() -> startJobTask(params));
            throw new NullPointerException();
        }
    }

    /**
     * Finds the connection by the parameters' job id; if none exists (never started, already
     * released), the stop is silently dropped, and null params are caught and logged.
     */
    public void onStopJob(JobParameters params) {
        int jobId ;
        try {
            jobId = params.getJobId();
            //找出对应的连接
            JobConnection connection;
            synchronized (this.jobConnections) {
                connection = this.jobConnections.get(jobId);
            }
            if (connection != null){
                //关闭连接
                connection.stopJob();
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * 绑定目标应用的JobService，并把其回调转发给原始的Job回调
     */
    public final class JobConnection extends IJobCallback.Stub  implements ServiceConnection{
        public static int branchIndex ;
        public static int branchSeed ;

        static {
            branchSeed = 1;
        }

        /**
         * Null until onServiceConnected delivers the binder, and reset to null on disconnect;
         * startJob uses null to mean binding is still pending.
         */
        public IJobService jobService;//目标应用的Service
        /**
         * Set by acknowledgeStartMessage and cleared by stop, finish or an empty work queue;
         * startJob does nothing while it is true, so a second start request never restarts a
         * running job.
         */
        public boolean jobActive;//是否开始
        /**
         * Cleared before every dequeue and holds the wrapped item from the most recent successful
         * dequeue.
         */
        public JobWorkItem currentWorkItem;//当前取出的work
        /**
         * The target service only sees the rewritten real id, so start, stop, finish, completeWork
         * and dequeue callbacks substitute this value before reaching clientCallback.
         */
        public int jobId;//系统侧的jobId
        public IJobCallback clientCallback;//原始的Job回调
        /**
         * The same object given to dispatchStartJob, after its job id and callback were
         * overwritten by reflection.
         */
        public JobParameters jobParameters;//转发给目标服务的参数
        public String targetPackage;//目标包名

        /**
         * 包括jobId、JobCallback、JobParams、TargetPkg
         */
        public JobConnection(int realJobId, IJobCallback clientCallback, JobParameters jobParameters, String targetPkg) {
            this.jobId = realJobId;
            this.clientCallback = clientCallback;
            this.jobParameters = jobParameters;
            this.targetPackage = targetPkg;
        }
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            int i = branchIndex + 15;
            branchSeed = i % 128;
            boolean z = i % 2 == 0;
            //获取目标应用的jobService
            this.jobService = IJobService.Stub.asInterface(service);
            //开始Job
            if (z) {
                startJob(true);
            } else {
                startJob(false);
            }
            int i2 = branchIndex + 113;
            branchSeed = i2 % 128;
            int i3 = i2 % 2;
        }

        /**
         * Unbinds and removes itself from the map, and jobService is cleared even if either step
         * throws; clientCallback is not told the job ended.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            try {
                //退掉自己
                JobWorkServiceProxyStub.this.unbindService(this);
                synchronized (JobWorkServiceProxyStub.getJobConnections(JobWorkServiceProxyStub.this)) {
                    //从Job连接集合中删掉自己
                    JobWorkServiceProxyStub.getJobConnections(JobWorkServiceProxyStub.this).remove(this.jobId);
                }
                this.jobService = null;
            } catch (Exception e) {
                this.jobService = null;
            }
        }

        /**
         * Marks the job running before forwarding, and sends this.jobId instead of the target's
         * id. For example, a target acknowledging real id 3 is reported to the client as virtual
         * id 7.
         */
        @Override
        public void acknowledgeStartMessage(int jobId, boolean ongoing) throws RemoteException {
            int i = branchIndex + 117;
            branchSeed = i % 128;
            this.jobActive = true;
            this.clientCallback.acknowledgeStartMessage(this.jobId, ongoing);
        }

        /**
         * Clears the running flag and forwards the stop acknowledgement under this.jobId.
         */
        @Override
        public void acknowledgeStopMessage(int jobId, boolean reschedule) throws RemoteException {
            int i = branchSeed + 83;
            branchIndex = i % 128;
            this.jobActive = false;
            this.clientCallback.acknowledgeStopMessage(this.jobId, reschedule);
        }

        /**
         * Byte-count callbacks forward the target's jobId parameter unchanged, unlike start, stop,
         * finish, completeWork and dequeue.
         */
        @Override
        public void acknowledgeGetTransferredDownloadBytesMessage(int jobId, int workId, long transferredBytes) throws RemoteException {
            int i = branchIndex + 61;
            branchSeed = i % 128;
            int i2 = i % 2;
            this.clientCallback.acknowledgeGetTransferredDownloadBytesMessage(jobId, workId, transferredBytes);
            int i3 = branchSeed + 53;
            branchIndex = i3 % 128;
            int i4 = i3 % 2;
        }

        @Override
        public void acknowledgeGetTransferredUploadBytesMessage(int jobId, int workId, long transferredBytes) throws RemoteException {
            int i = branchSeed + 99;
            branchIndex = i % 128;
            if (i % 2 == 0) {
                this.clientCallback.acknowledgeGetTransferredUploadBytesMessage(jobId, workId, transferredBytes);
            } else {
                this.clientCallback.acknowledgeGetTransferredUploadBytesMessage(jobId, workId, transferredBytes);
                int i2 = 16 / 0;
            }
        }

        @Override
        public void updateEstimatedNetworkBytes(int jobId, JobWorkItem item, long downloadByte, long uploadByte) throws RemoteException {
            int i = branchIndex + 97;
            branchSeed = i % 128;
            if ((i % 2 == 0 ? '[' : '8') != '[') {
                this.clientCallback.updateEstimatedNetworkBytes(jobId, item, downloadByte, uploadByte);
                return;
            }
            this.clientCallback.updateEstimatedNetworkBytes(jobId, item, downloadByte, uploadByte);
            throw new NullPointerException();
        }

        @Override
        public void updateTransferredNetworkBytes(int jobId, JobWorkItem item, long downloadByte, long uploadByte) throws RemoteException {
            int i = branchSeed + 39;
            branchIndex = i % 128;
            if (i % 2 != 0) {
                this.clientCallback.updateTransferredNetworkBytes(jobId, item, downloadByte, uploadByte);
                int i2 = 96 / 0;
            } else {
                this.clientCallback.updateTransferredNetworkBytes(jobId, item, downloadByte, uploadByte);
            }
        }

        @Override
        public void setNotification(int jobId, int note, Notification notification, int flag) throws RemoteException {
            int i = branchIndex + 71;
            branchSeed = i % 128;
            boolean z = i % 2 == 0;
            this.clientCallback.setNotification(jobId, note, notification, flag);
            if (!z) {
                int i2 = branchSeed + 109;
                branchIndex = i2 % 128;
                if (i2 % 2 == 0) {
                    return;
                }
            }
            throw new NullPointerException();
        }

        /**
         * Clears the running flag and forwards under this.jobId; the connection stays bound and in
         * the map, so a later start on the same id reuses it.
         */
        @Override
        public void jobFinished(int jobId, boolean reschedule) throws RemoteException {
            int i = branchIndex + 115;
            branchSeed = i % 128;
            int i2 = i % 2;
            this.jobActive = false;
            this.clientCallback.jobFinished(this.jobId, reschedule);
            int i3 = branchSeed + 39;
            branchIndex = i3 % 128;
            int i4 = i3 % 2;
        }

        /**
         * The target's completion is reported under this.jobId, and the client's answer is
         * returned to the target as is.
         */
        @Override
        public boolean completeWork(int jobId, int workId) throws RemoteException {
            int i = branchIndex + 125;
            branchSeed = i % 128;
            int i2 = i % 2;
            boolean completeWork = this.clientCallback.completeWork(this.jobId, workId);
            return completeWork;
        }

        @Override
        public JobWorkItem dequeueWork(int jobId) throws RemoteException {
            int i = branchSeed + 117;
            branchIndex = i % 128;
            int i2 = i % 2;
            JobWorkItem dequeueWorkItem;
            try {
                // Cleared first so a failed or empty dequeue leaves no stale item behind.
                this.currentWorkItem = null;
                dequeueWorkItem = this.clientCallback.dequeueWork(this.jobId);
            } catch (Exception e) {
                // When the client cannot be reached, the target gets null, which ends its work
                // loop; the connection is not released on this path.
                Logger.logError(e);
                return null;
            }
            if (i2 != 0) {
                int i3 = 35 / 0;
            }
            try {
                // A null item means the client's queue is empty: the job is marked inactive and
                // the connection is released (removed from the map and unbound) before null is
                // returned.
                if (dequeueWorkItem != null) {
                    int i3 = branchIndex + 23;
                    branchSeed = i3 % 128;
                    if (i3 % 2 != 0) {
                        return this.currentWorkItem = JobWorkItemCompat.wrap(dequeueWorkItem);
                    }
                    this.currentWorkItem = JobWorkItemCompat.wrap(dequeueWorkItem);
                    throw new NullPointerException();
                }
                this.jobActive = false;
                release();
                return null;
            } catch (Exception e) {
                Logger.logError(e);
            }

            return null;
        }
        /**
         * 开始Job
         */
        public void startJob(boolean dispatchStart)  {
            //是否已经开始Job
            if (this.jobActive) {
                int i = branchSeed + 123;
                branchIndex = i % 128;
                int i2 = i % 2;
            } else {
                //从连接上取JobService
                IJobService iJobService = this.jobService;
                // With no bound service and dispatchStart false, the client is told the job
                // finished and the connection is released. With dispatchStart true it just
                // returns, because onServiceConnected will call startJob again once the bind
                // completes.
                if (iJobService == null) {
                    int i3 = branchSeed + 71;
                    branchIndex = i3 % 128;
                    int i4 = i3 % 2;
                    if ((!dispatchStart ? (char) 24 : '6') == 24) {
                        int i5 = branchIndex + 89;
                        branchSeed = i5 % 128;
                        if (i5 % 2 == 0) {
                            //通知完成
                            JobWorkServiceProxyStub.notifyStubJobFinished(JobWorkServiceProxyStub.this, this.clientCallback, this.jobId);
                            //释放自己
                            release();
                            int i6 = 94 / 0;
                        } else {
                            JobWorkServiceProxyStub.notifyStubJobFinished(JobWorkServiceProxyStub.this, this.clientCallback, this.jobId);
                            release();
                        }
                    }
                    int i7 = branchIndex + 71;
                    branchSeed = i7 % 128;
                    int i8 = i7 % 2;
                    return;
                }
                // If the target cannot be started, finishJob reports the job as finished without
                // reschedule and releases the connection.
                try {
                    //开始Job
                    iJobService.startJob(this.jobParameters);
                } catch (Exception e) {
                    //结束Job
                    finishJob();
                }
            }
        }

        public void stopJob() {
            int i = branchSeed + 7;
            branchIndex = i % 128;
            if (i % 2 == 0) {
                // Asks the target to stop if it is bound, with errors only logged; the connection
                // is released either way, and the client hears about the stop only if the target
                // acknowledges it first.
                IJobService iJobService = this.jobService;
                if (iJobService != null) {
                    try {
                        iJobService.stopJob(this.jobParameters);
                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                }
                release();
                int i2 = branchIndex + 87;
                branchSeed = i2 % 128;
                if (i2 % 2 == 0) {
                    int i3 = 14 / 0;
                }
                return;
            }
            throw new NullPointerException();
        }

        //通知Job结束并释放自己
        public void finishJob() {
            int i = branchIndex + 93;
            branchSeed = i % 128;
            // Reports jobFinished without reschedule under this.jobId; release sits in finally, so
            // the map entry and binding are dropped even when the callback throws.
            try {
                IJobCallback iJobCallback = this.clientCallback;
                iJobCallback.jobFinished(this.jobId, false);
            } catch (Exception e) {
                Logger.logError(e);
            } finally {
                release();
            }
        }
        /**
         * 释放本Connection
         * */
        public void release() {
            try {
                // The lock is taken on the array returned by getJobConnections, which is the same
                // object as jobConnections, so this excludes the outer class's synchronized
                // blocks.
                synchronized (JobWorkServiceProxyStub.getJobConnections(JobWorkServiceProxyStub.this)) {
                    //从和别人的连接中删除自己
                    JobWorkServiceProxyStub.getJobConnections(JobWorkServiceProxyStub.this).remove(this.jobId);
                }
                //解绑服务
                VirtualActivityManager.getDefault().unbindService(JobWorkServiceProxyStub.this, this);
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
    }
    //在线程池中开始对端的Job
    private void startJobTask(final JobParameters params) {
        int i = methylparaben + 29;
        phthaliate = i % 128;
        int i2 = i % 2;
        // All the real work happens in dispatchStartJob; this wrapper is what the executor runs.
        dispatchStartJob(params);
        int i3 = phthaliate + 123;
        methylparaben = i3 % 128;
        int i4 = i3 % 2;
    }
    /**
     * 派发开始Job
     * 有Job才有所有连接，没Job根本无需连接对端
     */
    public final void dispatchStartJob(JobParameters params){
        // The id from the incoming parameters, i.e. the id assigned in the virtual scheduler; the
        // target package's own id is stored in the mapping entry.
        int jobId;//虚拟系统中的jobId
        // The original callback is read by reflection from the parameters before they are
        // rewritten. An id with no mapping is answered with a start acknowledgement plus finish,
        // then cancelled in the system scheduler, so the platform does not run it again.
        try {
            //拿到jobId
            jobId = params.getJobId();
            //取出原始的Job回调
            IJobCallback clientCallback = IJobCallback.Stub.asInterface(JobParametersReflect.callback.get(params));
            //找到对应的Job
            Map.Entry<VirtualJobSchedulerService.JobId, VirtualJobSchedulerService.JobConfig> entry = VirtualJobSchedulerService.getDefault().findJobByVirtualJobId(jobId);
            //说明没找到，强制关闭并结束jobScheduler
            if (entry == null) {
                //完成
                notifyJobFinished(clientCallback, jobId);
                //给SystemServer会话取消
                jobScheduler.cancel(jobId);
                return;
            }
            //如果找到了，看看是否已经开始
            VirtualJobSchedulerService.JobId realJobId = entry.getKey();//包含包名和真实Job
            // The key supplies the package name and the target's own job id; the value supplies
            // the service class to bind.
            VirtualJobSchedulerService.JobConfig jobConfig = entry.getValue();//包含服务名
            JobConnection jobConnection;
            synchronized (this.jobConnections) {
                jobConnection = this.jobConnections.get(jobId);
            }
            // Reusing an existing connection: startJob(true) starts the target if it is bound and
            // idle, and otherwise waits for onServiceConnected.
            if (jobConnection != null) {
                //已有连接则直接开始
                jobConnection.startJob(true);
            } else {
                JobConnection newConnection;
                // The rewrite and the map insertion happen before binding, so the target gets the
                // real id and a callback that points at newConnection. For example, virtual id 7
                // mapped to real id 3: the target sees 3, while the client still receives 7.
                synchronized (this.jobConnections) {
                    //设置真实的JobId
                    JobParametersReflect.jobId.set(params, realJobId.realJobId);
                    //创建JobConnection，包括jobId、JobCallback、JobParams、TargetPkg
                    newConnection = new JobConnection(jobId, clientCallback, params, realJobId.packageName);
                    //设置callback
                    JobParametersReflect.callback.set(params, newConnection.asBinder());
                    //加入Job连接集合，里面的都是来自虚拟运行时的Job请求
                    this.jobConnections.put(jobId, newConnection);
                }
                //绑定
                Intent intent = new Intent();
                // An explicit component built from the mapped package name and service name.
                intent.setComponent(new ComponentName(realJobId.packageName, jobConfig.serviceName));
                boolean success = false;
                try {
                    // 绑定服务，flags = BIND_AUTO_CREATE | BIND_NOT_FOREGROUND
                    success = VirtualActivityManager.getDefault().bindService(this, intent, newConnection, Context.BIND_AUTO_CREATE | Context.BIND_NOT_FOREGROUND);
                } catch (Throwable e) {
                    Logger.logWarning(e);
                }
                // A failed or throwing bind undoes the map entry, tells the client the job
                // finished, and cancels the job in both the system scheduler and
                // VirtualJobSchedulerService.
                if (!success) {
                    synchronized (this.jobConnections) {
                        //从JobConnection中删除
                        this.jobConnections.remove(jobId);
                    }
                    //强制结束
                    this.notifyJobFinished(clientCallback, jobId);
                    jobScheduler.cancel(jobId);
                    VirtualJobSchedulerService.getDefault().cancel(-1, jobId);
                }
            }
        } catch (Exception e) {
            // Exceptions from null params, reflection or lookup are only logged; the client
            // callback receives nothing in that case.
            Logger.logError(e);
        }
    }
    /**
     * 结束Job
     */
    public final void notifyJobFinished(IJobCallback clientCallback, int jobId){
        int i = phthaliate + 57;
        methylparaben = i % 128;
        int i2 = i % 2;
        // Sends acknowledgeStartMessage then jobFinished, both without ongoing work or reschedule,
        // so the client sees a complete start-and-finish; if the first call throws, the second is
        // skipped.
        try {
            //回调acknowledgeStartMessage
            clientCallback.acknowledgeStartMessage(jobId, false);
            //回调jobFinished
            clientCallback.jobFinished(jobId, false);
        } catch (Exception e) {
            Logger.logError(e);
            return;
        }
        int i3 = methylparaben + 53;
        phthaliate = i3 % 128;
        int i4 = i3 % 2;
    }

    public static void notifyStubJobFinished(JobWorkServiceProxyStub stub, IJobCallback clientCallback, int jobId) {
        int i = methylparaben + 49;
        phthaliate = i % 128;
        int i2 = i % 2;
        // Gives the inner class a static entry point to the instance method.
        stub.notifyJobFinished(clientCallback, jobId);
        int i3 = methylparaben + 93;
        phthaliate = i3 % 128;
        int i4 = i3 % 2;
    }

    public static SparseArray getJobConnections(JobWorkServiceProxyStub stub) {
        int i = methylparaben + 55;
        phthaliate = i % 128;
        int i2 = i % 2;
        // Returns the live array, not a copy, under a raw type; callers synchronize on the
        // returned object to share the same lock.
        SparseArray<JobConnection> sparseArray = stub.jobConnections;
        int i3 = phthaliate + 49;
        methylparaben = i3 % 128;
        int i4 = i3 % 2;
        return sparseArray;
    }
}
