/*
 * Defines the binder contract for the broadcast service, plus the server and client halves that
 * carry it between processes. Stub.asInterface returns the local object when the binder lives in
 * the same process and a Proxy2 otherwise. Each Proxy2 method writes the interface token and its
 * arguments into a parcel, transacts with a fixed code, and rethrows any exception written in the
 * reply. Stub.onTransact checks the token and reads the arguments back in the same order before
 * calling the server method. A process-wide default implementation can be installed once as a
 * fallback, and NoOpBroadcastManager ignores every call.
 */
package com.calvitia.sdk.server.customservice.broadcast;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBroadcastManager extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements com.calvitia.sdk.server.customservice.broadcast.IBroadcastManager {
        /**
         * Every proxy call writes this as the interface token and the stub checks it, so both
         * sides must use the same string.
         */
        public static final java.lang.String DESCRIPTOR = "com.calvitia.sdk.server.customservice.broadcast.IBroadcastManager";

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it, which is
            // how asInterface avoids a proxy within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.calvitia.sdk.server.customservice.broadcast.IBroadcastManager interface,
         * generating a proxy if needed.
         */
        public static com.calvitia.sdk.server.customservice.broadcast.IBroadcastManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null result means the binder is a local Stub, so calls reach it directly
            // without parceling.
            IInterface queryLocalInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null && queryLocalInterface instanceof com.calvitia.sdk.server.customservice.broadcast.IBroadcastManager) {
                return (com.calvitia.sdk.server.customservice.broadcast.IBroadcastManager) queryLocalInterface;
            }
            return new Proxy2(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply,
                                  int flags) throws RemoteException {
            if (code == TRANSACTION_registerReceiver) {
                // enforceInterface rejects a parcel whose token does not match DESCRIPTOR before
                // any argument is read.
                data.enforceInterface(DESCRIPTOR);
                // Arguments are read in the order the proxy writes them: first the action array,
                // then the receiver binder.
                registerReceiver(data.createStringArray(), data.readStrongBinder());
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_unregisterReceiver) {
                data.enforceInterface(DESCRIPTOR);
                unregisterReceiver(data.readStrongBinder());
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_sendBroadcast) {
                data.enforceInterface(DESCRIPTOR);
                Intent _arg0 = null;
                // A leading int marks whether an intent follows: 0 means null, and any other value
                // means an Intent was parceled, as Proxy2.sendBroadcast writes it.
                if (data.readInt() != 0) {
                    _arg0 = Intent.CREATOR.createFromParcel(data);
                }
                // Any non-zero int decodes as true, matching the proxy, which writes 1 or 0.
                boolean _arg1 = data.readInt() != 0;
                sendBroadcast(_arg0, _arg1);
                reply.writeNoException();
                return true;
            } else if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy2 implements com.calvitia.sdk.server.customservice.broadcast.IBroadcastManager {
            /**
             * Shared by every proxy and set only through Stub.setDefaultImpl.
             */
            public static com.calvitia.sdk.server.customservice.broadcast.IBroadcastManager sDefaultImpl;
            public android.os.IBinder mRemote;

            public Proxy2(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void registerReceiver(String[] actions, IBinder receiver) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStringArray(actions);
                    _data.writeStrongBinder(receiver);
                    // If transact returns false, the remote did not handle the code; when a
                    // default implementation is installed, the call is passed to it and the reply
                    // is not read. Otherwise the reply is checked for an exception.
                    if (!mRemote.transact(Stub.TRANSACTION_registerReceiver, _data, _reply, 0) && getDefaultImpl() != null) {
                        getDefaultImpl().registerReceiver(actions, receiver);
                        return;
                    }
                    _reply.readException();
                } finally {
                    // Both parcels are recycled in finally, so they are released even when
                    // transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterReceiver(IBinder receiver) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(receiver);
                    if (!mRemote.transact(Stub.TRANSACTION_unregisterReceiver, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterReceiver(receiver);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendBroadcast(Intent intent, boolean sync) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the same 1/0 presence flag that the stub reads before the intent.
                    if (intent != null) {
                        _data.writeInt(1);
                        intent.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The boolean travels as int 1 or 0 and is decoded as non-zero on the stub
                    // side.
                    _data.writeInt(sync ? 1 : 0);
                    if (!mRemote.transact(Stub.TRANSACTION_sendBroadcast, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().sendBroadcast(intent, sync);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * The codes are consecutive from FIRST_CALL_TRANSACTION, and the stub and proxy must use
         * the same values for calls to reach the right method.
         */
        public static final int TRANSACTION_registerReceiver
                = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        public static final int TRANSACTION_unregisterReceiver
                = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        public static final int TRANSACTION_sendBroadcast
                = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);

        /**
         * Once a default is set, any further call throws, even with null or the same object;
         * before that, null returns false and sets nothing.
         */
        public static boolean setDefaultImpl(IBroadcastManager impl) {
            if (Proxy2.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy2.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.calvitia.sdk.server.customservice.broadcast.IBroadcastManager getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }


    }

    /**
     * Every method does nothing, and asBinder returns null, so there is no binder to hand to
     * another process.
     */
    class NoOpBroadcastManager implements IBroadcastManager {

        @Override
        public void registerReceiver(String[] actions, IBinder receiver) throws RemoteException {
        }

        @Override
        public void unregisterReceiver(IBinder receiver) throws RemoteException {
        }

        @Override
        public void sendBroadcast(Intent intent, boolean sync) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    public void registerReceiver(String[] actions, IBinder receiver) throws RemoteException;

    public void unregisterReceiver(IBinder receiver) throws RemoteException;

    /**
     * In BroadcastService, true runs delivery before onTransact writes the reply, so a remote
     * caller's transaction returns only after all receivers have been called; false hands delivery
     * to the executor and replies at once.
     */
    public void sendBroadcast(Intent intent, boolean sync) throws RemoteException;
}
