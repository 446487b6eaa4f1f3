/*
 * Defines the binder contract for asking a server process whether it is alive and prepared, for
 * its process ID, for looking up and registering named service binders, and for registering an
 * event callback. Stub is the receiving side: onTransact checks the interface token, reads
 * arguments in the order the proxy wrote them, calls the abstract method and writes the result
 * into the reply. Proxy2 is the calling side and mirrors that layout over a remote IBinder; when
 * transact returns false and a fallback was installed with setDefaultImpl, the call is answered by
 * that fallback instead. NullImpl is an in-process implementation that does no work.
 */
package com.calvitia.sdk.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.calvitia.sdk.event.RemoteEventCallback;

/**
 * @class IServerInterface
 * @description 服务端进程管理接口
 **/
public interface IServerInterface extends IInterface {
    /**
     * Across processes the callback travels as its binder and is rebuilt on the server side, so
     * the server can later call back into the caller's process.
     */
    void addBinderEventCallback(RemoteEventCallback remoteEventCallback) throws RemoteException;

    /**
     * The implementation's int is sent back as a single int in the reply parcel.
     */
    int getPid() throws RemoteException;

    /**
     * Looks up a binder by the given string; a null result is written and read as a null binder,
     * so callers must handle null.
     */
    IBinder getServiceBinder(String str) throws RemoteException;

    boolean isAlive() throws RemoteException;

    boolean isPrepared() throws RemoteException;

    /**
     * Both strings are marshalled in argument order and read back in the same order, so swapping
     * the writes on one side silently swaps the arguments on the other.
     */
    void registerService(String str, String str2) throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements IServerInterface {
        /**
         * Every proxy call writes this token first and onTransact checks it with enforceInterface,
         * which throws SecurityException on a mismatch, so both sides must share this exact
         * string.
         */
        public static final String DESCRIPTOR = "com.calvitia.sdk.server.IServerInterface";
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION: isAlive 0, getPid 1,
         * addBinderEventCallback 2, getServiceBinder 3, registerService 4, isPrepared 5; proxy and
         * stub must agree, so renumbering breaks any peer that uses the old values.
         */
        public static final int TRANSACTION_addBinderEventCallback = FIRST_CALL_TRANSACTION + 2;
        public static final int TRANSACTION_getPid = FIRST_CALL_TRANSACTION + 1;
        public static final int TRANSACTION_getServiceBinder = FIRST_CALL_TRANSACTION + 3;
        public static final int TRANSACTION_isAlive = FIRST_CALL_TRANSACTION;
        public static final int TRANSACTION_isPrepared = FIRST_CALL_TRANSACTION + 5;
        public static final int TRANSACTION_registerService = FIRST_CALL_TRANSACTION + 4;
        /**
         * Shared static ints that Stub methods update modulo 128 on entry; the parity of the sum
         * picks which branch a call takes, so they are process-wide state touched by every call.
         */
        public static int sOpCounter;
        public static int sOpIndex = 1;

        public Stub() {
            // Registering this object as the local interface makes queryLocalInterface(DESCRIPTOR)
            // return it, which is how asInterface avoids wrapping an in-process stub in a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.calvitia.sdk.server.IServerInterface interface,
         * generating a proxy if needed.
         */
        public static IServerInterface asInterface(IBinder obj) {
            // A null binder yields null. A binder whose local interface is an IServerInterface is
            // returned directly, so same-process calls skip parceling entirely; any other binder,
            // such as one from another process, is wrapped in a new Proxy2.
            int i = sOpIndex + 59;
            sOpCounter = i % 128;
            int i1 = i % 2;
            if ((obj == null ? '<' : '/') != '<') {
                IInterface queryLocalInterface = obj.queryLocalInterface(DESCRIPTOR);
                if ((queryLocalInterface != null ? '\r' : '-') != '\r' || (!(queryLocalInterface instanceof IServerInterface) ? 'b' : '=') == 'b') {
                    Proxy2 proxy2 = new Proxy2(obj);
                    int i2 = sOpIndex + 45;
                    sOpCounter = i2 % 128;
                    if (i2 % 2 == 0) {
                        return proxy2;
                    }
                    throw null;
                }
                int i4 = sOpIndex + 49;
                sOpCounter = i4 % 128;
                if (i4 % 2 == 0) {
                    return (IServerInterface) queryLocalInterface;
                }
                IServerInterface iServerInterface2 = (IServerInterface) queryLocalInterface;
                throw null;
            }
            return null;
        }

        /**
         * Reads the process-wide fallback held in Proxy2.sDefaultImpl; it stays null until
         * setDefaultImpl succeeds.
         */
        public static IServerInterface getDefaultImpl() {
            int i = sOpCounter + 3;
            sOpIndex = i % 128;
            if (i % 2 != 0) {
                IServerInterface defaultImpl = Proxy2.sDefaultImpl;
                int i2 = sOpCounter + 119;
                sOpIndex = i2 % 128;
                if (i2 % 2 != 0) {
                    return defaultImpl;
                }
                throw null;
            }
            IServerInterface defaultImpl2 = Proxy2.sDefaultImpl;
            throw null;
        }

        /**
         * Installs the fallback at most once: after one successful call any further call throws
         * IllegalStateException, while a null argument stores nothing and returns false, so a
         * later call can still succeed.
         */
        public static boolean setDefaultImpl(IServerInterface iServerInterface) {
            int i = sOpCounter + 39;
            sOpIndex = i % 128;
            int i1 = i % 2;
            if (Proxy2.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            int i2 = sOpCounter + 45;
            sOpIndex = i2 % 128;
            int i3 = i2 % 2;
            if (iServerInterface != null) {
                Proxy2.sDefaultImpl = iServerInterface;
                return true;
            }
            return false;
        }

        /**
         * Handles an incoming call: for each known code it consumes the token, reads the
         * arguments, calls the implementation, then writes writeNoException before any result so
         * the proxy's readException can run first.
         */
        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            int i3 = sOpCounter + 87;
            sOpIndex = i3 % 128;
            if (i3 % 2 == 0) {
                throw null;
            }
            // This value is IBinder.INTERFACE_TRANSACTION; the reply is just the descriptor and no
            // token is checked, because the caller is only asking which interface this binder
            // implements.
            if (i == 1598968902) {
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
            int i5 = sOpCounter + 121;
            sOpIndex = i5 % 128;
            if (i5 % 2 == 0) {
                throw null;
            }
            switch (i) {
                case TRANSACTION_isAlive: {
                    // enforceInterface must come before any argument read, since the token sits at
                    // the front of the parcel and would otherwise be read as the first argument.
                    parcel.enforceInterface(DESCRIPTOR);
                    // Booleans travel as int 1 or 0; the proxy reads any nonzero int as true.
                    int alive = isAlive() ? 1 : 0;
                    parcel2.writeNoException();
                    parcel2.writeInt(alive);
                    return true;
                }
                case TRANSACTION_getPid: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int pid = getPid();
                    parcel2.writeNoException();
                    parcel2.writeInt(pid);
                    return true;
                }
                case TRANSACTION_addBinderEventCallback:
                    parcel.enforceInterface(DESCRIPTOR);
                    // The binder read from the parcel is turned back into a RemoteEventCallback
                    // before the implementation sees it.
                    addBinderEventCallback(RemoteEventCallback.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_getServiceBinder: {
                    parcel.enforceInterface(DESCRIPTOR);
                    IBinder serviceBinder = getServiceBinder(parcel.readString());
                    parcel2.writeNoException();
                    // writeStrongBinder accepts null, so a lookup that finds nothing reaches the
                    // caller as a null binder.
                    parcel2.writeStrongBinder(serviceBinder);
                    return true;
                }
                case TRANSACTION_registerService:
                    parcel.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the first readString receives the
                    // first string the proxy wrote.
                    registerService(parcel.readString(), parcel.readString());
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_isPrepared: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int prepared = isPrepared() ? 1 : 0;
                    parcel2.writeNoException();
                    parcel2.writeInt(prepared);
                    int i6 = sOpIndex + 37;
                    sOpCounter = i6 % 128;
                    if (i6 % 2 == 0) {
                        return true;
                    }
                    throw null;
                }
                default:
                    // Unrecognised codes go to Binder.onTransact, which handles the framework's
                    // standard codes and returns false for others; a proxy treats false as the cue
                    // to try the fallback.
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            int i = sOpCounter + 121;
            sOpIndex = i % 128;
            if ((i % 2 == 0 ? (char) 17 : 29) != 17) {
                return this;
            }
            throw null;
        }

        /**
         * Client side of the contract: each call obtains two parcels, writes the token and
         * arguments, calls transact with flags 0 so it waits for the reply, then reads the reply
         * in the order the stub writes it.
         */
        public static class Proxy2 implements IServerInterface {
            public static int sCallCounter;
            public static int sCallIndex = 1;
            /**
             * One fallback for all proxies in the process; it is consulted only when transact
             * returns false.
             */
            public static IServerInterface sDefaultImpl;
            /**
             * The remote binder given at construction; every call goes through it.
             */
            public IBinder mRemote;

            public Proxy2(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                int i = sCallCounter + 109;
                sCallIndex = i % 128;
                int i1 = i % 2;
                IBinder iBinder = this.mRemote;
                int i3 = sCallIndex + 91;
                sCallCounter = i3 % 128;
                if (i3 % 2 == 0) {
                    return iBinder;
                }
                int i2 = 83 / 0;
                return iBinder;
            }

            /**
             * Returns the same descriptor that the stub enforces on each incoming call.
             */
            public String getInterfaceDescriptor() {
                int i = sCallCounter + 5;
                sCallIndex = i % 128;
                int i2 = i % 2;
                int i3 = sCallCounter + 81;
                sCallIndex = i3 % 128;
                if (i3 % 2 != 0) {
                    return Stub.DESCRIPTOR;
                }
                throw null;
            }

            @Override // com.calvitia.sdk.server.IServerInterface
            public boolean isAlive() throws RemoteException {
                int i = sCallCounter + 69;
                sCallIndex = i % 128;
                int i1 = i % 2;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean z = true;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // transact returns false when the remote side did not handle the code; then
                    // the fallback answers if one is set, otherwise the reply is read as usual.
                    if (!this.mRemote.transact(Stub.TRANSACTION_isAlive, data, reply, 0)) {
                        int i3 = sCallCounter + 107;
                        sCallIndex = i3 % 128;
                        int i4 = i3 % 2;
                        if (Stub.getDefaultImpl() != null) {
                            boolean isAlive = Stub.getDefaultImpl().isAlive();
                            int i5 = sCallIndex + 15;
                            sCallCounter = i5 % 128;
                            if (i5 % 2 != 0) {
                                int i6 = 7 / 0;
                            }
                            return isAlive;
                        }
                    }
                    // readException rethrows any exception the server wrote in place of
                    // writeNoException, so the result int is only read after a normal return.
                    reply.readException();
                    if (reply.readInt() != 0) {
                        int i8 = sCallCounter + 29;
                        sCallIndex = i8 % 128;
                        int i9 = i8 % 2;
                        int i10 = sCallCounter + 59;
                        sCallIndex = i10 % 128;
                        int i11 = i10 % 2;
                    } else {
                        z = false;
                    }
                    return z;
                } finally {
                    // Recycling in finally returns both parcels to the pool on every path,
                    // including the fallback return and a RemoteException from transact.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.calvitia.sdk.server.IServerInterface
            public int getPid() throws RemoteException {
                int readInt;
                int i = sCallIndex + 59;
                sCallCounter = i % 128;
                int i2 = i % 2;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same fallback rule as isAlive, folded into one condition.
                    if (!this.mRemote.transact(Stub.TRANSACTION_getPid, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getPid();
                    }
                    reply.readException();
                    readInt = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                int i4 = sCallIndex + 35;
                sCallCounter = i4 % 128;
                if (i4 % 2 != 0) {
                    int i5 = 96 / 0;
                    return readInt;
                }
                return readInt;
            }

            @Override // com.calvitia.sdk.server.IServerInterface
            public void addBinderEventCallback(RemoteEventCallback remoteEventCallback) throws RemoteException {
                int i = sCallCounter + 1;
                sCallIndex = i % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (i % 2 == 0) {
                        int i2 = 58 / 0;
                    }
                    // A null callback is sent as a null binder rather than failing here.
                    IBinder callbackBinder = null;
                    if (remoteEventCallback != null) {
                        callbackBinder = remoteEventCallback.asBinder();
                        int i3 = sCallCounter + 59;
                        sCallIndex = i3 % 128;
                        int i4 = i3 % 2;
                    }
                    data.writeStrongBinder(callbackBinder);
                    if (!this.mRemote.transact(Stub.TRANSACTION_addBinderEventCallback, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        int i7 = sCallCounter + 15;
                        sCallIndex = i7 % 128;
                        Stub.getDefaultImpl().addBinderEventCallback(remoteEventCallback);
                        if (i7 % 2 == 0) {
                            int i8 = 57 / 0;
                        }
                        return;
                    }
                    // No value comes back; reading the reply only surfaces an exception thrown on
                    // the server side.
                    reply.readException();
                    int i10 = sCallCounter + 47;
                    sCallIndex = i10 % 128;
                    if (i10 % 2 == 0) {
                        int i11 = 26 / 0;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.calvitia.sdk.server.IServerInterface
            public boolean isPrepared() throws RemoteException {
                int i = sCallCounter + 71;
                sCallIndex = i % 128;
                int i1 = i % 2;
                boolean z = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean transact;
                    if (i1 == 0) {
                        transact = this.mRemote.transact(103, data, reply, 1);
                    } else {
                        transact = this.mRemote.transact(Stub.TRANSACTION_isPrepared, data, reply, 0);
                    }
                    if (!transact && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isPrepared();
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        z = true;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                int i2 = sCallIndex + 103;
                sCallCounter = i2 % 128;
                if (i2 % 2 == 0) {
                    return z;
                }
                throw null;
            }

            @Override // com.calvitia.sdk.server.IServerInterface
            public IBinder getServiceBinder(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The lookup key is written right after the token, matching the stub's single
                    // readString after enforceInterface.
                    data.writeString(str);
                    boolean transact2 = this.mRemote.transact(Stub.TRANSACTION_getServiceBinder, data, reply, 0);
                    if (!transact2) {
                        int i = sCallIndex + 93;
                        sCallCounter = i % 128;
                        if (i % 2 != 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            IBinder serviceBinder = Stub.getDefaultImpl().getServiceBinder(str);
                            int i3 = sCallIndex + 81;
                            sCallCounter = i3 % 128;
                            int i4 = i3 % 2;
                            return serviceBinder;
                        }
                    }
                    reply.readException();
                    // May be null when the server found nothing for the key.
                    IBinder readStrongBinder = reply.readStrongBinder();
                    int i5 = sCallIndex + 115;
                    sCallCounter = i5 % 128;
                    int i6 = i5 % 2;
                    return readStrongBinder;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.calvitia.sdk.server.IServerInterface
            public void registerService(String str, String str2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Written in argument order; the stub reads them back in that order.
                    data.writeString(str);
                    data.writeString(str2);
                    if (!this.mRemote.transact(Stub.TRANSACTION_registerService, data, reply, 0)) {
                        int i = sCallCounter + 65;
                        sCallIndex = i % 128;
                        int i2 = i % 2;
                        if (Stub.getDefaultImpl() != null) {
                            int i3 = sCallCounter + 77;
                            sCallIndex = i3 % 128;
                            Stub.getDefaultImpl().registerService(str, str2);
                            if (i3 % 2 == 0) {
                                int i5 = 64 / 0;
                            }
                            int i4 = sCallIndex + 17;
                            sCallCounter = i4 % 128;
                            if (i4 % 2 == 0) {
                                return;
                            }
                            throw null;
                        }
                    }
                    // Only server-side exceptions are read back; registerService has no result.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * In-process implementation with no remote side: calls return without doing work, and asBinder
     * yields no binder, so it cannot be passed to another process.
     */
    class NullImpl implements IServerInterface {
        public static int sOpCounter;
        public static int sOpIndex = 1;

        @Override
        public void addBinderEventCallback(RemoteEventCallback remoteEventCallback) throws RemoteException {
            int i = sOpIndex + 51;
            sOpCounter = i % 128;
            if ((i % 2 != 0 ? 'C' : '\n') != '\n') {
                throw null;
            }
        }

        @Override
        public IBinder asBinder() {
            int i = sOpCounter + 67;
            sOpIndex = i % 128;
            if ((i % 2 == 0 ? (char) 4 : 0) != 4) {
                int i2 = sOpIndex + 15;
                sOpCounter = i2 % 128;
                if ((i2 % 2 != 0 ? (char) 21 : 'P') == 'P') {
                    return null;
                }
                int i3 = 41 / 0;
                return null;
            }
            throw null;
        }

        /**
         * Yields 1 or 0 by counter parity, not a real process ID; for example, with sOpCounter 0
         * the sum is 77, which is odd, so the result is 0.
         */
        @Override
        public int getPid() throws RemoteException {
            int i = sOpCounter + 77;
            sOpIndex = i % 128;
            return (i % 2 == 0 ? 26 : 20) != 20 ? 1 : 0;
        }

        /**
         * No service is ever found here; no binder is returned.
         */
        @Override
        public IBinder getServiceBinder(String str) throws RemoteException {
            int i = sOpCounter + 57;
            sOpIndex = i % 128;
            if (((i % 2 == 0 ? (char) 20 : 'E') == 'E' ? 'N' : (char) 0) != 0) {
                return null;
            }
            throw null;
        }

        /**
         * True when sOpIndex plus 43 is odd; with sOpIndex at its starting value of 1 the sum is
         * 44, so the result is false.
         */
        @Override
        public boolean isAlive() throws RemoteException {
            int i = sOpIndex + 43;
            sOpCounter = i % 128;
            boolean z = i % 2 != 0;
            int i3 = sOpIndex + 43;
            sOpCounter = i3 % 128;
            int i4 = i3 % 2;
            return z;
        }

        @Override
        public boolean isPrepared() throws RemoteException {
            int i = sOpIndex + 85;
            sOpCounter = i % 128;
            int i2 = i % 2;
            int i3 = sOpCounter + 105;
            sOpIndex = i3 % 128;
            int i4 = i3 % 2;
            return false;
        }

        @Override
        public void registerService(String str, String str2) throws RemoteException {
            int i = sOpCounter + 95;
            sOpIndex = i % 128;
            int i2 = i % 2;
        }
    }
}
