package com.calvitia.sdk.reflect.android.app.servertransaction;

import com.calvitia.sdk.reflect.RefClass;

public class ActivityResultItemRef {
    // android.app.servertransaction.ActivityResultItem
    public static Class<?> TYPE = RefClass.init(ActivityResultItemRef.class, "android.app.servertransaction.ActivityResultItem");
}
