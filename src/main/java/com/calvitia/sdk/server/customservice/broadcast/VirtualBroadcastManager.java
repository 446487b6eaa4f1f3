/*
 * Serves as a binder service that fans broadcasts out to registered receivers. Clients register a
 * binder with a list of action strings, and sendBroadcast delivers each intent to every registered
 * receiver whose list holds the intent's exact action. Each registered binder gets a death
 * recipient that removes its registration when its process dies. The deathRecipients map tracks
 * those recipients so that unregistering or re-registering can unlink them. The overloads taking
 * local BroadcastReceiver or stub objects skip this table and go straight to the
 * BroadcastRegistrar bridge.
 */
package com.calvitia.sdk.server.customservice.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.SparseArray;

import com.calvitia.sdk.hook.ThreadPools;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.systemservice.broadcast.BroadcastRegistrar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class VirtualBroadcastManager extends IBroadcastManager.Stub {

    /**
     * The constructor hands this instance to the bridge through setDispatcher.
     */
    public final BroadcastRegistrar systemBroadcastBridge;
    /**
     * Keyed by the receiver binder's hashCode; also the lock guarding deathRecipients.
     */
    public final SparseArray<BroadcastReceiverHolder> virtualReceivers;
    public static VirtualBroadcastManager defaultInstance;

    public final ExecutorService dispatchExecutor;

    /**
     * Holds one recipient per registered binder; it is read and written only while holding the
     * virtualReceivers lock.
     */
    private final Map<IBinder, IBinder.DeathRecipient> deathRecipients;

    public VirtualBroadcastManager() {
        this.systemBroadcastBridge = new BroadcastRegistrar();
        this.virtualReceivers = new SparseArray<>();
        this.dispatchExecutor = ThreadPools.newCpuPool();
        this.deathRecipients = new HashMap<>();
        systemBroadcastBridge.setDispatcher(this);
    }

    /**
     * Creates the shared instance once, on the first call, under the class lock.
     */
    public static VirtualBroadcastManager getDefault() {
        synchronized (VirtualBroadcastManager.class) {
            if (defaultInstance == null) {
                defaultInstance = new VirtualBroadcastManager();
            }
        }
        return defaultInstance;
    }

    /**
     * Intents that are null or have a null or empty action reach no receiver.
     */
    private void dispatchIntent(Intent intent) {
        try {
            List<IBroadcastReceiver> receivers = new ArrayList<>();

            if (intent != null) {
                String action = intent.getAction();
                if (!TextUtils.isEmpty(action)) {
                    // Matches are copied out under the lock, so the binder calls below run without
                    // holding it and a slow receiver cannot block registration or death handling.
                    synchronized (virtualReceivers) {
                        for (int i = 0; i < virtualReceivers.size(); i++) {
                            BroadcastReceiverHolder receiverHolder = virtualReceivers.valueAt(i);
                            if (receiverHolder.getNames().contains(action)) {
                                receivers.add(receiverHolder.getReceiver());
                            }
                        }
                    }
                }
            }

            for (int i = 0; i < receivers.size(); i++) {
                try {
                    IBroadcastReceiver virtualReceiver = receivers.get(i);
                    virtualReceiver.onReceive(intent);
                } catch (Throwable e) {
                    Logger.error("send broadcast error " + intent + ", " + e);
                }
            }
        } catch (Throwable t) {
            Logger.logThrowable(t);
        }
    }

    /**
     * Called from the death recipient linked in registerReceiver; it drops the dead binder's
     * holders and recipient.
     */
    private void onBinderDied(IBinder binder) {
        try {
            unregisterReceiver(binder);
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        systemBroadcastBridge.registerWithFilter(receiver, filter);
    }

    @Override
    public void sendBroadcast(Intent intent, boolean isInOtherProcess) {
        // On the executor path, sendBroadcast returns before any receiver has run.
        Runnable localDispatcher = () -> dispatchIntent(intent);
        // Dispatches on the calling thread when the flag is set, otherwise on the executor
        if (!isInOtherProcess) {
            dispatchExecutor.execute(localDispatcher);
        } else {
            localDispatcher.run();
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        systemBroadcastBridge.unregister(receiver);
    }

    public void registerReceiver(BroadcastReceiver receiver, String... action) {
        systemBroadcastBridge.register(receiver, action);
    }

    @Override
    public void unregisterReceiver(IBinder binder) {
        if (binder == null) return;

        try {
            synchronized (virtualReceivers) {
                for (int i = 0; i < virtualReceivers.size(); i++) {
                    int key = virtualReceivers.keyAt(i);
                    // Compares by identity, so a different binder object with equal contents does
                    // not match.
                    if (virtualReceivers.valueAt(i).getBinder() == binder) {
                        virtualReceivers.remove(key);
                        Logger.info("unregister virtual receiver " + binder);
                    }
                }
                // Unlinking stops a later death of the binder from running onBinderDied for a
                // registration that is already gone.
                IBinder.DeathRecipient recipient = deathRecipients.remove(binder);
                if (recipient != null) {
                    binder.unlinkToDeath(recipient, 0);
                }
            }
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
    }

    public void registerReceiver(IBroadcastReceiver.Stub broadcastReceiver, String... action) {
        systemBroadcastBridge.registerWithService(broadcastReceiver, action);
    }

    @Override
    public void registerReceiver(String[] actions, IBinder binder) {
        try {
            int callingPid = Binder.getCallingPid();

            // A null binder or a null or empty action list is ignored and nothing is registered.
            if (binder != null && actions != null && actions.length > 0) {
                IBinder.DeathRecipient recipient = () -> onBinderDied(binder);
                // Links before taking the lock; if the binder is already dead, linkToDeath throws
                // RemoteException, which is caught below, so nothing is recorded.
                binder.linkToDeath(recipient, 0);

                synchronized (virtualReceivers) {
                    // Re-registering the same binder unlinks its old recipient, leaving one
                    // recipient per binder.
                    IBinder.DeathRecipient previous = deathRecipients.put(binder, recipient);
                    if (previous != null) {
                        binder.unlinkToDeath(previous, 0);
                    }
                    BroadcastReceiverHolder receiverHolder = new BroadcastReceiverHolder(Arrays.asList(actions), binder);

                    // Replaces any earlier holder for this binder rather than merging. Example:
                    // registering ["A"] and then ["B"] leaves only intents with action "B"
                    // delivered to it.
                    virtualReceivers.put(binder.hashCode(), receiverHolder);

                    Logger.info("[" + callingPid + "] register virtual receiver " + binder + ", actions = " + Arrays.toString(actions));
                }
            }
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
    }
}
