package com.calvitia.sdk.reflect.android.app.job;

import android.content.ComponentName;
import android.os.PersistableBundle;

import com.calvitia.sdk.reflect.ReflectField2;
import com.calvitia.sdk.reflect.ReflectUtil;

public class JobInfoReflect {
    public static Class<?> TYPE = ReflectUtil.init(JobInfoReflect.class, "android.app.job.JobInfo");
    public static ReflectField2<PersistableBundle> extras;
    public static ReflectField2<Integer> jobId;
    public static ReflectField2<ComponentName> service;
}
