package com.calvitia.sdk.hook;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.calvitia.sdk.client.VirtualClientManager;
import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.proxy.UserIdUtils;
import com.calvitia.sdk.reflect.android.content.pm.ParceledListSliceRef;
import com.calvitia.sdk.utils.ArgUtils;
import com.calvitia.sdk.utils.DeviceUtils;

import java.lang.reflect.Method;

public class JobServiceHooks
        extends HookBase {
    public static long key = -3907938722492797191L;
    public static int sequence;
    public static int sequenceIndex = 1;

    public JobServiceHooks(Object object) {
        super(object);
    }

    // Decodes an obfuscated string and stores the result in out[0].
    public static void decryptString(String value, int seed, Object[] out) {
        char[] chars = value != null ? value.toCharArray() : null;
        Object lock = CharShuffler.LOCK;
        synchronized (lock) {
            chars = CharShuffler.shuffle(key, chars, seed);
            CharShuffler.shuffleIndex = 4;
            while (CharShuffler.shuffleIndex < chars.length) {
                CharShuffler.shuffleOffset = CharShuffler.shuffleIndex - 4;
                chars[CharShuffler.shuffleIndex] =
                        (char)(chars[CharShuffler.shuffleIndex] ^ chars[CharShuffler.shuffleIndex % 4] ^ key * (long)CharShuffler.shuffleOffset);
                CharShuffler.shuffleIndex = CharShuffler.shuffleIndex + 1;
            }
            value = new String(chars, 4, chars.length - 4);
        }
        out[0] = value;
    }

    @Override
    public void installHooks() {
        CancelJobHook cancelJobHook = new CancelJobHook();
        int cancelSeed = 1 - View.MeasureSpec.getSize(0);
        Object[] cancelName = new Object[1];
        JobServiceHooks.decryptString("", cancelSeed, cancelName);
        this.addMethodHook(((String) cancelName[0]).intern(), cancelJobHook);

        JobFinishHook jobFinishHook = new JobFinishHook();
        int cancelAllSeed = 1 - (Process.getThreadPriority(0) + 20 >> 6);
        Object[] cancelAllName = new Object[1];
        JobServiceHooks.decryptString("", cancelAllSeed, cancelAllName);
        this.addMethodHook(((String) cancelAllName[0]).intern(), jobFinishHook);

        GetJobInfoHook getJobInfoHook = new GetJobInfoHook();
        int pendingJobsSeed = 1 - TextUtils.indexOf("", "", 0, 0);
        Object[] pendingJobsName = new Object[1];
        JobServiceHooks.decryptString("", pendingJobsSeed, pendingJobsName);
        this.addMethodHook(((String) pendingJobsName[0]).intern(), getJobInfoHook);

        ScheduleJobHook scheduleJobHook = new ScheduleJobHook();
        int scheduleSeed = View.getDefaultSize(0, 0) + 1;
        Object[] scheduleName = new Object[1];
        JobServiceHooks.decryptString("", scheduleSeed, scheduleName);
        this.addMethodHook(((String) scheduleName[0]).intern(), scheduleJobHook);

        JobPackageCheckHook jobPackageCheckHook = new JobPackageCheckHook();
        int packageCheckSeed = 1 - View.combineMeasuredStates(0, 0);
        Object[] packageCheckName = new Object[1];
        JobServiceHooks.decryptString("", packageCheckSeed, packageCheckName);
        this.addMethodHook(((String) packageCheckName[0]).intern(), jobPackageCheckHook);

        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 24) {
            GetPendingJobHook getPendingJobHook = new GetPendingJobHook();
            int pendingJobSeed = 1 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            Object[] pendingJobName = new Object[1];
            JobServiceHooks.decryptString("", pendingJobSeed, pendingJobName);
            this.addMethodHook(((String) pendingJobName[0]).intern(), getPendingJobHook);
        }
        if (sdkInt >= 26) {
            EnqueueWorkHook enqueueWorkHook = new EnqueueWorkHook();
            long threadTime = SystemClock.currentThreadTimeMillis();
            int enqueueSeed = threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1;
            Object[] enqueueName = new Object[1];
            JobServiceHooks.decryptString("", enqueueSeed, enqueueName);
            this.addMethodHook(((String) enqueueName[0]).intern(), enqueueWorkHook);
        }
        if (DeviceUtils.isAtLeastU()) {
            GetJobInfoHook extraJobInfoHook = new GetJobInfoHook();
            int extraSeed = 49 - AndroidCharacter.getMirror('0');
            Object[] extraName = new Object[1];
            JobServiceHooks.decryptString("", extraSeed, extraName);
            this.addMethodHook(((String) extraName[0]).intern(), extraJobInfoHook);
            int innerStep = sequence + 47;
            sequenceIndex = innerStep % 128;
            int innerParity = innerStep % 2;
        }
        int step = sequenceIndex + 47;
        sequence = step % 128;
        int parity = step % 2;
    }

    public class JobPackageCheckHook
            extends ArgSanitizer {
        public static int position = 0;
        public static int state = 1;

        private JobPackageCheckHook() {
        }

        @Override
        public Object invokeOriginal(Object receiver, Method method, Object... args) throws Throwable {
            int n = state + 113;
            position = n % 128;
            int parity = n % 2;
            int zero = 0;
            if ((parity != 0 ? 0 : 1) == 1) {
                JobInfo jobInfo;
                String packageName;
                if (DeviceUtils.isAtLeastU()) {
                    jobInfo = (JobInfo) args[1];
                    packageName = (String) args[2];
                } else {
                    jobInfo = (JobInfo) args[0];
                    packageName = (String) args[1];
                }
                if ((PackageServiceClient.getInstance().isPackageInstalled2(packageName) ? 1 : 0) != 0) {
                    int n2 = state + 109;
                    position = n2 % 128;
                    int returnFlag = n2 % 2 == 0 ? 1 : zero;
                    JobSchedulerProxy2 proxy = JobSchedulerProxy2.getInstance();
                    if (returnFlag == 1) {
                        return proxy.scheduleJob(jobInfo);
                    }
                    proxy.scheduleJob(jobInfo);
                    try {
                        throw null;
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                }
                return super.invokeOriginal(receiver, method, args);
            }
            DeviceUtils.isAtLeastU();
            try {
                throw null;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    public class ScheduleJobHook
            extends ArgSanitizer {
        public static int position = 0;
        public static int state = 1;

        private ScheduleJobHook() {
        }

        @Override
        public Object invokeOriginal(Object receiver, Method method, Object... args) throws Throwable {
            int n = state + 93;
            position = n % 128;
            Integer result;
            if ((n % 2 != 0 ? 25 : 89) != 89) {
                JobInfo jobInfo = (JobInfo) ArgUtils.getFirstArgOfType(args, JobInfo.class);
                result = JobSchedulerProxy2.getInstance().scheduleJob(jobInfo);
                try {
                    int n2 = 62 / 0;
                } catch (Throwable throwable) {
                    throw throwable;
                }
            } else {
                JobInfo jobInfo = (JobInfo) ArgUtils.getFirstArgOfType(args, JobInfo.class);
                result = JobSchedulerProxy2.getInstance().scheduleJob(jobInfo);
            }
            return result;
        }
    }

    public class CancelJobHook
    extends ArgSanitizer {
        public static int position;
        public static int state;
        private CancelJobHook(){}
        static {
            position = 0;
            state = 1;
        }
        @Override
        public Object invokeOriginal(Object receiver, Method method, Object ... args) throws Throwable {
            int n;
            int flag = DeviceUtils.isAtLeastU() ? 1 : 0;
            if (flag != 1) {
                n = (Integer) args[0];
            } else {
                int n2 = position + 59;
                state = n2 % 128;
                n2 = n2 % 2 == 0 ? 8 : 37;
                if (n2 != 37) n = (Integer) args[0];
                else n = (Integer) args[1];
            }
            JobSchedulerProxy2.getInstance().cancelJob(n);
            Integer result = 0;
            int n3 = position + 1;
            state = n3 % 128;
            int n4 = n3 % 2;
            return result;
        }
    }

    public class  JobFinishHook
    extends ArgSanitizer {
        public static int position;
        public static int state;
        private  JobFinishHook(){}
        static {
            position = 0;
            state = 1;
        }
        @Override
        public Object invokeOriginal(Object receiver, Method method, Object ... args) throws Throwable {
            int n = state + 51;
            position = n % 128;
            if ((n % 2 != 0 ? 1 : 0) != 0) {
                JobSchedulerProxy2.getInstance().cancelAllJobs();
                return 1;
            }
            JobSchedulerProxy2.getInstance().cancelAllJobs();
            return 0;
        }
    }

    public class GetJobInfoHook
            extends ArgSanitizer {
        public static int position = 0;
        public static int state = 1;

        private GetJobInfoHook() {
        }

        @Override
        public Object invokeOriginal(Object receiver, Method method, Object... args) throws Throwable {
            Object pendingJobs = JobSchedulerProxy2.getInstance().getPendingJobs();
            int zero = 0;
            if (pendingJobs == null) {
                int n = state + 103;
                position = n % 128;
                if ((n % 2 == 0 ? 1 : zero) != 0) {
                    return null;
                }
                try {
                    throw null;
                } catch (Throwable throwable) {
                    throw throwable;
                }
            }
            if (CompatChecker.isAtLeastQ()) {
                int n = state + 73;
                position = n % 128;
                if ((n % 2 != 0 ? 1 : 0) != 0) {
                    pendingJobs = ParceledListSliceRef.ctorQ.newInstance(pendingJobs);
                } else {
                    pendingJobs = ParceledListSliceRef.ctorQ.newInstance(pendingJobs);
                }
            }
            return pendingJobs;
        }
    }

    public class EnqueueWorkHook
            extends ArgSanitizer {
        public static int position = 0;
        public static int state = 1;

        private EnqueueWorkHook() {
        }

        @Override
        public Object invokeOriginal(Object receiver, Method method, Object... args) throws Throwable {
            int n = position + 19;
            state = n % 128;
            if ((n % 2 == 0 ? 1 : 0) != 1) {
                JobInfo jobInfo = (JobInfo)ArgUtils.getFirstArgOfType(args, JobInfo.class);
                JobWorkItem jobWorkItem = (JobWorkItem)ArgUtils.getFirstArgOfType(args, JobWorkItem.class);
                JobWorkItem jobWorkItem2 = WorkItemCopier.copyWorkItem(UserIdUtils.getZeroValueAlt(), jobWorkItem, VirtualClientManager.getInst().getVirtualClientPkgName());
                return JobSchedulerProxy2.getInstance().enqueueJob(jobInfo, jobWorkItem2);
            }
            JobInfo jobInfo = (JobInfo)ArgUtils.getFirstArgOfType(args, JobInfo.class);
            JobWorkItem jobWorkItem = (JobWorkItem)ArgUtils.getFirstArgOfType(args, JobWorkItem.class);
            JobWorkItem jobWorkItem3 = WorkItemCopier.copyWorkItem(UserIdUtils.getZeroValueAlt(), jobWorkItem, VirtualClientManager.getInst().getVirtualClientPkgName());
            JobSchedulerProxy2.getInstance().enqueueJob(jobInfo, jobWorkItem3);
            try {
                throw null;
            }
            catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    public class GetPendingJobHook
            extends ArgSanitizer {
        public static int position = 0;
        public static int state = 1;

        private GetPendingJobHook() {
        }

        @Override
        public Object invokeOriginal(Object receiver, Method method, Object... args) throws Throwable {
            int n = position + 57;
            state = n % 128;
            int parity = n % 2;
            int jobId;
            if ((DeviceUtils.isAtLeastU() ? 82 : 12) != 82) {
                jobId = (Integer)args[0];
                int n2 = position + 17;
                state = n2 % 128;
                int parity2 = n2 % 2;
            } else {
                jobId = (Integer)args[1];
            }
            return JobSchedulerProxy2.getInstance().getPendingJob3(jobId);
        }
    }
}
