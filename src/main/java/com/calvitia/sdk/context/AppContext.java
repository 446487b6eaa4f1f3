/*
 * Holds per-process identity for the SDK in one shared instance. setup fills pid, uid, package and
 * process name, main thread and the debuggable flag once, and classifies the process by its name
 * suffix. It then marks the instance initialized and opens a condition that awaitReady waits on.
 * The static getters read that shared instance directly, so before setup they return null, zero or
 * false. setApplication may replace the stored context at any time, and getApplicationContext
 * throws when none was set.
 */
package com.calvitia.sdk.context;

import android.app.ActivityManager;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import com.calvitia.sdk.compat.ProcessNameCompat;
import com.calvitia.sdk.logger.Logger;

import java.lang.reflect.Method;
import java.util.List;
import java.util.regex.Pattern;

public final class AppContext {

    public static final String SERVER_PROCESS_SUFFIX = ":server";
    public static final String MAIN_PROCESS_NAME = "main";

    /**
     * Set to true only at the end of a setup run that did not throw; later setup calls then return
     * early.
     */
    public boolean initialized;
    public Context appContext;

    public int uid;
    public int pid;

    public String packageName;
    public String processName;

    public ProcessType processType;
    public ActivityThread mainThread;
    public boolean debuggable;

    /**
     * Created with the instance and bound to the main looper, so work posted to it runs on the
     * main thread whichever thread calls getMainHandler.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Null until setup runs. Each setup run that gets past the initialized check creates a fresh
     * one and opens it only after every field is assigned.
     */
    public ConditionVariable readyCondition;

    private AppContext() {
    }

    public static void setApplication(Application application) {
        if (application != null) {
            AppContextHolder.getInstance().appContext = application;
        }
    }

    public static Context getApplicationContext() {
        Context context = AppContextHolder.getInstance().appContext;
        // Null means neither setup nor setApplication has stored a context; the message starts
        // with the current pid.
        if (context == null) {
            throw new IllegalArgumentException(Process.myPid() + " applicationContext is null.");
        }
        return context;
    }

    public static Handler getMainHandler() {
        return AppContextHolder.getInstance().mainHandler;
    }

    public static ActivityThread getActivityThread() {
        return AppContextHolder.getInstance().mainThread;
    }

    public static String getPackageName() {
        return AppContextHolder.getInstance().packageName;
    }

    public static int getPid() {
        return AppContextHolder.getInstance().pid;
    }

    public static String getProcessName() {
        return AppContextHolder.getInstance().processName;
    }

    public static ProcessType getProcessType() {
        return AppContextHolder.getInstance().processType;
    }

    public static int getTargetSdkVersion() {
        // Throws like getApplicationContext when no context is stored.
        Context context = getApplicationContext();
        return context.getApplicationInfo().targetSdkVersion;
    }

    public static int getUid() {
        return AppContextHolder.getInstance().uid;
    }

    public static boolean isApp() {
        return ProcessType.APP == AppContextHolder.getInstance().processType;
    }

    public static boolean isDebuggable() {
        return AppContextHolder.getInstance().debuggable;
    }

    public static boolean isMain() {
        return ProcessType.MAIN == AppContextHolder.getInstance().processType;
    }

    public static boolean isServer() {
        return ProcessType.SERVER == AppContextHolder.getInstance().processType;
    }

    public static boolean isInitialized() {
        return AppContextHolder.getInstance().initialized;
    }

    /**
     * Before setup processType is null, so this and the other type checks all return false.
     */
    public static boolean isUndefined() {
        return ProcessType.UNDEFINED == AppContextHolder.getInstance().processType;
    }

    public static void setup(Context context) {
        try {
            AppContext acb = AppContextHolder.getInstance();
            if (acb.initialized) {
                return;
            }
            acb.readyCondition = new ConditionVariable();
            acb.appContext = context;
            acb.pid = Process.myPid();
            acb.uid = Process.myUid();
            acb.packageName = context.getPackageName();
            String processName = resolveProcessName(context);
            acb.processName = processName == null ? "" : processName;
            // Removes every occurrence of the package name, leaving only the suffix. With package
            // "com.x", "com.x:server" gives ":server" and "com.x:vlapp1f" gives ":vlapp1f".
            String suffix = acb.processName.replace(acb.packageName, "");
            // Compares against the raw resolved name, so a null name never counts as MAIN. The
            // empty fallback gives an empty suffix, which ends as UNDEFINED.
            if (acb.packageName.equals(processName)) {
                acb.processType = ProcessType.MAIN;
            } else if (SERVER_PROCESS_SUFFIX.equals(suffix)) {
                acb.processType = ProcessType.SERVER;
            } else if (Pattern.matches(":vlapp[A-Fa-f0-9]+$", suffix)) {
                // processes of virtual apps carry a hex-numbered suffix
                acb.processType = ProcessType.APP;
            } else {
                acb.processType = ProcessType.UNDEFINED;
            }
            acb.mainThread = ActivityThread.currentActivityThread();
            // Bit value 2 of the application flags decides debuggable.
            acb.debuggable = (context.getApplicationInfo().flags & 2) != 0;
            Logger.info("AppContext setup " + acb.toString());
            // Both steps come last, after all fields are written, so threads released by open see
            // a filled instance.
            acb.initialized = true;
            acb.readyCondition.open();
        } catch (Exception th) {
            th.printStackTrace();
        }
    }

    /**
     * Tries three sources in turn and moves on only when the previous one gave null or an empty
     * string. First comes the framework's own process name (the public API from 28, a reflected
     * ActivityThread call before that), then ProcessNameCompat, then the running-process list
     * matched by pid. Errors are logged and fall through, and null comes back when every source
     * fails.
     */
    public static String resolveProcessName(Context context) {
        String processName = null;
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                processName = Application.getProcessName();
            } else {
                Class<?> clazz = Class.forName("android.app.ActivityThread");
                Method method = clazz.getDeclaredMethod("currentProcessName");
                method.setAccessible(true);
                processName = (String) method.invoke(null);
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        if (TextUtils.isEmpty(processName)) {
            processName = ProcessNameCompat.getProcessName();
        }

        if (TextUtils.isEmpty(processName)) {
            try {
                ActivityManager activityManager =
                        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
                List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = activityManager.getRunningAppProcesses();
                if (runningAppProcessInfoList != null) {
                    int pid = Process.myPid();
                    for (ActivityManager.RunningAppProcessInfo procInfo : runningAppProcessInfoList) {
                        if (procInfo.pid == pid) {
                            processName = procInfo.processName;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return processName;
    }

    /**
     * Returns at once on the main thread and when setup never ran. Any other thread blocks, with
     * no timeout, until setup opens the condition.
     */
    public void awaitReady() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return;
        }
        ConditionVariable cv = readyCondition;
        if (cv != null) {
            cv.block();
        }
    }

    @Override
    public String toString() {
        return "context=" + appContext +
                ", uid=" + uid +
                ", pid=" + pid +
                ", packageName='" + packageName + '\'' +
                ", processName='" + processName + '\'' +
                ", processType=" + processType +
                ", debuggable=" + debuggable +
                ", mainThread=" + mainThread +
                '}';
    }

    /**
     * The instance is built when this holder class is first initialized, which the JVM does once,
     * so every getter shares one AppContext.
     */
    public static class AppContextHolder {
        public static AppContext getInstance() {
            return instance;
        }

        public static final AppContext instance = new AppContext();

        private AppContextHolder() {
        }
    }
}
