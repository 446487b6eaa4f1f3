package com.calvitia.sdk.proxy;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.calvitia.sdk.hook.ProxyIntentData;
import com.calvitia.sdk.hook.ThreadPools;
import com.calvitia.sdk.server.virtualservice.activity.VActivityManagerService;

import java.util.concurrent.ExecutorService;

public class PendingServiceProxyStub
        extends Service {

    // Call counters; their parity selects a branch in several methods.
    public static int serviceOpSeed = 1;
    public static int serviceOpIndex;

    public final ExecutorService executor = ThreadPools.newSingleThreadPool();

    private void startServiceAsync(Intent intent) {
        serviceOpSeed = (serviceOpIndex + 53) % 128;
        boolean hold = (serviceOpIndex + 53) % 2 == 0;

        startTargetService(intent);

        if (hold) {
            throw null;
        }
    }

    public final void startTargetService(Intent intent) {
        ProxyIntentData data = null;
        boolean flag = false;
        try {
            data = ProxyIntentData.fromIntent(intent, flag);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (data != null) {
            if (data.userId != -1) {
                serviceOpIndex = (serviceOpSeed + 81) % 128;
                boolean advance = (serviceOpSeed + 81) % 2 != 0;
                VActivityManagerService.getDefault().startService(this, data.intent);
                stopSelf();
            }
        }

        serviceOpIndex = (serviceOpSeed + 125) % 128;
        boolean postAction = (serviceOpSeed + 125) % 2 != 0;
    }

    @Override
    public IBinder onBind(Intent intent) {
        serviceOpIndex = (serviceOpSeed + 67) % 128;
        boolean goOn = (serviceOpSeed + 67) % 2 != 0;

        serviceOpIndex = (serviceOpSeed + 47) % 128;
        goOn = (serviceOpSeed + 47) % 2 != 0;

        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        serviceOpIndex = (serviceOpSeed + 107) % 128;
        boolean dispatch = (serviceOpSeed + 107) % 2 != 0;

        executor.execute(() -> startServiceAsync(intent));

        serviceOpSeed = (serviceOpIndex + 3) % 128;
        boolean notify = (serviceOpIndex + 3) % 2 != 0;

        if (notify) {
            return Service.START_NOT_STICKY;
        }
        throw null;
    }
}
