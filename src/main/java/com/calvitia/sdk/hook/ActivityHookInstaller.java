package com.calvitia.sdk.hook;

import com.calvitia.sdk.reflect.android.app.ActivityManagerRef;
import com.calvitia.sdk.reflect.android.app.IActivityManagerRef;
import com.calvitia.sdk.reflect.android.util.SingletonRef;
import com.calvitia.sdk.servicehook.HookManager;

public class ActivityHookInstaller extends HookManager {
    // Control-flow state.
    public static int flowCounter;
    public static int flowSeed = 1;

    public static void installActivityHook() {
        int state = flowSeed + 25;
        flowCounter = state % 128;
        try {
            if (state % 2 != 0) {
                HookManager.hookService("activity", HookRegistry.class, IActivityManagerRef.StubRef.asInterface);
                Object singleton = ActivityManagerRef.IActivityManagerSingleton.get();
                SingletonRef.mInstance.set(singleton, HookManager.getHookedInterface("activity"));
                throw null;
            }
            HookManager.hookService("activity", HookRegistry.class, IActivityManagerRef.StubRef.asInterface);
            Object singleton = ActivityManagerRef.IActivityManagerSingleton.get();
            SingletonRef.mInstance.set(singleton, HookManager.getHookedInterface("activity"));
        } catch (Throwable th) {
            th.printStackTrace();
            return;
        }
        int next = flowCounter + 87;
        flowSeed = next % 128;
    }

    public static void reinstallActivityHook() {
        int state = flowCounter + 61;
        flowSeed = state % 128;
        installActivityHook();
        int next = flowSeed + 63;
        flowCounter = next % 128;
    }
}
