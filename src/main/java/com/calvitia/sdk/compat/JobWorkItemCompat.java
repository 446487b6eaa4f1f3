package com.calvitia.sdk.compat;

import android.app.job.JobWorkItem;

public class JobWorkItemCompat {
    public static JobWorkItem wrap(JobWorkItem item) {
        return JobCompat.convertWorkItem(item);
    }
}
