/*
 * Looks up the uid of the process on the other end of the current binder call by passing
 * Binder.getCallingPid() to the virtual activity manager's pid-to-uid lookup.
 */
package com.calvitia.sdk.hook;

import android.os.Binder;

import com.calvitia.sdk.server.virtualservice.am.VirtualActivityManager;

public class CallerIdentity {
    public static int cursor;
    public static int seed = 1;

    public static int getCallingUid() {
        int i = seed + 23;
        cursor = i % 128;
        if ((i % 2 != 0 ? 42 : 92) != 42) {
            return VirtualActivityManager.getDefault().getUidByPid(Binder.getCallingPid());
        }
        VirtualActivityManager.getDefault().getUidByPid(Binder.getCallingPid());
        throw null;
    }
}
