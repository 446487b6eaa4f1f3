/*
 * Defines the Binder IPC contract for the service side: two guard calls that take a callbacks
 * object, a flow name, a map and in one case an optional request; a call that returns an
 * IDroidGuardHandle; and a call that returns an int timeout. As with the handle interface, Stub
 * unpacks incoming transactions and calls the abstract methods, and Proxy packs calls into Parcels
 * for a remote binder, falling back to a registered default implementation when transact returns
 * false. The guard calls return nothing in the reply beyond the exception header; the callbacks
 * object is sent as a binder so the service can call back into the caller's process. getHandle
 * links the two interfaces: the handle travels as a binder and is turned back into an
 * IDroidGuardHandle with that interface's asInterface.
 */
package com.google.android.gms.droidguard.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface IDroidGuardService extends IInterface {

    /**
     * Only an exception header comes back from this call; the callbacks binder is the one path
     * shown here by which the service can reach the caller afterwards.
     */
    void guard(IDroidGuardCallbacks IDroidGuardCallbacks, String flowName, Map map) throws RemoteException;

    /**
     * The handle is passed as a strong binder; a null handle is allowed and reaches the caller as
     * null.
     */
    IDroidGuardHandle getHandle() throws RemoteException;

    int getClientTimeoutMillis() throws RemoteException;

    void guardWithRequest(IDroidGuardCallbacks callbacks, String flowName, Map data, DroidGuardResultsRequest request) throws RemoteException;

    public static abstract class Stub extends Binder implements IDroidGuardService {
        /**
         * This must match on both ends; it is written as the interface token and checked by
         * enforceInterface, and it is distinct from the handle interface's descriptor.
         */
        private static final String DESCRIPTOR = "com.google.android.gms.droidguard.internal.IDroidGuardService";
        /**
         * Wire codes shared by Stub and Proxy; changing any value breaks calls between processes
         * that use different values.
         */
        public static final int TRANSACTION_guard = 1;
        public static final int TRANSACTION_getHandle = 2;
        public static final int TRANSACTION_getClientTimeoutMillis = 3;
        public static final int TRANSACTION_guardWithRequest = 4;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IDroidGuardService asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IDroidGuardService) {
                return (IDroidGuardService) iin;
            }
            return new IDroidGuardService.Stub.Proxy(binder);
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
                case TRANSACTION_guard: {
                    data.enforceInterface(DESCRIPTOR);
                    // readStrongBinder yields the caller's binder, and asInterface wraps it in a
                    // callbacks proxy; a null binder gives a null cb.
                    IDroidGuardCallbacks cb = IDroidGuardCallbacks.Stub.asInterface(data.readStrongBinder());
                    String flowName = data.readString();
                    // The map is read with the Stub subclass's class loader so Parcelable values
                    // in it can be rebuilt.
                    Map map = data.readHashMap(this.getClass().getClassLoader());
                    this.guard(cb, flowName, map);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getHandle: {
                    data.enforceInterface(DESCRIPTOR);
                    IDroidGuardHandle handle = this.getHandle();
                    reply.writeNoException();
                    // A null handle is written as a null binder, which
                    // IDroidGuardHandle.Stub.asInterface on the caller's side turns back into
                    // null.
                    reply.writeStrongBinder(handle != null ? handle.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getClientTimeoutMillis: {
                    data.enforceInterface(DESCRIPTOR);
                    int timeout = this.getClientTimeoutMillis();
                    reply.writeNoException();
                    // The timeout goes back as a plain int after the exception header; Proxy reads
                    // the two in the same order.
                    reply.writeInt(timeout);
                    return true;
                }
                case TRANSACTION_guardWithRequest: {
                    data.enforceInterface(DESCRIPTOR);
                    IDroidGuardCallbacks cb = IDroidGuardCallbacks.Stub.asInterface(data.readStrongBinder());
                    String flowName = data.readString();
                    Map flowData = data.readHashMap(this.getClass().getClassLoader());
                    DroidGuardResultsRequest request = null;
                    // The int flag says whether a request follows: 1 rebuilds it from the parcel,
                    // 0 leaves request null, matching what Proxy writes.
                    if (data.readInt() != 0) {
                        request = DroidGuardResultsRequest.CREATOR.createFromParcel(data);
                    }
                    this.guardWithRequest(cb, flowName, flowData, request);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unrecognised codes go to Binder.onTransact, which returns false for codes it does
            // not know, and that false triggers the default-implementation fallback in Proxy.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IDroidGuardService {
            private IBinder mRemote;
            /**
             * Static and shared by every Proxy of this interface; it is separate from the fallback
             * registered for IDroidGuardHandle.
             */
            public static IDroidGuardService sDefaultImpl;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return IDroidGuardService.Stub.DESCRIPTOR;
            }

            @Override
            public void guard(IDroidGuardCallbacks callbacks, String s, Map map) throws RemoteException {
                // The write order (token, callbacks binder, flow name, map) must stay in step with
                // what onTransact reads for this code.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IDroidGuardService.Stub.DESCRIPTOR);
                    // Callbacks are sent as their binder so the service receives a live reference;
                    // a null callbacks object is sent as a null binder.
                    _data.writeStrongBinder(callbacks != null ? callbacks.asBinder() : null);
                    _data.writeString(s);
                    _data.writeMap(map);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_guard, _data, _reply, 0);
                    // The fallback applies only when transact returns false and a default
                    // implementation has been registered.
                    if (!_status && IDroidGuardService.Stub.getDefaultImpl() != null) {
                        IDroidGuardService.Stub.getDefaultImpl().guard(callbacks, s, map);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IDroidGuardHandle getHandle() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IDroidGuardService.Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getHandle, _data, _reply, 0);
                    if (!_status && IDroidGuardService.Stub.getDefaultImpl() != null) {
                        return IDroidGuardService.Stub.getDefaultImpl().getHandle();
                    }
                    _reply.readException();
                    // asInterface returns the local handle object when it lives in this process, a
                    // Proxy otherwise, and null when the reply carried a null binder.
                    return IDroidGuardHandle.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getClientTimeoutMillis() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IDroidGuardService.Stub.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getClientTimeoutMillis, _data, _reply, 0);
                    if (!_status && IDroidGuardService.Stub.getDefaultImpl() != null) {
                        return IDroidGuardService.Stub.getDefaultImpl().getClientTimeoutMillis();
                    }
                    _reply.readException();
                    // The int is read only after readException, so a remote failure throws here
                    // instead of returning a meaningless number.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void guardWithRequest(IDroidGuardCallbacks callbacks, String flowName, Map data, DroidGuardResultsRequest request) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IDroidGuardService.Stub.DESCRIPTOR);
                    _data.writeStrongBinder(callbacks != null ? callbacks.asBinder() : null);
                    _data.writeString(flowName);
                    _data.writeMap(data);
                    // The presence flag comes before the parcelled request; Stub reads it to
                    // decide whether to call createFromParcel.
                    if (request != null) {
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_guardWithRequest, _data, _reply, 0);
                    if (!_status && IDroidGuardService.Stub.getDefaultImpl() != null) {
                        IDroidGuardService.Stub.getDefaultImpl().guardWithRequest(callbacks, flowName, data, request);
                        return;
                    }
                    // readException throws any exception the service wrote into the reply header.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Registers the fallback at most once: with an implementation already set, any call throws
         * IllegalStateException; passing null while nothing is set returns false and changes
         * nothing.
         */
        public static boolean setDefaultImpl(IDroidGuardService impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IDroidGuardService getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * A no-op implementation: getHandle returns null, getClientTimeoutMillis returns 0, asBinder
     * returns null, and both guard calls do nothing.
     */
    class Default implements IDroidGuardService {
        @Override
        public void guard(IDroidGuardCallbacks callbacks, String flowName, Map data) throws RemoteException {

        }

        @Override
        public IDroidGuardHandle getHandle() throws RemoteException {
            return null;
        }

        @Override
        public int getClientTimeoutMillis() throws RemoteException {
            return 0;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void guardWithRequest(IDroidGuardCallbacks callbacks, String flowName, Map data, DroidGuardResultsRequest request) throws RemoteException {

        }
    }
}
