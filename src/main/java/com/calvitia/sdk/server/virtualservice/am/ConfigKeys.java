/*
 * Declares remote calls about tasks, processes, pids and running apps, plus a client proxy that
 * sends each call through a binder. Each Proxy2 method follows the same steps. It takes a request
 * parcel and a reply parcel from the pool, writes the shared interface descriptor and then its
 * arguments in order, and calls transact on mRemote with a fixed code. If transact returns false
 * and ActivityManagerStub holds a default implementation, the call goes to that object instead.
 * Otherwise the reply is checked for a remote exception and then decoded. Two static counters,
 * shared by every proxy, are updated along the way, and their parity chooses between some
 * branches.
 */
package com.calvitia.sdk.server.virtualservice.am;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ConfigKeys extends IInterface {

    /**
     * Sent as transaction 19 with the index as one int; the proxy maps a reply marker of 0 to null
     * and otherwise reads an AppTaskInfo.
     */
    AppTaskInfo getTaskInfo(int i) throws RemoteException;

    /**
     * Sent as transaction 49 carrying the string; the reply is a typed list of AppTaskInfo, which
     * Parcel decodes as null if the remote wrote a negative length.
     */
    List<AppTaskInfo> getTaskInfoList(String str) throws RemoteException;

    /**
     * Transaction 48 with one int argument; the reply is decoded with the platform RunningTaskInfo
     * creator.
     */
    List<ActivityManager.RunningTaskInfo> getTasks(int i) throws RemoteException;

    /**
     * Transaction 1; the argument and the reply are each a single int.
     */
    int getUidByPid(int i) throws RemoteException;

    /**
     * Transaction 27; a null intent is sent as a 0 marker and a non-null one as 1 followed by the
     * intent, and nothing is read back beyond the exception header.
     */
    void handleDownloadCompleteIntent(Intent intent) throws RemoteException;

    /**
     * Transaction 30; the two strings are written in argument order and an int comes back.
     */
    int initProcess(String str, String str2) throws RemoteException;

    /**
     * Transaction 14 with one string; the answer comes back encoded as an int.
     */
    boolean isActivityRunning(String str) throws RemoteException;

    /**
     * Transaction 26; the string is written before the int, and any nonzero reply int means true.
     */
    boolean isAppInactive(String str, int i) throws RemoteException;

    /**
     * Transaction 2 with the pid as one int; a nonzero reply int means true.
     */
    boolean isAppPid(int i) throws RemoteException;

    /**
     * Transaction 11; the boolean travels as int 1 or 0 after the string.
     */
    boolean isApplicationRunning(String str, boolean z) throws RemoteException;

    /**
     * Abstract Binder base for the interface; its only shown state is the static fallback
     * implementation, which the proxy consults whenever a transaction is not handled.
     */
    public static abstract class ActivityManagerStub extends Binder implements ConfigKeys {
        public static final int TRANSACTION_BASE = 1;
        public static final int CODE_BASE = 25;

        /**
         * Fallback target used by Proxy2 methods when mRemote.transact returns false; while it is
         * null, those methods go on to read the reply instead.
         */
        private static ConfigKeys sDefaultImpl;

        private static ConfigKeys getDefaultImpl() {
            return sDefaultImpl;
        }

        // Client-side proxy: marshals each call over the remote binder and falls back to the
        // default implementation when the transaction is not handled.
        public static class Proxy2 implements ConfigKeys {
            /**
             * Both counters are static, so all Proxy2 instances and threads share them; every
             * update stores a small sum modulo 128, and since they start at 0 and 1, their values
             * stay within 0..127.
             */
            public static int lastSequence;
            public static int sCallCounter = 1;
            /**
             * Every call goes through this binder; it is public and no shown constructor sets it,
             * so it has to be assigned before the first call.
             */
            public IBinder mRemote;

            @Override
            public IBinder asBinder() {
                // Returns the remote binder itself rather than this proxy object.
                return this.mRemote;
            }

            @Override
            public AppTaskInfo getTaskInfo(int i) throws RemoteException {
                // Both parcels come from the platform pool and are recycled in the finally block
                // on every exit path, including the fallback return and thrown exceptions.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The descriptor is written first so the receiving side can match it; every
                    // method in this proxy writes the same string.
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    obtain.writeInt(i);
                    // With flags 0 the call waits for a reply; false means the remote did not
                    // handle code 19, and only then is the default implementation tried, and if
                    // there is none, execution falls through to reading the reply.
                    if (!this.mRemote.transact(19, obtain, obtain2, 0) && ActivityManagerStub.getDefaultImpl() != null) {
                        int i2 = sCallCounter + 55;
                        lastSequence = i2 % 128;
                        return ActivityManagerStub.getDefaultImpl().getTaskInfo(i);
                    }
                    // readException has to come before the payload: it consumes the status header
                    // and rethrows any exception the remote wrote.
                    obtain2.readException();
                    // The remote writes 0 for a null result, or a nonzero marker followed by the
                    // parcelable.
                    if (obtain2.readInt() == 0) {
                        return null;
                    }
                    // Example: with lastSequence at its initial 0 the sum is 9, which is odd, so
                    // sCallCounter becomes 9 and the decoded AppTaskInfo is returned.
                    int i2 = lastSequence + 9;
                    sCallCounter = i2 % 128;
                    if (i2 % 2 != 0) {
                        return AppTaskInfo.CREATOR.createFromParcel(obtain2);
                    }
                    AppTaskInfo.CREATOR.createFromParcel(obtain2);
                    throw null;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public List<AppTaskInfo> getTaskInfoList(String str) throws RemoteException {
                // Example: with lastSequence at 0, sCallCounter becomes 53 before any parcel is
                // obtained.
                int i = lastSequence + 53;
                sCallCounter = i % 128;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    obtain.writeString(str);
                    if (!this.mRemote.transact(49, obtain, obtain2, 0) && ActivityManagerStub.getDefaultImpl() != null) {
                        int i2 = lastSequence + 93;
                        sCallCounter = i2 % 128;
                        return ActivityManagerStub.getDefaultImpl().getTaskInfoList(str);
                    }
                    obtain2.readException();
                    // createTypedArrayList reads a length and then that many AppTaskInfo entries;
                    // a negative length yields null.
                    List<AppTaskInfo> list = obtain2.createTypedArrayList(AppTaskInfo.CREATOR);
                    int i2 = sCallCounter + 7;
                    lastSequence = i2 % 128;
                    if (i2 % 2 != 0) {
                        int i3 = 76 / 0;
                    }
                    return list;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public List<ActivityManager.RunningTaskInfo> getTasks(int i) throws RemoteException {
                int i1 = lastSequence + 111;
                sCallCounter = i1 % 128;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    obtain.writeInt(i);
                    // Unlike getTaskInfo, this method checks for the default implementation inside
                    // the branch, after a counter update whose parity decides which path runs.
                    if (!this.mRemote.transact(48, obtain, obtain2, 0)) {
                        int i2 = lastSequence + 3;
                        sCallCounter = i2 % 128;
                        if (i2 % 2 == 0) {
                            ActivityManagerStub.getDefaultImpl();
                            throw null;
                        }
                        if (ActivityManagerStub.getDefaultImpl() != null) {
                            return ActivityManagerStub.getDefaultImpl().getTasks(i);
                        }
                    }
                    obtain2.readException();
                    return obtain2.createTypedArrayList(ActivityManager.RunningTaskInfo.CREATOR);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public int getUidByPid(int i) throws RemoteException {
                // Example: with sCallCounter at 1, lastSequence becomes 14 before marshalling
                // starts.
                int i1 = sCallCounter + 13;
                lastSequence = i1 % 128;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    obtain.writeInt(i);
                    if (!this.mRemote.transact(1, obtain, obtain2, 0)) {
                        int i2 = sCallCounter + 75;
                        lastSequence = i2 % 128;
                        if (i2 % 2 != 0) {
                            ActivityManagerStub.getDefaultImpl();
                            int i3 = 26 / 0;
                        }
                        if (ActivityManagerStub.getDefaultImpl() != null) {
                            return ActivityManagerStub.getDefaultImpl().getUidByPid(i);
                        }
                    }
                    obtain2.readException();
                    // The uid is the single int that follows the exception header.
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void handleDownloadCompleteIntent(Intent intent) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    // A presence marker comes before the intent so the receiver knows whether an
                    // Intent follows; a null intent sends only 0.
                    if (intent != null) {
                        int i2 = sCallCounter + 51;
                        lastSequence = i2 % 128;
                        if (i2 % 2 != 0) {
                            obtain.writeInt(1);
                            // Both branches write marker 1 and then the intent; they differ only
                            // in the writeToParcel flags, where 1 is
                            // Parcelable.PARCELABLE_WRITE_RETURN_VALUE and 0 is none, chosen by
                            // the parity of sCallCounter + 51.
                            intent.writeToParcel(obtain, 1);
                        } else {
                            obtain.writeInt(1);
                            intent.writeToParcel(obtain, 0);
                        }
                    } else {
                        obtain.writeInt(0);
                        int i2 = sCallCounter + 75;
                        lastSequence = i2 % 128;
                    }
                    // When the remote does not handle code 27 and a fallback exists, the original
                    // intent object is passed to it directly, without parceling.
                    if (!this.mRemote.transact(27, obtain, obtain2, 0) && ActivityManagerStub.getDefaultImpl() != null) {
                        int i2 = sCallCounter + 85;
                        lastSequence = i2 % 128;
                        ActivityManagerStub.getDefaultImpl().handleDownloadCompleteIntent(intent);
                        if (i2 % 2 != 0) {
                            throw null;
                        }
                        return;
                    }
                    // Void method: the reply carries only the exception header, so readException
                    // is the last read.
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public int initProcess(String str, String str2) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    // The receiver has to read the strings back in the same order they are written
                    // here.
                    obtain.writeString(str);
                    obtain.writeString(str2);
                    if (!this.mRemote.transact(30, obtain, obtain2, 0)) {
                        int i2 = sCallCounter + 23;
                        lastSequence = i2 % 128;
                        if (i2 % 2 != 0) {
                            ActivityManagerStub.getDefaultImpl();
                            throw null;
                        }
                        if (ActivityManagerStub.getDefaultImpl() != null) {
                            int i3 = sCallCounter + 67;
                            lastSequence = i3 % 128;
                            // The fallback result is kept in a local so the counter branch can run
                            // before it is returned.
                            int initProcess = ActivityManagerStub.getDefaultImpl().initProcess(str, str2);
                            if (i3 % 2 != 0) {
                                int i4 = 65 / 0;
                            }
                            return initProcess;
                        }
                    }
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public boolean isActivityRunning(String str) throws RemoteException {
                // Starts false and stays false unless the reply int is nonzero and the later
                // branch assigns true.
                boolean z = false;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    obtain.writeString(str);
                    if (!this.mRemote.transact(14, obtain, obtain2, 0) && ActivityManagerStub.getDefaultImpl() != null) {
                        boolean isActivityRunning = ActivityManagerStub.getDefaultImpl().isActivityRunning(str);
                        int i = sCallCounter + 95;
                        lastSequence = i % 128;
                        if (i % 2 != 0) {
                            int i2 = 54 / 0;
                        }
                        return isActivityRunning;
                    }
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        int i = lastSequence + 71;
                        sCallCounter = i % 128;
                        if (i % 2 != 0) {
                            z = true;
                        }
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public boolean isAppInactive(String str, int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    obtain.writeString(str);
                    obtain.writeInt(i);
                    // The fallback receives the same two arguments, and the counter is updated
                    // both before and after that call.
                    if (!this.mRemote.transact(26, obtain, obtain2, 0) && ActivityManagerStub.getDefaultImpl() != null) {
                        int i2 = sCallCounter + 105;
                        lastSequence = i2 % 128;
                        boolean isAppInactive = ActivityManagerStub.getDefaultImpl().isAppInactive(str, i);
                        int i3 = sCallCounter + 69;
                        lastSequence = i3 % 128;
                        return isAppInactive;
                    }
                    obtain2.readException();
                    // Any nonzero int decodes to true, matching the int encoding of booleans used
                    // throughout this proxy.
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public boolean isAppPid(int i) throws RemoteException {
                boolean z = false;
                // Example: with sCallCounter at 1, lastSequence becomes 58 before the parcels are
                // obtained.
                int i1 = sCallCounter + 57;
                lastSequence = i1 % 128;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    obtain.writeInt(i);
                    if (!this.mRemote.transact(2, obtain, obtain2, 0)) {
                        int i2 = sCallCounter + 29;
                        lastSequence = i2 % 128;
                        if (i2 % 2 != 0) {
                            ActivityManagerStub.getDefaultImpl();
                            throw null;
                        }
                        if (ActivityManagerStub.getDefaultImpl() != null) {
                            return ActivityManagerStub.getDefaultImpl().isAppPid(i);
                        }
                    }
                    obtain2.readException();
                    // A nonzero reply means true; sCallCounter is updated only in the zero case.
                    if (obtain2.readInt() != 0) {
                        z = true;
                    } else {
                        int i3 = lastSequence + 123;
                        sCallCounter = i3 % 128;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public boolean isApplicationRunning(String str, boolean z) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    obtain.writeString(str);
                    // The boolean is sent as int 1 or 0, so the receiver reads it back as an int.
                    obtain.writeInt(z ? 1 : 0);
                    if (!this.mRemote.transact(11, obtain, obtain2, 0) && ActivityManagerStub.getDefaultImpl() != null) {
                        int i = sCallCounter + 71;
                        lastSequence = i % 128;
                        // An even sum returns the fallback's result; for example, sCallCounter 1
                        // gives 72, which is even.
                        if (i % 2 == 0) {
                            return ActivityManagerStub.getDefaultImpl().isApplicationRunning(str, z);
                        }
                        ActivityManagerStub.getDefaultImpl().isApplicationRunning(str, z);
                        throw null;
                    }
                    obtain2.readException();
                    // Both outcomes update sCallCounter from lastSequence before returning, using
                    // different addends: 71 for true and 93 for false.
                    if (obtain2.readInt() != 0) {
                        int i = lastSequence + 71;
                        sCallCounter = i % 128;
                        return true;
                    }
                    int i = lastSequence + 93;
                    sCallCounter = i % 128;
                    return false;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
