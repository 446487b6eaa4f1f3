package com.calvitia.sdk.server.virtualservice.accounts;

import android.accounts.Account;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.Map;

/**
 * Binder interface for account operations served by this SDK; Stub turns incoming transaction
 * codes 1 to 41 into calls on these methods.
 */
public interface IAccountManager extends IInterface {

    /**
     * Server-side dispatcher that subclasses extend by implementing the interface methods. Each
     * case reads arguments in exactly the order the calling side wrote them. Reordering or
     * dropping one read shifts every later value in the parcel.
     */
    public static abstract class Stub extends Binder implements IAccountManager {
        // Counters that drive the opaque branch checks in onTransact
        public static int opaqueState;
        public static int opaqueSeed = 1;

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int _state = opaqueSeed + 89;
            opaqueState = _state % 128;
            // 1598968902 is the value of IBinder.INTERFACE_TRANSACTION, the framework's query for
            // this binder's descriptor. The codes 1 to 41 are handled only when the code is
            // anything else.
            if (code != 1598968902) {
                _state = opaqueSeed + 41;
                opaqueState = _state % 128;
                if (_state % 2 != 0) {
                    // Opaque trap: always fails with a division by zero
                    int _trap = 29 / 0;
                }
                // Shared by many cases and left null by default, so a zero presence flag passes
                // null to the implementation instead of reading an object.
                Bundle _arg3 = null;
                Account _arg12 = null;
                switch (code) {
                    case 1:
                        // Parcel.enforceInterface throws SecurityException when the parcel's
                        // interface token is not this descriptor. The same check heads every case.
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        boolean _result2 = isMyVisibleAccountType(data.readString());
                        reply.writeNoException();
                        reply.writeInt(_result2 ? 1 : 0);
                        return true;
                    case 2:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // Presence flag: a nonzero int means an Account follows. Zero means null
                        // and nothing else was written for it, so the next read starts right after
                        // the flag.
                        if (data.readInt() != 0) {
                            _arg12 = Account.CREATOR.createFromParcel(data);
                        }
                        String _result = getPassword(_arg12);
                        reply.writeNoException();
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
                        // The key string sits after the optional Account in the parcel, so it can
                        // only be read once the flag branch has consumed the Account.
                        String _result3 = getUserData(_arg12, data.readString());
                        reply.writeNoException();
                        reply.writeString(_result3);
                        return true;
                    case 4:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        AuthenticatorDescription[] _result4 = getAuthenticatorTypes(data.readInt());
                        reply.writeNoException();
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE. writeTypedArray
                        // writes the length, or -1 for a null array, and then each element with
                        // its own presence int.
                        reply.writeTypedArray(_result4, 1);
                        return true;
                    case 5:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // Java evaluates arguments left to right, so the first readString fills
                        // the first parameter. Swapping the parameters here would swap the values
                        // the caller sent.
                        Account[] _result8 = getAccounts(data.readString(), data.readString());
                        reply.writeNoException();
                        reply.writeTypedArray(_result8, 1);
                        _state = opaqueState + 93;
                        opaqueSeed = _state % 128;
                        return true;
                    case 6:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        Account[] _result9 = getAccountsAsUser(data.readString(), data.readInt(), data.readString());
                        reply.writeNoException();
                        reply.writeTypedArray(_result9, 1);
                        return true;
                    case 7:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // asInterface yields null for a null binder, the local object when the
                        // caller is in the same process, and a proxy otherwise. The response
                        // object is how the asynchronous result gets back to the caller.
                        IAccountManagerResponse _arg07 = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                        if (data.readInt() != 0) {
                            _arg12 = Account.CREATOR.createFromParcel(data);
                            _state = opaqueState + 93;
                            opaqueSeed = _state % 128;
                        }
                        // createStringArray returns null when the sender wrote a length of -1, so
                        // the feature array may be null.
                        hasFeatures(_arg07, _arg12, data.createStringArray(), data.readString());
                        reply.writeNoException();
                        return true;
                    case 8:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        IAccountManagerResponse _arg06 = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                        String _arg13 = data.readString();
                        String[] _arg2_ = data.createStringArray();
                        String _arg32 = data.readString();
                        getAccountsByFeatures(_arg06, _arg13, _arg2_, _arg32);
                        reply.writeNoException();
                        return true;
                    case 9:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // Same presence-flag layout as the if-form above, written as a
                        // conditional. The Account must be read before the password string that
                        // follows it.
                        Account _arg02 = data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null;
                        String _arg14 = data.readString();
                        if (data.readInt() != 0) {
                            _state = opaqueSeed + 35;
                            opaqueState = _state % 128;
                            _arg3 = Bundle.CREATOR.createFromParcel(data);
                            if (_state % 2 != 0) {
                                throw null;
                            }
                        }
                        // The boolean result goes back as an int, 1 or 0. The client side treats
                        // any nonzero value as true.
                        boolean _result10 = addAccountExplicitly(_arg02, _arg14, _arg3);
                        reply.writeNoException();
                        reply.writeInt(_result10 ? 1 : 0);
                        return true;
                    case 10:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // All three reads happen inside the argument list and depend on
                        // left-to-right evaluation. They come in this order: callback binder, then
                        // optional Account, then an int read as a boolean.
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
                        // The user id int is the last field. It is read only after the Account
                        // flag and the boolean's int have been consumed.
                        removeAccountAsUser(_arg08, _arg12, _arg22, data.readInt());
                        reply.writeNoException();
                        return true;
                    case 12:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // The reply carries 1 or 0 for the removal result. A missing Account
                        // arrives as null.
                        boolean _result12 = removeAccountExplicitly(data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        reply.writeInt(_result12 ? 1 : 0);
                        return true;
                    case 13:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        String _arg07_ = data.readString();
                        // The first string is read into a local so its order relative to the
                        // second string does not depend on argument evaluation.
                        invalidateAuthToken(_arg07_, data.readString());
                        reply.writeNoException();
                        return true;
                    case 14:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (data.readInt() != 0) {
                            _arg12 = Account.CREATOR.createFromParcel(data);
                        }
                        String _result11 = peekAuthToken(_arg12, data.readString());
                        reply.writeNoException();
                        reply.writeString(_result11);
                        return true;
                    case 15:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (data.readInt() != 0) {
                            _arg12 = Account.CREATOR.createFromParcel(data);
                        }
                        // Two strings follow the optional Account, and they are passed in the
                        // order read.
                        setAuthToken(_arg12, data.readString(), data.readString());
                        reply.writeNoException();
                        return true;
                    case 16:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (data.readInt() != 0) {
                            _arg12 = Account.CREATOR.createFromParcel(data);
                        }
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
                        setUserData(_arg12, data.readString(), data.readString());
                        reply.writeNoException();
                        return true;
                    case 19:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        IAccountManagerResponse _arg09 = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                        Account _arg15 = data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null;
                        String _arg23 = data.readString();
                        boolean _arg33 = false;
                        if (data.readInt() != 0) {
                            _state = opaqueSeed + 123;
                            opaqueState = _state % 128;
                            _arg33 = _state % 2 == 0;
                        }
                        boolean _arg43 = data.readInt() != 0;
                        if (data.readInt() != 0) {
                            _state = opaqueState + 81;
                            opaqueSeed = _state % 128;
                            _arg3 = Bundle.CREATOR.createFromParcel(data);
                        } else {
                            _state = opaqueState + 45;
                            opaqueSeed = _state % 128;
                        }
                        // Six values are consumed in sequence: callback, optional Account, string,
                        // two boolean ints, and an optional Bundle. The Bundle is the last field,
                        // so its flag is read after both boolean ints.
                        getAuthToken(_arg09, _arg15, _arg23, _arg33, _arg43, _arg3);
                        reply.writeNoException();
                        return true;
                    case 20:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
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
                        // The options Bundle stays null unless its flag was nonzero. The string
                        // array may be null, as with any createStringArray.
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
                        // The Bundle flag, with its body if present, is read before the user id
                        // because arguments are evaluated left to right. The user id is always the
                        // final int.
                        addAccountAsUser(_arg011, _arg17, _arg25, _arg35, _arg45, data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null, data.readInt());
                        reply.writeNoException();
                        return true;
                    case 22:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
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
                        // The Account, string, boolean int and optional Bundle are consumed in
                        // that order before the call.
                        updateCredentials(_arg012, _arg12, _arg18, _arg26, _arg3);
                        reply.writeNoException();
                        return true;
                    case 23:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // The callback, the account type string and the boolean int are read
                        // inline in parcel order.
                        editProperties(IAccountManagerResponse.Stub.asInterface(data.readStrongBinder()), data.readString(), data.readInt() != 0);
                        reply.writeNoException();
                        return true;
                    case 24:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        IAccountManagerResponse _arg013 = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                        Account _arg19 = data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null;
                        if (data.readInt() != 0) {
                            _arg3 = Bundle.CREATOR.createFromParcel(data);
                        }
                        // The parcel order here is callback, optional Account, optional Bundle,
                        // boolean int, user id. The Bundle is read into _arg3 first so the two
                        // trailing ints are read after it.
                        confirmCredentialsAsUser(_arg013, _arg19, _arg3, data.readInt() != 0, data.readInt());
                        reply.writeNoException();
                        return true;
                    case 25:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (data.readInt() != 0) {
                            _arg12 = Account.CREATOR.createFromParcel(data);
                        }
                        // Returns 1 or 0. A null Account reaches the implementation when the flag
                        // was zero.
                        boolean _result13 = accountAuthenticated(_arg12);
                        reply.writeNoException();
                        reply.writeInt(_result13 ? 1 : 0);
                        return true;
                    case 26:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        IAccountManagerResponse _arg014 = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                        String _arg110 = data.readString();
                        String _arg27 = data.readString();
                        // Both strings are read into locals first, fixing their order before the
                        // call.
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
                        // A zero flag leaves _arg12 null, so getPreviousName receives null rather
                        // than an empty Account.
                        String _result14 = getPreviousName(_arg12);
                        reply.writeNoException();
                        reply.writeString(_result14);
                        return true;
                    case 29:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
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
                        // The optional Bundle is the last field, read inline after the boolean's
                        // int.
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
                        // Inline reads, left to right: a string, an int read as a boolean, then
                        // the Bundle's presence flag and body.
                        startUpdateCredentialsSession(_arg017, _arg12, data.readString(), data.readInt() != 0, data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        return true;
                    case 31:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        IAccountManagerResponse _arg018 = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                        Bundle _arg112 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                        boolean _arg29 = data.readInt() != 0;
                        if (data.readInt() != 0) {
                            _state = opaqueSeed + 9;
                            opaqueState = _state % 128;
                            _arg3 = Bundle.CREATOR.createFromParcel(data);
                        }
                        // The first Bundle, the boolean int and the second Bundle all precede the
                        // user id, which is the final int.
                        finishSessionAsUser(_arg018, _arg112, _arg29, _arg3, data.readInt());
                        reply.writeNoException();
                        return true;
                    case 32:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // Nothing is written besides the no-exception header. The answer goes back
                        // through the callback.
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
                        // _arg12 is null when the flag was zero, and the implementation receives
                        // that null.
                        Map _result17 = getPackagesAndVisibilityForAccount(_arg12);
                        reply.writeNoException();
                        // writeMap writes the entry count, or -1 for a null map, then each key and
                        // value through writeValue.
                        reply.writeMap(_result17);
                        return true;
                    case 34:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        Account _arg04 = data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null;
                        // Despite its name, this local holds the second argument read from the
                        // parcel, a string that sits between the Account and the Bundle.
                        String _result16 = data.readString();
                        if (data.readInt() != 0) {
                            _state = opaqueState + 91;
                            opaqueSeed = _state % 128;
                            _arg3 = Bundle.CREATOR.createFromParcel(data);
                            if (_state % 2 == 0) {
                                throw null;
                            }
                        }
                        // The trailing map is read with this class's loader, so any Parcelable
                        // values in it can be resolved. readHashMap returns null when the sender
                        // wrote a null map.
                        boolean addAccountExplicitlyWithVisibility = addAccountExplicitlyWithVisibility(_arg04, _result16, _arg3, data.readHashMap(getClass().getClassLoader()));
                        reply.writeNoException();
                        reply.writeInt(addAccountExplicitlyWithVisibility ? 1 : 0);
                        return true;
                    case 35:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (data.readInt() != 0) {
                            _arg12 = Account.CREATOR.createFromParcel(data);
                        }
                        // The string comes before the int in the parcel. Both are read inline
                        // after the optional Account.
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
                        // The visibility value goes back as a plain int, unchanged.
                        reply.writeInt(_result15);
                        return true;
                    case 37:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // The two strings are read left to right, in parameter order.
                        Map _result7 = getAccountsAndVisibilityForPackage(data.readString(), data.readString());
                        reply.writeNoException();
                        reply.writeMap(_result7);
                        return true;
                    case 38:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // The string array comes first and may be null. The string that follows is
                        // read after it.
                        registerAccountListener(data.createStringArray(), data.readString());
                        reply.writeNoException();
                        return true;
                    case 39:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        unregisterAccountListener(data.createStringArray(), data.readString());
                        reply.writeNoException();
                        _state = opaqueState + 125;
                        opaqueSeed = _state % 128;
                        return true;
                    case 40:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // The parcel order is string, int, string, matching the parameter order
                        // through left-to-right evaluation.
                        Account[] _result6 = getAccountsForPackage(data.readString(), data.readInt(), data.readString());
                        reply.writeNoException();
                        reply.writeTypedArray(_result6, 1);
                        return true;
                    case 41:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        Account[] _result5 = getAccountsByTypeForPackage(data.readString(), data.readString(), data.readString());
                        reply.writeNoException();
                        reply.writeTypedArray(_result5, 1);
                        return true;
                    // Codes outside 1 to 41 fall through to Binder.onTransact. It handles the
                    // framework's own codes and returns false for unknown ones.
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                // The descriptor reply has no exception header. That is the layout the interface
                // query reads back.
                reply.writeString("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                return true;
            }
        }
    }
}
