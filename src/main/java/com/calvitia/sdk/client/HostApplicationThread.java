/*
 * Defines a two-method Binder interface and its plumbing. Stub receives transactions and
 * dispatches them to a local implementation. Proxy2 marshals calls into parcels for a remote
 * binder. asInterface chooses between the two. Both sides must write and read in the same order:
 * the descriptor token, three strings, a presence int, then the Bundle if present. Proxy2 falls
 * back to a static default implementation when a transaction reports it was not handled.
 */
package com.calvitia.sdk.client;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface HostApplicationThread extends IInterface{
    boolean isAlive() throws RemoteException;
    Bundle callContentProvider(String uri, String method, String args, Bundle extras) throws RemoteException;

    abstract class Stub extends Binder implements HostApplicationThread {
        /**
         * Written by Proxy2 as the interface token and checked by enforceInterface. Both ends must
         * use the same string, or the call is rejected.
         */
        public static final String DESCRIPTOR = "com.calvitia.sdk.client.IHostApplicationThread";

        /**
         * Transaction codes shared by onTransact and Proxy2. Changing only one side routes calls
         * to the wrong branch.
         */
        public static final int TRANSACTION_isAlive = 1;
        public static final int TRANSACTION_callContentProvider = 2;

        public Stub() {
            // Registers this object for queryLocalInterface, so asInterface returns it directly in
            // the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static HostApplicationThread asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
                // A local object of this type is returned as is, with no parceling. Any other
                // binder is wrapped in a new Proxy2.
                return iin != null && iin instanceof HostApplicationThread ? (HostApplicationThread) iin : new Proxy2(binder);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            Bundle _result;
            switch (code) {
                case TRANSACTION_isAlive:
                    // Throws if the caller's token is not DESCRIPTOR, before any payload is read.
                    data.enforceInterface(DESCRIPTOR);
                    boolean isAlive = isAlive();
                    reply.writeNoException();
                    // The boolean travels as an int, 1 or 0. Proxy2 treats any nonzero value as
                    // true.
                    reply.writeInt(isAlive ? 1 : 0);
                    return true;
                case TRANSACTION_callContentProvider:
                    data.enforceInterface(DESCRIPTOR);
                    String uri = data.readString();
                    String method = data.readString();
                    String args = data.readString();
                    Bundle extras;
                    // A marker of 0 means null extras. Any other value means a Bundle follows,
                    // matching the 1 or 0 that Proxy2 writes.
                    if (data.readInt() != 0) {
                        extras = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        extras = null;
                    }
                    _result = callContentProvider(uri, method, args, extras);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the Bundle
                        // as a reply value.
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // Answers the framework's descriptor query with DESCRIPTOR.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Unknown codes fall through to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Can succeed only once. A second call after a default is set throws. A null argument
         * returns false and changes nothing.
         */
        public static boolean setDefaultImpl(HostApplicationThread impl) {
            if (Proxy2.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy2.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static HostApplicationThread getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }

        public static class Proxy2 implements HostApplicationThread {
            public IBinder remote;
            /**
             * Static fallback shared by every Proxy2 instance and set through setDefaultImpl.
             */
            public static HostApplicationThread sDefaultImpl;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean isAlive() throws RemoteException {
                // Both parcels come from a pool and are recycled in finally, so neither may be
                // touched after the method returns.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean alive;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A false result from transact means the remote did not handle the code. Only
                    // then, and only if a default exists, does the default answer. With no
                    // default, the reply is read anyway.
                    if (!this.remote.transact(TRANSACTION_isAlive, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        alive = Stub.getDefaultImpl().isAlive();
                        return alive;
                    }

                    // Rethrows any exception the remote side wrote into the reply before the
                    // result is read.
                    _reply.readException();
                    alive = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return alive;
            }

            @Override
            public Bundle callContentProvider(String uri, String method, String args, Bundle extras) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(uri);
                    _data.writeString(method);
                    _data.writeString(args);
                    // Writes 1 followed by the Bundle, or 0 alone. This is the marker onTransact
                    // reads back.
                    if (extras != null) {
                        _data.writeInt(1);
                        extras.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Mirrors isAlive: the reply is read when the remote handled the call, or when
                    // there is no default to fall back on.
                    if (remote.transact(TRANSACTION_callContentProvider, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // A zero marker yields null. Otherwise the Bundle is rebuilt from the
                        // reply.
                        return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                    } else {
                        return Stub.getDefaultImpl().callContentProvider(uri, method, args, extras);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Returns fixed answers for any input: not alive, no binder and no bundle.
     */
    class DefaultImpl implements HostApplicationThread {
        @Override
        public boolean isAlive() throws RemoteException {
            return false;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public Bundle callContentProvider(String uri, String method, String args, Bundle extras) throws RemoteException {
            return null;
        }
    }
}
