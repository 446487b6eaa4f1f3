/*
 * Provides a HookProvider that wraps a base object, plus a local IRecoverySystem binder stub whose
 * methods do no work. Boolean calls report false, int calls return 0, and the reboot call returns
 * without acting. The stub keeps no state, so its calls can come in any order.
 */
package com.calvitia.sdk.client.hook.service.recovery;

import android.os.IRecoverySystem;
import android.os.IRecoverySystemProgressListener;
import android.os.RemoteException;

import com.calvitia.sdk.hook.HookProvider;

public class RecoveryHook extends HookProvider {

    /**
     * Passes baseObj to HookProvider unchanged and adds nothing of its own.
     */
    public RecoveryHook(Object baseObj) {
        super(baseObj);
    }

    /**
     * Extending IRecoverySystem.Stub lets an instance be handed out as a binder object, while
     * every call is answered locally.
     */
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

        @Override
        public int rebootWithLskf(String packageName, String reason, boolean slotSwitch) throws RemoteException {
            return 0;
        }

        @Override
        public int rebootWithLskfAssumeSlotSwitch(String packageName, String reason) throws RemoteException {
            return 0;
        }

        @Override
        public boolean allocateSpaceForUpdate(String packageFilePath) throws RemoteException {
            return false;
        }

        @Override
        public boolean requestLskf(String packageName, android.content.IntentSender sender) throws RemoteException {
            return false;
        }

        @Override
        public boolean clearLskf(String packageName) throws RemoteException {
            return false;
        }

        @Override
        public boolean isLskfCaptured(String packageName) throws RemoteException {
            return false;
        }
    }

}
