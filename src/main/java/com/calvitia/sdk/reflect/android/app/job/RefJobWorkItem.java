package com.calvitia.sdk.reflect.android.app.job;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefObject;

public class RefJobWorkItem {
    // android.app.job.JobWorkItem
    public static Class<?> TYPE = RefClass.init(RefJobWorkItem.class, "android.app.job.JobWorkItem");
    public static RefObject<Integer> mWorkId;
}
