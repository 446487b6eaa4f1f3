/*
 * Defines the Binder IPC contract for a handle object with four calls (init, initWithRequest,
 * guard, close), plus the client and server plumbing that carries them between processes. Stub is
 * the receiving side: onTransact checks the interface token, reads the arguments in the order
 * Proxy wrote them, calls the abstract method and writes an exception header followed by any
 * result. Proxy is the calling side: it packs arguments into a Parcel, sends them with the
 * matching transaction code and unpacks the reply. If transact returns false and a default
 * implementation was registered through setDefaultImpl, the proxy hands the call to that object
 * instead. Default is a do-nothing implementation that returns null where a value is expected.
 */
package com.google.android.gms.droidguard.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface IDroidGuardHandle extends IInterface {

    /**
     * The map crosses processes through writeMap and readHashMap, so its keys and values must be
     * types Parcel can write. A null result is written by writeByteArray and comes back as null
     * from createByteArray.
     */
    byte[] guard(Map map) throws RemoteException;

    void init(String flowName) throws RemoteException;

    DroidGuardInitReply initWithRequest(String flowName, DroidGuardResultsRequest request) throws RemoteException;

    void close() throws RemoteException;

    public static abstract class Stub extends Binder implements IDroidGuardHandle {
        /**
         * Both sides must use this exact string: writeInterfaceToken stamps it into each request
         * and enforceInterface rejects a request whose token differs.
         */
        private static final String DESCRIPTOR = "com.google.android.gms.droidguard.internal.IDroidGuardHandle";
        /**
         * These codes are the wire contract with the remote side; Stub and Proxy must agree on
         * every value, and an unmatched code falls through to Binder's default handling.
         */
        public static final int TRANSACTION_guard = 2;
        public static final int TRANSACTION_init = 1;
        public static final int TRANSACTION_close = 3;
        public static final int TRANSACTION_initWithRequest = 5;

        public Stub() {
            // Registering this object with its descriptor lets queryLocalInterface in asInterface
            // find it when caller and implementation share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder whose local interface is this type is returned
         * directly, so calls skip parceling; anything else, typically a remote binder, is wrapped
         * in a Proxy.
         */
        public static IDroidGuardHandle asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IDroidGuardHandle) {
                return (IDroidGuardHandle) iin;
            }
            return new IDroidGuardHandle.Stub.Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Descriptor queries are answered before any enforceInterface check, because they
                // carry no interface token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_init: {
                    data.enforceInterface(DESCRIPTOR);
                    String flowName = data.readString();
                    this.init(flowName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_guard: {
                    data.enforceInterface(DESCRIPTOR);
                    // The Stub subclass's class loader is used so that Parcelable values inside
                    // the map can be rebuilt.
                    Map map = data.readHashMap(this.getClass().getClassLoader());
                    byte[] result = this.guard(map);
                    reply.writeNoException();
                    reply.writeByteArray(result);
                    return true;
                }
                case TRANSACTION_close: {
                    data.enforceInterface(DESCRIPTOR);
                    this.close();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_initWithRequest: {
                    data.enforceInterface(DESCRIPTOR);
                    String flowName = data.readString();
                    DroidGuardResultsRequest request = null;
                    // A leading int marks whether a request follows: 1 means a parcelled request
                    // comes next, 0 means the caller passed null and request stays null.
                    if (data.readInt() != 0) {
                        request = DroidGuardResultsRequest.CREATOR.createFromParcel(data);
                    }
                    DroidGuardInitReply reply1 = this.initWithRequest(flowName, request);
                    reply.writeNoException();
                    if (reply1 != null) {
                        reply.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, since the object is
                        // being written as a return value.
                        reply1.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
            }
            // Codes not handled above go to Binder.onTransact, which returns false for codes it
            // does not know, so the Proxy sees transact fail.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IDroidGuardHandle {
            private IBinder mRemote;
            /**
             * Static, so one fallback implementation is shared by every Proxy of this interface;
             * it is written only through setDefaultImpl.
             */
            public static IDroidGuardHandle sDefaultImpl;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return IDroidGuardHandle.Stub.DESCRIPTOR;
            }

            @Override
            public void init(String flowName) throws RemoteException {
                // Both parcels are recycled in the finally block on every path: normal return,
                // delegation to the default implementation, or a thrown exception.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IDroidGuardHandle.Stub.DESCRIPTOR);
                    _data.writeString(flowName);
                    // A false status means the remote did not handle the code; only then, and only
                    // if a default implementation exists, is the call redirected locally.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_init, _data, _reply, 0);
                    if (!_status && IDroidGuardHandle.Stub.getDefaultImpl() != null) {
                        IDroidGuardHandle.Stub.getDefaultImpl().init(flowName);
                        return;
                    }
                    // readException throws any exception the server recorded in the reply header,
                    // so a failure on the remote side surfaces here as a thrown exception.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public byte[] guard(Map data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IDroidGuardHandle.Stub.DESCRIPTOR);
                    _data.writeMap(data);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_guard, _data, _reply, 0);
                    if (!_status && IDroidGuardHandle.Stub.getDefaultImpl() != null) {
                        return IDroidGuardHandle.Stub.getDefaultImpl().guard(data);
                    }
                    _reply.readException();
                    // The byte array is read only after the exception header, matching the order
                    // Stub writes them.
                    return _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void close() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IDroidGuardHandle.Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_close, _data, _reply, 0);
                    if (!_status && IDroidGuardHandle.Stub.getDefaultImpl() != null) {
                        IDroidGuardHandle.Stub.getDefaultImpl().close();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DroidGuardInitReply initWithRequest(String flowName, DroidGuardResultsRequest request) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IDroidGuardHandle.Stub.DESCRIPTOR);
                    _data.writeString(flowName);
                    // The 1/0 presence flag here must mirror what Stub reads before
                    // createFromParcel; dropping it would shift every later field on the receiving
                    // side.
                    if (request != null) {
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_initWithRequest, _data, _reply, 0);
                    if (!_status && IDroidGuardHandle.Stub.getDefaultImpl() != null) {
                        return IDroidGuardHandle.Stub.getDefaultImpl().initWithRequest(flowName, request);
                    }
                    _reply.readException();
                    DroidGuardInitReply result = null;
                    // A 0 flag means the server returned null, so result stays null without
                    // reading a parcelable.
                    if (_reply.readInt() != 0) {
                        result = DroidGuardInitReply.CREATOR.createFromParcel(_reply);
                    }
                    return result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * One-shot registration: if an implementation is already set, any further call throws,
         * even one passing null. Example: first call with an object returns true; a later call
         * throws IllegalStateException. Passing null while nothing is set returns false and leaves
         * the field empty.
         */
        public static boolean setDefaultImpl(IDroidGuardHandle impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IDroidGuardHandle getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * Every method does nothing or returns null, and asBinder returns null, so this object has no
     * binder of its own to send to another process.
     */
    class Default implements IDroidGuardHandle {
        @Override
        public void init(String flowName) throws RemoteException {

        }

        @Override
        public byte[] guard(Map data) throws RemoteException {
            return null;
        }

        @Override
        public void close() throws RemoteException {

        }

        @Override
        public DroidGuardInitReply initWithRequest(String flowName, DroidGuardResultsRequest request) throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
