/*
 * Listens for system package broadcasts and reads the package name from "package:" data URIs. When
 * a package is fully removed, it uninstalls, on a background handler thread, every package that
 * PackageManagerService lists with that package as its referrer. Added packages go to a handler
 * that only advances counters, and removed or replaced events are ignored.
 */
package com.calvitia.sdk.hook;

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
import com.calvitia.sdk.server.virtualservice.pm.PackageManagerService;

import java.util.Iterator;
import java.util.List;

public class PathClassLoader extends BroadcastReceiver {
    public static int sequenceSeed;
    public static int sequenceIndex = 1;
    public Handler handler;

    // Uninstalls the packages whose referrer is the given package
    public static void removePackagesByReferrer(String packageName) {
        int step = sequenceSeed + 97;
        sequenceIndex = step % 128;
        long startMs;
        List removedPackages;
        Iterator iterator;
        // On a first call (seed 0), step is 97, which is odd, so the referrer lookup runs without
        // the arithmetic branch. The start time is taken before the lookup so the logged duration
        // includes it.
        if (step % 2 != 0) {
            startMs = SystemClock.uptimeMillis();
            removedPackages = PackageManagerService.getDefault().getNamesForReferrer(packageName);
            iterator = removedPackages.iterator();
        } else {
            startMs = SystemClock.uptimeMillis();
            removedPackages = PackageManagerService.getDefault().getNamesForReferrer(packageName);
            iterator = removedPackages.iterator();
            // Deliberately throws ArithmeticException
            int trap = 17 / 0;
        }

        // Each referred package is uninstalled in turn. The boolean passed to uninstallPackage
        // follows the parity of loopStep, which changes as the counters advance.
        while (iterator.hasNext()) {
            int loopStep = sequenceIndex + 81;
            sequenceSeed = loopStep % 128;
            if (loopStep % 2 == 0) {
                String pkgToRemove = (String) iterator.next();
                PackageManagerService.getDefault().uninstallPackage(pkgToRemove, true);
                continue;
            }
            String pkgToRemove = (String) iterator.next();
            PackageManagerService.getDefault().uninstallPackage(pkgToRemove, false);
        }

        // deltaMs covers both the lookup and all uninstalls, measured with uptimeMillis, which is
        // unaffected by wall-clock changes.
        long deltaMs = SystemClock.uptimeMillis() - startMs;
        Logger.info("package change receive removed -> referrer = " + packageName + ", uninstall = " + removedPackages + ", " + deltaMs + "ms");
    }

    public final Handler getHandler() {
        int step = sequenceSeed + 75;
        sequenceIndex = step % 128;
        if (handler == null) {
            // The thread and handler are created on first use and then reused, so all scheduled
            // removals run one after another on the same looper.
            HandlerThread handlerThread = new HandlerThread("lite-package-removed-thread");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
            int createdStep = sequenceSeed + 55;
            sequenceIndex = createdStep % 128;
        }
        return handler;
    }

    public final void schedulePackageRemoval(String packageName) {
        int step = sequenceIndex + 45;
        sequenceSeed = step % 128;
        // Posting moves the uninstall work off the thread that delivers the broadcast. The lambda
        // captures packageName for later use.
        getHandler().post(() -> removePackagesByReferrer(packageName));
        int postedStep = sequenceSeed + 19;
        sequenceIndex = postedStep % 128;
    }

    @Override
    public void onReceive(Context receiverContext, Intent intent) {
        int step = sequenceSeed + 123;
        sequenceIndex = step % 128;
        if (step % 2 == 0) {
            // Deliberately throws ArithmeticException
            int trap = 44 / 0;
        }
        // A null intent is dropped before logging, so Binder.getCallingPid is only read for real
        // broadcasts.
        if (intent == null) {
            return;
        }

        Logger.info("package change receive -> " + intent + ", calling = " + Binder.getCallingPid());
        try {
            String actionName = intent.getAction();
            Uri targetUri = intent.getData();
            // Package broadcasts carry data such as "package:com.example.app". Anything without
            // data or with another scheme is ignored.
            if (targetUri == null) {
                return;
            }
            int uriStep = sequenceIndex + 71;
            sequenceSeed = uriStep % 128;
            if (!"package".equals(targetUri.getScheme())) {
                return;
            }
            int schemeStep = sequenceSeed + 49;
            sequenceIndex = schemeStep % 128;
            String packageName;
            if (schemeStep % 2 != 0) {
                // For "package:com.example.app", getSchemeSpecificPart yields "com.example.app".
                // An empty name ends handling.
                packageName = targetUri.getSchemeSpecificPart();
                if (TextUtils.isEmpty(packageName)) {
                    return;
                }
            } else {
                TextUtils.isEmpty(targetUri.getSchemeSpecificPart());
                throw null;
            }
            int actionStep = sequenceSeed + 25;
            sequenceIndex = actionStep % 128;

            if ("android.intent.action.PACKAGE_ADDED".equals(actionName)) {
                handlePackageAdded(packageName);
            } else if ("android.intent.action.PACKAGE_REMOVED".equals(actionName)
                    || "android.intent.action.PACKAGE_REPLACED".equals(actionName)) {
                // Referred packages are only removed once the package is fully removed
            } else {
                // Any action other than the three above that is not PACKAGE_FULLY_REMOVED is
                // ignored.
                boolean fullyRemoved = "android.intent.action.PACKAGE_FULLY_REMOVED".equals(actionName);
                if (fullyRemoved) {
                    schedulePackageRemoval(packageName);
                }
            }
        } catch (Exception e) {
            // Exceptions from parsing or scheduling are logged instead of being thrown out of
            // onReceive.
            Logger.error("package change receive failed", e);
        }
    }

    public final void handlePackageAdded(String packageName) {
        int step = sequenceSeed + 85;
        sequenceIndex = step % 128;
    }
}
