package com.calvitia.sdk.hook;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.client.virtualservice.ServiceConnector;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.server.customservice.broadcast.IBroadcastManager;
import com.calvitia.sdk.server.customservice.broadcast.IBroadcastReceiver;
import com.calvitia.sdk.systemservice.broadcast.BroadcastRegistrar;

public class BroadcastService extends ServiceConnector {
    public static BroadcastService instance;

    public BroadcastService() {
        super("user_service_broadcast");
    }

    public static BroadcastService getInstance() {
        synchronized (BroadcastService.class) {
            if (instance == null) {
                instance = new BroadcastService();
            }
            return instance;
        }
    }


    @Override
    public IInterface createInterface(IBinder binder) {
        return toBroadcastService(binder);
    }

    public final BroadcastRegistrar broadcastManager = new BroadcastRegistrar();

    public void attachReceiver(BroadcastReceiver receiver) {
        getBroadcastManager().unregister(receiver);
    }

    public void addListener(IBroadcastReceiver.Stub broadcastReceiver) {
        getBroadcastManager().unregisterWithService(broadcastReceiver);
    }

    public void addListenerForActions(IBroadcastReceiver.Stub broadcastReceiver, String... actions) {
        getBroadcastManager().registerWithService(broadcastReceiver, actions);
    }

    public void registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        getBroadcastManager().registerWithFilter(broadcastReceiver, intentFilter);
    }

    public void registerReceiverForActions(BroadcastReceiver broadcastReceiver, String... actions) {
        getBroadcastManager().register(broadcastReceiver, actions);
    }

    public void sendBroadcast3(Intent intent) {
        try {
            ((IBroadcastManager) getService()).sendBroadcast(intent, false);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void sendBroadcastWithFlag(Intent intent, boolean isUnique) {
        try {
            ((IBroadcastManager) getService()).sendBroadcast(intent, isUnique);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public BroadcastRegistrar getBroadcastManager() {
        broadcastManager.setDispatcher((IBroadcastManager) getService());
        return broadcastManager;
    }

    public IBroadcastManager toBroadcastService(IBinder b) {
        return IBroadcastManager.Stub.asInterface(b);
    }
}
