/*
 * Defines a Binder interface for content observation and account sync control, together with both
 * ends of its transport. A caller holding an IBinder gets an IContentService from
 * Stub.asInterface: the local object itself when the binder lives in this process, otherwise a
 * Proxy2 that writes each call's arguments into a Parcel, sends them under a numbered transaction
 * code and decodes the reply. On the receiving end, Stub.onTransact checks the interface token,
 * reads the arguments back in the order the proxy wrote them, calls the subclass's method and
 * writes the no-exception header and any result. When a remote binder does not handle a code,
 * Proxy2 can hand the call to a default implementation registered once through
 * Stub.setDefaultImpl. Default is an implementation whose methods do no work on their arguments.
 */
package com.calvitia.sdk.server.virtualservice.content;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.ISyncStatusObserver;
import android.content.PeriodicSync;
import android.content.SyncAdapterType;
import android.content.SyncRequest;
import android.content.SyncStatusInfo;
import android.database.IContentObserver;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method declares RemoteException because, through Proxy2, each call is a Binder transaction
 * that can fail in transit. Each method whose name ends in AsUser takes one extra trailing int
 * compared with its sibling of the same stem. That int is written as a plain int after all other
 * arguments, so both ends place it last in the parcel. No method here validates its arguments; the
 * receiving subclass gets whatever values the caller sent, including nulls for any object
 * argument.
 */
public interface IContentService extends IInterface {
    /**
     * Sent as code 14. The wire order is the Account presence flag and Account, the string, the
     * Bundle presence flag and Bundle, then the long as the final eight-byte field.
     */
    void addPeriodicSync(Account account, String str, Bundle bundle, long j) throws RemoteException;

    /**
     * Sent as code 32. The int goes first and the observer goes as a strong binder, so the
     * receiving end gets a reference back to the caller's observer object, not a serialized copy.
     */
    void addStatusChangeListener(int i, ISyncStatusObserver iSyncStatusObserver) throws RemoteException;

    /**
     * Sent as code 7, with the same three-part layout as cancelSyncAsUser but without the trailing
     * int.
     */
    void cancelSync(Account account, String str, ComponentName componentName) throws RemoteException;

    void cancelSyncAsUser(Account account, String str, ComponentName componentName, int i) throws RemoteException;

    /**
     * The result travels through writeList and readArrayList, so it arrives as an ArrayList whose
     * elements must be values a Parcel can write.
     */
    List getCurrentSyncs() throws RemoteException;

    List getCurrentSyncsAsUser(int i) throws RemoteException;

    /**
     * The int result is passed through unchanged in both directions.
     */
    int getIsSyncable(Account account, String str) throws RemoteException;

    int getIsSyncableAsUser(Account account, String str, int i) throws RemoteException;

    /**
     * The boolean result travels as an int, 1 for true and 0 for false.
     */
    boolean getMasterSyncAutomatically() throws RemoteException;

    boolean getMasterSyncAutomaticallyAsUser(int i) throws RemoteException;

    /**
     * The result list is written with writeTypedList and rebuilt with createTypedArrayList through
     * PeriodicSync.CREATOR.
     */
    List<PeriodicSync> getPeriodicSyncs(Account account, String str, ComponentName componentName) throws RemoteException;

    /**
     * The array is written with writeTypedArray; a null array is sent as a length of -1 and comes
     * back as null.
     */
    SyncAdapterType[] getSyncAdapterTypes() throws RemoteException;

    SyncAdapterType[] getSyncAdapterTypesAsUser(int i) throws RemoteException;

    boolean getSyncAutomatically(Account account, String str) throws RemoteException;

    boolean getSyncAutomaticallyAsUser(Account account, String str, int i) throws RemoteException;

    /**
     * The result can be null. A presence int goes ahead of it in the reply so that the proxy can
     * tell a null result from an object.
     */
    SyncStatusInfo getSyncStatus(Account account, String str, ComponentName componentName) throws RemoteException;

    SyncStatusInfo getSyncStatusAsUser(Account account, String str, ComponentName componentName, int i) throws RemoteException;

    boolean isSyncActive(Account account, String str, ComponentName componentName) throws RemoteException;

    boolean isSyncPending(Account account, String str, ComponentName componentName) throws RemoteException;

    boolean isSyncPendingAsUser(Account account, String str, ComponentName componentName, int i) throws RemoteException;

    /**
     * Wire order is the Uri block, the observer binder, the two booleans, then the two ints. This
     * differs from registerContentObserver, where the boolean comes before the binder.
     */
    void notifyChange(Uri uri, IContentObserver iContentObserver, boolean z, boolean z2, int i, int i2) throws RemoteException;

    /**
     * Wire order is the Uri block, the boolean, the observer binder, then the two ints.
     */
    void registerContentObserver(Uri uri, boolean z, IContentObserver iContentObserver, int i, int i2) throws RemoteException;

    void removePeriodicSync(Account account, String str, Bundle bundle) throws RemoteException;

    /**
     * Only the observer's binder is sent. The receiving end matches it by the binder reference it
     * gets back.
     */
    void removeStatusChangeListener(ISyncStatusObserver iSyncStatusObserver) throws RemoteException;

    /**
     * Sent as code 4. The Account and Bundle are each optional, marked by a presence int before
     * them.
     */
    void requestSync(Account account, String str, Bundle bundle) throws RemoteException;

    void setIsSyncable(Account account, String str, int i) throws RemoteException;

    void setMasterSyncAutomatically(boolean z) throws RemoteException;

    void setMasterSyncAutomaticallyAsUser(boolean z, int i) throws RemoteException;

    void setSyncAutomatically(Account account, String str, boolean z) throws RemoteException;

    void setSyncAutomaticallyAsUser(Account account, String str, boolean z, int i) throws RemoteException;

    /**
     * Sent as code 5. A null request is sent as a single 0 flag and reaches the receiving end as
     * null.
     */
    void sync(SyncRequest syncRequest) throws RemoteException;

    void syncAsUser(SyncRequest syncRequest, int i) throws RemoteException;

    /**
     * Sent as code 1. The request contains only the observer's binder, or a null binder when the
     * observer is null.
     */
    void unregisterContentObserver(IContentObserver iContentObserver) throws RemoteException;

    /**
     * Receiving half of the interface. A concrete subclass implements the interface methods, and
     * onTransact decodes each incoming request and calls them. Because the class extends Binder,
     * an instance can itself be handed to another process as the IBinder behind the interface.
     */
    public static abstract class Stub extends Binder implements IContentService {
        /**
         * Transaction codes, one per interface method, covering 1 to 33 with no gaps or repeats.
         * onTransact's case labels and the literal codes Proxy2 passes to transact use these same
         * numbers. A change here must therefore be mirrored in both places, or the two ends will
         * dispatch the same request to different methods.
         */
        public static final int TRANSACTION_addPeriodicSync = 14;
        public static final int TRANSACTION_addStatusChangeListener = 32;
        public static final int TRANSACTION_cancelSync = 7;
        public static final int TRANSACTION_cancelSyncAsUser = 8;
        public static final int TRANSACTION_getCurrentSyncs = 23;
        public static final int TRANSACTION_getCurrentSyncsAsUser = 24;
        public static final int TRANSACTION_getIsSyncable = 16;
        public static final int TRANSACTION_getIsSyncableAsUser = 17;
        public static final int TRANSACTION_getMasterSyncAutomatically = 21;
        public static final int TRANSACTION_getMasterSyncAutomaticallyAsUser = 22;
        public static final int TRANSACTION_getPeriodicSyncs = 13;
        public static final int TRANSACTION_getSyncAdapterTypes = 25;
        public static final int TRANSACTION_getSyncAdapterTypesAsUser = 26;
        public static final int TRANSACTION_getSyncAutomatically = 9;
        public static final int TRANSACTION_getSyncAutomaticallyAsUser = 10;
        public static final int TRANSACTION_getSyncStatus = 28;
        public static final int TRANSACTION_getSyncStatusAsUser = 29;
        public static final int TRANSACTION_isSyncActive = 27;
        public static final int TRANSACTION_isSyncPending = 30;
        public static final int TRANSACTION_isSyncPendingAsUser = 31;
        public static final int TRANSACTION_notifyChange = 3;
        public static final int TRANSACTION_registerContentObserver = 2;
        public static final int TRANSACTION_removePeriodicSync = 15;
        public static final int TRANSACTION_removeStatusChangeListener = 33;
        public static final int TRANSACTION_requestSync = 4;
        public static final int TRANSACTION_setIsSyncable = 18;
        public static final int TRANSACTION_setMasterSyncAutomatically = 19;
        public static final int TRANSACTION_setMasterSyncAutomaticallyAsUser = 20;
        public static final int TRANSACTION_setSyncAutomatically = 11;
        public static final int TRANSACTION_setSyncAutomaticallyAsUser = 12;
        public static final int TRANSACTION_sync = 5;
        public static final int TRANSACTION_syncAsUser = 6;
        public static final int TRANSACTION_unregisterContentObserver = 1;
        /**
         * Static counters that the static methods, asBinder and onTransact read and reassign, each
         * time reduced modulo 128, so each holds a value in 0..127 after any write. Proxy2 and
         * Default keep their own pairs under the same names, and those pairs are separate fields.
         */
        public static int sOpSeedA;
        public static int sOpSeedB = 1;
        /**
         * Interface token. attachInterface registers the object under it, Proxy2 writes it first
         * in every request, and the enforceInterface call in each onTransact case checks it before
         * any argument is read. A parcel built for another interface is therefore refused before
         * it can be misread. Changing the string changes the contract on both ends at once.
         */
        public static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.content.IContentService";

        /**
         * attachInterface records this object with DESCRIPTOR. A later
         * queryLocalInterface(DESCRIPTOR) on the same binder therefore returns the object itself,
         * and in-process callers skip parceling entirely.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a raw IBinder into the interface. A null binder yields null. A binder whose local
         * interface under DESCRIPTOR is an IContentService is returned as that object, so calls
         * stay plain method calls. Any other binder, including one from another process, is
         * wrapped in a new Proxy2. Each such call builds a fresh wrapper, so two results for the
         * same binder are equal in what they reach but are distinct objects.
         */
        public static IContentService asInterface(IBinder iBinder) {
            int i = sOpSeedA + 1;
            sOpSeedB = i % 128;
            if (i % 2 != 0) {
                if (iBinder != null) {
                    // queryLocalInterface gives a non-null result only when the binder is a local
                    // object attached under this exact token. For a binder from another process it
                    // gives null, which sends execution to the proxy path.
                    IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
                    if (iInterfaceQueryLocalInterface != null) {
                        int i1 = sOpSeedB;
                        int i2 = i1 + 122 - 1;
                        sOpSeedA = i2 % 128;
                        int i3 = i2 % 2;
                        // The instanceof test keeps a local object that was registered under the
                        // same token but is of some other type from being cast. Such a binder
                        // falls through and is wrapped like a remote one.
                        if (iInterfaceQueryLocalInterface instanceof IContentService) {
                            i1 += 96;
                            int i4 = i1 - 1;
                            sOpSeedA = i4 % 128;
                            int i5 = i4 % 2;
                            return (IContentService) iInterfaceQueryLocalInterface;
                        }
                    }
                    // The proxy keeps only the binder reference. Nothing is sent until one of its
                    // methods is called.
                    Proxy2 proxy = new Proxy2(iBinder);
                    int i1 = sOpSeedB + 106 - 1;
                    sOpSeedA = i1 % 128;
                    if (i1 % 2 == 0) {
                        return proxy;
                    }
                    throw null;
                }
                return null;
            }
            throw null;
        }

        /**
         * Returns the fallback held in Proxy2.sDefaultImpl, which stays null until setDefaultImpl
         * stores one. Proxy2 methods consult it only after transact has returned false.
         */
        public static IContentService getDefaultImpl() {
            int i = sOpSeedB + 81;
            sOpSeedA = i % 128;
            int i1 = i % 2;
            IContentService iContentService = Proxy2.sDefaultImpl;
            int i2 = sOpSeedA;
            int i3 = (i2 & 0x5d) + (i2 | 0x5d);
            sOpSeedB = i3 % 128;
            if (i3 % 2 != 0) {
                return iContentService;
            }
            throw null;
        }

        /**
         * Registers the process-wide fallback that every Proxy2 uses when the remote end reports a
         * code as unhandled. Once a non-null implementation is stored, any later call throws
         * IllegalStateException. A null argument stores nothing and returns false, which leaves a
         * later call free to register one.
         */
        public static boolean setDefaultImpl(IContentService iContentService) {
            int i = sOpSeedB;
            int i1 = ((i | 0x3d) << 1) - (i ^ 0x3d);
            sOpSeedA = i1 % 128;
            int i2 = i1 % 2;
            // The check runs before anything is written, so an existing registration is never
            // replaced. Callers that may race to register should expect the exception rather than
            // a silent overwrite.
            if (Proxy2.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            int i4 = sOpSeedB;
            int i5 = i4 + 21;
            sOpSeedA = i5 % 128;
            if (i5 % 2 == 0) {
                if (iContentService != null) {
                    i4 += 60;
                    int i6 = i4 - 1;
                    sOpSeedA = i6 % 128;
                    // Written only here, and only when the field was null and the argument is not.
                    // From this point every Proxy2 in the process can forward to this object.
                    Proxy2.sDefaultImpl = iContentService;
                    int i7 = sOpSeedA;
                    int i8 = ((i7 | 0x65) << 1) - (i7 ^ 0x65);
                    sOpSeedB = i8 % 128;
                    if (i8 % 2 != 0) {
                        return true;
                    }
                    throw null;
                }
                return false;
            }
            throw null;
        }

        /**
         * A Stub is itself the Binder, so it returns this. This is the object that goes across
         * when the service is passed to writeStrongBinder or returned to another process.
         */
        @Override
        public IBinder asBinder() {
            int i = sOpSeedB;
            int i1 = i + 47;
            sOpSeedA = i1 % 128;
            int i2 = i1 % 2;
            int i3 = (i ^ 0x49) + ((i & 0x49) << 1);
            sOpSeedA = i3 % 128;
            if (i3 % 2 == 0) {
                return this;
            }
            int i4 = 35 / 0;
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            int i3 = sOpSeedB;
            int i4 = (i3 ^ 0x67) + ((i3 & 0x67) << 1);
            sOpSeedA = i4 % 128;
            int i5 = i4 % 2;
            // 1598968902 is IBinder.INTERFACE_TRANSACTION
            if (i != 1598968902) {
                int i6 = (i3 ^ 0x65) + ((i3 & 0x65) << 1);
                sOpSeedA = i6 % 128;
                int i7 = i6 % 2;
                // These locals start as null or false, so a case that reads a zero presence flag
                // simply leaves the matching variable unset and passes null or false on. Each case
                // assigns a given variable at most once.
                boolean z = false;
                Uri uri = null;
                Bundle bundle = null;
                SyncRequest syncRequest = null;
                Account account = null;
                ComponentName componentName = null;
                switch (i) {
                    case 1:
                        parcel.enforceInterface(DESCRIPTOR);
                        // The observer arrives as a strong binder.
                        // IContentObserver.Stub.asInterface turns it into the caller's local
                        // object or into a proxy that calls back into the caller, and gives null
                        // if the caller wrote a null binder.
                        unregisterContentObserver(IContentObserver.Stub.asInterface(parcel.readStrongBinder()));
                        parcel2.writeNoException();
                        return true;
                    case 2:
                        parcel.enforceInterface(DESCRIPTOR);
                        // Java evaluates arguments left to right, so these inline reads consume
                        // the parcel in parameter order: presence flag and Uri, boolean as an int,
                        // observer binder, then two ints. Reordering the parameters here without
                        // changing Proxy2 would shift every later field and misread them all.
                        registerContentObserver(parcel.readInt() != 0 ? Uri.CREATOR.createFromParcel(parcel) : null,
                                parcel.readInt() != 0,
                                IContentObserver.Stub.asInterface(parcel.readStrongBinder()), parcel.readInt(),
                                parcel.readInt());
                        parcel2.writeNoException();
                        return true;
                    case 3: {
                        parcel.enforceInterface(DESCRIPTOR);
                        // A zero flag means the caller sent a null Uri; uri keeps its initial null
                        // and no Uri bytes follow. The Uri's fields are present only after a
                        // non-zero flag.
                        if (parcel.readInt() == 0) {
                            int i11 = sOpSeedB;
                            int i12 = (i11 & 0x4d) + (i11 | 0x4d);
                            sOpSeedA = i12 % 128;
                            int i13 = i12 % 2;
                        } else {
                            uri = Uri.CREATOR.createFromParcel(parcel);
                        }
                        IContentObserver iContentObserverAsInterface = IContentObserver.Stub.asInterface(parcel.readStrongBinder());
                        boolean z2;
                        // Any non-zero int is taken as true. This matches the proxy, which writes
                        // exactly 1 or 0.
                        if (parcel.readInt() != 0) {
                            int i11 = sOpSeedA;
                            int i12 = ((i11 | 0x71) << 1) - (i11 ^ 0x71);
                            sOpSeedB = i12 % 128;
                            int i13 = i12 % 2;
                            z2 = true;
                        } else {
                            z2 = false;
                        }
                        boolean z3;
                        if (parcel.readInt() == 0) {
                            z3 = false;
                        } else {
                            int i11 = sOpSeedA;
                            int i12 = (i11 & 0x73) + (i11 | 0x73);
                            sOpSeedB = i12 % 128;
                            int i13 = i12 % 2;
                            z3 = true;
                        }
                        // The two ints are read last, after both booleans, as the final arguments.
                        // This mirrors the write order in Proxy2.notifyChange.
                        notifyChange(uri, iContentObserverAsInterface, z2, z3, parcel.readInt(), parcel.readInt());
                        parcel2.writeNoException();
                        return true;
                    }
                    case 4: {
                        parcel.enforceInterface(DESCRIPTOR);
                        Account accountCreateFromParcel;
                        // Example: requestSync(account, "x", null) arrives as the token, 1, the
                        // Account's fields, the string "x", then 0. This case reads the 1,
                        // rebuilds the Account, reads the string, sees 0 and passes a null Bundle.
                        if (parcel.readInt() != 0) {
                            int i11 = sOpSeedA + 17;
                            sOpSeedB = i11 % 128;
                            int i12 = i11 % 2;
                            accountCreateFromParcel = Account.CREATOR.createFromParcel(parcel);
                        } else {
                            accountCreateFromParcel = null;
                        }
                        // The string is read between the Account block and the Bundle flag, as
                        // Proxy2.requestSync writes it.
                        requestSync(accountCreateFromParcel, parcel.readString(),
                                parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null);
                        parcel2.writeNoException();
                        return true;
                    }
                    case 5:
                        parcel.enforceInterface(DESCRIPTOR);
                        // With a zero flag, syncRequest keeps its initial null and sync receives
                        // null.
                        if (parcel.readInt() != 0) {
                            int i11 = sOpSeedB + 63;
                            sOpSeedA = i11 % 128;
                            int i12 = i11 % 2;
                            syncRequest = SyncRequest.CREATOR.createFromParcel(parcel);
                        }
                        sync(syncRequest);
                        parcel2.writeNoException();
                        return true;
                    case 6:
                        parcel.enforceInterface(DESCRIPTOR);
                        if (parcel.readInt() != 0) {
                            int i11 = sOpSeedB;
                            int i12 = (i11 ^ 0x5f) + ((i11 & 0x5f) << 1);
                            sOpSeedA = i12 % 128;
                            if (i12 % 2 != 0) {
                                syncRequest = SyncRequest.CREATOR.createFromParcel(parcel);
                                int i13 = 20 / 0;
                            } else {
                                syncRequest = SyncRequest.CREATOR.createFromParcel(parcel);
                            }
                        }
                        // The trailing int follows the SyncRequest block in the parcel, so it is
                        // read only after the request has been rebuilt.
                        syncAsUser(syncRequest, parcel.readInt());
                        parcel2.writeNoException();
                        return true;
                    case 7: {
                        parcel.enforceInterface(DESCRIPTOR);
                        Account accountCreateFromParcel;
                        if (parcel.readInt() != 0) {
                            int i11 = sOpSeedA + 87;
                            sOpSeedB = i11 % 128;
                            if (i11 % 2 == 0) {
                                accountCreateFromParcel = Account.CREATOR.createFromParcel(parcel);
                                int i12 = 12 / 0;
                            } else {
                                accountCreateFromParcel = Account.CREATOR.createFromParcel(parcel);
                            }
                        } else {
                            accountCreateFromParcel = null;
                        }
                        // Reads the Account block, the string, then the ComponentName flag and
                        // object. There is no trailing int here, unlike code 8.
                        cancelSync(accountCreateFromParcel, parcel.readString(),
                                parcel.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(parcel) : null);
                        parcel2.writeNoException();
                        return true;
                    }
                    case 8: {
                        parcel.enforceInterface(DESCRIPTOR);
                        Account accountCreateFromParcel;
                        if (parcel.readInt() != 0) {
                            int i11 = sOpSeedB + 2 - 1;
                            sOpSeedA = i11 % 128;
                            if (i11 % 2 != 0) {
                                Account.CREATOR.createFromParcel(parcel);
                                throw null;
                            }
                            accountCreateFromParcel = Account.CREATOR.createFromParcel(parcel);
                        } else {
                            accountCreateFromParcel = null;
                        }
                        // The string is pulled out before the ComponentName flag so that the later
                        // inline readInt takes the int that follows the ComponentName block.
                        String string = parcel.readString();
                        if (parcel.readInt() != 0) {
                            int i11 = sOpSeedA;
                            int i12 = ((i11 | 0x49) << 1) - (i11 ^ 0x49);
                            sOpSeedB = i12 % 128;
                            if (i12 % 2 == 0) {
                                ComponentName.CREATOR.createFromParcel(parcel);
                                throw null;
                            }
                            componentName = ComponentName.CREATOR.createFromParcel(parcel);
                        }
                        // The trailing int is read last, after the ComponentName block, which
                        // matches the proxy's write order for cancelSyncAsUser.
                        cancelSyncAsUser(accountCreateFromParcel, string, componentName, parcel.readInt());
                        parcel2.writeNoException();
                        return true;
                    }
                    case 9: {
                        parcel.enforceInterface(DESCRIPTOR);
                        if (parcel.readInt() != 0) {
                            int i11 = sOpSeedB;
                            int i12 = ((i11 | 0x7b) << 1) - (i11 ^ 0x7b);
                            sOpSeedA = i12 % 128;
                            if (i12 % 2 != 0) {
                                Account.CREATOR.createFromParcel(parcel);
                                throw null;
                            }
                            account = Account.CREATOR.createFromParcel(parcel);
                        }
                        // The boolean result is written as 1 or 0 after writeNoException. The
                        // proxy reads the header with readException before it reads this int.
                        int syncAutomatically = getSyncAutomatically(account, parcel.readString()) ? 1 : 0;
                        parcel2.writeNoException();
                        parcel2.writeInt(syncAutomatically);
                        int i11 = sOpSeedA;
                        int i12 = (i11 ^ 0x41) + ((i11 & 0x41) << 1);
                        sOpSeedB = i12 % 128;
                        if (i12 % 2 == 0) {
                            int i13 = 18 / 0;
                        }
                        return true;
                    }
                    case 10: {
                        parcel.enforceInterface(DESCRIPTOR);
                        // Inline reads in parameter order: Account flag and object, the string,
                        // then the int. The boolean result is folded to 1 or 0 before being
                        // written.
                        int syncAutomaticallyAsUser = getSyncAutomaticallyAsUser(parcel.readInt() != 0
                                ? Account.CREATOR.createFromParcel(parcel) : null, parcel.readString(),
                                parcel.readInt()) ? 1 : 0;
                        parcel2.writeNoException();
                        parcel2.writeInt(syncAutomaticallyAsUser);
                        return true;
                    }
                    case 11: {
                        parcel.enforceInterface(DESCRIPTOR);
                        if (parcel.readInt() != 0) {
                            int i11 = sOpSeedA + 77;
                            sOpSeedB = i11 % 128;
                            if (i11 % 2 == 0) {
                                Account.CREATOR.createFromParcel(parcel);
                                throw null;
                            }
                            account = Account.CREATOR.createFromParcel(parcel);
                        }
                        // The string is read here, between the Account block and the boolean int,
                        // to keep the parcel order.
                        String string = parcel.readString();
                        if (parcel.readInt() != 0) {
                            int i11 = sOpSeedB + 100 - 1;
                            sOpSeedA = i11 % 128;
                            int i12 = i11 % 2;
                            z = true;
                        }
                        // z stays false unless a non-zero int was read above, so the third
                        // argument is the decoded boolean.
                        setSyncAutomatically(account, string, z);
                        parcel2.writeNoException();
                        return true;
                    }
                    case 12:
                        parcel.enforceInterface(DESCRIPTOR);
                        // Reads the Account block, the string, the boolean as an int, then the
                        // trailing int. This is the same order in which
                        // Proxy2.setSyncAutomaticallyAsUser writes them.
                        setSyncAutomaticallyAsUser(parcel.readInt() != 0
                                ? Account.CREATOR.createFromParcel(parcel) : null, parcel.readString(),
                                parcel.readInt() != 0, parcel.readInt());
                        parcel2.writeNoException();
                        return true;
                    case 13: {
                        parcel.enforceInterface(DESCRIPTOR);
                        // Inline reads: Account block, string, then ComponentName block, evaluated
                        // left to right.
                        List periodicSyncs = getPeriodicSyncs(parcel.readInt() != 0
                                ? Account.CREATOR.createFromParcel(parcel) : null, parcel.readString(),
                                parcel.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(parcel) : null);
                        parcel2.writeNoException();
                        // writeTypedList writes a count followed by each element. A null list is
                        // written as -1, which the proxy's createTypedArrayList turns back into
                        // null, and an empty list is sent as 0 and comes back empty.
                        parcel2.writeTypedList(periodicSyncs);
                        return true;
                    }
                    case 14:
                        parcel.enforceInterface(DESCRIPTOR);
                        // Reads the Account block, string and Bundle block, then the period with
                        // readLong as the final eight-byte field.
                        addPeriodicSync(parcel.readInt() != 0 ? Account.CREATOR.createFromParcel(parcel) : null,
                                parcel.readString(),
                                parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null,
                                parcel.readLong());
                        parcel2.writeNoException();
                        return true;
                    case 15: {
                        parcel.enforceInterface(DESCRIPTOR);
                        Account accountCreateFromParcel;
                        if (parcel.readInt() != 0) {
                            int i11 = sOpSeedB + 108 - 1;
                            sOpSeedA = i11 % 128;
                            int i12 = i11 % 2;
                            accountCreateFromParcel = Account.CREATOR.createFromParcel(parcel);
                        } else {
                            accountCreateFromParcel = null;
                        }
                        // Unlike code 14, no long follows the Bundle, so the request ends after
                        // the Bundle block.
                        String string = parcel.readString();
                        if (parcel.readInt() != 0) {
                            int i11 = sOpSeedB;
                            int i12 = (i11 ^ 0x61) + ((i11 & 0x61) << 1);
                            sOpSeedA = i12 % 128;
                            int i13 = i12 % 2;
                            bundle = Bundle.CREATOR.createFromParcel(parcel);
                        }
                        removePeriodicSync(accountCreateFromParcel, string, bundle);
                        parcel2.writeNoException();
                        return true;
                    }
                    case 16: {
                        parcel.enforceInterface(DESCRIPTOR);
                        // The int result is written as returned, with no mapping, after the
                        // exception header.
                        int isSyncable = getIsSyncable(parcel.readInt() != 0
                                ? Account.CREATOR.createFromParcel(parcel) : null, parcel.readString());
                        parcel2.writeNoException();
                        parcel2.writeInt(isSyncable);
                        return true;
                    }
                    case 17: {
                        parcel.enforceInterface(DESCRIPTOR);
                        if (parcel.readInt() != 0) {
                            int i11 = sOpSeedA + 68 - 1;
                            sOpSeedB = i11 % 128;
                            int i12 = i11 % 2;
                            account = Account.CREATOR.createFromParcel(parcel);
                        }
                        // The trailing int is read after the string and passed through unchanged.
                        int isSyncableAsUser = getIsSyncableAsUser(account, parcel.readString(), parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeInt(isSyncableAsUser);
                        return true;
                    }
                    case 18:
                        parcel.enforceInterface(DESCRIPTOR);
                        if (parcel.readInt() != 0) {
                            int i11 = sOpSeedB;
                            int i12 = (i11 ^ 0x5f) + ((i11 & 0x5f) << 1);
                            sOpSeedA = i12 % 128;
                            int i13 = i12 % 2;
                            account = Account.CREATOR.createFromParcel(parcel);
                        }
                        // The int argument is passed through as read. No range is checked on this
                        // end.
                        setIsSyncable(account, parcel.readString(), parcel.readInt());
                        parcel2.writeNoException();
                        return true;
                    case 19:
                        parcel.enforceInterface(DESCRIPTOR);
                        // The boolean is decoded from a single int: any non-zero value gives true.
                        setMasterSyncAutomatically(parcel.readInt() != 0);
                        parcel2.writeNoException();
                        return true;
                    case 20:
                        parcel.enforceInterface(DESCRIPTOR);
                        // The boolean int comes first, then the trailing int, because Java
                        // evaluates the two reads in argument order.
                        setMasterSyncAutomaticallyAsUser(parcel.readInt() != 0, parcel.readInt());
                        parcel2.writeNoException();
                        return true;
                    case 21: {
                        parcel.enforceInterface(DESCRIPTOR);
                        // The boolean result is folded into 1 or 0 so that the reply holds a plain
                        // int.
                        int masterSyncAutomatically = getMasterSyncAutomatically() ? 1 : 0;
                        parcel2.writeNoException();
                        parcel2.writeInt(masterSyncAutomatically);
                        return true;
                    }
                    case 22: {
                        parcel.enforceInterface(DESCRIPTOR);
                        // The single int argument is read before the call; the result then goes
                        // back as 1 or 0.
                        int masterSyncAutomaticallyAsUser = getMasterSyncAutomaticallyAsUser(parcel.readInt()) ? 1 : 0;
                        parcel2.writeNoException();
                        parcel2.writeInt(masterSyncAutomaticallyAsUser);
                        return true;
                    }
                    case 23: {
                        parcel.enforceInterface(DESCRIPTOR);
                        // writeList writes each element through writeValue, so every element must
                        // be of a type a Parcel can write. The proxy rebuilds the list with
                        // readArrayList.
                        List currentSyncs = getCurrentSyncs();
                        parcel2.writeNoException();
                        parcel2.writeList(currentSyncs);
                        return true;
                    }
                    case 24: {
                        parcel.enforceInterface(DESCRIPTOR);
                        // The int argument is the only request field. The reply has the same
                        // layout as code 23.
                        List currentSyncsAsUser = getCurrentSyncsAsUser(parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeList(currentSyncsAsUser);
                        return true;
                    }
                    case 25: {
                        parcel.enforceInterface(DESCRIPTOR);
                        SyncAdapterType[] syncAdapterTypes = getSyncAdapterTypes();
                        parcel2.writeNoException();
                        // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE, which marks the elements as a
                        // return value. A null array is written as -1 and read back as null.
                        parcel2.writeTypedArray(syncAdapterTypes, 1);
                        return true;
                    }
                    case 26: {
                        parcel.enforceInterface(DESCRIPTOR);
                        // Same reply layout as code 25. The only request field is the int
                        // argument.
                        SyncAdapterType[] syncAdapterTypesAsUser = getSyncAdapterTypesAsUser(parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeTypedArray(syncAdapterTypesAsUser, 1);
                        return true;
                    }
                    case 27: {
                        parcel.enforceInterface(DESCRIPTOR);
                        // The Account block is read inline before the string, and the
                        // ComponentName block after it.
                        Account accountCreateFromParcel = parcel.readInt() != 0 ? Account.CREATOR.createFromParcel(parcel) : null;
                        String string = parcel.readString();
                        if (parcel.readInt() != 0) {
                            int i11 = sOpSeedA + 116 - 1;
                            sOpSeedB = i11 % 128;
                            int i12 = i11 % 2;
                            componentName = ComponentName.CREATOR.createFromParcel(parcel);
                        }
                        // The boolean result goes into the reply as 1 or 0.
                        int syncActive = isSyncActive(accountCreateFromParcel, string, componentName) ? 1 : 0;
                        parcel2.writeNoException();
                        parcel2.writeInt(syncActive);
                        int i11 = sOpSeedB;
                        int i12 = ((i11 | 0x53) << 1) - (i11 ^ 0x53);
                        sOpSeedA = i12 % 128;
                        int i13 = i12 % 2;
                        return true;
                    }
                    case 28: {
                        parcel.enforceInterface(DESCRIPTOR);
                        SyncStatusInfo syncStatus = getSyncStatus(parcel.readInt() != 0
                                ? Account.CREATOR.createFromParcel(parcel) : null, parcel.readString(),
                                parcel.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(parcel) : null);
                        parcel2.writeNoException();
                        // A presence int goes before the SyncStatusInfo so that a null result
                        // reaches the proxy as null: either 1 followed by the object, or 0 alone.
                        if (syncStatus != null) {
                            parcel2.writeInt(1);
                            syncStatus.writeToParcel(parcel2, 1);
                        } else {
                            parcel2.writeInt(0);
                        }
                        return true;
                    }
                    case 29: {
                        parcel.enforceInterface(DESCRIPTOR);
                        Account accountCreateFromParcel;
                        if (parcel.readInt() == 0) {
                            accountCreateFromParcel = null;
                        } else {
                            int i11 = sOpSeedA;
                            int i12 = (i11 ^ 0x71) + ((i11 & 0x71) << 1);
                            sOpSeedB = i12 % 128;
                            if (i12 % 2 == 0) {
                                Account.CREATOR.createFromParcel(parcel);
                                throw null;
                            }
                            accountCreateFromParcel = Account.CREATOR.createFromParcel(parcel);
                        }
                        // Inline reads: string, ComponentName block, then the trailing int, all
                        // following the Account block read above.
                        SyncStatusInfo syncStatusAsUser = getSyncStatusAsUser(accountCreateFromParcel, parcel.readString(),
                                parcel.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(parcel) : null,
                                parcel.readInt());
                        parcel2.writeNoException();
                        // Same presence-flag scheme as code 28: 0 for null, otherwise 1 followed
                        // by the object written as a return value.
                        if (syncStatusAsUser == null) {
                            parcel2.writeInt(0);
                        } else {
                            parcel2.writeInt(1);
                            syncStatusAsUser.writeToParcel(parcel2, 1);
                        }
                        return true;
                    }
                    case 30: {
                        parcel.enforceInterface(DESCRIPTOR);
                        Account accountCreateFromParcel;
                        if (parcel.readInt() != 0) {
                            int i11 = sOpSeedA + 50 - 1;
                            sOpSeedB = i11 % 128;
                            if (i11 % 2 == 0) {
                                accountCreateFromParcel = Account.CREATOR.createFromParcel(parcel);
                                int i12 = 89 / 0;
                            } else {
                                accountCreateFromParcel = Account.CREATOR.createFromParcel(parcel);
                            }
                        } else {
                            accountCreateFromParcel = null;
                        }
                        // The string sits between the Account block and the ComponentName flag, as
                        // Proxy2.isSyncPending writes it.
                        String string = parcel.readString();
                        if (parcel.readInt() != 0) {
                            int i11 = sOpSeedA;
                            int i12 = ((i11 | 0x11) << 1) - (i11 ^ 0x11);
                            sOpSeedB = i12 % 128;
                            if (i12 % 2 == 0) {
                                ComponentName.CREATOR.createFromParcel(parcel);
                                throw null;
                            }
                            componentName = ComponentName.CREATOR.createFromParcel(parcel);
                        }
                        // The boolean result is folded to 1 or 0 for the reply.
                        int syncPending = isSyncPending(accountCreateFromParcel, string, componentName) ? 1 : 0;
                        parcel2.writeNoException();
                        parcel2.writeInt(syncPending);
                        return true;
                    }
                    case 31: {
                        parcel.enforceInterface(DESCRIPTOR);
                        Account accountCreateFromParcel = parcel.readInt() != 0 ? Account.CREATOR.createFromParcel(parcel) : null;
                        String string = parcel.readString();
                        if (parcel.readInt() != 0) {
                            int i11 = sOpSeedB + 67;
                            sOpSeedA = i11 % 128;
                            if (i11 % 2 != 0) {
                                ComponentName.CREATOR.createFromParcel(parcel);
                                throw null;
                            }
                            componentName = ComponentName.CREATOR.createFromParcel(parcel);
                        }
                        // The trailing int is read as the last argument, after the ComponentName
                        // block.
                        int syncPendingAsUser = isSyncPendingAsUser(accountCreateFromParcel, string, componentName, parcel.readInt()) ? 1 : 0;
                        parcel2.writeNoException();
                        parcel2.writeInt(syncPendingAsUser);
                        return true;
                    }
                    case 32:
                        parcel.enforceInterface(DESCRIPTOR);
                        // The int is read before the binder, which matches
                        // addStatusChangeListener's parameter order and the proxy's write order.
                        addStatusChangeListener(parcel.readInt(),
                                ISyncStatusObserver.Stub.asInterface(parcel.readStrongBinder()));
                        parcel2.writeNoException();
                        return true;
                    case 33:
                        parcel.enforceInterface(DESCRIPTOR);
                        // The observer binder is the only request field. It is decoded the same
                        // way as in code 32.
                        removeStatusChangeListener(ISyncStatusObserver.Stub.asInterface(parcel.readStrongBinder()));
                        parcel2.writeNoException();
                        return true;
                    default:
                        // Codes outside 1..33 go to Binder's own handling. Its return value tells
                        // the caller whether the code was consumed.
                        return super.onTransact(i, parcel, parcel2, i2);
                }
            }
            // Answer to the interface-descriptor query. The reply holds only DESCRIPTOR, with no
            // no-exception header in front of it.
            parcel2.writeString(DESCRIPTOR);
            return true;
        }

        /**
         * Client half of the interface. Each method writes the token and its arguments into a
         * pooled Parcel, calls transact on mRemote with flags 0 so that the calling thread waits
         * for the reply, and decodes the reply. A nullable parcelable argument is preceded by an
         * int flag (1 then the object, or 0 alone), a boolean goes as 1 or 0, and an observer goes
         * as a strong binder. When transact returns false and a default implementation is
         * registered, the call is forwarded to it with the original arguments instead of reading
         * the reply. Both parcels are recycled on each path out of a method, including when an
         * exception is thrown.
         */
        public static class Proxy2 implements IContentService {
            public static int sOpSeedA;
            public static int sOpSeedB = 1;
            /**
             * Process-wide fallback shared by all proxies. It is written only by
             * Stub.setDefaultImpl and read through Stub.getDefaultImpl.
             */
            public static IContentService sDefaultImpl;
            /**
             * The remote object's binder; every call transacts on it. asBinder returns it, so
             * passing a proxy into another call sends the original remote binder, not a wrapper
             * around it.
             */
            public IBinder mRemote;

            @Override
            public void unregisterContentObserver(IContentObserver iContentObserver) throws RemoteException {
                int i = sOpSeedA + 1;
                sOpSeedB = i % 128;
                int i1 = i % 2;
                // Both parcels come from the Parcel pool and must be recycled exactly once. The
                // catch block and the normal paths each do so before leaving.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int i5;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    IBinder iBinderAsBinder;
                    if (iContentObserver != null) {
                        // asBinder on the observer gives the binder that the receiving end will
                        // turn back into an IContentObserver.
                        iBinderAsBinder = iContentObserver.asBinder();
                        int i2 = sOpSeedA + 79;
                        sOpSeedB = i2 % 128;
                        int i3 = i2 % 2;
                    } else {
                        iBinderAsBinder = null;
                    }
                    data.writeStrongBinder(iBinderAsBinder);
                    boolean readReply = this.mRemote.transact(1, data, reply, 0);
                    // readReply is reused to mean "read the reply". It stays true after a handled
                    // transaction, and it is set true after an unhandled one when no default
                    // implementation exists.
                    if (!readReply) {
                        int i3 = sOpSeedB + 103;
                        sOpSeedA = i3 % 128;
                        int i4 = i3 % 2;
                        readReply = Stub.getDefaultImpl() == null;
                    }
                    if (readReply) {
                        // readException reads the header the stub wrote with writeNoException and
                        // rethrows any exception the remote end recorded in its place.
                        reply.readException();
                        reply.recycle();
                        data.recycle();
                        return;
                    }
                    i5 = sOpSeedB + 85;
                    sOpSeedA = i5 % 128;
                    // Reached only when transact returned false and a fallback exists. The
                    // original argument is passed, not its binder.
                    Stub.getDefaultImpl().unregisterContentObserver(iContentObserver);
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
                if (i5 % 2 != 0) {
                    throw null;
                }
            }

            @Override
            public IBinder asBinder() {
                int i = sOpSeedB;
                int i1 = i + 65;
                sOpSeedA = i1 % 128;
                int i2 = i1 % 2;
                IBinder iBinder = this.mRemote;
                int i3 = i + 67;
                sOpSeedA = i3 % 128;
                if (i3 % 2 == 0) {
                    return iBinder;
                }
                throw null;
            }

            /**
             * Stores the binder only. No transaction happens until a method is called.
             */
            public Proxy2(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            /**
             * Returns the same token that every request starts with and that the stub checks in
             * enforceInterface.
             */
            public String getInterfaceDescriptor() {
                int i = sOpSeedA + 33;
                sOpSeedB = i % 128;
                if (i % 2 == 0) {
                    int i1 = 71 / 0;
                }
                return Stub.DESCRIPTOR;
            }

            @Override
            public void registerContentObserver(Uri uri, boolean z, IContentObserver iContentObserver, int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Presence flag: 1 followed by the Uri's own fields, or 0 with nothing after
                    // it, which case 2 turns back into null.
                    if (uri != null) {
                        int i3 = sOpSeedA + 67;
                        sOpSeedB = i3 % 128;
                        int i4 = i3 % 2;
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(z ? 1 : 0);
                    data.writeStrongBinder(iContentObserver != null ? iContentObserver.asBinder() : null);
                    data.writeInt(i);
                    data.writeInt(i2);
                    // The reply is skipped only when the transaction was unhandled and a fallback
                    // exists. In every other case execution falls through to readException.
                    if (!this.mRemote.transact(2, data, reply, 0)) {
                        int i3 = sOpSeedA + 121;
                        sOpSeedB = i3 % 128;
                        if (i3 % 2 == 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().registerContentObserver(uri, z, iContentObserver, i, i2);
                            reply.recycle();
                            data.recycle();
                            return;
                        }
                    }
                    // After a handled transaction, this rethrows any exception the remote end
                    // recorded.
                    reply.readException();
                    reply.recycle();
                    data.recycle();
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
            }

            @Override
            public void notifyChange(Uri uri, IContentObserver iContentObserver, boolean z, boolean z2, int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int i4;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    IBinder iBinderAsBinder;
                    if (iContentObserver != null) {
                        int i3 = sOpSeedB + 83;
                        sOpSeedA = i3 % 128;
                        int i5 = i3 % 2;
                        iBinderAsBinder = iContentObserver.asBinder();
                    } else {
                        iBinderAsBinder = null;
                    }
                    data.writeStrongBinder(iBinderAsBinder);
                    data.writeInt(z ? 1 : 0);
                    data.writeInt(z2 ? 1 : 0);
                    data.writeInt(i);
                    data.writeInt(i2);
                    // Short-circuit: a handled transaction reads the reply without looking at the
                    // fallback, and an unhandled one still reads the reply when no fallback is
                    // registered.
                    if (this.mRemote.transact(3, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        reply.recycle();
                        data.recycle();
                        return;
                    }
                    int i3 = sOpSeedB + 61;
                    sOpSeedA = i3 % 128;
                    i4 = i3 % 2;
                    // Forwarded only when the remote did not handle code 3 and a fallback exists.
                    // The original arguments are passed unchanged.
                    Stub.getDefaultImpl().notifyChange(uri, iContentObserver, z, z2, i, i2);
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
                if (i4 != 0) {
                    throw null;
                }
            }

            @Override
            public void requestSync(Account account, String str, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (account == null) {
                        data.writeInt(0);
                        int i = sOpSeedB + 125;
                        sOpSeedA = i % 128;
                        int i1 = i % 2;
                    } else {
                        int i = sOpSeedA + 93;
                        sOpSeedB = i % 128;
                        int i1 = i % 2;
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    }
                    // The string is written as is; a null string is encoded by writeString itself
                    // and reads back as null.
                    data.writeString(str);
                    if (bundle == null) {
                        data.writeInt(0);
                    } else {
                        int i = sOpSeedB + 17;
                        sOpSeedA = i % 128;
                        int i1 = i % 2;
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    }
                    // The reply is skipped only when the transaction was unhandled and a fallback
                    // exists. Otherwise readException runs and rethrows anything the remote end
                    // recorded.
                    if (!this.mRemote.transact(4, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().requestSync(account, str, bundle);
                        reply.recycle();
                        data.recycle();
                        return;
                    }
                    reply.readException();
                    reply.recycle();
                    data.recycle();
                    int i = sOpSeedB + 21;
                    sOpSeedA = i % 128;
                    int i1 = i % 2;
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
            }

            @Override
            public void sync(SyncRequest syncRequest) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int i2;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (syncRequest == null) {
                        data.writeInt(0);
                    } else {
                        int i = sOpSeedB + 39;
                        sOpSeedA = i % 128;
                        int i1 = i % 2;
                        data.writeInt(1);
                        syncRequest.writeToParcel(data, 0);
                    }
                    // A handled transaction, or an unhandled one with no fallback, reads the
                    // exception header; only the remaining case forwards.
                    if (this.mRemote.transact(5, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        reply.recycle();
                        data.recycle();
                        return;
                    }
                    int i1 = sOpSeedB + 9;
                    sOpSeedA = i1 % 128;
                    i2 = i1 % 2;
                    Stub.getDefaultImpl().sync(syncRequest);
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
                if (i2 != 0) {
                    int i3 = 29 / 0;
                }
            }

            @Override
            public void syncAsUser(SyncRequest syncRequest, int i) throws RemoteException {
                int i1 = sOpSeedB + 53;
                sOpSeedA = i1 % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (i1 % 2 != 0) {
                        int i2 = 60 / 0;
                    }
                    if (syncRequest != null) {
                        data.writeInt(1);
                        syncRequest.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The trailing int is written after the request block, because case 6 reads it
                    // after rebuilding the request.
                    data.writeInt(i);
                    if (this.mRemote.transact(6, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        reply.recycle();
                        data.recycle();
                        return;
                    }
                    Stub.getDefaultImpl().syncAsUser(syncRequest, i);
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
                int i2 = sOpSeedB + 37;
                sOpSeedA = i2 % 128;
                if (i2 % 2 != 0) {
                    int i3 = 98 / 0;
                }
            }

            @Override
            public void cancelSync(Account account, String str, ComponentName componentName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (account == null) {
                        data.writeInt(0);
                        int i = sOpSeedB + 61;
                        sOpSeedA = i % 128;
                        int i1 = i % 2;
                    } else {
                        int i = sOpSeedA + 87;
                        sOpSeedB = i % 128;
                        int i1 = i % 2;
                        if (i1 == 0) {
                            data.writeInt(0);
                        } else {
                            data.writeInt(1);
                        }
                        account.writeToParcel(data, 0);
                    }
                    // The string goes between the two parcelable blocks, matching the read order
                    // in case 7.
                    data.writeString(str);
                    if (componentName != null) {
                        data.writeInt(1);
                        componentName.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The boolean from transact is kept and reused as the "read the reply"
                    // decision below.
                    boolean readReply = this.mRemote.transact(7, data, reply, 0);
                    if (!readReply) {
                        int i = sOpSeedA + 37;
                        sOpSeedB = i % 128;
                        if (i % 2 == 0) {
                            Stub.getDefaultImpl();
                            int i1 = 73 / 0;
                        }
                        readReply = Stub.getDefaultImpl() == null;
                    }
                    if (readReply) {
                        reply.readException();
                        reply.recycle();
                        data.recycle();
                        return;
                    }
                    // Forwarded only when the remote did not handle the code and a fallback is
                    // registered.
                    Stub.getDefaultImpl().cancelSync(account, str, componentName);
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
                int i = sOpSeedA + 27;
                sOpSeedB = i % 128;
                if (i % 2 == 0) {
                    int i1 = 86 / 0;
                }
            }

            @Override
            public void cancelSyncAsUser(Account account, String str, ComponentName componentName, int i) throws RemoteException {
                int i1 = sOpSeedA + 97;
                sOpSeedB = i1 % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (i1 % 2 == 0) {
                        throw null;
                    }
                    if (account == null) {
                        data.writeInt(0);
                    } else {
                        int i2 = sOpSeedA + 123;
                        sOpSeedB = i2 % 128;
                        int i3 = i2 % 2;
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                        int i4 = sOpSeedA + 91;
                        sOpSeedB = i4 % 128;
                        int i5 = i4 % 2;
                    }
                    data.writeString(str);
                    if (componentName == null) {
                        data.writeInt(0);
                    } else {
                        int i2 = sOpSeedA + 1;
                        sOpSeedB = i2 % 128;
                        int i3 = i2 % 2;
                        if (i3 != 0) {
                            data.writeInt(1);
                            componentName.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                            componentName.writeToParcel(data, 1);
                        }
                    }
                    // The int is written last, after the ComponentName block, where case 8 reads
                    // it.
                    data.writeInt(i);
                    // With an unhandled transaction and a fallback present, the fallback's call
                    // replaces reading the reply. In every other case the exception header is
                    // read.
                    if (!this.mRemote.transact(8, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().cancelSyncAsUser(account, str, componentName, i);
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
            }

            @Override
            public boolean getSyncAutomatically(Account account, String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean syncAutomatically;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (account != null) {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(str);
                    // The transact result decides whether the reply or the fallback supplies the
                    // answer.
                    boolean readReply = this.mRemote.transact(9, data, reply, 0);
                    if (!readReply) {
                        int i = sOpSeedB + 35;
                        sOpSeedA = i % 128;
                        if (i % 2 != 0) {
                            Stub.getDefaultImpl();
                            int i1 = 57 / 0;
                        }
                        readReply = Stub.getDefaultImpl() == null;
                    }
                    if (readReply) {
                        // The exception header comes before the result int, so it must be read
                        // first or the boolean would be taken from the header.
                        reply.readException();
                        boolean z = true;
                        if (reply.readInt() != 0) {
                            int i = sOpSeedB + 65;
                            sOpSeedA = i % 128;
                            if (i % 2 != 0) {
                                z = false;
                            }
                        } else {
                            z = false;
                        }
                        reply.recycle();
                        data.recycle();
                        return z;
                    }
                    // The fallback's answer is returned as is, without touching the reply parcel.
                    syncAutomatically = Stub.getDefaultImpl().getSyncAutomatically(account, str);
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
                int i = sOpSeedA + 107;
                sOpSeedB = i % 128;
                if (i % 2 == 0) {
                    int i1 = 11 / 0;
                }
                return syncAutomatically;
            }

            @Override
            public boolean getSyncAutomaticallyAsUser(Account account, String str, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean z = false;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (account != null) {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(str);
                    // The trailing int follows the string, where case 10 reads it after the
                    // string.
                    data.writeInt(i);
                    if (!this.mRemote.transact(10, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        int i1 = sOpSeedA + 81;
                        sOpSeedB = i1 % 128;
                        int i2 = i1 % 2;
                        // The fallback answer is returned directly after both parcels are
                        // recycled.
                        boolean syncAutomaticallyAsUser = Stub.getDefaultImpl().getSyncAutomaticallyAsUser(account, str, i);
                        reply.recycle();
                        data.recycle();
                        return syncAutomaticallyAsUser;
                    }
                    reply.readException();
                    // Read after readException, because the stub writes the header before the
                    // result int.
                    if (reply.readInt() != 0) {
                        int i1 = sOpSeedA + 91;
                        sOpSeedB = i1 % 128;
                        int i2 = i1 % 2;
                        z = true;
                    }
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
                int i1 = sOpSeedA + 33;
                sOpSeedB = i1 % 128;
                if (i1 % 2 == 0) {
                    throw null;
                }
                return z;
            }

            @Override
            public void setSyncAutomatically(Account account, String str, boolean z) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int i4;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (account == null) {
                        data.writeInt(0);
                    } else {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                        int i1 = sOpSeedA + 81;
                        sOpSeedB = i1 % 128;
                        int i2 = i1 % 2;
                    }
                    data.writeString(str);
                    // Booleans travel as ints; case 11 treats any non-zero value as true.
                    data.writeInt(z ? 1 : 0);
                    boolean readReply = this.mRemote.transact(11, data, reply, 0);
                    if (!readReply) {
                        int i1 = sOpSeedA + 39;
                        sOpSeedB = i1 % 128;
                        int i2 = i1 % 2;
                        readReply = Stub.getDefaultImpl() == null;
                    }
                    if (readReply) {
                        reply.readException();
                        reply.recycle();
                        data.recycle();
                        return;
                    }
                    int i3 = sOpSeedB + 17;
                    sOpSeedA = i3 % 128;
                    i4 = i3 % 2;
                    // Reached only when code 11 went unhandled and a fallback is registered.
                    Stub.getDefaultImpl().setSyncAutomatically(account, str, z);
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
                if (i4 != 0) {
                    throw null;
                }
            }

            @Override
            public void setSyncAutomaticallyAsUser(Account account, String str, boolean z, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (account != null) {
                        int i1 = sOpSeedA + 73;
                        sOpSeedB = i1 % 128;
                        int i2 = i1 % 2;
                        if (i2 == 0) {
                            data.writeInt(0);
                            account.writeToParcel(data, 1);
                        } else {
                            data.writeInt(1);
                            account.writeToParcel(data, 0);
                        }
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(str);
                    data.writeInt(z ? 1 : 0);
                    // The trailing int is written last, because case 12 reads it as its fourth
                    // argument.
                    data.writeInt(i);
                    if (!this.mRemote.transact(12, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setSyncAutomaticallyAsUser(account, str, z, i);
                        reply.recycle();
                        data.recycle();
                        return;
                    }
                    reply.readException();
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
                int i1 = sOpSeedA + 101;
                sOpSeedB = i1 % 128;
                if (i1 % 2 == 0) {
                    int i2 = 95 / 0;
                }
            }

            @Override
            public List<PeriodicSync> getPeriodicSyncs(Account account, String str, ComponentName componentName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (account == null) {
                        data.writeInt(0);
                    } else {
                        int i = sOpSeedB + 19;
                        sOpSeedA = i % 128;
                        int i1 = i % 2;
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    }
                    // The string goes between the Account and ComponentName blocks, matching the
                    // inline reads in case 13.
                    data.writeString(str);
                    if (componentName != null) {
                        int i = sOpSeedA + 3;
                        sOpSeedB = i % 128;
                        int i1 = i % 2;
                        if (i1 == 0) {
                            data.writeInt(1);
                            componentName.writeToParcel(data, 1);
                        } else {
                            data.writeInt(1);
                            componentName.writeToParcel(data, 0);
                        }
                    } else {
                        data.writeInt(0);
                        int i = sOpSeedB + 111;
                        sOpSeedA = i % 128;
                        int i1 = i % 2;
                    }
                    List<PeriodicSync> list;
                    if (this.mRemote.transact(13, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // createTypedArrayList reads the count written by writeTypedList, then
                        // that many PeriodicSync objects.
                        list = reply.createTypedArrayList(PeriodicSync.CREATOR);
                    } else {
                        list = Stub.getDefaultImpl().getPeriodicSyncs(account, str, componentName);
                    }
                    reply.recycle();
                    data.recycle();
                    return list;
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
            }

            @Override
            public void addPeriodicSync(Account account, String str, Bundle bundle, long j) throws RemoteException {
                int i = sOpSeedA + 27;
                sOpSeedB = i % 128;
                int i1 = i % 2;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (account != null) {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(str);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The long is written last and read last with readLong in case 14. Moving it
                    // would misalign both ends.
                    data.writeLong(j);
                    if (!this.mRemote.transact(14, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        int i2 = sOpSeedA + 99;
                        sOpSeedB = i2 % 128;
                        int i3 = i2 % 2;
                        // The fallback gets the same four arguments, and the reply is not read.
                        Stub.getDefaultImpl().addPeriodicSync(account, str, bundle, j);
                        reply.recycle();
                        data.recycle();
                        int i4 = sOpSeedA + 71;
                        sOpSeedB = i4 % 128;
                        int i5 = i4 % 2;
                        return;
                    }
                    reply.readException();
                    reply.recycle();
                    data.recycle();
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
            }

            @Override
            public void removePeriodicSync(Account account, String str, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (account == null) {
                        data.writeInt(0);
                    } else {
                        int i = sOpSeedA + 51;
                        sOpSeedB = i % 128;
                        int i1 = i % 2;
                        if (i1 == 0) {
                            data.writeInt(0);
                            account.writeToParcel(data, 1);
                        } else {
                            data.writeInt(1);
                            account.writeToParcel(data, 0);
                        }
                    }
                    data.writeString(str);
                    if (bundle == null) {
                        data.writeInt(0);
                        int i = sOpSeedB + 75;
                        sOpSeedA = i % 128;
                        int i1 = i % 2;
                    } else {
                        int i = sOpSeedA + 109;
                        sOpSeedB = i % 128;
                        int i1 = i % 2;
                        if (i1 == 0) {
                            data.writeInt(0);
                        } else {
                            data.writeInt(1);
                        }
                        bundle.writeToParcel(data, 0);
                    }
                    // Either path leaves the method through the shared recycle steps below.
                    if (this.mRemote.transact(15, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        int i = sOpSeedA + 3;
                        sOpSeedB = i % 128;
                        int i1 = i % 2;
                        Stub.getDefaultImpl().removePeriodicSync(account, str, bundle);
                    }
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
            }

            @Override
            public int getIsSyncable(Account account, String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (account == null) {
                        data.writeInt(0);
                    } else {
                        int i = sOpSeedA + 41;
                        sOpSeedB = i % 128;
                        int i1 = i % 2;
                        if (i1 == 0) {
                            data.writeInt(0);
                        } else {
                            data.writeInt(1);
                        }
                        account.writeToParcel(data, 0);
                    }
                    data.writeString(str);
                    if (!this.mRemote.transact(16, data, reply, 0)) {
                        int i = sOpSeedB + 81;
                        sOpSeedA = i % 128;
                        int i1 = i % 2;
                        if (i1 != 0) {
                            Stub.getDefaultImpl();
                            int i2 = 49 / 0;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            int isSyncable = Stub.getDefaultImpl().getIsSyncable(account, str);
                            reply.recycle();
                            data.recycle();
                            return isSyncable;
                        }
                    }
                    // The exception header is read before the result int, in the order case 16
                    // wrote them.
                    reply.readException();
                    int readInt = reply.readInt();
                    reply.recycle();
                    data.recycle();
                    int i = sOpSeedA + 37;
                    sOpSeedB = i % 128;
                    int i1 = i % 2;
                    return readInt;
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
            }

            @Override
            public int getIsSyncableAsUser(Account account, String str, int i) throws RemoteException {
                int i1 = sOpSeedA + 87;
                sOpSeedB = i1 % 128;
                int i2 = i1 % 2;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int isSyncableAsUser;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (account != null) {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(str);
                    data.writeInt(i);
                    // The reply's int is returned as written by case 17, with no mapping.
                    if (this.mRemote.transact(17, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int readInt = reply.readInt();
                        reply.recycle();
                        data.recycle();
                        return readInt;
                    }
                    int i3 = sOpSeedB + 31;
                    sOpSeedA = i3 % 128;
                    int i4 = i3 % 2;
                    // The fallback's int is returned in place of a reply value.
                    isSyncableAsUser = Stub.getDefaultImpl().getIsSyncableAsUser(account, str, i);
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
                int i5 = sOpSeedA + 43;
                sOpSeedB = i5 % 128;
                if (i5 % 2 == 0) {
                    int i6 = 34 / 0;
                }
                return isSyncableAsUser;
            }

            @Override
            public void setIsSyncable(Account account, String str, int i) throws RemoteException {
                int i1 = sOpSeedA + 57;
                sOpSeedB = i1 % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (i1 % 2 == 0) {
                        throw null;
                    }
                    if (account == null) {
                        data.writeInt(0);
                    } else {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                        int i3 = sOpSeedA + 53;
                        sOpSeedB = i3 % 128;
                        int i4 = i3 % 2;
                    }
                    data.writeString(str);
                    // No range check is applied here; the int reaches the receiving end unchanged.
                    data.writeInt(i);
                    if (!this.mRemote.transact(18, data, reply, 0)) {
                        int i3 = sOpSeedA + 31;
                        sOpSeedB = i3 % 128;
                        int i4 = i3 % 2;
                        if (i4 == 0) {
                            Stub.getDefaultImpl();
                            int i5 = 34 / 0;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().setIsSyncable(account, str, i);
                            reply.recycle();
                            data.recycle();
                            return;
                        }
                    }
                    reply.readException();
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
                int i3 = sOpSeedB + 105;
                sOpSeedA = i3 % 128;
                if (i3 % 2 != 0) {
                    int i4 = 64 / 0;
                }
            }

            @Override
            public void setMasterSyncAutomatically(boolean z) throws RemoteException {
                int i = sOpSeedA + 33;
                sOpSeedB = i % 128;
                int i1 = i % 2;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int i3;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(z ? 1 : 0);
                    // A handled transaction, or no fallback, leads to reading the exception
                    // header; otherwise the fallback is called.
                    if (this.mRemote.transact(19, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        reply.recycle();
                        data.recycle();
                        int i2 = sOpSeedB + 17;
                        sOpSeedA = i2 % 128;
                        int i4 = i2 % 2;
                        return;
                    }
                    int i2 = sOpSeedB + 27;
                    sOpSeedA = i2 % 128;
                    i3 = i2 % 2;
                    Stub.getDefaultImpl().setMasterSyncAutomatically(z);
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
                if (i3 != 0) {
                    int i4 = 92 / 0;
                }
            }

            @Override
            public void setMasterSyncAutomaticallyAsUser(boolean z, int i) throws RemoteException {
                int i1 = sOpSeedA + 3;
                sOpSeedB = i1 % 128;
                int i2 = i1 % 2;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int i4;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(z ? 1 : 0);
                    data.writeInt(i);
                    if (this.mRemote.transact(20, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        reply.recycle();
                        data.recycle();
                        return;
                    }
                    int i3 = sOpSeedB + 75;
                    sOpSeedA = i3 % 128;
                    i4 = i3 % 2;
                    Stub.getDefaultImpl().setMasterSyncAutomaticallyAsUser(z, i);
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
                if (i4 != 0) {
                    throw null;
                }
            }

            @Override
            public boolean getMasterSyncAutomatically() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(21, data, reply, 0)) {
                        int i = sOpSeedB + 23;
                        sOpSeedA = i % 128;
                        int i1 = i % 2;
                        if (i1 != 0) {
                            Stub.getDefaultImpl();
                            int i2 = 89 / 0;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            boolean masterSyncAutomatically = Stub.getDefaultImpl().getMasterSyncAutomatically();
                            reply.recycle();
                            data.recycle();
                            return masterSyncAutomatically;
                        }
                    }
                    reply.readException();
                    // Any non-zero int counts as true, matching the 1/0 written by case 21.
                    boolean z = reply.readInt() != 0;
                    reply.recycle();
                    data.recycle();
                    int i = sOpSeedB + 53;
                    sOpSeedA = i % 128;
                    int i1 = i % 2;
                    return z;
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
            }

            @Override
            public boolean getMasterSyncAutomaticallyAsUser(int i) throws RemoteException {
                int i1 = sOpSeedB + 109;
                sOpSeedA = i1 % 128;
                int i2 = i1 % 2;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(i);
                    if (!this.mRemote.transact(22, data, reply, 0)) {
                        int i3 = sOpSeedA + 23;
                        sOpSeedB = i3 % 128;
                        int i4 = i3 % 2;
                        if (Stub.getDefaultImpl() != null) {
                            boolean masterSyncAutomaticallyAsUser = Stub.getDefaultImpl().getMasterSyncAutomaticallyAsUser(i);
                            reply.recycle();
                            data.recycle();
                            return masterSyncAutomaticallyAsUser;
                        }
                    }
                    reply.readException();
                    boolean z = reply.readInt() != 0;
                    reply.recycle();
                    data.recycle();
                    int i3 = sOpSeedA + 87;
                    sOpSeedB = i3 % 128;
                    int i4 = i3 % 2;
                    return z;
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
            }

            @Override
            public List getCurrentSyncs() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int i1;
                List currentSyncs;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(23, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // The class loader of this proxy class is used to resolve any element
                        // classes that writeValue stored by name. Elements of classes it cannot
                        // load would fail to unparcel.
                        ArrayList arrayListReadArrayList = reply.readArrayList(getClass().getClassLoader());
                        reply.recycle();
                        data.recycle();
                        return arrayListReadArrayList;
                    }
                    int i = sOpSeedB + 39;
                    sOpSeedA = i % 128;
                    i1 = i % 2;
                    currentSyncs = Stub.getDefaultImpl().getCurrentSyncs();
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
                if (i1 != 0) {
                    throw null;
                }
                int i2 = sOpSeedA + 111;
                sOpSeedB = i2 % 128;
                int i3 = i2 % 2;
                return currentSyncs;
            }

            @Override
            public List getCurrentSyncsAsUser(int i) throws RemoteException {
                int i1 = sOpSeedB + 49;
                sOpSeedA = i1 % 128;
                int i2 = i1 % 2;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(i);
                    if (!this.mRemote.transact(24, data, reply, 0)) {
                        int i3 = sOpSeedA + 9;
                        sOpSeedB = i3 % 128;
                        int i4 = i3 % 2;
                        if (i4 == 0) {
                            Stub.getDefaultImpl();
                            int i5 = 68 / 0;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            List currentSyncsAsUser = Stub.getDefaultImpl().getCurrentSyncsAsUser(i);
                            reply.recycle();
                            data.recycle();
                            int i5 = sOpSeedA + 85;
                            sOpSeedB = i5 % 128;
                            int i6 = i5 % 2;
                            return currentSyncsAsUser;
                        }
                    }
                    reply.readException();
                    ArrayList arrayListReadArrayList = reply.readArrayList(getClass().getClassLoader());
                    reply.recycle();
                    data.recycle();
                    return arrayListReadArrayList;
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
            }

            @Override
            public SyncAdapterType[] getSyncAdapterTypes() throws RemoteException {
                int i = sOpSeedA + 81;
                sOpSeedB = i % 128;
                int i1 = i % 2;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                SyncAdapterType[] syncAdapterTypes;
                int i4;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(25, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // createTypedArray reads the length written by writeTypedArray, then each
                        // element. It must run after readException.
                        SyncAdapterType[] syncAdapterTypeArr = reply.createTypedArray(SyncAdapterType.CREATOR);
                        reply.recycle();
                        data.recycle();
                        return syncAdapterTypeArr;
                    }
                    int i3 = sOpSeedA + 63;
                    sOpSeedB = i3 % 128;
                    i4 = i3 % 2;
                    syncAdapterTypes = Stub.getDefaultImpl().getSyncAdapterTypes();
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
                if (i4 == 0) {
                    throw null;
                }
                return syncAdapterTypes;
            }

            @Override
            public SyncAdapterType[] getSyncAdapterTypesAsUser(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                SyncAdapterType[] syncAdapterTypesAsUser;
                int i5;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(i);
                    boolean readReply = this.mRemote.transact(26, data, reply, 0);
                    if (!readReply) {
                        int i2 = sOpSeedA + 55;
                        sOpSeedB = i2 % 128;
                        int i3 = i2 % 2;
                        readReply = Stub.getDefaultImpl() == null;
                    }
                    if (readReply) {
                        reply.readException();
                        SyncAdapterType[] syncAdapterTypeArr = reply.createTypedArray(SyncAdapterType.CREATOR);
                        reply.recycle();
                        data.recycle();
                        return syncAdapterTypeArr;
                    }
                    int i4 = sOpSeedB + 15;
                    sOpSeedA = i4 % 128;
                    i5 = i4 % 2;
                    syncAdapterTypesAsUser = Stub.getDefaultImpl().getSyncAdapterTypesAsUser(i);
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
                if (i5 != 0) {
                    throw null;
                }
                return syncAdapterTypesAsUser;
            }

            @Override
            public boolean isSyncActive(Account account, String str, ComponentName componentName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (account != null) {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                        int i = sOpSeedB + 61;
                        sOpSeedA = i % 128;
                        int i1 = i % 2;
                    }
                    data.writeString(str);
                    if (componentName == null) {
                        data.writeInt(0);
                    } else {
                        int i = sOpSeedA + 59;
                        sOpSeedB = i % 128;
                        int i1 = i % 2;
                        data.writeInt(1);
                        componentName.writeToParcel(data, 0);
                    }
                    if (!this.mRemote.transact(27, data, reply, 0)) {
                        int i = sOpSeedA + 113;
                        sOpSeedB = i % 128;
                        int i1 = i % 2;
                        if (Stub.getDefaultImpl() != null) {
                            boolean zIsSyncActive = Stub.getDefaultImpl().isSyncActive(account, str, componentName);
                            reply.recycle();
                            data.recycle();
                            return zIsSyncActive;
                        }
                    }
                    reply.readException();
                    // Decoded after the exception header; zero gives false and any other value
                    // gives true.
                    boolean z = reply.readInt() != 0;
                    reply.recycle();
                    data.recycle();
                    return z;
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
            }

            @Override
            public SyncStatusInfo getSyncStatus(Account account, String str, ComponentName componentName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                SyncStatusInfo syncStatus;
                int i2;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (account == null) {
                        data.writeInt(0);
                    } else {
                        int i = sOpSeedB + 31;
                        sOpSeedA = i % 128;
                        int i1 = i % 2;
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    }
                    data.writeString(str);
                    if (componentName == null) {
                        data.writeInt(0);
                    } else {
                        int i = sOpSeedA + 23;
                        sOpSeedB = i % 128;
                        int i1 = i % 2;
                        data.writeInt(1);
                        componentName.writeToParcel(data, 0);
                    }
                    if (this.mRemote.transact(28, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        SyncStatusInfo syncStatusInfo = null;
                        // The presence int written by case 28 decides whether any SyncStatusInfo
                        // bytes follow.
                        if (reply.readInt() != 0) {
                            syncStatusInfo = SyncStatusInfo.CREATOR.createFromParcel(reply);
                            int i = sOpSeedB + 87;
                            sOpSeedA = i % 128;
                            int i1 = i % 2;
                        }
                        reply.recycle();
                        data.recycle();
                        return syncStatusInfo;
                    }
                    int i1 = sOpSeedB + 89;
                    sOpSeedA = i1 % 128;
                    i2 = i1 % 2;
                    syncStatus = Stub.getDefaultImpl().getSyncStatus(account, str, componentName);
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
                if (i2 != 0) {
                    throw null;
                }
                return syncStatus;
            }

            @Override
            public SyncStatusInfo getSyncStatusAsUser(Account account, String str, ComponentName componentName, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (account != null) {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(str);
                    if (componentName == null) {
                        data.writeInt(0);
                    } else {
                        int i2 = sOpSeedA + 45;
                        sOpSeedB = i2 % 128;
                        int i3 = i2 % 2;
                        data.writeInt(1);
                        componentName.writeToParcel(data, 0);
                    }
                    data.writeInt(i);
                    if (!this.mRemote.transact(29, data, reply, 0)) {
                        int i2 = sOpSeedA + 13;
                        sOpSeedB = i2 % 128;
                        int i3 = i2 % 2;
                        if (i3 == 0) {
                            Stub.getDefaultImpl();
                            int i4 = 60 / 0;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            SyncStatusInfo syncStatusAsUser = Stub.getDefaultImpl().getSyncStatusAsUser(account, str, componentName, i);
                            reply.recycle();
                            data.recycle();
                            return syncStatusAsUser;
                        }
                    }
                    reply.readException();
                    SyncStatusInfo syncStatusInfo;
                    // A zero flag means the remote method returned null, and no object bytes
                    // follow.
                    if (reply.readInt() != 0) {
                        syncStatusInfo = SyncStatusInfo.CREATOR.createFromParcel(reply);
                    } else {
                        syncStatusInfo = null;
                        int i2 = sOpSeedB + 15;
                        sOpSeedA = i2 % 128;
                        int i3 = i2 % 2;
                    }
                    reply.recycle();
                    data.recycle();
                    return syncStatusInfo;
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
            }

            @Override
            public boolean isSyncPending(Account account, String str, ComponentName componentName) throws RemoteException {
                int i = sOpSeedB + 75;
                sOpSeedA = i % 128;
                int i1 = i % 2;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean z = true;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (account == null) {
                        data.writeInt(0);
                    } else {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                        int i2 = sOpSeedA + 105;
                        sOpSeedB = i2 % 128;
                        int i3 = i2 % 2;
                    }
                    data.writeString(str);
                    if (componentName == null) {
                        data.writeInt(0);
                    } else {
                        int i2 = sOpSeedB + 97;
                        sOpSeedA = i2 % 128;
                        int i3 = i2 % 2;
                        data.writeInt(1);
                        componentName.writeToParcel(data, 0);
                    }
                    if (!this.mRemote.transact(30, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        boolean zIsSyncPending = Stub.getDefaultImpl().isSyncPending(account, str, componentName);
                        reply.recycle();
                        data.recycle();
                        return zIsSyncPending;
                    }
                    reply.readException();
                    // Read after the exception header, in the order case 30 wrote it.
                    if (reply.readInt() == 0) {
                        z = false;
                    }
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
                int i2 = sOpSeedB + 75;
                sOpSeedA = i2 % 128;
                if (i2 % 2 != 0) {
                    int i3 = 83 / 0;
                }
                return z;
            }

            @Override
            public boolean isSyncPendingAsUser(Account account, String str, ComponentName componentName, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean z = true;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (account != null) {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(str);
                    if (componentName != null) {
                        data.writeInt(1);
                        componentName.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                        int i1 = sOpSeedA + 57;
                        sOpSeedB = i1 % 128;
                        int i2 = i1 % 2;
                    }
                    data.writeInt(i);
                    if (!this.mRemote.transact(31, data, reply, 0)) {
                        int i1 = sOpSeedB + 13;
                        sOpSeedA = i1 % 128;
                        int i2 = i1 % 2;
                        if (Stub.getDefaultImpl() != null) {
                            boolean zIsSyncPendingAsUser = Stub.getDefaultImpl().isSyncPendingAsUser(account, str, componentName, i);
                            reply.recycle();
                            data.recycle();
                            return zIsSyncPendingAsUser;
                        }
                    }
                    reply.readException();
                    if (reply.readInt() == 0) {
                        z = false;
                    } else {
                        int i2 = sOpSeedB + 123;
                        sOpSeedA = i2 % 128;
                        int i3 = i2 % 2;
                    }
                    reply.recycle();
                    data.recycle();
                    return z;
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
            }

            @Override
            public void addStatusChangeListener(int i, ISyncStatusObserver iSyncStatusObserver) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(i);
                    IBinder iBinderAsBinder;
                    if (iSyncStatusObserver == null) {
                        iBinderAsBinder = null;
                    } else {
                        iBinderAsBinder = iSyncStatusObserver.asBinder();
                        int i1 = sOpSeedA + 99;
                        sOpSeedB = i1 % 128;
                        int i2 = i1 % 2;
                    }
                    // The observer goes as a strong binder, so the remote end can call back into
                    // it.
                    data.writeStrongBinder(iBinderAsBinder);
                    if (!this.mRemote.transact(32, data, reply, 0)) {
                        int i1 = sOpSeedB + 63;
                        sOpSeedA = i1 % 128;
                        int i2 = i1 % 2;
                        if (i2 != 0) {
                            Stub.getDefaultImpl();
                            int i3 = 20 / 0;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().addStatusChangeListener(i, iSyncStatusObserver);
                            reply.recycle();
                            data.recycle();
                            return;
                        }
                    }
                    reply.readException();
                    reply.recycle();
                    data.recycle();
                    int i1 = sOpSeedB + 51;
                    sOpSeedA = i1 % 128;
                    int i2 = i1 % 2;
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
            }

            @Override
            public void removeStatusChangeListener(ISyncStatusObserver iSyncStatusObserver) throws RemoteException {
                int i = sOpSeedB + 113;
                sOpSeedA = i % 128;
                int i1 = i % 2;
                IBinder iBinder = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (i1 != 0) {
                        throw null;
                    }
                    if (iSyncStatusObserver != null) {
                        int i2 = sOpSeedA + 75;
                        sOpSeedB = i2 % 128;
                        int i3 = i2 % 2;
                        if (i3 == 0) {
                            iSyncStatusObserver.asBinder();
                            throw null;
                        }
                        iBinder = iSyncStatusObserver.asBinder();
                    }
                    // The same binder object must be sent as at registration, because the
                    // receiving end matches listeners by the binder reference it gets.
                    data.writeStrongBinder(iBinder);
                    if (!this.mRemote.transact(33, data, reply, 0)) {
                        int i2 = sOpSeedB + 59;
                        sOpSeedA = i2 % 128;
                        int i3 = i2 % 2;
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().removeStatusChangeListener(iSyncStatusObserver);
                            reply.recycle();
                            data.recycle();
                            return;
                        }
                    }
                    reply.readException();
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
            }
        }
    }

    /**
     * An implementation whose methods ignore their arguments and send nothing. Because it
     * implements the interface, it can be passed to Stub.setDefaultImpl and then act as the
     * fallback for unhandled proxy calls. Most getters return null, 0 or false, and each method
     * otherwise only updates this class's own pair of counters.
     */
    class Default implements IContentService {
        public static int sOpSeedA;
        public static int sOpSeedB = 1;

        @Override
        public void addPeriodicSync(Account account, String str, Bundle bundle, long j) throws RemoteException {
            int i = sOpSeedA + 55;
            sOpSeedB = i % 128;
            if (i % 2 != 0) {
                return;
            }
            throw null;
        }

        @Override
        public void addStatusChangeListener(int i, ISyncStatusObserver iSyncStatusObserver) throws RemoteException {
            int i1 = sOpSeedA + 43;
            sOpSeedB = i1 % 128;
            if (i1 % 2 != 0) {
                return;
            }
            throw null;
        }

        @Override
        public IBinder asBinder() {
            int i = sOpSeedA + 27;
            sOpSeedB = i % 128;
            if (i % 2 == 0) {
                int i1 = 10 / 0;
            }
            return null;
        }

        @Override
        public void cancelSync(Account account, String str, ComponentName componentName) throws RemoteException {
            int i = sOpSeedB + 109;
            sOpSeedA = i % 128;
            if (i % 2 == 0) {
                return;
            }
            throw null;
        }

        @Override
        public void cancelSyncAsUser(Account account, String str, ComponentName componentName, int i) throws RemoteException {
            int i1 = sOpSeedA + 11;
            sOpSeedB = i1 % 128;
            if (i1 % 2 == 0) {
                int i2 = 20 / 0;
            }
        }

        @Override
        public List getCurrentSyncs() throws RemoteException {
            int i = sOpSeedB;
            int i1 = i + 101;
            sOpSeedA = i1 % 128;
            int i2 = i1 % 2;
            int i3 = i + 81;
            sOpSeedA = i3 % 128;
            if (i3 % 2 == 0) {
                return null;
            }
            int i4 = 40 / 0;
            return null;
        }

        @Override
        public List getCurrentSyncsAsUser(int i) throws RemoteException {
            int i1 = sOpSeedB + 113;
            sOpSeedA = i1 % 128;
            if (i1 % 2 == 0) {
                return null;
            }
            throw null;
        }

        @Override
        public int getIsSyncable(Account account, String str) throws RemoteException {
            int i = sOpSeedB;
            int i1 = i + 3;
            sOpSeedA = i1 % 128;
            int i2 = i1 % 2;
            int i3 = i + 19;
            sOpSeedA = i3 % 128;
            int i4 = i3 % 2;
            return 0;
        }

        @Override
        public int getIsSyncableAsUser(Account account, String str, int i) throws RemoteException {
            int i1 = sOpSeedA + 69;
            int i2 = sOpSeedB = i1 % 128;
            int i3 = i1 % 2;
            int i4 = i2 + 51;
            sOpSeedA = i4 % 128;
            int i5 = i4 % 2;
            return 0;
        }

        @Override
        public boolean getMasterSyncAutomatically() throws RemoteException {
            int i = sOpSeedB;
            int i1 = i + 113;
            sOpSeedA = i1 % 128;
            int i2 = i1 % 2;
            int i3 = i + 97;
            sOpSeedA = i3 % 128;
            if (i3 % 2 == 0) {
                return false;
            }
            throw null;
        }

        @Override
        public boolean getMasterSyncAutomaticallyAsUser(int i) throws RemoteException {
            int i1 = sOpSeedA + 105;
            sOpSeedB = i1 % 128;
            return i1 % 2 == 0;
        }

        @Override
        public List<PeriodicSync> getPeriodicSyncs(Account account, String str, ComponentName componentName) throws RemoteException {
            int i = sOpSeedA + 121;
            int i1 = i % 128;
            sOpSeedB = i1;
            if (i % 2 == 0) {
                int i2 = 54 / 0;
            }
            i1 += 65;
            sOpSeedA = i1 % 128;
            if (i1 % 2 == 0) {
                return null;
            }
            throw null;
        }

        @Override
        public SyncAdapterType[] getSyncAdapterTypes() throws RemoteException {
            int i = sOpSeedA + 89;
            int i1 = sOpSeedB = i % 128;
            int i2 = i % 2;
            int i3 = i1 + 125;
            sOpSeedA = i3 % 128;
            if (i3 % 2 != 0) {
                int i4 = 13 / 0;
                return null;
            }
            return null;
        }

        @Override
        public SyncAdapterType[] getSyncAdapterTypesAsUser(int i) throws RemoteException {
            int seed = sOpSeedA;
            int i1 = seed + 107;
            sOpSeedB = i1 % 128;
            int i2 = i1 % 2;
            int i3 = seed + 95;
            sOpSeedB = i3 % 128;
            if (i3 % 2 != 0) {
                return null;
            }
            int i4 = 1 / 0;
            return null;
        }

        @Override
        public boolean getSyncAutomatically(Account account, String str) throws RemoteException {
            int i = sOpSeedB + 109;
            int i1 = sOpSeedA = i % 128;
            int i2 = i % 2;
            int i3 = i1 + 93;
            sOpSeedB = i3 % 128;
            if (i3 % 2 != 0) {
                return false;
            }
            throw null;
        }

        @Override
        public boolean getSyncAutomaticallyAsUser(Account account, String str, int i) throws RemoteException {
            int i1 = sOpSeedA + 57;
            sOpSeedB = i1 % 128;
            int i2 = i1 % 2;
            return false;
        }

        @Override
        public SyncStatusInfo getSyncStatus(Account account, String str, ComponentName componentName) throws RemoteException {
            int i = sOpSeedB;
            int i1 = i + 43;
            sOpSeedA = i1 % 128;
            int i2 = i1 % 2;
            int i3 = i + 73;
            sOpSeedA = i3 % 128;
            if (i3 % 2 != 0) {
                int i4 = 7 / 0;
                return null;
            }
            return null;
        }

        @Override
        public SyncStatusInfo getSyncStatusAsUser(Account account, String str, ComponentName componentName, int i) throws RemoteException {
            int seed = sOpSeedA;
            int i1 = seed + 125;
            sOpSeedB = i1 % 128;
            int i2 = i1 % 2;
            int i3 = seed + 121;
            sOpSeedB = i3 % 128;
            if (i3 % 2 != 0) {
                return null;
            }
            int i4 = 58 / 0;
            return null;
        }

        @Override
        public boolean isSyncActive(Account account, String str, ComponentName componentName) throws RemoteException {
            int i = sOpSeedB + 59;
            sOpSeedA = i % 128;
            return i % 2 != 0;
        }

        @Override
        public boolean isSyncPending(Account account, String str, ComponentName componentName) throws RemoteException {
            int seed = sOpSeedA;
            int i = seed + 53;
            sOpSeedB = i % 128;
            boolean z = i % 2 == 0;
            seed += 123;
            sOpSeedB = seed % 128;
            int i1 = seed % 2;
            return z;
        }

        @Override
        public boolean isSyncPendingAsUser(Account account, String str, ComponentName componentName, int i) throws RemoteException {
            int i1 = sOpSeedB + 15;
            int i2 = sOpSeedA = i1 % 128;
            int i3 = i1 % 2;
            int i4 = i2 + 87;
            sOpSeedB = i4 % 128;
            if (i4 % 2 == 0) {
                int i5 = 67 / 0;
                return false;
            }
            return false;
        }

        @Override
        public void notifyChange(Uri uri, IContentObserver iContentObserver, boolean z, boolean z2, int i, int i2) throws RemoteException {
            int i3 = sOpSeedB + 115;
            sOpSeedA = i3 % 128;
            int i4 = i3 % 2;
        }

        @Override
        public void registerContentObserver(Uri uri, boolean z, IContentObserver iContentObserver, int i, int i2) throws RemoteException {
            int i3 = sOpSeedA + 11;
            sOpSeedB = i3 % 128;
            if (i3 % 2 == 0) {
                int i4 = 8 / 0;
            }
        }

        @Override
        public void removePeriodicSync(Account account, String str, Bundle bundle) throws RemoteException {
            int i = sOpSeedB + 15;
            sOpSeedA = i % 128;
            if (i % 2 != 0) {
                int i1 = 3 / 0;
            }
        }

        @Override
        public void removeStatusChangeListener(ISyncStatusObserver iSyncStatusObserver) throws RemoteException {
            int i = sOpSeedA + 87;
            sOpSeedB = i % 128;
            if (i % 2 != 0) {
                return;
            }
            throw null;
        }

        @Override
        public void requestSync(Account account, String str, Bundle bundle) throws RemoteException {
            int i = sOpSeedA + 33;
            sOpSeedB = i % 128;
            int i1 = i % 2;
        }

        @Override
        public void setIsSyncable(Account account, String str, int i) throws RemoteException {
            int i1 = sOpSeedA + 83;
            sOpSeedB = i1 % 128;
            if (i1 % 2 != 0) {
                return;
            }
            throw null;
        }

        @Override
        public void setMasterSyncAutomatically(boolean z) throws RemoteException {
            int i = sOpSeedB + 89;
            sOpSeedA = i % 128;
            if (i % 2 == 0) {
                return;
            }
            throw null;
        }

        @Override
        public void setMasterSyncAutomaticallyAsUser(boolean z, int i) throws RemoteException {
            int i1 = sOpSeedA + 55;
            sOpSeedB = i1 % 128;
            int i2 = i1 % 2;
        }

        @Override
        public void setSyncAutomatically(Account account, String str, boolean z) throws RemoteException {
            int i = sOpSeedA + 15;
            sOpSeedB = i % 128;
            if (i % 2 != 0) {
                return;
            }
            throw null;
        }

        @Override
        public void setSyncAutomaticallyAsUser(Account account, String str, boolean z, int i) throws RemoteException {
            int i1 = sOpSeedB + 117;
            sOpSeedA = i1 % 128;
            if (i1 % 2 == 0) {
                return;
            }
            throw null;
        }

        @Override
        public void sync(SyncRequest syncRequest) throws RemoteException {
            int i = sOpSeedB + 67;
            sOpSeedA = i % 128;
            int i1 = i % 2;
        }

        @Override
        public void syncAsUser(SyncRequest syncRequest, int i) throws RemoteException {
            int i1 = sOpSeedB + 79;
            sOpSeedA = i1 % 128;
            int i2 = i1 % 2;
        }

        @Override
        public void unregisterContentObserver(IContentObserver iContentObserver) throws RemoteException {
            int i = sOpSeedA + 101;
            sOpSeedB = i % 128;
            if (i % 2 == 0) {
                int i1 = 17 / 0;
            }
        }
    }
}
