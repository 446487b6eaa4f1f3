package com.calvitia.sdk.reflect.android.app.job;

import android.os.IBinder;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefObject;

public class JobParamsFields {
    // android.app.job.JobParameters
    public static Class<?> TYPE = RefClass.init(JobParamsFields.class, "android.app.job.JobParameters");
    public static RefObject<IBinder> callback;
}
