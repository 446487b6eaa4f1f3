/*
 * Registers local BroadcastReceivers with a remote broadcast manager by wrapping each in an
 * IBroadcastReceiver binder stub. The stub posts incoming intents to the main thread and calls the
 * receiver with the application context. receiverMap keeps the stub per receiver so unregister can
 * pass the same stub back to the service. setDispatcher must run first, or the service calls fail
 * and are only logged.
 */
package com.calvitia.sdk.systemservice.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.server.customservice.broadcast.IBroadcastManager;
import com.calvitia.sdk.server.customservice.broadcast.IBroadcastReceiver;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BroadcastRegistrar {

    public IBroadcastManager dispatcher;

    /**
     * A second register of the same receiver replaces its entry here.
     */
    public final Map<BroadcastReceiver, IBroadcastReceiver.Stub> receiverMap = new ConcurrentHashMap<>();

    public void register(BroadcastReceiver receiver, String... actions) {
        if (receiver != null) {
            IBroadcastReceiver.Stub relay = new IBroadcastReceiver.Stub() {
                @Override
                public void onReceive(Intent intent) {
                    // Binder calls arrive on a binder thread; posting moves delivery to the main
                    // thread, where receivers normally run.
                    AppContext.getMainHandler().post(() -> deliver(receiver, intent));
                }

                private static void deliver(BroadcastReceiver receiver, Intent intent) {
                    try {
                        receiver.onReceive(AppContext.getApplicationContext(), intent);
                    } catch (Throwable th) {
                        Logger.logException(th);
                    }
                }
            };
            receiverMap.put(receiver, relay);
            registerWithService(relay, actions);
        }
    }

    public void registerWithService(IBroadcastReceiver.Stub relay, String... actions) {
        try {
            dispatcher.registerReceiver(actions, relay);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void unregister(BroadcastReceiver receiver) {
        if (receiver != null) {
            // The stub is removed before the service call, so the local entry is gone even if
            // unregistering remotely fails.
            unregisterWithService(receiverMap.remove(receiver));
        }
    }

    public void unregisterWithService(IBroadcastReceiver.Stub relay) {
        try {
            dispatcher.unregisterReceiver(relay);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void registerWithFilter(BroadcastReceiver receiver, IntentFilter filter) {
        if (receiver == null || filter == null) {
            Logger.warnException(new InvalidParameterException("receiver or filter is null"));
        } else {
            // Only the filter's actions are passed on; its categories, data and priority are not
            // used.
            List<String> actions = new ArrayList<>();
            Iterator<String> iterator = filter.actionsIterator();
            while (iterator.hasNext()) {
                actions.add(iterator.next());
            }
            register(receiver, actions.toArray(new String[0]));
        }
    }

    public void setDispatcher(IBroadcastManager dispatcher) {
        this.dispatcher = dispatcher;
    }
}
