package com.calvitia.sdk.reflect.android.app;

import java.lang.ref.WeakReference;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefObject;

public class LoadedApkMirror {
    // android.app.LoadedApk
    public static Class<?> TYPE = RefClass.init(LoadedApkMirror.class, "android.app.LoadedApk");

    public static class ReceiverDispatcher {
        // android.app.LoadedApk$ReceiverDispatcher
        public static Class<?> TYPE = RefClass.init(ReceiverDispatcher.class, "android.app.LoadedApk$ReceiverDispatcher");
        public static RefObject<Object> mIIntentReceiver;

        public static class InnerReceiver {
            // android.app.LoadedApk$ReceiverDispatcher$InnerReceiver
            public static Class<?> TYPE = RefClass.init(InnerReceiver.class, "android.app.LoadedApk$ReceiverDispatcher$InnerReceiver");
            public static RefObject<WeakReference> mDispatcher;
        }
    }
}
