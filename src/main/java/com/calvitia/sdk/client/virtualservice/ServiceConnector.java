package com.calvitia.sdk.client.virtualservice;

import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.client.ProviderClient;
import com.calvitia.sdk.logger.Logger;

import java.net.ConnectException;

/**
 * Caches one binder interface per serviceName and rebuilds it whenever the server process id no
 * longer matches.
 */
public abstract class ServiceConnector<S extends IInterface> {

    public S service;
    public final String serviceName;

    public ServiceConnector(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Holds the server pid read when the interface was created. Zero means it was never connected.
     */
    public int connectionId;

    // connected only while the cached interface belongs to the current server process
    public boolean isConnected() {
        try {
            return service != null && connectionId > 0 && connectionId == ProviderClient.getInstance().getServerPid();
        } catch (Exception ignored) {
            return false;
        }
    }

    public abstract S createInterface(IBinder binder);

    public S getService() {
        try {
            if (!isConnected()) {
                IBinder binder = ProviderClient.getInstance().getServiceBinder2(serviceName);
                connectionId = ProviderClient.getInstance().getServerPid();
                service = createInterface(binder);
            }
            // Failures are logged rather than thrown, so callers can receive null.
            if (service == null) {
                throw new ConnectException("virtual service not connected: " + serviceName);
            }
        } catch (Exception e) {
            Logger.logStackTrace(e);
        }
        return service;
    }

}
