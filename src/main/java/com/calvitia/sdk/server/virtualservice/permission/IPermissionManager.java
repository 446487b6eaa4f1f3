/*
 * Defines a Binder contract for checking permissions by package name and recording permission
 * results. Stub subclasses serve it by decoding transaction codes 1 to 4 in onTransact. Proxy2
 * serves the client side by writing the same fields into a Parcel and calling transact on the
 * remote binder. When transact returns false, Proxy2 hands the call to a process-wide default
 * implementation held in Proxy2.sDefaultImpl. asInterface picks between the in-process Stub and a
 * new Proxy2. Each class also keeps static counters, updated modulo 128 on most calls, whose
 * parity selects between branches.
 */
package com.calvitia.sdk.server.virtualservice.permission;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a Proxy2 call crosses a Binder.
 */
public interface IPermissionManager extends IInterface {

    int checkPermission(String permission, String packageName) throws RemoteException;

    int[] checkPermissions(String packageName, String[] permissions) throws RemoteException;

    void onRequestPermissionsResult(String[] permissions, int[] result) throws RemoteException;

    void setPermissionResults(String packageName, String[] permissions, int[] result) throws RemoteException;

    /**
     * Gives fixed answers: checkPermission gives 0 and checkPermissions gives null. Whether
     * asBinder and the void methods return normally depends on the parity of sFlagF plus an
     * offset.
     */
    class DefaultImpl implements IPermissionManager {

        /**
         * sFlagE and sFlagF are shared by all DefaultImpl instances and always hold values from 0
         * to 127 after an update.
         */
        public static int sFlagE;
        public static int sFlagF = 1;
        @Override
        public IBinder asBinder() {
            // With sFlagF at its initial 1, next is 126, which is even, so null is returned.
            int state = sFlagF;
            sFlagE = (state + 15) % 128;
            int next = state + 125;
            sFlagE = next % 128;
            if (next % 2 == 0) {
                return null;
            }
            // always throws ArithmeticException
            int trap = 31 / 0;
            return null;
        }

        @Override
        public void onRequestPermissionsResult(String[] permissions, int[] result) throws RemoteException {
            // With sFlagF still 1, next is 78, which is even, so the method returns.
            int next = sFlagF + 77;
            sFlagE = next % 128;
            if (next % 2 == 0) {
                return;
            }
            throw null;
        }

        @Override
        public int checkPermission(String permission, String packageName) throws RemoteException {
            int state = sFlagE;
            // This value is overwritten on the next line, so only state + 63 remains; for example,
            // sFlagE 0 leaves sFlagF at 63.
            sFlagF = (state + 19) % 128;
            sFlagF = (state + 63) % 128;
            return 0;
        }

        @Override
        public int[] checkPermissions(String packageName, String[] permissions) throws RemoteException {
            sFlagE = (sFlagF + 103) % 128;
            sFlagF = (sFlagE + 27) % 128;
            return null;
        }

        @Override
        public void setPermissionResults(String packageName, String[] permissions, int[] result) throws RemoteException {
            // With sFlagF at 1, next is 16, which is even, so the method returns before the
            // division.
            int next = sFlagF + 15;
            sFlagE = next % 128;
            if (next % 2 == 0) {
                return;
            }
            // always throws ArithmeticException
            int trap = 73 / 0;
        }
    }

    /**
     * Server-side base class; subclasses supply the four operations, and onTransact turns incoming
     * parcels into calls on them.
     */
    abstract class Stub extends Binder implements IPermissionManager {
        /**
         * Proxy2 writes this token first in every request, and onTransact checks it with
         * enforceInterface, so both sides must use the same string.
         */
        public static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.permission.IPermissionManager";
        /**
         * Proxy2 passes the literals 1 to 4 to transact rather than these constants, so
         * renumbering a code means changing the constant, the proxy call and the onTransact case
         * together.
         */
        public static final int TRANSACTION_checkPermission = 1;
        public static final int TRANSACTION_checkPermissions = 2;
        public static int sFlagA;
        public static int sFlagB = 1;
        public static final int TRANSACTION_onRequestPermissionsResult = 4;
        public static final int TRANSACTION_setPermissionResults = 3;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface return it, which
            // is how asInterface skips the proxy inside one process.
            attachInterface(this, DESCRIPTOR);
        }
        /**
         * Client-side marshaller; each call writes a request parcel, transacts on mRemote and
         * reads the reply in the field order onTransact writes it.
         */
        public static class Proxy2 implements IPermissionManager {

            public static int sFlagC;
            public static int sFlagD = 1;
            /**
             * Fallback implementation shared by all proxies; it is stored only through
             * Stub.setDefaultImpl, which rejects a second setting.
             */
            public static IPermissionManager sDefaultImpl;
            public IBinder mRemote;

            public Proxy2(IBinder binder) {
                mRemote = binder;
            }

            @Override
            public IBinder asBinder() {
                // With sFlagC at 0, next is 37, which is odd, so mRemote is returned.
                int state = sFlagC;
                int next = state + 37;
                sFlagD = next % 128;
                if (next % 2 != 0) {
                    IBinder remote = mRemote;
                    state += 31;
                    sFlagD = state % 128;
                    return remote;
                }
                throw null;
            }

            public String getInterfaceDescriptor() {
                // With sFlagC at 0, next is 71, which is odd, so DESCRIPTOR is returned.
                int state = sFlagC;
                sFlagD = (state + 53) % 128;
                int next = state + 71;
                sFlagD = next % 128;
                if (next % 2 != 0) {
                    return DESCRIPTOR;
                }
                throw null;
            }

            @Override
            public int checkPermission(String permission, String packageName) throws RemoteException {
                // Both parcels come from the Parcel pool and are recycled in the finally block on
                // every exit, including the early return through the default implementation.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int readInt;
                try {
                    // The write order of token, permission and packageName must match the two
                    // readString calls in onTransact case 1.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(permission);
                    data.writeString(packageName);
                    // Flag 0 makes the call wait for the reply. A false result means the binder
                    // did not handle the code; with no default implementation set, the code still
                    // goes on to read the reply.
                    if (!mRemote.transact(1, data, reply, 0)) {
                        // With sFlagC at 0, next is 77, which is odd, so the
                        // default-implementation branch is taken.
                        int next = sFlagC + 77;
                        sFlagD = next % 128;
                        if (next % 2 == 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().checkPermission(permission, packageName);
                        }
                    }
                    // readException rethrows any exception recorded by writeNoException's
                    // counterpart on the server before the result int is read.
                    reply.readException();
                    readInt = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                sFlagD = (sFlagC + 117) % 128;
                return readInt;
            }

            @Override
            public int[] checkPermissions(String packageName, String[] permissions) throws RemoteException {
                int next = sFlagD + 27;
                sFlagC = next % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeStringArray(permissions);
                    boolean transact;
                    // Both branches make the same transact call; the parity only follows the
                    // counter.
                    if (next % 2 != 0) {
                        transact = mRemote.transact(2, data, reply, 0);
                    } else {
                        transact = mRemote.transact(2, data, reply, 0);
                    }
                    if (!transact) {
                        int step = sFlagC + 85;
                        sFlagD = step % 128;
                        if (step % 2 == 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().checkPermissions(packageName, permissions);
                        }
                    }
                    reply.readException();
                    // createIntArray rebuilds the array written by writeIntArray in onTransact
                    // case 2.
                    return reply.createIntArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onRequestPermissionsResult(String[] permissions, int[] result) throws RemoteException {
                int next = sFlagC + 23;
                sFlagD = next % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStringArray(permissions);
                    data.writeIntArray(result);
                    boolean transact;
                    if (next % 2 == 0) {
                        transact = mRemote.transact(4, data, reply, 0);
                    } else {
                        transact = mRemote.transact(4, data, reply, 0);
                    }
                    // The fallback runs only when transact returned false and a default
                    // implementation exists; otherwise any server exception is rethrown from the
                    // reply.
                    if (!transact && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onRequestPermissionsResult(permissions, result);
                        sFlagD = (sFlagC + 35) % 128;
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setPermissionResults(String packageName, String[] permissions, int[] result) throws RemoteException {
                int next = sFlagC + 95;
                sFlagD = next % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeStringArray(permissions);
                    data.writeIntArray(result);
                    boolean transact;
                    // The even branch sends flag 1, IBinder.FLAG_ONEWAY, so the caller does not
                    // wait for the server. With sFlagC at 0, next is 95, which is odd, and the
                    // call is synchronous.
                    if (next % 2 == 0) {
                        transact = mRemote.transact(3, data, reply, 1);
                    } else {
                        transact = mRemote.transact(3, data, reply, 0);
                    }
                    if (!transact && Stub.getDefaultImpl() != null) {
                        sFlagD = (sFlagC + 93) % 128;
                        Stub.getDefaultImpl().setPermissionResults(packageName, permissions, result);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Stores the fallback used by Proxy2. A second setting throws IllegalStateException, and
         * null returns false and leaves the slot empty.
         */
        public static boolean setDefaultImpl(IPermissionManager iPermissionManager) {
            int state = sFlagA;
            sFlagB = (state + 115) % 128;
            if (Proxy2.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            // With sFlagA and sFlagB both at 0, sFlagB becomes 115 and next is 154, which is even,
            // so the plain null check in the else branch runs.
            int current = sFlagB;
            int next = current + 39;
            sFlagA = next % 128;
            if (next % 2 != 0) {
                // always throws ArithmeticException
                int trap = 64 / 0;
                if (iPermissionManager == null) {
                    sFlagA = (current + 37) % 128;
                    return false;
                }
            } else if (iPermissionManager == null) {
                sFlagA = (current + 37) % 128;
                return false;
            }
            Proxy2.sDefaultImpl = iPermissionManager;
            sFlagA = (sFlagB + 13) % 128;
            return true;
        }

        /**
         * Proxy2 calls this once to test for null and again to make the call, so each fallback
         * also moves the counters twice.
         */
        public static IPermissionManager getDefaultImpl() {
            // With sFlagA at 0, next is 25 and step is 101, both odd, so the stored implementation
            // is returned.
            int next = sFlagA + 25;
            sFlagB = next % 128;
            if (next % 2 != 0) {
                IPermissionManager impl = Proxy2.sDefaultImpl;
                int step = sFlagA + 101;
                sFlagB = step % 128;
                if (step % 2 != 0) {
                    return impl;
                }
                // always throws ArithmeticException
                int trap = 25 / 0;
                return impl;
            }
            IPermissionManager impl = Proxy2.sDefaultImpl;
            throw null;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int next = sFlagB + 85;
            int state = next % 128;
            sFlagA = state;
            // This is the value of IBinder.INTERFACE_TRANSACTION; the reply carries the descriptor
            // so a caller can ask which interface the binder serves.
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                int step = sFlagB + 7;
                sFlagA = step % 128;
                if (step % 2 == 0) {
                    return true;
                }
                throw null;
            }
            sFlagB = (state + 57) % 128;
            switch (code) {
                case 1: {
                    // enforceInterface rejects a parcel whose leading token is not DESCRIPTOR
                    // before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the order Proxy2.checkPermission wrote them:
                    // permission first, then packageName.
                    int checkPermission = checkPermission(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(checkPermission);
                    int step = sFlagB + 3;
                    sFlagA = step % 128;
                    if (step % 2 == 0) {
                        return true;
                    }
                    throw null;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    // createStringArray gives null when the proxy wrote a null array, so
                    // implementations see the same null.
                    int[] checkPermissions = checkPermissions(data.readString(), data.createStringArray());
                    reply.writeNoException();
                    reply.writeIntArray(checkPermissions);
                    sFlagA = (sFlagB + 67) % 128;
                    return true;
                }
                case 3: {
                    data.enforceInterface(DESCRIPTOR);
                    // Only the no-exception marker is written back, because setPermissionResults
                    // returns nothing.
                    setPermissionResults(data.readString(), data.createStringArray(), data.createIntArray());
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface(DESCRIPTOR);
                    onRequestPermissionsResult(data.createStringArray(), data.createIntArray());
                    reply.writeNoException();
                    int step = sFlagB + 43;
                    sFlagA = step % 128;
                    if (step % 2 == 0) {
                        return true;
                    }
                    // always throws ArithmeticException
                    int trap = 33 / 0;
                    return true;
                }
                default: {
                    // Binder.onTransact handles the remaining system codes; its false result for
                    // an unknown code is what sends Proxy2 to its fallback.
                    boolean onTransact = super.onTransact(code, data, reply, flags);
                    int step = sFlagB + 85;
                    sFlagA = step % 128;
                    if (step % 2 == 0) {
                        return onTransact;
                    }
                    throw null;
                }
            }
        }

        /**
         * Returns null for a null binder, the Stub itself when the binder lives in this process,
         * and otherwise a new Proxy2.
         */
        public static IPermissionManager asInterface(IBinder iBinder) {
            int state = sFlagA;
            int next = state + 55;
            sFlagB = next % 128;
            if (next % 2 == 0) {
                // always throws ArithmeticException
                int trap = 93 / 0;
            }
            if (iBinder == null) {
                int step = state + 111;
                sFlagB = step % 128;
                int last = sFlagB + 103;
                sFlagA = last % 128;
                if (last % 2 == 0) {
                    return null;
                }
                throw null;
            }
            // A binder from this process returns the object attached in the Stub constructor; a
            // remote binder returns null here.
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null) {
                int step = sFlagA + 17;
                int low = step % 128;
                sFlagB = low;
                // A local interface that is not an IPermissionManager falls through to wrapping
                // the binder in a Proxy2.
                if (queryLocalInterface instanceof IPermissionManager) {
                    sFlagA = (low + 75) % 128;
                    sFlagA = (low + 101) % 128;
                    return (IPermissionManager) queryLocalInterface;
                }
            }
            return new Proxy2(iBinder);
        }

        @Override
        public IBinder asBinder() {
            // A Stub is its own Binder, so the same object both receives transactions and is
            // handed out as the binder.
            int state = sFlagB;
            sFlagA = (state + 45) % 128;
            sFlagA = (state + 21) % 128;
            return this;
        }
    }
}
