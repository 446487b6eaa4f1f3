/*
 * Process-wide client that reaches a server through a content provider under the current process's
 * package authority. connect sends this process's identity and a HostAppThread binder in a
 * provider call. It receives a server binder back and wraps it as ServerInterface. In the main
 * process it also watches for the provider's death, relays server events to ServerEventHub and
 * notifies the listener. getServer connects lazily and waits for the prepared state. The status
 * helpers turn any error into false or 0.
 */
package com.calvitia.sdk.client;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;

import com.calvitia.sdk.application.ConnectionListener;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.context.LegacyAppDirs;
import com.calvitia.sdk.event.RemoteEventCallback;
import com.calvitia.sdk.event.EventListener;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.server.ServerEventHub;
import com.calvitia.sdk.server.ServerInterface;

import java.util.Objects;

public final class ProviderClient {

    /**
     * Null until a connect succeeds, and replaced by each successful connect.
     */
    public ServerInterface server;
    public ConnectionListener listener;
    /**
     * True while connect runs. getServer reads it to skip starting a second connect and to decide
     * whether to wait.
     */
    public boolean connecting;

    public static Uri getBaseUri(Context context) {
        return buildUri(context, "");
    }

    public static String getAuthority(Context context) {
        // The context is ignored. The authority depends only on the current process's package, so
        // package a.b gives a.b.calvitia.provider.
        return LegacyAppDirs.getCurrentProcessPackage() + ".calvitia.provider";
    }

    public static Uri buildUri(Context context, String path) {
        return Uri.parse("content://" + getAuthority(context) + "/" + path);
    }

    public static ProviderClient instance;

    /**
     * Created once, lazily, under the class lock.
     */
    public static ProviderClient getInstance() {
        synchronized (ProviderClient.class) {
            if (instance == null) {
                instance = new ProviderClient();
            }
        }
        return instance;
    }


    /**
     * Runs on the binder death notice, which is registered only in the main process. The listener
     * is told before the warning is logged.
     */
    private void onProviderDied(Uri uri) {
        if (listener != null){
            listener.onDisconnected();
        }
        Logger.warn(uri + "\n" +
                "┌---------------------------------" + "\n" +
                "│[" + AppContext.getProcessName() + "] server provider died !\n" +
                "└---------------------------------");
    }

    public void addEventListener(EventListener event){
        ServerEventHub.addLocalListener(event);
    }

    public void removeEventListener(EventListener event){
        ServerEventHub.removeLocalListener(event);
    }

    /**
     * A null server or any exception from the remote call yields false.
     */
    public boolean isPrepared() {
        try {
            if (server != null){
                return server.isPrepared();
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * Returns 0 for a null server or a failed call, so 0 cannot be told apart from an error.
     */
    public int getServerPid() {
        try {
            if (server != null){
                return server.getPid();
            }
        } catch (Exception ignore) {
        }
        return 0;
    }

    /**
     * A dead or missing server reads as false rather than throwing.
     */
    public boolean isServerAlive() {
        try {
            if (server != null){
                return server.isAlive();
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    public void connect() {
        connecting = true;
        try {
            // Start time for the connection cost logged at the end.
            long l = SystemClock.uptimeMillis();
            Context c = AppContext.getApplicationContext();
            Uri u = getBaseUri(c);
            Bundle in = new Bundle();
            in.putInt("pid", AppContext.getPid());
            in.putInt("uid", AppContext.getUid());
            in.putString("package_name", AppContext.getPackageName());
            in.putString("process_name", AppContext.getProcessName());
            in.putString("process_type", AppContext.getProcessType().toString());
            
            // Gives the server a binder for calling back into this process, for liveness checks
            // and provider calls.
            in.putBinder("host_interface_binder", new HostAppThread());
            
            // A null result from the provider call throws NullPointerException here. The catch
            // logs it and leaves server as it was.
            IBinder ib = c.getContentResolver()
                    .call(u, "connect_provider", null, in).getBinder("server_interface_binder");
            
            if (AppContext.isMain()){
                // Death is watched only in the main process, so other processes get no disconnect
                // notice.
                ib.linkToDeath(() -> onProviderDied(u), 0);
            }
            server = ServerInterface.Stub.asInterface(ib);
            
            if (AppContext.isMain()) {
                // Server events reach this process only through this callback, which passes each
                // type and Bundle to ServerEventHub.dispatchEvent.
                server.addBinderEventCallback(new RemoteEventCallback.Stub() {
                    @Override
                    public void onReceivedEvent(int type, Bundle args) throws RemoteException {
                        ServerEventHub.dispatchEvent(type, args);
                    }
                });
            }

            if (AppContext.isMain()){
                if (listener != null){
                    listener.onConnected();
                }
            }
            Logger.debug("[" + AppContext.getProcessName() + "] connect provider cost " + (SystemClock.uptimeMillis() - l) + "ms, thread: " + Thread.currentThread().getName());
        } catch (Exception e) {
            Logger.error(e);
        }
        // Cleared on both the success and the failure path, because the catch does not return.
        connecting = false;
    }

    /**
     * Connects when needed, then blocks with no timeout, polling every millisecond until the
     * server reports prepared. A connect that leaves no server throws instead of waiting.
     */
    public final ServerInterface getServer() {
        if (!isPrepared()) {
            if (!connecting) {
                connect();
            }
            // The connecting check covers a connect already running elsewhere. This call skips its
            // own connect and waits for that one instead.
            if (server != null || connecting) {
                waitForPrepared();
            }
        }
        // Throws NullPointerException when no server was ever obtained.
        return Objects.requireNonNull(server);
    }

    public final void waitForPrepared() {
        long l = SystemClock.uptimeMillis();
        // Also loops while server is null, because isPrepared then returns false.
        while (!isPrepared()) {
            SystemClock.sleep(1);
        }
        Logger.debug("server client prepared " + (SystemClock.uptimeMillis() - l) + "ms");
    }


    /**
     * Any failure from getServer or the lookup, including a missing server, is logged and turns
     * into null.
     */
    public IBinder getServiceBinder2(String serviceName) {
        try {
            return getServer().getServiceBinder(serviceName);
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    public void setListener(ConnectionListener listener) {
        // A null argument is ignored, so an installed listener cannot be cleared through this
        // method.
        if (listener != null){
            this.listener = listener;
        }
    }
}
