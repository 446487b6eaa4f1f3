package com.calvitia.sdk.context;

import android.content.Context;
import android.os.Handler;

/**
 * The short name under which the host app reads {@link AppContext}: every member hands the call
 * to the per-process AppContext singleton.
 */
public final class i {

    private i() {
    }

    /** The application context; throws when setup has not run in this process. */
    public static Context c() {
        return AppContext.getApplicationContext();
    }

    public static Context getContext() {
        return AppContext.getApplicationContext();
    }

    /** The main-thread handler. */
    public static Handler d() {
        return AppContext.getMainHandler();
    }

    /** The package name of this process. */
    public static String f() {
        return AppContext.getPackageName();
    }

    public static int g() {
        return AppContext.getPid();
    }

    /** The process name. */
    public static String h() {
        return AppContext.getProcessName();
    }

    /** Whether this is a guest app process (":vlappNN"). */
    public static boolean l() {
        return AppContext.isApp();
    }

    /** Whether this is the main (UI) process. */
    public static boolean n() {
        return AppContext.isMain();
    }

    /** Whether this is the sandbox server process (":server"). */
    public static boolean o() {
        return AppContext.isServer();
    }
}
