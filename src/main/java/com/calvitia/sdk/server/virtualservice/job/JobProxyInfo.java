package com.calvitia.sdk.server.virtualservice.job;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Parcel;
import android.os.PersistableBundle;
import android.text.TextUtils;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.reflect.android.app.job.JobInfoReflect;
import com.calvitia.sdk.reflect.android.net.NetworkCapabilitiesRef;
import com.calvitia.sdk.reflect.android.net.NetworkCapabilitiesReflect;

public class JobProxyInfo {

    // Extras key holding the original job id
    public static final String jobIdKey = "__job_id__";

    // Extras key holding the virtual uid that owns the job
    public static final String jobUidKey = "__job_uid__";

    // The JobInfo stores the package of the target component, through this field to construct a new ComponentName
    public static final String jobComponentPackageKey = "__job_component_package__";

    // The JobInfo stores the class name of the target component, through this field to construct a new ComponentName
    public static final String jobComponentClassKey = "__job_component_class__";

    public final int hostId;

    public int uid;

    public int jobId;

    public ComponentName service;

    private JobProxyInfo(int hostId) {
        this.hostId = hostId;
    }

    /**
     * Clone a {@link JobInfo} instance
     *
     * @param info origin {@link JobInfo}
     * @return new {@link JobInfo} which has the same properties as origin
     */
    public static JobInfo copyJobInfo(JobInfo info) {
        // Clones by a Parcel round trip, so the result gets its own extras bundle and changing the
        // clone leaves the source untouched. The clone must be read before recycle() hands the
        // parcel back to the pool.
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        JobInfo clone = JobInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return clone;
    }

    /**
     * Wrap origin {@link JobInfo} with the proxy {@link android.content.ComponentName}
     *
     * @param uid virtual uid
     * @param originInfo origin {@link JobInfo}
     * @return wrapped {@link JobInfo}
     */
    public static JobInfo wrapJobInfo(int uid, JobInfo originInfo) {
        // The host id is computed from the original id before the copy's id is overwritten below.
        int hostJobId = generateJobId(uid, originInfo.getId());
        JobInfo wrappedInfo = copyJobInfo(originInfo);
        // The required network is rebound to the host process uid only on API 28 through 30.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                NetworkRequest networkRequest = wrappedInfo.getRequiredNetwork();
                NetworkCapabilities request = NetworkCapabilitiesReflect.networkCapabilities.get(networkRequest);
                NetworkCapabilitiesRef.setSingleUid.invoke(request, AppContext.getUid());
            }
        }
        PersistableBundle extras = wrappedInfo.getExtras();
        // A job built without extras has none, so a fresh bundle is put into the copy through
        // reflection; otherwise the keys below would never reach the scheduled job.
        if (extras == null) {
            extras = new PersistableBundle();
            JobInfoReflect.extras.set(wrappedInfo, extras);
        }
        // The original id and virtual uid go into extras because the scheduler only sees the host
        // id and the proxy service.
        extras.putInt(jobIdKey, originInfo.getId());
        extras.putInt(jobUidKey, uid);
        ComponentName originService = originInfo.getService();
        // When there is no origin service, no component keys are written, and unwrapJobInfo later
        // returns null for this job.
        if (originService != null) {
            extras.putString(jobComponentPackageKey, originService.getPackageName());
            extras.putString(jobComponentClassKey, originService.getClassName());
        }
        ComponentName component = new ComponentName(AppContext.getApplicationContext(), ProxyJobService.class);
        JobInfoReflect.jobId.set(wrappedInfo, hostJobId);
        JobInfoReflect.service.set(wrappedInfo, component);
        return wrappedInfo;
    }

    /**
     * Create a {@link JobProxyInfo} instance from {@link JobParameters}
     * @param params {@link JobParameters}
     * @return parsed {@link JobProxyInfo} instance
     */
    public static JobProxyInfo fromJobParameters(JobParameters params) {
        if (params != null) {
            PersistableBundle persistableBundle = params.getExtras();
            if (persistableBundle.containsKey(jobIdKey)) {
                // hostId is the id the scheduler knows, the one made by generateJobId.
                JobProxyInfo info = new JobProxyInfo(params.getJobId());
                info.jobId = persistableBundle.getInt(jobIdKey);
                info.uid = persistableBundle.getInt(jobUidKey);
                String packageName = persistableBundle.getString(jobComponentPackageKey);
                String className = persistableBundle.getString(jobComponentClassKey);
                // The service stays null when no package was stored.
                if (!TextUtils.isEmpty(packageName)) {
                    info.service = new ComponentName(packageName, className);
                }
                return info;
            }
        }
        return null;
    }

    /**
     * Extract {@link JobInfo}'s owner uid
     * @param jobInfo {@link JobInfo}
     * @return if valid return uid otherwise null
     */
    public static Integer extractUid(JobInfo jobInfo) {
        PersistableBundle persistableBundle = jobInfo.getExtras();
        if (persistableBundle != null) {
            if (persistableBundle.containsKey(jobUidKey)) {
                return persistableBundle.getInt(jobUidKey);
            }
        }
        return null;
    }

    /**
     * Restore origin {@link JobInfo} from wrapped {@link JobInfo}
     *
     * @param jobInfo wrapped {@link JobInfo}
     * @return origin {@link JobInfo}; if restored failed, return null!
     */
    public static JobInfo unwrapJobInfo(JobInfo jobInfo) {
        if (jobInfo != null) {
            PersistableBundle persistableBundle = jobInfo.getExtras();
            if (persistableBundle != null) {
                // Falls back to the wrapped id when no original id was stored.
                int originJobId = persistableBundle.getInt(jobIdKey, jobInfo.getId());
                String packageName = persistableBundle.getString(jobComponentPackageKey);
                String className = persistableBundle.getString(jobComponentClassKey);
                // A stored package name is what marks a wrapped job; anything else yields null.
                if (!TextUtils.isEmpty(packageName)) {
                    // Works on a copy so the caller's JobInfo keeps its proxy keys.
                    JobInfo cloned = copyJobInfo(jobInfo);
                    persistableBundle = cloned.getExtras();
                    persistableBundle.remove(jobComponentPackageKey);
                    persistableBundle.remove(jobComponentClassKey);
                    persistableBundle.remove(jobIdKey);
                    persistableBundle.remove(jobUidKey);
                    JobInfoReflect.jobId.set(cloned, originJobId);
                    JobInfoReflect.service.set(cloned, new ComponentName(packageName, className));
                    return cloned;
                }
            }
        }
        return null;
    }

    /**
     * Clear {@link JobParameters} extra data
     *
     * @param parameters {@link JobParameters}
     */
    public static void clearProxyExtras(JobParameters parameters) {
        if (parameters == null) {
            return;
        }
        PersistableBundle bundle = parameters.getExtras();
        if (bundle != null) {
            // Keys are stripped only when the id key shows this is a proxied job, so the app sees
            // just its own extras.
            if (bundle.containsKey(jobIdKey)) {
                bundle.remove(jobIdKey);
                bundle.remove(jobUidKey);
                bundle.remove(jobComponentPackageKey);
                bundle.remove(jobComponentClassKey);
            }
        }
    }

    public static int generateJobId(int uid, int originJobId) {
        // Only the uid and original id feed the hash, e.g. uid 10001 with job 5 hashes the string
        // "10001_5".
        return Math.abs((uid + "_" + originJobId).hashCode());
    }

    public int getUid() {
        return uid;
    }

    public int getJobId() {
        return jobId;
    }

    public ComponentName getService() {
        return service;
    }

    public int getHostId() {
        return hostId;
    }

    @Override
    public String toString() {
        return "JobProxyInfo{" +
                "uid=" + uid +
                ", id=" + jobId +
                ", hostId=" + hostId +
                ", service=" + service;
    }
}
