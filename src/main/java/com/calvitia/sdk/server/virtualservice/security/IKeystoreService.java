/*
 * Defines a binder interface with three calls, list, insert and del, plus the Stub that receives
 * them and the Proxy that sends them. A caller turns an IBinder into the interface with
 * asInterface. It gets the Stub itself when that lives in the same process, and otherwise a Proxy
 * that writes each call's arguments into a Parcel under a transaction code. Stub.onTransact reads
 * those arguments back in the same order and calls the subclass's implementation. A process-wide
 * default implementation, set once, takes over when a transaction is not handled, and
 * NullKeystoreService is an implementation whose calls do nothing.
 */
package com.calvitia.sdk.server.virtualservice.security;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IKeystoreService extends IInterface {
    void del(String key, int uid, String domain) throws RemoteException;

    void insert(String key, int uid, String value) throws RemoteException;

    String[] list(String[] keys, int uid, String domain) throws RemoteException;

    public static abstract class Stub extends Binder implements IKeystoreService {
        public static int stateIndexA;
        public static int stateIndexB;

        static {
            stateIndexB = 1;
        }

        /**
         * The token written at the start of every request; enforceInterface on the receiving side
         * checks it, so sender and receiver must use this same string.
         */
        public static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.security.IKeystoreService";
        public static final int TRANSACTION_list = 1;
        public static final int TRANSACTION_del = 3;
        public static final int TRANSACTION_insert = 2;

        public Stub() {
            // Registering under DESCRIPTOR is what lets asInterface find this object through
            // queryLocalInterface and skip the Proxy for in-process callers.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; a local object that does not implement this interface still
         * gets wrapped in a Proxy.
         */
        public static IKeystoreService asInterface(IBinder iBinder) {
            if (!(iBinder == null)) {
                IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
                if (!(queryLocalInterface == null) && queryLocalInterface instanceof IKeystoreService) {
                    IKeystoreService iKeystoreService = (IKeystoreService) queryLocalInterface;
                    return iKeystoreService;
                }
                Proxy proxy = new Proxy(iBinder);
                return proxy;
            }
            return null;
        }

        public static IKeystoreService getDefaultImpl() {
            IKeystoreService iKeystoreService = Proxy.sDefaultImpl;
            return iKeystoreService;
        }

        /**
         * Only the first non-null value is stored. Passing null returns false and leaves the slot
         * open, while any call after a value is stored throws.
         */
        public static boolean setDefaultImpl(IKeystoreService iKeystoreService) {
            if (!(Proxy.sDefaultImpl == null)) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (!(iKeystoreService == null)) {
                Proxy.sDefaultImpl = iKeystoreService;
                return true;
            }
            return false;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes 1, 2 and 3 map to list, insert and del. Each checks the interface token, reads
            // arguments in the order the Proxy wrote them and writes no-exception before any
            // result. Other codes, apart from the descriptor query, go to Binder's own handling.
            if (!(code == 1)) {
                if (code == 2) {
                    data.enforceInterface(DESCRIPTOR);
                    insert(data.readString(), data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                } else if (code != 3) {
                    // INTERFACE_TRANSACTION
                    if (code != 1598968902) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    reply.writeString(DESCRIPTOR);
                    return true;
                } else {
                    data.enforceInterface(DESCRIPTOR);
                    del(data.readString(), data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                }
            } else {
                data.enforceInterface(DESCRIPTOR);
                // The result array is written after the no-exception marker, matching Proxy.list,
                // which calls readException before createStringArray.
                String[] list = list(data.createStringArray(), data.readInt(), data.readString());
                reply.writeNoException();
                reply.writeStringArray(list);
                return true;
            }
        }

        public static class Proxy implements IKeystoreService {
            public static int stateCounterA;
            public static int stateCounterB;
            /**
             * Shared by every Proxy; read through Stub.getDefaultImpl and written only by
             * Stub.setDefaultImpl.
             */
            public static IKeystoreService sDefaultImpl;

            static {
                stateCounterB = 1;
            }
            public IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                IBinder iBinder = this.mRemote;
                return iBinder;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void del(String key, int uid, String domain) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeInt(uid);
                    data.writeString(domain);
                    // transact returning false means the code was not handled remotely. The call
                    // then goes to the default implementation if one is set, and otherwise falls
                    // through to readException on the empty reply.
                    if (!(this.mRemote.transact(3, data, reply, 0))) {
                        if (!(Stub.getDefaultImpl() == null)) {
                            Stub.getDefaultImpl().del(key, uid, domain);
                            reply.recycle();
                            data.recycle();
                            return;
                        }
                    }
                    reply.readException();
                    reply.recycle();
                    data.recycle();
                } catch (Throwable e) {
                    reply.recycle();
                    data.recycle();
                    throw e;
                }
            }

            @Override
            public void insert(String key, int uid, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeInt(uid);
                    // Arguments go in as string, int, string, the exact order Stub.onTransact
                    // reads them for code 2; reordering either side corrupts the call.
                    data.writeString(value);
                    if (!(this.mRemote.transact(2, data, reply, 0))) {
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().insert(key, uid, value);
                            reply.recycle();
                            data.recycle();
                            return;
                        }
                    }
                    reply.readException();
                    reply.recycle();
                    data.recycle();
                } catch (Throwable e) {
                    reply.recycle();
                    data.recycle();
                    throw e;
                }
            }

            @Override
            public String[] list(String[] keys, int uid, String domain) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null keys array is still written and arrives as null on the receiving
                    // side.
                    data.writeStringArray(keys);
                    data.writeInt(uid);
                    data.writeString(domain);
                    if (!(this.mRemote.transact(1, data, reply, 0))) {
                        if (Stub.getDefaultImpl() != null) {
                            String[] list = Stub.getDefaultImpl().list(keys, uid, domain);
                            reply.recycle();
                            data.recycle();
                            return list;
                        }
                    }
                    reply.readException();
                    String[] createStringArray = reply.createStringArray();
                    reply.recycle();
                    data.recycle();
                    return createStringArray;
                } catch (Throwable e) {
                    reply.recycle();
                    data.recycle();
                    throw e;
                }
            }
        }
    }

    /**
     * A do-nothing implementation: del and insert ignore their arguments, while list and asBinder
     * return null, so it has no binder to pass across processes.
     */
    class NullKeystoreService implements IKeystoreService {
        public static int stateCounterA;
        public static int stateCounterB;

        static {
            stateCounterB = 1;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void del(String key, int uid, String domain) throws RemoteException {
        }

        @Override
        public void insert(String key, int uid, String value) throws RemoteException {
        }

        @Override
        public String[] list(String[] keys, int uid, String domain) throws RemoteException {
            return null;
        }
    }
}
