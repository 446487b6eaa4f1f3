package com.calvitia.sdk.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback, in the AIDL-generated layout, through which RequestPermissionsActivity hands
 * the host's permission results back to the process that asked for them.
 */
public interface IRequestPermissionsResult extends IInterface {
    boolean onResult(int requestCode, String[] permissions, int[] grantResults) throws RemoteException;

    abstract class RequestPermissionsResultStub extends Binder implements IRequestPermissionsResult {
        public static final String DESCRIPTOR = "com.calvitia.sdk.server.IRequestPermissionsResult";
        public static final int TRANSACTION_onResult = 1;

        public RequestPermissionsResultStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IRequestPermissionsResult asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IRequestPermissionsResult ? (IRequestPermissionsResult) iin : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onResult:
                    data.enforceInterface(DESCRIPTOR);
                    int requestCode = data.readInt();
                    String[] permissions = data.createStringArray();
                    int[] grantResults = data.createIntArray();
                    boolean result = onResult(requestCode, permissions, grantResults);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IRequestPermissionsResult {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean onResult(int requestCode, String[] permissions, int[] grantResults) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(requestCode);
                    _data.writeStringArray(permissions);
                    _data.writeIntArray(grantResults);
                    remote.transact(TRANSACTION_onResult, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
