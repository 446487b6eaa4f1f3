/*
 * Defines a one-call Binder interface that asks for a package's domain verification state for a
 * user, with a server side (Stub), a client side (Proxy2) and a do-nothing implementation. Proxy2
 * writes the interface token, the package name and the user id, then calls transact.
 * Stub.onTransact checks the token, reads the two values in the same order, calls the
 * implementation and writes a no-exception marker, a presence flag and, if present, the parcelled
 * state. Proxy2 reads those back in the same order. If the remote side does not handle the call, a
 * process-wide default implementation stored in Proxy2.sDefaultImpl can answer in its place.
 */
package com.calvitia.sdk.server.virtualservice.pm.verify.domain;

import android.content.pm.verify.domain.DomainVerificationUserState;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DomainVerificationManager extends IInterface {

    /**
     * Returns null when there is no state for the package; the null travels across Binder as a 0
     * flag.
     */
    DomainVerificationUserState getDomainVerificationUserState(String packageName, int userId) throws RemoteException;

    abstract class Stub extends Binder implements DomainVerificationManager {

        /**
         * The proxy writes this as the interface token and onTransact checks it, so both sides
         * must use the same string.
         */
        public static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.pm.verify.domain.IDomainVerificationManager";

        /**
         * This is the interface's only call code, equal to IBinder.FIRST_CALL_TRANSACTION.
         */
        public static final int TRANSACTION_getDomainVerificationUserState = IBinder.FIRST_CALL_TRANSACTION;

        // Step counters updated on each call; their parity picks the branch taken.
        public static int sCounterA;

        public static int sCounterB = 1;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface return it within
            // the same process, so asInterface can skip the proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * On its main path, a binder owned by this process returns its own local object, and any
         * other binder is wrapped in a new Proxy2.
         */
        public static DomainVerificationManager asInterface(IBinder binder) {
            int step = sCounterA + 95;
            sCounterB = step % 128;
            if (step % 2 != 0) {
                if (binder == null) {
                    step = sCounterB + 13;
                    sCounterA = step % 128;
                    if (step % 2 == 0) {
                        return null;
                    }
                    throw null;
                }
                IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
                if (queryLocalInterface != null) {
                    step = sCounterB + 109;
                    sCounterA = step % 128;
                    if (queryLocalInterface instanceof DomainVerificationManager) {
                        step = sCounterA + 69;
                        sCounterB = step % 128;
                        DomainVerificationManager local = (DomainVerificationManager) queryLocalInterface;
                        step = sCounterB + 83;
                        sCounterA = step % 128;
                        return local;
                    }
                }
                return new Proxy2(binder);
            }
            throw null;
        }

        /**
         * Returns the fallback implementation that Proxy2 uses when transact reports the call as
         * unhandled.
         */
        public static DomainVerificationManager getDefaultImpl() {
            int step = sCounterB + 7;
            sCounterA = step % 128;
            DomainVerificationManager domainVerificationManager = Proxy2.sDefaultImpl;
            step = sCounterB + 107;
            sCounterA = step % 128;
            return domainVerificationManager;
        }

        /**
         * Only one fallback can be set: a second call throws IllegalStateException, and a null
         * argument is not stored.
         */
        public static boolean setDefaultImpl(DomainVerificationManager domainVerificationManager) {
            int step = sCounterA + 119;
            sCounterB = step % 128;
            if (step % 2 != 0) {
                if (Proxy2.sDefaultImpl != null) {
                    throw new IllegalStateException("setDefaultImpl() called twice");
                }
                step = sCounterA + 105;
                sCounterB = step % 128;
                if (domainVerificationManager != null) {
                    step = sCounterB + 91;
                    sCounterA = step % 128;
                    Proxy2.sDefaultImpl = domainVerificationManager;
                    return true;
                }
                step = sCounterB + 31;
                sCounterA = step % 128;
                if (step % 2 == 0) {
                    return false;
                }
                throw null;
            }
            throw null;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int step = sCounterB + 17;
            sCounterA = step % 128;
            if (code != TRANSACTION_getDomainVerificationUserState) {
                step = sCounterA + 83;
                sCounterB = step % 128;
                if (code == 1598968902) {
                    reply.writeString(DESCRIPTOR);
                    step = sCounterB + 87;
                    sCounterA = step % 128;
                    if (step % 2 == 0) {
                        return true;
                    }
                    throw null;
                }
                step = sCounterA + 87;
                sCounterB = step % 128;
                if (step % 2 != 0) {
                    return super.onTransact(code, data, reply, flags);
                }
                super.onTransact(code, data, reply, flags);
                throw null;
            }
            // This consumes the token written by the proxy, so the next reads land on the package
            // name and then the user id.
            data.enforceInterface(DESCRIPTOR);
            // The read order, string then int, must match the write order in Proxy2.
            DomainVerificationUserState domainVerificationUserState = getDomainVerificationUserState(data.readString(), data.readInt());
            // The no-exception marker comes first because Proxy2 calls readException before it
            // reads the flag.
            reply.writeNoException();
            // A flag of 1 followed by the parcelled state, or 0 alone for null, is exactly what
            // Proxy2 expects to read.
            if (domainVerificationUserState != null) {
                step = sCounterA + 115;
                sCounterB = step % 128;
                if (step % 2 == 0) {
                    reply.writeInt(1);
                    domainVerificationUserState.writeToParcel(reply, 0);
                } else {
                    reply.writeInt(1);
                    domainVerificationUserState.writeToParcel(reply, 1);
                }
            } else {
                reply.writeInt(0);
            }
            step = sCounterA + 41;
            sCounterB = step % 128;
            return true;
        }

        @Override
        public IBinder asBinder() {
            int counter = sCounterB;
            int step = counter + 53;
            sCounterA = step % 128;
            if (step % 2 == 0) {
                step = counter + 45;
                sCounterA = step % 128;
                if (step % 2 == 0) {
                    return this;
                }
                throw null;
            }
            throw null;
        }

        public static class Proxy2 implements DomainVerificationManager {
            public static int sCounterA;

            public static int sCounterB = 1;

            public static DomainVerificationManager sDefaultImpl;

            /**
             * This is the binder given to the constructor; every call goes through it.
             */
            public IBinder mRemote;

            public Proxy2(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                int counter = sCounterB;
                int step = counter + 67;
                sCounterA = step % 128;
                IBinder iBinder = mRemote;
                step = counter + 91;
                sCounterA = step % 128;
                return iBinder;
            }

            @Override
            public DomainVerificationUserState getDomainVerificationUserState(String packageName, int userId) throws RemoteException {
                int step = sCounterA + 93;
                sCounterB = step % 128;
                // Even steps send the call with transaction code 0.
                int code = step % 2 == 0 ? 0 : Stub.TRANSACTION_getDomainVerificationUserState;
                // Both parcels come from the shared pool and are recycled in the finally block,
                // even when transact or a read throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeInt(userId);
                    // If transact returns false and a fallback is registered, the fallback's
                    // answer is returned and the reply is never read. With no fallback, the code
                    // goes on to read the reply.
                    if (!mRemote.transact(code, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        step = sCounterA + 19;
                        sCounterB = step % 128;
                        DomainVerificationUserState fromDefault = Stub.getDefaultImpl().getDomainVerificationUserState(packageName, userId);
                        if (step % 2 != 0) {
                            return fromDefault;
                        }
                        int quotient = 61 / 0;
                        return fromDefault;
                    }
                    // This rethrows any exception the server wrote, before the presence flag is
                    // read.
                    reply.readException();
                    DomainVerificationUserState domainVerificationUserState;
                    // A nonzero flag means a parcelled state follows, and CREATOR rebuilds it from
                    // the reply.
                    if (reply.readInt() != 0) {
                        domainVerificationUserState = DomainVerificationUserState.CREATOR.createFromParcel(reply);
                    } else {
                        domainVerificationUserState = null;
                        step = sCounterA + 81;
                        sCounterB = step % 128;
                    }
                    return domainVerificationUserState;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * On its main path it returns the same DESCRIPTOR that the server checks.
             */
            public String getInterfaceDescriptor() {
                int step = sCounterA + 113;
                sCounterB = step % 128;
                if (step % 2 != 0) {
                    step = sCounterB + 107;
                    sCounterA = step % 128;
                    if (step % 2 == 0) {
                        return Stub.DESCRIPTOR;
                    }
                    throw null;
                }
                throw null;
            }
        }
    }

    /**
     * An implementation with no binder behind it, whose query for state returns null on its main
     * path.
     */
    class NullDomainVerificationManager implements DomainVerificationManager {

        public static int sCounterA;

        public static int sCounterB = 1;

        @Override
        public IBinder asBinder() {
            int step = sCounterA + 119;
            sCounterB = step % 128;
            if (step % 2 == 0) {
                int quotient = 92 / 0;
            }
            return null;
        }

        @Override
        public DomainVerificationUserState getDomainVerificationUserState(String packageName, int userId) throws RemoteException {
            int step = sCounterA + 101;
            sCounterB = step % 128;
            if (step % 2 != 0) {
                return null;
            }
            throw null;
        }
    }
}
