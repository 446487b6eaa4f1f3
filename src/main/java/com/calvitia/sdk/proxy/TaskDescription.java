/*
 * A broadcast receiver that, in its constructor, registers itself with the application context for
 * the Bluetooth headset connection-state action. It hands each intent it receives unchanged to
 * VActivityManagerService.sendBroadcastToApp. Failures while registering or forwarding are caught
 * and logged.
 */
package com.calvitia.sdk.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.server.virtualservice.activity.VActivityManagerService;

public class TaskDescription extends BroadcastReceiver {

    // Counters that steer the branches below
    public static int branchState;
    public static int branchSalt = 1;

    /**
     * Every new instance registers itself, so two instances mean two registrations and each
     * broadcast gets forwarded twice.
     */
    public TaskDescription() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
            // If registration throws, the message is logged and the object stays unregistered.
            AppContext.getApplicationContext().registerReceiver(this, intentFilter);
        } catch (Exception e2) {
            Logger.log("BluetoothEventReceiverProxyStub Init Construction: " + e2.getMessage());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int i2 = branchSalt + 77;
        branchState = i2 % 128;
        try {
            if ((i2 % 2 != 0 ? '.' : 22) == 22) {
                // Both branches forward the same intent unchanged.
                VActivityManagerService.getDefault().sendBroadcastToApp(intent);
            } else {
                VActivityManagerService.getDefault().sendBroadcastToApp(intent);
                int i3 = 14 / 0;
            }
        } catch (Exception e2) {
            Logger.log("BluetoothEventReceiverProxyStub onReceive: " + e2.getMessage());
        }
        int i4 = branchState + 113;
        branchSalt = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 93 / 0;
        }
    }
}
