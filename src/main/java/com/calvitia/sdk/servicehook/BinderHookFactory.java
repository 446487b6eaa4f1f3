/*
 * Builds a BaseServiceHandler for one service binder it is given.
 */
package com.calvitia.sdk.servicehook;

import android.os.IBinder;

public interface BinderHookFactory {
    BaseServiceHandler create(IBinder service);
}
