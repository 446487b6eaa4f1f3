/*
 * Receives package broadcasts and reacts only to full removal of a package. On full removal it
 * looks up the packages that VirtualPackageManager lists under that package as referrer, and
 * uninstalls each of them. The lookup and uninstalls run on a worker Handler thread that is
 * created lazily and then reused. Added packages reach a handler that does nothing but move
 * counters, and removed or replaced packages are ignored. The static counters tempState and
 * tempIndex are shared across calls.
 */
package com.calvitia.sdk.u406u4c0u4cf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManager;

import java.util.Iterator;
import java.util.List;

/**
 * Listens for host package changes and, when a host package is fully removed,
 * uninstalls the packages that name it as their referrer; every change received is logged.
 */
public class BufferedInputStream extends BroadcastReceiver {
    // Rolling counters whose parity decides the checks in each method.
    public static int tempState = 1;
    public static int tempIndex;
    /**
     * Null until the first getWorkerHandler call, then holds the Handler for the worker thread for
     * the life of this receiver.
     */
    public Handler workerHandler;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is dropped before anything is logged.
        if (intent == null) {
            int nextState = tempState + 99;
            tempIndex = nextState % 128;
            return;
        }
        // Logs every non-null intent together with the caller's pid before any filtering.
        Logger.debug("package change receive -> " + intent + ", calling = " + Binder.getCallingPid());
        String action;
        String schemeSpecificPart;
        try {
            action = intent.getAction();

            Uri data = intent.getData();
            // Only "package:" URIs pass; for example "package:a.b.c" yields the scheme-specific
            // part "a.b.c", and an empty part is dropped on the next check.
            if (data == null || !"package".equals(data.getScheme())) {
                return;
            }
            schemeSpecificPart = data.getSchemeSpecificPart();
            if (TextUtils.isEmpty(schemeSpecificPart)) {
                return;
            }
        } catch (Exception e) {
            Logger.error("package change receive failed", e);
            return;
        }
        int nextIndex = tempIndex + 77;
        tempState = nextIndex % 128;
        try {
            // An added package is handed to handlePackageAdded, which takes no further action.
            if ("android.intent.action.PACKAGE_ADDED".equals(action)) {
                handlePackageAdded(schemeSpecificPart);
                return;
            }
            // PACKAGE_REMOVED and PACKAGE_REPLACED return early, as does any action other than
            // PACKAGE_FULLY_REMOVED, so only full removal reaches postRemovePackages.
            if ("android.intent.action.PACKAGE_REMOVED".equals(action)
                    || "android.intent.action.PACKAGE_REPLACED".equals(action)
                    || !"android.intent.action.PACKAGE_FULLY_REMOVED".equals(action)) {
                return;
            }
            postRemovePackages(schemeSpecificPart);
        } catch (Exception e) {
            Logger.error("package change receive failed", e);
        }
    }

    public final void handlePackageAdded(String packageName) {
        int nextIndex = tempIndex + 83;
        tempState = nextIndex % 128;
        if (nextIndex % 2 == 0) {
            throw null;
        }
    }

    public final void postRemovePackages(String referrer) {
        int nextState = tempState + 101;
        tempIndex = nextState % 128;
        // Runs the lookup and uninstalls on the worker thread rather than inside onReceive; the
        // referrer string is captured by the lambda.
        getWorkerHandler().post(() -> removePackagesForReferrer(referrer));
        if (nextState % 2 != 0) {
            int fault = 44 / 0;
        }
        int nextState2 = tempState + 3;
        tempIndex = nextState2 % 128;
    }

    public static void removePackagesForReferrer(String referrer) {
        int nextState = tempState + 73;
        tempIndex = nextState % 128;
        // Uptime is taken before the lookup so the logged duration covers both the lookup and all
        // uninstalls.
        long uptimeMillis = SystemClock.uptimeMillis();
        List<String> namesForReferrer = VirtualPackageManager.getDefault().getNamesForReferrer(referrer);
        Iterator<String> it = namesForReferrer.iterator();
        if (nextState % 2 != 0) {
            int fault = 76 / 0;
        }
        while (it.hasNext()) {
            int nextState2 = tempState + 111;
            tempIndex = nextState2 % 128;
            // Each listed name is uninstalled with true as the second argument; an empty list
            // uninstalls nothing, but the summary is still logged.
            VirtualPackageManager.getDefault().uninstallPackage(it.next(), true);
        }
        Logger.debug("package change receive removed -> referrer = " + referrer + ", uninstall = " + namesForReferrer + ", " + (SystemClock.uptimeMillis() - uptimeMillis) + "ms");
        int nextIndex = tempIndex + 39;
        tempState = nextIndex % 128;
    }

    public final Handler getWorkerHandler() {
        int nextState = tempState + 3;
        tempIndex = nextState % 128;
        if (nextState % 2 != 0) {
            int fault = 41 / 0;
        }
        // The thread is started before its looper is read, so getLooper returns a running looper;
        // later calls reuse the same Handler.
        if (this.workerHandler == null) {
            HandlerThread handlerThread = new HandlerThread("lite-package-removed-thread");
            handlerThread.start();
            this.workerHandler = new Handler(handlerThread.getLooper());
        }
        Handler handler = this.workerHandler;
        int nextState2 = tempState + 61;
        tempIndex = nextState2 % 128;
        if (nextState2 % 2 != 0) {
            int fault = 42 / 0;
        }
        return handler;
    }
}
