package com.calvitia.sdk.server.virtualservice.am;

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
import android.os.RemoteException;
import java.util.List;

public interface IActivityManager extends IInterface {

    public static abstract class Stub extends Binder implements IActivityManager {
        public static final int TRANSACTION_MARK = 45;

        public static class Proxy2 implements IActivityManager {
            public IBinder remote;

            /**
             * Rethrows any Throwable, checked ones included, without declaring it. The cast to T
             * is unchecked and erased, so nothing is checked at runtime. It never returns
             * normally; the RuntimeException return type only lets a caller write "throw
             * rethrow(t)" so the compiler sees that path end.
             */
            private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
                throw (T)t;
            }

        }
    }

    // Implementation whose methods return fixed values.
    public class VirtualActivityManagerImpl implements IActivityManager {
        // Counters advanced by every call; their parity picks the branch taken.
        public static int counterA;
        /**
         * Both counters are static, so all instances share them, and they change without
         * synchronization. They start at 0 and 1, and every write is a non-negative sum taken
         * modulo 128, so they stay in 0..127 and the sums never overflow.
         */
        public static int counterB = 1;

        @Override
        public IBinder acquireProviderClient(int userId, ProviderInfo info) throws RemoteException {
            // The outcome depends only on the parity of counterA at entry. Even gives null; odd
            // throws ArithmeticException from the division below. With counterA at 0, counterB
            // becomes 41 and then 85, and null is returned.
            int base = counterA;
            int next = base + 41;
            counterB = next % 128;
            int parity = next % 2;
            int zero = 0;
            if ((parity == 0 ? 0 : 1) != 1) {
                try {
                    int trap = 1 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            base += 85;
            counterB = base % 128;
            if ((base % 2 != 0 ? 1 : zero) == 1) {
                return null;
            }
            try {
                // Throwing null raises a NullPointerException. The catch rethrows it unchanged,
                // which compiles without a throws clause because only unchecked exceptions can
                // reach it.
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public void activityCreated(IBinder token, IBinder task, int virtualPid) throws RemoteException {
            // Methods that only move counters still matter. This one sets counterB, which decides
            // whether later calls that test counterB return or throw.
            int next = counterA + 107;
            counterB = next % 128;
            int parity = next % 2;
        }

        @Override
        public void activityDestroyed(IBinder token) throws RemoteException {
            int next = counterA + 99;
            counterB = next % 128;
            // Returns when counterA is even at entry. When it is odd, the division below throws
            // ArithmeticException after counterB has already been updated.
            if ((next % 2 == 0 ? 38 : 13) != 38) {
                return;
            }
            try {
                int trap = 66 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public void activityFinish(IBinder token) throws RemoteException {
            int next = counterB + 101;
            counterA = next % 128;
            int parity = next % 2;
        }

        @Override
        public void activityResumed(IBinder token) throws RemoteException {
            int next = counterB + 23;
            counterA = next % 128;
            int parity = next % 2;
        }

        @Override
        public void addOrUpdateIntentSender(IntentSenderData intentSenderData, int virtualPid) throws RemoteException {
            int next = counterA + 19;
            counterB = next % 128;
            int parity = next % 2;
        }

        @Override
        public IBinder asBinder() {
            // With counterB odd this returns null; with counterB even it throws
            // ArithmeticException. At the initial counterB of 1, next is 50, counterA becomes 50
            // and null is returned, so any caller of asBinder sees a result that depends on
            // earlier calls.
            int next = counterB + 49;
            counterA = next % 128;
            if ((next % 2 != 0 ? 13 : 6) != 6) {
                try {
                    int trap = 33 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }

        @Override
        public boolean bindProcess(String pkg, String processName, String stubProcessName) throws RemoteException {
            int next = counterA + 35;
            counterB = next % 128;
            int parity = next % 2;
            return false;
        }

        @Override
        public boolean broadcastFinish(IBinder resultTo) throws RemoteException {
            int next = counterA + 115;
            counterB = next % 128;
            // Returns true exactly when counterA is odd at entry, since 115 plus an odd value is
            // even.
            return (next % 2 == 0 ? 78 : 71) == 78;
        }

        @Override
        public int checkPermission(String permission, int virtualPid, int virtualUid, String callingPkg) throws RemoteException {
            int base = counterB;
            int next = base + 91;
            // This value of counterA is overwritten two lines down. The one that remains is
            // counterB plus 123 modulo 128, for example 124 when counterB is 1.
            counterA = next % 128;
            int parity = next % 2;
            int second = base + 123;
            counterA = second % 128;
            int secondParity = second % 2;
            return 0;
        }

        @Override
        public boolean clearApplicationUserData(String pkg, boolean keep, IPackageDataObserver observer, int virtualUid) throws RemoteException {
            int base = counterB;
            int next = base + 117;
            counterA = next % 128;
            int parity = next % 2;
            int second = base + 113;
            counterA = second % 128;
            int secondParity = second % 2;
            return false;
        }

        @Override
        public boolean finishActivityAffinity(IBinder token) throws RemoteException {
            int next = counterB + 9;
            int mixed = counterA = next % 128;
            int parity = next % 2;
            // Taking mixed modulo 128 keeps its parity, so second has the same parity as counterB
            // at entry. Odd returns false; even throws NullPointerException.
            int second = mixed + 51;
            counterB = second % 128;
            if ((second % 2 == 0 ? 0 : 1) == 1) {
                return false;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public void forceStopPackage(String pkg, int virtualPid) throws RemoteException {
            int next = counterA + 7;
            counterB = next % 128;
            int parity = next % 2;
        }

        @Override
        public void frontActivity(String pkg) throws RemoteException {
            int next = counterA + 61;
            counterB = next % 128;
            int parity = next % 2;
        }

        @Override
        public ComponentName getActivityClassForToken(IBinder token) throws RemoteException {
            int base = counterB;
            int next = base + 41;
            counterA = next % 128;
            int parity = next % 2;
            int second = base + 61;
            counterA = second % 128;
            // Returns null when counterB is odd at entry; when even it throws
            // NullPointerException.
            if ((second % 2 != 0 ? 1 : 0) != 1) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public ActivityInfo getActivityInfoForToken(IBinder token) throws RemoteException {
            int base = counterB;
            int next = base + 21;
            counterA = next % 128;
            int parity = next % 2;
            int second = base + 7;
            counterA = second % 128;
            int secondParity = second % 2;
            return null;
        }

        @Override
        public int getAppPid(String pkg, int virtualPid, String process) throws RemoteException {
            int base = counterA;
            int next = base + 93;
            counterB = next % 128;
            int parity = next % 2;
            int second = base + 77;
            counterB = second % 128;
            int secondParity = second % 2;
            return 0;
        }

        @Override
        public String getAppProcessName(int virtualPid) throws RemoteException {
            int base = counterA;
            int next = base + 65;
            counterB = next % 128;
            int parity = next % 2;
            int second = base + 59;
            counterB = second % 128;
            int secondParity = second % 2;
            return null;
        }

        @Override
        public ComponentName getCallingActivity(IBinder token, String callPkg) throws RemoteException {
            int next = counterA + 19;
            counterB = next % 128;
            // Throws ArithmeticException when counterA is odd at entry, otherwise returns null.
            if ((next % 2 == 0 ? 0 : 1) == 0) {
                try {
                    int trap = 18 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }

        @Override
        public String getCallingPackage(IBinder token) throws RemoteException {
            int base = counterB;
            int next = base + 61;
            counterA = next % 128;
            int parity = next % 2;
            int second = base + 103;
            counterA = second % 128;
            int secondParity = second % 2;
            return null;
        }

        @Override
        public IntentSenderData getIntentSender(IBinder intentSender) throws RemoteException {
            int next = counterA + 125;
            counterB = next % 128;
            // counterA odd at entry throws ArithmeticException; even returns null.
            if ((next % 2 == 0 ? 4 : 20) != 20) {
                try {
                    int trap = 57 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }

        @Override
        public String getPackageForToken(IBinder token) throws RemoteException {
            int next = counterA + 61;
            int mixed = next % 128;
            counterB = mixed;
            if ((next % 2 == 0 ? 14 : 70) == 14) {
                try {
                    int trap = 2 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            mixed += 85;
            counterA = mixed % 128;
            // mixed has the parity of counterA at entry, and odd values have already thrown above.
            // So only even values reach this test, and null is returned.
            if ((mixed % 2 != 0 ? 55 : 49) == 49) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public List<String> getProcessPkgList(int virtualPid) throws RemoteException {
            int next = counterA + 69;
            int mixed = counterB = next % 128;
            int parity = next % 2;
            int second = mixed + 99;
            counterA = second % 128;
            // second has the parity of counterA at entry. Odd throws ArithmeticException; even
            // returns null.
            if ((second % 2 != 0 ? 3 : 62) != 62) {
                try {
                    int trap = 10 / 0;
                    return null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }

        @Override
        public ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo(int virtualPid) throws RemoteException {
            int base = counterA;
            int next = base + 65;
            counterB = next % 128;
            // Returns null when counterA is even at entry, leaving counterB at counterA plus 51
            // modulo 128. Odd throws NullPointerException.
            if ((next % 2 == 0 ? 30 : 63) != 30) {
                base += 51;
                counterB = base % 128;
                int parity = base % 2;
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() throws RemoteException {
            int base = counterA;
            int next = base + 117;
            counterB = next % 128;
            int parity = next % 2;
            int second = base + 107;
            counterB = second % 128;
            // Null when counterA is even at entry; odd throws NullPointerException.
            if ((second % 2 == 0 ? 71 : 23) != 71) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public List<String> getRunningPackageNames() throws RemoteException {
            int next = counterA + 73;
            counterB = next % 128;
            // Null when counterA is even at entry; odd throws NullPointerException.
            if ((next % 2 == 0 ? 0 : 1) != 0) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public List<String> getRunningProcessNames() throws RemoteException {
            int next = counterB + 55;
            counterA = next % 128;
            // counterB even at entry throws ArithmeticException; odd returns null.
            if ((next % 2 != 0 ? 17 : 6) == 17) {
                try {
                    int trap = 38 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }

        @Override
        public List<RunningServiceInfoEx> getRunningServices(int userId) throws RemoteException {
            int next = counterA + 19;
            int mixed = next % 128;
            counterB = mixed;
            // Returns null when counterA is even at entry, moving counterA to itself plus 38
            // modulo 128. Odd throws NullPointerException.
            if ((next % 2 == 0 ? 91 : 0) == 0) {
                mixed += 19;
                counterA = mixed % 128;
                int parity = mixed % 2;
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public List<RunningServiceInfoEx> getServices(String packageName, int flags, int userId) throws RemoteException {
            int next = counterA + 105;
            counterB = next % 128;
            // Null when counterA is even at entry; odd throws NullPointerException.
            if ((next % 2 == 0 ? 0 : 1) != 0) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public AppTaskInfo getTaskInfo(int taskId) throws RemoteException {
            int base = counterB;
            int next = base + 107;
            counterA = next % 128;
            // Returns null when counterB is odd at entry; even throws NullPointerException.
            if ((next % 2 != 0 ? 1 : 0) == 0) {
                base += 49;
                counterA = base % 128;
                int parity = base % 2;
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public List<AppTaskInfo> getTaskInfoList(String packageName) throws RemoteException {
            int base = counterA;
            int next = base + 53;
            counterB = next % 128;
            // counterA odd at entry throws ArithmeticException here. Even passes both tests and
            // returns null.
            if ((next % 2 == 0 ? 91 : 16) != 16) {
                try {
                    int trap = 59 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            base += 93;
            counterB = base % 128;
            if ((base % 2 == 0 ? 56 : 53) == 53) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public List<ActivityManager.RunningTaskInfo> getTasks(int max) throws RemoteException {
            int next = counterB + 95;
            counterA = next % 128;
            // counterB even at entry throws ArithmeticException; odd returns null.
            if ((next % 2 != 0 ? 0 : 1) != 1) {
                try {
                    int trap = 82 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }

        @Override
        public int getUidByPid(int virtualPid) throws RemoteException {
            int next = counterB + 11;
            counterA = next % 128;
            int parity = next % 2;
            return 0;
        }

        @Override
        public void handleDownloadCompleteIntent(Intent intent) throws RemoteException {
            int next = counterA + 45;
            counterB = next % 128;
            int parity = next % 2;
        }

        @Override
        public int initProcess(String pkg, String process) throws RemoteException {
            int base = counterB;
            int next = base + 99;
            counterA = next % 128;
            int parity = next % 2;
            int second = base + 83;
            counterA = second % 128;
            // Returns 0 when counterB is odd at entry; even throws NullPointerException.
            if ((second % 2 != 0 ? 1 : 0) == 0) {
                return 0;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public boolean isActivityRunning(String pkg) throws RemoteException {
            int next = counterA + 57;
            counterB = next % 128;
            int parity = next % 2;
            return false;
        }

        @Override
        public boolean isAppInactive(String packageName, int virtualUid) throws RemoteException {
            int base = counterB;
            int next = base + 35;
            counterA = next % 128;
            int parity = next % 2;
            int second = base + 93;
            counterA = second % 128;
            int secondParity = second % 2;
            return false;
        }

        @Override
        public boolean isAppPid(int virtualPid) throws RemoteException {
            int next = counterA + 117;
            counterB = next % 128;
            // True when counterA is odd at entry, false when even.
            return (next % 2 == 0 ? 39 : 70) != 70;
        }

        @Override
        public boolean isApplicationRunning(String pkg, boolean queryRemote) throws RemoteException {
            int next = counterA + 31;
            int mixed = counterB = next % 128;
            int parity = next % 2;
            int second = mixed + 105;
            counterA = second % 128;
            int secondParity = second % 2;
            return false;
        }

        @Override
        public void killApplication(String pkg) throws RemoteException {
            int next = counterB + 57;
            counterA = next % 128;
            int parity = next % 2;
        }

        @Override
        public void killProcess(String packageName) throws RemoteException {
            int next = counterB + 113;
            counterA = next % 128;
            // Returns when counterB is odd at entry; even throws ArithmeticException.
            if ((next % 2 != 0 ? 51 : 31) != 51) {
                return;
            }
            try {
                int trap = 34 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public void onApplicationBinded(String pkg) throws RemoteException {
            int next = counterA + 25;
            counterB = next % 128;
            int parity = next % 2;
        }

        @Override
        public int queryStubIdByPkgNameAndProcessName(String pkg, String processName) throws RemoteException {
            int base = counterA;
            int next = base + 107;
            counterB = next % 128;
            // Gives 1 when counterA is odd at entry and 0 when even. counterB is then set to
            // counterA plus 47, modulo 128.
            int result = (next % 2 == 0 ? 83 : 67) != 67 ? 1 : 0;
            base += 47;
            counterB = base % 128;
            int parity = base % 2;
            return result;
        }

        @Override
        public void registerReceiver(String callerPackage, String receiverName, IIntentReceiver receiver, IntentFilter filter, int flags, int userId) throws RemoteException {
            int next = counterA + 13;
            counterB = next % 128;
            int parity = next % 2;
        }

        @Override
        public void removeIntentSender(IBinder intentToken) throws RemoteException {
            int next = counterB + 95;
            counterA = next % 128;
            int parity = next % 2;
        }

        @Override
        public ActivityInfo resolveActivityInfo(Intent intent, int flags, int userId) throws RemoteException {
            int next = counterB + 15;
            int mixed = counterA = next % 128;
            int parity = next % 2;
            int second = mixed + 11;
            counterB = second % 128;
            int secondParity = second % 2;
            return null;
        }

        @Override
        public void restartAppProcess(String pkg, String processName) throws RemoteException {
            int next = counterB + 29;
            counterA = next % 128;
            // Returns when counterB is odd at entry; even throws NullPointerException.
            if ((next % 2 != 0 ? 54 : 71) != 54) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public void sendBroadcast(Intent intent) throws RemoteException {
            int next = counterB + 101;
            counterA = next % 128;
            // Returns when counterB is odd at entry; even throws NullPointerException.
            if ((next % 2 != 0 ? 31 : 13) == 13) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public void sendBroadcastToApp(Intent intent) throws RemoteException {
            int next = counterA + 111;
            counterB = next % 128;
            int parity = next % 2;
        }

        @Override
        public void setAppInactive(String packageName, boolean inactive, int userId) throws RemoteException {
            int next = counterA + 71;
            counterB = next % 128;
            // Returns when counterA is even at entry; odd throws NullPointerException.
            if ((next % 2 == 0 ? 54 : 44) == 44) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public int startActivities(Intent[] intents, String[] resolvedTypes, IBinder resultTo, Bundle options, String callingPackage, int userId) throws RemoteException {
            int next = counterA + 79;
            int mixed = counterB = next % 128;
            int parity = next % 2;
            int second = mixed + 9;
            counterA = second % 128;
            // second has the parity of counterA at entry. Even returns 0; odd throws
            // NullPointerException.
            if ((second % 2 != 0 ? 32 : 91) != 32) {
                return 0;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public int startActivity(Intent intent, ActivityInfo info, IBinder resultTo, Bundle options, String resultWho, int requestCode, String callingPackage, int userId) throws RemoteException {
            int next = counterA + 47;
            int mixed = counterB = next % 128;
            int parity = next % 2;
            int second = mixed + 41;
            counterA = second % 128;
            int secondParity = second % 2;
            return 0;
        }

        @Override
        public int startActivityFromHistory(Intent intent) throws RemoteException {
            int next = counterA + 35;
            counterB = next % 128;
            // Returns 1 when counterA is odd at entry and 0 when even. With counterA at 0 it
            // returns 0 and counterB becomes 35.
            return next % 2 == 0 ? 1 : 0;
        }

        @Override
        public boolean startActivityIntentSender(IBinder intentSender, Intent fillInIntent, IBinder binder, String serviceAction, int requestCode, Bundle options, int userId, int virtualUid) throws RemoteException {
            int next = counterB + 35;
            int mixed = counterA = next % 128;
            int parity = next % 2;
            int second = mixed + 97;
            counterB = second % 128;
            int secondParity = second % 2;
            return false;
        }

        @Override
        public boolean startInstrumentation(ComponentName className, String profileFile, int flags, Bundle arguments, IInstrumentationWatcher watcher, IUiAutomationConnection connection, int userId, String abiOverride) throws RemoteException {
            int base = counterB;
            int next = base + 105;
            counterA = next % 128;
            int parity = next % 2;
            int second = base + 15;
            counterA = second % 128;
            int secondParity = second % 2;
            return false;
        }

        @Override
        public void unregisterReceiver(IIntentReceiver receiver) throws RemoteException {
            int next = counterB + 75;
            counterA = next % 128;
            int parity = next % 2;
        }
    }


}
