/*
 * Wraps a client's IServiceConnection in a proxy whose context is the application context, reusing
 * one proxy per connection binder through a cache kept by the base class.
 */
package com.calvitia.sdk.server.servicehook.utils;

import android.app.IServiceConnection;
import android.content.Context;
import android.os.IBinder;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.servicehook.utils.ConnectionProxyBase;

public class ServiceConnectionProxy extends ConnectionProxyBase {

    public ServiceConnectionProxy(IServiceConnection wrapped) {
        super(wrapped);
    }

    public static ConnectionProxyBase getOrCreateProxy(IServiceConnection wrapped) {
        // An already wrapped connection is returned as is, so it is never wrapped twice.
        if (wrapped instanceof ConnectionProxyBase) {
            return (ConnectionProxyBase) wrapped;
        }
        IBinder binder = wrapped.asBinder();
        // Locking the cache makes the lookup and insert atomic, so concurrent calls for one binder
        // share one proxy.
        synchronized (proxyCache) {
            ConnectionProxyBase proxyBase = proxyCache.get(binder);
            if (proxyBase == null) {
                proxyBase = new ServiceConnectionProxy(wrapped);
                proxyCache.put(binder, proxyBase);
            }
            return proxyBase;
        }
    }


    @Override
    public Context getContext() {
        return AppContext.getApplicationContext();
    }
}
