package com.calvitia.sdk.reflect.android.app;

import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefMethod;

public class ActivityManagerMirror {
    // android.app.ActivityManager
    public static Class<?> TYPE = RefClass.init(ActivityManagerMirror.class, "android.app.ActivityManager");

    public static class TaskDescriptionMirror {
        // android.app.ActivityManager$TaskDescription
        public static Class<?> TYPE = RefClass.init(TaskDescriptionMirror.class, "android.app.ActivityManager$TaskDescription");
        /* android.app.ActivityManager$TaskDescription#setIcon(Bitmap), gone from Android 11 */
        public static @MethodParams(Bitmap.class) RefMethod<Void> setIcon;
        /* android.app.ActivityManager$TaskDescription#setLabel */
        public static @MethodParams(String.class) RefMethod<Void> setLabel;
    }

    public static class TaskDescriptionIconMirror {
        // android.app.ActivityManager$TaskDescription
        public static Class<?> TYPE = RefClass.init(TaskDescriptionIconMirror.class, "android.app.ActivityManager$TaskDescription");
        /* android.app.ActivityManager$TaskDescription#setIcon(Icon) */
        public static @MethodParams(Icon.class) RefMethod<Void> setIcon;
    }
}
