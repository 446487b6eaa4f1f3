package com.calvitia.sdk.server.virtualservice.accounts;

import android.accounts.Account;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.Map;

/**
 * Binder contract for account operations. Every call may cross a process boundary, so each one
 * declares RemoteException, and callers must handle a dead or unreachable peer.
 */
public interface IAccountManager extends IInterface {
    boolean accountAuthenticated(Account account) throws RemoteException;

    /**
     * Methods that take an IAccountManagerResponse return void. Their outcome arrives later
     * through that response object rather than as a return value.
     */
    void addAccount(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options)
            throws RemoteException;

    void addAccountAsUser(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options, int userId)
            throws RemoteException;

    boolean addAccountExplicitly(Account account, String password, Bundle extras) throws RemoteException;

    boolean addAccountExplicitlyWithVisibility(Account account, String password, Bundle extras, Map visibility) throws RemoteException;

    void clearPassword(Account account) throws RemoteException;

    void confirmCredentialsAsUser(IAccountManagerResponse response, Account account, Bundle options, boolean expectActivityLaunch, int userId)
            throws RemoteException;

    void editProperties(IAccountManagerResponse response, String accountType, boolean expectActivityLaunch) throws RemoteException;

    void finishSessionAsUser(IAccountManagerResponse response, Bundle sessionBundle, boolean expectActivityLaunch, Bundle appInfo, int userId)
            throws RemoteException;

    int getAccountVisibility(Account account, String packageName) throws RemoteException;

    Account[] getAccounts(String accountType, String packageName) throws RemoteException;

    Map getAccountsAndVisibilityForPackage(String packageName, String accountType) throws RemoteException;

    Account[] getAccountsAsUser(String accountType, int userId, String packageName) throws RemoteException;

    void getAccountsByFeatures(IAccountManagerResponse response, String accountType, String[] features, String packageName) throws RemoteException;

    Account[] getAccountsByTypeForPackage(String accountType, String packageName, String callingPackage) throws RemoteException;

    Account[] getAccountsForPackage(String packageName, int uid, String callingPackage) throws RemoteException;

    void getAuthToken(IAccountManagerResponse response, Account account, String authTokenType, boolean notifyOnAuthFailure, boolean expectActivityLaunch, Bundle options)
            throws RemoteException;

    void getAuthTokenLabel(IAccountManagerResponse response, String accountType, String authTokenType) throws RemoteException;

    AuthenticatorDescription[] getAuthenticatorTypes(int userId) throws RemoteException;

    Map getPackagesAndVisibilityForAccount(Account account) throws RemoteException;

    String getPassword(Account account) throws RemoteException;

    String getPreviousName(Account account) throws RemoteException;

    String getUserData(Account account, String key) throws RemoteException;

    void hasFeatures(IAccountManagerResponse response, Account account, String[] features, String packageName) throws RemoteException;

    void invalidateAuthToken(String accountType, String authToken) throws RemoteException;

    void isCredentialsUpdateSuggested(IAccountManagerResponse response, Account account, String statusToken) throws RemoteException;

    boolean isMyVisibleAccountType(String accountType) throws RemoteException;

    String peekAuthToken(Account account, String authTokenType) throws RemoteException;

    void registerAccountListener(String[] accountTypes, String packageName) throws RemoteException;

    void removeAccount(IAccountManagerResponse response, Account account, boolean expectActivityLaunch) throws RemoteException;

    void removeAccountAsUser(IAccountManagerResponse response, Account account, boolean expectActivityLaunch, int userId) throws RemoteException;

    boolean removeAccountExplicitly(Account account) throws RemoteException;

    void renameAccount(IAccountManagerResponse response, Account account, String newName) throws RemoteException;

    boolean setAccountVisibility(Account account, String packageName, int visibility) throws RemoteException;

    void setAuthToken(Account account, String authTokenType, String authToken) throws RemoteException;

    void setPassword(Account account, String password) throws RemoteException;

    void setUserData(Account account, String key, String value) throws RemoteException;

    void startAddAccountSession(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options)
            throws RemoteException;

    void startUpdateCredentialsSession(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle options)
            throws RemoteException;

    void unregisterAccountListener(String[] accountTypes, String packageName) throws RemoteException;

    void updateCredentials(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle options)
            throws RemoteException;

    /**
     * Server-side base. A subclass supplies the IAccountManager methods, and the static helpers
     * turn a raw IBinder into an IAccountManager.
     */
    abstract class Stub extends Binder implements IAccountManager {
        /**
         * Caller and receiver must agree on these numeric values, not on their names, so
         * renumbering one breaks any peer built against the old values.
         */
        public static final int TRANSACTION_CODE_26 = 26;
        public static final int TRANSACTION_CODE_27 = 27;
        public static final int TRANSACTION_CODE_28 = 28;
        public static final int TRANSACTION_CODE_29 = 29;
        public static final int TRANSACTION_CODE_30 = 30;
        public static final int TRANSACTION_CODE_31 = 31;
        public static final int TRANSACTION_CODE_32 = 32;
        public static final int TRANSACTION_CODE_33 = 33;
        public static final int TRANSACTION_CODE_34 = 34;
        public static final int TRANSACTION_CODE_35 = 35;
        public static final int TRANSACTION_CODE_36 = 36;
        public static final int TRANSACTION_CODE_37 = 37;
        public static final int TRANSACTION_CODE_38 = 38;
        public static final int TRANSACTION_CODE_39 = 39;
        public static final int TRANSACTION_CODE_40 = 40;
        public static final int TRANSACTION_CODE_41 = 41;
        // Counters stepped on every call; they only steer the branch checks below.
        public static int sCycleStateA;
        public static int rollingIndex = 1;
        /**
         * Binder matches this string when queryLocalInterface is asked for a local object. If it
         * changes, asInterface stops finding the local object and always wraps the binder in a
         * proxy.
         */
        public static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.accounts.IAccountManager";
        public static final int TRANSACTION_CODE_1 = 1;
        public static final int TRANSACTION_CODE_2 = 2;
        public static final int TRANSACTION_CODE_3 = 3;
        public static final int TRANSACTION_CODE_4 = 4;
        public static final int TRANSACTION_CODE_5 = 5;
        public static final int TRANSACTION_CODE_6 = 6;
        public static final int TRANSACTION_CODE_7 = 7;
        public static final int TRANSACTION_CODE_8 = 8;
        public static final int TRANSACTION_CODE_9 = 9;
        public static final int TRANSACTION_CODE_10 = 10;
        public static final int TRANSACTION_CODE_11 = 11;
        public static final int TRANSACTION_CODE_12 = 12;
        public static final int TRANSACTION_CODE_13 = 13;
        public static final int TRANSACTION_CODE_14 = 14;
        public static final int TRANSACTION_CODE_15 = 15;
        public static final int TRANSACTION_CODE_16 = 16;
        public static final int TRANSACTION_CODE_17 = 17;
        public static final int TRANSACTION_CODE_18 = 18;
        public static final int TRANSACTION_CODE_19 = 19;
        public static final int TRANSACTION_CODE_20 = 20;
        public static final int TRANSACTION_CODE_21 = 21;
        public static final int TRANSACTION_CODE_22 = 22;
        public static final int TRANSACTION_CODE_23 = 23;
        public static final int TRANSACTION_CODE_24 = 24;
        public static final int TRANSACTION_CODE_25 = 25;

        /**
         * Registers this object under DESCRIPTOR, so an asInterface call made in the same process
         * gets this object back directly instead of a proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null. A binder whose local interface is already an IAccountManager
         * is returned as is. Any other binder is wrapped in a Proxy2.
         */
        public static IAccountManager asInterface(IBinder binder) {
            int i = sCycleStateA + 91;
            int i1 = i % 128;
            rollingIndex = i1;
            if ((i % 2 == 0 ? 52 : 36) == 36) {
                int i2 = 0;
                int i3 = 1;
                if ((binder == null ? 92 : 66) != 92) {
                    // A non-null result means the binder lives in this process, so calls can skip
                    // marshalling.
                    IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
                    if ((localInterface != null ? 1 : i2) == 1) {
                        int i4 = sCycleStateA;
                        int i5 = i4 + 23;
                        rollingIndex = i5 % 128;
                        int i6 = i5 % 2;
                        if ((localInterface instanceof IAccountManager ? 7 : 43) == 7) {
                            i4 += 91;
                            rollingIndex = i4 % 128;
                            int i7 = i4 % 2;
                            return (IAccountManager) localInterface;
                        }
                    }
                    // Any other binder, including one whose local interface is of another type, is
                    // reached through a Proxy2 around it.
                    IAccountManager.Stub.Proxy2 proxy = new IAccountManager.Stub.Proxy2(binder);
                    int i4 = sCycleStateA + 31;
                    rollingIndex = i4 % 128;
                    if (i4 % 2 != 0) {
                        return proxy;
                    }
                    try {
                        throw null;
                    } catch (Throwable error) {
                        throw error;
                    }
                }
                // The XOR term plus the shifted AND term adds the two numbers, so this is i1 +
                // 0x3b. For example, i1 = 91 gives 91 + 59 = 150, and 150 % 128 = 22.
                int i4 = (i1 ^ 0x3b) + ((i1 & 0x3b) << 1);
                sCycleStateA = i4 % 128;
                if ((i4 % 2 == 0 ? 0 : i3) != 0) {
                    try {
                        int i5 = 25 / 0;
                    } catch (Throwable error) {
                        throw error;
                    }
                }
                return null;
            }
            try {
                throw null;
            } catch (Throwable error) {
                throw error;
            }
        }

        /**
         * Returns whatever setDefaultImpl stored in Proxy2.sDefaultImpl, which is null until a
         * non-null impl has been set.
         */
        public static IAccountManager getDefaultImpl() {
            int i = rollingIndex + 41;
            sCycleStateA = i % 128;
            int i1 = i % 2;
            IAccountManager sDefaultImpl = IAccountManager.Stub.Proxy2.sDefaultImpl;
            int i2 = rollingIndex;
            // The AND term plus the OR term again adds the two numbers, here i2 + 33. For example,
            // i2 = 1 gives 34, and 34 % 128 = 34.
            int i3 = (i2 & 0x21) + (i2 | 0x21);
            sCycleStateA = i3 % 128;
            int i4 = i3 % 2;
            return sDefaultImpl;
        }

        /**
         * Installs the process-wide fallback implementation. Returns true only when a non-null
         * impl is stored.
         */
        public static boolean setDefaultImpl(IAccountManager impl) {
            int i = sCycleStateA + 123;
            rollingIndex = i % 128;
            int i1 = i % 2;
            // The default can be set at most once. Any call made after a non-null impl is in place
            // throws, even if it passes the same impl.
            if ((IAccountManager.Stub.Proxy2.sDefaultImpl == null ? 0 : 1) != 0) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            int i2 = rollingIndex;
            // Adding 86 and subtracting 1 is i2 + 85. For example, i2 = 50 gives 135, and 135 %
            // 128 = 7.
            int i3 = i2 + 86 - 1;
            sCycleStateA = i3 % 128;
            if ((i3 % 2 != 0 ? 0 : 1) != 0) {
                // A null impl is never stored, so a later call can still install a real one.
                if (impl != null) {
                    IAccountManager.Stub.Proxy2.sDefaultImpl = impl;
                    int i4 = sCycleStateA + 115;
                    rollingIndex = i4 % 128;
                    if ((i4 % 2 == 0 ? 5 : 53) != 53) {
                        try {
                            int i5 = 77 / 0;
                            return true;
                        } catch (Throwable error) {
                            throw error;
                        }
                    }
                    return true;
                }
                // Same addition as above, giving i2 + 29. For example, i2 = 10 gives 39.
                int i4 = (i2 ^ 0x1d) + ((i2 & 0x1d) << 1);
                sCycleStateA = i4 % 128;
                if ((i4 % 2 != 0 ? 86 : 94) != 86) {
                    return false;
                }
                try {
                    throw null;
                } catch (Throwable error) {
                    throw error;
                }
            }
            try {
                throw null;
            } catch (Throwable error) {
                throw error;
            }
        }
    }
}
