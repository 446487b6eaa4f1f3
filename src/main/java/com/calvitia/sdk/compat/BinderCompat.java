package com.calvitia.sdk.compat;

import android.app.IApplicationThread;
import android.os.IBinder;
import android.os.IInterface;

public class BinderCompat {
    /** The IApplicationThread behind a client's binder. */
    public static IInterface asInterface(IBinder binder) {
        return IApplicationThread.Stub.asInterface(binder);
    }
}
