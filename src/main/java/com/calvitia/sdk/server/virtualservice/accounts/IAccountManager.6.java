package com.calvitia.sdk.server.virtualservice.accounts;

import android.accounts.Account;
import android.accounts.IAccountManagerResponse;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAccountManager extends IInterface {

    abstract class Stub extends Binder implements IAccountManager {
        public static final int FLAG_ONE = 1;
        public static final int FLAG_FOUR = 4;
        public static final int FLAG_TWENTY_FIVE = 25;

        /**
         * Client side of the account binder interface. Each call packs its arguments into a pooled
         * Parcel in a fixed order, sends it through remote with that method's transaction code,
         * and unpacks the reply. remote must be set before any call, or the first transact throws
         * NullPointerException.
         */
        public static class Proxy2 implements IAccountManager {

            // Rolling values that pick between the code paths of each call.
            public static int flowState;
            /**
             * Both fields are static, shared by every proxy and updated without locking. Each
             * update stores a sum modulo 128, so the values stay in 0..127. Example: the first
             * hasFeatures call with a non-null response computes 1 + 25 = 26, so flowState becomes
             * 26.
             */
            public static int flowSeed = 1;
            public IBinder remote;

            @Override
            public void hasFeatures(IAccountManagerResponse response, Account account,
                                    String[] features, String packageName) throws RemoteException {
                // Both parcels come from a shared pool. The finally block recycles them on every
                // exit, including thrown exceptions and the return after delegating, so none is
                // kept out of the pool.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    IBinder binder = null;
                    // The interface token must be written first, because the receiving side checks
                    // it before reading anything else and rejects a parcel with another
                    // descriptor.
                    _data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                    if (response != null) {
                        binder = response.asBinder();
                        int next = flowSeed + 25;
                        flowState = next % 128;
                    }
                    // A null response is written as a null binder, which the receiver reads back
                    // as null.
                    _data.writeStrongBinder(binder);
                    // A nullable Account is sent with a presence flag: 1 followed by the account's
                    // fields, or 0 alone. The reader takes this int before deciding whether to
                    // unparcel an Account.
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The writes must stay in the order the receiving side reads them. Swapping
                    // features and packageName would hand each value to the other parameter.
                    _data.writeStringArray(features);
                    _data.writeString(packageName);
                    // transact returns false when the remote did not handle this code. Only then
                    // is the process-wide default implementation tried.
                    if (this.remote.transact(7, _data, _reply, 0)) {
                        // This rethrows any exception the remote wrote into the reply, so it must
                        // run before any result is read.
                        _reply.readException();
                    } else {
                        int next = flowSeed + 123;
                        flowState = next % 128;
                        if (next % 2 != 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().hasFeatures(response, account, features, packageName);
                        } else {
                            _reply.readException();
                        }
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void invalidateAuthToken(String accountType, String authToken) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                    _data.writeString(accountType);
                    _data.writeString(authToken);
                    // The fallback applies only when the remote reports code 13 as unhandled. A
                    // handled call goes straight to readException.
                    if (!this.remote.transact(13, _data, _reply, 0)) {
                        int step = flowSeed + 39;
                        flowState = step % 128;
                        boolean useDefault;
                        if (step % 2 != 0) {
                            IAccountManager defaultImpl = Stub.getDefaultImpl();
                            int trap = 4 / 0;
                            useDefault = defaultImpl != null;
                        } else {
                            useDefault = Stub.getDefaultImpl() != null;
                        }
                        if (useDefault) {
                            int next = flowState + 119;
                            flowSeed = next % 128;
                            Stub.getDefaultImpl().invalidateAuthToken(accountType, authToken);
                            int after = flowState + 115;
                            flowSeed = after % 128;
                            return;
                        }
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void isCredentialsUpdateSuggested(IAccountManagerResponse response, Account account,
                                                     String statusToken) throws RemoteException {
                int step = flowState + 107;
                flowSeed = step % 128;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                    if (step % 2 == 0) {
                        int trap = 20 / 0;
                    }
                    _data.writeStrongBinder(response != null ? response.asBinder() : null);
                    if (account != null) {
                        int next = flowState + 33;
                        flowSeed = next % 128;
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                        int after = flowSeed + 105;
                        flowState = after % 128;
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(statusToken);
                    // When the call is unhandled and no default implementation is set, the reply
                    // is still passed through readException rather than delegated.
                    if (!this.remote.transact(32, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        int next = flowState + 123;
                        flowSeed = next % 128;
                        Stub.getDefaultImpl().isCredentialsUpdateSuggested(response, account, statusToken);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isMyVisibleAccountType(String accountType) throws RemoteException {
                // The result is assigned only after readException succeeds, so a remote exception
                // never yields a stale boolean.
                boolean _result;
                int step = flowSeed + 101;
                flowState = step % 128;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                    _data.writeString(accountType);
                    boolean handled;
                    if (step % 2 != 0) {
                        handled = this.remote.transact(0, _data, _reply, 0);
                    } else {
                        handled = this.remote.transact(1, _data, _reply, 0);
                    }
                    if (!handled && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isMyVisibleAccountType(accountType);
                    }
                    _reply.readException();
                    // The boolean comes back as an int, and any non-zero value counts as true.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                int next = flowSeed + 59;
                flowState = next % 128;
                return _result;
            }

            @Override
            public String peekAuthToken(Account account, String authTokenType) throws RemoteException {
                int step = flowState + 87;
                flowSeed = step % 128;
                if (step % 2 != 0) {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    String _result;
                    boolean delegated;
                    try {
                        _data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (account != null) {
                            _data.writeInt(1);
                            account.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        _data.writeString(authTokenType);
                        // The token is read from the reply unless the code went unhandled and a
                        // default implementation exists.
                        if (!this.remote.transact(14, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                            _result = Stub.getDefaultImpl().peekAuthToken(account, authTokenType);
                            delegated = true;
                        } else {
                            _reply.readException();
                            // readString returns null when the remote wrote a null string, so
                            // callers must accept a null token.
                            _result = _reply.readString();
                            delegated = false;
                        }
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                    // The delegated flag carries the outcome past the finally block, so the
                    // parcels are recycled before either result is returned.
                    if (delegated) {
                        int next = flowSeed + 55;
                        flowState = next % 128;
                        return _result;
                    }
                    int next = flowSeed + 107;
                    flowState = next % 128;
                    if (next % 2 != 0) {
                        int trap = 12 / 0;
                    }
                    return _result;
                } else {
                    Parcel _data2 = Parcel.obtain();
                    Parcel _reply2 = Parcel.obtain();
                    try {
                        _data2.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        throw null;
                    } finally {
                        _reply2.recycle();
                        _data2.recycle();
                    }
                }
            }

            @Override
            public void registerAccountListener(String[] accontTypes, String packageName) throws RemoteException {
                int step = flowState + 97;
                flowSeed = step % 128;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                    // A null array is written as a null array, and the receiver reads it back as
                    // null rather than empty.
                    _data.writeStringArray(accontTypes);
                    _data.writeString(packageName);
                    boolean handled;
                    if (step % 2 == 0) {
                        handled = this.remote.transact(1, _data, _reply, 1);
                    } else {
                        handled = this.remote.transact(38, _data, _reply, 0);
                    }
                    if (!handled && Stub.getDefaultImpl() != null) {
                        int next = flowSeed + 93;
                        flowState = next % 128;
                        Stub.getDefaultImpl().registerAccountListener(accontTypes, packageName);
                        if (next % 2 != 0) {
                            throw null;
                        }
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                int next = flowState + 71;
                flowSeed = next % 128;
            }

            @Override
            public void removeAccount(IAccountManagerResponse response, Account account, boolean expectActivityResult) throws RemoteException {
                int step = flowSeed + 11;
                flowState = step % 128;
                if (step % 2 == 0) {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // The response binder comes right after the token, ahead of the account
                        // flag, to match the read order.
                        _data.writeStrongBinder(response != null ? response.asBinder() : null);
                        if (account != null) {
                            int next = flowSeed + 75;
                            flowState = next % 128;
                            _data.writeInt(1);
                            account.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        // The boolean is sent as an int, 1 for true and 0 for false.
                        _data.writeInt(expectActivityResult ? 1 : 0);
                        if (!this.remote.transact(10, _data, _reply, 0)) {
                            int next = flowSeed + 95;
                            flowState = next % 128;
                            if (Stub.getDefaultImpl() != null) {
                                int pick = flowState + 25;
                                flowSeed = pick % 128;
                                Stub.getDefaultImpl().removeAccount(response, account, expectActivityResult);
                                if (pick % 2 == 0) {
                                    throw null;
                                }
                                return;
                            }
                        }
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                    int next = flowSeed + 109;
                    flowState = next % 128;
                    if (next % 2 != 0) {
                        throw null;
                    }
                } else {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        throw null;
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                }
            }
        }
    }
}
