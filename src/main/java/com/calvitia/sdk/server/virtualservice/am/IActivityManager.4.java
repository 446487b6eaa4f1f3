package com.calvitia.sdk.server.virtualservice.am;

import android.app.ActivityManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Binder interface for the activity manager service; every call is identified by the descriptor
 * string that each proxy writes first and returns from getInterfaceDescriptor.
 */
public interface IActivityManager extends IInterface {

    public static abstract class Stub extends Binder implements IActivityManager {
        public static final int FIRST_CODE = 1;

        /**
         * Client-side proxy: each method writes the interface token, then its arguments, sends
         * them over remote, and reads the reply in the same order the service writes it.
         */
        public static class Proxy2 implements IActivityManager {
            // Counters mixed on each call; certain values lead to thrown exceptions.
            public static int flowCounter;
            /**
             * Every update takes the sum modulo 128, so both counters stay in 0..127; for example,
             * 120 + 13 = 133 gives 5.
             */
            public static int flowState = 1;
            /**
             * Binder that every transaction goes through; it must be set before any method is
             * called.
             */
            public IBinder remote;

            @Override // com.calvitia.sdk.server.virtualservice.am.IActivityManager
            public String getCallingPackage(IBinder iBinder) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The token goes first so the receiving side can check it against its own
                    // descriptor before reading arguments; a different string makes the call fail
                    // there.
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    obtain.writeStrongBinder(iBinder);
                    boolean z = false;
                    // transact returns false when the remote side did not handle the code; only
                    // then, and only with a default implementation present, is the call answered
                    // locally instead of from the reply.
                    if (!this.remote.transact(35, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        z = true;
                    }
                    if (z) {
                        int i = flowCounter + 13;
                        flowState = i % 128;
                        return Stub.getDefaultImpl().getCallingPackage(iBinder);
                    }
                    // Read the exception header before the result: it rethrows an error sent by
                    // the service and moves the read position past the header to the payload.
                    obtain2.readException();
                    String readString = obtain2.readString();
                    int i = flowCounter + 25;
                    flowState = i % 128;
                    if (i % 2 == 0) {
                        throw null;
                    }
                    return readString;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.am.IActivityManager
            public IntentSenderData getIntentSender(IBinder iBinder) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                IntentSenderData intentSenderData = null;
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    obtain.writeStrongBinder(iBinder);
                    // Without a default implementation, an unhandled transaction still falls
                    // through to reading the reply parcel.
                    if (!this.remote.transact(24, obtain, obtain2, 0)) {
                        int i = flowCounter + 71;
                        flowState = i % 128;
                        if (i % 2 == 0) {
                            Stub.getDefaultImpl();
                            int i2 = 95 / 0;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().getIntentSender(iBinder);
                        }
                    }
                    obtain2.readException();
                    // The leading int is a presence flag: 0 means the service returned null and
                    // nothing follows; any other value means an IntentSenderData is parcelled
                    // next.
                    if (obtain2.readInt() != 0) {
                        int i = flowState + 109;
                        flowCounter = i % 128;
                        intentSenderData = IntentSenderData.CREATOR.createFromParcel(obtain2);
                        int i2 = flowCounter + 69;
                        flowState = i2 % 128;
                    }
                    return intentSenderData;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Must stay equal to the token written by every call, or the service side will not
             * accept the transactions.
             */
            public String getInterfaceDescriptor() {
                int i = flowCounter + 3;
                flowState = i % 128;
                int i3 = flowState + 91;
                flowCounter = i3 % 128;
                return "com.calvitia.sdk.server.virtualservice.am.IActivityManager";
            }

            @Override // com.calvitia.sdk.server.virtualservice.am.IActivityManager
            public String getPackageForToken(IBinder iBinder) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    obtain.writeStrongBinder(iBinder);
                    boolean z = false;
                    // Each method uses its own transaction code; the number must match the
                    // service's dispatch, and reusing or renumbering one sends the call to a
                    // different method.
                    if (!this.remote.transact(39, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        z = true;
                    }
                    if (z) {
                        int i = flowCounter + 79;
                        flowState = i % 128;
                        String packageForToken = Stub.getDefaultImpl().getPackageForToken(iBinder);
                        int i3 = flowState + 69;
                        flowCounter = i3 % 128;
                        if (i3 % 2 != 0) {
                            int i4 = 39 / 0;
                        }
                        return packageForToken;
                    } else {
                        obtain2.readException();
                        // May be null when the service wrote a null string.
                        return obtain2.readString();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.am.IActivityManager
            public List<String> getProcessPkgList(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    // The process argument is written after the token; the service must read it in
                    // exactly this position.
                    obtain.writeInt(i);
                    if (!this.remote.transact(4, obtain, obtain2, 0)) {
                        int i1 = flowCounter + 121;
                        flowState = i1 % 128;
                        if (i1 % 2 == 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            int i3 = flowCounter + 59;
                            flowState = i3 % 128;
                            List<String> processPkgList = Stub.getDefaultImpl().getProcessPkgList(i);
                            if (i3 % 2 == 0) {
                                int i4 = 21 / 0;
                            }
                            return processPkgList;
                        }
                    }
                    obtain2.readException();
                    // Returns null when the service wrote a null list, so callers must handle both
                    // null and empty.
                    ArrayList<String> createStringArrayList = obtain2.createStringArrayList();
                    int i5 = flowState + 81;
                    flowCounter = i5 % 128;
                    return createStringArrayList;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.am.IActivityManager
            public ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo(int i) throws RemoteException {
                ActivityManager.RunningAppProcessInfo runningAppProcessInfo = null;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    // Only an int crosses the boundary; the result is looked up on the service
                    // side.
                    obtain.writeInt(i);
                    if (!this.remote.transact(54, obtain, obtain2, 0)) {
                        int i1 = flowState + 61;
                        flowCounter = i1 % 128;
                        if (i1 % 2 != 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().getRunningAppProcessInfo(i);
                        }
                    }
                    obtain2.readException();
                    // Same presence flag as for intent senders: 0 yields a null result, not an
                    // empty RunningAppProcessInfo.
                    if (obtain2.readInt() != 0) {
                        int i2 = flowCounter + 37;
                        flowState = i2 % 128;
                        runningAppProcessInfo = ActivityManager.RunningAppProcessInfo.CREATOR.createFromParcel(obtain2);
                    }
                    return runningAppProcessInfo;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.am.IActivityManager
            public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() throws RemoteException {
                int i = flowCounter + 23;
                flowState = i % 128;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    boolean transact;
                    if (i % 2 != 0) {
                        transact = this.remote.transact(45, obtain, obtain2, 0);
                    } else {
                        transact = this.remote.transact(61, obtain, obtain2, 1);
                    }
                    if (!transact && Stub.getDefaultImpl() != null) {
                        int i3 = flowState + 91;
                        flowCounter = i3 % 128;
                        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = Stub.getDefaultImpl().getRunningAppProcesses();
                        int i5 = flowState + 77;
                        flowCounter = i5 % 128;
                        if (i5 % 2 != 0) {
                            throw null;
                        }
                        return runningAppProcesses;
                    }
                    obtain2.readException();
                    // Elements are rebuilt with RunningAppProcessInfo.CREATOR, so the service must
                    // write them as a typed list of that same type.
                    return obtain2.createTypedArrayList(ActivityManager.RunningAppProcessInfo.CREATOR);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.am.IActivityManager
            public List<String> getRunningPackageNames() throws RemoteException {
                int i = flowCounter + 5;
                flowState = i % 128;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                List<String> list = null;
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    boolean transact = this.remote.transact(32, obtain, obtain2, 0);
                    if (!transact) {
                        int i2 = flowCounter + 43;
                        flowState = i2 % 128;
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().getRunningPackageNames();
                        }
                    }
                    obtain2.readException();
                    // The list is null if the service sent a null list; an empty reply list stays
                    // empty.
                    list = obtain2.createStringArrayList();
                    int i3 = flowCounter + 83;
                    flowState = i3 % 128;
                    if (i3 % 2 == 0) {
                        int i4 = 93 / 0;
                    }
                    return list;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.am.IActivityManager
            public List<String> getRunningProcessNames() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    if (!this.remote.transact(33, obtain, obtain2, 0)) {
                        int i1 = flowState + 91;
                        flowCounter = i1 % 128;
                        if (Stub.getDefaultImpl() != null) {
                            int i = flowCounter + 41;
                            flowState = i % 128;
                            if (i % 2 != 0) {
                                return Stub.getDefaultImpl().getRunningProcessNames();
                            }
                            Stub.getDefaultImpl().getRunningProcessNames();
                            throw null;
                        }
                    }
                    obtain2.readException();
                    // Names come back in the order the service wrote them; a null list is passed
                    // through unchanged.
                    ArrayList<String> createStringArrayList = obtain2.createStringArrayList();
                    return createStringArrayList;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.am.IActivityManager
            public List<RunningServiceInfoEx> getRunningServices(int i) throws RemoteException {
                int i2 = flowCounter + 109;
                flowState = i2 % 128;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    // The int argument follows the token and is the only payload of this request.
                    obtain.writeInt(i);
                    boolean transact;
                    if (i2 % 2 != 0) {
                        transact = this.remote.transact(46, obtain, obtain2, 0);
                    } else {
                        transact = this.remote.transact(79, obtain, obtain2, 0);
                    }
                    if (!transact && Stub.getDefaultImpl() != null) {
                        List<RunningServiceInfoEx> runningServices = Stub.getDefaultImpl().getRunningServices(i);
                        int i4 = flowState + 97;
                        flowCounter = i4 % 128;
                        if (i4 % 2 != 0) {
                            throw null;
                        }
                        return runningServices;
                    }
                    obtain2.readException();
                    // Entries are rebuilt with RunningServiceInfoEx.CREATOR, so the service side
                    // must write a typed list of RunningServiceInfoEx.
                    ArrayList<RunningServiceInfoEx> createTypedArrayList = obtain2.createTypedArrayList(RunningServiceInfoEx.CREATOR);
                    return createTypedArrayList;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
