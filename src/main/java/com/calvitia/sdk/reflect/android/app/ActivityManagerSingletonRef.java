package com.calvitia.sdk.reflect.android.app;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefObject;
import com.calvitia.sdk.reflect.RefStaticObject;

/**
 * The singleton of IActivityClientController kept by android.app.ActivityClient (Android 12).
 */
public class ActivityManagerSingletonRef {
    // android.app.ActivityClient
    public static Class<?> TYPE = RefClass.init(ActivityManagerSingletonRef.class, "android.app.ActivityClient");
    public static RefStaticObject<Object> INTERFACE_SINGLETON;

    public static class SingletonRef {
        // android.app.ActivityClient$ActivityClientControllerSingleton
        public static Class<?> TYPE = RefClass.init(SingletonRef.class, "android.app.ActivityClient$ActivityClientControllerSingleton");
        public static RefObject<Object> mKnownInstance;
    }
}
