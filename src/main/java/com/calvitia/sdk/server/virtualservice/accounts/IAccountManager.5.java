package com.calvitia.sdk.server.virtualservice.accounts;

import android.accounts.Account;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.Map;

/**
 * Binder interface for account calls. Proxy2 turns each call into a request Parcel, sends it
 * through remote and reads the reply Parcel.
 */
public interface IAccountManager extends IInterface {

    abstract class Stub extends Binder implements IAccountManager {
        public static final int FLAG_ONE = 1;
        public static final int FLAG_FOUR = 4;

        /**
         * Client-side proxy. The static counters are shared by every instance and every thread
         * that uses this class.
         */
        public static class Proxy2 implements IAccountManager {
            // Counters stepped on each call; their parity picks the branch taken.
            public static int index;
            public static int indexstep = 1;
            /**
             * Must be set before any call is made, because every method calls transact on it.
             */
            public IBinder remote;

            @Override
            public Account[] getAccountsForPackage(String str, int i, String str2) throws RemoteException {
                int i2 = indexstep + 25;
                index = i2 % 128;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The descriptor has to match the one the receiving side checks, or the call
                    // is rejected. Every method writes the same string, and getInterfaceDescriptor
                    // returns it too.
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                    // Arguments are written in the order the receiver reads them. Reordering or
                    // adding a write makes every later field misread.
                    obtain.writeString(str);
                    obtain.writeInt(i);
                    obtain.writeString(str2);
                    boolean transacted;
                    if (i2 % 2 != 0) {
                        transacted = this.remote.transact(102, obtain, obtain2, 1);
                    } else {
                        transacted = this.remote.transact(40, obtain, obtain2, 0);
                    }
                    // transact returns false when the call was not handled. A registered default
                    // implementation then answers in place of the remote side.
                    if (!transacted && Stub.getDefaultImpl() != null) {
                        int i3 = index + 83;
                        indexstep = i3 % 128;
                        if (i3 % 2 != 0) {
                            return Stub.getDefaultImpl().getAccountsForPackage(str, i, str2);
                        }
                        Stub.getDefaultImpl().getAccountsForPackage(str, i, str2);
                        throw null;
                    }
                    // Rethrows any exception the remote side wrote into the reply, so no result is
                    // read after a remote failure.
                    obtain2.readException();
                    // The reply holds a length-prefixed array of Account parcels, and a null array
                    // comes back as null.
                    return obtain2.createTypedArray(Account.CREATOR);
                } finally {
                    // Both parcels are recycled on every path, including early returns and thrown
                    // exceptions. Neither may be touched after this point.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void getAuthToken(IAccountManagerResponse iAccountManagerResponse, Account account, String str, boolean z, boolean z2, Bundle bundle) throws RemoteException {
                IBinder iBinder;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                    // A null response is sent as a null binder, so the receiver gets no callback
                    // object to report through.
                    if (iAccountManagerResponse != null) {
                        int i = index + 43;
                        indexstep = i % 128;
                        iBinder = iAccountManagerResponse.asBinder();
                    } else {
                        iBinder = null;
                    }
                    obtain.writeStrongBinder(iBinder);
                    // Nullable parcelables carry a leading int: 0 means null, and 1 means the
                    // flattened Account follows. The receiver reads this int before it unflattens
                    // anything.
                    if (account == null) {
                        obtain.writeInt(0);
                    } else {
                        obtain.writeInt(1);
                        account.writeToParcel(obtain, 0);
                    }
                    obtain.writeString(str);
                    // Booleans travel as ints, 1 for true and 0 for false, because the receiving
                    // side reads them with readInt.
                    obtain.writeInt(z ? 1 : 0);
                    obtain.writeInt(z2 ? 1 : 0);
                    // The Bundle uses the same 0/1 null prefix as the Account above.
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (!this.remote.transact(19, obtain, obtain2, 0)) {
                        int i2 = indexstep + 53;
                        index = i2 % 128;
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().getAuthToken(iAccountManagerResponse, account, str, z, z2, bundle);
                            return;
                        }
                    }
                    // Only the exception status is checked. This call returns no value in the
                    // reply.
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void getAuthTokenLabel(IAccountManagerResponse iAccountManagerResponse, String str, String str2) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                    // Same null-binder rule as in getAuthToken.
                    obtain.writeStrongBinder(iAccountManagerResponse != null ? iAccountManagerResponse.asBinder() : null);
                    obtain.writeString(str);
                    obtain.writeString(str2);
                    if (!this.remote.transact(26, obtain, obtain2, 0)) {
                        int i = index + 29;
                        indexstep = i % 128;
                        if (Stub.getDefaultImpl() != null) {
                            int i2 = indexstep + 29;
                            index = i2 % 128;
                            Stub.getDefaultImpl().getAuthTokenLabel(iAccountManagerResponse, str, str2);
                            int i3 = indexstep + 103;
                            index = i3 % 128;
                            return;
                        }
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public AuthenticatorDescription[] getAuthenticatorTypes(int i) throws RemoteException {
                int i2 = index + 55;
                indexstep = i2 % 128;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                    // The int argument is the only payload after the token.
                    obtain.writeInt(i);
                    if (!this.remote.transact(4, obtain, obtain2, 0)) {
                        int i3 = index + 111;
                        indexstep = i3 % 128;
                        if (Stub.getDefaultImpl() != null) {
                            int i4 = indexstep + 105;
                            index = i4 % 128;
                            if (i4 % 2 == 0) {
                                return Stub.getDefaultImpl().getAuthenticatorTypes(i);
                            }
                            Stub.getDefaultImpl().getAuthenticatorTypes(i);
                            throw null;
                        }
                    }
                    obtain2.readException();
                    // Unflattens the descriptions with their CREATOR. A null array on the wire
                    // gives null.
                    AuthenticatorDescription[] authenticatorDescriptionArr = obtain2.createTypedArray(AuthenticatorDescription.CREATOR);
                    int i5 = index + 95;
                    indexstep = i5 % 128;
                    return authenticatorDescriptionArr;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Returns the same descriptor string that every call writes as its interface token.
             */
            public String getInterfaceDescriptor() {
                int i = index + 119;
                indexstep = i % 128;
                int i3 = indexstep + 7;
                index = i3 % 128;
                if (i3 % 2 != 0) {
                    int i4 = 2 / 0;
                    return "com.calvitia.sdk.server.virtualservice.accounts.IAccountManager";
                }
                return "com.calvitia.sdk.server.virtualservice.accounts.IAccountManager";
            }

            @Override
            public Map getPackagesAndVisibilityForAccount(Account account) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                    if (account == null) {
                        obtain.writeInt(0);
                    } else {
                        int i = indexstep + 77;
                        index = i % 128;
                        obtain.writeInt(1);
                        account.writeToParcel(obtain, 0);
                    }
                    // The reply is read when the call was handled, or when no default
                    // implementation exists to fall back to.
                    if (this.remote.transact(33, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                        // The map comes back untyped. Its values are unflattened with this class's
                        // loader, so value classes must be visible to it.
                        return obtain2.readHashMap(getClass().getClassLoader());
                    }
                    int i2 = index + 123;
                    indexstep = i2 % 128;
                    if (i2 % 2 != 0) {
                        return Stub.getDefaultImpl().getPackagesAndVisibilityForAccount(account);
                    }
                    Map map = Stub.getDefaultImpl().getPackagesAndVisibilityForAccount(account);
                    int i3 = 45 / 0;
                    return map;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public String getPassword(Account account) throws RemoteException {
                int i = index + 3;
                indexstep = i % 128;
                Parcel obtain = Parcel.obtain();
                Parcel parcel = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                    if (i % 2 == 0) {
                        throw null;
                    }
                    if (account == null) {
                        obtain.writeInt(0);
                    } else {
                        obtain.writeInt(1);
                        account.writeToParcel(obtain, 0);
                    }
                    if (!this.remote.transact(2, obtain, parcel, 0)) {
                        int i2 = index + 31;
                        indexstep = i2 % 128;
                        if (i2 % 2 == 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().getPassword(account);
                        }
                    }
                    parcel.readException();
                    // readString returns null when the remote side wrote a null string.
                    return parcel.readString();
                } finally {
                    parcel.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public String getPreviousName(Account account) throws RemoteException {
                int i = index + 67;
                indexstep = i % 128;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                    if (account != null) {
                        int i2 = index + 69;
                        indexstep = i2 % 128;
                        if (i2 % 2 != 0) {
                            obtain.writeInt(1);
                            account.writeToParcel(obtain, 0);
                        } else {
                            obtain.writeInt(0);
                            account.writeToParcel(obtain, 1);
                        }
                        int i3 = indexstep + 109;
                        index = i3 % 128;
                    } else {
                        obtain.writeInt(0);
                    }
                    if (this.remote.transact(28, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                        // Same reply layout as getPassword: exception status, then one nullable
                        // string.
                        return obtain2.readString();
                    }
                    return Stub.getDefaultImpl().getPreviousName(account);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public String getUserData(Account account, String str) throws RemoteException {
                int i = indexstep + 27;
                index = i % 128;
                Parcel obtain = Parcel.obtain();
                Parcel parcel = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                    if (i % 2 != 0) {
                        throw null;
                    }
                    if (account != null) {
                        int i2 = index + 41;
                        indexstep = i2 % 128;
                        if (i2 % 2 == 0) {
                            obtain.writeInt(0);
                        } else {
                            obtain.writeInt(1);
                        }
                        account.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // The key string follows the Account block, matching the order the receiver
                    // reads.
                    obtain.writeString(str);
                    if (!this.remote.transact(3, obtain, parcel, 0) && Stub.getDefaultImpl() != null) {
                        int i3 = index + 83;
                        indexstep = i3 % 128;
                        // The fallback gets the caller's original arguments, not anything taken
                        // from the request parcel.
                        return Stub.getDefaultImpl().getUserData(account, str);
                    }
                    parcel.readException();
                    return parcel.readString();
                } finally {
                    parcel.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
