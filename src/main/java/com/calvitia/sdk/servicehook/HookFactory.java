package com.calvitia.sdk.servicehook;

import android.os.IBinder;

/**
 * Builds a ServiceHook from the service's real binder. The binder may be null when registerHook is
 * not asked to check it.
 */
public interface HookFactory {
    ServiceHook createHook(IBinder origin);
}
