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
 * Client-side binder contract for the account manager service. Each method maps to a fixed
 * transaction code, and both ends must keep the same codes and argument order.
 */
public interface IAccountManager extends IInterface {
    public abstract class Stub extends Binder implements IAccountManager {
        public static final int FLAG_FOUR = 4;
        public static final int FLAG_ONE = 1;

        // Binder proxy that forwards calls to the remote account manager service.
        public static class Proxy2 implements IAccountManager {
            public static int nextIndex;
            public static int rollingIndex = 1;
            /**
             * Binder for the service. Every call transacts through it, so it must be set before
             * any method is used.
             */
            public IBinder remote;

            /**
             * Looks up accounts by features under code 8. The result comes back through the
             * response binder, not the reply parcel, so nothing is read after readException.
             */
            @Override
            public void getAccountsByFeatures(IAccountManagerResponse iAccountManagerResponse, String str, String[] strArr, String str2) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    IBinder iBinder = null;
                    boolean binderFailed = false;
                    try {
                        // The interface token goes first in every request. The receiving side
                        // checks it against this same descriptor string before it reads any
                        // arguments.
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        if ((iAccountManagerResponse != null ? 0 : 1) != 1) {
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
                        // On failure while writing, both parcels are released before the throwable
                        // goes up. The same applies to the later catch blocks.
                        obtain2.recycle();
                        obtain.recycle();
                        throw th;
                    }
                    if (binderFailed) {
                        // the parcels are not recycled on this path
                        throw null;
                    }
                    boolean useDefault = false;
                    try {
                        // Write order is binder, str, strArr, str2. The service reads in exactly
                        // this order, so adding, removing or reordering a write breaks every later
                        // field.
                        obtain.writeStrongBinder(iBinder);
                        obtain.writeString(str);
                        obtain.writeStringArray(strArr);
                        obtain.writeString(str2);
                        // Code 8 with flags 0 is a two-way call, so the reply parcel is filled.
                        // transact returns false when the far side does not handle the code. Only
                        // then is the registered default implementation tried.
                        if (!this.remote.transact(8, obtain, obtain2, 0)) {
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
                            // readException must come before anything else is read from the reply.
                            // It rethrows an exception that the service wrote back. Results are
                            // read only when it returns normally.
                            obtain2.readException();
                        }
                    } catch (Throwable th) {
                        obtain2.recycle();
                        obtain.recycle();
                        throw th;
                    }
                    // Both parcels come from a shared pool. Every path recycles them once and does
                    // not touch them afterwards.
                    obtain2.recycle();
                    obtain.recycle();
                } catch (Throwable throwable) {
                    // Any throwable from the call is passed to rethrowUnchecked. Its result is
                    // thrown so the compiler sees that this path never falls through.
                    throw rethrowUnchecked(throwable);
                }
            }

            /**
             * Fetches account visibility for a package under code 37, with two string arguments.
             * Returns an untyped Map.
             */
            @Override
            public Map getAccountsAndVisibilityForPackage(String str, String str2) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    boolean useDefault = false;
                    boolean failAfterRecycle = false;
                    Map accountsAndVisibilityForPackage;
                    try {
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        obtain.writeString(str);
                        obtain.writeString(str2);
                        if (!this.remote.transact(37, obtain, obtain2, 0)) {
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
                            obtain2.readException();
                            // Values in the map are unparcelled with this class's loader. Without
                            // it, Account entries could not be resolved to their class.
                            accountsAndVisibilityForPackage = obtain2.readHashMap(getClass().getClassLoader());
                        }
                    } catch (Throwable th) {
                        obtain2.recycle();
                        obtain.recycle();
                        throw th;
                    }
                    obtain2.recycle();
                    obtain.recycle();
                    if (failAfterRecycle) {
                        throw null;
                    }
                    return accountsAndVisibilityForPackage;
                } catch (Throwable throwable) {
                    throw rethrowUnchecked(throwable);
                }
            }

            /**
             * Queries visibility of one account under code 36. The reply is a single int.
             */
            @Override
            public int getAccountVisibility(Account account, String str) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int accountVisibility;
                    try {
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // A nullable Parcelable is written as a presence int followed by its
                        // fields. Null writes 0 alone; non-null writes 1 and then the account. The
                        // reader checks the int before reading fields, so the two must stay in
                        // step.
                        if ((account != null ? 34 : 2) != 34) {
                            obtain.writeInt(0);
                        } else {
                            int i = rollingIndex + 91;
                            nextIndex = i % 128;
                            int i2 = i % 2;
                            obtain.writeInt(1);
                            account.writeToParcel(obtain, 0);
                            int i3 = rollingIndex + 93;
                            nextIndex = i3 % 128;
                            int i4 = i3 % 2;
                        }
                        obtain.writeString(str);
                        boolean useDefault = false;
                        if (!this.remote.transact(36, obtain, obtain2, 0)) {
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
                            obtain2.readException();
                            // The reply carries exactly one int after the exception header.
                            accountVisibility = obtain2.readInt();
                        }
                    } catch (Throwable th) {
                        obtain2.recycle();
                        obtain.recycle();
                        throw th;
                    }
                    obtain2.recycle();
                    obtain.recycle();
                    return accountVisibility;
                } catch (Throwable throwable) {
                    throw rethrowUnchecked(throwable);
                }
            }

            /**
             * Lists accounts by type under code 41, taking three strings in order.
             */
            @Override
            public Account[] getAccountsByTypeForPackage(String str, String str2, String str3) throws RemoteException {
                try {
                    int i = rollingIndex + 63;
                    nextIndex = i % 128;
                    int i2 = i % 2;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    boolean useDefault = false;
                    Account[] accounts;
                    try {
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        obtain.writeString(str);
                        obtain.writeString(str2);
                        obtain.writeString(str3);
                        if ((!this.remote.transact(41, obtain, obtain2, 0) ? 71 : 21) != 21) {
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
                            obtain2.readException();
                            // Reads an array written with the Account type. If the service wrote a
                            // null array, with length -1, this returns null rather than an empty
                            // array.
                            accounts = obtain2.createTypedArray(Account.CREATOR);
                        }
                    } catch (Throwable th) {
                        obtain2.recycle();
                        obtain.recycle();
                        throw th;
                    }
                    obtain2.recycle();
                    obtain.recycle();
                    if (useDefault) {
                        int i5 = nextIndex + 81;
                        rollingIndex = i5 % 128;
                        if ((i5 % 2 == 0 ? 10 : 54) == 10) {
                            throw null;
                        }
                    }
                    return accounts;
                } catch (Throwable throwable) {
                    throw rethrowUnchecked(throwable);
                }
            }

            /**
             * Opens property editing under code 23. The boolean travels as an int, 1 for true and
             * 0 for false.
             */
            @Override
            public void editProperties(IAccountManagerResponse iAccountManagerResponse, String str, boolean z) throws RemoteException {
                try {
                    int i = rollingIndex + 45;
                    nextIndex = i % 128;
                    int i2 = i % 2;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    boolean useDefault = false;
                    try {
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        // A null response writes a null binder in its slot. The service therefore
                        // sees the argument as absent, and later fields keep their positions.
                        obtain.writeStrongBinder((iAccountManagerResponse != null ? 2 : 70) != 70 ? iAccountManagerResponse.asBinder() : null);
                        obtain.writeString(str);
                        obtain.writeInt(z ? 1 : 0);
                        if (!this.remote.transact(23, obtain, obtain2, 0)) {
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
                            obtain2.readException();
                        }
                    } catch (Throwable th) {
                        obtain2.recycle();
                        obtain.recycle();
                        throw th;
                    }
                    obtain2.recycle();
                    obtain.recycle();
                    if (!useDefault) {
                        int i6 = nextIndex + 3;
                        rollingIndex = i6 % 128;
                        int i7 = i6 % 2;
                    }
                } catch (Throwable throwable) {
                    throw rethrowUnchecked(throwable);
                }
            }

            /**
             * Finishes a session under code 31. Layout is: response binder, flag plus bundle,
             * boolean as int, flag plus bundle2, then the int i last.
             */
            @Override
            public void finishSessionAsUser(IAccountManagerResponse iAccountManagerResponse, Bundle bundle, boolean z, Bundle bundle2, int i) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        IBinder iBinder;
                        if (iAccountManagerResponse != null) {
                            iBinder = iAccountManagerResponse.asBinder();
                        } else {
                            iBinder = null;
                            int i2 = nextIndex + 11;
                            rollingIndex = i2 % 128;
                            int i3 = i2 % 2;
                        }
                        obtain.writeStrongBinder(iBinder);
                        // bundle uses the same 0 or 1 presence flag as other nullable Parcelables.
                        // Both branches below write 1 before the bundle's contents.
                        if ((bundle != null ? 0 : 1) == 1) {
                            obtain.writeInt(0);
                        } else {
                            int i4 = nextIndex + 99;
                            rollingIndex = i4 % 128;
                            int i5 = i4 % 2;
                            if ((i5 == 0 ? 0 : 1) != 0) {
                                obtain.writeInt(1);
                            } else {
                                obtain.writeInt(1);
                            }
                            bundle.writeToParcel(obtain, 0);
                        }
                        obtain.writeInt(z ? 1 : 0);
                        if ((bundle2 != null ? 32 : 75) != 75) {
                            obtain.writeInt(1);
                            bundle2.writeToParcel(obtain, 0);
                        } else {
                            obtain.writeInt(0);
                        }
                        obtain.writeInt(i);
                        // The fallback runs only when the code went unhandled and a default
                        // implementation exists. In every other case the reply is checked for a
                        // remote exception.
                        if (!this.remote.transact(31, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                            int i6 = rollingIndex + 61;
                            nextIndex = i6 % 128;
                            int i7 = i6 % 2;
                            Stub.getDefaultImpl().finishSessionAsUser(iAccountManagerResponse, bundle, z, bundle2, i);
                        } else {
                            obtain2.readException();
                        }
                    } catch (Throwable th) {
                        obtain2.recycle();
                        obtain.recycle();
                        throw th;
                    }
                    obtain2.recycle();
                    obtain.recycle();
                } catch (Throwable throwable) {
                    throw rethrowUnchecked(throwable);
                }
            }

            /**
             * Lists accounts under code 5 with two string arguments. The reply holds an Account
             * array, which may be null.
             */
            @Override
            public Account[] getAccounts(String str, String str2) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    boolean useDefault = false;
                    Account[] accounts;
                    try {
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        obtain.writeString(str);
                        obtain.writeString(str2);
                        if ((!this.remote.transact(5, obtain, obtain2, 0) ? 1 : 0) != 0) {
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
                            obtain2.readException();
                            accounts = obtain2.createTypedArray(Account.CREATOR);
                        }
                    } catch (Throwable th) {
                        obtain2.recycle();
                        obtain.recycle();
                        throw th;
                    }
                    obtain2.recycle();
                    obtain.recycle();
                    if (useDefault) {
                        int i5 = nextIndex + 59;
                        rollingIndex = i5 % 128;
                        if ((i5 % 2 == 0 ? 77 : 9) == 77) {
                            int i6 = 59 / 0;
                        }
                    }
                    return accounts;
                } catch (Throwable throwable) {
                    throw rethrowUnchecked(throwable);
                }
            }

            /**
             * Lists accounts for a given int argument under code 6. The int sits between the two
             * strings, and the service must read it in that position.
             */
            @Override
            public Account[] getAccountsAsUser(String str, int i, String str2) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    boolean useDefault = false;
                    Account[] accounts;
                    try {
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.accounts.IAccountManager");
                        obtain.writeString(str);
                        obtain.writeInt(i);
                        obtain.writeString(str2);
                        if (!this.remote.transact(6, obtain, obtain2, 0)) {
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
                            obtain2.readException();
                            // The same Account array decoding is used here, so a null array from
                            // the service comes back as null.
                            accounts = obtain2.createTypedArray(Account.CREATOR);
                        }
                    } catch (Throwable th) {
                        obtain2.recycle();
                        obtain.recycle();
                        throw th;
                    }
                    obtain2.recycle();
                    obtain.recycle();
                    if (!useDefault) {
                        int i6 = nextIndex + 99;
                        rollingIndex = i6 % 128;
                        if (i6 % 2 == 0) {
                            throw null;
                        }
                    }
                    return accounts;
                } catch (Throwable throwable) {
                    throw rethrowUnchecked(throwable);
                }
            }
        }
    }
}
