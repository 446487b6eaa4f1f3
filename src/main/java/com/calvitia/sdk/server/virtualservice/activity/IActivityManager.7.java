package com.calvitia.sdk.server.virtualservice.activity;

import android.app.ActivityManager;
import android.app.IInstrumentationWatcher;
import android.app.IUiAutomationConnection;
import android.content.ComponentName;
import android.content.IIntentReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.ProviderInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;

/**
 * Binder contract for the activity service: Stub is the receiving side and Proxy2 sends calls
 * through a remote IBinder.
 */
public interface IActivityManager extends IInterface {

    /**
     * Every method here only advances the two static counters and returns a constant or follows
     * the parity of a counter sum. No state is kept per caller, and the counters are shared across
     * all threads without synchronization.
     */
    public static class DefaultImpl implements IActivityManager {
        // Call counters; their parity decides whether a call returns or throws.
        public static int callCounter = 1;
        public static int lastSequence;

        @Override
        public void activityCreated(IBinder token, IBinder taskId, int typeCode) throws RemoteException {
            // The outcome depends on the parity of callCounter + 53. At the initial callCounter of
            // 1, the sum is 54, which is even, so the method returns.
            int i = callCounter + 53;
            lastSequence = i % 128;
            if (i % 2 == 0) {
                return;
            }
            throw null;
        }

        @Override
        public void activityResumed(IBinder token) throws RemoteException {
            int i = callCounter + 9;
            lastSequence = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
        }

        @Override
        public void activityDestroyed(IBinder token) throws RemoteException {
            int i = callCounter + 93;
            lastSequence = i % 128;
            if (i % 2 != 0) {
                int i2 = 28 / 0;
            }
        }

        @Override
        public void activityFinish(IBinder token) throws RemoteException {
            // Reads lastSequence and writes callCounter only. From the initial lastSequence of 0,
            // callCounter becomes 59.
            callCounter = (lastSequence + 59) % 128;
        }

        @Override
        public boolean bindProcess(String processName, String packageName, String targetHostPkg) throws RemoteException {
            lastSequence = (callCounter + 31) % 128;
            callCounter = (lastSequence + 93) % 128;
            return false;
        }

        @Override
        public int initProcess(String pkgName, String processName) throws RemoteException {
            int i = callCounter;
            lastSequence = (i + 25) % 128;
            lastSequence = (i + 31) % 128;
            return 0;
        }

        @Override
        public void onApplicationBinded(String hostPackageName) throws RemoteException {
            int i = callCounter + 123;
            lastSequence = i % 128;
            if (i % 2 != 0) {
                int i2 = 63 / 0;
            }
        }

        @Override
        public void killProcess(String hostPackageName) throws RemoteException {
            callCounter = (lastSequence + 9) % 128;
        }

        @Override
        public int startActivities(Intent[] intents, String[] resolvedTypes, IBinder resultTo, Bundle options, String hostPackageName, int userId) throws RemoteException {
            int i = lastSequence + 95;
            callCounter = i % 128;
            // Returns 1 only when lastSequence + 95 is even. At the initial lastSequence of 0, the
            // sum is 95, which is odd, so the result is 0.
            return i % 2 == 0 ? 1 : 0;
        }

        @Override
        public int startActivity(Intent intent, ActivityInfo targetInfo, IBinder resultTo, Bundle options, String resultWho, int requestCode, String hostPackageName, int userId) throws RemoteException {
            callCounter = (lastSequence + 75) % 128;
            int i = callCounter + 125;
            lastSequence = i % 128;
            if (i % 2 != 0) {
                int i2 = 53 / 0;
            }
            return 0;
        }

        @Override
        public boolean broadcastFinish(IBinder token) throws RemoteException {
            callCounter = (lastSequence + 89) % 128;
            lastSequence = (callCounter + 83) % 128;
            return false;
        }

        @Override
        public void restartAppProcess(String procName, String toPkgName) throws RemoteException {
            callCounter = (lastSequence + 103) % 128;
        }

        @Override
        public List<String> getRunningPackageNames() throws RemoteException {
            int i = lastSequence;
            callCounter = (i + 17) % 128;
            callCounter = (i + 119) % 128;
            return null;
        }

        @Override
        public boolean isAppPid(int pid) throws RemoteException {
            int i = callCounter + 91;
            lastSequence = i % 128;
            // True only when callCounter + 91 is odd. At the initial callCounter of 1, the sum is
            // 92, so the result is false.
            return i % 2 != 0;
        }

        @Override
        public List<String> getRunningProcessNames() throws RemoteException {
            int i = callCounter + 63;
            lastSequence = i % 128;
            if (i % 2 != 0) {
                int i2 = 99 / 0;
            }
            return null;
        }

        @Override
        public void killApplication(String packageName) throws RemoteException {
            callCounter = (lastSequence + 83) % 128;
        }

        @Override
        public void frontActivity(String packageName) throws RemoteException {
            callCounter = (lastSequence + 1) % 128;
        }

        @Override
        public void forceStopPackage(String pkgName, int userId) throws RemoteException {
            lastSequence = (callCounter + 79) % 128;
        }

        @Override
        public boolean isAppInactive(String pkgName, int userId) throws RemoteException {
            int i = callCounter + 107;
            lastSequence = i % 128;
            // Same parity rule with 107. At the initial callCounter of 1, the sum is 108, which is
            // even, so the result is false.
            return i % 2 != 0;
        }

        @Override
        public void setAppInactive(String pkgName, boolean inactive, int userId) throws RemoteException {
            callCounter = (lastSequence + 91) % 128;
        }

        @Override
        public int queryStubIdByPkgNameAndProcessName(String pkgName, String processName) throws RemoteException {
            int i = callCounter;
            // The result comes from i + 13 before lastSequence is overwritten below. At the
            // initial callCounter of 1, the sum is 14, which is even, so the method returns 0.
            int i2 = i + 13;
            lastSequence = i2 % 128;
            int result = i2 % 2 != 0 ? 1 : 0;
            lastSequence = (i + 35) % 128;
            return result;
        }

        @Override
        public ActivityInfo getActivityInfoForToken(IBinder token) throws RemoteException {
            callCounter = (lastSequence + 113) % 128;
            lastSequence = (callCounter + 63) % 128;
            return null;
        }

        @Override
        public String getPackageForToken(IBinder token) throws RemoteException {
            int i = callCounter + 85;
            lastSequence = i % 128;
            if (i % 2 == 0) {
                int i2 = lastSequence + 73;
                callCounter = i2 % 128;
                if (i2 % 2 != 0) {
                    return null;
                }
            }
            throw null;
        }

        @Override
        public ComponentName getActivityClassForToken(IBinder token) throws RemoteException {
            int i = lastSequence + 3;
            callCounter = i % 128;
            if (i % 2 == 0) {
                int i2 = 38 / 0;
            }
            int i3 = callCounter + 41;
            lastSequence = i3 % 128;
            if (i3 % 2 == 0) {
                return null;
            }
            throw null;
        }

        @Override
        public String getCallingPackage(IBinder token) throws RemoteException {
            int i = callCounter;
            int i2 = i + 73;
            lastSequence = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 41 / 0;
            }
            int i4 = i + 79;
            lastSequence = i4 % 128;
            if (i4 % 2 == 0) {
                return null;
            }
            throw null;
        }

        @Override
        public ComponentName getCallingActivity(IBinder token, String callerHostPkgName) throws RemoteException {
            int i = callCounter;
            int i2 = i + 15;
            lastSequence = i2 % 128;
            if (i2 % 2 == 0) {
                int i3 = i + 97;
                lastSequence = i3 % 128;
                if (i3 % 2 == 0) {
                    return null;
                }
            }
            throw null;
        }

        @Override
        public IBinder acquireProviderClient(int userId, ProviderInfo info) throws RemoteException {
            int i = callCounter;
            int i2 = i + 93;
            lastSequence = i2 % 128;
            if (i2 % 2 == 0) {
                lastSequence = (i + 113) % 128;
                return null;
            }
            throw null;
        }

        @Override
        public void handleDownloadCompleteIntent(Intent intent) throws RemoteException {
            int i = callCounter + 69;
            lastSequence = i % 128;
            if (i % 2 != 0) {
                int i2 = 78 / 0;
            }
        }

        @Override
        public void sendBroadcast(Intent intent) throws RemoteException {
            int i = lastSequence + 55;
            callCounter = i % 128;
            if (i % 2 != 0) {
                return;
            }
            throw null;
        }

        @Override
        public int getAppPid(String pkgname, int userId, String processName) throws RemoteException {
            int i = lastSequence + 103;
            callCounter = i % 128;
            // Returns 1 only when lastSequence + 103 is even. From 0, the sum is 103, which is
            // odd, so the result is 0.
            return i % 2 == 0 ? 1 : 0;
        }

        @Override
        public String getAppProcessName(int pid) throws RemoteException {
            int i = lastSequence;
            callCounter = (i + 35) % 128;
            callCounter = (i + 107) % 128;
            return null;
        }

        @Override
        public IBinder asBinder() {
            int i = callCounter;
            lastSequence = (i + 37) % 128;
            int i2 = i + 109;
            lastSequence = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 70 / 0;
            }
            return null;
        }

        @Override
        public ActivityInfo resolveActivityInfo(Intent intent, int flags, int userId) throws RemoteException {
            int i = callCounter + 3;
            lastSequence = i % 128;
            if (i % 2 != 0) {
                int i2 = 41 / 0;
            }
            return null;
        }

        @Override
        public void registerReceiver(String callerPackage, String callerProcessName, IIntentReceiver receiver, IntentFilter filter, int receiverType, int userId) throws RemoteException {
            int i = lastSequence + 101;
            callCounter = i % 128;
            if (i % 2 != 0) {
                return;
            }
            throw null;
        }

        @Override
        public boolean startActivityIntentSender(IBinder callingActivity, Intent intent, IBinder resolvedType, String resultWho, int requestCode, Bundle options, int flags, int userId) throws RemoteException {
            int i = callCounter;
            lastSequence = (i + 45) % 128;
            int i2 = i + 1;
            lastSequence = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 98 / 0;
            }
            return false;
        }

        @Override
        public List<RunningServiceInfoEx> getServices(String action, int pid, int userID) throws RemoteException {
            int i = lastSequence + 69;
            callCounter = i % 128;
            if (i % 2 != 0) {
                int i2 = callCounter + 85;
                lastSequence = i2 % 128;
                if (i2 % 2 != 0) {
                    int i3 = 29 / 0;
                }
                return null;
            }
            throw null;
        }

        @Override
        public void unregisterReceiver(IIntentReceiver receiver) throws RemoteException {
            lastSequence = (callCounter + 111) % 128;
        }

        @Override
        public void sendBroadcastToApp(Intent intent) throws RemoteException {
            int i = lastSequence + 109;
            callCounter = i % 128;
            if (i % 2 != 0) {
                return;
            }
            throw null;
        }

        @Override
        public void removeIntentSender(IBinder intentSenderToken) throws RemoteException {
            int i = callCounter + 17;
            lastSequence = i % 128;
            if (i % 2 == 0) {
                return;
            }
            throw null;
        }

        @Override
        public void addOrUpdateIntentSender(IntentSenderData data, int userId) throws RemoteException {
            callCounter = (lastSequence + 59) % 128;
        }

        @Override
        public IntentSenderData getIntentSender(IBinder intentSenderToken) throws RemoteException {
            int i = lastSequence;
            callCounter = (i + 27) % 128;
            int i2 = i + 97;
            callCounter = i2 % 128;
            if (i2 % 2 != 0) {
                return null;
            }
            throw null;
        }

        @Override
        public AppTaskInfo getTaskInfo(int taskId) throws RemoteException {
            int i = callCounter + 125;
            lastSequence = i % 128;
            if (i % 2 == 0) {
                return null;
            }
            throw null;
        }

        @Override
        public List<AppTaskInfo> getTaskInfoList(String packageName) throws RemoteException {
            int i = callCounter;
            int i2 = i + 77;
            lastSequence = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 6 / 0;
            }
            lastSequence = (i + 3) % 128;
            return null;
        }

        @Override
        public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() throws RemoteException {
            int i = lastSequence;
            int i2 = i + 33;
            callCounter = i2 % 128;
            if (i2 % 2 == 0) {
                int i3 = 81 / 0;
            }
            int i4 = i + 29;
            callCounter = i4 % 128;
            if (i4 % 2 != 0) {
                return null;
            }
            throw null;
        }

        @Override
        public ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo(int pid) throws RemoteException {
            int i = lastSequence + 29;
            callCounter = i % 128;
            if (i % 2 != 0) {
                lastSequence = (callCounter + 35) % 128;
                return null;
            }
            throw null;
        }

        @Override
        public List<String> getProcessPkgList(int pid) throws RemoteException {
            lastSequence = (callCounter + 93) % 128;
            callCounter = (lastSequence + 125) % 128;
            return null;
        }

        @Override
        public List<RunningServiceInfoEx> getRunningServices(int maxNum) throws RemoteException {
            int i = lastSequence;
            int i2 = i + 5;
            callCounter = i2 % 128;
            if (i2 % 2 != 0) {
                callCounter = (i + 103) % 128;
                return null;
            }
            throw null;
        }

        @Override
        public List<ActivityManager.RunningTaskInfo> getTasks(int maxNum) throws RemoteException {
            int i = lastSequence + 89;
            callCounter = i % 128;
            if (i % 2 == 0) {
                int i2 = 17 / 0;
            }
            return null;
        }

        @Override
        public int getUidByPid(int pid) throws RemoteException {
            int i = lastSequence;
            callCounter = (i + 115) % 128;
            int i2 = i + 57;
            callCounter = i2 % 128;
            if (i2 % 2 != 0) {
                return 0;
            }
            throw null;
        }

        @Override
        public int startActivityFromHistory(Intent targetIntent) throws RemoteException {
            lastSequence = (callCounter + 11) % 128;
            callCounter = (lastSequence + 101) % 128;
            return 0;
        }

        @Override
        public boolean clearApplicationUserData(String packageName, boolean keepsState, IPackageDataObserver observer, int userId) throws RemoteException {
            callCounter = (lastSequence + 115) % 128;
            lastSequence = (callCounter + 97) % 128;
            return false;
        }

        @Override
        public boolean isActivityRunning(String intent) throws RemoteException {
            int i = callCounter;
            lastSequence = (i + 99) % 128;
            lastSequence = (i + 3) % 128;
            return false;
        }

        @Override
        public boolean isApplicationRunning(String packageName, boolean multiProcessCheck) throws RemoteException {
            callCounter = (lastSequence + 75) % 128;
            lastSequence = (callCounter + 77) % 128;
            return false;
        }

        @Override
        public boolean finishActivityAffinity(IBinder token) throws RemoteException {
            callCounter = (lastSequence + 41) % 128;
            lastSequence = (callCounter + 7) % 128;
            return false;
        }

        @Override
        public int checkPermission(String permission, int pid, int uid, String callerProcessName) throws RemoteException {
            callCounter = (lastSequence + 63) % 128;
            return 0;
        }

        @Override
        public boolean startInstrumentation(ComponentName className, String profileFile, int flags, Bundle arguments, IInstrumentationWatcher watcher, IUiAutomationConnection connection, int userId, String abiOverride) throws RemoteException {
            int i = callCounter;
            lastSequence = (i + 117) % 128;
            lastSequence = (i + 49) % 128;
            return false;
        }
    }

    /**
     * The transaction codes declared here are the values that sender and receiver must agree on
     * for each method.
     */
    public static abstract class Stub extends Binder implements IActivityManager {
        public static final int TRANSACTION_BASE = 1;
        public static final int TRANSACTION_resolveActivityInfo = 45;

        public static class Proxy2 implements IActivityManager {
            public static int lastSequence;
            public static int sCallCounter = 1;
            public IBinder mRemote;

            @Override
            public void unregisterReceiver(IIntentReceiver receiver) throws RemoteException {
                // Counter updates run before the parcels are obtained, so they happen even when
                // the call later fails.
                lastSequence = (sCallCounter + 69) % 128;
                // Both parcels come from the shared pool and are recycled in the finally block.
                // They must not be used after this method returns.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The interface token must match the descriptor the receiving Stub checks. A
                    // mismatch makes the remote side reject the call.
                    _data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    IBinder binder = null;
                    // A null receiver is allowed and is written as a null binder. Without this
                    // check, asBinder would be called on null.
                    if (receiver != null) {
                        lastSequence = (sCallCounter + 103) % 128;
                        binder = receiver.asBinder();
                    }
                    // The receiver travels as a strong binder so the remote side can identify the
                    // same receiver object that was registered.
                    _data.writeStrongBinder(binder);
                    // transact returns false when the remote side does not handle code 51. Only
                    // then is the local default implementation consulted.
                    if (!this.mRemote.transact(51, _data, _reply, 0)) {
                        int i = lastSequence + 55;
                        sCallCounter = i % 128;
                        if (i % 2 == 0) {
                            IActivityManager.Stub.getDefaultImpl();
                            throw null;
                        }
                        // The fallback runs only when a default implementation is set. Otherwise
                        // execution falls through to readException on the empty reply.
                        if (IActivityManager.Stub.getDefaultImpl() != null) {
                            IActivityManager.Stub.getDefaultImpl().unregisterReceiver(receiver);
                            // Returning inside try still runs the finally block, so both parcels
                            // are recycled on this path too.
                            return;
                        }
                    }
                    // Rethrows any exception the remote side wrote into the reply, so remote
                    // failures surface to the caller here.
                    _reply.readException();
                } finally {
                    // The reply is recycled before the data parcel. Both happen on every exit
                    // path, including exceptions from transact or readException.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            // Rethrows any throwable without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow0(Throwable thrown) throws T {
                // The cast to T is erased at runtime, so no check happens here. A checked
                // exception therefore passes through callers that never declare it.
                throw (T) thrown;
            }
        }
    }
}
