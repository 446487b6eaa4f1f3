package com.calvitia.sdk.reflect.android.app.servertransaction;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IInterface;

import com.calvitia.sdk.reflect.ReflectField2;
import com.calvitia.sdk.reflect.ReflectUtil;

public class LaunchItemReflect {
    public static Class<?> TYPE = ReflectUtil.init(LaunchItemReflect.class, "android.app.servertransaction.LaunchActivityItem");
    /* Android 12 and later */
    public static ReflectField2<IInterface> mActivityClientController;
    public static ReflectField2<ActivityInfo> mInfo;
    public static ReflectField2<Intent> mIntent;
    public static ReflectField2<Bundle> mState;
}
