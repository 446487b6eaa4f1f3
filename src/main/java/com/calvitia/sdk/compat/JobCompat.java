package com.calvitia.sdk.compat;

import android.app.job.JobWorkItem;

import com.calvitia.sdk.reflect.ReflectUtils;

/**
 * Work items handed from the host's job to the sandboxed job service.
 */
public class JobCompat {
    /** A new work item with the same intent, work id, delivery count and uri grants. */
    public static JobWorkItem convertWorkItem(JobWorkItem item) {
        if (item == null) {
            return null;
        }
        JobWorkItem copy = new JobWorkItem(item.getIntent());
        for (String field : new String[]{"mWorkId", "mDeliveryCount", "mGrants"}) {
            try {
                ReflectUtils.setObjectField(copy, field, ReflectUtils.getObjectField(item, field));
            } catch (Throwable ignored) {
                // the platform has no such field
            }
        }
        return copy;
    }
}
