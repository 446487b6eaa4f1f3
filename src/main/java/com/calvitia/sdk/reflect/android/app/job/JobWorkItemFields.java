package com.calvitia.sdk.reflect.android.app.job;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefObject;

public class JobWorkItemFields {
    // android.app.job.JobWorkItem
    public static Class<?> TYPE = RefClass.init(JobWorkItemFields.class, "android.app.job.JobWorkItem");
    public static RefObject<Integer> mWorkId;
}
