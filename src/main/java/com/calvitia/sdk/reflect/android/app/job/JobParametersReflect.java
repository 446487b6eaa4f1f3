package com.calvitia.sdk.reflect.android.app.job;

import android.os.IBinder;

import com.calvitia.sdk.reflect.ReflectField2;
import com.calvitia.sdk.reflect.ReflectUtil;

public class JobParametersReflect {
    public static Class<?> TYPE = ReflectUtil.init(JobParametersReflect.class, "android.app.job.JobParameters");
    public static ReflectField2<IBinder> callback;
    public static ReflectField2<Integer> jobId;
}
