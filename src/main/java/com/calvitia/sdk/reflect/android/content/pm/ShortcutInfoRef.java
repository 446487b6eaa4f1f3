package com.calvitia.sdk.reflect.android.content.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Icon;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefMethod;
import com.calvitia.sdk.reflect.RefObject;

public class ShortcutInfoRef {
    // android.content.pm.ShortcutInfo
    public static Class<?> TYPE = RefClass.init(ShortcutInfoRef.class, "android.content.pm.ShortcutInfo");
    public static RefObject<ComponentName> mActivity;
    public static RefObject<Icon> mIcon;
    public static RefObject<String> mPackageName;
    public static @MethodParams(Intent[].class) RefMethod<Void> setIntents;
}
