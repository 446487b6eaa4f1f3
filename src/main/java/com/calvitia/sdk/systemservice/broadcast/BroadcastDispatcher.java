/*
 * Fans broadcasts out by action to receivers registered in this process. forwardIntent hides the
 * real action in an extra and sends the intent under one action built from the SDK identifier. The
 * single system receiver added by ensureReceiverRegistered restores the action on its own handler
 * thread, and dispatch hands the intent to every local receiver that lists it. The receivers map
 * is shared by registration and dispatch and guarded by locking on the map itself.
 */
package com.calvitia.sdk.systemservice.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.calvitia.sdk.SdkConfig;
import com.calvitia.sdk.context.systemservice.SystemActivityManager;
import com.calvitia.sdk.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BroadcastDispatcher {
    public static BroadcastDispatcher instance;
    /**
     * One entry per receiver; registering the same receiver again replaces its action list.
     */
    public final Map<BroadcastReceiver, ReceiverFilter> receivers = new HashMap<>();
    public boolean initialized = false;

    private BroadcastDispatcher() {
    }

    public static BroadcastDispatcher getInstance() {
        synchronized (BroadcastDispatcher.class) {
            if (instance == null) {
                instance = new BroadcastDispatcher();
            }
        }
        return instance;
    }

    public final void dispatch(Context context, Intent intent) {
        try {
            Collection<ReceiverFilter> receiverFilters;
            synchronized (receivers) {
                // Copies the filters under the lock so receivers can register or unregister during
                // delivery; such changes apply from the next broadcast.
                receiverFilters = new ArrayList<>(receivers.values());
            }

            List<BroadcastReceiver> receiverList = new ArrayList<>();

            if (intent != null) {
                String action = intent.getAction();
                for (ReceiverFilter receiverFilter : receiverFilters) {
                    // A null action matches only a filter whose list holds null.
                    if (receiverFilter.getActions().contains(action)) {
                        receiverList.add(receiverFilter.getReceiver());
                    }
                }
            }

            for (int i = 0; i < receiverList.size(); i++) {
                try {
                    receiverList.get(i).onReceive(context, intent);
                } catch (Throwable th) {
                    Logger.error("send broadcast error " + intent + ", " + th);
                }
            }
        } catch (Throwable th) {
            Logger.logException(th);
        }
    }

    public void forwardIntent(Intent intent) {
        // The caller's intent is changed in place: its action moves into the __lite_action__ extra
        // and the dispatch action replaces it, and the receiver below swaps them back.
        intent.putExtra("__lite_action__", intent.getAction());
        intent.setAction("__lite_dispatch_receiver_" + SdkConfig.getCurrent().getIdentifier() + "__");
        SystemActivityManager.get().sendBroadcast(intent);
    }

    public static void dispatchFromReceiver(BroadcastDispatcher broadcastDispatcher, Context context, Intent intent) {
        broadcastDispatcher.dispatch(context, intent);
    }

    public final Handler createDispatchHandler() {
        HandlerThread handlerThread = new HandlerThread("_lite_dispatch_receiver_");
        handlerThread.start();
        return new Handler(handlerThread.getLooper());
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (receivers) {
            receivers.remove(receiver);
        }
    }

    public void registerReceiver(BroadcastReceiver receiver, String... actions) {
        ensureReceiverRegistered();
        ReceiverFilter receiverFilter = new ReceiverFilter(receiver, Arrays.asList(actions));
        synchronized (receivers) {
            receivers.put(receiver, receiverFilter);
        }
    }

    public final void ensureReceiverRegistered() {
        synchronized (this) {
            // Only the first call registers the system receiver; later calls return here.
            if (initialized) {
                return;
            }
            initialized = true;
        }

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String realAction = intent.getStringExtra("__lite_action__");
                // Intents without the stashed action are ignored.
                if (TextUtils.isEmpty(realAction)) {
                    return;
                }
                intent.removeExtra("__lite_action__");
                intent.setAction(realAction);
                BroadcastDispatcher.dispatchFromReceiver(BroadcastDispatcher.this, context, intent);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("__lite_dispatch_receiver_" + SdkConfig.getCurrent().getIdentifier() + "__");
        // Delivery runs on a new HandlerThread, so local receivers are called off the main thread.
        SystemActivityManager.get().registerReceiver(receiver, filter, createDispatchHandler());
    }
}
