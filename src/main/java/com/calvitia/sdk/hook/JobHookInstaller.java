package com.calvitia.sdk.hook;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.graphics.Color;
import android.os.Build;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.client.ClientBootstrap;
import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.proxy.UidUtils;
import com.calvitia.sdk.reflect.android.content.pm.PackageReflect;
import com.calvitia.sdk.utils.ArrayUtils;
import com.calvitia.sdk.utils.DeviceUtils;

import java.lang.reflect.Method;

public class JobHookInstaller extends HookProvider {
    public static char keyD = 38805;
    public static char keyA = 49346;
    public static char keyB = 620;
    public static char keyC = 33541;

    // Decrypts an obfuscated string with a 16-round block cipher and stores the first i chars in result[0].
    public static void decodeString(String s, int i, Object[] result) {
        char[] input = (char[]) (s != null ? s.toCharArray() : s);
        synchronized (SyncLock.LOCK) {
            char[] output = new char[input.length];
            SyncLock.counter = 0;
            while (SyncLock.counter < input.length) {
                char[] block = new char[2];
                block[0] = input[SyncLock.counter];
                block[1] = input[SyncLock.counter + 1];
                int sum = 58224;
                int round = 0;
                while (round < 16) {
                    block[1] = (char) (block[1] - (((block[0] + sum) ^ ((block[0] << 4) + keyC)) ^ ((block[0] >>> 5) + keyD)));
                    block[0] = (char) (block[0] - (((block[1] + sum) ^ ((block[1] << 4) + keyA)) ^ ((block[1] >>> 5) + keyB)));
                    round++;
                    sum -= 40503;
                }
                output[SyncLock.counter] = block[0];
                output[SyncLock.counter + 1] = block[1];
                SyncLock.counter += 2;
            }
            String str = new String(output, 0, i);
            result[0] = str;
        }
    }

    public JobHookInstaller(Object obj) {
        super(obj);
    }

    @Override
    public void init() {
        Object[] holder = new Object[1];
        decodeString("", TextUtils.indexOf("", "") + 6, holder);
        addHook(((String) holder[0]).intern(), new UidSetHook());
        Object[] holder2 = new Object[1];
        decodeString("", TextUtils.lastIndexOf("", '0', 0, 0) + 10, holder2);
        addHook(((String) holder2[0]).intern(), new StateQueryHook());
        Object[] holder3 = new Object[1];
        decodeString("", 17 - Color.alpha(0), holder3);
        addHook(((String) holder3[0]).intern(), new ObjectCreateHook());
        Object[] holder4 = new Object[1];
        decodeString("", 8 - TextUtils.indexOf("", ""), holder4);
        addHook(((String) holder4[0]).intern(), new JobScheduleHook());
        Object[] holder5 = new Object[1];
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        decodeString("", 17 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), holder5);
        addHook(((String) holder5[0]).intern(), new JobSubmitHook());
        if (Build.VERSION.SDK_INT >= 24) {
            Object[] holder6 = new Object[1];
            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            decodeString("", 13 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), holder6);
            addHook(((String) holder6[0]).intern(), new JobGetHook());
        }
        if (Build.VERSION.SDK_INT >= 26) {
            Object[] holder7 = new Object[1];
            decodeString("", 7 + (ViewConfiguration.getMaximumFlingVelocity() >> 16), holder7);
            addHook(((String) holder7[0]).intern(), new JobEnqueueHook());
        }
        if (DeviceUtils.isNewApi()) {
            Object[] holder8 = new Object[1];
            decodeString("", 28 - TextUtils.getTrimmedLength(""), holder8);
            addHook(((String) holder8[0]).intern(), new ObjectCreateHook());
        }
    }

    public class JobEnqueueHook extends MethodHook {
        private JobEnqueueHook() {
        }

        @Override
        public Object intercept(Object obj, Method method, Object... params) throws Throwable {
            JobInfo job = (JobInfo) ArrayUtils.findByType(params, JobInfo.class);
            JobWorkItem oldItem = (JobWorkItem) ArrayUtils.findByType(params, JobWorkItem.class);
            JobWorkItem item = JobWorkItemCopier.convert(UidUtils.isAllowed(), oldItem, ClientBootstrap.getInst().getVirtualClientPkgName());
            return JobSchedulerManager.getInstance().enqueue(job, item);
        }
    }

    public class JobGetHook extends MethodHook {
        private JobGetHook() {
        }

        @Override
        public Object intercept(Object obj, Method method, Object... params) throws Throwable {
            int uid;
            // the newer signature carries an extra leading argument
            if (DeviceUtils.isNewApi()) {
                uid = (Integer) params[1];
            } else {
                uid = (Integer) params[0];
            }
            JobInfo result = JobSchedulerManager.getInstance().getPendingJob(uid);
            return result;
        }
    }

    public class JobSubmitHook extends MethodHook {
        private JobSubmitHook() {
        }

        @Override
        public Object intercept(Object obj, Method method, Object... params) throws Throwable {
            JobInfo job;
            String packageName;
            if (!DeviceUtils.isNewApi()) {
                job = (JobInfo) params[0];
                packageName = (String) params[1];
            } else {
                job = (JobInfo) params[1];
                packageName = (String) params[2];
            }
            if (!PackageManagerClient.getInstance().isPackageInstalled3(packageName)) {
                return super.intercept(obj, method, params);
            }
            Integer jobId = JobSchedulerManager.getInstance().schedule(job);
            return jobId;
        }
    }

    public class JobScheduleHook extends MethodHook {
        private JobScheduleHook() {
        }

        @Override
        public Object intercept(Object obj, Method method, Object... params) throws Throwable {
            JobInfo job = (JobInfo) ArrayUtils.findByType(params, JobInfo.class);
            return JobSchedulerManager.getInstance().schedule(job);
        }
    }

    public class ObjectCreateHook extends MethodHook {
        private ObjectCreateHook() {
        }

        @Override
        public Object intercept(Object obj, Method method, Object... params) throws Throwable {
            Object oldParams = JobSchedulerManager.getInstance().getPendingJobs();
            if (oldParams == null) {
                return null;
            }
            return CompatChecker.shouldWrapList() ? PackageReflect.ctorQ.newInstance(oldParams) : oldParams;
        }
    }

    public class StateQueryHook extends MethodHook {
        private StateQueryHook() {
        }

        @Override
        public Object intercept(Object obj, Method method, Object... params) throws Throwable {
            JobSchedulerManager.getInstance().cancelAll();
            return 0;
        }
    }

    public class UidSetHook extends MethodHook {
        private UidSetHook() {
        }

        @Override
        public Object intercept(Object obj, Method method, Object... params) throws Throwable {
            int uid;
            if (DeviceUtils.isNewApi()) {
                uid = (Integer) params[1];
            } else {
                uid = (Integer) params[0];
            }
            JobSchedulerManager.getInstance().cancel(uid);
            return 0;
        }
    }
}
