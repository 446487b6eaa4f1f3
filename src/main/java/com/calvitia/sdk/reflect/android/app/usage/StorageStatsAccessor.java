package com.calvitia.sdk.reflect.android.app.usage;

import android.app.usage.StorageStats;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefConstructor;
import com.calvitia.sdk.reflect.RefObject;

public class StorageStatsAccessor {
    // android.app.usage.StorageStats
    public static Class<?> TYPE = RefClass.init(StorageStatsAccessor.class, "android.app.usage.StorageStats");
    public static RefConstructor<StorageStats> ctor;
    public static RefObject<Long> cacheBytes;
    public static RefObject<Long> codeBytes;
    public static RefObject<Long> dataBytes;
}
