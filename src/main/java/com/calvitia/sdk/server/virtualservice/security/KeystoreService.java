/*
 * Defines a Binder IPC contract with three calls, list, insert and del, each taking an int state
 * and a package string. The Stub class decodes incoming transactions on the server side, and the
 * Proxy2 class encodes calls on the client side. When a transaction is not handled, the proxy can
 * fall back to a process-wide default implementation. NullKeystoreService is an implementation
 * whose methods return null or do nothing. Each class also updates static counters modulo 128, and
 * their parity selects some of the branches.
 */
package com.calvitia.sdk.server.virtualservice.security;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * list takes a string array and returns a string array, while insert and del take a single alias;
 * all three carry the same state and package arguments.
 */
public interface KeystoreService extends IInterface {

    String[] list(String[] exists,
                  int state,
                  String pkg) throws RemoteException;

    void insert(String alias,
                int state,
                String pkg) throws RemoteException;

    void del(String alias,
             int state,
             String pkg) throws RemoteException;

    /**
     * Server-side base class: a subclass supplies list, insert and del, and onTransact turns each
     * incoming Parcel into one of those calls.
     */
    abstract class Stub extends Binder implements KeystoreService {
        /**
         * The proxy writes this as the interface token and onTransact checks it with
         * enforceInterface, so both ends must use the same concatenated string.
         */
        public static final String DESCRIPTOR = "com.calvitia.sdk" +
                ".server.virtualservice.security.IKeystoreService";
        /**
         * These codes are the wire identifiers shared by Proxy2 and onTransact; renumbering one
         * side alone would send calls to the wrong handler.
         */
        public static final int TRANSACTION_list = 1;
        public static final int TRANSACTION_insert = 2;
        public static final int TRANSACTION_delete = 3;
        // Counters whose parity drives the branches below
        public static int sCounterA = 0;
        public static int sCounterB = 1;

        /**
         * attachInterface registers this object under DESCRIPTOR, so queryLocalInterface in the
         * same process returns it and asInterface can skip the proxy.
         */
        public Stub() {
            super.attachInterface(this, DESCRIPTOR);
        }

        public static KeystoreService asInterface(IBinder binder) {
            if (binder == null) {
                int b = sCounterB;
                // (b ^ 9) + ((b & 9) << 1) equals b + 9, because xor adds without carries and the
                // shifted and supplies them; with b = 1 it gives 8 + 2 = 10.
                int i = (b ^ 9) + ((b & 9) << 1);
                sCounterA = i % 128;
                if (i % 2 != 0) {
                    throw null;
                }
                // (b & 117) + (b | 117) also equals b + 117; with b = 1 it gives 1 + 117 = 118.
                int i2 = (b & 117) + (b | 117);
                sCounterA = i2 % 128;
                if (i2 % 2 != 0) {
                    throw null;
                }
                return null;
            }
            // This returns non-null only for a binder living in this process that was attached
            // under the same descriptor.
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null) {
                int a = sCounterA;
                // ((a | 1) << 1) - (a ^ 1) equals a + 1; with a = 0 it gives 2 - 1 = 1.
                int i = ((a | 1) << 1) - (a ^ 1);
                sCounterB = i % 128;
                if (i % 2 == 0) {
                    throw null;
                }
                if (iInterface instanceof KeystoreService) {
                    int b = sCounterB;
                    int i2 = (b ^ 55) + ((b & 55) << 1);
                    sCounterA = i2 % 128;
                    int i3 = sCounterA + 43;
                    sCounterB = i3 % 128;
                    if (i3 % 2 == 0) {
                        int i4 = 83 / 0;
                    }
                    return (KeystoreService) iInterface;
                }
            }
            // Remote binders, and local objects of another type, are wrapped in a new proxy on
            // every call, and that proxy marshals each method.
            return new Proxy2(binder);
        }

        /**
         * Reads the fallback stored statically on Proxy2, which the proxies consult when transact
         * returns false.
         */
        public static KeystoreService getDefaultImpl() {
            int b = sCounterB;
            int i = (b & 5) + (b | 5);
            sCounterA = i % 128;
            KeystoreService defaultImpl = Proxy2.sDefaultImpl;
            if (i % 2 != 0) {
                throw null;
            }
            b = sCounterB;
            int i2 = (b ^ 89) + ((b & 89) << 1);
            sCounterA = i2 % 128;
            if (i2 % 2 != 0) {
                throw null;
            }
            return defaultImpl;
        }

        /**
         * One-shot setter: once a non-null value is stored, any later call throws
         * IllegalStateException, while passing null returns false and leaves the field unset for a
         * later call.
         */
        public static boolean setDefaultImpl(KeystoreService defaultImpl) {
            sCounterB = (sCounterA + 55) % 128;
            if (Proxy2.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            int i = sCounterA;
            // i + 20 - 1 is simply i + 19.
            int i2 = i + 20 - 1;
            sCounterB = i2 % 128;
            if (defaultImpl != null) {
                sCounterB = (i + 37) % 128;
                Proxy2.sDefaultImpl = defaultImpl;
                return true;
            }
            int b = sCounterB;
            int i3 = (b & 11) + (b | 11);
            sCounterA = i3 % 128;
            if (i3 % 2 != 0) {
                throw null;
            }
            return false;
        }

        @Override
        public IBinder asBinder() {
            int b = sCounterA;
            sCounterB = ((b ^ 49) + ((b & 49) << 1)) % 128;
            int i = ((93 | b) << 1) - (93 ^ b);
            sCounterB = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return this;
        }

        /**
         * Each handled code checks the token, reads the arguments in the exact order Proxy2 wrote
         * them, calls the method and writes the reply; returning true tells Binder the code was
         * consumed.
         */
        @Override
        public boolean onTransact(int code,
                                  Parcel data,
                                  Parcel reply,
                                  int flags) throws RemoteException {
            if (code == TRANSACTION_list) {
                // enforceInterface throws SecurityException when the caller's token differs from
                // DESCRIPTOR, so the method is never reached with a mismatched token.
                data.enforceInterface(DESCRIPTOR);
                String[] result = list(data.createStringArray(),
                        data.readInt(),
                        data.readString());
                // The no-exception header must come before the result, because the proxy calls
                // readException before createStringArray.
                reply.writeNoException();
                reply.writeStringArray(result);
                sCounterB = (sCounterA + 53) % 128;
                return true;
            } else if (code == TRANSACTION_insert) {
                data.enforceInterface(DESCRIPTOR);
                insert(data.readString(),
                        data.readInt(),
                        data.readString());
                reply.writeNoException();
                sCounterA = ((sCounterB & 5) + (sCounterB | 5)) % 128;
                return true;
            }
            int a = sCounterA;
            int i = ((a | 89) << 1) - (a ^ 89);
            sCounterB = i % 128;
            // With sCounterA = 0, i = 178 - 89 = 89, which is odd, so the test compares against
            // TRANSACTION_delete and a delete call reaches the handler below.
            if (i % 2 == 0 ? code != TRANSACTION_insert : code != TRANSACTION_delete) {
                // INTERFACE_TRANSACTION
                if (code == 1598968902) {
                    // Answers the descriptor query with DESCRIPTOR so a client can identify the
                    // interface without a token check.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                int b = sCounterB;
                int i2 = (b ^ 37) + ((b & 37) << 1);
                sCounterA = i2 % 128;
                if (i2 % 2 != 0) {
                    super.onTransact(code, data, reply, flags);
                    throw null;
                }
                // Codes not handled here go to Binder.onTransact, which serves framework-level
                // codes and returns false for the rest.
                return super.onTransact(code, data, reply, flags);
            }
            // Delete uses the same string, int, string layout as insert.
            data.enforceInterface(DESCRIPTOR);
            del(data.readString(),
                    data.readInt(),
                    data.readString());
            reply.writeNoException();
            int i3 = sCounterA + 99;
            sCounterB = i3 % 128;
            if (i3 % 2 == 0) {
                int i4 = 65 / 0;
            }
            return true;
        }

        /**
         * Client-side proxy holding the remote binder; each call obtains two pooled Parcels,
         * writes the token and arguments, transacts and then reads the reply.
         */
        public static class Proxy2 implements KeystoreService {
            public static int sCounterC = 0;
            public static int sCounterD = 1;
            /**
             * Static, so every proxy shares one fallback; it is set only through
             * Stub.setDefaultImpl.
             */
            public static KeystoreService sDefaultImpl;
            public IBinder mRemote;

            public Proxy2(IBinder remote) {
                this.mRemote = remote;
            }

            public String getInterfaceDescriptor() {
                sCounterC = (sCounterD + 73) % 128;
                sCounterD = (sCounterC + 35) % 128;
                return DESCRIPTOR;
            }

            @Override
            public IBinder asBinder() {
                int c = sCounterC;
                sCounterD = (c + 25) % 128;
                // Returns the wrapped remote binder rather than the proxy itself.
                IBinder iBinder = this.mRemote;
                sCounterD = (c + 27) % 128;
                return iBinder;
            }

            @Override
            public String[] list(String[] exists,
                                 int state,
                                 String pkg) throws RemoteException {
                int i = sCounterC + 15;
                sCounterD = i % 128;
                // Pooled Parcels must be recycled, and the finally block does this even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStringArray(exists);
                    data.writeInt(state);
                    data.writeString(pkg);
                    boolean transacted = i % 2 == 0
                            ? this.mRemote.transact(0, data, reply, 1)
                            : this.mRemote.transact(TRANSACTION_list, data, reply, 0);
                    // transact returns false when the remote did not handle the code; the call
                    // then goes to the default implementation if one exists, and its result is
                    // returned without reading the reply.
                    if (!transacted) {
                        int i2 = sCounterC + 115;
                        sCounterD = i2 % 128;
                        KeystoreService defaultImpl = Stub.getDefaultImpl();
                        if (i2 % 2 == 0) {
                            int i3 = 11 / 0;
                        }
                        if (defaultImpl != null) {
                            String[] list = Stub.getDefaultImpl().list(exists, state, pkg);
                            sCounterC = (sCounterD + 3) % 128;
                            return list;
                        }
                    }
                    // readException rethrows any exception the remote side wrote into the reply;
                    // otherwise the result array follows.
                    reply.readException();
                    return reply.createStringArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void insert(String alias,
                               int state,
                               String pkg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Records whether the default implementation took the call, so the reply, which
                // the remote did not fill, is not read.
                boolean delegated = false;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(alias);
                    data.writeInt(state);
                    data.writeString(pkg);
                    if (!this.mRemote.transact(TRANSACTION_insert, data, reply, 0)) {
                        int i = sCounterD + 57;
                        sCounterC = i % 128;
                        KeystoreService defaultImpl = Stub.getDefaultImpl();
                        if (i % 2 != 0) {
                            int i2 = 85 / 0;
                        }
                        if (defaultImpl != null) {
                            sCounterC = (sCounterD + 71) % 128;
                            Stub.getDefaultImpl().insert(alias, state, pkg);
                            delegated = true;
                        }
                    }
                    if (!delegated) {
                        reply.readException();
                    }
                } catch (Throwable th) {
                    // The catch block recycles and rethrows, and the normal path recycles after
                    // the try, so each parcel is recycled once on either path.
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
                if (delegated) {
                    int i3 = sCounterD + 3;
                    sCounterC = i3 % 128;
                    if (i3 % 2 != 0) {
                        throw null;
                    }
                    return;
                }
                int i4 = sCounterD + 117;
                sCounterC = i4 % 128;
                if (i4 % 2 != 0) {
                    int i5 = 22 / 0;
                }
            }

            @Override
            public void del(String alias,
                            int state,
                            String pkg) throws RemoteException {
                sCounterC = (sCounterD + 65) % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(alias);
                    data.writeInt(state);
                    data.writeString(pkg);
                    // Because && short-circuits, the default implementation is looked up only
                    // after transact returned false; if none is set, execution falls through to
                    // readException.
                    if (!this.mRemote.transact(TRANSACTION_delete, data, reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        sCounterC = (sCounterD + 77) % 128;
                        Stub.getDefaultImpl().del(alias, state, pkg);
                        // Returning inside try still runs the finally block, so both parcels are
                        // recycled.
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Implementation that stores nothing: list returns null, insert and del keep no data, and
     * asBinder returns null, so it has no binder to pass between processes.
     */
    class NullKeystoreService implements KeystoreService {
        public static int sCounterE = 0, sCounterF = 1;

        @Override
        public String[] list(String[] exists, int state, String packageName) throws RemoteException {
            sCounterF = (sCounterE + 5) % 128;
            sCounterE = (sCounterF + 5) % 128;
            return null;
        }

        @Override
        public void insert(String alias,
                           int state,
                           String packageName) throws RemoteException {
            int i = sCounterF + 7;
            sCounterE = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
        }

        @Override
        public void del(String alias,
                        int state,
                        String packageName) throws RemoteException {
            sCounterF = (sCounterE + 121) % 128;
        }

        @Override
        public IBinder asBinder() {
            int i = sCounterF;
            sCounterE = (i + 43) % 128;
            sCounterE = (i + 91) % 128;
            return null;
        }
    }
}
