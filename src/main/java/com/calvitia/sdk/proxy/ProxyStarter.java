/*
 * One-time start-up that chooses hook setup by process kind. Server processes do nothing, app
 * processes install ActivityManagerHook, and host processes install HookInstaller5. The checks run
 * in that order, so the first match wins.
 */
package com.calvitia.sdk.proxy;

import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.hook.ActivityManagerHook;
import com.calvitia.sdk.hook.HookInstaller5;
import com.calvitia.sdk.logger.Logger;

public final class ProxyStarter {

    public static boolean sInitialized;

    public static void startProxy() {
        try {
            if (sInitialized) {
                return;
            }

            if (ContextHolder.isServerProcess()) {
                releaseHook();
            } else if (ContextHolder.isAppProcess()) {
                onPrepare();
            } else if (ContextHolder.isHostProcess()) {
                flushPending();
            }

            // Set only once the branch returns normally; if an install throws, the next call tries
            // again.
            sInitialized = true;
        } catch (Exception error) {
            Logger.d(error);
        }
    }

    public static void flushPending() {
        HookInstaller5.getInstance().install();
    }

    public static void onPrepare() {
        ActivityManagerHook.install();
    }

    public static void releaseHook() {
        // Nothing to do.
    }
}
