/*
 * Exposes one shared broadcast service, constructed with the name "user_service_broadcast", that
 * registers receivers and sends intents through a custom broadcast manager. createInterface turns
 * the binder from the base class into an IBroadcastManager. Every receiver call goes through
 * getBridge, which first gives the bridge whatever getService currently returns and then forwards
 * the call to it. sendBroadcast talks to the manager directly and logs failures instead of
 * throwing.
 */
package com.calvitia.sdk.hook;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.client.virtualservice.VirtualService;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.server.customservice.broadcast.IBroadcastManager;
import com.calvitia.sdk.server.customservice.broadcast.IBroadcastReceiver;
import com.calvitia.sdk.systemservice.broadcast.SystemBroadcastBridge;

public class BroadcastServiceManager extends VirtualService {
    /**
     * One bridge serves all calls; its manager is replaced on every getBridge call instead of
     * being fixed here.
     */
    public final SystemBroadcastBridge bridge = new SystemBroadcastBridge();
    public static BroadcastServiceManager instance;

    public BroadcastServiceManager() {
        super("user_service_broadcast");
    }

    public static BroadcastServiceManager getInstance() {
        BroadcastServiceManager from;
        // Locking on the class makes concurrent first callers share a single instance instead of
        // each creating one.
        synchronized (BroadcastServiceManager.class) {
            if (instance == null) {
                instance = new BroadcastServiceManager();
            }
            from = instance;
        }
        return from;
    }

    @Override // com.calvitia.sdk.client.virtualservice.VirtualService
    public IInterface createInterface(IBinder iBinder) {
        return asBroadcastManager(iBinder);
    }

    public SystemBroadcastBridge getBridge() {
        // Reassigned before each use, so a manager returned by a later getService is picked up
        // without rebuilding the bridge.
        this.bridge.setBroadcastManager((IBroadcastManager) getService());
        return this.bridge;
    }

    public void unregisterReceiver(BroadcastReceiver broadcastReceiver) {
        getBridge().unregisterReceiver(broadcastReceiver);
    }

    public void registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        getBridge().registerReceiver(broadcastReceiver, intentFilter);
    }

    public IBroadcastManager asBroadcastManager(IBinder iBinder) {
        return IBroadcastManager.Stub.asInterface(iBinder);
    }

    public void unregisterStub(IBroadcastReceiver.BroadcastReceiverStub broadcastReceiverStub) {
        getBridge().unregisterStub(broadcastReceiverStub);
    }

    public void registerStub(IBroadcastReceiver.BroadcastReceiverStub broadcastReceiverStub, String... strArr) {
        getBridge().registerStub(broadcastReceiverStub, strArr);
    }

    public void unregisterReceiverForActions(BroadcastReceiver broadcastReceiver, String... strArr) {
        getBridge().unregisterReceiverForActions(broadcastReceiver, strArr);
    }

    public void sendBroadcast(Intent intent) {
        // The one-argument form always passes false as the second flag.
        sendBroadcast(intent, false);
    }

    public void sendBroadcast(Intent intent, boolean z12) {
        try {
            ((IBroadcastManager) getService()).sendBroadcast(intent, z12);
        } catch (Exception e12) {
            // Any failure, including a missing or wrongly typed service, is only logged, so
            // callers get no error.
            Logger.error(e12);
        }
    }
}
