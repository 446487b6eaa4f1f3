/*
 * Fans out connectivity callbacks to local clients. The constructor starts one handler thread and
 * registers a default-tracking request through ConnectivityServiceProxy, whose result becomes
 * baseNetworkRequest, the template every local request copies. requestNetwork attaches callers to
 * connectHandler; listenForNetwork attaches them to a handler per capability/transport mask pair,
 * and the first caller of each pair triggers one proxy listen. Each handler caches the state from
 * its last available message and forwards every incoming message to each callback's Messenger.
 * Requests leave via releaseNetworkRequest or when the client's binder dies.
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
import com.calvitia.sdk.reflect.android.net.ConnectivityManagerRef;
import com.calvitia.sdk.reflect.android.net.NetworkCapabilitiesRef;
import com.calvitia.sdk.reflect.android.net.NetworkRequestRef;
import com.calvitia.sdk.server.ServerEventHub;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ConnectivityServiceImpl extends IConnectivityManager.Stub {

    /**
     * Set lazily by getDefault and then reused.
     */
    public static ConnectivityServiceImpl sInstance;
    // The other callback codes are derived as offsets from CALLBACK_AVAILABLE
    public static final int CALLBACK_AVAILABLE = ConnectivityManagerRef.CALLBACK_AVAILABLE.get();
    /**
     * Every code is an offset from the reflected base B: LOST is B+2, CAP_CHANGED B+4 and
     * IP_CHANGED B+5.
     */
    public static final int CALLBACK_LOST = CALLBACK_AVAILABLE + 2;
    public static final int CALLBACK_CAP_CHANGED = CALLBACK_AVAILABLE + 4;
    public static final int CALLBACK_IP_CHANGED = CALLBACK_AVAILABLE + 5;
    /**
     * Built on IP_CHANGED, so it lands at B+14.
     */
    public static final int CALLBACK_BLK_CHANGED = CALLBACK_IP_CHANGED + 9;
    /**
     * Receives messages for baseNetworkRequest and serves every requestNetwork caller; its looper
     * is shared by all keyed handlers.
     */
    public ConnectivityHandler connectHandler;
    /**
     * Overwritten in initConnection before any id is handed out.
     */
    public int requestIdCounter = 1;
    /**
     * Template copied by both request methods; while it is null they throw NullPointerException.
     */
    public NetworkRequest baseNetworkRequest = null;
    /**
     * One handler per mask pair. Inserts and release scans lock this map, and entries are never
     * removed.
     */
    public final HashMap<RequestKey, ConnectivityHandler> handlerByKey = new HashMap<>();

    /**
     * The thread's looper runs connectHandler and every handler createCallbackHandler makes later.
     */
    public ConnectivityServiceImpl() {
        HandlerThread thread = new HandlerThread("connect-manager");
        thread.start();
        initConnection(thread);
    }

    /**
     * The class lock makes concurrent first calls build one instance.
     */
    public static ConnectivityServiceImpl getDefault() {
        synchronized (ConnectivityServiceImpl.class) {
            if (sInstance == null) {
                sInstance = new ConnectivityServiceImpl();
            }
        }
        return sInstance;
    }

    /**
     * Registers a proxy listen for these capabilities with a fresh handler on the shared looper.
     * It returns null when the proxy gives no request, so getOrCreateHandler caches nothing. The
     * attribution tag is read only on API 30 and up and stays empty below.
     */
    public final ConnectivityHandler createCallbackHandler(NetworkCapabilities networkCapabilities) {
        ConnectivityHandler handler = new ConnectivityHandler(connectHandler.getLooper());
        Messenger messenger = new Messenger(handler);
        Binder binder = new Binder();
        String attributionTag = "";
        if (Build.VERSION.SDK_INT >= 30) {
            attributionTag = AppContext.getApplicationContext().getAttributionTag();
        }
        NetworkRequest request = ConnectivityServiceProxy.getInstance()
                .listenForNetwork(networkCapabilities, messenger, binder, 0, AppContext.getPackageName(), attributionTag);
        return request != null ? handler : null;
    }

    /**
     * Reads the ordinal of the TRACK_DEFAULT enum constant by reflection; on any failure it logs
     * and returns 2.
     */
    public final int getTrackDefaultType() {
        int trackDefaultType = 2;
        try {
            Class<?> aClass = Class.forName("android.net.NetworkRequest$Type");
            trackDefaultType = Enum.valueOf((Class<Enum>) aClass, "TRACK_DEFAULT").ordinal();
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        return trackDefaultType;
    }

    /**
     * Null capabilities return null before an id is used. Otherwise the base request is copied,
     * given a fresh id and bound to the handler for its mask pair.
     */
    @Override
    public NetworkRequest listenForNetwork(NetworkCapabilities networkCapabilities, Messenger messenger, IBinder binder, String packageName) throws RemoteException {
        if (baseNetworkRequest == null) {
            throw new NullPointerException("baseNetworkRequest is null");
        }
        if (networkCapabilities == null) {
            return null;
        }
        NetworkRequest request = NetworkRequestRef.ctor.newInstance(baseNetworkRequest);
        NetworkRequestRef.requestId.set(request, nextRequestId());
        // Callers with equal masks share a handler, so only the first caller's capabilities reach
        // the proxy.
        ConnectivityHandler handler = getOrCreateHandler(new RequestKey(NetworkCapabilitiesRef.mNetworkCapabilities.get(networkCapabilities), NetworkCapabilitiesRef.mTransportTypes.get(networkCapabilities)), networkCapabilities);
        if (handler != null) {
            // Listens carry legacy type -1.
            RequestCallback callback = new RequestCallback(request, messenger, networkCapabilities, binder, -1, handler);
            handler.addRequest(request, callback);
            return request;
        }
        return null;
    }

    /**
     * Tries connectHandler first, then each keyed handler until one removes the request; false
     * means no handler held it.
     */
    @Override
    public boolean releaseNetworkRequest(NetworkRequest request) throws RemoteException {
        Objects.requireNonNull(baseNetworkRequest, "baseNetworkRequest is null");
        boolean release = connectHandler.release(request);
        if (release) {
            return true;
        }
        // Holding the map lock keeps getOrCreateHandler from inserting during the scan.
        synchronized (handlerByKey) {
            for (Map.Entry<RequestKey, ConnectivityHandler> entry : handlerByKey.entrySet()) {
                release = entry.getValue().release(request);
                if (release) {
                    break;
                }
            }
        }
        return release;
    }

    /**
     * Every caller shares connectHandler whatever its capabilities; these are only stored on the
     * callback.
     */
    @Override
    public NetworkRequest requestNetwork(NetworkCapabilities networkCapabilities, Messenger messenger, IBinder binder, int legacyType, String packageName) throws RemoteException {
        if (baseNetworkRequest == null) {
            throw new NullPointerException("baseNetworkRequest is null");
        }
        NetworkRequest request = NetworkRequestRef.ctor.newInstance(baseNetworkRequest);
        NetworkRequestRef.requestId.set(request, nextRequestId());
        // The legacy type is written on the copy and also kept on the callback.
        NetworkRequestRef.legacyType.set(request, legacyType);
        RequestCallback callback = new RequestCallback(request, messenger, networkCapabilities, binder, legacyType, connectHandler);
        connectHandler.addRequest(request, callback);
        return request;
    }

    /**
     * Bundle keys are simple class names, so NetworkCapabilities is read under
     * "NetworkCapabilities"; a null message or bundle gives null.
     */
    public final <T> T getParcelable2(Message message, Class<T> classToken) {
        if (message != null &&
                message.getData() != null) {
            return (T) message.getData().getParcelable(classToken.getSimpleName());
        }
        return null;
    }

    /**
     * Copies from newMessage into lastMessage, which is the destination despite the argument
     * order. Nothing changes if either message or its bundle is null or the value is absent.
     */
    public final void copyParcelable(Message lastMessage, Message newMessage, Class<?> classToken) {
        if (newMessage == null || lastMessage == null
                || newMessage.getData() == null || lastMessage.getData() == null) {
            return;
        }
        String tokenString = classToken.getSimpleName();
        Parcelable parcelable = newMessage.getData().getParcelable(tokenString);
        if (parcelable != null) {
            lastMessage.getData().putParcelable(tokenString, parcelable);
        }
    }

    /**
     * Synchronized on the instance. Example: base id 5 sets the counter to 10005, so calls return
     * 10005, then 10006.
     */
    public final synchronized int nextRequestId() {
        return requestIdCounter++;
    }

    /**
     * The second lookup under the lock makes two callers with the same key create one handler; a
     * null handler is not stored, so a later call tries again.
     */
    public final ConnectivityHandler getOrCreateHandler(RequestKey key, NetworkCapabilities networkCapabilities) {
        ConnectivityHandler handler = handlerByKey.get(key);
        if (handler == null) {
            synchronized (handlerByKey) {
                handler = handlerByKey.get(key);
                if (handler == null) {
                    handler = createCallbackHandler(networkCapabilities);
                    Logger.log("call host listenForNetwork key: " + key);
                    if (handler != null) {
                        handlerByKey.put(key, handler);
                    }
                }
            }
        }
        return handler;
    }

    /**
     * Must run before any other method, as it sets connectHandler, baseNetworkRequest and the id
     * counter.
     */
    public final void initConnection(HandlerThread thread) {
        int sdkInt = Build.VERSION.SDK_INT;
        connectHandler = new ConnectivityHandler(thread.getLooper());
        Messenger messenger = new Messenger(connectHandler);
        Binder binder = new Binder();
        // The ordinal makes the proxy request track the default network.
        int type = getTrackDefaultType();
        String attributionTag = "";
        if (sdkInt >= 30) {
            attributionTag = AppContext.getApplicationContext().getAttributionTag();
        }
        baseNetworkRequest = ConnectivityServiceProxy.getInstance()
                .requestNetwork(-1, null, type, messenger, 0, binder, -1, 0, AppContext.getPackageName(), attributionTag);
        // Locally issued request ids start well above the id of the base request
        requestIdCounter = NetworkRequestRef.requestId.get(baseNetworkRequest) + 10000;
    }

    /**
     * Static forwarders let the inner handler and callback classes reach the outer instance's
     * helpers.
     */
    public static void copyParcelableFor(ConnectivityServiceImpl s, Message lastMessage, Message newMessage, Class<?> classToken) {
        s.copyParcelable(lastMessage, newMessage, classToken);
    }

    public static Object getParcelableFor(ConnectivityServiceImpl s, Message message, Class<?> classToken) {
        return s.getParcelable2(message, classToken);
    }

    /**
     * Equal when both masks match, which is how handlerByKey groups listens.
     */
    public static class RequestKey {

        public long networkCapabilitiesMask;
        public long transportTypesMask;

        public RequestKey(long networkCapabilitiesMask, long transportTypesMask) {
            this.networkCapabilitiesMask = networkCapabilitiesMask;
            this.transportTypesMask = transportTypesMask;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            RequestKey that = (RequestKey) o;
            return networkCapabilitiesMask == that.networkCapabilitiesMask && transportTypesMask == that.transportTypesMask;
        }

        @Override
        public int hashCode() {
            return Objects.hash(networkCapabilitiesMask, transportTypesMask);
        }

        @Override
        public String toString() {
            // Its text appears in the getOrCreateHandler log line.
            return "NetworkCapabilitiesKey{" +
                    "mNetworkCapabilities=" + networkCapabilitiesMask +
                    ", mTransportTypes=" + transportTypesMask +
                    '}';
        }
    }

    /**
     * Every map change and every message runs under this handler's monitor.
     */
    public class ConnectivityHandler extends Handler {

        /**
         * Own copy of the last available message, patched by later changes; null before the first
         * one and after a loss.
         */
        public Message lastMessage = null;
        public HashMap<NetworkRequest, RequestCallback> pendingRequests = new HashMap<>();

        public ConnectivityHandler(Looper looper) {
            super(looper);
        }

        /**
         * Reached through release, which already holds the lock, or through a post from
         * scheduleRemove.
         */
        private synchronized void removeRequest(NetworkRequest request) {
            pendingRequests.remove(request);
        }

        /**
         * Unsynchronized itself; its only caller is addRequest, which holds the lock.
         */
        private void putRequest(NetworkRequest request, RequestCallback callback) {
            pendingRequests.put(request, callback);
        }

        /**
         * Used by binderDied, which runs outside the handler thread.
         */
        public static void removeRequestFrom(ConnectivityHandler handler, NetworkRequest request) {
            handler.scheduleRemove(request);
        }

        /**
         * Removal is posted to the handler thread; removeRequest takes the handler's lock.
         */
        public final void scheduleRemove(NetworkRequest request) {
            post(() -> ConnectivityHandler.this.removeRequest(request));
        }

        /**
         * Unlinks death notification and removes the map entry at once, under the handler's lock.
         */
        public synchronized boolean release(NetworkRequest request) {
            RequestCallback callback = pendingRequests.get(request);
            if (callback != null) {
                // Unlinking first stops a later binder death from queueing a removal for this
                // callback.
                callback.unlinkBinder();
                removeRequest(request);
                Logger.log("releaseNetworkRequest");
                return true;
            }
            return false;
        }

        public synchronized void addRequest(NetworkRequest request, RequestCallback callback) {
            // The new requester gets the cached state first and joins the map in the same locked
            // step, so no message handled in between is missed and a release finds it at once.
            callback.dispatch(lastMessage);
            putRequest(request, callback);
        }

        /**
         * Every message first copies its Network into the cache, then updates the cache by code,
         * then goes to every callback unchanged. Example: AVAILABLE replaces the cache,
         * CAP_CHANGED and IP_CHANGED merge one parcelable, LOST clears it and BLK_CHANGED copies
         * arg1.
         */
        @Override
        public synchronized void handleMessage(Message msg) {
            copyParcelableFor(ConnectivityServiceImpl.this, lastMessage, msg, Network.class);
            if (msg.what == CALLBACK_AVAILABLE) {
                if (lastMessage != null) {
                    lastMessage.recycle();
                }
                // Only warns; the message is still cached and passed on, but dispatch drops it for
                // clients.
                Object networkCapabilities = getParcelableFor(ConnectivityServiceImpl.this, msg, NetworkCapabilities.class);
                if (networkCapabilities == null) {
                    ServerEventHub.reportWarning("LiteConnectivityService", "real networkCapabilities is null", null);
                }
                // The looper recycles msg after handleMessage returns, so the cache needs its own
                // copy.
                lastMessage = Message.obtain(msg);
            } else if (msg.what == CALLBACK_CAP_CHANGED) {
                copyParcelableFor(ConnectivityServiceImpl.this, lastMessage, msg, NetworkCapabilities.class);
            } else if (msg.what == CALLBACK_IP_CHANGED) {
                copyParcelableFor(ConnectivityServiceImpl.this, lastMessage, msg, LinkProperties.class);
            } else if (msg.what == CALLBACK_LOST) {
                if (lastMessage != null) {
                    lastMessage.recycle();
                }
                // After a loss, addRequest replays nothing, since dispatch ignores null.
                lastMessage = null;
            } else if (msg.what == CALLBACK_BLK_CHANGED) {
                if (lastMessage != null) {
                    // With no cached message the change is only forwarded, not kept.
                    lastMessage.arg1 = msg.arg1;
                }
            }
            // pendingRequests is changed only under this handler's lock, so iterating it here does
            // not race with putRequest or removeRequest.
            for (Map.Entry<NetworkRequest, RequestCallback> entry : pendingRequests.entrySet()) {
                RequestCallback callback = entry.getValue();
                callback.dispatch(msg);
            }
        }
    }

    /**
     * One per local request; it links to the client's binder so a dead client leaves its handler's
     * map.
     */
    public class RequestCallback implements IBinder.DeathRecipient {

        public NetworkRequest request;
        public Messenger messenger;
        public NetworkCapabilities capabilities;
        public IBinder binder;
        public int legacyType;
        public ConnectivityHandler owner;

        public RequestCallback(NetworkRequest request, Messenger messenger, NetworkCapabilities callback,
                               IBinder binder, int legacyType, ConnectivityHandler owner) {
            this.request = request;
            this.messenger = messenger;
            this.capabilities = callback;
            this.binder = binder;
            this.legacyType = legacyType;
            this.owner = owner;
            try {
                // If linking fails, the error is logged and the callback is still added.
                binder.linkToDeath(this, 0);
            } catch (RemoteException e) {
                Logger.logThrowable(e);
            }
        }

        /**
         * Builds a fresh message from what, arg1, arg2 and the data, then adds this callback's own
         * request, so clients see their local request. An available message without capabilities
         * is not sent.
         */
        public void dispatch(Message msg) {
            if (msg == null)
                return;
            if (msg.what == CALLBACK_AVAILABLE) {
                if (getParcelableFor(ConnectivityServiceImpl.this, msg, NetworkCapabilities.class) == null) {
                    ServerEventHub.reportWarning("LiteConnectivityService", "send NetworkCapabilities is null", null);
                    return;
                }
            }
            Message sendMessage = Message.obtain();
            sendMessage.what = msg.what;
            sendMessage.arg1 = msg.arg1;
            sendMessage.arg2 = msg.arg2;
            Bundle bundle = new Bundle();
            bundle.putAll(msg.getData());
            // Replaces any request the incoming bundle carried under the same key.
            bundle.putParcelable(NetworkRequest.class.getSimpleName(), request);
            sendMessage.setData(bundle);
            try {
                messenger.send(sendMessage);
                sendMessage.recycle();
            } catch (RemoteException e) {
                Logger.logThrowable(e);
            }
        }

        /**
         * Any exception, such as unlinking a binder that was never linked, is logged.
         */
        public void unlinkBinder() {
            try {
                binder.unlinkToDeath(this, 0);
            } catch (Exception e) {
                Logger.logThrowable(e);
            }
        }

        /**
         * Runs on a binder thread, so removal is posted to the owner's looper instead of changing
         * the map here.
         */
        @Override
        public void binderDied() {
            ConnectivityHandler.removeRequestFrom(owner, request);
        }
    }
}
