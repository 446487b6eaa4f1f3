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
 * Binder interface for the account manager service. Stub is the receiving side and Proxy2 the
 * calling side, so both must agree on argument order and transaction codes for every method.
 */
public interface IAccountManager extends IInterface {

    /**
     * Abstract, so a concrete subclass supplies the account operations. As a Binder it is the
     * object the proxy's transactions reach.
     */
    public static abstract class Stub extends Binder implements IAccountManager {
        public static final int FLAG_FOUR = 4;
        public static final int FLAG_ONE = 1;

        /**
         * Caller-side proxy. Each method packs its arguments into a Parcel in a fixed order and
         * sends them through remote, so reordering or dropping a write shifts every later value
         * the receiver reads.
         */
        public static class Proxy2 implements IAccountManager {
            public static int nextIndex = 1;
            public static int rollingIndex;
            /**
             * Every method calls transact on this without a null check, so it must be set before
             * any call is made.
             */
            public IBinder remote;

            @Override
            public void startUpdateCredentialsSession(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle options) throws RemoteException {
                // Both parcels come from the shared pool and go back in the finally block,
                // including when transact or the fallback throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The descriptor goes first. A receiver that checks it with enforceInterface
                    // rejects the call if this string differs from its own.
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                    // A null response is sent as a null binder, so the receiver sees null instead
                    // of the call failing here.
                    data.writeStrongBinder(response != null ? response.asBinder() : null);
                    // A 1 or 0 marker comes before the Account so the receiver knows whether a
                    // parcelled Account follows. For a null account only the 0 is written, and the
                    // stream stays aligned.
                    if (account != null) {
                        int i1 = rollingIndex + 13;
                        nextIndex = i1 % 128;
                        int i2 = i1 % 2;
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // writeString accepts null, so a missing token type travels as null.
                    data.writeString(authTokenType);
                    // The boolean is sent as an int, 1 or 0. The receiver must read an int at this
                    // position.
                    data.writeInt(expectActivityLaunch ? 1 : 0);
                    // Same presence-marker rule as the Account: 1 then the Bundle, or a lone 0.
                    if (options != null) {
                        data.writeInt(1);
                        options.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Fall back to the default implementation when the transaction is not handled
                    if (!remote.transact(30, data, reply, 0)) {
                        int i1 = rollingIndex + 111;
                        nextIndex = i1 % 128;
                        int i2 = i1 % 2;
                        // This branch runs only when transact returns false, meaning the remote
                        // did not handle the code. With no default implementation, execution falls
                        // through to readException on the empty reply.
                        if (Stub.getDefaultImpl() != null) {
                            int i3 = nextIndex + 105;
                            rollingIndex = i3 % 128;
                            int i4 = i3 % 2;
                            Stub.getDefaultImpl().startUpdateCredentialsSession(response, account, authTokenType, expectActivityLaunch, options);
                            if (i4 != 0) {
                                int i5 = 18 / 0;
                            }
                            // Returning here skips readException, because the reply holds nothing
                            // from the remote when the default implementation served the call.
                            return;
                        }
                    }
                    // Rethrows any exception the remote wrote at the head of the reply. A void
                    // method reads nothing else, so a missing exception header means success.
                    reply.readException();
                } finally {
                    // The reply is recycled before the data parcel. Neither may be touched after
                    // this point.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterAccountListener(String[] accountTypes, String opPackageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                    // Parcel encodes a null array so the receiver reads null back, not an empty
                    // array.
                    data.writeStringArray(accountTypes);
                    data.writeString(opPackageName);
                    // Code 39 must be the code the receiving side maps to
                    // unregisterAccountListener. A mismatch runs a different method or returns
                    // false.
                    if (!remote.transact(39, data, reply, 0)) {
                        int i = rollingIndex + 41;
                        nextIndex = i % 128;
                        int i1 = i % 2;
                        // When the remote reports the code as unhandled and a default
                        // implementation exists, the call is handed to it unchanged and returns
                        // without reading the reply.
                        if (Stub.getDefaultImpl() != null) {
                            int i2 = rollingIndex + 17;
                            nextIndex = i2 % 128;
                            int i3 = i2 % 2;
                            Stub.getDefaultImpl().unregisterAccountListener(accountTypes, opPackageName);
                            return;
                        }
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateCredentials(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle options) throws RemoteException {
                int i = rollingIndex + 83;
                nextIndex = i % 128;
                int i1 = i % 2;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Descriptor first, then the response binder, Account marker, token type,
                    // boolean and Bundle marker, in the order the receiver reads them.
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                    data.writeStrongBinder(response != null ? response.asBinder() : null);
                    if (account != null) {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                        int i3 = nextIndex + 55;
                        rollingIndex = i3 % 128;
                        int i4 = i3 % 2;
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(authTokenType);
                    data.writeInt(expectActivityLaunch ? 1 : 0);
                    if (options != null) {
                        data.writeInt(1);
                        options.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 22 selects updateCredentials on the receiving side. Reusing 30 here
                    // would route the call to startUpdateCredentialsSession.
                    if (!remote.transact(22, data, reply, 0)) {
                        int i3 = nextIndex + 107;
                        rollingIndex = i3 % 128;
                        int i4 = i3 % 2;
                        IAccountManager defaultImpl = Stub.getDefaultImpl();
                        if (i4 != 0) {
                            int i5 = 88 / 0;
                        }
                        if (defaultImpl != null) {
                            int i5 = nextIndex + 121;
                            rollingIndex = i5 % 128;
                            int i6 = i5 % 2;
                            Stub.getDefaultImpl().updateCredentials(response, account, authTokenType, expectActivityLaunch, options);
                            if (i6 != 0) {
                                throw null;
                            }
                            return;
                        }
                    }
                    // Reached after a handled transaction, or after an unhandled one with no
                    // default implementation. In both cases a remote exception in the reply is
                    // rethrown here.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Implementation with no Binder behind it. No method makes an IPC call or reads its arguments.
     * Query methods give back null, false or 0 rather than account data.
     */
    public static class AccountManagerDefault implements IAccountManager {
        public static int eventCounter = 1;
        public static int mRemote;

        @Override
        public IBinder asBinder() {
            int i = eventCounter + 107;
            int i1 = i % 128;
            mRemote = i1;
            if (i % 2 == 0) {
                i1 += 7;
                eventCounter = i1 % 128;
                int i2 = i1 % 2;
                return null;
            }
            throw null;
        }

        @Override
        public void setAuthToken(Account account, String authTokenType, String authToken) throws RemoteException {
            int i = eventCounter + 83;
            mRemote = i % 128;
            if (i % 2 == 0) {
                return;
            }
            throw null;
        }

        @Override
        public void setPassword(Account account, String password) throws RemoteException {
            int i = eventCounter + 9;
            mRemote = i % 128;
            if (i % 2 == 0) {
                return;
            }
            throw null;
        }

        @Override
        public void clearPassword(Account account) throws RemoteException {
            int i = eventCounter + 99;
            mRemote = i % 128;
            if (i % 2 == 0) {
                return;
            }
            throw null;
        }

        @Override
        public void setUserData(Account account, String key, String value) throws RemoteException {
            int i = mRemote + 9;
            eventCounter = i % 128;
            if (i % 2 != 0) {
                return;
            }
            throw null;
        }

        @Override
        public void finishSessionAsUser(IAccountManagerResponse response, Bundle sessionBundle, boolean expectActivityLaunch, Bundle appInfo, int userId) throws RemoteException {
            int i = eventCounter + 39;
            mRemote = i % 128;
            int i1 = i % 2;
        }

        @Override
        public boolean isMyVisibleAccountType(String accountType) throws RemoteException {
            int i = mRemote + 63;
            eventCounter = i % 128;
            int i1 = i % 2;
            return false;
        }

        @Override
        public Map getAccountsAndVisibilityForPackage(String packageName, String accountType) throws RemoteException {
            int i = mRemote + 109;
            eventCounter = i % 128;
            if (i % 2 != 0) {
                return null;
            }
            throw null;
        }

        @Override
        public Map getPackagesAndVisibilityForAccount(Account accountInfo) throws RemoteException {
            int remCount = mRemote;
            int remCount2 = remCount + 3;
            eventCounter = remCount2 % 128;
            int i = remCount2 % 2;
            int remCount3 = remCount + 97;
            eventCounter = remCount3 % 128;
            if (remCount3 % 2 == 0) {
                int i1 = 92 / 0;
                return null;
            }
            return null;
        }

        @Override
        public boolean addAccountExplicitly(Account account, String password, Bundle extras) throws RemoteException {
            int i = mRemote + 15;
            eventCounter = i % 128;
            int i1 = i % 2;
            return false;
        }

        @Override
        public boolean addAccountExplicitlyWithVisibility(Account accountInfo, String password, Bundle extras, Map packageVisibility) throws RemoteException {
            int i = eventCounter + 103;
            mRemote = i % 128;
            int i1 = i % 2;
            return false;
        }

        @Override
        public boolean removeAccountExplicitly(Account account) throws RemoteException {
            int i = mRemote + 11;
            eventCounter = i % 128;
            int i1 = i % 2;
            return false;
        }

        @Override
        public void getAuthTokenLabel(IAccountManagerResponse response, String accountType, String authTokenType) throws RemoteException {
            int i = eventCounter + 49;
            mRemote = i % 128;
            if (i % 2 == 0) {
                return;
            }
            throw null;
        }

        @Override
        public void editProperties(IAccountManagerResponse response, String accountType, boolean expectActivityLaunch) throws RemoteException {
            int i = mRemote + 93;
            eventCounter = i % 128;
            int i1 = i % 2;
        }

        @Override
        public void removeAccount(IAccountManagerResponse response, Account account, boolean expectActivityLaunch) throws RemoteException {
            int i = mRemote + 89;
            eventCounter = i % 128;
            if (i % 2 != 0) {
                return;
            }
            int i1 = 40 / 0;
        }

        @Override
        public void removeAccountAsUser(IAccountManagerResponse response, Account account, boolean expectActivityLaunch, int userId) throws RemoteException {
            int i1 = mRemote + 37;
            eventCounter = i1 % 128;
            if (i1 % 2 == 0) {
                int i2 = 6 / 0;
            }
        }

        @Override
        public void invalidateAuthToken(String accountType, String authToken) throws RemoteException {
            int i = mRemote + 109;
            eventCounter = i % 128;
            if (i % 2 != 0) {
                return;
            }
            throw null;
        }

        @Override
        public String peekAuthToken(Account account, String authTokenType) throws RemoteException {
            int i = mRemote + 23;
            int i1 = eventCounter = i % 128;
            int i2 = i % 2;
            int i3 = i1 + 33;
            mRemote = i3 % 128;
            if (i3 % 2 == 0) {
                return null;
            }
            int i4 = 72 / 0;
            return null;
        }

        @Override
        public String getPreviousName(Account account) throws RemoteException {
            int i = eventCounter;
            int i2 = i + 61;
            mRemote = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 51 / 0;
            }
            i += 43;
            mRemote = i % 128;
            int i4 = i % 2;
            return null;
        }

        @Override
        public void getAuthToken(IAccountManagerResponse response, Account account, String authTokenType, boolean notifyOnAuthFailure, boolean expectActivityLaunch, Bundle options) throws RemoteException {
            int i = eventCounter + 53;
            mRemote = i % 128;
            int i1 = i % 2;
        }

        @Override
        public void addAccount(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options) throws RemoteException {
            int i = mRemote + 17;
            eventCounter = i % 128;
            if (i % 2 != 0) {
                return;
            }
            throw null;
        }

        @Override
        public void addAccountAsUser(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options, int userId) throws RemoteException {
            int i = mRemote + 103;
            eventCounter = i % 128;
            if (i % 2 != 0) {
                return;
            }
            throw null;
        }

        @Override
        public void updateCredentials(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle options) throws RemoteException {
            int i = eventCounter + 5;
            mRemote = i % 128;
            int i1 = i % 2;
        }

        @Override
        public void startUpdateCredentialsSession(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle options) throws RemoteException {
            int i = eventCounter + 53;
            mRemote = i % 128;
            int i1 = i % 2;
        }

        @Override
        public void isCredentialsUpdateSuggested(IAccountManagerResponse response, Account account, String accountType) throws RemoteException {
            int i = eventCounter + 79;
            mRemote = i % 128;
            int i1 = i % 2;
        }

        @Override
        public boolean accountAuthenticated(Account accountInfo) throws RemoteException {
            int i = eventCounter + 77;
            int i1 = mRemote = i % 128;
            int i2 = i % 2;
            int i3 = i1 + 97;
            eventCounter = i3 % 128;
            int i4 = i3 % 2;
            return false;
        }

        @Override
        public String getPassword(Account account) throws RemoteException {
            int i = eventCounter;
            int i2 = i + 73;
            mRemote = i2 % 128;
            int i3 = i2 % 2;
            int i4 = i + 117;
            mRemote = i4 % 128;
            int i5 = i4 % 2;
            return null;
        }

        @Override
        public String getUserData(Account account, String key) throws RemoteException {
            int i = eventCounter + 19;
            int i1 = mRemote = i % 128;
            int i2 = i % 2;
            int i3 = i1 + 57;
            eventCounter = i3 % 128;
            if (i3 % 2 != 0) {
                return null;
            }
            throw null;
        }

        @Override
        public AuthenticatorDescription[] getAuthenticatorTypes(int userId) throws RemoteException {
            int i = mRemote;
            int i2 = i + 67;
            eventCounter = i2 % 128;
            if (i2 % 2 != 0) {
                i += 69;
                eventCounter = i % 128;
                if (i % 2 != 0) {
                    return null;
                }
                throw null;
            }
            throw null;
        }

        @Override
        public Account[] getAccounts(String type, String opPackageName) throws RemoteException {
            int remCount = eventCounter;
            int remCount2 = remCount + 73;
            mRemote = remCount2 % 128;
            int i = remCount2 % 2;
            int remCount3 = remCount + 97;
            mRemote = remCount3 % 128;
            int i1 = remCount3 % 2;
            return null;
        }

        @Override
        public Account[] getAccountsForPackage(String packageName, int uid, String opPackageName) throws RemoteException {
            int remCount = eventCounter;
            int remCount2 = remCount + 91;
            mRemote = remCount2 % 128;
            int i = remCount2 % 2;
            int remCount3 = remCount + 97;
            mRemote = remCount3 % 128;
            int i1 = remCount3 % 2;
            return null;
        }

        @Override
        public Account[] getAccountsByTypeForPackage(String accountType, String packageName, String opPackageName) throws RemoteException {
            int remCount = mRemote;
            int remCount2 = remCount + 33;
            eventCounter = remCount2 % 128;
            if (remCount2 % 2 != 0) {
                remCount += 35;
                eventCounter = remCount % 128;
                if (remCount % 2 != 0) {
                    return null;
                }
                int i = 70 / 0;
                return null;
            }
            throw null;
        }

        @Override
        public Account[] getAccountsAsUser(String type, int userId, String opPackageName) throws RemoteException {
            int remCount2 = eventCounter + 29;
            int i = mRemote = remCount2 % 128;
            int i2 = remCount2 % 2;
            int i3 = i + 31;
            eventCounter = i3 % 128;
            int i4 = i3 % 2;
            return null;
        }

        @Override
        public void getAccountsByFeatures(IAccountManagerResponse response, String accountType, String[] features, String opPackageName) throws RemoteException {
            int i = eventCounter + 111;
            mRemote = i % 128;
            int i1 = i % 2;
        }

        @Override
        public void hasFeatures(IAccountManagerResponse response, Account account, String[] features, String opPackageName) throws RemoteException {
            int i = mRemote + 75;
            eventCounter = i % 128;
            int i1 = i % 2;
        }

        @Override
        public void startAddAccountSession(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options) throws RemoteException {
            int i = mRemote + 83;
            eventCounter = i % 128;
            if (i % 2 == 0) {
                int i1 = 15 / 0;
            }
        }

        @Override
        public void confirmCredentialsAsUser(IAccountManagerResponse response, Account account, Bundle options, boolean expectActivityLaunch, int userId) throws RemoteException {
            int i = eventCounter + 33;
            mRemote = i % 128;
            int i1 = i % 2;
        }

        @Override
        public void renameAccount(IAccountManagerResponse response, Account account, String newName) throws RemoteException {
            int i = eventCounter + 23;
            mRemote = i % 128;
            if (i % 2 != 0) {
                int i1 = 35 / 0;
            }
        }

        @Override
        public int getAccountVisibility(Account accountInfo, String packageName) throws RemoteException {
            int remCount = eventCounter;
            int remCount2 = remCount + 67;
            mRemote = remCount2 % 128;
            int remCount3 = remCount2 % 2;
            int remCount4 = remCount + 119;
            mRemote = remCount4 % 128;
            int remCount5 = remCount4 % 2;
            return 0;
        }

        @Override
        public boolean setAccountVisibility(Account accountInfo, String packageName, int newVisibility) throws RemoteException {
            int i = eventCounter;
            int i2 = i + 17;
            mRemote = i2 % 128;
            int i3 = i2 % 2;
            int i4 = i + 3;
            mRemote = i4 % 128;
            int i5 = i4 % 2;
            return false;
        }

        @Override
        public void registerAccountListener(String[] accountTypes, String opPackageName) throws RemoteException {
            int remCount = eventCounter + 97;
            mRemote = remCount % 128;
            int remCount2 = remCount % 2;
        }

        @Override
        public void unregisterAccountListener(String[] accountTypes, String opPackageName) throws RemoteException {
            int i = mRemote + 125;
            eventCounter = i % 128;
            int i1 = i % 2;
        }
    }
}
