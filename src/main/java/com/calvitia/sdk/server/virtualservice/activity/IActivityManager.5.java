package com.calvitia.sdk.server.virtualservice.activity;

import android.app.ActivityManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Binder interface for the virtual activity manager service; callers go through Stub.Proxy2, which
 * sends each call to a remote binder.
 */
public interface IActivityManager extends IInterface {

    /**
     * Holds the transaction code base and the client-side proxy.
     */
    abstract class Stub extends Binder implements IActivityManager {
        /**
         * Every transaction code is this base plus a fixed offset, e.g. getIntentSender sends 1 +
         * 23 = 24. Each offset must match the code the receiving side dispatches on, or the call
         * reaches a different method.
         */
        public static final int TRANSACTION_BASE = 1;

        /**
         * Client-side proxy. Each call writes the interface token and the arguments, then
         * transacts on mRemote. It calls getDefaultImpl() only when transact returns false and a
         * default is set. Both parcels are recycled in finally.
         */
        public static class Proxy2 implements IActivityManager {
            // Counters driving the parity checks in the methods below.
            public static int lastSequence;
            /**
             * Both counters are static, so every Proxy2 instance shares them. Each write is (value
             * + k) % 128, so starting from 1 and 0 they stay within 0..127.
             */
            public static int sCallCounter = 1;
            /**
             * Every method dereferences this, so it must be set before the first call.
             */
            public IBinder mRemote;

            @Override
            public IntentSenderData getIntentSender(IBinder iBinder) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The same descriptor is written by every method and returned by
                    // getInterfaceDescriptor; the receiving side checks it against its own.
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeStrongBinder(iBinder);

                    // A false result means the remote did not handle this code. Only then is the
                    // default implementation used instead of the reply.
                    boolean _status = mRemote.transact(IActivityManager.Stub.TRANSACTION_BASE + 23, data, reply, 0);
                    if (!_status && IActivityManager.Stub.getDefaultImpl() != null) {
                        int temp = sCallCounter + 77;
                        lastSequence = temp % 128;
                        int i = temp % 2;
                        IntentSenderData defaultImpl = IActivityManager.Stub.getDefaultImpl().getIntentSender(iBinder);
                        if (i != 0) {
                            // throws ArithmeticException
                            int fault = 62 / 0;
                        }
                        int temp2 = lastSequence + 73;
                        sCallCounter = temp2 % 128;
                        if (temp2 % 2 == 0) {
                            // throws ArithmeticException
                            int fault = 44 / 0;
                        }
                        return defaultImpl;
                    }

                    // This must come before reading the result, so an exception written by the
                    // remote is rethrown here rather than parsed as data.
                    reply.readException();
                    IntentSenderData intentSenderData = null;
                    // A zero int marks a null result and no object follows; any other value means
                    // an IntentSenderData was written after it.
                    if (reply.readInt() != 0) {
                        intentSenderData = IntentSenderData.CREATOR.createFromParcel(reply);
                        int temp = lastSequence + 105;
                        sCallCounter = temp % 128;
                    }
                    return intentSenderData;

                } finally {
                    // Recycling in finally returns both parcels to the pool on the exception paths
                    // too; neither may be used after this.
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                int temp = sCallCounter + 77;
                lastSequence = temp % 128;
                int temp2 = lastSequence + 29;
                sCallCounter = temp2 % 128;
                if (temp2 % 2 == 0) {
                    // throws ArithmeticException
                    int fault = 98 / 0;
                }
                return "com.calvitia.sdk.server.virtualservice.am.IActivityManager";
            }

            @Override
            public String getPackageForToken(IBinder iBinder) throws RemoteException {
                int temp = sCallCounter + 9;
                lastSequence = temp % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeStrongBinder(iBinder);

                    // If transact fails and no default is set, this still reads the reply parcel.
                    boolean _status = mRemote.transact(IActivityManager.Stub.TRANSACTION_BASE + 38, data, reply, 0);
                    if (!_status) {
                        int temp2 = lastSequence + 11;
                        sCallCounter = temp2 % 128;
                        if (IActivityManager.Stub.getDefaultImpl() != null) {
                            String packageForToken = IActivityManager.Stub.getDefaultImpl().getPackageForToken(iBinder);
                            int temp3 = sCallCounter + 17;
                            lastSequence = temp3 % 128;
                            return packageForToken;
                        }
                    }
                    reply.readException();
                    // The result is whatever string the remote wrote, which can be null.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<String> getProcessPkgList(int i) throws RemoteException {
                int temp = sCallCounter + 103;
                lastSequence = temp % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                List<String> processPkgList;
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeInt(i);

                    boolean transact = mRemote.transact(IActivityManager.Stub.TRANSACTION_BASE + 3, data, reply, 0);
                    // A successful transact, or no default implementation, sends the call to the
                    // reply path; only the failed-with-default case reaches the fallback below.
                    if (transact || IActivityManager.Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // Returns null if the remote wrote a null list.
                        return reply.createStringArrayList();
                    }
                    processPkgList = IActivityManager.Stub.getDefaultImpl().getProcessPkgList(i);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                // Only the fallback path reaches this update; the reply path returns inside the
                // try.
                int temp2 = sCallCounter + 109;
                lastSequence = temp2 % 128;
                return processPkgList;
            }

            @Override
            public ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo(int i) throws RemoteException {
                int temp = sCallCounter + 31;
                lastSequence = temp % 128;
                // The parity of temp picks the transaction code below. With sCallCounter at 1,
                // temp is 32, which is even, so code 1 + 53 = 54 is sent.
                int i2 = temp % 2;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeInt(i);
                    boolean _status;
                    if (i2 != 0) {
                        _status = mRemote.transact(IActivityManager.Stub.TRANSACTION_BASE + 62, data, reply, 0);
                    } else {
                        _status = mRemote.transact(IActivityManager.Stub.TRANSACTION_BASE + 53, data, reply, 0);
                    }
                    if (!_status && IActivityManager.Stub.getDefaultImpl() != null) {
                        int temp2 = sCallCounter + 49;
                        lastSequence = temp2 % 128;
                        return IActivityManager.Stub.getDefaultImpl().getRunningAppProcessInfo(i);
                    }
                    reply.readException();
                    ActivityManager.RunningAppProcessInfo createFromParcel;
                    // Same null marker as in getIntentSender: zero gives null, and anything else
                    // is followed by a RunningAppProcessInfo.
                    if (reply.readInt() != 0) {
                        int temp2 = sCallCounter + 57;
                        lastSequence = temp2 % 128;
                        createFromParcel = ActivityManager.RunningAppProcessInfo.CREATOR.createFromParcel(reply);
                    } else {
                        createFromParcel = null;
                        int temp2 = sCallCounter + 99;
                        lastSequence = temp2 % 128;
                    }
                    return createFromParcel;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() throws RemoteException {
                int temp = sCallCounter + 63;
                lastSequence = temp % 128;
                // The parity of temp picks the code. With sCallCounter at 1, temp is 64, which is
                // even, so code 1 + 44 = 45 is sent.
                int i = temp % 2;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses;
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    boolean _status;
                    if (i != 0) {
                        _status = mRemote.transact(IActivityManager.Stub.TRANSACTION_BASE + 84, data, reply, 0);
                    } else {
                        _status = mRemote.transact(IActivityManager.Stub.TRANSACTION_BASE + 44, data, reply, 0);
                    }
                    if (_status || IActivityManager.Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // Entries are built with RunningAppProcessInfo.CREATOR; a null list
                        // written by the remote comes back as null.
                        ArrayList<ActivityManager.RunningAppProcessInfo> createTypedArrayList = reply.createTypedArrayList(ActivityManager.RunningAppProcessInfo.CREATOR);
                        return createTypedArrayList;
                    }
                    runningAppProcesses = IActivityManager.Stub.getDefaultImpl().getRunningAppProcesses();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                int temp2 = sCallCounter + 5;
                lastSequence = temp2 % 128;
                if (temp2 % 2 != 0) {
                    throw null;
                }
                return runningAppProcesses;
            }

            @Override // com.calvitia.sdk.server.virtualservice.activity.IActivityManager
            public List<String> getRunningPackageNames() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    // Code 32. This call takes no arguments, so only the interface token is
                    // written.
                    boolean _status = mRemote.transact(IActivityManager.Stub.TRANSACTION_BASE + 31, data, reply, 0);
                    if (!_status && IActivityManager.Stub.getDefaultImpl() != null) {
                        int temp = sCallCounter + 63;
                        lastSequence = temp % 128;
                        int i = temp % 2;
                        List<String> runningPackageNames = null;
                        if (i == 0) {
                            runningPackageNames = IActivityManager.Stub.getDefaultImpl().getRunningPackageNames();
                        } else {
                            IActivityManager.Stub.getDefaultImpl().getRunningPackageNames();
                            throw null;
                        }
                        return runningPackageNames;
                    } else {
                        reply.readException();
                        ArrayList<String> createStringArrayList = reply.createStringArrayList();
                        int temp2 = lastSequence + 49;
                        sCallCounter = temp2 % 128;
                        if (temp2 % 2 == 0) {
                            throw null;
                        }
                        return createStringArrayList;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.activity.IActivityManager
            public List<String> getRunningProcessNames() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    // Code 33. It differs from getRunningPackageNames only in its offset.
                    boolean _status = mRemote.transact(IActivityManager.Stub.TRANSACTION_BASE + 32, data, reply, 0);
                    if (!_status) {
                        int temp = sCallCounter + 33;
                        lastSequence = temp % 128;
                        int i = temp % 2;
                        if (i != 0) {
                            IActivityManager.Stub.getDefaultImpl();
                            throw null;
                        }
                        if (IActivityManager.Stub.getDefaultImpl() != null) {
                            return IActivityManager.Stub.getDefaultImpl().getRunningProcessNames();
                        }
                    }
                    reply.readException();
                    ArrayList<String> createStringArrayList = reply.createStringArrayList();
                    int temp2 = lastSequence + 13;
                    sCallCounter = temp2 % 128;
                    if (temp2 % 2 == 0) {
                        throw null;
                    }
                    return createStringArrayList;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.activity.IActivityManager
            public List<RunningServiceInfoEx> getRunningServices(int i) throws RemoteException {
                // Unlike the other methods, this one reads lastSequence and writes sCallCounter.
                // With lastSequence at 0, temp is 121, which is odd, so code 1 + 45 = 46 is sent
                // with flags 0.
                int temp = lastSequence + 121;
                sCallCounter = temp % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    // The process argument is written as a plain int right after the token, in the
                    // order the receiving side reads it.
                    data.writeInt(i);
                    boolean _status;
                    if (temp % 2 == 0) {
                        _status = mRemote.transact(IActivityManager.Stub.TRANSACTION_BASE + 124, data, reply, 1);
                    } else {
                        _status = mRemote.transact(IActivityManager.Stub.TRANSACTION_BASE + 45, data, reply, 0);
                    }
                    if (!_status && IActivityManager.Stub.getDefaultImpl() != null) {
                        int temp2 = sCallCounter + 55;
                        lastSequence = temp2 % 128;
                        int i2 = temp2 % 2;
                        List<RunningServiceInfoEx> runningServices = IActivityManager.Stub.getDefaultImpl().getRunningServices(i);
                        if (i2 != 0) {
                            // throws ArithmeticException
                            int fault = 55 / 0;
                        }
                        int temp3 = lastSequence + 5;
                        sCallCounter = temp3 % 128;
                        return runningServices;
                    }
                    reply.readException();
                    // Entries are rebuilt with RunningServiceInfoEx.CREATOR; a null list written
                    // by the remote comes back as null.
                    ArrayList<RunningServiceInfoEx> createTypedArrayList = reply.createTypedArrayList(RunningServiceInfoEx.CREATOR);
                    return createTypedArrayList;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.activity.IActivityManager
            public List<RunningServiceInfoEx> getServices(String str, int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    // The write order (string, then the two ints) must match the read order on the
                    // receiving side. A null str is written as a null string, not skipped.
                    data.writeString(str);
                    data.writeInt(i);
                    data.writeInt(i2);
                    // Code 42, the only call shown that sends three arguments.
                    boolean _status = mRemote.transact(IActivityManager.Stub.TRANSACTION_BASE + 41, data, reply, 0);
                    if (!_status) {
                        int temp = lastSequence + 13;
                        sCallCounter = temp % 128;
                        if (temp % 2 == 0) {
                            IActivityManager.Stub.getDefaultImpl();
                            // throws ArithmeticException
                            int fault = 72 / 0;
                        }
                        if (IActivityManager.Stub.getDefaultImpl() != null) {
                            List<RunningServiceInfoEx> services = IActivityManager.Stub.getDefaultImpl().getServices(str, i, i2);
                            int temp2 = lastSequence + 69;
                            sCallCounter = temp2 % 128;
                            return services;
                        }
                    }
                    reply.readException();
                    ArrayList<RunningServiceInfoEx> createTypedArrayList = reply.createTypedArrayList(RunningServiceInfoEx.CREATOR);
                    int temp3 = sCallCounter + 77;
                    lastSequence = temp3 % 128;
                    return createTypedArrayList;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
