/*
 * Defines a Binder interface for account operations (accounts, passwords, user data, auth tokens,
 * visibility and listener registration) and the pieces that carry it between processes. On the
 * service side, Stub.onTransact checks the interface token for each known code, reads that call's
 * arguments from the incoming Parcel in a fixed order, calls the matching interface method, and
 * writes a no-exception marker plus any result into the reply. On the client side,
 * Stub.asInterface returns either the same-process object or a Proxy2 around the IBinder. Proxy2
 * methods write arguments in the Stub's order under matching transaction codes and read the reply;
 * when transact returns false and a fallback was installed with setDefaultImpl, the call goes to
 * the fallback instead. AccountManagerDefault does no account work, and static, unsynchronized
 * counters in all three classes are stepped on calls and steer only which branch runs.
 */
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
import android.os.Parcel;

public interface IAccountManager extends IInterface {
    /**
     * Stub.onTransact serves this as transaction 25: an int presence flag, then the Account when
     * the flag is non-zero. The reply carries the boolean as an int, 1 for true and 0 for false.
     */
    boolean accountAuthenticated(Account account) throws RemoteException;

    /**
     * Transaction 20. The response binder, account type, token type, feature array and launch flag
     * are marshalled in that order, then a presence flag and the options Bundle. The reply carries
     * only the exception marker.
     */
    void addAccount(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options)
            throws RemoteException;

    /**
     * Transaction 21. It uses the same layout as addAccount, with the user id appended as a final
     * int after the options Bundle.
     */
    void addAccountAsUser(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options, int userId)
            throws RemoteException;

    /**
     * Transaction 9 carries a presence flag and the Account, the password string, then a presence
     * flag and the extras Bundle. The reply's int becomes the returned boolean.
     */
    boolean addAccountExplicitly(Account account, String password, Bundle extras) throws RemoteException;

    /**
     * Transaction 34 has the same leading layout as addAccountExplicitly, followed by the
     * visibility Map. The Map is written with writeMap and read back by the Stub with readHashMap,
     * using the class loader of the running Stub object's class.
     */
    boolean addAccountExplicitlyWithVisibility(Account account, String password, Bundle extras, Map visibility) throws RemoteException;

    /**
     * Transaction 17 carries only the presence flag and the Account, and nothing is returned.
     */
    void clearPassword(Account account) throws RemoteException;

    /**
     * Transaction 24 carries the response binder, a flagged Account, a flagged options Bundle, the
     * launch flag as an int, and then the user id.
     */
    void confirmCredentialsAsUser(IAccountManagerResponse response, Account account, Bundle options, boolean expectActivityLaunch, int userId)
            throws RemoteException;

    /**
     * Transaction 23 carries the response binder, the account type string and the launch flag as 0
     * or 1.
     */
    void editProperties(IAccountManagerResponse response, String accountType, boolean expectActivityLaunch) throws RemoteException;

    /**
     * Transaction 31 carries the response binder, the flagged session Bundle, the launch flag, the
     * flagged appInfo Bundle, and then the user id.
     */
    void finishSessionAsUser(IAccountManagerResponse response, Bundle sessionBundle, boolean expectActivityLaunch, Bundle appInfo, int userId)
            throws RemoteException;

    /**
     * Transaction 36. The reply's int is returned unchanged as the visibility value.
     */
    int getAccountVisibility(Account account, String packageName) throws RemoteException;

    /**
     * Transaction 5 sends two strings. The reply holds a typed Account array, which the Stub
     * writes with writeTypedArray and the proxy reads with createTypedArray.
     */
    Account[] getAccounts(String accountType, String packageName) throws RemoteException;

    /**
     * Transaction 37 sends the package name and then the account type as strings. The result Map
     * comes back through writeMap and readHashMap.
     */
    Map getAccountsAndVisibilityForPackage(String packageName, String accountType) throws RemoteException;

    /**
     * Transaction 6 sends the account type, the user id int and then the package name. The int
     * sits between the two strings, so writer and reader must keep that position.
     */
    Account[] getAccountsAsUser(String accountType, int userId, String packageName) throws RemoteException;

    /**
     * Transaction 8 sends the response binder, account type, feature array and package name. Only
     * the exception marker returns.
     */
    void getAccountsByFeatures(IAccountManagerResponse response, String accountType, String[] features, String packageName) throws RemoteException;

    /**
     * Transaction 41 sends three strings in the declared order and gets an Account array back.
     */
    Account[] getAccountsByTypeForPackage(String accountType, String packageName, String callingPackage) throws RemoteException;

    /**
     * Transaction 40 on the Stub side reads the package string, the uid int and the calling
     * package string, and writes an Account array back.
     */
    Account[] getAccountsForPackage(String packageName, int uid, String callingPackage) throws RemoteException;

    /**
     * Transaction 19 sends the response binder, a flagged Account and the token type. Next come
     * two booleans as ints, notifyOnAuthFailure before expectActivityLaunch, and then a flagged
     * options Bundle.
     */
    void getAuthToken(IAccountManagerResponse response, Account account, String authTokenType, boolean notifyOnAuthFailure, boolean expectActivityLaunch, Bundle options)
            throws RemoteException;

    /**
     * Transaction 26 sends the response binder and two strings, and no value returns.
     */
    void getAuthTokenLabel(IAccountManagerResponse response, String accountType, String authTokenType) throws RemoteException;

    /**
     * Transaction 4 sends the user id as an int, and the descriptions come back as a typed array.
     */
    AuthenticatorDescription[] getAuthenticatorTypes(int userId) throws RemoteException;

    /**
     * Transaction 33 sends a flagged Account and gets a Map back through writeMap and readHashMap.
     */
    Map getPackagesAndVisibilityForAccount(Account account) throws RemoteException;

    /**
     * Transaction 2 sends a flagged Account and gets the password string back. Parcel strings can
     * carry null, so the value may be null.
     */
    String getPassword(Account account) throws RemoteException;

    /**
     * Transaction 28 sends a flagged Account and gets a string back.
     */
    String getPreviousName(Account account) throws RemoteException;

    /**
     * Transaction 3 sends a flagged Account and then the key string, and a string value comes
     * back.
     */
    String getUserData(Account account, String key) throws RemoteException;

    /**
     * Transaction 7 sends the response binder, a flagged Account, the feature array and the
     * package name.
     */
    void hasFeatures(IAccountManagerResponse response, Account account, String[] features, String packageName) throws RemoteException;

    /**
     * Transaction 13 sends the account type and then the token, both as strings, with no result.
     */
    void invalidateAuthToken(String accountType, String authToken) throws RemoteException;

    /**
     * Transaction 32 sends the response binder, a flagged Account and the status token string.
     */
    void isCredentialsUpdateSuggested(IAccountManagerResponse response, Account account, String statusToken) throws RemoteException;

    /**
     * Transaction 1 sends one string and gets a boolean back as an int.
     */
    boolean isMyVisibleAccountType(String accountType) throws RemoteException;

    /**
     * Transaction 14 sends a flagged Account and the token type, and the token string comes back.
     */
    String peekAuthToken(Account account, String authTokenType) throws RemoteException;

    /**
     * Transaction 38 on the Stub side reads a string array and then the package name.
     */
    void registerAccountListener(String[] accountTypes, String packageName) throws RemoteException;

    /**
     * Transaction 10 sends the response binder, a flagged Account and the launch flag.
     */
    void removeAccount(IAccountManagerResponse response, Account account, boolean expectActivityLaunch) throws RemoteException;

    /**
     * Transaction 11 uses removeAccount's layout, with the user id appended as the last int.
     */
    void removeAccountAsUser(IAccountManagerResponse response, Account account, boolean expectActivityLaunch, int userId) throws RemoteException;

    /**
     * Transaction 12 sends a flagged Account and gets a boolean back as an int.
     */
    boolean removeAccountExplicitly(Account account) throws RemoteException;

    /**
     * Transaction 27 sends the response binder, a flagged Account and the new name.
     */
    void renameAccount(IAccountManagerResponse response, Account account, String newName) throws RemoteException;

    /**
     * Transaction 35 sends a flagged Account, the package name and then the visibility int. A
     * boolean returns as an int.
     */
    boolean setAccountVisibility(Account account, String packageName, int visibility) throws RemoteException;

    /**
     * Transaction 15 sends a flagged Account, the token type and then the token.
     */
    void setAuthToken(Account account, String authTokenType, String authToken) throws RemoteException;

    /**
     * Transaction 16 sends a flagged Account followed by the password.
     */
    void setPassword(Account account, String password) throws RemoteException;

    /**
     * Transaction 18 sends a flagged Account, the key and then the value.
     */
    void setUserData(Account account, String key, String value) throws RemoteException;

    /**
     * Transaction 29 uses the same argument layout as addAccount under its own code.
     */
    void startAddAccountSession(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options)
            throws RemoteException;

    /**
     * Transaction 30 sends the response binder, a flagged Account, the token type, the launch flag
     * and a flagged options Bundle.
     */
    void startUpdateCredentialsSession(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle options)
            throws RemoteException;

    /**
     * Transaction 39 sends a string array and then the package name, mirroring
     * registerAccountListener.
     */
    void unregisterAccountListener(String[] accountTypes, String packageName) throws RemoteException;

    /**
     * Transaction 22 uses the same layout as startUpdateCredentialsSession: response binder,
     * flagged Account, token type, launch flag and flagged options Bundle.
     */
    void updateCredentials(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle options)
            throws RemoteException;

    /**
     * Service-side base class: subclasses supply the interface methods and onTransact routes each
     * incoming code to them. Because the constructor attaches this object under DESCRIPTOR, a
     * same-process lookup finds the real object, and asInterface can hand it back without a proxy.
     */
    abstract class Stub extends Binder implements IAccountManager {
        /**
         * Each TRANSACTION_CODE_n holds the value n. The switch in onTransact and the transact
         * calls in Proxy2 write the bare numbers rather than these constants.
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
        /**
         * Starts at 1. asInterface and setDefaultImpl write it and getDefaultImpl reads it, always
         * reduced modulo 128 so it stays within 0 to 127.
         */
        public static int rollingIndex = 1;
        /**
         * The interface token. enforceInterface and writeInterfaceToken repeat this same text as a
         * literal at every site, so renaming it means changing each of those literals together.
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

        public Stub() {
            // attachInterface makes queryLocalInterface(DESCRIPTOR) on this Binder return this
            // object. That is how asInterface recognises a caller in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a raw IBinder into an IAccountManager. A null binder yields null. A binder whose
         * local interface is an IAccountManager is returned cast, with no marshalling. Any other
         * binder is wrapped in a new Proxy2. Trace from sCycleStateA = 0: i = 91, rollingIndex
         * becomes 91, and 91 is odd, so the selector picks 36 and the main branch runs.
         */
        public static IAccountManager asInterface(IBinder binder) {
            int i = sCycleStateA + 91;
            int i1 = i % 128;
            rollingIndex = i1;
            if ((i % 2 == 0 ? 52 : 36) == 36) {
                int i2 = 0;
                int i3 = 1;
                // The selector is 92 only for a null binder; a non-null binder goes on to the
                // local lookup.
                if ((binder == null ? 92 : 66) != 92) {
                    // This yields the object attached under DESCRIPTOR when the binder lives in
                    // this process, and null for a remote binder.
                    IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
                    if ((localInterface != null ? 1 : i2) == 1) {
                        int i4 = sCycleStateA;
                        int i5 = i4 + 23;
                        rollingIndex = i5 % 128;
                        int i6 = i5 % 2;
                        // The instanceof check guards the cast. An object attached under the same
                        // descriptor but of another type falls through to the proxy.
                        if ((localInterface instanceof IAccountManager ? 7 : 43) == 7) {
                            i4 += 91;
                            rollingIndex = i4 % 128;
                            int i7 = i4 % 2;
                            return (IAccountManager) localInterface;
                        }
                    }
                    // A remote binder, or a local one of the wrong type, gets a fresh Proxy2.
                    // Nothing is cached, so each call builds a new wrapper around the same binder.
                    IAccountManager.Stub.Proxy2 proxy = new IAccountManager.Stub.Proxy2(binder);
                    // With sCycleStateA still 0, this is 31. rollingIndex becomes 31, and the odd
                    // value returns the proxy.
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
                // The expression (a ^ b) + ((a & b) << 1) equals a + b, so this is i1 + 59. With
                // i1 = 91 it gives 150 and sCycleStateA becomes 22; 150 is even, so control
                // reaches the null return.
                int i4 = (i1 ^ 0x3b) + ((i1 & 0x3b) << 1);
                sCycleStateA = i4 % 128;
                if ((i4 % 2 == 0 ? 0 : i3) != 0) {
                    try {
                        int i5 = 25 / 0;
                    } catch (Throwable error) {
                        throw error;
                    }
                }
                // A null binder has no interface to offer, so callers get null and have to check
                // for it.
                return null;
            }
            try {
                throw null;
            } catch (Throwable error) {
                throw error;
            }
        }

        /**
         * Returns the fallback kept in Proxy2.sDefaultImpl, which Proxy2 methods call when
         * transact reports a code as unhandled; it is null until setDefaultImpl stores one. The
         * counter steps change only sCycleStateA: with rollingIndex = 1 it goes to 42 and then to
         * 34.
         */
        public static IAccountManager getDefaultImpl() {
            int i = rollingIndex + 41;
            sCycleStateA = i % 128;
            int i1 = i % 2;
            IAccountManager sDefaultImpl = IAccountManager.Stub.Proxy2.sDefaultImpl;
            int i2 = rollingIndex;
            // The expression (a & b) + (a | b) equals a + b, so this is rollingIndex + 33.
            int i3 = (i2 & 0x21) + (i2 | 0x21);
            sCycleStateA = i3 % 128;
            int i4 = i3 % 2;
            return sDefaultImpl;
        }

        /**
         * Installs the fallback once. Once an impl is stored, a later call throws
         * IllegalStateException right after the first counter step, whatever the counters hold.
         * Trace from sCycleStateA = 0: rollingIndex becomes 123, then i3 = 123 + 85 = 208, which
         * is even, so the store branch runs.
         */
        public static boolean setDefaultImpl(IAccountManager impl) {
            int i = sCycleStateA + 123;
            rollingIndex = i % 128;
            int i1 = i % 2;
            // This check comes first so that a stored fallback cannot be replaced by a later call.
            if ((IAccountManager.Stub.Proxy2.sDefaultImpl == null ? 0 : 1) != 0) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            int i2 = rollingIndex;
            // Adding 86 and subtracting 1 is simply rollingIndex + 85.
            int i3 = i2 + 86 - 1;
            sCycleStateA = i3 % 128;
            if ((i3 % 2 != 0 ? 0 : 1) != 0) {
                // A null impl is not stored, so sDefaultImpl stays null and a later call can still
                // install one.
                if (impl != null) {
                    // sDefaultImpl is static and read through Stub.getDefaultImpl, so one fallback
                    // serves every proxy at once.
                    IAccountManager.Stub.Proxy2.sDefaultImpl = impl;
                    // Continuing the trace, 208 % 128 = 80 and 80 + 115 = 195, which is odd, so
                    // the selector is 53 and true is returned.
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
                // This equals i2 + 29. With rollingIndex 123 it is 152, sCycleStateA becomes 24,
                // and 152 is even, so the selector is 94 and false is returned for a null impl.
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

        // Counters that drive the opaque branch checks in onTransact
        public static int opaqueState;

        /**
         * Starts at 1. Together with opaqueState, onTransact and several of its cases rewrite it,
         * each time as a sum reduced modulo 128.
         */
        public static int opaqueSeed = 1;

        /**
         * Entry point for every incoming call. Parcel reads are positional, so each case reads
         * arguments in exactly the order the proxy wrote them; a single mismatch would shift every
         * later value. Each handled case writes writeNoException before any result so the proxy's
         * readException finds the marker first, and then returns true.
         */
        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // With opaqueSeed at its initial 1, this is 90, and opaqueState becomes 90.
            int _state = opaqueSeed + 89;
            opaqueState = _state % 128;
            // 1598968902 is IBinder.INTERFACE_TRANSACTION, the standard request for a binder's
            // interface descriptor; every other code goes to the switch.
            if (code != 1598968902) {
                // From opaqueSeed = 1 this is 42. That is even, so execution goes straight on to
                // the switch.
                _state = opaqueSeed + 41;
                opaqueState = _state % 128;
                if (_state % 2 != 0) {
                    // Opaque trap: always fails with a division by zero
                    int _trap = 29 / 0;
                }
                // Shared holders for optional arguments. They stay null unless the presence flag
                // read just before them is non-zero, so a missing Account or Bundle reaches the
                // implementation as null.
                Bundle _arg3 = null;
                Account _arg12 = null;
                switch (code) {
                    case 1:
                        // enforceInterface reads the token the proxy wrote first and throws
                        // SecurityException when it names another interface, so no argument is
                        // read from a mismatched parcel.
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        boolean _result2 = isMyVisibleAccountType(data.readString());
                        reply.writeNoException();
                        // Booleans travel as ints, and the proxy treats any non-zero value as
                        // true.
                        reply.writeInt(_result2 ? 1 : 0);
                        return true;
                    case 2:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // The proxy writes 1 before a present Account and 0 for null. An Account
                        // follows only after a non-zero flag.
                        if (data.readInt() != 0) {
                            _arg12 = Account.CREATOR.createFromParcel(data);
                        }
                        String _result = getPassword(_arg12);
                        reply.writeNoException();
                        // A null password is still written, because writeString encodes null
                        // distinctly and the caller reads null back.
                        reply.writeString(_result);
                        return true;
                    case 3:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (data.readInt() != 0) {
                            _state = opaqueSeed + 17;
                            opaqueState = _state % 128;
                            _arg12 = Account.CREATOR.createFromParcel(data);
                            if (_state % 2 != 0) {
                                throw null;
                            }
                        }
                        // The key is read only after the optional Account, matching the proxy,
                        // which writes the key last.
                        String _result3 = getUserData(_arg12, data.readString());
                        reply.writeNoException();
                        reply.writeString(_result3);
                        return true;
                    case 4:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // The single int is the user id.
                        AuthenticatorDescription[] _result4 = getAuthenticatorTypes(data.readInt());
                        reply.writeNoException();
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the array as
                        // a return value. A null array is written as length -1 and read back as
                        // null.
                        reply.writeTypedArray(_result4, 1);
                        return true;
                    case 5:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // Argument order is account type, then package name, both read as strings.
                        Account[] _result8 = getAccounts(data.readString(), data.readString());
                        reply.writeNoException();
                        reply.writeTypedArray(_result8, 1);
                        // opaqueSeed is stepped after the reply is written. If opaqueState is 90,
                        // it becomes 183 % 128 = 55, which changes the parity the next call starts
                        // from.
                        _state = opaqueState + 93;
                        opaqueSeed = _state % 128;
                        return true;
                    case 6:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // Reads the type, the user id and then the package name; the int sits
                        // between the two strings.
                        Account[] _result9 = getAccountsAsUser(data.readString(), data.readInt(), data.readString());
                        reply.writeNoException();
                        reply.writeTypedArray(_result9, 1);
                        return true;
                    case 7:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // IAccountManagerResponse.Stub.asInterface gives a local object or a proxy
                        // for the caller's callback, and null for a null binder.
                        IAccountManagerResponse _arg07 = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                        if (data.readInt() != 0) {
                            _arg12 = Account.CREATOR.createFromParcel(data);
                            _state = opaqueState + 93;
                            opaqueSeed = _state % 128;
                        }
                        // createStringArray reads the feature array, and returns null when the
                        // proxy wrote a null array.
                        hasFeatures(_arg07, _arg12, data.createStringArray(), data.readString());
                        reply.writeNoException();
                        return true;
                    case 8:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        IAccountManagerResponse _arg06 = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                        String _arg13 = data.readString();
                        // The four values are read in the order the proxy's getAccountsByFeatures
                        // writes them: binder, account type, features, package name.
                        String[] _arg2_ = data.createStringArray();
                        String _arg32 = data.readString();
                        getAccountsByFeatures(_arg06, _arg13, _arg2_, _arg32);
                        reply.writeNoException();
                        return true;
                    case 9:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // The flag is consumed either way, and the Account is read only when the
                        // flag is non-zero.
                        Account _arg02 = data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null;
                        String _arg14 = data.readString();
                        if (data.readInt() != 0) {
                            _state = opaqueSeed + 35;
                            opaqueState = _state % 128;
                            // The extras Bundle uses the shared _arg3 holder, which stays null
                            // unless this flag is non-zero.
                            _arg3 = Bundle.CREATOR.createFromParcel(data);
                            if (_state % 2 != 0) {
                                throw null;
                            }
                        }
                        boolean _result10 = addAccountExplicitly(_arg02, _arg14, _arg3);
                        reply.writeNoException();
                        reply.writeInt(_result10 ? 1 : 0);
                        return true;
                    case 10:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // Java evaluates arguments left to right, so the binder, the flagged
                        // Account and the launch flag are read in the order the proxy wrote them.
                        removeAccount(IAccountManagerResponse.Stub.asInterface(data.readStrongBinder()), data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null, data.readInt() != 0);
                        reply.writeNoException();
                        return true;
                    case 11:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        IAccountManagerResponse _arg08 = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                        if (data.readInt() != 0) {
                            _arg12 = Account.CREATOR.createFromParcel(data);
                        }
                        boolean _arg22 = false;
                        if (data.readInt() != 0) {
                            _state = opaqueState + 67;
                            opaqueSeed = _state % 128;
                            if (_state % 2 != 0) {
                                _arg22 = true;
                            }
                        }
                        // The final readInt is the user id, which the proxy writes after the
                        // launch flag.
                        removeAccountAsUser(_arg08, _arg12, _arg22, data.readInt());
                        reply.writeNoException();
                        return true;
                    case 12:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // The flagged Account is read inside the call expression. The reply int is
                        // 1 when the method returns true.
                        boolean _result12 = removeAccountExplicitly(data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        reply.writeInt(_result12 ? 1 : 0);
                        return true;
                    case 13:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // The account type is read first, then the token.
                        String _arg07_ = data.readString();
                        invalidateAuthToken(_arg07_, data.readString());
                        reply.writeNoException();
                        return true;
                    case 14:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (data.readInt() != 0) {
                            _arg12 = Account.CREATOR.createFromParcel(data);
                        }
                        // The token type is read after the optional Account, as the proxy writes
                        // it.
                        String _result11 = peekAuthToken(_arg12, data.readString());
                        reply.writeNoException();
                        reply.writeString(_result11);
                        return true;
                    case 15:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (data.readInt() != 0) {
                            _arg12 = Account.CREATOR.createFromParcel(data);
                        }
                        // The two strings are the token type and then the token value, read left
                        // to right.
                        setAuthToken(_arg12, data.readString(), data.readString());
                        reply.writeNoException();
                        return true;
                    case 16:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (data.readInt() != 0) {
                            _arg12 = Account.CREATOR.createFromParcel(data);
                        }
                        // The password string follows the optional Account.
                        setPassword(_arg12, data.readString());
                        reply.writeNoException();
                        return true;
                    case 17:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (data.readInt() != 0) {
                            _state = opaqueSeed + 83;
                            opaqueState = _state % 128;
                            _arg12 = Account.CREATOR.createFromParcel(data);
                            if (_state % 2 != 0) {
                                // Opaque trap: always fails with a division by zero
                                int _trap = 13 / 0;
                            }
                        }
                        clearPassword(_arg12);
                        reply.writeNoException();
                        return true;
                    case 18:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (data.readInt() != 0) {
                            _arg12 = Account.CREATOR.createFromParcel(data);
                        }
                        // The key and then the value are read, evaluated left to right.
                        setUserData(_arg12, data.readString(), data.readString());
                        reply.writeNoException();
                        return true;
                    case 19:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // Case 19 reads the binder, a flagged Account, the token type, the notify
                        // flag, the launch flag and then a flagged options Bundle. Each readInt
                        // consumes its slot, so the positions stay aligned.
                        IAccountManagerResponse _arg09 = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                        Account _arg15 = data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null;
                        String _arg23 = data.readString();
                        boolean _arg33 = false;
                        if (data.readInt() != 0) {
                            _state = opaqueSeed + 123;
                            opaqueState = _state % 128;
                            _arg33 = _state % 2 == 0;
                        }
                        // The launch flag: any non-zero int counts as true.
                        boolean _arg43 = data.readInt() != 0;
                        if (data.readInt() != 0) {
                            _state = opaqueState + 81;
                            opaqueSeed = _state % 128;
                            // The options Bundle fills the shared _arg3 holder.
                            _arg3 = Bundle.CREATOR.createFromParcel(data);
                        } else {
                            _state = opaqueState + 45;
                            opaqueSeed = _state % 128;
                        }
                        getAuthToken(_arg09, _arg15, _arg23, _arg33, _arg43, _arg3);
                        reply.writeNoException();
                        return true;
                    case 20:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // Reads the binder, account type, token type, feature array, launch flag
                        // and flagged options Bundle, in the order the proxy's addAccount writes
                        // them.
                        IAccountManagerResponse _arg010 = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                        String _arg16 = data.readString();
                        String _arg24 = data.readString();
                        String[] _arg34 = data.createStringArray();
                        boolean _arg44 = data.readInt() != 0;
                        if (data.readInt() != 0) {
                            _state = opaqueState + 111;
                            opaqueSeed = _state % 128;
                            _arg3 = Bundle.CREATOR.createFromParcel(data);
                        }
                        addAccount(_arg010, _arg16, _arg24, _arg34, _arg44, _arg3);
                        reply.writeNoException();
                        return true;
                    case 21:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        IAccountManagerResponse _arg011 = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                        String _arg17 = data.readString();
                        String _arg25 = data.readString();
                        String[] _arg35 = data.createStringArray();
                        boolean _arg45 = false;
                        if (data.readInt() != 0) {
                            _state = opaqueSeed + 75;
                            opaqueState = _state % 128;
                            _arg45 = true;
                        }
                        // Within the call, the flagged Bundle is read before the user id because
                        // arguments are evaluated left to right, matching the proxy's write order.
                        addAccountAsUser(_arg011, _arg17, _arg25, _arg35, _arg45, data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null, data.readInt());
                        reply.writeNoException();
                        return true;
                    case 22:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // updateCredentials layout: binder, flagged Account, token type, launch
                        // flag and flagged Bundle.
                        IAccountManagerResponse _arg012 = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                        if (data.readInt() != 0) {
                            _state = opaqueSeed + 57;
                            opaqueState = _state % 128;
                            _arg12 = Account.CREATOR.createFromParcel(data);
                            if (_state % 2 != 0) {
                                // Opaque trap: always fails with a division by zero
                                int _trap = 33 / 0;
                            }
                        }
                        String _arg18 = data.readString();
                        boolean _arg26 = data.readInt() != 0;
                        if (data.readInt() != 0) {
                            _state = opaqueSeed + 89;
                            opaqueState = _state % 128;
                            _arg3 = Bundle.CREATOR.createFromParcel(data);
                            if (_state % 2 != 0) {
                                throw null;
                            }
                        }
                        updateCredentials(_arg012, _arg12, _arg18, _arg26, _arg3);
                        reply.writeNoException();
                        return true;
                    case 23:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // The binder, account type and launch flag are read inline, in argument
                        // order.
                        editProperties(IAccountManagerResponse.Stub.asInterface(data.readStrongBinder()), data.readString(), data.readInt() != 0);
                        reply.writeNoException();
                        return true;
                    case 24:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // Reads the binder, a flagged Account and a flagged options Bundle, then
                        // the launch flag and user id inline, in that order.
                        IAccountManagerResponse _arg013 = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                        Account _arg19 = data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null;
                        if (data.readInt() != 0) {
                            _arg3 = Bundle.CREATOR.createFromParcel(data);
                        }
                        confirmCredentialsAsUser(_arg013, _arg19, _arg3, data.readInt() != 0, data.readInt());
                        reply.writeNoException();
                        return true;
                    case 25:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (data.readInt() != 0) {
                            _arg12 = Account.CREATOR.createFromParcel(data);
                        }
                        // The Account stays null when the presence flag was 0.
                        boolean _result13 = accountAuthenticated(_arg12);
                        reply.writeNoException();
                        reply.writeInt(_result13 ? 1 : 0);
                        return true;
                    case 26:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // Reads the binder, account type and token type in declaration order.
                        IAccountManagerResponse _arg014 = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                        String _arg110 = data.readString();
                        String _arg27 = data.readString();
                        getAuthTokenLabel(_arg014, _arg110, _arg27);
                        reply.writeNoException();
                        return true;
                    case 27:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        IAccountManagerResponse _arg015 = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                        if (data.readInt() != 0) {
                            _state = opaqueSeed + 39;
                            opaqueState = _state % 128;
                            _arg12 = Account.CREATOR.createFromParcel(data);
                            if (_state % 2 != 0) {
                                throw null;
                            }
                        }
                        // The new name is read last, after the optional Account.
                        renameAccount(_arg015, _arg12, data.readString());
                        reply.writeNoException();
                        _state = opaqueSeed + 87;
                        opaqueState = _state % 128;
                        return true;
                    case 28:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (data.readInt() != 0) {
                            _arg12 = Account.CREATOR.createFromParcel(data);
                        } else {
                            _state = opaqueSeed + 63;
                            opaqueState = _state % 128;
                        }
                        // Null is passed when the flag was zero, and the string result may be null
                        // as well.
                        String _result14 = getPreviousName(_arg12);
                        reply.writeNoException();
                        reply.writeString(_result14);
                        return true;
                    case 29:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // startAddAccountSession uses addAccount's layout: binder, type, token
                        // type, features, launch flag and flagged Bundle.
                        IAccountManagerResponse _arg016 = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                        String _arg111 = data.readString();
                        String _arg28 = data.readString();
                        String[] _arg36 = data.createStringArray();
                        boolean _arg46 = false;
                        if (data.readInt() != 0) {
                            _state = opaqueSeed + 97;
                            opaqueState = _state % 128;
                            _arg46 = _state % 2 == 0;
                        }
                        startAddAccountSession(_arg016, _arg111, _arg28, _arg36, _arg46, data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        return true;
                    case 30:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        IAccountManagerResponse _arg017 = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                        if (data.readInt() != 0) {
                            _state = opaqueState + 63;
                            opaqueSeed = _state % 128;
                            _arg12 = Account.CREATOR.createFromParcel(data);
                            if (_state % 2 == 0) {
                                throw null;
                            }
                        }
                        // The token type, launch flag and flagged options are read inline after
                        // the optional Account, in argument order.
                        startUpdateCredentialsSession(_arg017, _arg12, data.readString(), data.readInt() != 0, data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        return true;
                    case 31:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        IAccountManagerResponse _arg018 = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                        // The session Bundle has its own flag and holder, the appInfo Bundle uses
                        // _arg3, and the user id comes last.
                        Bundle _arg112 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                        boolean _arg29 = data.readInt() != 0;
                        if (data.readInt() != 0) {
                            _state = opaqueSeed + 9;
                            opaqueState = _state % 128;
                            _arg3 = Bundle.CREATOR.createFromParcel(data);
                        }
                        finishSessionAsUser(_arg018, _arg112, _arg29, _arg3, data.readInt());
                        reply.writeNoException();
                        return true;
                    case 32:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // All three arguments are read inline: binder, flagged Account and status
                        // token.
                        isCredentialsUpdateSuggested(IAccountManagerResponse.Stub.asInterface(data.readStrongBinder()), data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null, data.readString());
                        reply.writeNoException();
                        return true;
                    case 33:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (data.readInt() != 0) {
                            _state = opaqueSeed + 21;
                            opaqueState = _state % 128;
                            _arg12 = Account.CREATOR.createFromParcel(data);
                            if (_state % 2 != 0) {
                                throw null;
                            }
                        }
                        Map _result17 = getPackagesAndVisibilityForAccount(_arg12);
                        reply.writeNoException();
                        // writeMap pairs with the proxy's readHashMap. Map values have to be types
                        // a Parcel can write, or writeMap throws.
                        reply.writeMap(_result17);
                        return true;
                    case 34:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        Account _arg04 = data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null;
                        // Despite its name, _result16 holds the password argument, read after the
                        // optional Account.
                        String _result16 = data.readString();
                        if (data.readInt() != 0) {
                            _state = opaqueState + 91;
                            opaqueSeed = _state % 128;
                            _arg3 = Bundle.CREATOR.createFromParcel(data);
                            if (_state % 2 == 0) {
                                throw null;
                            }
                        }
                        // The visibility map is read last with readHashMap, using the running Stub
                        // subclass's class loader to rebuild any values that need one.
                        boolean addAccountExplicitlyWithVisibility = addAccountExplicitlyWithVisibility(_arg04, _result16, _arg3, data.readHashMap(getClass().getClassLoader()));
                        reply.writeNoException();
                        reply.writeInt(addAccountExplicitlyWithVisibility ? 1 : 0);
                        return true;
                    case 35:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (data.readInt() != 0) {
                            _arg12 = Account.CREATOR.createFromParcel(data);
                        }
                        // The package name and then the visibility int follow the optional
                        // Account.
                        boolean result = setAccountVisibility(_arg12, data.readString(), data.readInt());
                        reply.writeNoException();
                        reply.writeInt(result ? 1 : 0);
                        return true;
                    case 36:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (data.readInt() != 0) {
                            _state = opaqueSeed + 65;
                            opaqueState = _state % 128;
                            _arg12 = Account.CREATOR.createFromParcel(data);
                        }
                        int _result15 = getAccountVisibility(_arg12, data.readString());
                        reply.writeNoException();
                        // The visibility int goes back unchanged.
                        reply.writeInt(_result15);
                        return true;
                    case 37:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // The package name comes first, then the account type, matching the
                        // interface signature.
                        Map _result7 = getAccountsAndVisibilityForPackage(data.readString(), data.readString());
                        reply.writeNoException();
                        reply.writeMap(_result7);
                        return true;
                    case 38:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // The string array comes before the package name.
                        registerAccountListener(data.createStringArray(), data.readString());
                        reply.writeNoException();
                        return true;
                    case 39:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        unregisterAccountListener(data.createStringArray(), data.readString());
                        reply.writeNoException();
                        // opaqueSeed is stepped after the reply; if opaqueState is 90, it becomes
                        // 215 % 128 = 87.
                        _state = opaqueState + 125;
                        opaqueSeed = _state % 128;
                        return true;
                    case 40:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // Reads the package, the uid int and the calling package, left to right.
                        Account[] _result6 = getAccountsForPackage(data.readString(), data.readInt(), data.readString());
                        reply.writeNoException();
                        reply.writeTypedArray(_result6, 1);
                        return true;
                    case 41:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // Reads three strings in declared order.
                        Account[] _result5 = getAccountsByTypeForPackage(data.readString(), data.readString(), data.readString());
                        reply.writeNoException();
                        reply.writeTypedArray(_result5, 1);
                        return true;
                    default:
                        // Codes outside 1 to 41, other than the descriptor request, go to
                        // Binder.onTransact. It handles the standard system codes and returns
                        // false for the rest, which a proxy sees as an unhandled transact.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                // Answers the descriptor request with the interface name, so a remote caller can
                // learn what this binder implements.
                reply.writeString("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                return true;
            }
        }

        public static final int FLAG_ONE = 1;

        public static final int FLAG_TWENTY_FIVE = 25;

        public static final int FLAG_FOUR = 4;

        public static int sCycleStateB = 1;

        /**
         * Returns this Stub, which is itself the Binder. The counters step first: sCycleStateA +
         * 21 (the xor/and form adds 0x15) goes into sCycleStateB, and that value + 5 goes into
         * sCycleStateA. From sCycleStateA = 0 the first sum is 21, odd, so the method returns this
         * with sCycleStateA at 26.
         */
        @Override
        public IBinder asBinder() {
            int state = sCycleStateA;
            int next = (state ^ 0x15) + ((state & 0x15) << 1);
            int reduced = next % 128;
            sCycleStateB = reduced;
            if (next % 2 == 0) {
                int trap = 41 / 0;
            }
            // The expression ((a | b) << 1) - (a ^ b) equals a + b, so this is reduced + 5; for 21
            // it is 42 - 16 = 26.
            int after = ((reduced | 5) << 1) - (reduced ^ 5);
            sCycleStateA = after % 128;
            return this;
        }

        // Binder proxy that marshals each call into a transaction on the remote object.
        public static class Proxy2 implements IAccountManager {
            /**
             * getInterfaceDescriptor and getDefaultImpl are int counters shared by the proxy
             * methods from confirmCredentialsAsUser to clearPassword. Calls written as
             * Stub.getDefaultImpl() and the getInterfaceDescriptor() method are separate members
             * with the same names.
             */
            public static int getInterfaceDescriptor;
            public static int getDefaultImpl = 1;
            /**
             * The fallback stored once by Stub.setDefaultImpl and read through Stub.getDefaultImpl
             * when a transaction is unhandled. It is static, so one fallback serves every proxy.
             */
            public static IAccountManager sDefaultImpl;
            /**
             * The Binder each call is sent through with transact, and what asBinder hands out.
             */
            public IBinder remote;

            /**
             * Only keeps the binder. No call is made until a method runs, so a binder that has
             * died shows up as a RemoteException from the first transact.
             */
            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            // Throws any Throwable unchecked; callers write "throw rethrow(t)".
            private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
                // The cast to T is erased and T is inferred as an unchecked type at the call site.
                // The original Throwable, including a RemoteException, therefore escapes
                // unwrapped, and the RuntimeException return type exists only so callers can write
                // throw.
                throw (T) t;
            }

            /**
             * Marshals the layout the Stub's case 24 reads: token, response binder or null,
             * flagged Account, flagged Bundle, launch flag, user id. When transact returns false
             * and a fallback exists, the call goes there; otherwise readException rethrows any
             * exception the service wrote. Both parcels are recycled on the normal and the failing
             * path, and the outer catch passes any Throwable on through rethrow.
             */
            @Override
            public void confirmCredentialsAsUser(IAccountManagerResponse response, Account account, Bundle bundle, boolean expectActivity, int userId) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // A null response is sent as a null binder, which the Stub's asInterface
                        // turns back into null.
                        data.writeStrongBinder(response != null ? response.asBinder() : null);
                        if (account == null) {
                            data.writeInt(0);
                        } else {
                            // Steps getDefaultImpl from getInterfaceDescriptor; from 0 this is 19.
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
                        // The boolean goes out as 1 or 0, which the Stub reads back with a
                        // non-zero test.
                        data.writeInt(expectActivity ? 1 : 0);
                        data.writeInt(userId);
                        // transact returns false when the remote does not handle the code. Only
                        // then, and only with a fallback installed, is the call redirected; the
                        // reply is left unread in that case.
                        if (!this.remote.transact(24, data, reply, 0) && IAccountManager.Stub.getDefaultImpl() != null) {
                            IAccountManager.Stub.getDefaultImpl().confirmCredentialsAsUser(response, account, bundle, expectActivity, userId);
                        } else {
                            reply.readException();
                        }
                    } catch (Throwable e) {
                        // The parcels are recycled before rethrowing, so the pooled parcels go
                        // back even when marshalling or the remote call fails.
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    // On the normal path the parcels go back to the pool only after the reply has
                    // been fully read.
                    reply.recycle();
                    data.recycle();
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Sends the flagged Account under code 25 and returns the reply int as a boolean.
             * result starts true and is cleared only when the reply int is 0, so any non-zero int
             * means true. delegated records that the fallback answered, in which case the reply is
             * not read.
             */
            @Override
            public boolean accountAuthenticated(Account account) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    boolean result = true;
                    boolean delegated = false;
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (account != null) {
                            data.writeInt(1);
                            account.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        // If transact returns true, or no fallback is installed, delegated stays
                        // false and the reply is read as usual.
                        if (!this.remote.transact(25, data, reply, 0)) {
                            // From getInterfaceDescriptor = 0 this is 51, odd, so the fallback
                            // check below runs.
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
                            // A 0 reply means false. The counter steps on either side do not touch
                            // result.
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

            /**
             * Writes code 20's layout: token, binder, account type, token type, feature array,
             * launch flag, flagged Bundle. The token write and the asBinder call each sit in their
             * own try so the parcels are recycled if either throws. The remaining writes, the
             * transact and the reply read share a third try.
             */
            @Override
            public void addAccount(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivity, Bundle bundle) throws RemoteException {
                try {
                    // With both counters at their start values, getDefaultImpl becomes 99.
                    int next = getInterfaceDescriptor + 99;
                    getDefaultImpl = next % 128;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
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
                        // From getDefaultImpl = 99 this is 184, and 184 % 128 = 56 goes into
                        // getInterfaceDescriptor. 184 is even, so the method goes on to write the
                        // arguments.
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
                        // writeStringArray writes a null array as -1, which createStringArray on
                        // the Stub side reads back as null.
                        data.writeStringArray(requiredFeatures);
                        data.writeInt(expectActivity ? 1 : 0);
                        if (bundle != null) {
                            data.writeInt(1);
                            bundle.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        // Unhandled with a fallback means the fallback gets the original
                        // arguments, not the parcel, and the reply is skipped.
                        if (!this.remote.transact(20, data, reply, 0)) {
                            next = getInterfaceDescriptor + 107;
                            getDefaultImpl = next % 128;
                            if (IAccountManager.Stub.getDefaultImpl() != null) {
                                IAccountManager.Stub.getDefaultImpl().addAccount(response, accountType, authTokenType, requiredFeatures, expectActivity, bundle);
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
                    // After a fallback call there is nothing further to read, so the method
                    // returns here.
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

            /**
             * Uses addAccount's layout with the user id written last, sent as code 21. A fallback
             * receives the original arguments.
             */
            @Override
            public void addAccountAsUser(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivity, Bundle options, int userId) throws RemoteException {
                try {
                    // From getDefaultImpl = 1 this is 116, even, so getInterfaceDescriptor becomes
                    // 116 and marshalling proceeds.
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
                        // The user id goes after the Bundle, because the Stub's case 21 reads it
                        // last.
                        data.writeInt(userId);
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

            /**
             * Code 9 sends a flagged Account, the password and flagged extras. result starts false
             * and becomes true only when the reply int is non-zero. On the fallback path the
             * fallback's answer is returned as it is.
             */
            @Override
            public boolean addAccountExplicitly(Account account, String password, Bundle bundle) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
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
                        // The password string may be null; writeString records that, and the Stub
                        // reads null back.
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
                        // When transact is false but no fallback exists, the else branch reads the
                        // reply just as it does for a handled call.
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

            /**
             * Code 34 sends a flagged Account, the password, flagged extras, and then the
             * visibility Map through writeMap. result starts true, and only a zero reply int makes
             * it false.
             */
            @Override
            public boolean addAccountExplicitlyWithVisibility(Account account, String password, Bundle extras, Map visibility) throws RemoteException {
                try {
                    // From getInterfaceDescriptor = 0, getDefaultImpl becomes 81.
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
                            // From 81 this is 154, so getInterfaceDescriptor becomes 26; 154 is
                            // even, so the Account is written with flags 0.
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
                        // writeMap writes a null map as a -1 marker, and readHashMap returns null
                        // for it.
                        data.writeMap(visibility);
                        if (!this.remote.transact(34, data, reply, 0)) {
                            next = getInterfaceDescriptor + 77;
                            getDefaultImpl = next % 128;
                            if (next % 2 == 0) {
                                IAccountManager.Stub.getDefaultImpl();
                                throw null;
                            }
                            // The fallback's boolean replaces result, and delegated keeps the
                            // reply from being read.
                            if (IAccountManager.Stub.getDefaultImpl() != null) {
                                result = IAccountManager.Stub.getDefaultImpl().addAccountExplicitlyWithVisibility(account, password, extras, visibility);
                                delegated = true;
                            }
                        }
                        if (!delegated) {
                            reply.readException();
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

            /**
             * Returns the wrapped remote binder, which writeStrongBinder sends when this proxy is
             * passed to another call. Both counter steps start from the same
             * getInterfaceDescriptor value: from 0, getDefaultImpl is set to 65 and then
             * overwritten with 17. 17 is odd, so the binder is returned.
             */
            @Override
            public IBinder asBinder() {
                int state = getInterfaceDescriptor;
                int next = state + 65;
                getDefaultImpl = next % 128;
                IBinder binder = remote;
                next = state + 17;
                getDefaultImpl = next % 128;
                if (next % 2 == 0) {
                    int trap = 85 / 0;
                }
                return binder;
            }

            /**
             * Code 17 carries only the flagged Account. Apart from the exception marker, nothing
             * is read back.
             */
            @Override
            public void clearPassword(Account account) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    boolean delegated = false;
                    int next = 0;
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (account != null) {
                            data.writeInt(1);
                            account.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        // An unhandled code goes to the fallback when one is installed; otherwise
                        // the reply's exception marker is still checked.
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

            public static int nextIndex;

            /**
             * Starts at 1. Inside Proxy2 this field hides Stub.rollingIndex, so the assignments to
             * rollingIndex in Proxy2 never touch the Stub's counter; nextIndex is its partner.
             */
            public static int rollingIndex = 1;

            /**
             * Code 8 sends the response binder, account type, feature array and package name, and
             * only the exception marker is read back. The binder is fetched in a first try and the
             * remaining writes, transact and reply read run in a second; each recycles both
             * parcels on failure.
             */
            @Override
            public void getAccountsByFeatures(IAccountManagerResponse iAccountManagerResponse, String str, String[] strArr, String str2) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    IBinder iBinder = null;
                    boolean binderFailed = false;
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if ((iAccountManagerResponse != null ? 0 : 1) != 1) {
                            // From nextIndex = 0 this is 31, odd, so the binder branch runs and
                            // rollingIndex becomes 31.
                            int i = nextIndex + 31;
                            rollingIndex = i % 128;
                            int i2 = i % 2;
                            if ((i2 == 0 ? 0 : 1) != 0) {
                                iBinder = iAccountManagerResponse.asBinder();
                            } else {
                                iAccountManagerResponse.asBinder();
                                binderFailed = true;
                            }
                        }
                    } catch (Throwable th) {
                        reply.recycle();
                        data.recycle();
                        throw th;
                    }
                    if (binderFailed) {
                        // the parcels are not recycled on this path
                        throw null;
                    }
                    boolean useDefault = false;
                    try {
                        data.writeStrongBinder(iBinder);
                        data.writeString(str);
                        data.writeStringArray(strArr);
                        data.writeString(str2);
                        // An unhandled code sets useDefault only when a fallback exists. A handled
                        // code leaves it false, so the reply is read.
                        if (!this.remote.transact(8, data, reply, 0)) {
                            // With rollingIndex 31 this is 132, nextIndex becomes 4, and 132 is
                            // even, so the plain fallback check runs.
                            int i3 = rollingIndex + 101;
                            nextIndex = i3 % 128;
                            int i4 = i3 % 2;
                            if ((i4 != 0 ? 0 : 1) != 1) {
                                IAccountManager defaultImpl = Stub.getDefaultImpl();
                                int i5 = 15 / 0;
                                useDefault = defaultImpl != null;
                            } else {
                                useDefault = Stub.getDefaultImpl() != null;
                            }
                        }
                        if (useDefault) {
                            Stub.getDefaultImpl().getAccountsByFeatures(iAccountManagerResponse, str, strArr, str2);
                        } else {
                            reply.readException();
                        }
                    } catch (Throwable th) {
                        reply.recycle();
                        data.recycle();
                        throw th;
                    }
                    reply.recycle();
                    data.recycle();
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Code 37 sends the package name and then the account type. The reply's Map is rebuilt
             * with readHashMap using this proxy class's class loader. When the fallback answers,
             * its Map is returned directly.
             */
            @Override
            public Map getAccountsAndVisibilityForPackage(String str, String str2) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    boolean useDefault = false;
                    boolean failAfterRecycle = false;
                    Map accountsAndVisibilityForPackage;
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        data.writeString(str);
                        data.writeString(str2);
                        if (!this.remote.transact(37, data, reply, 0)) {
                            // From rollingIndex = 1 this is 58, so nextIndex becomes 58, and the
                            // even value leads on to the fallback check.
                            int i = rollingIndex + 57;
                            nextIndex = i % 128;
                            int i2 = i % 2;
                            if (i2 != 0) {
                                Stub.getDefaultImpl();
                                throw null;
                            }
                            useDefault = Stub.getDefaultImpl() != null;
                        }
                        if (useDefault) {
                            int i3 = rollingIndex + 47;
                            nextIndex = i3 % 128;
                            int i4 = i3 % 2;
                            accountsAndVisibilityForPackage = Stub.getDefaultImpl().getAccountsAndVisibilityForPackage(str, str2);
                            failAfterRecycle = i4 != 0;
                        } else {
                            reply.readException();
                            // readHashMap returns null when the service wrote a null map.
                            accountsAndVisibilityForPackage = reply.readHashMap(getClass().getClassLoader());
                        }
                    } catch (Throwable th) {
                        reply.recycle();
                        data.recycle();
                        throw th;
                    }
                    reply.recycle();
                    data.recycle();
                    if (failAfterRecycle) {
                        throw null;
                    }
                    return accountsAndVisibilityForPackage;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Code 36 sends a flagged Account and then the package name. The int read from the
             * reply, or the fallback's answer, is returned unchanged.
             */
            @Override
            public int getAccountVisibility(Account account, String str) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int accountVisibility;
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // The selector is 34 for a present Account, so a null Account writes just
                        // the 0 flag.
                        if ((account != null ? 34 : 2) != 34) {
                            data.writeInt(0);
                        } else {
                            int i = rollingIndex + 91;
                            nextIndex = i % 128;
                            int i2 = i % 2;
                            data.writeInt(1);
                            account.writeToParcel(data, 0);
                            int i3 = rollingIndex + 93;
                            nextIndex = i3 % 128;
                            int i4 = i3 % 2;
                        }
                        data.writeString(str);
                        boolean useDefault = false;
                        // useDefault becomes true only for an unhandled code with a fallback
                        // installed.
                        if (!this.remote.transact(36, data, reply, 0)) {
                            int i5 = rollingIndex + 1;
                            nextIndex = i5 % 128;
                            int i6 = i5 % 2;
                            if (i6 != 0) {
                                Stub.getDefaultImpl();
                                throw null;
                            }
                            useDefault = Stub.getDefaultImpl() != null;
                        }
                        if (useDefault) {
                            int i7 = rollingIndex + 115;
                            nextIndex = i7 % 128;
                            int i8 = i7 % 2;
                            accountVisibility = Stub.getDefaultImpl().getAccountVisibility(account, str);
                        } else {
                            reply.readException();
                            accountVisibility = reply.readInt();
                        }
                    } catch (Throwable th) {
                        reply.recycle();
                        data.recycle();
                        throw th;
                    }
                    reply.recycle();
                    data.recycle();
                    return accountVisibility;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Code 41 sends three strings and returns the Account array rebuilt through
             * Account.CREATOR, which is null when the service wrote a null array.
             */
            @Override
            public Account[] getAccountsByTypeForPackage(String str, String str2, String str3) throws RemoteException {
                try {
                    int i = rollingIndex + 63;
                    nextIndex = i % 128;
                    int i2 = i % 2;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    boolean useDefault = false;
                    Account[] accounts;
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        data.writeString(str);
                        data.writeString(str2);
                        data.writeString(str3);
                        // The selector is 71 when transact returns false, which sends control to
                        // the fallback check.
                        if ((!this.remote.transact(41, data, reply, 0) ? 71 : 21) != 21) {
                            int i3 = nextIndex + 87;
                            rollingIndex = i3 % 128;
                            int i4 = i3 % 2;
                            if (i4 == 0) {
                                Stub.getDefaultImpl();
                                throw null;
                            }
                            useDefault = Stub.getDefaultImpl() != null;
                        }
                        if (useDefault) {
                            accounts = Stub.getDefaultImpl().getAccountsByTypeForPackage(str, str2, str3);
                        } else {
                            reply.readException();
                            accounts = reply.createTypedArray(Account.CREATOR);
                        }
                    } catch (Throwable th) {
                        reply.recycle();
                        data.recycle();
                        throw th;
                    }
                    reply.recycle();
                    data.recycle();
                    if (useDefault) {
                        int i5 = nextIndex + 81;
                        rollingIndex = i5 % 128;
                        if ((i5 % 2 == 0 ? 10 : 54) == 10) {
                            throw null;
                        }
                    }
                    return accounts;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Code 23 sends the response binder, account type and launch flag. Only the exception
             * marker comes back.
             */
            @Override
            public void editProperties(IAccountManagerResponse iAccountManagerResponse, String str, boolean z) throws RemoteException {
                try {
                    int i = rollingIndex + 45;
                    nextIndex = i % 128;
                    int i2 = i % 2;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    boolean useDefault = false;
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // The selector is 2 for a non-null response; a null response writes a null
                        // binder.
                        data.writeStrongBinder((iAccountManagerResponse != null ? 2 : 70) != 70 ? iAccountManagerResponse.asBinder() : null);
                        data.writeString(str);
                        data.writeInt(z ? 1 : 0);
                        if (!this.remote.transact(23, data, reply, 0)) {
                            int i3 = nextIndex + 3;
                            rollingIndex = i3 % 128;
                            int i4 = i3 % 2;
                            if ((i4 == 0 ? 15 : 23) != 23) {
                                IAccountManager defaultImpl = Stub.getDefaultImpl();
                                int i5 = 22 / 0;
                                useDefault = defaultImpl != null;
                            } else {
                                useDefault = Stub.getDefaultImpl() != null;
                            }
                        }
                        if (useDefault) {
                            Stub.getDefaultImpl().editProperties(iAccountManagerResponse, str, z);
                        } else {
                            reply.readException();
                        }
                    } catch (Throwable th) {
                        reply.recycle();
                        data.recycle();
                        throw th;
                    }
                    reply.recycle();
                    data.recycle();
                    if (!useDefault) {
                        int i6 = nextIndex + 3;
                        rollingIndex = i6 % 128;
                        int i7 = i6 % 2;
                    }
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Code 31 sends the binder, flagged session Bundle, launch flag, flagged appInfo
             * Bundle and user id, the order the Stub's case 31 reads them.
             */
            @Override
            public void finishSessionAsUser(IAccountManagerResponse iAccountManagerResponse, Bundle bundle, boolean z, Bundle bundle2, int i) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        IBinder iBinder;
                        if (iAccountManagerResponse != null) {
                            iBinder = iAccountManagerResponse.asBinder();
                        } else {
                            iBinder = null;
                            int i2 = nextIndex + 11;
                            rollingIndex = i2 % 128;
                            int i3 = i2 % 2;
                        }
                        data.writeStrongBinder(iBinder);
                        if ((bundle != null ? 0 : 1) == 1) {
                            data.writeInt(0);
                        } else {
                            int i4 = nextIndex + 99;
                            rollingIndex = i4 % 128;
                            int i5 = i4 % 2;
                            // Both branches write 1, so a present session Bundle is always flagged
                            // before it is written.
                            if ((i5 == 0 ? 0 : 1) != 0) {
                                data.writeInt(1);
                            } else {
                                data.writeInt(1);
                            }
                            bundle.writeToParcel(data, 0);
                        }
                        data.writeInt(z ? 1 : 0);
                        // The selector is 32 for a present appInfo Bundle, which is then flagged
                        // and written.
                        if ((bundle2 != null ? 32 : 75) != 75) {
                            data.writeInt(1);
                            bundle2.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        data.writeInt(i);
                        // Unhandled with a fallback goes to the fallback; every other outcome
                        // checks the reply's exception marker.
                        if (!this.remote.transact(31, data, reply, 0) && Stub.getDefaultImpl() != null) {
                            int i6 = rollingIndex + 61;
                            nextIndex = i6 % 128;
                            int i7 = i6 % 2;
                            Stub.getDefaultImpl().finishSessionAsUser(iAccountManagerResponse, bundle, z, bundle2, i);
                        } else {
                            reply.readException();
                        }
                    } catch (Throwable th) {
                        reply.recycle();
                        data.recycle();
                        throw th;
                    }
                    reply.recycle();
                    data.recycle();
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Code 5 sends the account type and package name. The Account array comes back through
             * createTypedArray, or from the fallback when transact is unhandled and a fallback
             * exists.
             */
            @Override
            public Account[] getAccounts(String str, String str2) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    boolean useDefault = false;
                    Account[] accounts;
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        data.writeString(str);
                        data.writeString(str2);
                        // The int conversion yields 1 exactly when transact returns false.
                        if ((!this.remote.transact(5, data, reply, 0) ? 1 : 0) != 0) {
                            int i = nextIndex + 35;
                            rollingIndex = i % 128;
                            int i2 = i % 2;
                            useDefault = Stub.getDefaultImpl() != null;
                        }
                        if (useDefault) {
                            int i3 = nextIndex + 33;
                            rollingIndex = i3 % 128;
                            int i4 = i3 % 2;
                            accounts = Stub.getDefaultImpl().getAccounts(str, str2);
                        } else {
                            reply.readException();
                            accounts = reply.createTypedArray(Account.CREATOR);
                        }
                    } catch (Throwable th) {
                        reply.recycle();
                        data.recycle();
                        throw th;
                    }
                    reply.recycle();
                    data.recycle();
                    if (useDefault) {
                        int i5 = nextIndex + 59;
                        rollingIndex = i5 % 128;
                        if ((i5 % 2 == 0 ? 77 : 9) == 77) {
                            int i6 = 59 / 0;
                        }
                    }
                    return accounts;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Code 6 sends the type string, the user id int and the package string. The int sits
             * between the strings, matching the Stub's case 6.
             */
            @Override
            public Account[] getAccountsAsUser(String str, int i, String str2) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    boolean useDefault = false;
                    Account[] accounts;
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        data.writeString(str);
                        data.writeInt(i);
                        data.writeString(str2);
                        if (!this.remote.transact(6, data, reply, 0)) {
                            int i2 = nextIndex + 103;
                            rollingIndex = i2 % 128;
                            int i3 = i2 % 2;
                            if ((i3 == 0 ? 0 : 1) != 1) {
                                Stub.getDefaultImpl();
                                throw null;
                            }
                            useDefault = Stub.getDefaultImpl() != null;
                        }
                        if (useDefault) {
                            int i4 = nextIndex + 63;
                            rollingIndex = i4 % 128;
                            int i5 = i4 % 2;
                            accounts = Stub.getDefaultImpl().getAccountsAsUser(str, i, str2);
                        } else {
                            reply.readException();
                            // createTypedArray uses Account.CREATOR for each non-null slot and
                            // returns null for a -1 length.
                            accounts = reply.createTypedArray(Account.CREATOR);
                        }
                    } catch (Throwable th) {
                        reply.recycle();
                        data.recycle();
                        throw th;
                    }
                    reply.recycle();
                    data.recycle();
                    if (!useDefault) {
                        int i6 = nextIndex + 99;
                        rollingIndex = i6 % 128;
                        if (i6 % 2 == 0) {
                            throw null;
                        }
                    }
                    return accounts;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            // Counters stepped on each call; their parity picks the branch taken.
            public static int index;

            /**
             * Starts at 1. index and indexstep are stepped by the proxy methods from
             * getAccountsForPackage to getUserData.
             */
            public static int indexstep = 1;

            /**
             * Marshals the package, uid and calling package and returns the reply's Account array.
             * Recycling sits in finally, so it runs on every return and exception.
             */
            @Override
            public Account[] getAccountsForPackage(String str, int i, String str2) throws RemoteException {
                // From indexstep = 1 this is 26, even, so the call goes out as code 40 with flag
                // 0, the code whose layout the Stub's case 40 reads.
                int i2 = indexstep + 25;
                index = i2 % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                    data.writeString(str);
                    data.writeInt(i);
                    data.writeString(str2);
                    boolean transacted;
                    if (i2 % 2 != 0) {
                        transacted = this.remote.transact(102, data, reply, 1);
                    } else {
                        transacted = this.remote.transact(40, data, reply, 0);
                    }
                    if (!transacted && Stub.getDefaultImpl() != null) {
                        int i3 = index + 83;
                        indexstep = i3 % 128;
                        if (i3 % 2 != 0) {
                            return Stub.getDefaultImpl().getAccountsForPackage(str, i, str2);
                        }
                        Stub.getDefaultImpl().getAccountsForPackage(str, i, str2);
                        throw null;
                    }
                    reply.readException();
                    return reply.createTypedArray(Account.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 19 sends the binder, a flagged Account, the token type, the notify flag, the
             * launch flag and a flagged options Bundle. When unhandled with a fallback present,
             * the fallback is called and the method returns before readException; otherwise the
             * marker is checked.
             */
            @Override
            public void getAuthToken(IAccountManagerResponse iAccountManagerResponse, Account account, String str, boolean z, boolean z2, Bundle bundle) throws RemoteException {
                IBinder iBinder;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                    if (iAccountManagerResponse != null) {
                        int i = index + 43;
                        indexstep = i % 128;
                        iBinder = iAccountManagerResponse.asBinder();
                    } else {
                        iBinder = null;
                    }
                    data.writeStrongBinder(iBinder);
                    if (account == null) {
                        data.writeInt(0);
                    } else {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    }
                    data.writeString(str);
                    // notifyOnAuthFailure is written before expectActivityLaunch; swapping them
                    // would swap their meanings on the Stub side.
                    data.writeInt(z ? 1 : 0);
                    data.writeInt(z2 ? 1 : 0);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.remote.transact(19, data, reply, 0)) {
                        int i2 = indexstep + 53;
                        index = i2 % 128;
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().getAuthToken(iAccountManagerResponse, account, str, z, z2, bundle);
                            return;
                        }
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 26 sends the binder, account type and token type, and nothing is returned.
             */
            @Override
            public void getAuthTokenLabel(IAccountManagerResponse iAccountManagerResponse, String str, String str2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                    data.writeStrongBinder(iAccountManagerResponse != null ? iAccountManagerResponse.asBinder() : null);
                    data.writeString(str);
                    data.writeString(str2);
                    if (!this.remote.transact(26, data, reply, 0)) {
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
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 4 sends the user id, and the descriptions are rebuilt with
             * AuthenticatorDescription.CREATOR.
             */
            @Override
            public AuthenticatorDescription[] getAuthenticatorTypes(int i) throws RemoteException {
                int i2 = index + 55;
                indexstep = i2 % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                    data.writeInt(i);
                    if (!this.remote.transact(4, data, reply, 0)) {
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
                    reply.readException();
                    AuthenticatorDescription[] authenticatorDescriptionArr = reply.createTypedArray(AuthenticatorDescription.CREATOR);
                    int i5 = index + 95;
                    indexstep = i5 % 128;
                    return authenticatorDescriptionArr;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Returns the same descriptor string the Stub registers under. From index 0, indexstep
             * becomes 119 and then index becomes 126; 126 is even, so the second return runs.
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

            /**
             * Code 33 sends a flagged Account and gets a Map back. The condition reads the reply
             * when the code was handled or when no fallback exists, so only an unhandled code with
             * a fallback present goes to the fallback.
             */
            @Override
            public Map getPackagesAndVisibilityForAccount(Account account) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                    if (account == null) {
                        data.writeInt(0);
                    } else {
                        int i = indexstep + 77;
                        index = i % 128;
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    }
                    if (this.remote.transact(33, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readHashMap(getClass().getClassLoader());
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
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 2 sends a flagged Account and gets the password string back. From index 0, i =
             * 3 is odd, so marshalling continues.
             */
            @Override
            public String getPassword(Account account) throws RemoteException {
                int i = index + 3;
                indexstep = i % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                    if (i % 2 == 0) {
                        throw null;
                    }
                    if (account == null) {
                        data.writeInt(0);
                    } else {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    }
                    // An unhandled code with no fallback falls through to readException and
                    // readString.
                    if (!this.remote.transact(2, data, reply, 0)) {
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
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 28 sends a flagged Account and gets a string back. The condition sends the call
             * to the fallback only when transact is false and a fallback exists.
             */
            @Override
            public String getPreviousName(Account account) throws RemoteException {
                int i = index + 67;
                indexstep = i % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                    if (account != null) {
                        // From index 0 this is 69, odd, so the flag 1 and then the Account are
                        // written.
                        int i2 = index + 69;
                        indexstep = i2 % 128;
                        if (i2 % 2 != 0) {
                            data.writeInt(1);
                            account.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                            account.writeToParcel(data, 1);
                        }
                        int i3 = indexstep + 109;
                        index = i3 % 128;
                    } else {
                        data.writeInt(0);
                    }
                    if (this.remote.transact(28, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    return Stub.getDefaultImpl().getPreviousName(account);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 3 sends a flagged Account and then the key, and a string comes back. From
             * indexstep = 1, i = 28 is even, so writing continues with index at 28.
             */
            @Override
            public String getUserData(Account account, String str) throws RemoteException {
                int i = indexstep + 27;
                index = i % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                    if (i % 2 != 0) {
                        throw null;
                    }
                    if (account != null) {
                        // With index 28 this is 69, odd, so flag 1 precedes the Account.
                        int i2 = index + 41;
                        indexstep = i2 % 128;
                        if (i2 % 2 == 0) {
                            data.writeInt(0);
                        } else {
                            data.writeInt(1);
                        }
                        account.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(str);
                    if (!this.remote.transact(3, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        int i3 = index + 83;
                        indexstep = i3 % 128;
                        return Stub.getDefaultImpl().getUserData(account, str);
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            // Rolling values that pick between the code paths of each call.
            public static int flowState;

            /**
             * Starts at 1. flowState and flowSeed are stepped by the proxy methods from
             * hasFeatures to removeAccount.
             */
            public static int flowSeed = 1;

            /**
             * Code 7 sends the binder, a flagged Account, the feature array and the package name.
             * A handled code goes straight to readException; an unhandled one goes to the fallback
             * if there is one, and otherwise the reply is still checked.
             */
            @Override
            public void hasFeatures(IAccountManagerResponse response, Account account,
                                    String[] features, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    IBinder binder = null;
                    _data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                    if (response != null) {
                        binder = response.asBinder();
                        int next = flowSeed + 25;
                        flowState = next % 128;
                    }
                    _data.writeStrongBinder(binder);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStringArray(features);
                    _data.writeString(packageName);
                    if (this.remote.transact(7, _data, _reply, 0)) {
                        _reply.readException();
                    } else {
                        // From flowSeed = 1 this is 124, even, so the fallback check runs.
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

            /**
             * Code 13 sends the account type and then the token. When the code is unhandled and a
             * fallback exists, the fallback is called and the method returns before reading the
             * reply.
             */
            @Override
            public void invalidateAuthToken(String accountType, String authToken) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                    _data.writeString(accountType);
                    _data.writeString(authToken);
                    if (!this.remote.transact(13, _data, _reply, 0)) {
                        // From flowSeed = 1 this is 40, even, so the plain fallback check is used.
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

            /**
             * Code 32 sends the binder, a flagged Account and the status token.
             */
            @Override
            public void isCredentialsUpdateSuggested(IAccountManagerResponse response, Account account,
                                                     String statusToken) throws RemoteException {
                // From flowState = 0 this is 107, odd, so writing proceeds.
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

            /**
             * Sends the account type string and returns the reply int as a boolean, or the
             * fallback's answer. From flowSeed = 1, step = 102 is even, so the call goes out as
             * code 1, the code the Stub's case 1 reads.
             */
            @Override
            public boolean isMyVisibleAccountType(String accountType) throws RemoteException {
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
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // This step runs only after the reply was read; the fallback path returns before
                // it.
                int next = flowSeed + 59;
                flowState = next % 128;
                return _result;
            }

            /**
             * Code 14 sends a flagged Account and the token type and returns the token string,
             * from the reply or from the fallback. From flowState = 0, step = 87 is odd, so the
             * full marshalling branch runs.
             */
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
                        if (!this.remote.transact(14, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                            _result = Stub.getDefaultImpl().peekAuthToken(account, authTokenType);
                            delegated = true;
                        } else {
                            _reply.readException();
                            _result = _reply.readString();
                            delegated = false;
                        }
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                    if (delegated) {
                        int next = flowSeed + 55;
                        flowState = next % 128;
                        return _result;
                    }
                    // From flowSeed 87 this is 194, and 194 is even, so the read token is
                    // returned.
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

            /**
             * Sends the string array and package name. From flowState = 0, step = 97 is odd, so
             * the call goes out as code 38, which the Stub's case 38 reads as a string array
             * followed by a string.
             */
            @Override
            public void registerAccountListener(String[] accontTypes, String packageName) throws RemoteException {
                int step = flowState + 97;
                flowSeed = step % 128;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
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

            /**
             * Code 10 sends the binder, a flagged Account and the launch flag. From flowSeed = 1,
             * step = 12 is even, so the marshalling branch runs.
             */
            @Override
            public void removeAccount(IAccountManagerResponse response, Account account, boolean expectActivityResult) throws RemoteException {
                int step = flowSeed + 11;
                flowState = step % 128;
                if (step % 2 == 0) {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        _data.writeStrongBinder(response != null ? response.asBinder() : null);
                        if (account != null) {
                            int next = flowSeed + 75;
                            flowState = next % 128;
                            _data.writeInt(1);
                            account.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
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
                    // On the handled path flowSeed is still 1, giving 110; that is even, so the
                    // method returns normally.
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

            /**
             * Code 12 sends a flagged Account and gets a boolean back; a non-zero reply int means
             * true. Here getDefaultImpl() resolves to Stub.getDefaultImpl, since Proxy2 declares
             * only an int field by that name.
             */
            @Override // com.calvitia.sdk.server.virtualservice.accounts.IAccountManager
            public boolean removeAccountExplicitly(Account account) throws RemoteException {
                try {
                    rollingIndex = (nextIndex + 23) % 128;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (account != null) {
                            data.writeInt(1);
                            account.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        if (!this.remote.transact(12, data, reply, 0)) {
                            rollingIndex = (nextIndex + 7) % 128;
                            if (rollingIndex % 2 != 0) {
                                getDefaultImpl();
                                throw null;
                            }
                            if (getDefaultImpl() != null) {
                                return getDefaultImpl().removeAccountExplicitly(account);
                            }
                        }
                        // The exception marker is read before the result int, the order the Stub's
                        // case 12 writes them.
                        reply.readException();
                        if (reply.readInt() != 0) {
                            rollingIndex = (nextIndex + 39) % 128;
                            return true;
                        }
                        rollingIndex = (nextIndex + 63) % 128;
                        return false;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow(undeclared$);
                }
            }

            /**
             * Code 35 sends a flagged Account, the package name and the visibility int. A zero
             * reply int gives false and anything else gives true.
             */
            @Override // com.calvitia.sdk.server.virtualservice.accounts.IAccountManager
            public boolean setAccountVisibility(Account account, String str, int i) throws RemoteException {
                try {
                    nextIndex = (rollingIndex + 61) % 128;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (account == null) {
                            data.writeInt(0);
                        } else {
                            nextIndex = (rollingIndex + 89) % 128;
                            data.writeInt(1);
                            account.writeToParcel(data, 0);
                        }
                        data.writeString(str);
                        data.writeInt(i);
                        if ((!this.remote.transact(35, data, reply, 0)) && (getDefaultImpl() != null)) {
                            rollingIndex = (nextIndex + 63) % 128;
                            if (rollingIndex % 2 == 0) {
                                return getDefaultImpl().setAccountVisibility(account, str, i);
                            }
                            getDefaultImpl().setAccountVisibility(account, str, i);
                            throw null;
                        }
                        reply.readException();
                        if (reply.readInt() == 0) {
                            rollingIndex = (nextIndex + 29) % 128;
                            return false;
                        }
                        return true;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow(undeclared$);
                }
            }

            /**
             * Code 18 sends a flagged Account, the key and the value. Recycling in finally covers
             * the fallback return as well.
             */
            @Override // com.calvitia.sdk.server.virtualservice.accounts.IAccountManager
            public void setUserData(Account account, String str, String str2) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (account != null) {
                            nextIndex = (rollingIndex + 97) % 128;
                            data.writeInt(1);
                            account.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        data.writeString(str);
                        data.writeString(str2);
                        if (!this.remote.transact(18, data, reply, 0) && getDefaultImpl() != null) {
                            rollingIndex = (nextIndex + 73) % 128;
                            getDefaultImpl().setUserData(account, str, str2);
                            if (rollingIndex % 2 != 0) {
                                throw null;
                            }
                            return;
                        }
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow(undeclared$);
                }
            }

            /**
             * Code 15 sends a flagged Account, the token type and the token.
             */
            @Override // com.calvitia.sdk.server.virtualservice.accounts.IAccountManager
            public void setAuthToken(Account account, String str, String str2) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (account != null) {
                            data.writeInt(1);
                            account.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        data.writeString(str);
                        data.writeString(str2);
                        if (!this.remote.transact(15, data, reply, 0) && getDefaultImpl() != null) {
                            nextIndex = (rollingIndex + 65) % 128;
                            getDefaultImpl().setAuthToken(account, str, str2);
                            rollingIndex = (nextIndex + 109) % 128;
                            if (rollingIndex % 2 != 0) {
                                throw null;
                            }
                            return;
                        }
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow(undeclared$);
                }
            }

            /**
             * Code 16 sends a flagged Account and the password.
             */
            @Override // com.calvitia.sdk.server.virtualservice.accounts.IAccountManager
            public void setPassword(Account account, String str) throws RemoteException {
                try {
                    nextIndex = (rollingIndex + 113) % 128;
                    boolean z = nextIndex % 2 != 0;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (!z) {
                            throw null;
                        }
                        if (account != null) {
                            data.writeInt(1);
                            account.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        data.writeString(str);
                        if (!this.remote.transact(16, data, reply, 0)) {
                            nextIndex = (rollingIndex + 97) % 128;
                            if (getDefaultImpl() != null) {
                                nextIndex = (rollingIndex + 57) % 128;
                                getDefaultImpl().setPassword(account, str);
                                if (nextIndex % 2 == 0) {
                                    throw null;
                                }
                                return;
                            }
                        }
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow(undeclared$);
                }
            }

            /**
             * Code 11 sends the binder, a flagged Account, the launch flag and the user id.
             */
            @Override // com.calvitia.sdk.server.virtualservice.accounts.IAccountManager
            public void removeAccountAsUser(IAccountManagerResponse response, Account account, boolean expectActivity, int userId) throws RemoteException {
                try {
                    rollingIndex = (nextIndex + 49) % 128;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        IBinder iBinder;
                        if (response == null) {
                            iBinder = null;
                        } else {
                            nextIndex = (rollingIndex + 59) % 128;
                            if (nextIndex % 2 != 0) {
                                iBinder = response.asBinder();
                            } else {
                                response.asBinder();
                                throw null;
                            }
                        }
                        data.writeStrongBinder(iBinder);
                        if (account == null) {
                            data.writeInt(0);
                        } else {
                            rollingIndex = (nextIndex + 9) % 128;
                            data.writeInt(1);
                            account.writeToParcel(data, 0);
                        }
                        data.writeInt(expectActivity ? 1 : 0);
                        data.writeInt(userId);
                        if (!(this.remote.transact(11, data, reply, 0))) {
                            rollingIndex = (nextIndex + 23) % 128;
                            if (rollingIndex % 2 != 0) {
                                getDefaultImpl();
                                throw null;
                            }
                            if (getDefaultImpl() != null) {
                                getDefaultImpl().removeAccountAsUser(response, account, expectActivity, userId);
                                return;
                            }
                        }
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow(undeclared$);
                }
            }

            /**
             * Code 27 sends the binder, a flagged Account and the new name. Unhandled with a
             * fallback goes to the fallback; otherwise the marker is read.
             */
            @Override // com.calvitia.sdk.server.virtualservice.accounts.IAccountManager
            public void renameAccount(IAccountManagerResponse response, Account account, String str) throws RemoteException {
                try {
                    rollingIndex = (nextIndex + 17) % 128;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        IBinder iBinder = null;
                        if (response != null) {
                            rollingIndex = (nextIndex + 121) % 128;
                            if (rollingIndex % 2 == 0) {
                                iBinder = response.asBinder();
                            } else {
                                response.asBinder();
                                throw null;
                            }
                            nextIndex = (rollingIndex + 45) % 128;
                        }
                        data.writeStrongBinder(iBinder);
                        if (account != null) {
                            data.writeInt(1);
                            account.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        data.writeString(str);
                        if (!(this.remote.transact(27, data, reply, 0)) && getDefaultImpl() != null) {
                            getDefaultImpl().renameAccount(response, account, str);
                        } else {
                            reply.readException();
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow(undeclared$);
                }
            }

            /**
             * Code 29 uses addAccount's layout: binder, type, token type, features, launch flag
             * and flagged options.
             */
            @Override // com.calvitia.sdk.server.virtualservice.accounts.IAccountManager
            public void startAddAccountSession(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivity, Bundle optionsIn) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        IBinder iBinder;
                        if (response == null) {
                            iBinder = null;
                        } else {
                            rollingIndex = (nextIndex + 121) % 128;
                            iBinder = response.asBinder();
                        }
                        data.writeStrongBinder(iBinder);
                        data.writeString(accountType);
                        data.writeString(authTokenType);
                        data.writeStringArray(requiredFeatures);
                        data.writeInt(expectActivity ? 1 : 0);
                        if (optionsIn == null) {
                            data.writeInt(0);
                            rollingIndex = (nextIndex + 81) % 128;
                        } else {
                            rollingIndex = (nextIndex + 109) % 128;
                            // The presence flag is 1 on both branches, and the bundle follows it.
                            if (rollingIndex % 2 != 0) {
                                data.writeInt(1);
                            } else {
                                data.writeInt(1);
                            }
                            optionsIn.writeToParcel(data, 0);
                        }
                        if (!this.remote.transact(29, data, reply, 0)) {
                            nextIndex = (rollingIndex + 119) % 128;
                            if (getDefaultImpl() != null) {
                                rollingIndex = (nextIndex + 93) % 128;
                                getDefaultImpl().startAddAccountSession(response, accountType, authTokenType, requiredFeatures, expectActivity, optionsIn);
                                if (rollingIndex % 2 != 0) {
                                    throw null;
                                }
                                return;
                            }
                        }
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                    rollingIndex = (nextIndex + 53) % 128;
                } catch (Throwable undeclared$) {
                    throw rethrow(undeclared$);
                }
            }

            /**
             * Code 30 sends the binder, a flagged Account, the token type, the launch flag and
             * flagged options, the order the Stub's case 30 reads them.
             */
            @Override
            public void startUpdateCredentialsSession(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle options) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                    data.writeStrongBinder(response != null ? response.asBinder() : null);
                    if (account != null) {
                        int i1 = rollingIndex + 13;
                        nextIndex = i1 % 128;
                        int i2 = i1 % 2;
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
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
                    // Fall back to the default implementation when the transaction is not handled
                    if (!remote.transact(30, data, reply, 0)) {
                        int i1 = rollingIndex + 111;
                        nextIndex = i1 % 128;
                        int i2 = i1 % 2;
                        if (Stub.getDefaultImpl() != null) {
                            int i3 = nextIndex + 105;
                            rollingIndex = i3 % 128;
                            int i4 = i3 % 2;
                            Stub.getDefaultImpl().startUpdateCredentialsSession(response, account, authTokenType, expectActivityLaunch, options);
                            if (i4 != 0) {
                                int i5 = 18 / 0;
                            }
                            return;
                        }
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 39 sends the string array and then the package name. When the code is unhandled
             * and a fallback exists, the fallback is called and the reply is not read.
             */
            @Override
            public void unregisterAccountListener(String[] accountTypes, String opPackageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                    data.writeStringArray(accountTypes);
                    data.writeString(opPackageName);
                    if (!remote.transact(39, data, reply, 0)) {
                        int i = rollingIndex + 41;
                        nextIndex = i % 128;
                        int i1 = i % 2;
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

            /**
             * Code 22 uses the same argument layout as startUpdateCredentialsSession. The fallback
             * is fetched into defaultImpl for the null check and fetched again for the call; both
             * reads see the same static.
             */
            @Override
            public void updateCredentials(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle options) throws RemoteException {
                int i = rollingIndex + 83;
                nextIndex = i % 128;
                int i1 = i % 2;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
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
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * An implementation that keeps no account state. Each method steps eventCounter or mRemote and
     * then returns null, false or 0, or nothing for void methods. Its two counters are separate
     * from those in Stub and Proxy2, and mRemote is a plain int.
     */
    public static class AccountManagerDefault implements IAccountManager {
        /**
         * Starts at 1 while mRemote starts at 0. Each method reads one of the two, adds a
         * constant, and stores the sum modulo 128, usually in the other.
         */
        public static int eventCounter = 1;
        public static int mRemote;

        /**
         * Has no Binder to offer and returns null. From eventCounter = 1 the sum 108 is even, so
         * mRemote becomes 108, eventCounter becomes 115, and null is returned.
         */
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

        /**
         * Stores nothing. From eventCounter = 1, 1 + 83 = 84 is even, and the method returns at
         * once.
         */
        @Override
        public void setAuthToken(Account account, String authTokenType, String authToken) throws RemoteException {
            int i = eventCounter + 83;
            mRemote = i % 128;
            if (i % 2 == 0) {
                return;
            }
            throw null;
        }

        /**
         * From eventCounter = 1 the sum is 10, even, so the method returns without keeping the
         * password.
         */
        @Override
        public void setPassword(Account account, String password) throws RemoteException {
            int i = eventCounter + 9;
            mRemote = i % 128;
            if (i % 2 == 0) {
                return;
            }
            throw null;
        }

        /**
         * From eventCounter = 1 the sum is 100, even, so the method returns having done nothing
         * else.
         */
        @Override
        public void clearPassword(Account account) throws RemoteException {
            int i = eventCounter + 99;
            mRemote = i % 128;
            if (i % 2 == 0) {
                return;
            }
            throw null;
        }

        /**
         * Reads mRemote instead. From 0 the sum 9 is odd, which is the returning side for this
         * method.
         */
        @Override
        public void setUserData(Account account, String key, String value) throws RemoteException {
            int i = mRemote + 9;
            eventCounter = i % 128;
            if (i % 2 != 0) {
                return;
            }
            throw null;
        }

        /**
         * Only steps mRemote from eventCounter; no session work is done.
         */
        @Override
        public void finishSessionAsUser(IAccountManagerResponse response, Bundle sessionBundle, boolean expectActivityLaunch, Bundle appInfo, int userId) throws RemoteException {
            int i = eventCounter + 39;
            mRemote = i % 128;
            int i1 = i % 2;
        }

        /**
         * Always answers false, so no account type is reported as visible.
         */
        @Override
        public boolean isMyVisibleAccountType(String accountType) throws RemoteException {
            int i = mRemote + 63;
            eventCounter = i % 128;
            int i1 = i % 2;
            return false;
        }

        /**
         * On the returning side it gives null, not an empty map. From mRemote = 0 the sum 109 is
         * odd, which is that side.
         */
        @Override
        public Map getAccountsAndVisibilityForPackage(String packageName, String accountType) throws RemoteException {
            int i = mRemote + 109;
            eventCounter = i % 128;
            if (i % 2 != 0) {
                return null;
            }
            throw null;
        }

        /**
         * Returns null. Both steps start from the same mRemote, and the second overwrites
         * eventCounter. From 0 they give 3 and then 97; 97 is odd, so the second return is taken.
         */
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

        /**
         * Always false: no account is added.
         */
        @Override
        public boolean addAccountExplicitly(Account account, String password, Bundle extras) throws RemoteException {
            int i = mRemote + 15;
            eventCounter = i % 128;
            int i1 = i % 2;
            return false;
        }

        /**
         * Always false; the visibility map is not looked at.
         */
        @Override
        public boolean addAccountExplicitlyWithVisibility(Account accountInfo, String password, Bundle extras, Map packageVisibility) throws RemoteException {
            int i = eventCounter + 103;
            mRemote = i % 128;
            int i1 = i % 2;
            return false;
        }

        /**
         * Always false, so a caller sees the removal as not done.
         */
        @Override
        public boolean removeAccountExplicitly(Account account) throws RemoteException {
            int i = mRemote + 11;
            eventCounter = i % 128;
            int i1 = i % 2;
            return false;
        }

        /**
         * From eventCounter = 1 the sum 50 is even, so the method returns without calling the
         * response.
         */
        @Override
        public void getAuthTokenLabel(IAccountManagerResponse response, String accountType, String authTokenType) throws RemoteException {
            int i = eventCounter + 49;
            mRemote = i % 128;
            if (i % 2 == 0) {
                return;
            }
            throw null;
        }

        /**
         * Only steps eventCounter from mRemote.
         */
        @Override
        public void editProperties(IAccountManagerResponse response, String accountType, boolean expectActivityLaunch) throws RemoteException {
            int i = mRemote + 93;
            eventCounter = i % 128;
            int i1 = i % 2;
        }

        /**
         * From mRemote = 0 the sum 89 is odd, which returns directly.
         */
        @Override
        public void removeAccount(IAccountManagerResponse response, Account account, boolean expectActivityLaunch) throws RemoteException {
            int i = mRemote + 89;
            eventCounter = i % 128;
            if (i % 2 != 0) {
                return;
            }
            int i1 = 40 / 0;
        }

        /**
         * From mRemote = 0 the sum 37 is odd, so the method simply ends.
         */
        @Override
        public void removeAccountAsUser(IAccountManagerResponse response, Account account, boolean expectActivityLaunch, int userId) throws RemoteException {
            int i1 = mRemote + 37;
            eventCounter = i1 % 128;
            if (i1 % 2 == 0) {
                int i2 = 6 / 0;
            }
        }

        /**
         * From mRemote = 0 the sum 109 is odd, so the method returns.
         */
        @Override
        public void invalidateAuthToken(String accountType, String authToken) throws RemoteException {
            int i = mRemote + 109;
            eventCounter = i % 128;
            if (i % 2 != 0) {
                return;
            }
            throw null;
        }

        /**
         * Returns null, so no cached token is reported. From mRemote 0, eventCounter becomes 23,
         * then 23 + 33 = 56 goes into mRemote; 56 is even, so null comes back at the first return.
         */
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

        /**
         * Returns null. From eventCounter = 1 the sum 62 is even, so the second step runs and sets
         * mRemote to 44 before returning.
         */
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

        /**
         * Only steps mRemote; the response is never called.
         */
        @Override
        public void getAuthToken(IAccountManagerResponse response, Account account, String authTokenType, boolean notifyOnAuthFailure, boolean expectActivityLaunch, Bundle options) throws RemoteException {
            int i = eventCounter + 53;
            mRemote = i % 128;
            int i1 = i % 2;
        }

        /**
         * From mRemote = 0 the sum 17 is odd, so the method returns without adding anything.
         */
        @Override
        public void addAccount(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options) throws RemoteException {
            int i = mRemote + 17;
            eventCounter = i % 128;
            if (i % 2 != 0) {
                return;
            }
            throw null;
        }

        /**
         * From mRemote = 0 the sum 103 is odd, so the method returns.
         */
        @Override
        public void addAccountAsUser(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options, int userId) throws RemoteException {
            int i = mRemote + 103;
            eventCounter = i % 128;
            if (i % 2 != 0) {
                return;
            }
            throw null;
        }

        /**
         * Only steps mRemote from eventCounter.
         */
        @Override
        public void updateCredentials(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle options) throws RemoteException {
            int i = eventCounter + 5;
            mRemote = i % 128;
            int i1 = i % 2;
        }

        /**
         * Only steps mRemote; no session is started.
         */
        @Override
        public void startUpdateCredentialsSession(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle options) throws RemoteException {
            int i = eventCounter + 53;
            mRemote = i % 128;
            int i1 = i % 2;
        }

        /**
         * Only steps mRemote; the response is never called.
         */
        @Override
        public void isCredentialsUpdateSuggested(IAccountManagerResponse response, Account account, String accountType) throws RemoteException {
            int i = eventCounter + 79;
            mRemote = i % 128;
            int i1 = i % 2;
        }

        /**
         * Always false. From eventCounter 1, mRemote becomes 78, then eventCounter becomes 175 %
         * 128 = 47.
         */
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

        /**
         * Always null. Both steps start from the same eventCounter, so mRemote ends as
         * (eventCounter + 117) % 128, which is 118 from the initial 1.
         */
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

        /**
         * From eventCounter 1, mRemote becomes 20, then 20 + 57 = 77 is odd, so null is returned.
         */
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

        /**
         * From mRemote 0 the sum 67 is odd, then 0 + 69 = 69 is odd too, so null is returned.
         */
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

        /**
         * Always null, not an empty array; mRemote ends as (eventCounter + 97) % 128.
         */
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

        /**
         * Always null; mRemote ends as (eventCounter + 97) % 128, the second step overwriting the
         * first.
         */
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

        /**
         * From mRemote 0 the sums 33 and then 35 are both odd, so null is returned.
         */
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

        /**
         * Always null. From eventCounter 1, mRemote becomes 30 and eventCounter becomes 61.
         */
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

        /**
         * Only steps mRemote; no features are looked up.
         */
        @Override
        public void getAccountsByFeatures(IAccountManagerResponse response, String accountType, String[] features, String opPackageName) throws RemoteException {
            int i = eventCounter + 111;
            mRemote = i % 128;
            int i1 = i % 2;
        }

        /**
         * Only steps eventCounter from mRemote.
         */
        @Override
        public void hasFeatures(IAccountManagerResponse response, Account account, String[] features, String opPackageName) throws RemoteException {
            int i = mRemote + 75;
            eventCounter = i % 128;
            int i1 = i % 2;
        }

        /**
         * From mRemote 0 the sum 83 is odd, so the method ends having done nothing.
         */
        @Override
        public void startAddAccountSession(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options) throws RemoteException {
            int i = mRemote + 83;
            eventCounter = i % 128;
            if (i % 2 == 0) {
                int i1 = 15 / 0;
            }
        }

        /**
         * Only steps mRemote from eventCounter.
         */
        @Override
        public void confirmCredentialsAsUser(IAccountManagerResponse response, Account account, Bundle options, boolean expectActivityLaunch, int userId) throws RemoteException {
            int i = eventCounter + 33;
            mRemote = i % 128;
            int i1 = i % 2;
        }

        /**
         * From eventCounter 1 the sum 24 is even, so the method ends without renaming.
         */
        @Override
        public void renameAccount(IAccountManagerResponse response, Account account, String newName) throws RemoteException {
            int i = eventCounter + 23;
            mRemote = i % 128;
            if (i % 2 != 0) {
                int i1 = 35 / 0;
            }
        }

        /**
         * Always 0. mRemote ends as (eventCounter + 119) % 128, the second step overwriting the
         * first.
         */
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

        /**
         * Always false. mRemote ends as (eventCounter + 3) % 128, overwriting the first step.
         */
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

        /**
         * Only steps mRemote; no listener is kept.
         */
        @Override
        public void registerAccountListener(String[] accountTypes, String opPackageName) throws RemoteException {
            int remCount = eventCounter + 97;
            mRemote = remCount % 128;
            int remCount2 = remCount % 2;
        }

        /**
         * Only steps eventCounter; there is nothing registered to remove.
         */
        @Override
        public void unregisterAccountListener(String[] accountTypes, String opPackageName) throws RemoteException {
            int i = mRemote + 125;
            eventCounter = i % 128;
            int i1 = i % 2;
        }
    }
}
