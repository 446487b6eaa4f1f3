package com.calvitia.sdk.reflect.android.app.servertransaction;

import android.content.res.Configuration;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefObject;

public class ActivityConfigurationChangeItemRef {
    // android.app.servertransaction.ActivityConfigurationChangeItem
    public static Class<?> TYPE = RefClass.init(ActivityConfigurationChangeItemRef.class, "android.app.servertransaction.ActivityConfigurationChangeItem");
    public static RefObject<Configuration> mConfiguration;
}
