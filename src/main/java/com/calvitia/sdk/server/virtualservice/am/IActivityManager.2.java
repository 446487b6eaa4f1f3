package com.calvitia.sdk.server.virtualservice.am;
import android.content.pm.ProviderInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface to the activity manager service. Each call crosses processes as a Parcel
 * transaction identified by an integer code.
 */
public interface IActivityManager extends IInterface {

    /**
     * Abstract Binder stub for the service.
     */
    abstract class Stub extends Binder implements IActivityManager {
        public static int sCallCount;

        public static final int FIRST_CODE = 1;

        public static int sCallState = 1;

        public static final int FLOW_STEP = 25;

        @Override
        public IBinder asBinder() {
            int i = sCallState;
            int i2 = (i & 43) + (i | 43);
            sCallCount = i2 % 128;
            if ((i2 % 2 != 0 ? (char) 30 : 'K') == 'K') {
                int i3 = ((i | 23) << 1) - (i ^ 23);
                sCallCount = i3 % 128;
                if (i3 % 2 == 0) {
                    return this;
                }
            }
            throw null;
        }

        /**
         * Client-side proxy. Each method writes its arguments into a Parcel, sends them through
         * the remote binder and reads the reply back.
         */
        public static class Proxy2 implements IActivityManager {
            /**
             * Both counters are only ever set to a small sum taken modulo 128, so they stay within
             * 0 to 127. For example, counter 126 plus 3 stores 1 in counter2.
             */
            public static int counter;
            public static int counter2 = 1;
            public static IActivityManager sDefaultImpl;
            /**
             * The binder every call is sent through. The proxy holds no other state per instance.
             */
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder acquireProviderClient(int userId, ProviderInfo info) throws RemoteException {
                try {
                    int i = counter + 3;
                    counter2 = i % 128;
                    // Both parcels come from the shared pool. The finally block returns them even
                    // when transact or a read throws.
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        // The interface token goes first. The receiving side checks it before
                        // reading any argument, so it must match the service descriptor exactly.
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        // Arguments are written in a fixed order. The stub reads them back in the
                        // same order, so reordering or adding a field breaks both sides together.
                        obtain.writeInt(userId);
                        if ((i % 2 == 0 ? 'Y' : '\r') == 'Y') {
                            throw null;
                        }
                        // Nullable parcelables are framed with a leading int: 0 for null, or 1
                        // followed by the flattened object. The receiver can then restore a null
                        // argument.
                        if (info != null) {
                            obtain.writeInt(1);
                            info.writeToParcel(obtain, 0);
                        } else {
                            obtain.writeInt(0);
                        }
                        // A false return from transact means the remote side did not handle this
                        // code. In that case a registered default implementation answers instead.
                        // Without one, the reply is read as usual.
                        if (!this.remote.transact(20, obtain, obtain2, 0)) {
                            int i2 = counter + 27;
                            counter2 = i2 % 128;
                            int i3 = i2 % 2;
                            if (i3 == 0) {
                                Stub.getDefaultImpl();
                                throw null;
                            }
                            if (Stub.getDefaultImpl() != null) {
                                return Stub.getDefaultImpl().acquireProviderClient(userId, info);
                            }
                        }
                        // Any exception the remote side wrote is rethrown here. This must happen
                        // before reading the result, because the exception header comes first in
                        // the reply.
                        obtain2.readException();
                        // The returned binder can be null when the remote side wrote none.
                        return obtain2.readStrongBinder();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override
            public void activityCreated(IBinder token, IBinder task, int status) throws RemoteException {
                try {
                    int i = counter + 11;
                    counter2 = i % 128;
                    int i1 = i % 2;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        // Tokens travel as strong binders, so the receiver gets a reference to the
                        // same binder object rather than a copy.
                        obtain.writeStrongBinder(token);
                        obtain.writeStrongBinder(task);
                        obtain.writeInt(status);
                        // Code 12 is this call's slot in the transaction table. It must stay equal
                        // to the code the stub dispatches on.
                        if (!this.remote.transact(12, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                            int i2 = counter2 + 25;
                            counter = i2 % 128;
                            int i3 = i2 % 2;
                            Stub.getDefaultImpl().activityCreated(token, task, status);
                            if (i3 != 0) {
                                throw null;
                            }
                            int i4 = counter + 47;
                            counter2 = i4 % 128;
                            if (i4 % 2 == 0) {
                                int i5 = 70 / 0;
                            }
                            return;
                        }
                        obtain2.readException();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override
            public void activityDestroyed(IBinder token) throws RemoteException {
                try {
                    int i = counter2 + 37;
                    counter = i % 128;
                    int i1 = i % 2;
                    // Only a request parcel is needed, because a one-way call has no reply.
                    Parcel obtain = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        obtain.writeStrongBinder(token);
                        // Flag 1 makes this a one-way call with no reply parcel. The caller does
                        // not wait, there is nothing to pass to readException, and a failure on
                        // the remote side never reaches the caller.
                        if (!this.remote.transact(40, obtain, null, 1)) {
                            int i2 = counter2 + 21;
                            counter = i2 % 128;
                            int i3 = i2 % 2;
                            if (Stub.getDefaultImpl() != null) {
                                Stub.getDefaultImpl().activityDestroyed(token);
                                int i4 = counter + 93;
                                counter2 = i4 % 128;
                                if (i4 % 2 == 0) {
                                    throw null;
                                }
                            }
                        }
                    } finally {
                        // Only the request parcel exists here, so it is the only one recycled.
                        obtain.recycle();
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override
            public void activityFinish(IBinder token) throws RemoteException {
                try {
                    int i = counter + 1;
                    counter2 = i % 128;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        obtain.writeStrongBinder(token);
                        boolean transacted;
                        if (i % 2 == 0) {
                            transacted = this.remote.transact(11, obtain, obtain2, 1);
                        } else {
                            transacted = this.remote.transact(13, obtain, obtain2, 0);
                        }
                        if (!transacted && Stub.getDefaultImpl() != null) {
                            int i2 = counter + 21;
                            counter2 = i2 % 128;
                            int i3 = i2 % 2;
                            Stub.getDefaultImpl().activityFinish(token);
                            int i4 = counter + 77;
                            counter2 = i4 % 128;
                            int i5 = i4 % 2;
                            return;
                        }
                        obtain2.readException();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override
            public void activityResumed(IBinder token) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        obtain.writeStrongBinder(token);
                        if (!this.remote.transact(37, obtain, obtain2, 0)) {
                            int i = counter2 + 51;
                            counter = i % 128;
                            int i1 = i % 2;
                            if (Stub.getDefaultImpl() != null) {
                                int i2 = counter2 + 105;
                                counter = i2 % 128;
                                int i3 = i2 % 2;
                                Stub.getDefaultImpl().activityResumed(token);
                                int i4 = counter2 + 57;
                                counter = i4 % 128;
                                int i5 = i4 % 2;
                                return;
                            }
                        }
                        obtain2.readException();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override
            public void addOrUpdateIntentSender(IntentSenderData intentSender, int userId) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        // Same null framing as for ProviderInfo. The int marker comes before the
                        // payload and is always written.
                        if (intentSender != null) {
                            int i = counter + 107;
                            counter2 = i % 128;
                            int i1 = i % 2;
                            obtain.writeInt(1);
                            intentSender.writeToParcel(obtain, 0);
                        } else {
                            obtain.writeInt(0);
                        }
                        // The user id follows the sender payload. The stub must read it after the
                        // parcelable, whichever marker was written.
                        obtain.writeInt(userId);
                        if (!this.remote.transact(22, obtain, obtain2, 0)) {
                            int i2 = counter + 21;
                            counter2 = i2 % 128;
                            int i3 = i2 % 2;
                            if (Stub.getDefaultImpl() != null) {
                                Stub.getDefaultImpl().addOrUpdateIntentSender(intentSender, userId);
                                return;
                            }
                        }
                        obtain2.readException();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                    int i4 = counter + 13;
                    counter2 = i4 % 128;
                    int i5 = i4 % 2;
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                // Returns the remote binder this proxy wraps. The proxy does not hold a local
                // Binder.
                int current = counter2;
                int i = current + 69;
                counter = i % 128;
                int i2 = i % 2;
                IBinder iBinder = this.remote;
                int i3 = current + 29;
                counter = i3 % 128;
                if (i3 % 2 == 0) {
                    return iBinder;
                }
                throw null;
            }

            @Override
            public boolean bindProcess(String packageName, String processName, String extra) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        // Strings are written with writeString, which also accepts null. Every
                        // string argument therefore occupies its slot, keeping later fields
                        // aligned.
                        obtain.writeString(packageName);
                        obtain.writeString(processName);
                        obtain.writeString(extra);
                        if (!this.remote.transact(55, obtain, obtain2, 0)) {
                            int i = counter + 7;
                            counter2 = i % 128;
                            int i1 = i % 2;
                            if (Stub.getDefaultImpl() != null) {
                                return Stub.getDefaultImpl().bindProcess(packageName, processName, extra);
                            }
                        }
                        obtain2.readException();
                        boolean bound = false;
                        // The boolean result travels as an int. Any nonzero value reads as true.
                        if (obtain2.readInt() != 0) {
                            bound = true;
                        } else {
                            int i2 = counter2 + 67;
                            counter = i2 % 128;
                            int i3 = i2 % 2;
                        }
                        return bound;
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override
            public boolean broadcastFinish(IBinder token) throws RemoteException {
                try {
                    int i = counter + 25;
                    counter2 = i % 128;
                    int i1 = i % 2;
                    boolean z = true;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        obtain.writeStrongBinder(token);
                        boolean transacted;
                        if (i1 == 0) {
                            transacted = this.remote.transact(122, obtain, obtain2, 1);
                        } else {
                            transacted = this.remote.transact(21, obtain, obtain2, 0);
                        }
                        if (!transacted) {
                            int i2 = counter2 + 25;
                            counter = i2 % 128;
                            int i3 = i2 % 2;
                            if (i3 != 0) {
                                Stub.getDefaultImpl();
                                throw null;
                            }
                            if (Stub.getDefaultImpl() != null) {
                                return Stub.getDefaultImpl().broadcastFinish(token);
                            }
                        }
                        obtain2.readException();
                        if (obtain2.readInt() != 0) {
                            int i4 = counter + 73;
                            counter2 = i4 % 128;
                            if (i4 % 2 == 0) {
                                z = false;
                            }
                        } else {
                            z = false;
                        }
                        return z;
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override
            public int checkPermission(String permission, int pid, int uid, String callerPackage) throws RemoteException {
                try {
                    int i = counter + 95;
                    counter2 = i % 128;
                    int i1 = i % 2;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int result;
                    try {
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        obtain.writeString(permission);
                        obtain.writeInt(pid);
                        obtain.writeInt(uid);
                        obtain.writeString(callerPackage);
                        // Four fields in this order: permission, pid, uid, caller package. The two
                        // strings may be null and still take their slots.
                        if (!this.remote.transact(29, obtain, obtain2, 0)) {
                            int i2 = counter + 25;
                            counter2 = i2 % 128;
                            int i3 = i2 % 2;
                            if (i3 == 0) {
                                IActivityManager defaultImpl = Stub.getDefaultImpl();
                                int i4 = 35 / 0;
                            }
                            if (Stub.getDefaultImpl() != null) {
                                return Stub.getDefaultImpl().checkPermission(permission, pid, uid, callerPackage);
                            }
                        }
                        obtain2.readException();
                        // The result int is read only after readException has confirmed that no
                        // exception was written in its place.
                        result = obtain2.readInt();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                    // The result was copied out before the finally block recycled the parcels. It
                    // therefore stays valid after they return to the pool.
                    int i5 = counter + 3;
                    counter2 = i5 % 128;
                    int i6 = i5 % 2;
                    return result;
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }
        }
    }
}
