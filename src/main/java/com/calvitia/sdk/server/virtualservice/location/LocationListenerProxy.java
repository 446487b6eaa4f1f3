/*
 * Sits between the location service and a wrapped ILocationListener and forwards its callbacks,
 * keeping the provider and package name it was built with. Flush completion, batched location
 * changes and enabled-state changes pass through to base. The batched and single-location
 * callbacks go through reflection handles. The older enable and disable callbacks become
 * onProviderEnabledChanged with a true or false flag, while onRemoved and onStatusChanged never
 * reach base. Every instance reads and rewrites the same static counters.
 */
package com.calvitia.sdk.server.virtualservice.location;

import android.location.ILocationListener;
import android.location.Location;
import android.os.Bundle;
import android.os.IRemoteCallback;
import android.os.RemoteException;

import com.calvitia.sdk.reflect.ReflectMethod;
import com.calvitia.sdk.reflect.android.location.LocationCallbackMethods;
import com.calvitia.sdk.reflect.android.location.LocationListenerMethods;

import java.util.Arrays;
import java.util.List;

public class LocationListenerProxy extends ILocationListener.Stub {
    /**
     * Static, so every proxy instance shares these two counters and each callback overwrites them.
     */
    public static int stateCounterA = 1;
    public static int stateCounterB = 0;
    /**
     * Filled once in the static initializer. Arrays.asList gives a fixed-size list, so adding or
     * removing entries throws, but an element can still be replaced.
     */
    public static List<String> blockedPackages;
    public ILocationListener base;

    public String originProvider;
    public String packageName;

    static {
        blockedPackages = Arrays.asList("com.waze");
        int step = stateCounterA + 111;
        stateCounterB = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Every forwarding callback dereferences base, so a null base fails with a
     * NullPointerException on the first callback, not here.
     */
    public LocationListenerProxy(ILocationListener base, String originProvider, String packageName) {
        this.base = base;
        this.originProvider = originProvider;
        this.packageName = packageName;
    }

    public ILocationListener getBase() {
        int counter = stateCounterA;
        int step = (counter & 111) + (counter | 111);
        stateCounterB = step % 128;
        ILocationListener mBase = this.base;
        if (step % 2 != 0) {
            int quotient = 46 / 0;
        }
        int exitStep = (counter ^ 41) + ((counter & 41) << 1);
        stateCounterB = exitStep % 128;
        if (exitStep % 2 == 0) {
            return mBase;
        }
        throw null;
    }

    @Override
    public void onFlushComplete(int requestCode) throws RemoteException {
        int counter = stateCounterB;
        int step = ((93 | counter) << 1) - (counter ^ 93);
        stateCounterA = step % 128;
        int parity = step % 2;
        // The request code goes back unchanged, so the caller can match the flush to the request
        // it made.
        this.base.onFlushComplete(requestCode);
        int exitStep = stateCounterB + 9;
        stateCounterA = exitStep % 128;
        if (exitStep % 2 == 0) {
            throw null;
        }
    }

    @Override
    public void onLocationChanged(List<Location> locations, IRemoteCallback onCompleteCallback) throws RemoteException {
        int counter = stateCounterA;
        int step = ((71 | counter) << 1) - (counter ^ 71);
        stateCounterB = step % 128;
        boolean even = !(step % 2 != 0);
        if (even) {
            // The batched callback is invoked on base through the LocationListenerMethods
            // reflection handle, with the location list and the completion callback as its
            // arguments.
            LocationListenerMethods.onLocationChanged.invoke(this.base, locations, onCompleteCallback);
        } else {
            ReflectMethod<Void> reflectMethod = LocationListenerMethods.onLocationChanged;
            ILocationListener mBase = this.base;
            Object[] args = new Object[5];

            args[1] = locations;
            args[1] = onCompleteCallback;

            reflectMethod.invoke(mBase, args);
        }
        int exitCounter = stateCounterB;
        int exitStep = (exitCounter ^ 113) + ((exitCounter & 113) << 1);
        stateCounterA = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    public void onProviderDisabled(String provider) throws RemoteException {
        int step = stateCounterA + 57;
        stateCounterB = step % 128;
        int parity = step % 2;
        // A disable becomes an enabled-state change with false. For example,
        // onProviderDisabled("gps") reaches base as onProviderEnabledChanged("gps", false).
        this.base.onProviderEnabledChanged(provider, false);
        int exitCounter = stateCounterB;
        int exitStep = (exitCounter ^ 87) + ((exitCounter & 87) << 1);
        stateCounterA = exitStep % 128;
        if (exitStep % 2 == 0) {
            int quotient = 95 / 0;
        }
    }

    public void onProviderEnabled(String provider) throws RemoteException {
        int counter = stateCounterB;
        int step = (counter & 115) + (counter | 115);
        stateCounterA = step % 128;
        int parity = step % 2;
        // An enable becomes an enabled-state change with true, passing the provider name
        // unchanged.
        this.base.onProviderEnabledChanged(provider, true);
        int exitStep = stateCounterB + 72 - 1;
        stateCounterA = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    @Override
    public void onProviderEnabledChanged(String provider, boolean enabled) throws RemoteException {
        int counter = stateCounterB;
        int step = (counter & 23) + (counter | 23);
        stateCounterA = step % 128;
        boolean odd = !(step % 2 == 0);
        if (odd) {
            // Provider and flag go to base exactly as received.
            this.base.onProviderEnabledChanged(provider, enabled);
            int exitCounter = stateCounterA;
            int exitStep = ((exitCounter | 21) << 1) - (exitCounter ^ 21);
            stateCounterB = exitStep % 128;
            int exitParity = exitStep % 2;
            return;
        }
        this.base.onProviderEnabledChanged(provider, enabled);
        throw null;
    }

    /**
     * Nothing is forwarded to base.
     */
    public void onRemoved() throws RemoteException {
        int counter = stateCounterA;
        int step = (((counter | 29) << 1) - (counter ^ 29));
        stateCounterB = step % 128;
        boolean odd = !(step % 2 == 0);
        // Android 15's listener has no onRemoved.
        if (odd) {
            throw null;
        }
    }

    /**
     * Status updates are never forwarded to base, so provider, status and extras are dropped.
     */
    public void onStatusChanged(String provider, int status, Bundle extras) throws RemoteException {
        int counter = stateCounterB;
        int step = ((17 | counter) << 1) - (counter ^ 17);
        stateCounterA = step % 128;
        boolean odd = true;
        if (!(step % 2 != 0)) {
            odd = false;
        }
        if (odd) {
            // Android 15's listener has no status callback.
        } else {
            // Android 15's listener has no status callback.
            int quotient = 61 / 0;
        }
        int exitCounter = stateCounterA;
        int exitStep = (((exitCounter | 35) << 1) - (exitCounter ^ 35));
        stateCounterB = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    public void onLocationChanged(Location location) throws RemoteException {
        int step = stateCounterA + 20 - 1;
        stateCounterB = step % 128;
        int parity = step % 2;
        // A single Location reaches base through the LocationCallbackMethods reflection handle,
        // not a direct interface call.
        LocationCallbackMethods.onLocationChanged.invoke(this.base, location);
        int exitStep = stateCounterA + 97;
        stateCounterB = exitStep % 128;
        if (exitStep % 2 != 0) {
            throw null;
        }
    }
}
