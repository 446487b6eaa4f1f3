package com.calvitia.sdk.context.systemservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.IConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.calvitia.sdk.context.AppContext;

/**
 * The host's own connectivity service, for the network requests and listens the engine's network
 * service makes for its guests under the host's identity.
 */
public class ConnectivityServiceProxy {

    private static ConnectivityServiceProxy instance;

    private ConnectivityServiceProxy() {
    }

    public static ConnectivityServiceProxy getInstance() {
        synchronized (ConnectivityServiceProxy.class) {
            if (instance == null) {
                instance = new ConnectivityServiceProxy();
            }
        }
        return instance;
    }

    private IConnectivityManager service() {
        return IConnectivityManager.Stub.asInterface(ServiceManager.getService(Context.CONNECTIVITY_SERVICE));
    }

    /** Android 15's form: null when the host service refuses. */
    public NetworkRequest requestNetwork(int asUid, NetworkCapabilities capabilities, int reqType, Messenger messenger,
                                         int timeoutMs, IBinder binder, int legacyType, int callbackFlags,
                                         String packageName, String attributionTag) {
        try {
            return service().requestNetwork(asUid, capabilities, reqType, messenger, timeoutMs, binder, legacyType,
                    callbackFlags, packageName, attributionTag);
        } catch (RemoteException | RuntimeException e) {
            return null;
        }
    }

    /** Android 15's form: null when the host service refuses. */
    public NetworkRequest listenForNetwork(NetworkCapabilities capabilities, Messenger messenger, IBinder binder,
                                           int callbackFlags, String packageName, String attributionTag) {
        try {
            return service().listenForNetwork(capabilities, messenger, binder, callbackFlags, packageName, attributionTag);
        } catch (RemoteException | RuntimeException e) {
            return null;
        }
    }
}
