/*
 * Keeps an in-process registry of remote receivers, each a binder plus the actions it wants, and
 * delivers intents to them by matching the action. Remote callers register and unregister through
 * the binder interface. Each registration links a death recipient, so a client whose process dies
 * is dropped through the same unregister path. The receiver map and the death-recipient map are
 * guarded together by the lock on mReceivers. Local receiver calls go to a separate registrar,
 * which is given this service as its dispatcher.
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

public class BroadcastService extends IBroadcastManager.Stub {

    /**
     * Lazily created singleton; only getDefault assigns it.
     */
    public static BroadcastService sInstance;
    public final BroadcastRegistrar mSystemReceiverManager;
    /**
     * Keyed by the receiver binder's hashCode, so registering the same binder again replaces its
     * earlier action list.
     */
    public final SparseArray<ReceiverRegistration> mReceivers = new SparseArray<>();
    public final ExecutorService mExecutor = ThreadPools.newCpuPool();
    /**
     * Holds one death recipient per receiver binder so it can be unlinked when that binder
     * unregisters or registers again.
     */
    public final Map<IBinder, IBinder.DeathRecipient> mDeathRecipients = new HashMap<>();

    public BroadcastService() {
        mSystemReceiverManager = new BroadcastRegistrar();
        // The registrar is handed this instance as its dispatcher during construction, before
        // getDefault returns it to anyone.
        mSystemReceiverManager.setDispatcher(this);
    }

    public static BroadcastService getDefault() {
        // Creation runs under the class lock so that concurrent first calls build only one
        // instance.
        synchronized (BroadcastService.class) {
            if (sInstance == null) {
                sInstance = new BroadcastService();
            }
        }
        return sInstance;
    }


    /**
     * Called from a death recipient when a client process dies; errors are logged rather than
     * thrown because no caller is waiting for them.
     */
    private void removeDeadReceiver(IBinder binder) {
        try {
            unregisterReceiver(binder);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    private void dispatchBroadcast(Intent intent) {
        try {
            // Matching receivers are copied out under the lock and invoked after it is released,
            // so a slow receiver does not block registration calls. A null intent, or one with no
            // action, matches nothing and makes no calls.
            List<IBroadcastReceiver> receivers = new ArrayList<>();
            if (intent != null) {
                String action = intent.getAction();
                if (!TextUtils.isEmpty(action)) {
                    synchronized (mReceivers) {
                        for (int i = 0; i < mReceivers.size(); i++) {
                            ReceiverRegistration receiver = mReceivers.valueAt(i);
                            // Exact string match: a registration for actions [A, B] receives an
                            // intent whose action is B.
                            if (receiver.getActions().contains(action)) {
                                receivers.add(receiver.getReceiver());
                            }
                        }
                    }
                }
            }
            for (int i = 0; i < receivers.size(); i++) {
                // Each call is caught separately, so one failing receiver does not stop delivery
                // to the rest.
                try {
                    receivers.get(i).onReceive(intent);
                } catch (Throwable e) {
                    Logger.error("send broadcast error " + intent + ", " + e);
                }
            }
        } catch (Throwable e) {
            Logger.printStackTrace(e);
        }
    }

    @Override
    public void registerReceiver(String[] actions, IBinder receiver) {
        try {
            int pid = Binder.getCallingPid();
            // A null receiver, null actions or an empty action array is ignored without error.
            if (receiver == null || actions == null || actions.length <= 0) {
                return;
            }
            IBinder.DeathRecipient recipient = () -> removeDeadReceiver(receiver);
            // Linking happens before the lock is taken; if the binder is already dead, linkToDeath
            // throws and nothing is registered.
            receiver.linkToDeath(recipient, 0);
            synchronized (mReceivers) {
                // When the same binder registers again, the new recipient replaces the old one,
                // which is unlinked so that only one callback fires on death.
                IBinder.DeathRecipient previous = mDeathRecipients.put(receiver, recipient);
                if (previous != null) {
                    receiver.unlinkToDeath(previous, 0);
                }
                ReceiverRegistration registration = new ReceiverRegistration(Arrays.asList(actions), receiver);
                mReceivers.put(receiver.hashCode(), registration);
                Logger.info("[" + pid + "] register virtual receiver " + receiver + ", actions = " + Arrays.toString(actions));
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    @Override
    public void unregisterReceiver(IBinder receiver) {
        if (receiver == null) {
            return;
        }
        try {
            synchronized (mReceivers) {
                for (int i = 0; i < mReceivers.size(); i++) {
                    int key = mReceivers.keyAt(i);
                    ReceiverRegistration registration = mReceivers.valueAt(i);
                    // Compares by identity against the binder that registerReceiver stored.
                    if (registration.getBinder() == receiver) {
                        mReceivers.remove(key);
                        Logger.info("unregister virtual receiver " + receiver);
                    }
                }
                // Removing the recipient under the same lock keeps the two maps in step.
                IBinder.DeathRecipient recipient = mDeathRecipients.remove(receiver);
                if (recipient != null) {
                    receiver.unlinkToDeath(recipient, 0);
                }
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    /**
     * These overloads forward local registrations to the registrar and never touch mReceivers.
     */
    public void registerReceiver(IBroadcastReceiver.Stub receiver, String... actions) {
        mSystemReceiverManager.registerWithService(receiver, actions);
    }

    public void registerReceiver(BroadcastReceiver receiver, String... actions) {
        mSystemReceiverManager.register(receiver, actions);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        mSystemReceiverManager.registerWithFilter(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        mSystemReceiverManager.unregister(receiver);
    }

    /**
     * Dispatches on the calling thread when {@code sync} is true, otherwise on the executor.
     */
    @Override
    public void sendBroadcast(Intent intent, boolean sync) {
        Runnable runnable = () -> dispatchBroadcast(intent);
        if (sync) {
            runnable.run();
        } else {
            mExecutor.execute(runnable);
        }
    }
}
