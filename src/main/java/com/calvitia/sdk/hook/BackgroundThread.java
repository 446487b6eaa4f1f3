/*
 * Lazily creates one process-wide background HandlerThread and a Handler bound to its looper.
 * getInstance and getHandler both start it on first use under the class lock, so callers can post
 * work without any setup call first.
 */
package com.calvitia.sdk.hook;

import android.os.Handler;
import android.os.HandlerThread;

public final class BackgroundThread extends HandlerThread {
    public static Handler sHandler;
    public static BackgroundThread sInstance;

    private BackgroundThread() {
        super("calvitia.android.background", 10);
    }

    /**
     * This method takes no lock itself. It relies on callers holding the BackgroundThread class
     * lock, as getInstance and getHandler do, so only one thread is ever created.
     */
    public static void ensureStarted() {
        if (sInstance == null) {
            sInstance = new BackgroundThread();
            sInstance.start();
            // getLooper blocks until the started thread has prepared its looper, which is why the
            // Handler is built only after start().
            sHandler = new Handler(sInstance.getLooper());
        }
    }

    public static BackgroundThread getInstance() {
        BackgroundThread backgroundThread;
        synchronized (BackgroundThread.class) {
            ensureStarted();
            backgroundThread = sInstance;
        }
        return backgroundThread;
    }

    public static Handler getHandler() {
        Handler handler;
        synchronized (BackgroundThread.class) {
            ensureStarted();
            handler = sHandler;
        }
        return handler;
    }
}
