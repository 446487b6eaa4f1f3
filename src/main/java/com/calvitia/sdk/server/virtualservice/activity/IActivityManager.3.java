package com.calvitia.sdk.server.virtualservice.activity;

import android.content.pm.ProviderInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Binder interface of the virtual activity manager; Stub.Proxy2 marshals its calls to the remote service.
public interface IActivityManager extends IInterface {

    /**
     * Service-side base: the Binder is itself the interface, so asBinder returns this object.
     */
    abstract class Stub extends Binder implements IActivityManager {
        public static int sCursor;
        public static final int TRANSACTION_BASE = 1;
        public static int sCursor2 = 1;
        public static final int CODE_BASE = 25;

        @Override
        public IBinder asBinder() {
            // With the initial sCursor2 of 1, 1 + 119 = 120 sets sCursor to 120. Then 1 + 73 = 74
            // sets it to 74, which is even, so the check below returns at once.
            int cursor = sCursor2;
            int next = cursor + 119;
            sCursor = next % 128;
            int parity = next % 2;
            int next2 = cursor + 73;
            sCursor = next2 % 128;
            if ((next2 % 2 != 0 ? 0 : 1) != 0) {
                return this;
            }
            try {
                int unused = 51 / 0;
                return this;
            } catch (Throwable th) {
                throw th;
            }
        }

        /**
         * Client-side proxy. Each method writes its arguments into a pooled data parcel, transacts
         * on mRemote, then checks the reply for a remote exception and reads the result. Both
         * parcels are recycled on every exit, including when an exception is thrown.
         */
        public static class Proxy2 implements IActivityManager {
            /**
             * Every update to these two counters is taken % 128, so both stay within 0..127. Their
             * parity decides which branch some methods take.
             */
            public static int lastSequence;
            public static int sCallCounter = 1;
            public static IActivityManager sDefaultImpl;
            public IBinder mRemote;

            /**
             * All transactions go through the binder stored here, and asBinder hands it back.
             */
            public Proxy2(IBinder iBinder) {
                mRemote = iBinder;
            }

            @Override
            public IBinder acquireProviderClient(int i, ProviderInfo providerInfo) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    Throwable th;
                    // Labeled blocks stand in for try/finally. "break written" skips the payload
                    // for a null argument, "break readReply" goes on to read the reply, and "break
                    // failed" reaches the shared cleanup, which recycles both parcels and rethrows
                    // the caught throwable.
                    failed: {
                        written: {
                            try {
                                // The interface token must be written first and must match the
                                // descriptor the remote side checks. The remote reads the later
                                // values back in exactly this order, so reordering any write
                                // breaks the call.
                                obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                                obtain.writeInt(i);
                                // A null ProviderInfo is sent as a single 0. Otherwise a 1 is
                                // written before the flattened object, so the receiver reads the
                                // flag before deciding whether to unparcel.
                                if ((providerInfo != null ? 88 : 65) == 65) {
                                    obtain.writeInt(0);
                                    break written;
                                }
                            } catch (Throwable th2) {
                                th = th2;
                                break failed;
                            }
                            // With the initial lastSequence of 0, 0 + 103 = 103 becomes
                            // sCallCounter and its parity is 1. The value does not change what is
                            // written.
                            int next = lastSequence + 103;
                            sCallCounter = next % 128;
                            int parity = next % 2;
                            try {
                                if ((parity == 0 ? 58 : 10) != 10) {
                                    obtain.writeInt(1);
                                } else {
                                    obtain.writeInt(1);
                                }
                                providerInfo.writeToParcel(obtain, 0);
                            } catch (Throwable th2) {
                                th = th2;
                                break failed;
                            }
                        }
                        readReply: {
                            try {
                                // Code 20 with flags 0 is a synchronous call. A false return means
                                // the remote did not handle the code, and only then is the default
                                // implementation considered.
                                if (mRemote.transact(20, obtain, obtain2, 0)) {
                                    break readReply;
                                }
                            } catch (Throwable th2) {
                                th = th2;
                                break failed;
                            }
                            int next = lastSequence + 123;
                            sCallCounter = next % 128;
                            int parity = next % 2;
                            IBinder binder;
                            try {
                                if (parity == 0) {
                                    IActivityManager defaultImpl = Stub.getDefaultImpl();
                                    int unused = 53 / 0;
                                    if ((defaultImpl != null ? 15 : 97) == 97) {
                                        break readReply;
                                    }
                                } else if (Stub.getDefaultImpl() == null) {
                                    break readReply;
                                }
                                // The default implementation gets the original arguments, and its
                                // result is returned without reading the reply parcel.
                                binder = Stub.getDefaultImpl().acquireProviderClient(i, providerInfo);
                            } catch (Throwable th2) {
                                th = th2;
                                break failed;
                            }
                            obtain2.recycle();
                            obtain.recycle();
                            return binder;
                        }
                        IBinder binder;
                        try {
                            // readException must come before any value is read. It rethrows an
                            // exception the remote wrote into the reply; otherwise it leaves the
                            // parcel positioned at the result.
                            obtain2.readException();
                            // This is null when the remote wrote a null binder.
                            binder = obtain2.readStrongBinder();
                        } catch (Throwable th2) {
                            th = th2;
                            break failed;
                        }
                        obtain2.recycle();
                        obtain.recycle();
                        return binder;
                    }
                    obtain2.recycle();
                    obtain.recycle();
                    throw th;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void activityCreated(IBinder iBinder, IBinder iBinder2, int i) throws RemoteException {
                try {
                    // With the initial lastSequence of 0, next is 51, which is odd. That selects
                    // branch 69, the synchronous call with code 12.
                    int next = lastSequence + 51;
                    sCallCounter = next % 128;
                    int branch = next % 2 == 0 ? 79 : 69;
                    int zero = 0;
                    Parcel obtain;
                    Parcel obtain2;
                    Throwable th;
                    failed: {
                        readReply: {
                            // An even counter sends code 91 with flag 1 (FLAG_ONEWAY), which does
                            // not wait for the remote. An odd counter sends code 12 and waits for
                            // the reply. Both paths write the two binders and then the int in the
                            // same order.
                            if (branch != 69) {
                                obtain = Parcel.obtain();
                                obtain2 = Parcel.obtain();
                                try {
                                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                                    obtain.writeStrongBinder(iBinder);
                                    obtain.writeStrongBinder(iBinder2);
                                    obtain.writeInt(i);
                                    if (mRemote.transact(91, obtain, obtain2, 1)) {
                                        break readReply;
                                    }
                                } catch (Throwable th2) {
                                    th = th2;
                                    break failed;
                                }
                            } else {
                                obtain = Parcel.obtain();
                                obtain2 = Parcel.obtain();
                                try {
                                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                                    obtain.writeStrongBinder(iBinder);
                                    obtain.writeStrongBinder(iBinder2);
                                    obtain.writeInt(i);
                                    if (mRemote.transact(12, obtain, obtain2, 0)) {
                                        break readReply;
                                    }
                                } catch (Throwable th2) {
                                    th = th2;
                                    break failed;
                                }
                            }
                            try {
                                // Without a default implementation the reply is still checked for
                                // a remote exception before returning.
                                if ((Stub.getDefaultImpl() == null ? 1 : zero) == 1) {
                                    break readReply;
                                }
                            } catch (Throwable th2) {
                                th = th2;
                                break failed;
                            }
                            int next2 = lastSequence + 123;
                            sCallCounter = next2 % 128;
                            int parity = next2 % 2;
                            try {
                                Stub.getDefaultImpl().activityCreated(iBinder, iBinder2, i);
                            } catch (Throwable th2) {
                                th = th2;
                                break failed;
                            }
                            obtain2.recycle();
                            obtain.recycle();
                            return;
                        }
                        try {
                            obtain2.readException();
                        } catch (Throwable th2) {
                            th = th2;
                            break failed;
                        }
                        obtain2.recycle();
                        obtain.recycle();
                        return;
                    }
                    obtain2.recycle();
                    obtain.recycle();
                    throw th;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void activityDestroyed(IBinder iBinder) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    done: {
                        Throwable th;
                        try {
                            obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            obtain.writeStrongBinder(iBinder);
                            // This one-way call (flag 1) passes no reply parcel, so only the data
                            // parcel is obtained and recycled.
                            if (mRemote.transact(40, obtain, null, 1)) {
                                break done;
                            }
                        } catch (Throwable th2) {
                            th = th2;
                            obtain.recycle();
                            throw th;
                        }
                        int next = lastSequence + 91;
                        sCallCounter = next % 128;
                        int parity = next % 2;
                        try {
                            if ((Stub.getDefaultImpl() != null ? 86 : 27) == 27) {
                                break done;
                            }
                            Stub.getDefaultImpl().activityDestroyed(iBinder);
                        } catch (Throwable th2) {
                            th = th2;
                            obtain.recycle();
                            throw th;
                        }
                        obtain.recycle();
                        return;
                    }
                    obtain.recycle();
                    int next = sCallCounter + 121;
                    lastSequence = next % 128;
                    if ((next % 2 != 0 ? 1 : 0) != 1) {
                        return;
                    }
                    try {
                        int unused = 25 / 0;
                        return;
                    } catch (Throwable th) {
                        throw th;
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void activityFinish(IBinder iBinder) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    Throwable th;
                    delegate: {
                        try {
                            obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            obtain.writeStrongBinder(iBinder);
                            // The default implementation is used only when the transaction was not
                            // handled and one exists. In every other case the reply is checked for
                            // an exception.
                            if (!mRemote.transact(13, obtain, obtain2, 0) && (Stub.getDefaultImpl() != null ? 0 : 1) == 0) {
                                break delegate;
                            }
                            obtain2.readException();
                        } catch (Throwable th2) {
                            th = th2;
                            obtain2.recycle();
                            obtain.recycle();
                            throw th;
                        }
                        obtain2.recycle();
                        obtain.recycle();
                        return;
                    }
                    int next = lastSequence + 27;
                    sCallCounter = next % 128;
                    int parity = next % 2;
                    try {
                        Stub.getDefaultImpl().activityFinish(iBinder);
                    } catch (Throwable th2) {
                        th = th2;
                        obtain2.recycle();
                        obtain.recycle();
                        throw th;
                    }
                    obtain2.recycle();
                    obtain.recycle();
                    int next2 = lastSequence + 83;
                    sCallCounter = next2 % 128;
                    if ((next2 % 2 == 0 ? 0 : 98) != 0) {
                        return;
                    }
                    try {
                        int unused = 14 / 0;
                        return;
                    } catch (Throwable th2) {
                        throw th2;
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void activityResumed(IBinder iBinder) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    Throwable th;
                    readReply: {
                        try {
                            obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            obtain.writeStrongBinder(iBinder);
                            // Code 37, synchronous. A handled transaction goes straight to reading
                            // the reply.
                            if ((!mRemote.transact(37, obtain, obtain2, 0) ? 13 : 43) != 13) {
                                break readReply;
                            }
                        } catch (Throwable th2) {
                            th = th2;
                            obtain2.recycle();
                            obtain.recycle();
                            throw th;
                        }
                        int next = lastSequence + 119;
                        sCallCounter = next % 128;
                        int parity = next % 2;
                        try {
                            if ((Stub.getDefaultImpl() != null ? 34 : 31) == 31) {
                                break readReply;
                            }
                            Stub.getDefaultImpl().activityResumed(iBinder);
                        } catch (Throwable th2) {
                            th = th2;
                            obtain2.recycle();
                            obtain.recycle();
                            throw th;
                        }
                        obtain2.recycle();
                        obtain.recycle();
                        return;
                    }
                    try {
                        obtain2.readException();
                    } catch (Throwable th2) {
                        th = th2;
                        obtain2.recycle();
                        obtain.recycle();
                        throw th;
                    }
                    obtain2.recycle();
                    obtain.recycle();
                    int next = sCallCounter + 77;
                    lastSequence = next % 128;
                    if (next % 2 == 0) {
                        return;
                    }
                    try {
                        throw null;
                    } catch (Throwable th2) {
                        throw th2;
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void addOrUpdateIntentSender(IntentSenderData intentSenderData, int i) throws RemoteException {
                try {
                    // With the initial sCallCounter of 1, next is 2. That is even and takes the
                    // full marshalling path.
                    int next = sCallCounter + 1;
                    lastSequence = next % 128;
                    Parcel obtain;
                    Parcel obtain2;
                    Throwable th;
                    if ((next % 2 != 0 ? 0 : 1) != 0) {
                        obtain = Parcel.obtain();
                        obtain2 = Parcel.obtain();
                        delegate: {
                            try {
                                obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                                // A null IntentSenderData is written as 0. Otherwise a 1 is
                                // written and then the object, followed by the int argument, in
                                // the order the remote reads them.
                                if ((intentSenderData != null ? 0 : 1) != 0) {
                                    obtain.writeInt(0);
                                } else {
                                    obtain.writeInt(1);
                                    intentSenderData.writeToParcel(obtain, 0);
                                }
                                obtain.writeInt(i);
                                // Code 22, synchronous. The call is delegated only when the remote
                                // did not handle it and a default implementation exists; otherwise
                                // the reply is checked for an exception.
                                if (!mRemote.transact(22, obtain, obtain2, 0)
                                        && (Stub.getDefaultImpl() != null ? 31 : 57) != 57) {
                                    break delegate;
                                }
                                obtain2.readException();
                            } catch (Throwable th2) {
                                th = th2;
                                obtain2.recycle();
                                obtain.recycle();
                                throw th;
                            }
                            obtain2.recycle();
                            obtain.recycle();
                            return;
                        }
                        int next2 = lastSequence + 93;
                        sCallCounter = next2 % 128;
                        int parity = next2 % 2;
                        delegated: {
                            try {
                                if (parity != 0) {
                                    Stub.getDefaultImpl().addOrUpdateIntentSender(intentSenderData, i);
                                    break delegated;
                                }
                                Stub.getDefaultImpl().addOrUpdateIntentSender(intentSenderData, i);
                            } catch (Throwable th2) {
                                th = th2;
                                obtain2.recycle();
                                obtain.recycle();
                                throw th;
                            }
                            obtain2.recycle();
                            obtain.recycle();
                            try {
                                throw null;
                            } catch (Throwable th2) {
                                throw th2;
                            }
                        }
                        obtain2.recycle();
                        obtain.recycle();
                        return;
                    }
                    obtain = Parcel.obtain();
                    obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        throw null;
                    } catch (Throwable th2) {
                        th = th2;
                    }
                    obtain2.recycle();
                    obtain.recycle();
                    throw th;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public IBinder asBinder() {
                // The proxy returns the remote binder it wraps, not itself. The counter updates
                // around it do not affect the result.
                int next = sCallCounter + 95;
                int current = lastSequence = next % 128;
                int parity = next % 2;
                IBinder remote = mRemote;
                int next2 = current + 77;
                sCallCounter = next2 % 128;
                int parity2 = next2 % 2;
                return remote;
            }

            @Override
            public boolean bindProcess(String str, String str2, String str3) throws RemoteException {
                try {
                    // With the initial sCallCounter of 1, next is 92, which is even. That takes
                    // the synchronous path with code 55.
                    int next = sCallCounter + 91;
                    lastSequence = next % 128;
                    int parity = next % 2;
                    boolean defaultResult = false;
                    Parcel obtain;
                    Parcel obtain2;
                    Throwable th;
                    failed: {
                        readReply: {
                            // An odd counter sends code 109 with flag 1 (FLAG_ONEWAY). An even
                            // counter sends code 55 and waits for the reply. Either way the three
                            // strings, any of which may be null, are written in the same order.
                            if ((parity != 0 ? 0 : 1) != 1) {
                                obtain = Parcel.obtain();
                                obtain2 = Parcel.obtain();
                                try {
                                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                                    obtain.writeString(str);
                                    obtain.writeString(str2);
                                    obtain.writeString(str3);
                                    if ((!mRemote.transact(109, obtain, obtain2, 1) ? 0 : 1) == 1) {
                                        break readReply;
                                    }
                                } catch (Throwable th2) {
                                    th = th2;
                                    break failed;
                                }
                            } else {
                                obtain = Parcel.obtain();
                                obtain2 = Parcel.obtain();
                                try {
                                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                                    obtain.writeString(str);
                                    obtain.writeString(str2);
                                    obtain.writeString(str3);
                                    if (mRemote.transact(55, obtain, obtain2, 0)) {
                                        break readReply;
                                    }
                                } catch (Throwable th2) {
                                    th = th2;
                                    break failed;
                                }
                            }
                            try {
                                if (Stub.getDefaultImpl() == null) {
                                    break readReply;
                                }
                            } catch (Throwable th2) {
                                th = th2;
                                break failed;
                            }
                            int next2 = lastSequence + 33;
                            sCallCounter = next2 % 128;
                            int parity2 = next2 % 2;
                            boolean bindProcess;
                            delegated: {
                                try {
                                    if (parity2 != 0) {
                                        bindProcess = Stub.getDefaultImpl().bindProcess(str, str2, str3);
                                        break delegated;
                                    }
                                    Stub.getDefaultImpl().bindProcess(str, str2, str3);
                                } catch (Throwable th2) {
                                    th = th2;
                                    break failed;
                                }
                                obtain2.recycle();
                                obtain.recycle();
                                try {
                                    throw null;
                                } catch (Throwable th2) {
                                    throw th2;
                                }
                            }
                            obtain2.recycle();
                            obtain.recycle();
                            return bindProcess;
                        }
                        boolean result;
                        try {
                            obtain2.readException();
                            // Any nonzero int reads as true, and 0 keeps the false default.
                            result = obtain2.readInt() != 0 ? true : defaultResult;
                        } catch (Throwable th2) {
                            th = th2;
                            break failed;
                        }
                        obtain2.recycle();
                        obtain.recycle();
                        return result;
                    }
                    obtain2.recycle();
                    obtain.recycle();
                    throw th;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public boolean broadcastFinish(IBinder iBinder) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    boolean result;
                    Throwable th;
                    readReply: {
                        try {
                            obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            obtain.writeStrongBinder(iBinder);
                            IBinder remote = mRemote;
                            // The result starts false and turns true only when the reply int is
                            // nonzero.
                            result = false;
                            // Code 21, synchronous. A handled transaction skips the default
                            // implementation.
                            if ((!remote.transact(21, obtain, obtain2, 0) ? 52 : 47) == 47) {
                                break readReply;
                            }
                        } catch (Throwable th2) {
                            th = th2;
                            obtain2.recycle();
                            obtain.recycle();
                            throw th;
                        }
                        int next = sCallCounter + 53;
                        lastSequence = next % 128;
                        int parity = next % 2;
                        boolean broadcastFinish;
                        try {
                            if (Stub.getDefaultImpl() == null) {
                                break readReply;
                            }
                            broadcastFinish = Stub.getDefaultImpl().broadcastFinish(iBinder);
                        } catch (Throwable th2) {
                            th = th2;
                            obtain2.recycle();
                            obtain.recycle();
                            throw th;
                        }
                        obtain2.recycle();
                        obtain.recycle();
                        return broadcastFinish;
                    }
                    int nonZero;
                    try {
                        obtain2.readException();
                        // The boolean arrives as an int, and any nonzero value counts as true.
                        nonZero = obtain2.readInt() != 0 ? 1 : 0;
                    } catch (Throwable th2) {
                        th = th2;
                        obtain2.recycle();
                        obtain.recycle();
                        throw th;
                    }
                    // Both branches advance the counters, but only the nonzero branch changes the
                    // result.
                    if (nonZero != 0) {
                        int next = lastSequence + 85;
                        int current = sCallCounter = next % 128;
                        int parity = next % 2;
                        int next2 = current + 39;
                        lastSequence = next2 % 128;
                        int parity2 = next2 % 2;
                        result = true;
                    } else {
                        int next = sCallCounter + 117;
                        lastSequence = next % 128;
                        int parity = next % 2;
                    }
                    obtain2.recycle();
                    obtain.recycle();
                    return result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public int checkPermission(String str, int i, int i2, String str2) throws RemoteException {
                try {
                    // With the initial sCallCounter of 1, 1 + 9 = 10 becomes lastSequence.
                    int next = sCallCounter + 9;
                    lastSequence = next % 128;
                    int parity = next % 2;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    Throwable th;
                    readReply: {
                        int zero;
                        try {
                            // The arguments go string, int, int, string after the token. The
                            // remote reads them positionally, so changing the types or order
                            // breaks decoding.
                            obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            obtain.writeString(str);
                            obtain.writeInt(i);
                            obtain.writeInt(i2);
                            obtain.writeString(str2);
                            IBinder remote = mRemote;
                            zero = 0;
                            // Code 29, synchronous. A handled transaction goes straight to reading
                            // the reply.
                            if (remote.transact(29, obtain, obtain2, 0)) {
                                break readReply;
                            }
                        } catch (Throwable th2) {
                            th = th2;
                            obtain2.recycle();
                            obtain.recycle();
                            throw th;
                        }
                        int next2 = lastSequence + 59;
                        sCallCounter = next2 % 128;
                        int parity2 = next2 % 2;
                        int checkPermission;
                        try {
                            if (parity2 == 0) {
                                Stub.getDefaultImpl();
                                throw null;
                            }
                            if ((Stub.getDefaultImpl() != null ? 1 : zero) == 0) {
                                break readReply;
                            }
                            checkPermission = Stub.getDefaultImpl().checkPermission(str, i, i2, str2);
                        } catch (Throwable th2) {
                            th = th2;
                            obtain2.recycle();
                            obtain.recycle();
                            throw th;
                        }
                        obtain2.recycle();
                        obtain.recycle();
                        return checkPermission;
                    }
                    int readInt;
                    try {
                        obtain2.readException();
                        // The permission result is returned exactly as the remote wrote it, with
                        // no mapping.
                        readInt = obtain2.readInt();
                    } catch (Throwable th2) {
                        th = th2;
                        obtain2.recycle();
                        obtain.recycle();
                        throw th;
                    }
                    obtain2.recycle();
                    obtain.recycle();
                    return readInt;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }
        }
    }
}
