/*
 * Exposes an INotificationListener binder through a bound Service and copies every callback it
 * receives to each listener binder that VirtualNotificationService.getDefault().getAllListeners()
 * reports at that moment. onCreate builds a single ListenerForwarder and stores it in the listener
 * field. onBind hands out that same forwarder, so the service must be created before it is bound.
 * The forwarder keeps no state of its own: each callback asks the virtual service for the current
 * listener list and calls the same method on every entry. onListenerConnected is the only callback
 * that also informs the virtual service itself.
 */
package com.calvitia.sdk.proxy;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.UserHandle;
import android.service.notification.INotificationListener;
import android.service.notification.IStatusBarNotificationHolder;
import android.service.notification.NotificationRankingUpdate;
import android.service.notification.NotificationStats;

import com.calvitia.sdk.server.virtualservice.notification.VirtualNotificationService;

import java.util.List;

/**
 * Only the bound form of a Service is implemented here; nothing handles start commands, so the
 * forwarder is reachable solely through onBind.
 */
public class NotificationServiceStub extends Service {

    /**
     * Null until onCreate has built the forwarder, and it stays null if that construction threw.
     * onBind reads it, and nothing in this class clears it again.
     */
    public INotificationListener listener;

    @Override
    public IBinder onBind(Intent intent) {
        // This branch runs only when the forwarder could not be built in onCreate; returning null
        // gives the binding side no interface to call.
        if (listener == null) {
            return null;
        }
        // A Stub is itself the Binder, so asBinder returns the forwarder object. Every bind
        // therefore shares one ListenerForwarder, and all callbacks from all clients go through
        // it.
        return listener.asBinder();
    }

    @Override
    public void onCreate() {
        // The framework's own creation work runs first, before the forwarder is built.
        super.onCreate();
        // Any Throwable from building the Stub is caught and only printed, so service creation
        // does not fail; the field simply stays null and binds return no interface.
        try {
            listener = new ListenerForwarder();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Only the superclass teardown runs; the listener field is left set, and clients that
        // still hold the binder keep a reference to the forwarder.
        super.onDestroy();
    }

    /**
     * Every callback forwards its arguments unchanged, the same objects to each listener.
     * Listeners run in the order getAllListeners returns them. Apart from onNotificationPosted,
     * which skips a listener whose process has died, there is no try/catch in the loops, so a
     * RemoteException or runtime exception from one listener leaves the rest of that pass
     * undelivered and travels back to the caller.
     */
    public class ListenerForwarder extends INotificationListener.Stub {

        @Override
        public void onAllowedAdjustmentsChanged() throws RemoteException {
            // The list is fetched anew on every callback, so listeners added or removed between
            // two callbacks are seen on the next one. If the list is empty, the callback does
            // nothing and returns normally.
            for (IBinder binder : VirtualNotificationService.getDefault().getAllListeners()) {
                // asInterface returns the local object when the binder lives in this process and
                // otherwise a proxy that makes an IPC call, so the same loop serves both kinds of
                // listener.
                INotificationListener listener = INotificationListener.Stub.asInterface(binder);
                listener.onAllowedAdjustmentsChanged();
            }
        }

        @Override
        public void onInterruptionFilterChanged(int interruptionFilter) throws RemoteException {
            // interruptionFilter is passed on as the raw int it arrived with; no range check or
            // mapping is applied.
            for (IBinder binder : VirtualNotificationService.getDefault().getAllListeners()) {
                INotificationListener listener = INotificationListener.Stub.asInterface(binder);
                listener.onInterruptionFilterChanged(interruptionFilter);
            }
        }

        @Override
        public void onListenerConnected(NotificationRankingUpdate update) throws RemoteException {
            // The virtual service receives the ranking update before any listener does. If this
            // call throws, the loop below never runs and no listener hears of the connection.
            VirtualNotificationService.getDefault().onListenerConnected(update);
            for (IBinder binder : VirtualNotificationService.getDefault().getAllListeners()) {
                INotificationListener listener = INotificationListener.Stub.asInterface(binder);
                listener.onListenerConnected(update);
            }
        }

        @Override
        public void onListenerHintsChanged(int hints) throws RemoteException {
            // The hints bit set is forwarded untouched, so every listener sees exactly the flags
            // the caller sent.
            for (IBinder binder : VirtualNotificationService.getDefault().getAllListeners()) {
                INotificationListener listener = INotificationListener.Stub.asInterface(binder);
                listener.onListenerHintsChanged(hints);
            }
        }

        @Override
        public void onNotificationChannelGroupModification(String pkg, UserHandle user,
                NotificationChannelGroup group, int modificationType) throws RemoteException {
            // pkg, user and modificationType reach each listener as given, without filtering by
            // package or user, so every listener hears about every group change.
            for (IBinder binder : VirtualNotificationService.getDefault().getAllListeners()) {
                INotificationListener listener = INotificationListener.Stub.asInterface(binder);
                listener.onNotificationChannelGroupModification(pkg, user, group, modificationType);
            }
        }

        @Override
        public void onNotificationChannelModification(String pkg, UserHandle user,
                NotificationChannel channel, int modificationType) throws RemoteException {
            // Channel changes are fanned out with the same rule as group changes: no filtering by
            // package or user, and the raw modificationType.
            for (IBinder binder : VirtualNotificationService.getDefault().getAllListeners()) {
                INotificationListener listener = INotificationListener.Stub.asInterface(binder);
                listener.onNotificationChannelModification(pkg, user, channel, modificationType);
            }
        }

        @Override
        public void onNotificationExpansionChanged(String key, boolean userAction,
                boolean expanded) throws RemoteException {
            // key identifies the notification for the listeners; it is not looked up or checked
            // here.
            for (IBinder binder : VirtualNotificationService.getDefault().getAllListeners()) {
                INotificationListener listener = INotificationListener.Stub.asInterface(binder);
                listener.onNotificationExpansionChanged(key, userAction, expanded);
            }
        }

        @Override
        public void onNotificationFeedbackReceived(String key, NotificationRankingUpdate update,
                Bundle feedback) throws RemoteException {
            // The feedback Bundle and ranking update go to every listener as the same objects,
            // with no copy between listeners.
            for (IBinder binder : VirtualNotificationService.getDefault().getAllListeners()) {
                INotificationListener listener = INotificationListener.Stub.asInterface(binder);
                listener.onNotificationFeedbackReceived(key, update, feedback);
            }
        }

        public void onNotificationEnqueued(IStatusBarNotificationHolder notificationHolder) throws RemoteException {
            for (IBinder binder : VirtualNotificationService.getDefault().getAllListeners()) {
                INotificationListener listener = INotificationListener.Stub.asInterface(binder);
                listener.onNotificationEnqueued(notificationHolder);
            }
        }

        @Override
        public void onNotificationEnqueuedWithChannel(IStatusBarNotificationHolder notificationHolder, NotificationChannel channel, NotificationRankingUpdate update) throws RemoteException {
            // This is the three-argument form. It passes the ranking update along, whereas the
            // two-argument overload below forwards only the holder and channel.
            for (IBinder binder : VirtualNotificationService.getDefault().getAllListeners()) {
                INotificationListener listener = INotificationListener.Stub.asInterface(binder);
                listener.onNotificationEnqueuedWithChannel(notificationHolder, channel, update);
            }
        }

        public void onNotificationEnqueuedWithChannel(IStatusBarNotificationHolder notificationHolder, NotificationChannel channel) throws RemoteException {
            for (IBinder binder : VirtualNotificationService.getDefault().getAllListeners()) {
                INotificationListener listener = INotificationListener.Stub.asInterface(binder);
                listener.onNotificationEnqueuedWithChannel(notificationHolder, channel);
            }
        }

        @Override
        public void onNotificationPosted(IStatusBarNotificationHolder notificationHolder, NotificationRankingUpdate update) throws RemoteException {
            // Example: with listeners A, B and C, where A's process has died, A throws
            // DeadObjectException, the trace is printed, and B and C still receive the post.
            for (IBinder binder : VirtualNotificationService.getDefault().getAllListeners()) {
                INotificationListener listener = INotificationListener.Stub.asInterface(binder);
                try {
                    listener.onNotificationPosted(notificationHolder, update);
                } catch (DeadObjectException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onNotificationVisibilityChanged(String key, boolean isVisible) throws RemoteException {
            // isVisible is forwarded with the key unchanged; no state about visibility is kept
            // here.
            for (IBinder binder : VirtualNotificationService.getDefault().getAllListeners()) {
                INotificationListener listener = INotificationListener.Stub.asInterface(binder);
                listener.onNotificationVisibilityChanged(key, isVisible);
            }
        }

        @Override
        public void onNotificationClicked(String key) throws RemoteException {
            // Click events carry only the key, and each listener gets it in list order.
            for (IBinder binder : VirtualNotificationService.getDefault().getAllListeners()) {
                INotificationListener listener = INotificationListener.Stub.asInterface(binder);
                listener.onNotificationClicked(key);
            }
        }

        @Override
        public void onActionClicked(String key, Notification.Action action, int source) throws RemoteException {
            // The Notification.Action object and its source int are passed on as received.
            for (IBinder binder : VirtualNotificationService.getDefault().getAllListeners()) {
                INotificationListener listener = INotificationListener.Stub.asInterface(binder);
                listener.onActionClicked(key, action, source);
            }

        }

        @Override
        public void onSuggestedReplySent(String key, CharSequence reply, int source) throws RemoteException {
            // The reply text goes to each listener as the same CharSequence instance.
            for (IBinder binder : VirtualNotificationService.getDefault().getAllListeners()) {
                INotificationListener listener = INotificationListener.Stub.asInterface(binder);
                listener.onSuggestedReplySent(key, reply, source);
            }
        }

        @Override
        public void onNotificationDirectReply(String key) throws RemoteException {
            for (IBinder binder : VirtualNotificationService.getDefault().getAllListeners()) {
                INotificationListener listener = INotificationListener.Stub.asInterface(binder);
                listener.onNotificationDirectReply(key);
            }
        }

        @Override
        public void onNotificationRankingUpdate(NotificationRankingUpdate rankingUpdate) throws RemoteException {
            // The ranking update is not merged with anything held here, since the forwarder keeps
            // no ranking state; each listener gets the caller's update directly.
            for (IBinder binder : VirtualNotificationService.getDefault().getAllListeners()) {
                INotificationListener listener = INotificationListener.Stub.asInterface(binder);
                listener.onNotificationRankingUpdate(rankingUpdate);
            }
        }

        public void onNotificationRemoved(IStatusBarNotificationHolder notificationHolder, NotificationRankingUpdate update, int reason) throws RemoteException {
            for (IBinder binder : VirtualNotificationService.getDefault().getAllListeners()) {
                INotificationListener listener = INotificationListener.Stub.asInterface(binder);
                listener.onNotificationRemoved(notificationHolder, update, reason);
            }
        }

        @Override
        public void onNotificationRemoved(IStatusBarNotificationHolder notificationHolder, NotificationRankingUpdate update, NotificationStats stats, int reason) throws RemoteException {
            // reason is passed on as the raw int, and stats may be whatever object the caller
            // supplied.
            for (IBinder binder : VirtualNotificationService.getDefault().getAllListeners()) {
                INotificationListener listener = INotificationListener.Stub.asInterface(binder);
                listener.onNotificationRemoved(notificationHolder, update, stats, reason);
            }
        }

        @Override
        public void onPanelRevealed(int items) throws RemoteException {
            // items is the count the caller reported; it is forwarded without adjustment.
            for (IBinder binder : VirtualNotificationService.getDefault().getAllListeners()) {
                INotificationListener listener = INotificationListener.Stub.asInterface(binder);
                listener.onPanelRevealed(items);
            }
        }

        @Override
        public void onPanelHidden() throws RemoteException {
            for (IBinder binder : VirtualNotificationService.getDefault().getAllListeners()) {
                INotificationListener listener = INotificationListener.Stub.asInterface(binder);
                listener.onPanelHidden();
            }
        }

        @Override
        public void onNotificationsSeen(List<String> keys) throws RemoteException {
            // The same keys List instance reaches every listener.
            for (IBinder binder : VirtualNotificationService.getDefault().getAllListeners()) {
                INotificationListener listener = INotificationListener.Stub.asInterface(binder);
                listener.onNotificationsSeen(keys);
            }
        }

        @Override
        public void onNotificationSnoozedUntilContext(IStatusBarNotificationHolder notificationHolder, String snoozeCriterionId) throws RemoteException {
            // snoozeCriterionId goes to every listener alongside the holder; it is not checked
            // here.
            for (IBinder binder : VirtualNotificationService.getDefault().getAllListeners()) {
                INotificationListener listener = INotificationListener.Stub.asInterface(binder);
                listener.onNotificationSnoozedUntilContext(notificationHolder, snoozeCriterionId);
            }
        }

        @Override
        public void onStatusBarIconsBehaviorChanged(boolean hideSilentStatusIcons) throws RemoteException {
            // The loop variable is named service, but the steps are the same as in the other
            // callbacks: fetch the list, wrap each binder, and call it in order.
            for (IBinder service : VirtualNotificationService.getDefault().getAllListeners()) {
                INotificationListener listener = INotificationListener.Stub.asInterface(service);
                listener.onStatusBarIconsBehaviorChanged(hideSilentStatusIcons);
            }
        }
    }
}
