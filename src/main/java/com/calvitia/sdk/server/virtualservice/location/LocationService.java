/*
 * Stands in for the platform location manager service by forwarding each call to the host
 * ILocationManager, which is taken from the application's own LocationManager, and by putting the
 * application's package name in place of the caller's. Caller listeners are wrapped in
 * LocationListenerProxy objects, one per listener binder, and the host only ever sees the proxy.
 * This lets a later removal by the same listener find that proxy and unregister it. A death
 * recipient linked to each listener binder starts the same removal when the listener's process
 * dies. Host failures are logged, not thrown to the caller.
 */
package com.calvitia.sdk.server.virtualservice.location;

import android.app.PendingIntent;
import android.content.Context;
import android.location.ILocationListener;
import android.location.ILocationManager;
import android.location.LastLocationRequest;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationRequest;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.android.location.LocationManagerReflect;
import com.calvitia.sdk.reflect.android.location.LocationReflect;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocationService extends ILocationManager2.Stub {

    /**
     * Lazily created singleton, assigned only inside getDefault.
     */
    public static LocationService instance;
    public List allowedPackages = Arrays.asList("com.waze");
    public final ILocationManager locationManager;

    /**
     * Keyed by listener.asBinder(), so repeated registrations with the same listener binder reuse
     * one proxy; every access synchronizes on this map, which also guards recipientByBinder.
     */
    public final Map<Object, LocationListenerProxy> proxyByBinder = new LinkedHashMap<>();

    /** Death recipient linked for each proxy, keyed like proxyByBinder and guarded by its lock. */
    private final Map<Object, IBinder.DeathRecipient> recipientByBinder = new LinkedHashMap<>();

    /**
     * Reads the LocationManager's mService field by reflection, so the application context must
     * already be available when the singleton is first built.
     */
    private LocationService() {
        LocationManager lm = (LocationManager) AppContext.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        locationManager = (ILocationManager) LocationManagerReflect.mService.get(lm);
    }

    /**
     * Creation runs under the class lock, so concurrent first calls build only one instance.
     */
    public static LocationService getDefault() {
        synchronized (LocationService.class) {
            if (instance == null) {
                instance = new LocationService();
            }
        }
        return instance;
    }


    /**
     * Runs when the listener's process dies; no PendingIntent is passed because only listener
     * binders are tracked.
     */
    private void onListenerDied(ILocationListener listener) { // Cleanup when process dies
        removeListener(listener, null);
    }

    public ILocationManager getHost() {
        return locationManager;
    }

    @Override
    public Location getLastLocation(
            LocationRequest request,
            String packageName,
            String attributionTag
    ) throws RemoteException {
        // The caller's packageName is never forwarded; the host checks the application's own
        // package.
        try {
            // Below API 30 the host method has no attributionTag parameter.
            // Android 15 takes the provider and a LastLocationRequest.
            return locationManager.getLastLocation(request.getProvider(), new LastLocationRequest.Builder().build(), AppContext.getPackageName(), attributionTag);
        } catch (SecurityException s) {
            // A SecurityException, such as a missing location permission, is logged as a warning;
            // like any other failure it ends in a null result.
            Logger.warn("getLastLocation -> " + s.getClass().getName() + ": " + s.getMessage());
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    @Override
    public Location getLastLocationApi31(
            String contextId,
            LastLocationRequest request,
            String packageName,
            String attributionTag
    ) throws RemoteException {
        try {
            // The request and attributionTag pass through unchanged; only the package name is
            // replaced.
            return locationManager.getLastLocation(contextId,
                    request,
                    AppContext.getPackageName(),

                    attributionTag);
        } catch (SecurityException s) {
            Logger.warn("getLastLocationApi31 -> " + s.getClass().getName() + ": " + s.getMessage());
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * The lookup and the insert both run under one lock, so concurrent calls for one binder cannot
     * create two proxies. Provider and featureId are used only when the proxy is created, so a
     * later call with other values gets back the first proxy.
     */
    public final LocationListenerProxy getOrCreateProxy(ILocationListener listener, String provider,
                                                   String featureId) {
        synchronized (proxyByBinder) {
            IBinder binder = listener.asBinder();
            LocationListenerProxy proxy = proxyByBinder.get(binder);
            if (proxy == null) {
                proxy = new LocationListenerProxy(listener,  provider,
                        featureId);
                try {
                    // When the listener's process dies, its host registration is removed so
                    // nothing is delivered to a dead binder. If linking fails, nothing is stored
                    // and the call fails.
                    IBinder.DeathRecipient recipient = () -> {
                        onListenerDied(listener);
                    };
                    // linkToDeath throws if the listener's process has already died, so a dead
                    // listener never gets an entry.
                    binder.linkToDeath(recipient, 0);
                    recipientByBinder.put(binder, recipient);
                } catch (Exception s) {
                    // Callers catch this as a generic Exception and log it, so the host
                    // registration is skipped.
                    throw new IllegalStateException(s);
                }
                // The proxy is stored only after linking succeeds, so each proxy entry has a
                // matching recipient entry.
                proxyByBinder.put(binder, proxy);
            }
            return proxy;
        }
    }

    /**
     * Deliberately a no-op.
     */
    @Override
    public void locationCallbackFinished(ILocationListener listener) throws RemoteException {
        // Android 15 has no such call: a delivery is acknowledged through its IRemoteCallback.
    }

    /**
     * The PendingIntent is ignored. A repeated call finds neither a proxy nor a recipient and only
     * logs, so removal can run twice, for example once explicitly and once from death.
     */
    public final void removeListener(ILocationListener listener, PendingIntent intent) {
        if (listener == null) return;
        try {
            synchronized (proxyByBinder) {
                LocationListenerProxy proxy = proxyByBinder.remove(listener.asBinder());
                IBinder.DeathRecipient recipient = recipientByBinder.remove(listener.asBinder());
                if (recipient != null) {
                    // Unlinking stops the recipient from firing later for a listener that has
                    // already been removed.
                    listener.asBinder().unlinkToDeath(recipient, 0);
                }
                Logger.info("LocationService removeUpdatesInternal count = " + proxyByBinder.size() + ", proxy = " + proxy + ", listener = " + listener);
                if (proxy != null) {
                    // The host knows the proxy, not the caller's listener, so the proxy is what
                    // gets unregistered; this host call runs while the lock is held.
                    locationManager.unregisterLocationListener(proxy);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void registerLocationListener(
            String provider,
            LocationRequest request,
            ILocationListener listener,

            String packageName,
            String attributionTag,
            String listenerIdentifier) throws RemoteException {
        try {
            // The interval is clamped to be non-negative and then used only in the log line; for
            // example, -1 is logged as 0.
            long interval = LocationReflect.getInterval.invoke(request);
            interval = Math.max(0, interval);
            // The proxy takes the provider field of the request and receives the caller's
            // packageName as its featureId argument.
            LocationListenerProxy proxy = getOrCreateProxy(listener,
                    LocationReflect.mProvider.get(request),

                    packageName);
            // The host receives the provider parameter as given, which can differ from the
            // request's own provider that is stored in the proxy.
            locationManager.registerLocationListener(provider, request, proxy,
                    AppContext.getPackageName(),

                    attributionTag, listenerIdentifier);
            Logger.info("LocationService requestLocationUpdates count = " + proxyByBinder.size() + ", interval = " + interval + ", callingPid = " + Binder.getCallingPid() + " , proxy = " + proxy + ", listener = " + listener + ", listenerBinder = " + listener.asBinder());
        } catch (SecurityException s) {
            Logger.warn("registerLocationListener -> " + s.getClass().getName() + ": " + s.getMessage());
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void removeUpdates(ILocationListener listener, PendingIntent intent,  String packageName) throws RemoteException {
        removeListener(listener, intent);
    }

    @Override
    public void requestLocationUpdates(LocationRequest request, ILocationListener listener, PendingIntent intent, String packageName, String attributionTag, String listenerIdentifier) throws RemoteException {
        // A request carrying only a PendingIntent has no listener and returns without registering
        // anything.
        if (listener == null) return;
        try {
            long interval = LocationReflect.getInterval.invoke(request);
            interval = Math.max(0, interval);
            // Unlike registerLocationListener, this path registers with the host using the
            // request's own provider.
            LocationListenerProxy proxy = getOrCreateProxy(listener,
                    LocationReflect.mProvider.get(request),

                    packageName);
            // From API 30 the host signature also takes attributionTag and listenerIdentifier.
            // Android 15 registers a listener by its provider.
            locationManager.registerLocationListener(request.getProvider(), request, proxy, AppContext.getPackageName(), attributionTag, listenerIdentifier);
            Logger.info("LocationService requestLocationUpdates count = " + proxyByBinder.size() + ", interval = " + interval + ", callingPid = " + Binder.getCallingPid() + " , proxy = " + proxy + ", listener = " + listener + ", listenerBinder = " + listener.asBinder());
        } catch (SecurityException s) {
            Logger.warn("requestLocationUpdates -> " + s.getClass().getName() + ": " + s.getMessage());
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void unregisterLocationListener(ILocationListener listener) throws RemoteException {
        // Goes through the same removal as removeUpdates, without a PendingIntent.
        removeListener(listener, null);
    }
}
