package com.calvitia.sdk.reflect.android.app.servertransaction;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IInterface;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefObject;

public class LaunchActivityItemRef {
    // android.app.servertransaction.LaunchActivityItem
    public static Class<?> TYPE = RefClass.init(LaunchActivityItemRef.class, "android.app.servertransaction.LaunchActivityItem");
    /* Android 12 and later */
    public static RefObject<IInterface> mActivityClientController;
    public static RefObject<ActivityInfo> mInfo;
    public static RefObject<Intent> mIntent;
    public static RefObject<Bundle> mState;
}
