package com.calvitia.sdk.context.systemservice;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.calvitia.sdk.context.AppContext;

/**
 * The system's own activity manager, for starts and finishes that the host makes itself and that
 * must not be taken for a guest's.
 */
public class SystemActivityManager {

    private static final SystemActivityManager INSTANCE = new SystemActivityManager();

    private SystemActivityManager() {
    }

    public static SystemActivityManager get() {
        return INSTANCE;
    }

    /**
     * Starts a host activity for a result to {@code activity}; without an activity it starts in a
     * new task of the host.
     */
    public void startActivity(Activity activity, Intent intent, int requestCode) {
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            AppContext.getApplicationContext().startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Sends a broadcast of the host itself, to its own receivers only. */
    public void sendBroadcast(Intent intent) {
        Context context = AppContext.getApplicationContext();
        context.sendBroadcast(new Intent(intent).setPackage(context.getPackageName()));
    }

    /** Registers a host receiver, not exported, called on {@code handler}'s thread. */
    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter, Handler handler) {
        AppContext.getApplicationContext().registerReceiver(receiver, filter, null, handler, Context.RECEIVER_NOT_EXPORTED);
    }
}
