package com.calvitia.sdk.client.hook.service.recovery;

import android.os.IRecoverySystem;
import android.os.IRecoverySystemProgressListener;
import android.os.RemoteException;

import com.calvitia.sdk.servicehook.ServiceHook;

public class RecoveryHook extends ServiceHook {

    public RecoveryHook(Object baseObj) {
        super(baseObj);
    }

    public static class RecoverySystemStub extends IRecoverySystem.Stub {

        @Override
        public boolean uncrypt(String filename, IRecoverySystemProgressListener listener) throws RemoteException {
            return false;
        }

        @Override
        public boolean clearBcb() throws RemoteException {
            return false;
        }

        @Override
        public boolean setupBcb(String command) throws RemoteException {
            return false;
        }

        @Override
        public void rebootRecoveryWithCommand(String command) throws RemoteException {
        }
    }

}
