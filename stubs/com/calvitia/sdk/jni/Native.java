package com.calvitia.sdk.jni;

import android.util.SparseIntArray;

/**
 * Stand-in for the engine's native library, which cannot be built on this machine (no .so and
 * no System.loadLibrary ship with the sources). It lets the Java side run: the pid to uid table
 * is kept in Java, and as no native I/O redirection is installed, a guest path already is the
 * real path, so the path lookups hand it back unchanged.
 */
public final class Native {

    private static final SparseIntArray pidUids = new SparseIntArray();

    private Native() {
    }

    /**
     * Tells the redirect layer which uid a pid runs as; -1 forgets the pid.
     */
    public static void setPidSelfUid(int pid, int uid) {
        synchronized (pidUids) {
            if (uid == -1) {
                pidUids.delete(pid);
            } else {
                pidUids.put(pid, uid);
            }
        }
    }

    /** Path of a file: URI as it is redirected for an outgoing intent. */
    public static String a(String path) {
        return path;
    }

    /** Path of a file: URI as it is redirected when an intent is rewritten. */
    public static String g(String path) {
        return path;
    }

    /** Path of a download hint as it is redirected; null when the path is null. */
    public static String h(String path) {
        return path;
    }

    /** Path of a file: URI as it is seen from the guest's side. */
    public static String i(String path) {
        return path;
    }
}
