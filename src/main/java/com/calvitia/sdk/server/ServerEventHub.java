/*
 * Fans server events out to remote callbacks registered by id and to in-process listeners,
 * delivering on a shared executor rather than on the caller's thread. dispatchEvent stamps each
 * event with a generated id, uptime and wall-clock time, then queues one remote pass and, when
 * listeners exist, one local pass. Each pass snapshots its registry under that registry's own lock
 * and gives every recipient a fresh merged Bundle. Remote callbacks are stored after a death link,
 * so their entries disappear when their process dies. reportWarning packages warnings as event
 * 1010, but only when that event is subscribed.
 */
package com.calvitia.sdk.server;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.calvitia.sdk.event.EventListener;
import com.calvitia.sdk.event.RemoteEventCallback;
import com.calvitia.sdk.hook.ThreadPools;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.server.customservice.config.ConfigurationManager;
import com.calvitia.sdk.utils.IdUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class ServerEventHub {
    /**
     * Created once in the static block; every dispatch pass of every event runs as a task on it.
     */
    public static final ExecutorService executor;

    /**
     * Keyed by a caller-chosen id, so registering the same id again replaces its callback. Guarded
     * by its own monitor.
     */
    public static final SparseArray<RemoteEventCallback> callbacks = new SparseArray<>();
    public static final List<EventListener> localListeners = new ArrayList<>();

    static {

        executor = ThreadPools.newCappedPool(4);
    }

    private ServerEventHub() {
    }

    public static void registerCallback(final int callback_id, final RemoteEventCallback callback) {
        try {
            // Linking before storing means a binder that is already dead throws here and is never
            // added. After a successful link, the owning process's death removes its entry on its
            // own, if this callback is still stored.
            callback.asBinder().linkToDeath(() -> {
                synchronized (callbacks) {
                    // The identity check stops a late death notice from an earlier callback under
                    // the same id from removing its replacement.
                    if (callbacks.get(callback_id) == callback) {
                        removeCallback(callback_id);
                    }
                }
            }, 0);
            synchronized (callbacks) {
                callbacks.put(callback_id, callback);
                Logger.debug("server callback add -> " + callback_id + ", count = " + callbacks.size());
            }
        } catch (Exception exception) {
            Logger.error("server callback linkToDeath: " + exception + ": " + exception.getMessage());
        }
    }


    public static void removeCallback(int callback_id) {
        synchronized (callbacks) {
            callbacks.remove(callback_id);
            Logger.debug("server callback remove -> " + callback_id + ", count = " + callbacks.size());
        }
    }

    public static void dispatchEvent(final int event_id, final Bundle bundle) {
        // Built once on the caller's thread, so remote and local recipients see the same event id
        // and times.
        Bundle baseBundle = new Bundle();
        baseBundle.putString("event_id", IdUtils.generateId());
        baseBundle.putLong("event_uptime", SystemClock.uptimeMillis());
        baseBundle.putLong("event_timestamp", System.currentTimeMillis());
        executor.execute(() -> dispatchToRemote(baseBundle, bundle, event_id));
        if (!localListeners.isEmpty()) {
            executor.execute(() -> dispatchToLocal(baseBundle, bundle, event_id));
        }
    }

    public static void dispatchToRemote(Bundle baseBundle, Bundle bundle, final int event_id) {
        List<RemoteEventCallback> snapshot = new ArrayList<>();
        synchronized (callbacks) {
            for (int i = 0; i < callbacks.size(); i++) {
                snapshot.add(callbacks.valueAt(i));
            }
        }
        // Delivery runs outside the lock, so a slow or reentrant callback cannot block
        // registration. A throwing callback is logged, and the rest still receive the event.
        for (RemoteEventCallback callback : snapshot) {
            try {
                final Bundle copyBundle = new Bundle();
                copyBundle.putAll(baseBundle);
                if (bundle != null) {
                    // Applied after the base keys, so a caller key such as event_id overrides the
                    // generated one.
                    copyBundle.putAll(bundle);
                }
                callback.onReceivedEvent(event_id, copyBundle);
            } catch (Exception e) {
                Logger.error("server remote callback error: " + event_id + ", " + e.getMessage());
            }
        }
    }

    public static void dispatchToLocal(Bundle baseBundle, Bundle bundle, final int event_id) {
        List<EventListener> snapshot;
        synchronized (localListeners) {
            snapshot = new ArrayList<>(localListeners);
        }
        // Listeners added or removed during this loop only take effect for the next event.
        for (EventListener listener : snapshot) {
            try {
                final Bundle copyBundle = new Bundle();
                copyBundle.putAll(baseBundle);
                if (bundle != null) {
                    copyBundle.putAll(bundle);
                }
                listener.onReceivedEvent(event_id, copyBundle);
            } catch (Exception e) {
                Logger.error("server local listener error: " + event_id + ", " + e.getMessage());
            }
        }
    }

    public static void reportWarning(String title, String message, Throwable e) {
        // Nothing to report only when title, message and throwable are all missing
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(message) && e == null) {
            return;
        }
        if (ConfigurationManager.getDefault().isEventSubscribed(1010)) {
            Bundle bundle = new Bundle();
            // Thread details come from the reporting thread and are captured here, because
            // delivery happens later on an executor thread.
            Thread currentThread = Thread.currentThread();
            // For example, a null title with message "x" and no throwable yields warn_title "" and
            // stack_trace "" rather than missing keys.
            bundle.putString("warn_title", TextUtils.isEmpty(title) ? "" : title);
            bundle.putString("warn_message", TextUtils.isEmpty(message) ? "" : message);
            bundle.putString("stack_trace", e != null ? Log.getStackTraceString(e) : "");
            bundle.putString("thread_name", currentThread.getName());
            bundle.putString("thread_id", String.valueOf(currentThread.getId()));
            dispatchEvent(1010, bundle);
        }
    }

    public static void addLocalListener(final EventListener listener) {
        if (listener != null) {
            synchronized (localListeners) {
                // Duplicates are kept, so a listener added twice is notified twice per event.
                localListeners.add(listener);
            }
        }
    }

    public static void removeLocalListener(final EventListener listener) {
        if (listener != null) {
            synchronized (localListeners) {
                // List.remove drops only the first matching entry, so a duplicated listener needs
                // one removal per add.
                localListeners.remove(listener);
            }
        }
    }
}
