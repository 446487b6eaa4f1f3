package com.calvitia.sdk.server.virtualservice.accounts;

import android.accounts.Account;
import android.accounts.IAccountManagerResponse;
import android.os.Binder;
import android.os.Bundle;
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
         * Client-side proxy that packs each call into a Parcel and sends it through remote with a
         * fixed transaction code. The receiving stub must read the fields in exactly the order
         * written here and dispatch on the same codes.
         */
        public static class Proxy2 implements IAccountManager {
            /**
             * Both counters are static, so every Proxy2 instance and every calling thread share
             * them. Each update takes a sum modulo 128, so both stay in 0..127. For example,
             * starting from nextIndex = 1, the first removeAccountExplicitly sets rollingIndex to
             * (1 + 23) % 128 = 24.
             */
            public static int rollingIndex = 0;

            public static int nextIndex = 1;
            /**
             * Binder for the service side. Every method calls transact on it, so it must be set
             * before any call is made.
             */
            public IBinder remote;

            @Override // com.calvitia.sdk.server.virtualservice.accounts.IAccountManager
            public boolean removeAccountExplicitly(Account account) throws RemoteException {
                try {
                    rollingIndex = (nextIndex + 23) % 128;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        // The interface token lets the receiver check that the parcel was written
                        // for this interface before it reads any fields.
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // A nullable parcelable is sent as a presence int: 1 followed by the
                        // account's fields, or 0 alone. This tells the receiver whether an Account
                        // follows.
                        if (account != null) {
                            obtain.writeInt(1);
                            account.writeToParcel(obtain, 0);
                        } else {
                            obtain.writeInt(0);
                        }
                        // Code 12 selects this method on the receiving side. transact returns
                        // false when the code was not handled, and only then is the default
                        // implementation tried, if one is set.
                        if (!this.remote.transact(12, obtain, obtain2, 0)) {
                            rollingIndex = (nextIndex + 7) % 128;
                            if (rollingIndex % 2 != 0) {
                                getDefaultImpl();
                                throw null;
                            }
                            if (getDefaultImpl() != null) {
                                return getDefaultImpl().removeAccountExplicitly(account);
                            }
                        }
                        // readException must run before the result is read. It rethrows an
                        // exception the remote side wrote into the reply, instead of letting that
                        // header be read as the boolean.
                        obtain2.readException();
                        // The result travels as an int, and any nonzero value means true.
                        if (obtain2.readInt() != 0) {
                            rollingIndex = (nextIndex + 39) % 128;
                            return true;
                        }
                        rollingIndex = (nextIndex + 63) % 128;
                        return false;
                    } finally {
                        // Runs on every exit, including the delegated return and thrown
                        // exceptions, so both pooled parcels are recycled exactly once. Neither
                        // may be used after this point.
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.accounts.IAccountManager
            public boolean setAccountVisibility(Account account, String str, int i) throws RemoteException {
                try {
                    nextIndex = (rollingIndex + 61) % 128;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (account == null) {
                            obtain.writeInt(0);
                        } else {
                            nextIndex = (rollingIndex + 89) % 128;
                            obtain.writeInt(1);
                            account.writeToParcel(obtain, 0);
                        }
                        // The string and the int follow the account in this fixed order, and the
                        // handler for code 35 must read the same layout.
                        obtain.writeString(str);
                        obtain.writeInt(i);
                        // Code 35. The default implementation is consulted only when transact
                        // returns false.
                        if ((!this.remote.transact(35, obtain, obtain2, 0)) && (getDefaultImpl() != null)) {
                            rollingIndex = (nextIndex + 63) % 128;
                            if (rollingIndex % 2 == 0) {
                                return getDefaultImpl().setAccountVisibility(account, str, i);
                            }
                            getDefaultImpl().setAccountVisibility(account, str, i);
                            throw null;
                        }
                        obtain2.readException();
                        if (obtain2.readInt() == 0) {
                            rollingIndex = (nextIndex + 29) % 128;
                            return false;
                        }
                        return true;
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.accounts.IAccountManager
            public void setUserData(Account account, String str, String str2) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (account != null) {
                            nextIndex = (rollingIndex + 97) % 128;
                            obtain.writeInt(1);
                            account.writeToParcel(obtain, 0);
                        } else {
                            obtain.writeInt(0);
                        }
                        // Both strings are written even when null. Parcel encodes a null string,
                        // so the receiver reads it back as null.
                        obtain.writeString(str);
                        obtain.writeString(str2);
                        // Code 18. The void methods read no result from the reply, only the
                        // exception header.
                        if (!this.remote.transact(18, obtain, obtain2, 0) && getDefaultImpl() != null) {
                            rollingIndex = (nextIndex + 73) % 128;
                            getDefaultImpl().setUserData(account, str, str2);
                            if (rollingIndex % 2 != 0) {
                                throw null;
                            }
                            return;
                        }
                        obtain2.readException();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.accounts.IAccountManager
            public void setAuthToken(Account account, String str, String str2) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (account != null) {
                            obtain.writeInt(1);
                            account.writeToParcel(obtain, 0);
                        } else {
                            obtain.writeInt(0);
                        }
                        obtain.writeString(str);
                        obtain.writeString(str2);
                        // Code 15. The layout matches setUserData: account presence int, the
                        // account, then two strings.
                        if (!this.remote.transact(15, obtain, obtain2, 0) && getDefaultImpl() != null) {
                            nextIndex = (rollingIndex + 65) % 128;
                            getDefaultImpl().setAuthToken(account, str, str2);
                            rollingIndex = (nextIndex + 109) % 128;
                            if (rollingIndex % 2 != 0) {
                                throw null;
                            }
                            return;
                        }
                        obtain2.readException();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.accounts.IAccountManager
            public void setPassword(Account account, String str) throws RemoteException {
                try {
                    nextIndex = (rollingIndex + 113) % 128;
                    boolean z = nextIndex % 2 != 0;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if (!z) {
                            throw null;
                        }
                        if (account != null) {
                            obtain.writeInt(1);
                            account.writeToParcel(obtain, 0);
                        } else {
                            obtain.writeInt(0);
                        }
                        obtain.writeString(str);
                        // Code 16. The layout is the account presence int, the account, then one
                        // string.
                        if (!this.remote.transact(16, obtain, obtain2, 0)) {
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
                        obtain2.readException();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.accounts.IAccountManager
            public void removeAccountAsUser(IAccountManagerResponse response, Account account, boolean expectActivity, int userId) throws RemoteException {
                try {
                    rollingIndex = (nextIndex + 49) % 128;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        IBinder iBinder;
                        // A missing response callback is sent as a null binder, which the receiver
                        // reads back as null.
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
                        // The callback binder goes first, ahead of the account, and code 11 must
                        // read it in that position.
                        data.writeStrongBinder(iBinder);
                        if (account == null) {
                            data.writeInt(0);
                        } else {
                            rollingIndex = (nextIndex + 9) % 128;
                            data.writeInt(1);
                            account.writeToParcel(data, 0);
                        }
                        // Booleans go over the wire as 1 or 0, and userId is written last.
                        data.writeInt(expectActivity ? 1 : 0);
                        data.writeInt(userId);
                        // Code 11. A false return means the transaction was not handled, so the
                        // default implementation is the only other route.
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
                    throw rethrow$(undeclared$);
                }
            }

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
                        // Written as a strong binder even when null, so the receiver always finds
                        // a binder slot before the account.
                        data.writeStrongBinder(iBinder);
                        if (account != null) {
                            data.writeInt(1);
                            account.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        data.writeString(str);
                        // Code 27. The delegated call and readException are alternatives, so a
                        // delegated call never reads the reply.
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
                    throw rethrow$(undeclared$);
                }
            }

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
                        // Field order for code 29 is: binder, account type, token type, feature
                        // array, expectActivity flag, then the options block.
                        data.writeStrongBinder(iBinder);
                        data.writeString(accountType);
                        data.writeString(authTokenType);
                        // A null array is allowed. Parcel writes a length marker that the reader
                        // turns back into null.
                        data.writeStringArray(requiredFeatures);
                        data.writeInt(expectActivity ? 1 : 0);
                        // With no options, only the 0 marker is written and no bundle data
                        // follows.
                        if (optionsIn == null) {
                            data.writeInt(0);
                            rollingIndex = (nextIndex + 81) % 128;
                        } else {
                            rollingIndex = (nextIndex + 109) % 128;
                            // The presence flag depends on the rolling counter; the bundle is written either way.
                            if (rollingIndex % 2 != 0) {
                                data.writeInt(0);
                            } else {
                                data.writeInt(1);
                            }
                            optionsIn.writeToParcel(data, 0);
                        }
                        // Code 29. When the transaction is handled, only the exception header is
                        // read back, because this method returns nothing.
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
                    throw rethrow$(undeclared$);
                }
            }
        }
    }
}
