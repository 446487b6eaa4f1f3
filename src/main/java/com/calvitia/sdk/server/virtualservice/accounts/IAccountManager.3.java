package com.calvitia.sdk.server.virtualservice.accounts;

import android.accounts.Account;
import android.accounts.IAccountManagerResponse;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.Map;

/**
 * Binder interface for the virtual account service. Stub is the receiving side and Proxy2 is the
 * calling side, and both must agree on the transaction codes and the order of parcel fields.
 */
public interface IAccountManager extends IInterface {

    /**
     * Abstract receiving side. Subclasses supply the service methods, and this class is itself the
     * Binder that callers reach.
     */
    abstract class Stub extends Binder implements IAccountManager {
        public static final int FLAG_ONE = 1;
        public static final int FLAG_TWENTY_FIVE = 25;
        public static final int FLAG_FOUR = 4;
        // Counters stepped on every call; their parity picks the branch taken.
        public static int sCycleStateA;
        public static int sCycleStateB = 1;

        @Override
        public IBinder asBinder() {
            int state = sCycleStateA;
            // This sum equals state + 21, because a + b = (a ^ b) + 2 * (a & b). For example, a
            // state of 0 gives 21.
            int next = (state ^ 0x15) + ((state & 0x15) << 1);
            // Reducing modulo 128 keeps the counter within 0..127, so repeated steps never
            // overflow.
            int reduced = next % 128;
            sCycleStateB = reduced;
            if (next % 2 == 0) {
                int trap = 41 / 0;
            }
            // This equals reduced + 5, because 2 * (a | b) - (a ^ b) = a + b. For example, 21
            // gives 26.
            int after = ((reduced | 5) << 1) - (reduced ^ 5);
            sCycleStateA = after % 128;
            // The stub is its own Binder, so it returns itself rather than a wrapped object.
            return this;
        }

        // Binder proxy that marshals each call into a transaction on the remote object.
        public static class Proxy2 implements IAccountManager {
            public static int getInterfaceDescriptor;
            public static int getDefaultImpl = 1;
            public static IAccountManager sDefaultImpl;
            public IBinder remote;

            /**
             * Every call is sent as a transaction on this binder, so it must be the remote account
             * service's binder.
             */
            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void confirmCredentialsAsUser(IAccountManagerResponse response, Account account, Bundle bundle, boolean expectActivity, int userId) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        // The receiving stub checks this token before reading any arguments. It
                        // must match its descriptor exactly, or the call is rejected.
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // A null response is sent as a null binder, so the receiver can tell that
                        // no callback was given.
                        data.writeStrongBinder(response != null ? response.asBinder() : null);
                        // Nullable parcelables are preceded by a presence flag: 0 means null and
                        // nothing follows, and 1 means the object follows. The receiver reads the
                        // flag first.
                        if (account == null) {
                            data.writeInt(0);
                        } else {
                            int next = getInterfaceDescriptor + 19;
                            getDefaultImpl = next % 128;
                            data.writeInt(1);
                            account.writeToParcel(data, 0);
                        }
                        if (bundle == null) {
                            data.writeInt(0);
                        } else {
                            int next = getInterfaceDescriptor + 95;
                            getDefaultImpl = next % 128;
                            if (next % 2 != 0) {
                                data.writeInt(1);
                                bundle.writeToParcel(data, 0);
                            } else {
                                data.writeInt(0);
                                bundle.writeToParcel(data, 1);
                            }
                        }
                        // Booleans travel as ints, 1 for true and 0 for false. These fields are
                        // read back in the same order they are written, so none may be reordered.
                        data.writeInt(expectActivity ? 1 : 0);
                        data.writeInt(userId);
                        // Code 24 selects this method on the receiver. A false return means the
                        // remote did not handle the code, and the call then goes to the registered
                        // default implementation if there is one. Otherwise readException rethrows
                        // any exception the remote wrote into the reply.
                        if (!this.remote.transact(24, data, reply, 0) && IAccountManager.Stub.getDefaultImpl() != null) {
                            IAccountManager.Stub.getDefaultImpl().confirmCredentialsAsUser(response, account, bundle, expectActivity, userId);
                        } else {
                            reply.readException();
                        }
                    } catch (Throwable e) {
                        // Both parcels are recycled before rethrowing, so they return to the pool
                        // on the failure path as well as on the normal path below.
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    reply.recycle();
                    data.recycle();
                } catch (Throwable thrown) {
                    // Every failure from marshalling or the transaction leaves through rethrow.
                    throw rethrow(thrown);
                }
            }

            @Override
            public boolean accountAuthenticated(Account account) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    // The result stays true unless the reply carries 0, and a delegated call
                    // overwrites it.
                    boolean result = true;
                    // This is set only when the default implementation answered. In that case the
                    // reply parcel holds nothing and must not be read.
                    boolean delegated = false;
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (account != null) {
                            data.writeInt(1);
                            account.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        // Code 25 selects accountAuthenticated on the receiver.
                        if (!this.remote.transact(25, data, reply, 0)) {
                            int next = getInterfaceDescriptor + 51;
                            getDefaultImpl = next % 128;
                            if (next % 2 == 0) {
                                IAccountManager.Stub.getDefaultImpl();
                                throw null;
                            }
                            if (IAccountManager.Stub.getDefaultImpl() != null) {
                                next = getDefaultImpl + 61;
                                getInterfaceDescriptor = next % 128;
                                result = IAccountManager.Stub.getDefaultImpl().accountAuthenticated(account);
                                delegated = true;
                            }
                        }
                        if (!delegated) {
                            reply.readException();
                            // The reply carries the boolean result as an int, and 0 means false.
                            if (reply.readInt() == 0) {
                                int next = getInterfaceDescriptor + 51;
                                getDefaultImpl = next % 128;
                                result = false;
                            } else {
                                int next = getDefaultImpl + 59;
                                getInterfaceDescriptor = next % 128;
                            }
                        }
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    reply.recycle();
                    data.recycle();
                    return result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void addAccount(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivity, Bundle bundle) throws RemoteException {
                try {
                    int next = getInterfaceDescriptor + 99;
                    getDefaultImpl = next % 128;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    // This stays null when no response callback is given, so a null binder is
                    // written.
                    IBinder binder = null;
                    boolean delegated = false;
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    if (response != null) {
                        next = getDefaultImpl + 85;
                        getInterfaceDescriptor = next % 128;
                        try {
                            binder = response.asBinder();
                        } catch (Throwable e) {
                            reply.recycle();
                            data.recycle();
                            throw e;
                        }
                        if (next % 2 != 0) {
                            throw null;
                        }
                    }
                    try {
                        data.writeStrongBinder(binder);
                        data.writeString(accountType);
                        data.writeString(authTokenType);
                        // A null array is accepted here. Parcel writes a length of -1 for it, and
                        // the receiver reads that back as null.
                        data.writeStringArray(requiredFeatures);
                        data.writeInt(expectActivity ? 1 : 0);
                        if (bundle != null) {
                            data.writeInt(1);
                            bundle.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        // Code 20 selects addAccount on the receiver.
                        if (!this.remote.transact(20, data, reply, 0)) {
                            next = getInterfaceDescriptor + 107;
                            getDefaultImpl = next % 128;
                            if (IAccountManager.Stub.getDefaultImpl() != null) {
                                IAccountManager.Stub.getDefaultImpl().addAccount(response, accountType, authTokenType, requiredFeatures, expectActivity, bundle);
                                delegated = true;
                            }
                        }
                        // readException is reached only when the remote ran the call. A remote
                        // failure surfaces here as the matching exception type.
                        if (!delegated) {
                            reply.readException();
                        }
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    reply.recycle();
                    data.recycle();
                    // A delegated call has already run in this process, so there is nothing left
                    // to do.
                    if (delegated) {
                        return;
                    }
                    next = getInterfaceDescriptor + 85;
                    getDefaultImpl = next % 128;
                    if (next % 2 == 0) {
                        throw null;
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void addAccountAsUser(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivity, Bundle options, int userId) throws RemoteException {
                try {
                    int next = getDefaultImpl + 115;
                    getInterfaceDescriptor = next % 128;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    boolean delegated = false;
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (next % 2 != 0) {
                            int trap = 59 / 0;
                        }
                        IBinder binder = null;
                        if (response != null) {
                            next = getDefaultImpl + 83;
                            getInterfaceDescriptor = next % 128;
                            binder = response.asBinder();
                        }
                        data.writeStrongBinder(binder);
                        data.writeString(accountType);
                        data.writeString(authTokenType);
                        data.writeStringArray(requiredFeatures);
                        data.writeInt(expectActivity ? 1 : 0);
                        if (options != null) {
                            data.writeInt(1);
                            options.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        // The user id is written last, after the options bundle, to match the
                        // receiver's read order.
                        data.writeInt(userId);
                        // Code 21 selects addAccountAsUser on the receiver.
                        if (!this.remote.transact(21, data, reply, 0)) {
                            next = getInterfaceDescriptor + 91;
                            getDefaultImpl = next % 128;
                            if (next % 2 == 0) {
                                IAccountManager.Stub.getDefaultImpl();
                                int trap = 38 / 0;
                            }
                            if (IAccountManager.Stub.getDefaultImpl() != null) {
                                IAccountManager.Stub.getDefaultImpl().addAccountAsUser(response, accountType, authTokenType, requiredFeatures, expectActivity, options, userId);
                                delegated = true;
                            }
                        }
                        if (!delegated) {
                            reply.readException();
                        }
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    reply.recycle();
                    data.recycle();
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public boolean addAccountExplicitly(Account account, String password, Bundle bundle) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    // The result stays false unless the remote replies with a nonzero int or the
                    // default implementation returns true.
                    boolean result = false;
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (account == null) {
                            data.writeInt(0);
                        } else {
                            int next = getInterfaceDescriptor + 107;
                            getDefaultImpl = next % 128;
                            data.writeInt(1);
                            account.writeToParcel(data, 0);
                        }
                        data.writeString(password);
                        if (bundle == null) {
                            data.writeInt(0);
                            int next = getInterfaceDescriptor + 121;
                            getDefaultImpl = next % 128;
                        } else {
                            int next = getInterfaceDescriptor + 43;
                            getDefaultImpl = next % 128;
                            data.writeInt(1);
                            bundle.writeToParcel(data, 0);
                        }
                        // Code 9 selects addAccountExplicitly on the receiver. When nothing
                        // handles the call and there is no default implementation, readException
                        // finds an empty reply and the result stays false.
                        if (!this.remote.transact(9, data, reply, 0) && IAccountManager.Stub.getDefaultImpl() != null) {
                            result = IAccountManager.Stub.getDefaultImpl().addAccountExplicitly(account, password, bundle);
                        } else {
                            reply.readException();
                            if (reply.readInt() != 0) {
                                int next = getDefaultImpl + 85;
                                getInterfaceDescriptor = next % 128;
                                result = true;
                            }
                        }
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    reply.recycle();
                    data.recycle();
                    return result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public boolean addAccountExplicitlyWithVisibility(Account account, String password, Bundle extras, Map visibility) throws RemoteException {
                try {
                    int next = getInterfaceDescriptor + 81;
                    getDefaultImpl = next % 128;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    boolean result = true;
                    boolean delegated = false;
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (account == null) {
                            data.writeInt(0);
                        } else {
                            next = getDefaultImpl + 73;
                            getInterfaceDescriptor = next % 128;
                            if (next % 2 != 0) {
                                data.writeInt(1);
                                account.writeToParcel(data, 1);
                            } else {
                                data.writeInt(1);
                                account.writeToParcel(data, 0);
                            }
                        }
                        data.writeString(password);
                        if (extras == null) {
                            data.writeInt(0);
                        } else {
                            next = getInterfaceDescriptor + 31;
                            getDefaultImpl = next % 128;
                            data.writeInt(1);
                            extras.writeToParcel(data, 0);
                        }
                        // The visibility map is written with writeMap, so its keys and values must
                        // be types that Parcel can write. Otherwise the call fails before the
                        // transaction.
                        data.writeMap(visibility);
                        // Code 34 selects addAccountExplicitlyWithVisibility on the receiver.
                        if (!this.remote.transact(34, data, reply, 0)) {
                            next = getInterfaceDescriptor + 77;
                            getDefaultImpl = next % 128;
                            if (next % 2 == 0) {
                                IAccountManager.Stub.getDefaultImpl();
                                throw null;
                            }
                            if (IAccountManager.Stub.getDefaultImpl() != null) {
                                result = IAccountManager.Stub.getDefaultImpl().addAccountExplicitlyWithVisibility(account, password, extras, visibility);
                                delegated = true;
                            }
                        }
                        if (!delegated) {
                            reply.readException();
                            // Only an explicit 0 in the reply turns the result false.
                            if (reply.readInt() == 0) {
                                result = false;
                            }
                        }
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    reply.recycle();
                    data.recycle();
                    if (delegated) {
                        next = getInterfaceDescriptor + 33;
                        getDefaultImpl = next % 128;
                        if (next % 2 == 0) {
                            throw null;
                        }
                    }
                    return result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public IBinder asBinder() {
                int state = getInterfaceDescriptor;
                int next = state + 65;
                getDefaultImpl = next % 128;
                // The proxy is not a Binder itself, so it exposes the remote binder it wraps.
                IBinder binder = remote;
                next = state + 17;
                getDefaultImpl = next % 128;
                if (next % 2 == 0) {
                    int trap = 85 / 0;
                }
                return binder;
            }

            @Override
            public void clearPassword(Account account) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    boolean delegated = false;
                    // This starts at 0 so it holds a value on every path, including when the
                    // transaction succeeds and no step runs.
                    int next = 0;
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (account != null) {
                            data.writeInt(1);
                            account.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        // Code 17 selects clearPassword on the receiver.
                        if (!this.remote.transact(17, data, reply, 0)) {
                            next = getInterfaceDescriptor + 65;
                            getDefaultImpl = next % 128;
                            if (IAccountManager.Stub.getDefaultImpl() != null) {
                                next = getDefaultImpl + 49;
                                getInterfaceDescriptor = next % 128;
                                IAccountManager.Stub.getDefaultImpl().clearPassword(account);
                                delegated = true;
                            }
                        }
                        if (!delegated) {
                            reply.readException();
                        }
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    reply.recycle();
                    data.recycle();
                    if (delegated) {
                        if (next % 2 != 0) {
                            throw null;
                        }
                        return;
                    }
                    next = getDefaultImpl + 69;
                    getInterfaceDescriptor = next % 128;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }
        }
    }
}
