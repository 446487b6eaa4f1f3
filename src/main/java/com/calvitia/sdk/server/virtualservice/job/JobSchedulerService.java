/*
 * Runs job-scheduler calls for guest uids on the host scheduler by turning each guest job into a
 * host job. schedule and enqueue wrap the caller's JobInfo with its uid through JobProxyInfo and
 * pass it to JobSchedulerProxy. cancel and getPendingJob work out the host job id from the uid and
 * job id. Listing and cancelAll read every host pending job and keep those whose extracted uid
 * matches. One shared instance is created lazily, and every method rewrites the static counters
 * opCounterA and opCounterB.
 */
package com.calvitia.sdk.server.virtualservice.job;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.pm.ParceledListSlice;
import android.os.RemoteException;

import com.calvitia.sdk.compat.CompatHelper;
import com.calvitia.sdk.context.systemservice.JobSchedulerProxy;
import com.calvitia.sdk.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JobSchedulerService extends IJobScheduler.JobSchedulerStub {
    /**
     * Static and shared by every caller and thread, so each call overwrites what the last one
     * left. Each stored value is reduced with % 128, which keeps it below 128.
     */
    public static int opCounterA = 0;
    public static int opCounterB = 1;

    public static JobSchedulerService instance;

    private JobSchedulerService() {
    }

    /**
     * The null check and the creation both run under the class lock, so two threads making the
     * first call still get one instance. The field is read after the lock is released.
     */
    public static JobSchedulerService getDefault() {
        synchronized (JobSchedulerService.class) {
            if (instance == null) {
                instance = new JobSchedulerService();
            }
        }
        return instance;
    }

    @Override
    public void cancel(int uid, int jobId) {
        try {
            // The host id comes from the uid and job id together, and getPendingJob uses the same
            // derivation. Cancelling a uid's job therefore reaches the host job that getPendingJob
            // would return for the same pair.
            int jobId2 = JobProxyInfo.generateJobId(uid, jobId);
            JobSchedulerProxy.getInstance().cancel(jobId2);
            Logger.logInfo("JobSchedulerService cancel uid = " + uid + ", jobId = " + jobId + ", hostJobId = " + jobId2);
            int step = opCounterA + 43;
            opCounterB = step % 128;
            int parity = step % 2;
        } catch (Throwable e) {
            Logger.logError(e);
        }
        int exitStep = opCounterA + 98 - 1;
        opCounterB = exitStep % 128;
        if (exitStep % 2 == 0) {
            throw null;
        }
    }

    @Override
    public void cancelAll(int uid) {
        int entryStep = opCounterA + 52 - 1;
        opCounterB = entryStep % 128;
        boolean odd = !(entryStep % 2 == 0);
        try {
            List<JobInfo> allPendingJobsForList;
            if (odd) {
                // Passing false collects the host JobInfos, not the unwrapped ones. Their ids are
                // already host ids, so each can go straight to the host cancel inside the loop.
                allPendingJobsForList = getAllPendingJobsForList(uid, false);
            } else {
                allPendingJobsForList = getAllPendingJobsForList(uid, false);
            }
            Iterator<JobInfo> iterator = allPendingJobsForList.iterator();
            int counter = opCounterB;
            int step = (counter ^ 101) + ((counter & 101) << 1);
            opCounterA = step % 128;
            int parity = step % 2;
            // Each matching host job is cancelled on its own. An exception partway through stops
            // the loop and leaves the remaining jobs pending, with only a log entry.
            while (iterator.hasNext()) {
                int loopCounter = opCounterA;
                int loopStep = (loopCounter & 21) + (loopCounter | 21);
                opCounterB = loopStep % 128;
                int loopParity = loopStep % 2;
                JobInfo jobInfo = iterator.next();
                int id = jobInfo.getId();
                JobSchedulerProxy.getInstance().cancel(id);
            }
            Logger.logInfo("JobSchedulerService cancelAll uid = " + uid + ", jobsForUid = " + allPendingJobsForList);
        } catch (Throwable e) {
            Logger.logError(e);
        }
        int exitCounter = opCounterA;
        int exitStep = ((exitCounter | 75) << 1) - (exitCounter ^ 75);
        opCounterB = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    @Override
    public int enqueue(int uid, JobInfo job, JobWorkItem item) throws RemoteException {
        int entryStep = opCounterB + 9;
        opCounterA = entryStep % 128;
        if (!(entryStep % 2 == 0)) {
            throw null;
        }
        // A null job is never passed to the host scheduler.
        if (job == null) {
            int counter = opCounterB;
            int step = ((89 | counter) << 1) - (89 ^ counter);
            int stepCounter = step % 128;
            opCounterA = stepCounter;
            int result = step % 2 != 0 ? 1 : 0;
            int exitStep = (stepCounter ^ 35) + ((stepCounter & 35) << 1);
            opCounterB = exitStep % 128;
            int exitParity = exitStep % 2;
            return result;
        }
        try {
            // The host receives the wrapped job, not the caller's object. The caller's job is
            // logged only when logging is enabled, so the message string is not built otherwise.
            JobInfo wrapJobInfo = JobProxyInfo.wrapJobInfo(uid, job);
            if (Logger.isLoggable()) {
                Logger.logInfo("JobSchedulerService Enqueueing job = " + job + " work = " + item);
                int logStep = opCounterB + 65;
                opCounterA = logStep % 128;
                int logParity = logStep % 2;
            }
            int enqueue = JobSchedulerProxy.getInstance().enqueue(wrapJobInfo, item);
            return enqueue;
        } catch (Throwable e) {
            Logger.logError(e);
            return 0;
        }
    }

    @Override
    public ParceledListSlice getAllPendingJobs(int uid) throws RemoteException {
        int counter = opCounterA;
        int step = ((counter | 111) << 1) - (counter ^ 111);
        opCounterB = step % 128;
        int parity = step % 2;
        // Passing true returns the caller's own unwrapped JobInfos. CompatHelper packs them into a
        // ParceledListSlice for the binder reply.
        ParceledListSlice slice = CompatHelper.toParceledListSlice(getAllPendingJobsForList(uid, true));
        int exitCounter = opCounterB;
        int exitStep = (exitCounter & 109) + (exitCounter | 109);
        opCounterA = exitStep % 128;
        int exitParity = exitStep % 2;
        return slice;
    }

    // returnOriginJobInfo: true collects the unwrapped job infos, false the host job infos
    public List<JobInfo> getAllPendingJobsForList(int uid, boolean returnOriginJobInfo) {
        // Holds the result and is returned in every case. If the host's pending list cannot be
        // fetched, the method returns this list while it is still empty.
        List<JobInfo> arrayList = new ArrayList<>();
        Iterator<JobInfo> iterator;
        try {
            iterator = JobSchedulerProxy.getInstance().getPendingJobs().iterator();
        } catch (Throwable e) {
            Logger.logError(e);
            return arrayList;
        }
        Throwable error;
        while (true) {
            int step;
            JobInfo next;
            Integer extractUid;
            try {
                if (!iterator.hasNext()) {
                    return arrayList;
                }
                step = opCounterB + 105;
                opCounterA = step % 128;
                next = iterator.next();
                // A host job with no extractable uid is skipped, so jobs not tied to a guest uid
                // are never listed or cancelled.
                extractUid = JobProxyInfo.extractUid(next);
            } catch (Throwable e) {
                error = e;
                break;
            }
            if (step % 2 != 0) {
                int quotient = 71 / 0;
            }
            if (extractUid == null) {
                continue;
            }
            JobInfo unwrapJobInfo;
            try {
                unwrapJobInfo = JobProxyInfo.unwrapJobInfo(next);
            } catch (Throwable e) {
                error = e;
                break;
            }
            // A job that cannot be unwrapped is skipped even when the host JobInfo is requested.
            // Both modes therefore return the same set of jobs.
            if (unwrapJobInfo == null) {
                int skipCounter = opCounterA;
                int skipStep = (47 | skipCounter) + (skipCounter & 47);
                opCounterB = skipStep % 128;
                int skipParity = skipStep % 2;
                continue;
            }
            // uid -1 matches every uid. For example, with uid = -1 a job extracted as 10005 still
            // goes on to be added. With uid = 10001 the same job is skipped.
            if (extractUid.intValue() != uid) {
                int uidCounter = opCounterA;
                int uidStep = (uidCounter & 17) + (uidCounter | 17);
                opCounterB = uidStep % 128;
                if (uidStep % 2 == 0) {
                    throw null;
                }
                if (uid != -1) {
                    continue;
                }
            }
            // true adds the unwrapped guest JobInfo, and false adds the host JobInfo exactly as
            // the host returned it.
            if (returnOriginJobInfo) {
                int addStep = opCounterA + 91;
                opCounterB = addStep % 128;
                int addParity = addStep % 2;
                try {
                    arrayList.add(unwrapJobInfo);
                } catch (Throwable e) {
                    error = e;
                    break;
                }
            } else {
                try {
                    arrayList.add(next);
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                int addStep = opCounterB + 118 - 1;
                opCounterA = addStep % 128;
                int addParity = addStep % 2;
            }
        }
        // Reached only after an exception in iterating, extracting, unwrapping or adding. The
        // error is logged and the jobs collected so far are returned.
        Logger.logError(error);
        return arrayList;
    }

    @Override
    public JobInfo getPendingJob(int uid, int jobId) throws RemoteException {
        int entryStep = opCounterB + 68 - 1;
        opCounterA = entryStep % 128;
        if (entryStep % 2 != 0) {
            int generateJobId = JobProxyInfo.generateJobId(uid, jobId);
            JobProxyInfo.unwrapJobInfo(JobSchedulerProxy.getInstance().getPendingJob(generateJobId));
            throw null;
        }
        // Unlike the other methods, nothing here is caught, so a failure from the host scheduler
        // or from unwrapping reaches the caller.
        int generateJobId2 = JobProxyInfo.generateJobId(uid, jobId);
        JobInfo unwrapJobInfo = JobProxyInfo.unwrapJobInfo(JobSchedulerProxy.getInstance().getPendingJob(generateJobId2));
        int exitStep = opCounterA + 11;
        opCounterB = exitStep % 128;
        int exitParity = exitStep % 2;
        return unwrapJobInfo;
    }

    @Override
    public int schedule(int uid, JobInfo job) throws RemoteException {
        int counter = opCounterB;
        int step = (counter & 93) + (counter | 93);
        opCounterA = step % 128;
        int parity = step % 2;
        // A null job gets 0 without any call to the host.
        if (!(job == null)) {
            try {
                JobInfo wrapJobInfo = JobProxyInfo.wrapJobInfo(uid, job);
                if (Logger.isLoggable()) {
                    Logger.logInfo("JobSchedulerService Scheduling job = " + job + ", proxy job = " + wrapJobInfo);
                    int logCounter = opCounterB;
                    int logStep = ((logCounter | 89) << 1) - (logCounter ^ 89);
                    opCounterA = logStep % 128;
                    int logParity = logStep % 2;
                }
                // The host's schedule result is returned unchanged, while an exception from
                // wrapping or scheduling becomes 0.
                int scheduled = JobSchedulerProxy.getInstance().schedule(wrapJobInfo);
                int resultCounter = opCounterA;
                int resultStep = (resultCounter ^ 45) + ((resultCounter & 45) << 1);
                opCounterB = resultStep % 128;
                int resultParity = resultStep % 2;
                return scheduled;
            } catch (Throwable e) {
                Logger.logError(e);
                return 0;
            }
        } else {
            int nullStep = opCounterA + 19;
            opCounterB = nullStep % 128;
            int nullParity = nullStep % 2;
            int nullCounter = opCounterB;
            int exitStep = ((59 | nullCounter) << 1) - (59 ^ nullCounter);
            opCounterA = exitStep % 128;
            int exitParity = exitStep % 2;
            return 0;
        }
    }
}
