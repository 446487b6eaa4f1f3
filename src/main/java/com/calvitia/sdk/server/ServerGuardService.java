package com.calvitia.sdk.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.logger.Logger;

public class ServerGuardService extends Service {
    public static int guardCounter;
    public static int guardState;
    static {
        guardCounter = 0;
        guardState = 1;
    }

    @Override
    public IBinder onBind(Intent intent) {
        int i = guardCounter;
        guardState = (i + 89) % 128;
        if ((i + 89) % 2 != 0) {
            return null;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        Logger.log(this + " " + intent + ", pid = " + AppContext.getPid());
        int i3 = guardCounter;
        guardState = (i3 + 43) % 128;
        if ((i3 + 43) % 2 != 0) {
            return 1;
        }
        try {
            int i4 = 73 / 0;
            return 1;
        } catch (Throwable th) {
            throw th;
        }
    }
}
