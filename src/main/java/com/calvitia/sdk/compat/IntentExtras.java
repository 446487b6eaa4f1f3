package com.calvitia.sdk.compat;

import android.app.IServiceConnection;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;

/**
 * The requests that travel in the extras of an Intent sent to a stub service: the real
 * component, its ServiceInfo, the guest's Intent and the connection.
 */
public class IntentExtras {
    private static final String KEY_COMPONENT = "_calvitia_|_component_";
    private static final String KEY_INFO = "_calvitia_|_info_";
    private static final String KEY_INTENT = "_calvitia_|_intent_";
    private static final String KEY_FLAGS = "_calvitia_|_flags_";
    private static final String KEY_PID = "_calvitia_|_pid_";
    private static final String KEY_UID = "_calvitia_|_uid_";
    private static final String KEY_CONNECTION = "_calvitia_|_connection_";

    public static void putBinder(Bundle bundle, String key, IBinder binder) {
        bundle.putBinder(key, binder);
    }

    private static IBinder getBinder(Intent intent, String key) {
        Bundle extras = intent.getExtras();
        return extras == null ? null : extras.getBinder(key);
    }

    private static void putBinder(Intent intent, String key, IBinder binder) {
        Bundle bundle = new Bundle();
        bundle.putBinder(key, binder);
        intent.putExtras(bundle);
    }

    public static class StartRequest {
        public ComponentName component;
        public ServiceInfo serviceInfo;
        public Intent extras;
        public int creatorUid;
        public int allowedUid;

        public StartRequest(ComponentName component, ServiceInfo serviceInfo, Intent service, int creatorUid) {
            this.component = component;
            this.serviceInfo = serviceInfo;
            this.extras = service;
            this.creatorUid = creatorUid;
            this.allowedUid = Process.myUid();
        }

        public StartRequest(Intent intent) {
            intent.setExtrasClassLoader(ServiceInfo.class.getClassLoader());
            this.component = intent.getParcelableExtra(KEY_COMPONENT);
            this.serviceInfo = intent.getParcelableExtra(KEY_INFO);
            this.extras = intent.getParcelableExtra(KEY_INTENT);
            this.creatorUid = intent.getIntExtra(KEY_PID, -1);
            this.allowedUid = intent.getIntExtra(KEY_UID, -1);
        }

        public void writeToIntent(Intent intent) {
            intent.putExtra(KEY_COMPONENT, component);
            intent.putExtra(KEY_INFO, serviceInfo);
            intent.putExtra(KEY_INTENT, extras);
            intent.putExtra(KEY_PID, creatorUid);
            intent.putExtra(KEY_UID, allowedUid);
        }
    }

    public static class BindRequest {
        public ComponentName component;
        public ServiceInfo serviceInfo;
        public Intent extras;
        public int flags;
        public int creatorPid;
        public IServiceConnection intent;
        public int allowedUid;

        public BindRequest(ComponentName component, ServiceInfo serviceInfo, Intent service, int flags,
                           int creatorPid, IServiceConnection connection) {
            this.component = component;
            this.serviceInfo = serviceInfo;
            this.extras = service;
            this.flags = flags;
            this.creatorPid = creatorPid;
            this.intent = connection;
            this.allowedUid = Process.myUid();
        }

        public BindRequest(Intent intent) {
            intent.setExtrasClassLoader(ServiceInfo.class.getClassLoader());
            this.component = intent.getParcelableExtra(KEY_COMPONENT);
            this.serviceInfo = intent.getParcelableExtra(KEY_INFO);
            this.extras = intent.getParcelableExtra(KEY_INTENT);
            this.flags = intent.getIntExtra(KEY_FLAGS, 0);
            this.creatorPid = intent.getIntExtra(KEY_PID, -1);
            this.allowedUid = intent.getIntExtra(KEY_UID, -1);
            IBinder binder = getBinder(intent, KEY_CONNECTION);
            this.intent = binder == null ? null : IServiceConnection.Stub.asInterface(binder);
        }

        public void writeToIntent(Intent intent) {
            intent.putExtra(KEY_COMPONENT, component);
            intent.putExtra(KEY_INFO, serviceInfo);
            intent.putExtra(KEY_INTENT, extras);
            intent.putExtra(KEY_FLAGS, flags);
            intent.putExtra(KEY_PID, creatorPid);
            intent.putExtra(KEY_UID, allowedUid);
            if (this.intent != null) {
                putBinder(intent, KEY_CONNECTION, this.intent.asBinder());
            }
        }
    }

    public static class StopRequest {
        public int startId;
        public ComponentName component;
        public int pid;
        public IBinder token;

        public StopRequest(int startId, ComponentName component, int pid, IBinder token) {
            this.startId = startId;
            this.component = component;
            this.pid = pid;
            this.token = token;
        }

        public StopRequest(Intent intent) {
            this.startId = intent.getIntExtra(KEY_FLAGS, -1);
            this.component = intent.getParcelableExtra(KEY_COMPONENT);
            this.pid = intent.getIntExtra(KEY_PID, -1);
            this.token = getBinder(intent, KEY_CONNECTION);
        }

        public void writeToIntent(Intent intent) {
            intent.putExtra(KEY_FLAGS, startId);
            intent.putExtra(KEY_COMPONENT, component);
            intent.putExtra(KEY_PID, pid);
            if (token != null) {
                putBinder(intent, KEY_CONNECTION, token);
            }
        }
    }
}
