package com.calvitia.sdk.hook;

import com.calvitia.sdk.reflect.android.app.ActivityManagerRef;
import com.calvitia.sdk.reflect.android.app.IActivityManagerRef;
import com.calvitia.sdk.reflect.android.util.SingletonRef;
import com.calvitia.sdk.servicehook.ServiceHook;

/**
 * 替换 "activity" 服务及 ActivityManager 单例中的 IActivityManager。
 */
public class ActivityManagerHook extends ServiceHook {
    public static int hookCounter;
    public static int hookSeq = 1;

    public static void install() {
        int i = hookSeq + 111;
        hookCounter = i % 128;
        boolean z = i % 2 != 0;
        hookActivityManager();
        int i2 = hookCounter + 1;
        hookSeq = i2 % 128;
        if ((i2 % 2 == 0 ? (char) 1 : 0) != 1) {
            return;
        }
        throw null;
    }

    /**
     * getInterface("activity") must return the proxy installed just before it, so the singleton's
     * cached instance matches the service. A failure in the first step skips the second, and
     * errors are printed, not rethrown.
     */
    public static void hookActivityManager() {
        int i = hookCounter + 45;
        hookSeq = i % 128;
        boolean z = i % 2 != 0;
        try {
            hookServiceByProxy("activity", HookRegistry.class,
                    IActivityManagerRef.Stub.asInterface);
            Object singleton = ActivityManagerRef.IActivityManagerSingleton.get();
            SingletonRef.mInstance.set(
                    singleton, getInterface("activity"));
        } catch (Throwable th) {
            th.printStackTrace();
        }
        int i2 = hookSeq + 77;
        hookCounter = i2 % 128;
        if ((i2 % 2 != 0 ? '_' : 'N') != '_') {
            return;
        }
        throw new ArithmeticException();
    }
}
