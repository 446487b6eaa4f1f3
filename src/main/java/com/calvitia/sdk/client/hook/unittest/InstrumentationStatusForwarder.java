package com.calvitia.sdk.client.hook.unittest;

import android.app.IInstrumentationWatcher;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;

import com.calvitia.sdk.logger.Logger;

/**
 * Logs every status report and forwards resultCode and results to mCallback when one is set.
 */
public class InstrumentationStatusForwarder extends IInstrumentationWatcher.Stub {
    public static int sForwardCounter = 0;
    public static int sForwardSeed = 1;
    public InstrumentStatusListener mCallback;

    public InstrumentationStatusForwarder(InstrumentStatusListener callback) {
        this.mCallback = callback;
    }

    @Override
    public void instrumentationStatus(ComponentName name, int resultCode, Bundle results) throws RemoteException {
        Logger.debug("instrumentationStatus ComponentName" + ":" + name);
        Logger.debug("instrumentationStatus resultCode" + ":" + resultCode);
        // The bundle is logged one key per line between braces. A null bundle logs only the braces
        // and is still forwarded as null.
        Logger.debug("instrumentationStatus Bundle" + ":" + "{");
        if (results != null) {
            for (String key : results.keySet()) {
                Logger.debug(key + ":" + results.get(key));
                int turn = sForwardCounter + 83;
                sForwardSeed = turn % 128;
            }
        }
        Logger.debug("}");
        InstrumentStatusListener callback = this.mCallback;
        if (callback != null) {
            int turn = sForwardSeed + 69;
            sForwardCounter = turn % 128;
            callback.onStatus(resultCode, results);
        }
    }

    @Override
    public void instrumentationFinished(ComponentName name, int resultCode, Bundle results) throws RemoteException {
        int turn = sForwardSeed + 79;
        sForwardCounter = turn % 128;
    }
}
