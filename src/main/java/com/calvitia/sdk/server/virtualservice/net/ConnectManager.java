/*
 * Serves an app's network requests and listens by funnelling them into a few requests made to the
 * host connectivity service. Construction starts one "connect-manager" thread and makes one host
 * default-tracking request, whose callbacks reach the main CallbackHandler; each distinct pair of
 * capability and transport bitmasks gets one more host listen with its own CallbackHandler on the
 * same looper. Each handler caches the latest network state and forwards every host message to its
 * RequestRecords, which relay a copy to the app's Messenger carrying the app's own NetworkRequest.
 * App requests are clones of the base request with fresh ids, and leave through
 * releaseNetworkRequest or when the app's binder dies.
 */
package com.calvitia.sdk.server.virtualservice.net;

import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.RemoteException;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.context.systemservice.ConnectivityServiceProxy;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.android.net.ConnectivityConstants;
import com.calvitia.sdk.reflect.android.net.NetworkCapabilitiesRef;
import com.calvitia.sdk.reflect.android.net.NetworkCapabilitiesReflect;
import com.calvitia.sdk.server.ServerLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ConnectManager extends IConnectivityManager.Stub {

    /**
     * Created lazily by getDefault; the constructor itself does not set it.
     */
    public static ConnectManager sInstance;

    /**
     * All CallbackHandlers share this thread's looper, so every host callback is handled one at a
     * time on it; the base host request is made here, before any app call can arrive.
     */
    public ConnectManager() {
        HandlerThread connectManager = new HandlerThread("connect-manager");
        connectManager.start();
        initBaseRequest(connectManager);
    }

    /**
     * Creation is guarded by the class lock, so concurrent first callers build only one instance
     * and one base host request.
     */
    public static ConnectManager getDefault() {
        synchronized (ConnectManager.class) {
            if (sInstance == null) {
                sInstance = new ConnectManager();
            }
        }
        return sInstance;
    }
    /**
     * The other callback codes are fixed offsets from the platform's available code, read once at
     * class load.
     */
    public static final int CALLBACK_AVAILABLE = ConnectivityConstants.CALLBACK_AVAILABLE.get();
    public static final int CALLBACK_LOST = CALLBACK_AVAILABLE + 2;
    public static final int CALLBACK_CAP_CHANGED = CALLBACK_AVAILABLE + 4;
    public static final int CALLBACK_IP_CHANGED = CALLBACK_AVAILABLE + 5;
    public static final int CALLBACK_BLK_CHANGED = CALLBACK_IP_CHANGED + 9;
    /**
     * Overwritten in initBaseRequest; 1 is only the value before the host replies.
     */
    public int baseRequestId = 1;

    public NetworkRequest baseNetworkRequest = null;
    /**
     * Maps each bitmask pair to the handler of its own host listen; entries are added under this
     * map's lock and never removed.
     */
    public final HashMap<CapabilitiesKey, CallbackHandler> callbackMap = new HashMap<>();
    /**
     * Handler of the base request; it serves every requestNetwork record and lends its looper to
     * the per-key handlers.
     */
    public CallbackHandler callbackHandler;

    /**
     * Post-increment under the instance lock: with a base of 10057 the calls return 10057, then
     * 10058.
     */
    public final synchronized int nextRequestId() {
        return baseRequestId++;
    }

    /**
     * Only these two bitmasks identify a host listen, so app listens that differ in other
     * capability fields share one handler.
     */
    public static class CapabilitiesKey {
        public long networkCapabilities;
        public long transportTypes;
        public CapabilitiesKey(long networkCapabilities, long transportTypes) {
            this.networkCapabilities = networkCapabilities;
            this.transportTypes = transportTypes;
        }

        @Override
        public boolean equals(Object o) {
            // Identity gives true at once; otherwise both bitmasks must match in an object of
            // exactly this class.
            boolean z = true;
            if (this !=  o) {
                if (o == null || this.getClass() != o.getClass()) {
                    return false;
                }
                CapabilitiesKey capabilitiesKey = (CapabilitiesKey)o;
                if (this.networkCapabilities != capabilitiesKey.networkCapabilities
                        || this.transportTypes != capabilitiesKey.transportTypes)  {
                    z = false;
                }
            }
            return z;
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, as a HashMap key needs.
            return Objects.hash(this.networkCapabilities, this.transportTypes);
        }

        @Override
        public String toString() {
            return "NetworkCapabilitiesKey{" +
                    "mNetworkCapabilities=" + this.networkCapabilities +
                    ", mTransportTypes=" + this.transportTypes +
                    '}';
        }
    }

    /**
     * One app request bound to the handler that feeds it; the death link is made at construction,
     * and if linking throws, the error is only logged and the record is still used.
     */
    public class RequestRecord implements IBinder.DeathRecipient {
        public NetworkRequest request;
        public Messenger messenger;
        public NetworkCapabilities capabilities;
        public IBinder binder;
        public int legacyType;
        public CallbackHandler handler;

        public RequestRecord(NetworkRequest request, Messenger messenger,
                             NetworkCapabilities capabilities, IBinder binder, int legacyType, CallbackHandler handler) {
            this.request = request;
            this.messenger = messenger;
            this.capabilities = capabilities;
            this.binder = binder;
            this.legacyType = legacyType;
            this.handler = handler;
            try {
                this.binder.linkToDeath(this, 0);
            } catch (RemoteException e) {
                Logger.printStackTrace(e);
            }
        }

        public void unlinkDeath() {
            try {
                binder.unlinkToDeath(this, 0);
            } catch (Exception t) {
                Logger.printStackTrace(t);
            }
        }

        /**
         * A null message is ignored, which is what register passes when nothing is cached yet; an
         * available message without capabilities is dropped rather than forwarded.
         */
        public void sendToCaller(Message message) {
            if (message == null) {
                return;
            }
            if (message.what == CALLBACK_AVAILABLE) {
                NetworkCapabilities networkCapabilities = readParcelable(message, NetworkCapabilities.class);
                if (networkCapabilities == null) {
                    ServerLog.i("LiteConnectivityService", "send NetworkCapabilities is null", null);
                    return;
                }
            }
            Message messageNew = Message.obtain();
            messageNew.what = message.what;
            messageNew.arg1 = message.arg1;
            messageNew.arg2 = message.arg2;
            Bundle bundle = new Bundle();
            bundle.putAll(message.getData());
            // Written after putAll, so the app's own request replaces any entry under the same key
            // copied from the host's data.
            bundle.putParcelable(NetworkRequest.class.getSimpleName(), request);
            messageNew.setData(bundle);

            try {
                this.messenger.send(messageNew);
                messageNew.recycle();
            } catch (RemoteException e) {
                Logger.printStackTrace(e);
            }
        }

        @Override
        public void binderDied() {
            // Runs on a binder thread, so removal is posted to the handler's looper rather than
            // done here.
            CallbackHandler.removeAndPost(handler, request);
        }
    }

    /**
     * One per host request; lastMessage keeps a copy of the last available message, patched by
     * later capability, link and blocked updates, so a late registrant gets the current state at
     * once.
     */
    public class CallbackHandler extends Handler {

        public Message lastMessage = null;
        public HashMap<NetworkRequest, RequestRecord> requests = new HashMap<>();

        public CallbackHandler(Looper looper) {
            super(looper);
        }

        public static void removeAndPost(final CallbackHandler handler, final NetworkRequest request) {
            handler.postRemoval(request);
        }

        /**
         * Called from tryRelease, which already holds this lock; Java locks are reentrant, so the
         * nested acquire is fine.
         */
        private void removeRequest(NetworkRequest request) {
            synchronized (requests) {
                requests.remove(request);
            }
        }

        /**
         * Takes no lock itself; its caller must hold the requests lock, as register does.
         */
        private void addRequest(NetworkRequest request, RequestRecord record) {
            requests.put(request, record);
        }

        /**
         * The cached state goes out before the record is added. Both happen under the requests
         * lock, so no callback is handled in between.
         */
        public void register(NetworkRequest request, RequestRecord record) {
            synchronized (requests) {
                record.sendToCaller(lastMessage);
                addRequest(request, record);
            }
        }

        public final void postRemoval(NetworkRequest request) {
            // The removal runs on the looper thread, after any callback already queued, so that
            // callback may still reach the dead record.
            this.post(() -> removeRequest(request));
        }

        /**
         * Returns false when this handler does not own the request. On success the death link is
         * dropped and the map entry is removed at once.
         */
        public boolean tryRelease(NetworkRequest request) {
            synchronized (requests) {
                RequestRecord requestRecord = requests.get(request);
                if (requestRecord == null) {
                    return false;
                }
                requestRecord.unlinkDeath();
                removeRequest(request);
            }
            Logger.debug("releaseNetworkRequest");
            return true;
        }

        @Override
        public void handleMessage(Message msg) {
            synchronized (requests) {
                // Refreshes the cached Network before branching; for an available message the
                // cache is replaced just after anyway.
                copyParcelable(lastMessage, msg, Network.class);
                if (msg.what == CALLBACK_AVAILABLE) {
                    if (lastMessage != null) {
                        lastMessage.recycle();
                    }
                    if (readParcelable(msg, NetworkCapabilities.class) == null) {
                        ServerLog.i("LiteConnectivityService", "real networkCapabilities is null", null);
                    }
                    // A copy is kept because the looper recycles msg once handleMessage returns.
                    lastMessage = Message.obtain(msg);
                } else if (msg.what == CALLBACK_CAP_CHANGED) {
                    // Keeps the cache's capabilities current, so a request added later is sent the
                    // newest ones.
                    copyParcelable(lastMessage, msg, NetworkCapabilities.class);
                } else if (msg.what == CALLBACK_IP_CHANGED) {
                    copyParcelable(lastMessage, msg, LinkProperties.class);
                } else if (msg.what == CALLBACK_LOST) {
                    // After a lost callback the cache is empty, so register sends new records
                    // nothing until the next available message.
                    if (lastMessage != null) {
                        lastMessage.recycle();
                    }
                    lastMessage = null;
                } else if (msg.what == CALLBACK_BLK_CHANGED) {
                    if (lastMessage != null) {
                        // Only arg1 is carried into the cache for this code, and only while a
                        // network is cached.
                        lastMessage.arg1 = msg.arg1;
                    }
                }
                // Forwarding inside the lock keeps register and tryRelease from changing the map
                // while it is iterated.
                for (Map.Entry<NetworkRequest, RequestRecord> recordEntry : requests.entrySet()) {
                    recordEntry.getValue().sendToCaller(msg);
                }
            }
        }
    }

    private <T> T readParcelable(Message message, Class<T> clz) {
        return extractParcelable(message, clz);
    }

    /**
     * Looks the value up under the class's simple name, e.g. "NetworkCapabilities"; the unchecked
     * cast returns whatever is stored there.
     */
    public final <T> T extractParcelable(Message message, Class<T> clz) {
        if (message == null || message.getData() == null) {
            return null;
        }
        Parcelable parcelable = message.getData().getParcelable(clz.getSimpleName());
        return (T) parcelable;
    }

    /**
     * Copies one parcelable from newMsg into oldMsg's data under the class's simple name; nothing
     * changes when either message is null or newMsg lacks that entry.
     */
    public final void copyParcelable(Message oldMsg, Message newMsg, Class<?> parcelableCls) {
        if (oldMsg == null || newMsg == null || newMsg.getData() == null) {
            return;
        }
        if (oldMsg.getData() != null) {
            final String key = parcelableCls.getSimpleName();
            Parcelable parcelable = newMsg.getData().getParcelable(key);
            if (parcelable != null) {
                oldMsg.getData().putParcelable(key, parcelable);
            }
        }
    }

    @Override
    public NetworkRequest listenForNetwork(NetworkCapabilities networkCapabilities, Messenger messenger, IBinder binder, String packageName) throws RemoteException {
        if (baseNetworkRequest == null) {
            throw new NullPointerException("baseNetworkRequest is null");
        }
        if (networkCapabilities == null) {
            return null;
        }
        NetworkRequest networkRequest = NetworkCapabilitiesReflect.ctor.newInstance(baseNetworkRequest);
        NetworkCapabilitiesReflect.requestId.set(networkRequest, nextRequestId());
        // Both bitmasks are read reflectively from the capabilities to build the key.
        final long mNetworkCapabilities = NetworkCapabilitiesRef.mNetworkCapabilities.get(networkCapabilities);
        final long mTransportTypes = NetworkCapabilitiesRef.mTransportTypes.get(networkCapabilities);
        final CapabilitiesKey capabilitiesKey = new CapabilitiesKey(mNetworkCapabilities, mTransportTypes);
        final CallbackHandler callbackHandler = obtainCallbackHandler(capabilitiesKey, networkCapabilities);
        if (callbackHandler != null) {
            RequestRecord requestRecord = new RequestRecord(networkRequest, messenger, networkCapabilities, binder, -1, callbackHandler);
            callbackHandler.register(networkRequest, requestRecord);
            return networkRequest;
        }
        // Reached when the host listen could not be made; the id taken above is not given back.
        return null;
    }

    /**
     * Resolves the hidden request-type enum by name and returns its ordinal; if reflection fails,
     * the fixed ordinal 2 is used.
     */
    public final int getTrackDefaultOrdinal() {
        try {
            Class<?> networkRequestTypeCls = Class.forName("android.net.NetworkRequest$Type");
            Object trackDefaultObj = Enum.valueOf((Class<Enum>)networkRequestTypeCls, "TRACK_DEFAULT");
            return ((Enum<?>)trackDefaultObj).ordinal();
        } catch (Exception e) {
            Logger.printStackTrace(e);
            return 2;
        }
    }

    /**
     * Builds the main handler and the Messenger the host will call back, then requests the default
     * network from the host; the attribution tag is read from the app context on API 30 and later
     * and is empty before.
     */
    public final void initBaseRequest(HandlerThread connectManager) {
        int SDK_INT = Build.VERSION.SDK_INT;
        this.callbackHandler = new CallbackHandler(connectManager.getLooper());
        Messenger messenger = new Messenger(this.callbackHandler);
        IBinder iBinder = new Binder();
        int anInt = getTrackDefaultOrdinal();
        String defAttributionTag = SDK_INT < 30 ? "" : AppContext.getApplicationContext().getAttributionTag();
        baseNetworkRequest = ConnectivityServiceProxy.getInstance().requestNetwork(-1, null, anInt,
                messenger, 0, iBinder, -1, 0, AppContext.getPackageName(), defAttributionTag);
        // Reads the host-assigned id back from the returned request to seed the local counter.
        final int requestId = NetworkCapabilitiesReflect.requestId.get(baseNetworkRequest);
        // locally issued request ids start well above the host's base request id
        baseRequestId = requestId + 10000;
    }

    /**
     * The first lookup skips the lock for the common hit; the second, under the lock, makes
     * concurrent callers with the same key create only one host listen. A failed host listen is
     * not cached, so the next call with that key tries again.
     */
    public final CallbackHandler obtainCallbackHandler(CapabilitiesKey capabilitiesKey, NetworkCapabilities capabilities) {
        CallbackHandler callbackHandler1;
        if ((callbackHandler1 = callbackMap.get(capabilitiesKey)) == null) {
            synchronized (callbackMap) {
                if ((callbackHandler1 = callbackMap.get(capabilitiesKey)) == null) {
                    callbackHandler1 = registerCallbackHandler(capabilities);
                    Logger.debug("call host listenForNetwork key: " + capabilitiesKey);
                    if (callbackHandler1 != null) {
                        callbackMap.put(capabilitiesKey, callbackHandler1);
                    }
                }
            }
        }
        return callbackHandler1;
    }

    public final CallbackHandler registerCallbackHandler(NetworkCapabilities capabilities) {
        // Shares the base looper, so callbacks from all host requests are serialized on one
        // thread.
        CallbackHandler handler = new CallbackHandler(callbackHandler.getLooper());
        Messenger messenger = new Messenger(handler);
        IBinder iBinder = new Binder();
        String defAttributionTag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? AppContext.getApplicationContext().getAttributionTag() : "";
        final NetworkRequest networkRequest = ConnectivityServiceProxy.getInstance().listenForNetwork(
                capabilities, messenger, iBinder, 0, AppContext.getPackageName(),defAttributionTag);
        // When the host returns no request, the new handler is discarded and the caller gets null.
        if (networkRequest == null) {
            return null;
        }
        return handler;
    }

    @Override
    public boolean releaseNetworkRequest(NetworkRequest networkRequest) throws RemoteException {
        Objects.requireNonNull(baseNetworkRequest, "baseNetworkRequest is null");
        if (callbackHandler.tryRelease(networkRequest)) {
            return true;
        }
        synchronized (callbackMap) {
            for (Map.Entry<CapabilitiesKey, CallbackHandler> callbackEntry : callbackMap.entrySet()) {
                if (callbackEntry.getValue().tryRelease(networkRequest)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public NetworkRequest requestNetwork(NetworkCapabilities networkCapabilities, Messenger messenger, IBinder binder, int legacyType, String packageName) throws RemoteException {
        if (baseNetworkRequest == null) {
            throw new NullPointerException("baseNetworkRequest is null");
        }
        NetworkRequest networkRequest = NetworkCapabilitiesReflect.ctor.newInstance(baseNetworkRequest);
        NetworkCapabilitiesReflect.requestId.set(networkRequest, nextRequestId());
        // Unlike listenForNetwork, the legacy type is stored on the cloned request and in the
        // record.
        NetworkCapabilitiesReflect.legacyType.set(networkRequest, legacyType);
        RequestRecord requestRecord = new RequestRecord(networkRequest, messenger, networkCapabilities, binder, legacyType, callbackHandler);
        // Registering sends the cached state first, so an app asking while a network is up is told
        // of it at once.
        callbackHandler.register(networkRequest, requestRecord);
        return networkRequest;
    }
}
