/*
 * Declares a Binder interface for querying liveness, a pid and readiness, adding event callbacks,
 * and registering and fetching named service binders. Stub.asInterface returns the local Stub when
 * the binder lives in this process and otherwise wraps it in Proxy2, whose methods write the
 * interface token and arguments into a Parcel, transact with a code, and read back what
 * Stub.onTransact wrote in the same order. When transact returns false, Proxy2 turns to a default
 * implementation set once. Stub, Proxy2 and EmptyImpl each keep a static sSeed/sCounter pair, and
 * many methods return or throw according to its parity.
 */
package com.calvitia.sdk.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.calvitia.sdk.event.RemoteEventCallback;

public interface ServerInterface extends IInterface {
    boolean isAlive() throws RemoteException;
    int getPid() throws RemoteException;
    void addBinderEventCallback(RemoteEventCallback binderEventCallback) throws RemoteException;
    IBinder getServiceBinder(String name) throws RemoteException;
    /**
     * Proxy2 sends the service name and then the binder class name, and Stub reads them back in
     * that same order.
     */
    void registerService(String name, String binderClassName) throws RemoteException;
    boolean isPrepared() throws RemoteException;


    /**
     * Receiving side: it attaches itself under DESCRIPTOR so queryLocalInterface can find it in
     * the same process, and it dispatches transaction codes to the abstract methods a subclass
     * supplies.
     */
    abstract class Stub extends Binder implements ServerInterface {
        public static final String DESCRIPTOR = "com.calvitia.sdk.server.IServerInterface";
        /**
         * These codes are shared by Proxy2 and onTransact, and a code must match on both sides, or
         * the call reaches another method or falls through to super.onTransact.
         */
        public static final int TRANSACTION_isAlive = 1;
        public static final int TRANSACTION_getPid = 2;
        public static final int TRANSACTION_addBinderEventCallback = 3;
        public static final int TRANSACTION_getServiceBinder = 4;
        public static final int TRANSACTION_registerService = 5;
        public static final int TRANSACTION_isPrepared = 6;
        // 计数器，其奇偶决定各方法的分支（奇偶不符时会抛出异常）
        public static int sSeed = 1;
        /**
         * Stub's pair is shared by its static methods and by every Stub instance. Proxy2 and
         * EmptyImpl declare their own fields of the same names, which hide these inside them, but
         * Proxy2's calls to getDefaultImpl still update Stub's pair. Every update keeps a value in
         * 0 to 127, and because 128 is even, each result has the same parity as the sum it came
         * from.
         */
        public static int sCounter;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * 将IBinder转化为ServerInterface代理对象
         */
        public static ServerInterface asInterface(IBinder binder) {
            // A null binder yields null only when sCounter is even. From the initial 0, next is
            // 101, which is odd, so sSeed becomes 121 and null is returned; with sCounter 1, next
            // is 102 and a NullPointerException is thrown.
            if (binder == null) {
                int counter = sCounter;
                int next = counter + 101;
                sSeed = next % 128;
                if (next % 2 != 0) {
                    sSeed = (counter + 121) % 128;
                    return null;
                }
                throw null;
            }
            // queryLocalInterface finds a Stub attached under DESCRIPTOR in this process; if there
            // is none, the binder is wrapped in a new Proxy2.
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if ((iin == null) || !(iin instanceof ServerInterface)) {
                return new Proxy2(binder);
            }
            sSeed = (sCounter + 15) % 128;
            return (ServerInterface) iin;
        }


        public static ServerInterface getDefaultImpl() {
            // sCounter becomes sSeed+83 and next becomes sSeed+172, so the default is returned
            // only when sSeed is odd. From the initial 1, sCounter is 84, next is 173 and sSeed
            // becomes 45; an even sSeed throws ArithmeticException. Each call shifts sSeed by 172
            // modulo 128, which keeps its parity, so calls after a successful one keep returning.
            sCounter = (sSeed + 83) % 128;
            ServerInterface impl = Proxy2.sDefaultImpl;
            int next = sCounter + 89;
            sSeed = next % 128;
            if (next % 2 == 0) {
                throw new ArithmeticException("/ by zero");
            }
            return impl;
        }

        // 设置代理在远程调用未被处理时使用的默认实现
        public static boolean setDefaultImpl(ServerInterface impl) {
            // Once a default is set, any further call throws IllegalStateException, even with
            // null. A null argument before that leaves the default unset and returns false.
            if ((Proxy2.sDefaultImpl != null)) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy2.sDefaultImpl = impl;
                sSeed = (sCounter + 41) % 128;
                return true;
            }
            sSeed = (sCounter + 53) % 128;
            return false;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is the value of IBinder.INTERFACE_TRANSACTION and is answered by writing
            // DESCRIPTOR. Other codes are dispatched by the switch, and unknown ones go to
            // Binder.onTransact.
            if (code != 1598968902) {
                switch (code) {
                    case TRANSACTION_isAlive: {
                        // enforceInterface checks the token that Proxy2 wrote with
                        // writeInterfaceToken, before any argument is read.
                        data.enforceInterface(DESCRIPTOR);
                        boolean _arg0 = isAlive();
                        reply.writeNoException();
                        reply.writeInt(_arg0 ? 1 : 0);
                        // The result is already in the reply at this point. true is returned only
                        // when sSeed is odd; otherwise a NullPointerException is thrown.
                        int next = sSeed + 3;
                        sCounter = next % 128;
                        if (next % 2 == 0) {
                            return true;
                        }
                        throw null;
                    }
                    case TRANSACTION_getPid: {
                        data.enforceInterface(DESCRIPTOR);
                        int _arg1 = getPid();
                        reply.writeNoException();
                        reply.writeInt(_arg1);
                        return true;
                    }
                    case TRANSACTION_addBinderEventCallback: {
                        data.enforceInterface(DESCRIPTOR);
                        // The callback arrives as a strong binder and is turned back into a
                        // RemoteEventCallback before being passed to the implementation.
                        RemoteEventCallback binderEventCallback = RemoteEventCallback.Stub.asInterface(data.readStrongBinder());
                        addBinderEventCallback(binderEventCallback);
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_getServiceBinder: {
                        data.enforceInterface(DESCRIPTOR);
                        String arg0 = data.readString();
                        IBinder binder = getServiceBinder(arg0);
                        reply.writeNoException();
                        // The binder is written as returned, so the proxy reads back exactly that
                        // value, including null.
                        reply.writeStrongBinder(binder);
                        return true;
                    }
                    case TRANSACTION_registerService: {
                        data.enforceInterface(DESCRIPTOR);
                        // The two strings must be read in the order that Proxy2.registerService
                        // writes them: service name first, then binder class name.
                        String serviceName = data.readString();
                        String binderClassName = data.readString();
                        registerService(serviceName, binderClassName);
                        reply.writeNoException();
                        return true;
                    }
                    case TRANSACTION_isPrepared: {
                        data.enforceInterface(DESCRIPTOR);
                        boolean isPrepared = isPrepared();
                        reply.writeNoException();
                        reply.writeInt(isPrepared?1:0);
                        sSeed = (sCounter + 65) % 128;
                        return true;
                    }
                }
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeString(DESCRIPTOR);
            // The descriptor reply returns normally only when sCounter is even, which makes next
            // odd; otherwise a NullPointerException follows.
            int next = sCounter + 119;
            sSeed = next % 128;
            if (next % 2 != 0) {
                return true;
            }
            throw null;
        }

        @Override
        public IBinder asBinder() {
            // Returns this only when sSeed is odd: sCounter becomes sSeed+21 and next becomes
            // sSeed+60, so starting from 1 they are 22 and 61. An even sSeed throws
            // ArithmeticException.
            sCounter = (sSeed + 21) % 128;
            int next = sCounter + 39;
            sSeed = next % 128;
            if (next % 2 != 0) {
                return this;
            }
            throw new ArithmeticException("/ by zero");
        }

        /**
         * Caller side for a remote binder: each method writes DESCRIPTOR and its arguments into
         * Parcels from Parcel.obtain, transacts through mRemote, reads the reply and recycles both
         * Parcels in finally. If transact returns false and Stub.getDefaultImpl is non-null, that
         * default answers instead.
         */
        public static class Proxy2 implements ServerInterface {
            public static int sSeed = 1;
            public static int sCounter;
            public IBinder mRemote;
            /**
             * Set once through Stub.setDefaultImpl and read through Stub.getDefaultImpl.
             */
            public static ServerInterface sDefaultImpl;

            public Proxy2(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public boolean isPrepared() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A false transact with a default present returns the default's answer; with
                    // no default, the reply is still read. getDefaultImpl runs twice here, and
                    // since the first call returns only when Stub.sSeed is odd and keeps it odd,
                    // the second call returns too.
                    if (!mRemote.transact(TRANSACTION_isPrepared, _data, _reply, 0)) {
                        sSeed = (sCounter + 91) % 128;
                        if (null != getDefaultImpl()) {
                            sCounter = (sSeed + 71) % 128;
                            boolean prepared = getDefaultImpl().isPrepared();
                            sCounter = (sSeed + 101) % 128;
                            return prepared;
                        }
                    }
                    // readException rethrows an exception the remote side wrote in place of
                    // writeNoException. The boolean travels as an int, where nonzero means true.
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                    if (!_result) {
                        sCounter = (sSeed + 95) % 128;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public IBinder asBinder() {
                // Returns mRemote only when Proxy2.sSeed is odd. From 1, next is 92, so sCounter
                // becomes 92 and sSeed becomes 5, which stays odd for the next call.
                int next = sSeed + 91;
                sCounter = next % 128;
                if (next % 2 == 0) {
                    sSeed = (sCounter + 41) % 128;
                    return mRemote;
                }
                throw null;
            }

            public String getInterfaceDescriptor() {
                // Returns DESCRIPTOR only when sSeed is odd, since next equals sSeed+6; an even
                // sSeed throws ArithmeticException.
                sCounter = (sSeed + 3) % 128;
                int next = sCounter + 3;
                sSeed = next % 128;
                if (next % 2 != 0) {
                    return DESCRIPTOR;
                }
                throw new ArithmeticException("/ by zero");
            }

            @Override
            public boolean isAlive() throws RemoteException {
                // The parity of Proxy2.sCounter picks the transaction. From 0, next is 21, which
                // is odd, so TRANSACTION_isAlive is sent; an odd sCounter makes next even, and
                // then code 0 is sent with FLAG_ONEWAY.
                int next = sCounter + 21;
                sSeed = next % 128;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status;
                    if (next % 2 == 0) {
                        _status = mRemote.transact(0, _data, _reply, Binder.FLAG_ONEWAY);
                    } else {
                        _status = mRemote.transact(TRANSACTION_isAlive, _data, _reply, 0);
                    }
                    // The default is consulted only after a false transact; in every other case
                    // the reply is read.
                    if (!_status && null != getDefaultImpl()) {
                        sSeed = (sCounter + 113) % 128;
                        boolean alive = getDefaultImpl().isAlive();
                        sSeed = (sCounter + 55) % 128;
                        return alive;
                    }
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            @Override
            public int getPid() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getPid, _data, _reply, 0);
                    // A false transact with no default falls through to reading the reply.
                    if (!_status) {
                        sCounter = (sSeed + 29) % 128;
                        if (null != getDefaultImpl()) {
                            sSeed = (sCounter + 109) % 128;
                            return getDefaultImpl().getPid();
                        }
                    }
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addBinderEventCallback(RemoteEventCallback binderEventCallback) throws RemoteException {
                sCounter = (sSeed + 17) % 128;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    IBinder _obj;
                    // A null callback goes out as a null binder; otherwise its binder is written
                    // so the remote side can call back into it.
                    if (binderEventCallback == null) {
                        _obj = null;
                    } else {
                        sSeed = (sCounter + 1) % 128;
                        _obj = binderEventCallback.asBinder();
                    }
                    _data.writeStrongBinder(_obj);
                    boolean _status = mRemote.transact(TRANSACTION_addBinderEventCallback, _data, _reply, 0);
                    // The reply is read when the transaction was handled or when there is no
                    // default; only otherwise is the default called.
                    if (_status || null == getDefaultImpl()) {
                        _reply.readException();
                        return;
                    }
                    getDefaultImpl().addBinderEventCallback(binderEventCallback);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public IBinder getServiceBinder(String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    boolean _status = mRemote.transact(TRANSACTION_getServiceBinder, _data, _reply, 0);
                    // After a false transact, an odd Proxy2.sCounter makes next even, and a
                    // NullPointerException is thrown after getDefaultImpl runs. An even sCounter
                    // delegates to a non-null default.
                    if (!_status) {
                        int next = sCounter + 61;
                        sSeed = next % 128;
                        if (next % 2 == 0) {
                            getDefaultImpl();
                            throw null;
                        }
                        if (null != getDefaultImpl()) {
                            IBinder serviceBinder = getDefaultImpl().getServiceBinder(name);
                            sCounter = (sSeed + 93) % 128;
                            return serviceBinder;
                        }
                    }
                    _reply.readException();
                    IBinder _result = _reply.readStrongBinder();
                    // The binder read from the reply is returned only when Proxy2.sCounter is
                    // even: from 0, next is 69 and sSeed becomes 69.
                    int next = sCounter + 69;
                    sSeed = next % 128;
                    if (next % 2 != 0) {
                        return _result;
                    }
                    throw null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void registerService(String serviceName, String binderClassName) throws RemoteException {
                // The parity of Proxy2.sSeed picks the code. From 1, next is 64, which is even, so
                // TRANSACTION_registerService is sent with both strings; an even sSeed makes next
                // odd, and the same Parcel goes out under TRANSACTION_getPid.
                int next = sSeed + 63;
                sCounter = next % 128;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(serviceName);
                    _data.writeString(binderClassName);
                    boolean _status;
                    if (next % 2 == 0) {
                        _status = mRemote.transact(TRANSACTION_registerService, _data, _reply, 0);
                    } else {
                        _status = mRemote.transact(TRANSACTION_getPid, _data, _reply, 0);
                    }
                    if (!_status && null != getDefaultImpl()) {
                        getDefaultImpl().registerService(serviceName, binderClassName);
                        return;
                    }
                    _reply.readException();
                    sCounter = (sSeed + 61) % 128;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }


            }
        }
    }

    /**
     * Gives fixed results: asBinder gives null, isAlive and isPrepared give false,
     * getServiceBinder gives null, and the void methods only touch counters, while getPid gives 0
     * or 1. isAlive, getServiceBinder and registerService throw NullPointerException when sCounter
     * is odd.
     */
    class EmptyImpl implements ServerInterface {
        public static int sSeed = 1;
        public static int sCounter;
        @Override
        public IBinder asBinder() {
            // sCounter ends as its old value plus 108, modulo 128, so it keeps the parity that
            // isAlive, getServiceBinder and registerService test.
            sSeed = (sCounter + 39) % 128;
            sCounter = (sSeed + 69) % 128;
            return null;
        }
        @Override
        public boolean isAlive() throws RemoteException {
            // Returns false only when sCounter is even: from the initial 0, next is 9, which is
            // odd, and sSeed ends as 9.
            int counter = sCounter;
            sSeed = (counter + 39) % 128;
            int next = counter + 9;
            sSeed = next % 128;
            if (next % 2 != 0) {
                return false;
            }
            throw null;
        }

        @Override
        public int getPid() throws RemoteException {
            // From the initial sSeed 1, next is 104, which is even, so 0 is returned and sCounter
            // becomes 104; an even sSeed gives 1.
            int next = sSeed + 103;
            sCounter = next % 128;
            return (next % 2 != 0) ? 1 : 0;
        }

        @Override
        public void addBinderEventCallback(RemoteEventCallback binderEventCallback) throws RemoteException {
            sCounter = (sSeed + 77) % 128;
        }

        @Override
        public IBinder getServiceBinder(String name) throws RemoteException {
            // counter+81 and counter+35 differ by 46, so both checks test the same parity. An even
            // sCounter returns null, and an odd one throws NullPointerException.
            int counter = sCounter;
            int next = counter + 81;
            sSeed = next % 128;
            if (next % 2 != 0) {
                int next2 = counter + 35;
                sSeed = next2 % 128;
                if (next2 % 2 != 0) {
                    return null;
                }
                throw null;
            }
            throw null;
        }

        @Override
        public void registerService(String serviceName, String binderClassName) throws RemoteException {
            // Returns only when sCounter is even; otherwise a NullPointerException is thrown.
            int next = sCounter + 37;
            sSeed = next % 128;
            if (next % 2 != 0) {
                return;
            }
            throw null;
        }

        @Override
        public boolean isPrepared() throws RemoteException {
            // Always returns false; only the second store to sCounter, sSeed+73, remains.
            int seed = sSeed;
            sCounter = (seed + 85) % 128;
            sCounter = (seed + 73) % 128;
            return false;
        }
    }

}
