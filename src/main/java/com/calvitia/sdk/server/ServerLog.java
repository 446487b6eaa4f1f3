/*
 * Fans events out to two kinds of subscribers: remote callbacks stored by an int id and in-process
 * listeners kept in a list. dispatch stamps each event with a generated id, uptime and wall-clock
 * time, then queues delivery tasks on a shared pool. Each task copies its subscriber collection
 * under that collection's own lock, then builds a fresh merged bundle for every subscriber.
 * reportWarning packs a warning into event 1010, and registerCallback ties each remote callback to
 * its binder's death so that dead callbacks are dropped.
 */
package com.calvitia.sdk.server;

import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.calvitia.sdk.event.RemoteEventCallback;
import com.calvitia.sdk.event.EventListener;
import com.calvitia.sdk.hook.ThreadPools;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.server.customservice.config.ConfigurationManager;
import com.calvitia.sdk.utils.EventIds;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class ServerLog {

    /**
     * Every member is static, so the private constructor keeps the class from being instantiated.
     */
    private ServerLog() {

    }

    /**
     * Delivery runs on this pool, so dispatch returns without waiting for any subscriber.
     */
    public static final ExecutorService executor = ThreadPools.newCappedPool(4);
    /**
     * Holds at most one callback per id, because put replaces an earlier entry with the same id.
     * Guarded by synchronizing on the array itself.
     */
    public static final SparseArray<RemoteEventCallback> callbacks = new SparseArray<>();
    /**
     * Guarded by synchronizing on the list. Duplicates are allowed, so a listener added twice is
     * told of each event twice.
     */
    public static final List<EventListener> localListeners = new ArrayList<>();

    public static void dispatch(int eventId, Bundle bundle) {
        // The stamp is kept apart from the caller's bundle and merged per subscriber, stamp first,
        // so a caller key such as "event_id" overrides the stamped value.
        Bundle finalBundle = new Bundle();
        finalBundle.putString("event_id", EventIds.generateId());
        finalBundle.putLong("event_uptime", SystemClock.uptimeMillis());
        finalBundle.putLong("event_timestamp", System.currentTimeMillis());
        executor.execute(() -> notifyCallbacks(finalBundle, bundle, eventId));
        // This size check is made without the lock, so a listener added right after it misses this
        // event.
        if (!localListeners.isEmpty()) {
            int i = stateIndex + 13;
            sequenceIndex = i % 128;
            executor.execute(() -> notifyLocalListeners(finalBundle, bundle, eventId));
        }
        int i = stateIndex + 93;
        sequenceIndex = i % 128;
    }

    public static void reportWarning(String title, String message, Throwable throwable) {
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(message) && throwable == null) {
            int i = stateIndex + 97;
            sequenceIndex = i % 128;
            if (i % 2 == 0) {
                return;
            }
            Object obj = null;
            obj.hashCode();
        }
        // Everything is built only when event 1010 is subscribed, so a disabled warning costs no
        // bundle or stack-trace formatting.
        if (ConfigurationManager.getDefault().isEventSubscribed(1010)) {
            Bundle bundle = new Bundle();
            Thread thread = Thread.currentThread();
            // A null or empty title or message becomes "", so every key is always present in the
            // bundle.
            bundle.putString("warn_title", TextUtils.isEmpty(title) ? "" : title);
            if (!TextUtils.isEmpty(message)) {
                int i = stateIndex + 31;
                sequenceIndex = i % 128;
            } else {
                message = "";
            }
            bundle.putString("warn_message", message);
            bundle.putString("stack_trace", throwable == null ?
                    "" : Log.getStackTraceString(throwable));
            bundle.putString("thread_name", thread.getName());
            // The thread id is sent as a string, not a long.
            bundle.putString("thread_id", String.valueOf(thread.getId()));
            dispatch(1010, bundle);
        }
    }

    // Counters advanced along the call paths; their parity picks the start index and some throwing paths.
    public static int sequenceIndex;

    public static void notifyCallbacks(Bundle bundle, Bundle extras, int id) {
        int i2 = sequenceIndex + 67;
        stateIndex = i2 % 128;
        int i = i2 % 2 == 0 ? 1 : 0;
        SparseArray<RemoteEventCallback> snapshot;
        // The clone is made under the lock, so callbacks run without holding it, and registrations
        // or removals during delivery neither wait for the loop nor change what it walks.
        synchronized (callbacks) {
            snapshot = callbacks.clone();
        }
        while (true) {
            try {
                if (i < snapshot.size()) {
                    RemoteEventCallback callback = snapshot.valueAt(i);
                    // Each subscriber gets its own bundle, so one that edits its copy cannot
                    // affect the next.
                    Bundle finalBundle = new Bundle();
                    finalBundle.putAll(bundle);
                    if (extras != null) {
                        finalBundle.putAll(extras);
                        int i3 = sequenceIndex + 69;
                        stateIndex = i3 % 128;
                    }
                    callback.onReceivedEvent(id, finalBundle);
                    i++;
                } else {
                    return;
                }
            } catch (Exception e) {
                // A failing callback is skipped; the rest still get the event.
                Logger.error("server remote callback error: " + id + ", " + e.getMessage());
                i++;
            }
        }
    }

    public static void notifyLocalListeners(Bundle bundle, Bundle extras, int id) {
        int i2 = sequenceIndex + 41;
        stateIndex = i2 % 128;
        int i = i2 % 2 == 0 ? 1 : 0;
        List<EventListener> listeners;
        synchronized (localListeners) {
            // Copying under the lock lets add and remove proceed while listeners run.
            listeners = new ArrayList<>(localListeners);
        }
        while (true) {
            try {
                if (i < listeners.size()) {
                    EventListener callback = listeners.get(i);
                    Bundle finalBundle = new Bundle();
                    finalBundle.putAll(bundle);
                    if (extras != null) {
                        int i3 = stateIndex + 41;
                        sequenceIndex = i3 % 128;
                        if (i3 % 2 != 0) {
                            finalBundle.putAll(extras);
                            Object obj = null;
                            obj.hashCode();
                        } else {
                            finalBundle.putAll(extras);
                        }
                    }
                    callback.onReceivedEvent(id, finalBundle);
                    i++;
                    int i4 = stateIndex + 91;
                    sequenceIndex = i4 % 128;
                } else {
                    return;
                }
            } catch (Exception e) {
                Logger.error("server local listener error: " + id + ", " + e.getMessage());
                i++;
            }
        }
    }

    public static void registerCallback(int eventId, RemoteEventCallback callback) {
        try {
            // Linking before storing means a binder that is already dead throws here and is never
            // added. A later death removes the entry by its id, if this callback is still stored.
            IBinder binder = callback.asBinder();
            // The death handler may run long after this call, on another thread.
            binder.linkToDeath(() -> {
                synchronized (callbacks) {
                    // The identity check stops the death of a replaced callback from removing its
                    // newer replacement stored under the same id.
                    if (callbacks.get(eventId) == callback) {
                        // removeCallback takes the same lock again, which is allowed because Java
                        // monitors are reentrant.
                        removeCallback(eventId);
                    }
                }
            }, 0);
            synchronized (callbacks) {
                callbacks.put(eventId, callback);
                Logger.debug("server callback add -> " + eventId + ", count = " + callbacks.size());
            }
            int i = stateIndex + 107;
            sequenceIndex = i % 128;
        } catch (Exception e) {
            // When linking fails, the callback is only logged and never stored.
            Logger.error("server callback linkToDeath: " + e + ": " + e.getMessage());
        }
        int i = sequenceIndex + 55;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    /**
     * Removes whatever is stored under the id, whichever callback that is. An absent id is a
     * no-op.
     */
    public static void removeCallback(int eventId) {
        synchronized (callbacks) {
            callbacks.remove(eventId);
            Logger.debug("server callback remove -> " + eventId + ", count = " + callbacks.size());
        }
        int i = sequenceIndex + 107;
        stateIndex = i % 128;
    }

    public static int stateIndex = 1;

    static {
        // Static initializers run in textual order, so sequenceIndex is still 0 and stateIndex was
        // just set to 1. Here i is 13, stateIndex becomes 13, and the even branch is skipped.
        int i = sequenceIndex + 13;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    public static void addLocalListener(EventListener listener) {
        // A null listener is ignored, so it never reaches the delivery loop.
        if (listener == null) {
            return;
        }
        synchronized (localListeners) {
            localListeners.add(listener);
        }
    }

    public static void removeLocalListener(EventListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (localListeners) {
            // Removes only the first equal entry, so a listener added twice stays registered once.
            localListeners.remove(listener);
        }
    }

}
