/*
 * Wraps a caller's ServiceConnection so that a binder arriving as a ServiceLink is unwrapped into
 * its real component name and service binder before the delegate sees it. Disconnects are
 * forwarded unchanged.
 */
package com.calvitia.sdk.hook;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.server.ServiceLink;

public class ServiceConnectionProxy implements ServiceConnection {

    public final ServiceConnection delegate;

    public ServiceConnectionProxy(ServiceConnection delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ServiceLink serviceLink = ServiceLink.Stub.asInterface(service);
        if (serviceLink != null) {
            try {
                // If either remote query fails, the error is logged and the delegate is never told
                // of the connection.
                delegate.onServiceConnected(serviceLink.getComponent(), serviceLink.getService());
            } catch (RemoteException e) {
                Logger.error(e);
            }
        } else {
            // When asInterface yields null, the original name and binder pass through as received.
            delegate.onServiceConnected(name, service);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        delegate.onServiceDisconnected(name);
    }

}
