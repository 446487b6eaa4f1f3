package com.calvitia.sdk.servicehook.utils;

import android.app.IServiceConnection;
import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.calvitia.sdk.server.ServiceLink;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in the system's bindService for a guest's service connection: the binder the stub
 * service returns is unpacked to the guest component and its real binder, offered to the binder
 * proxies of {@link BinderProxyFactory}, and then handed to the guest's connection.
 */
public abstract class ConnectionProxyBase extends IServiceConnection.Stub {
    /** The proxy of each guest connection, by the guest connection's binder. */
    public static final Map<IBinder, ConnectionProxyBase> proxyCache = new HashMap<>();

    public final IServiceConnection wrapped;

    public ConnectionProxyBase(IServiceConnection wrapped) {
        this.wrapped = wrapped;
    }

    /** The context the guest's binder proxies are created in. */
    public abstract Context getContext();

    @Override
    public void connected(ComponentName name, IBinder service, boolean dead) throws RemoteException {
        ServiceLink link = ServiceLink.Stub.asInterface(service);
        if (link != null) {
            name = link.getComponent();
            service = link.getService();
        }
        IBinder proxy = BinderProxyFactory.wrapBinder(getContext(), name, service);
        wrapped.connected(name, proxy != null ? proxy : service, dead);
    }
}
