package com.google.android.gms.droidguard.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract through which the guard service hands its result back to the caller. Both ends
 * must use the same descriptor and transaction code.
 */
public interface IDroidGuardCallbacks extends IInterface {

    void onResult(byte[] result) throws RemoteException;

    public static abstract class Stub extends Binder implements IDroidGuardCallbacks {
        private static final String DESCRIPTOR = "com.google.android.gms.droidguard.internal.IDroidGuardCallbacks";
        public static final int TRANSACTION_onResult = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null binder gives null, a local binder the object itself, any other binder a Proxy.
         */
        public static IDroidGuardCallbacks asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IDroidGuardCallbacks) {
                return (IDroidGuardCallbacks) iin;
            }
            return new IDroidGuardCallbacks.Stub.Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onResult: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onResult(data.createByteArray());
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IDroidGuardCallbacks {
            private final IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onResult(byte[] result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(result);
                    this.mRemote.transact(Stub.TRANSACTION_onResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
