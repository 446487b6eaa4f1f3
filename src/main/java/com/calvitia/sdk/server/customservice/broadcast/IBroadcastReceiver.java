/*
 * Defines a one-method Binder interface that delivers an Intent across processes. Stub unpacks
 * incoming transactions and calls onReceive on the local object, while Proxy2 packs the call for a
 * remote binder. asInterface chooses between the local object and a new Proxy2 by querying the
 * binder for DESCRIPTOR. A process-wide fallback receiver, kept in Proxy2.sDefaultImpl and set
 * through setDefaultImpl, is used by the proxy when the remote side does not handle the
 * transaction. The Intent travels as a presence flag, 1 or 0, followed by its parcel form when
 * present.
 */
package com.calvitia.sdk.server.customservice.broadcast;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback that receives one Intent per call; the implementation may live in another process, so
 * any call can throw RemoteException.
 */
public interface IBroadcastReceiver extends IInterface {
    void onReceive(Intent intent) throws RemoteException;

    public static abstract class Stub extends Binder implements IBroadcastReceiver {
        /**
         * Token written first into every request parcel and checked by enforceInterface on
         * receipt, so both sides must use the same string for a call to be accepted.
         */
        public static final String DESCRIPTOR = "com.calvitia.sdk.server.customservice.broadcast.IBroadcastReceiver";
        /**
         * Transaction code for onReceive; Proxy2 sends 1 and onTransact dispatches on 1.
         */
        public static final int TRANSACTION_onReceive = 1;
        public static int sIndex;
        public static int sSeed = 1;

        /**
         * attachInterface records this object under DESCRIPTOR, so queryLocalInterface in the same
         * process returns it directly rather than going through a proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself when the binder is local and
         * implements this interface, and otherwise a Proxy2 that forwards calls through transact.
         */
        public static IBroadcastReceiver asInterface(IBinder iBinder) {
            int i = sSeed;
            int i2 = i + 91;
            sIndex = i2 % 128;
            if (i2 % 2 != 0) {
                throw null;
            }
            if (iBinder == null) {
                int i3 = i + 23;
                sIndex = i3 % 128;
                int i4 = i3 % 2;
                return null;
            }
            // queryLocalInterface is non-null only for a Binder in this process that attached
            // DESCRIPTOR, as the Stub constructor does.
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null && queryLocalInterface instanceof IBroadcastReceiver) {
                int i5 = sIndex;
                int i6 = i5 + 23;
                sSeed = i6 % 128;
                int i7 = i6 % 2;
                IBroadcastReceiver iBroadcastReceiver = (IBroadcastReceiver) queryLocalInterface;
                int i8 = i5 + 57;
                sSeed = i8 % 128;
                if (i8 % 2 != 0) {
                    return iBroadcastReceiver;
                }
                throw null;
            }
            // Remote binder: each call made through this proxy becomes a transaction.
            Proxy2 proxy2 = new Proxy2(iBinder);
            int i9 = sSeed + 51;
            sIndex = i9 % 128;
            if (i9 % 2 == 0) {
                return proxy2;
            }
            throw null;
        }

        public static IBroadcastReceiver getDefaultImpl() {
            IBroadcastReceiver iBroadcastReceiver;
            int i = sIndex + 119;
            sSeed = i % 128;
            if (i % 2 == 0) {
                iBroadcastReceiver = Proxy2.sDefaultImpl;
                int i2 = 60 / 0;
            } else {
                iBroadcastReceiver = Proxy2.sDefaultImpl;
            }
            return iBroadcastReceiver;
        }

        /**
         * Installs the fallback at most once: a call made while one is already set throws
         * IllegalStateException, and a null argument leaves it unset and returns false.
         */
        public static boolean setDefaultImpl(IBroadcastReceiver iBroadcastReceiver) {
            int i = sSeed + 95;
            sIndex = i % 128;
            int i2 = i % 2;
            if (Proxy2.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            int i3 = sIndex;
            int i4 = i3 + 69;
            sSeed = i4 % 128;
            if (i4 % 2 == 0) {
                throw null;
            }
            if (iBroadcastReceiver == null) {
                int i5 = i3 + 85;
                sSeed = i5 % 128;
                int i6 = i5 % 2;
                return false;
            }
            Proxy2.sDefaultImpl = iBroadcastReceiver;
            return true;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            Intent createFromParcel;
            int i3 = sIndex;
            int i4 = i3 + 51;
            sSeed = i4 % 128;
            int i5 = i4 % 2;
            if (i != 1) {
                int i6 = i3 + 39;
                int i7 = i6 % 128;
                sSeed = i7;
                if (i6 % 2 == 0) {
                    throw null;
                }
                // 1598968902 is IBinder.INTERFACE_TRANSACTION
                if (i != 1598968902) {
                    int i8 = i7 + 111;
                    sIndex = i8 % 128;
                    int i9 = i8 % 2;
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
            // Reads and checks the token from writeInterfaceToken, which also moves the read
            // position to the presence flag.
            parcel.enforceInterface(DESCRIPTOR);
            // Flag 0 means the sender passed a null Intent, so onReceive gets null; any other
            // value means an Intent follows in the parcel.
            if (parcel.readInt() != 0) {
                int i10 = sSeed + 119;
                sIndex = i10 % 128;
                int i11 = i10 % 2;
                createFromParcel = Intent.CREATOR.createFromParcel(parcel);
            } else {
                int i12 = sSeed + 21;
                sIndex = i12 % 128;
                int i13 = i12 % 2;
                createFromParcel = null;
            }
            onReceive(createFromParcel);
            // Lets the caller's reply.readException finish without throwing.
            parcel2.writeNoException();
            int i14 = sSeed + 39;
            sIndex = i14 % 128;
            if (i14 % 2 != 0) {
                int i15 = 82 / 0;
            }
            return true;
        }

        @Override
        public IBinder asBinder() {
            int i = sIndex + 75;
            int i2 = i % 128;
            sSeed = i2;
            if (i % 2 == 0) {
                int i3 = 63 / 0;
            }
            int i4 = i2 + 39;
            sIndex = i4 % 128;
            int i5 = i4 % 2;
            return this;
        }

        /**
         * Client side that holds a remote binder and turns each onReceive into a transaction on
         * it.
         */
        public static class Proxy2 implements IBroadcastReceiver {
            public static int sTempCounter;
            public static int sTempFlag = 1;
            /**
             * Fallback shared by all proxies in the process, written only through
             * Stub.setDefaultImpl.
             */
            public static IBroadcastReceiver sDefaultImpl;
            public IBinder mRemote;

            public Proxy2(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                int i = sTempFlag + 115;
                sTempCounter = i % 128;
                if (i % 2 == 0) {
                    return this.mRemote;
                }
                throw null;
            }

            public String getInterfaceDescriptor() {
                int i = sTempCounter;
                int i2 = i + 99;
                sTempFlag = i2 % 128;
                int i3 = i2 % 2;
                int i4 = i + 91;
                sTempFlag = i4 % 128;
                int i5 = i4 % 2;
                return Stub.DESCRIPTOR;
            }

            @Override
            public void onReceive(Intent intent) throws RemoteException {
                // Both parcels are taken from the pool and given back in the finally block, on the
                // early return and on exceptions as well.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (intent != null) {
                        int i = sTempFlag + 101;
                        sTempCounter = i % 128;
                        int i2 = i % 2;
                        // This 1 is the flag onTransact reads to decide whether to unpack an
                        // Intent.
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                        int i3 = sTempFlag + 1;
                        sTempCounter = i3 % 128;
                        int i4 = i3 % 2;
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 makes this a blocking call that waits for the reply. transact
                    // returns false when the remote side did not handle code 1, and only then is
                    // the call delivered to the fallback, if one is installed.
                    if (!this.mRemote.transact(1, data, reply, 0)) {
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().onReceive(intent);
                            return;
                        }
                    }
                    // Rethrows any exception the remote side wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                int i5 = sTempFlag + 79;
                sTempCounter = i5 % 128;
                if (i5 % 2 != 0) {
                    throw null;
                }
            }
        }
    }

    /**
     * Implementation with no underlying binder; its onReceive does not read the Intent.
     */
    class DefaultImpl implements IBroadcastReceiver {
        public static int sCallCounter;
        public static int sCallFlag = 1;

        @Override
        public IBinder asBinder() {
            int i = sCallFlag + 103;
            int i2 = i % 128;
            sCallCounter = i2;
            if (i % 2 != 0) {
                throw null;
            }
            int i3 = i2 + 63;
            sCallFlag = i3 % 128;
            if (i3 % 2 != 0) {
                return null;
            }
            throw null;
        }

        @Override
        public void onReceive(Intent intent) throws RemoteException {
            int i = sCallCounter + 95;
            sCallFlag = i % 128;
            if (i % 2 != 0) {
                return;
            }
            throw null;
        }
    }
}
