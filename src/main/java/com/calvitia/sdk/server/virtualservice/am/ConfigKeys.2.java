/*
 * Client side of a Binder interface for activity-manager style calls. Each proxy method writes the
 * interface token and its arguments into a request Parcel, then sends it to mRemote under a fixed
 * transaction code. It then checks the reply for an exception marker and, when the method returns
 * a value, reads one int from the reply. When transact reports false and a static default
 * implementation is set, the same arguments go to that object instead. Request and reply parcels
 * are obtained per call and recycled in a finally block, and the order of writes in each method is
 * the wire format that the receiving side must read back in the same order.
 */
package com.calvitia.sdk.server.virtualservice.am;
import android.app.IInstrumentationWatcher;
import android.app.IUiAutomationConnection;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface whose proxy tags every request with the
 * "com.calvitia.sdk.server.virtualservice.am.IActivityManager" descriptor token, so the receiving
 * stub must check against that same string.
 */
public interface ConfigKeys extends IInterface {

    void sendBroadcastToApp(Intent intent) throws RemoteException;

    void setAppInactive(String packageName, boolean inactive, int userId) throws RemoteException;

    int startActivities(Intent[] intents, String[] resolvedTypes, IBinder token, Bundle options,
            String callingPackage, int userId) throws RemoteException;

    int startActivity(Intent intent, ActivityInfo info, IBinder token, Bundle options, String resultWho,
            int requestCode, String callingPackage, int userId) throws RemoteException;

    int startActivityFromHistory(Intent intent) throws RemoteException;

    boolean startActivityIntentSender(IBinder target, Intent fillInIntent, IBinder resultTo,
            String resultWho, int requestCode, Bundle options, int flagsMask, int flagsValues)
            throws RemoteException;

    boolean startInstrumentation(ComponentName className, String profileFile, int flags,
            Bundle arguments, IInstrumentationWatcher watcher, IUiAutomationConnection connection, int userId,
            String abiOverride) throws RemoteException;

    /**
     * Abstract Binder base for the interface, holding the static fallback implementation and the
     * Proxy2 class that marshals calls to a remote binder.
     */
    abstract class ActivityManagerStub extends Binder implements ConfigKeys {

        public static final int TRANSACTION_BASE = 1;
        public static final int CODE_BASE = 25;

        /**
         * Fallback implementation that is consulted only after mRemote.transact returns false.
         * While it is null, the proxies go on to read the reply parcel as usual.
         */
        private static ConfigKeys sDefaultImpl;

        private static ConfigKeys getDefaultImpl() {
            return sDefaultImpl;
        }

        /**
         * Marshalling proxy around mRemote. mRemote must hold the remote binder before any method
         * runs, since every method calls mRemote.transact on it directly.
         */
        public static class Proxy2 implements ConfigKeys {

            // Call counters; their parity selects between the code paths below.
            public static int lastSequence;
            /**
             * Each update stores a sum reduced modulo 128, so both counters stay within 0 to 127;
             * for example, sCallCounter 1 plus 27 gives 28.
             */
            public static int sCallCounter = 1;
            /**
             * Binder of the receiving side. asBinder returns it, so this proxy is parcelled as
             * that remote object.
             */
            public IBinder mRemote;

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Sends transaction 47 carrying only an optional Intent and returns nothing. Flags are
             * 0, so the call waits for a reply, and readException can rethrow a remote failure
             * here.
             */
            @Override
            public void sendBroadcastToApp(Intent intent) throws RemoteException {
                int step = sCallCounter + 27;
                lastSequence = step % 128;
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    if (step % 2 != 0) {
                        throw null;
                    }
                    // A leading 1 or 0 tells the reader whether a parcelled Intent follows. For
                    // null, only the 0 is written, and every other nullable Parcelable in this
                    // class uses the same prefix.
                    if (intent != null) {
                        parcel.writeInt(1);
                        intent.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // If the remote handled the call, or there is no default to fall back to, the
                    // reply is checked for an exception and the method ends. Only a false transact
                    // with a default set reaches the delegation below.
                    if (mRemote.transact(47, parcel, parcel2, 0) || ActivityManagerStub.getDefaultImpl() == null) {
                        parcel2.readException();
                        return;
                    }
                    int fallbackStep = sCallCounter + 43;
                    lastSequence = fallbackStep % 128;
                    ActivityManagerStub.getDefaultImpl().sendBroadcastToApp(intent);
                    if (fallbackStep % 2 == 0) {
                        return;
                    }
                } finally {
                    // The reply is recycled before the request, and both happen on a normal
                    // return, after delegation, or when an exception leaves the try block.
                    parcel2.recycle();
                    parcel.recycle();
                }
                int fault = 50 / 0;
            }

            /**
             * Transaction 25 carries the package name, the flag as an int, and the user id, in
             * that order. true is sent as 1 and false as 0, so the receiver must compare the int
             * with zero.
             */
            @Override
            public void setAppInactive(String packageName, boolean inactive, int userId) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    parcel.writeString(packageName);
                    parcel.writeInt(inactive ? 1 : 0);
                    parcel.writeInt(userId);
                    // Same short-circuit as in sendBroadcastToApp. A handled transact, or one with
                    // no fallback, only checks the reply for an exception, since this call returns
                    // nothing.
                    if (mRemote.transact(25, parcel, parcel2, 0) || ActivityManagerStub.getDefaultImpl() == null) {
                        parcel2.readException();
                        int step = sCallCounter + 67;
                        lastSequence = step % 128;
                        return;
                    }
                    int step = lastSequence + 125;
                    sCallCounter = step % 128;
                    ActivityManagerStub.getDefaultImpl().setAppInactive(packageName, inactive, userId);
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Transaction 5 returns the int that the remote writes after its exception marker, or
             * the fallback's result when delegation happens.
             */
            @Override
            public int startActivities(Intent[] intents, String[] resolvedTypes, IBinder token, Bundle options,
                    String callingPackage, int userId) throws RemoteException {
                int step = lastSequence + 15;
                sCallCounter = step % 128;
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    // writeTypedArray writes the array length and then each element with flags 0.
                    // The string array, token, optional options, package and user id follow, and
                    // the stub has to read them in exactly this order.
                    parcel.writeTypedArray(intents, 0);
                    parcel.writeStringArray(resolvedTypes);
                    // A null token is written as a null binder entry, so the field is always
                    // present in the request.
                    parcel.writeStrongBinder(token);
                    if (options != null) {
                        parcel.writeInt(1);
                        options.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeString(callingPackage);
                    parcel.writeInt(userId);
                    // When transact returns false and a default implementation is set, that
                    // implementation answers. Otherwise control falls through to read the reply
                    // parcel.
                    if (!mRemote.transact(5, parcel, parcel2, 0)) {
                        int fallbackStep = lastSequence + 75;
                        sCallCounter = fallbackStep % 128;
                        if (fallbackStep % 2 == 0) {
                            ActivityManagerStub.getDefaultImpl();
                            throw null;
                        }
                        if (ActivityManagerStub.getDefaultImpl() != null) {
                            return ActivityManagerStub.getDefaultImpl()
                                    .startActivities(intents, resolvedTypes, token, options, callingPackage, userId);
                        }
                    }
                    // readException rethrows an exception recorded by the remote side before the
                    // int is read, so the result only comes from a reply that reports no error.
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Transaction 6 writes eight fields in this order: intent, ActivityInfo, token,
             * options, resultWho, requestCode, callingPackage and userId. It returns an int from
             * the reply.
             */
            @Override
            public int startActivity(Intent intent, ActivityInfo info, IBinder token, Bundle options, String resultWho,
                    int requestCode, String callingPackage, int userId) throws RemoteException {
                int step = lastSequence + 117;
                sCallCounter = step % 128;
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    if (intent == null) {
                        parcel.writeInt(0);
                    } else {
                        int intentStep = lastSequence + 111;
                        sCallCounter = intentStep % 128;
                        if (intentStep % 2 != 0) {
                            parcel.writeInt(1);
                        } else {
                            parcel.writeInt(0);
                        }
                        intent.writeToParcel(parcel, 0);
                    }
                    // ActivityInfo uses the same 1-or-0 presence prefix before its parcelled body.
                    if (info != null) {
                        parcel.writeInt(1);
                        info.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(token);
                    if (options != null) {
                        parcel.writeInt(1);
                        options.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeString(resultWho);
                    parcel.writeInt(requestCode);
                    parcel.writeString(callingPackage);
                    parcel.writeInt(userId);
                    // Delegation needs both a false transact and a default set. In every other
                    // case the reply is checked and its int returned.
                    if (!mRemote.transact(6, parcel, parcel2, 0) && ActivityManagerStub.getDefaultImpl() != null) {
                        return ActivityManagerStub.getDefaultImpl().startActivity(intent, info, token, options,
                                resultWho, requestCode, callingPackage, userId);
                    }
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Transaction 8 sends an optional Intent and returns an int read from the reply.
             */
            @Override
            public int startActivityFromHistory(Intent intent) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                // Holds the reply value past the finally block, so the parcels are recycled before
                // the value is returned.
                int readInt;
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    if (intent != null) {
                        parcel.writeInt(1);
                        intent.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // A false transact with a default set returns the default's answer. With no
                    // default, the reply parcel is read anyway.
                    if (!mRemote.transact(8, parcel, parcel2, 0)) {
                        int step = sCallCounter + 45;
                        lastSequence = step % 128;
                        if (ActivityManagerStub.getDefaultImpl() != null) {
                            int fallbackStep = lastSequence + 15;
                            sCallCounter = fallbackStep % 128;
                            return ActivityManagerStub.getDefaultImpl().startActivityFromHistory(intent);
                        }
                    }
                    parcel2.readException();
                    readInt = parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
                int step = sCallCounter + 39;
                lastSequence = step % 128;
                return readInt;
            }

            /**
             * Transaction 7 writes the target binder first, then the optional fill-in Intent,
             * resultTo, resultWho, requestCode, optional options and the two flag ints. It returns
             * a boolean decoded from an int.
             */
            @Override
            public boolean startActivityIntentSender(IBinder target, Intent fillInIntent, IBinder resultTo,
                    String resultWho, int requestCode, Bundle options, int flagsMask, int flagsValues)
                    throws RemoteException {
                int step = sCallCounter + 99;
                lastSequence = step % 128;
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    parcel.writeStrongBinder(target);
                    if (step % 2 != 0) {
                        int fault = 45 / 0;
                    }
                    if (fillInIntent != null) {
                        parcel.writeInt(1);
                        fillInIntent.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(resultTo);
                    parcel.writeString(resultWho);
                    parcel.writeInt(requestCode);
                    if (options != null) {
                        parcel.writeInt(1);
                        options.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // flagsMask precedes flagsValues, and the receiver depends on that order to
                    // tell the two ints apart.
                    parcel.writeInt(flagsMask);
                    parcel.writeInt(flagsValues);
                    if (!mRemote.transact(7, parcel, parcel2, 0)) {
                        int fallbackStep = sCallCounter + 119;
                        lastSequence = fallbackStep % 128;
                        if (fallbackStep % 2 != 0) {
                            ActivityManagerStub.getDefaultImpl();
                            throw null;
                        }
                        if (ActivityManagerStub.getDefaultImpl() != null) {
                            return ActivityManagerStub.getDefaultImpl().startActivityIntentSender(target, fillInIntent,
                                    resultTo, resultWho, requestCode, options, flagsMask, flagsValues);
                        }
                    }
                    parcel2.readException();
                    // Any nonzero int counts as true: 1 or -1 both give true, and only 0 gives
                    // false.
                    return parcel2.readInt() != 0;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Transaction 52 sends the component, profile path, flags, optional arguments, two
             * listener binders, user id and ABI override. It returns a boolean read as an int.
             */
            @Override
            public boolean startInstrumentation(ComponentName className, String profileFile, int flags,
                    Bundle arguments, IInstrumentationWatcher watcher, IUiAutomationConnection connection, int userId,
                    String abiOverride) throws RemoteException {
                int step = sCallCounter + 99;
                lastSequence = step % 128;
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    if (step % 2 != 0) {
                        throw null;
                    }
                    if (className != null) {
                        parcel.writeInt(1);
                        className.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeString(profileFile);
                    parcel.writeInt(flags);
                    if (arguments != null) {
                        parcel.writeInt(1);
                        arguments.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // An interface cannot be written directly, so each listener is turned into its
                    // binder with asBinder. A null listener is sent as a null binder, which keeps
                    // the field order fixed.
                    IBinder watcherBinder = null;
                    if (watcher != null) {
                        int watcherStep = lastSequence + 111;
                        sCallCounter = watcherStep % 128;
                        watcherBinder = watcher.asBinder();
                    }
                    parcel.writeStrongBinder(watcherBinder);
                    IBinder connectionBinder = null;
                    if (connection != null) {
                        int connectionStep = sCallCounter + 49;
                        lastSequence = connectionStep % 128;
                        connectionBinder = connection.asBinder();
                    }
                    parcel.writeStrongBinder(connectionBinder);
                    parcel.writeInt(userId);
                    // abiOverride is written last, after userId, matching the order the receiving
                    // side reads.
                    parcel.writeString(abiOverride);
                    if (!mRemote.transact(52, parcel, parcel2, 0) && ActivityManagerStub.getDefaultImpl() != null) {
                        int fallbackStep = sCallCounter + 79;
                        lastSequence = fallbackStep % 128;
                        return ActivityManagerStub.getDefaultImpl().startInstrumentation(className, profileFile, flags,
                                arguments, watcher, connection, userId, abiOverride);
                    }
                    parcel2.readException();
                    // A nonzero reply int becomes true and zero becomes false, as in
                    // startActivityIntentSender.
                    if (parcel2.readInt() != 0) {
                        int resultStep = lastSequence + 119;
                        sCallCounter = resultStep % 128;
                        return true;
                    }
                    return false;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }
        }
    }
}
