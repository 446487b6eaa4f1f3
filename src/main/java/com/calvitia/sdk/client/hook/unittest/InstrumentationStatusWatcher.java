package com.calvitia.sdk.client.hook.unittest;

import android.app.IInstrumentationWatcher;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;

import com.calvitia.sdk.logger.Logger;

/**
 * Logs each instrumentation status report and passes its code and results to the optional
 * callback.
 */
public class InstrumentationStatusWatcher extends IInstrumentationWatcher.Stub {

    public static int sCallGuard = 1;

    public static int sCallCount;

    public StatusListener callback;

    public InstrumentationStatusWatcher(StatusListener callback) {
        this.callback = callback;
    }

    @Override
    public void instrumentationStatus(ComponentName name, int resultCode, Bundle results) throws RemoteException {
        Logger.log("instrumentationStatus ComponentName:" + name);
        Logger.log("instrumentationStatus resultCode:" + resultCode);
        Logger.log("instrumentationStatus Bundle:{");
        // With null results only the braces are logged, and the callback still receives null.
        if (results != null) {
            int i = sCallGuard + 33;
            sCallCount = i % 128;
            int j = i % 2;
            for (String key : results.keySet()) {
                Logger.log(key + ":" + results.get(key));
                int k = sCallCount + 35;
                sCallGuard = k % 128;
                int n = k % 2;
            }
        }
        Logger.log("}");

        // A null callback means status reports are only logged.
        if (callback != null) {
            int i = sCallGuard + 33;
            sCallCount = i % 128;
            boolean bool = i % 2 != 0;
            callback.onStatus(resultCode, results);
            if (bool) {
                try {
                    throw null;
                } catch (Throwable error) {
                    throw error;
                }
            }
        }
    }

    /**
     * Finish reports are neither logged nor forwarded to the callback.
     */
    @Override
    public void instrumentationFinished(ComponentName name, int resultCode, Bundle results) throws RemoteException {
        int i = sCallGuard + 89;
        sCallCount = i % 128;
        if (i % 2 == 0) {
            return;
        } else {
            try {
                int i2 = 5 / 0;
                return;
            } catch (Throwable error) {
                throw error;
            }
        }
    }
}
