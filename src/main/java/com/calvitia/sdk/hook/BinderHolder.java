package com.calvitia.sdk.hook;

import android.os.IBinder;

import com.calvitia.sdk.client.HostApplicationThread;
import com.calvitia.sdk.context.ProcessType;
import com.calvitia.sdk.logger.Logger;

public class BinderHolder {

    public static HostApplicationThread binder;

    public static int lastValue;
    public static int baseValue = 1;

    public static void attachBinder(String processName, IBinder iBinder) {
        lastValue = (baseValue + 43) % 128;
        try {
            if (ProcessType.valueOf(processName) == ProcessType.MAIN) {
                lastValue = (baseValue + 81) % 128;
                binder = HostApplicationThread.Stub.asInterface(iBinder);
                if (binder != null) {
                    iBinder.linkToDeath(new IBinder.DeathRecipient() {
                        @Override
                        public final void binderDied() {
                            BinderHolder.onBinderDied();
                        }
                    }, 0);
                }
            }
        } catch (Throwable th) {
            Logger.d(th);
        }
        int i = baseValue + 37;
        lastValue = i % 128;
        if (i % 2 != 0) {
            int i2 = 57 / 0;
        }
    }

    public static HostApplicationThread getClientInterface() {
        int last = lastValue;
        baseValue = (last + 87) % 128;
        HostApplicationThread clientBinder = binder;
        int i = last + 83;
        baseValue = i % 128;
        if (i % 2 != 0) {
            return clientBinder;
        }
        throw null;
    }

    public static void onBinderDied() {
        int base = baseValue;
        int i = base + 109;
        lastValue = i % 128;
        binder = null;
        if (i % 2 == 0) {
            int next = base + 27;
            lastValue = next % 128;
            if (next % 2 == 0) {
                return;
            }
            throw null;
        }
        throw null;
    }
}
