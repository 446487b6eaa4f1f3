package com.calvitia.sdk.server.virtualservice.am;
import android.app.IInstrumentationWatcher;
import android.app.IUiAutomationConnection;
import android.content.ComponentName;
import android.content.IIntentReceiver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for the activity-manager calls of this package. Each method becomes one
 * transaction carrying the interface token and then its arguments in a fixed order.
 */
public interface IActivityManager extends IInterface {

    /**
     * Receiving-side base that extends Binder. The proxy turns to Stub.getDefaultImpl() when a
     * transaction is not handled remotely.
     */
    abstract class Stub extends Binder implements IActivityManager {
        public static final int FIRST_CODE = 1;
        /**
         * setAppInactive sends 25, the same value as this constant; the other calls send literal
         * codes, and each must match what the receiving side dispatches on.
         */
        public static final int FIRST_TRANSACTION = 25;

        /**
         * Client side: writes each call into a Parcel and sends it through remote. remote must be
         * set before the first call, or every method throws a NullPointerException at transact.
         */
        public static class Proxy2 implements IActivityManager {
            // Counters stepped on every call; their parity picks between branches.
            public static int counter = 0;

            public static int counter2 = 1;

            public IBinder remote;

            @Override
            public void sendBroadcastToApp(final Intent intent) throws RemoteException {
                final Parcel parcel = Parcel.obtain();
                final Parcel parcel2 = Parcel.obtain();
                try {
                    // The receiver checks this token before reading any argument, so the string
                    // must equal its descriptor exactly.
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    // A leading int flag tells the reader whether an Intent follows. 0 means null
                    // and nothing more is written for it; 1 means the Intent's fields come next.
                    if (intent == null) {
                        parcel.writeInt(0);
                    } else {
                        parcel.writeInt(1);
                        intent.writeToParcel(parcel, 0);
                        // The modulo keeps the counter in 0..127; for example counter2 = 1 gives
                        // (1 + 117) % 128 = 118.
                        Proxy2.counter = (Proxy2.counter2 + 117) % 128;
                    }
                    // transact returning false means the code was not handled remotely; only then,
                    // and only if a default implementation is set, does the call go to it locally.
                    // Flags 0 makes the call synchronous, so the reply Parcel is filled before
                    // transact returns.
                    if (!this.remote.transact(47, parcel, parcel2, 0) && IActivityManager.Stub.getDefaultImpl() != null) {
                        Proxy2.counter2 = (Proxy2.counter + 49) % 128;
                        IActivityManager.Stub.getDefaultImpl().sendBroadcastToApp(intent);
                        return;
                    }
                    parcel2.readException();
                } finally {
                    // Both Parcels return to the pool on every path, including the early return to
                    // the default implementation and thrown exceptions. Neither may be used after
                    // this.
                    parcel2.recycle();
                    parcel.recycle();
                }
                final int counter = Proxy2.counter + 59;
                Proxy2.counter2 = counter % 128;
                if (counter % 2 == 0) {
                    throw null;
                }
            }

            @Override
            public void setAppInactive(final String s, final boolean b, final int n) throws RemoteException {
                Proxy2.counter = (Proxy2.counter2 + 31) % 128;
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    obtain.writeString(s);
                    // Booleans travel as the ints 1 and 0, and the reader must decode them the
                    // same way.
                    obtain.writeInt(b ? 1 : 0);
                    obtain.writeInt(n);
                    // If transact is false and no default implementation exists, the code falls
                    // through and reads the reply as if the call had run remotely.
                    if (!this.remote.transact(25, obtain, obtain2, 0)) {
                        Proxy2.counter = (Proxy2.counter2 + 43) % 128;
                        if (IActivityManager.Stub.getDefaultImpl() != null) {
                            IActivityManager.Stub.getDefaultImpl().setAppInactive(s, b, n);
                            return;
                        }
                    }
                    obtain2.readException();
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public int startActivities(final Intent[] intents, final String[] values, final IBinder binder, final Bundle bundle, final String s, final int i) throws RemoteException {
                final Parcel parcel = Parcel.obtain();
                final Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    // Null arrays are allowed: Parcel writes -1 as the length, and the reader gets
                    // null back.
                    parcel.writeTypedArray(intents, 0);
                    parcel.writeStringArray(values);
                    // A null binder is written as such and read back as null.
                    parcel.writeStrongBinder(binder);
                    if (bundle == null) {
                        parcel.writeInt(0);
                        Proxy2.counter2 = (Proxy2.counter + 27) % 128;
                    }
                    else {
                        final int counter2 = Proxy2.counter2 + 47;
                        Proxy2.counter = counter2 % 128;
                        if (counter2 % 2 == 0) {
                            parcel.writeInt(1);
                        }
                        else {
                            parcel.writeInt(0);
                        }
                        bundle.writeToParcel(parcel, 0);
                    }
                    // The remaining fields follow the bundle in this exact order; reordering them
                    // would shift every read on the other side.
                    parcel.writeString(s);
                    parcel.writeInt(i);
                    if (!this.remote.transact(5, parcel, parcel2, 0)) {
                        final int counter3 = Proxy2.counter2 + 71;
                        Proxy2.counter = counter3 % 128;
                        if (counter3 % 2 != 0) {
                            IActivityManager.Stub.getDefaultImpl();
                            throw null;
                        }
                        if (IActivityManager.Stub.getDefaultImpl() != null) {
                            return IActivityManager.Stub.getDefaultImpl().startActivities(intents, values, binder, bundle, s, i);
                        }
                    }
                    // The reply starts with an exception header, so readException must run before
                    // readInt or the result would be read from the wrong position.
                    parcel2.readException();
                    int int1 = parcel2.readInt();
                    Proxy2.counter2 = (Proxy2.counter + 19) % 128;
                    return int1;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public int startActivity(final Intent intent, final ActivityInfo activityInfo, final IBinder binder, final Bundle bundle, final String s, final int i, final String s2, final int j) throws RemoteException {
                final Parcel parcel = Parcel.obtain();
                final Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    // Each nullable Parcelable gets its own 0/1 flag, so intent, activityInfo and
                    // bundle can each be null independently.
                    if (intent != null) {
                        parcel.writeInt(1);
                        intent.writeToParcel(parcel, 0);
                    }
                    else {
                        parcel.writeInt(0);
                    }
                    if (activityInfo != null) {
                        parcel.writeInt(1);
                        activityInfo.writeToParcel(parcel, 0);
                    }
                    else {
                        parcel.writeInt(0);
                        Proxy2.counter2 = (Proxy2.counter + 101) % 128;
                    }
                    parcel.writeStrongBinder(binder);
                    if (bundle != null) {
                        Proxy2.counter2 = (Proxy2.counter + 107) % 128;
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    }
                    else {
                        parcel.writeInt(0);
                        Proxy2.counter = (Proxy2.counter2 + 117) % 128;
                    }
                    // Two string/int pairs end the request, and the reader must take them in the
                    // same order.
                    parcel.writeString(s);
                    parcel.writeInt(i);
                    parcel.writeString(s2);
                    parcel.writeInt(j);
                    if (!this.remote.transact(6, parcel, parcel2, 0) && IActivityManager.Stub.getDefaultImpl() != null) {
                        return IActivityManager.Stub.getDefaultImpl().startActivity(intent, activityInfo, binder, bundle, s, i, s2, j);
                    }
                    parcel2.readException();
                    // The int result is read directly from the reply after the exception check.
                    return parcel2.readInt();
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public int startActivityFromHistory(final Intent intent) throws RemoteException {
                Proxy2.counter = (Proxy2.counter2 + 119) % 128;
                final Parcel parcel = Parcel.obtain();
                final Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    if (intent == null) {
                        parcel.writeInt(0);
                    }
                    else {
                        final int counter2 = Proxy2.counter + 41;
                        Proxy2.counter2 = counter2 % 128;
                        if (counter2 % 2 == 0) {
                            parcel.writeInt(0);
                            intent.writeToParcel(parcel, 1);
                        }
                        else {
                            parcel.writeInt(1);
                            intent.writeToParcel(parcel, 0);
                        }
                    }
                    // The fallback receives the same Intent object the proxy was given, not a copy
                    // read back from the Parcel.
                    if (!this.remote.transact(8, parcel, parcel2, 0) && IActivityManager.Stub.getDefaultImpl() != null) {
                        Proxy2.counter = (Proxy2.counter2 + 107) % 128;
                        return IActivityManager.Stub.getDefaultImpl().startActivityFromHistory(intent);
                    }
                    parcel2.readException();
                    return parcel2.readInt();
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean startActivityIntentSender(final IBinder binder, final Intent intent, final IBinder binder2, final String s, final int i, final Bundle bundle, final int j, final int k) throws RemoteException {
                final Parcel parcel = Parcel.obtain();
                final Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    parcel.writeStrongBinder(binder);
                    if (intent == null) {
                        parcel.writeInt(0);
                    }
                    else {
                        Proxy2.counter2 = (Proxy2.counter + 57) % 128;
                        parcel.writeInt(1);
                        intent.writeToParcel(parcel, 0);
                        Proxy2.counter2 = (Proxy2.counter + 101) % 128;
                    }
                    parcel.writeStrongBinder(binder2);
                    parcel.writeString(s);
                    parcel.writeInt(i);
                    if (bundle == null) {
                        parcel.writeInt(0);
                    }
                    else {
                        Proxy2.counter2 = (Proxy2.counter + 77) % 128;
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    }
                    parcel.writeInt(j);
                    parcel.writeInt(k);
                    if (!this.remote.transact(7, parcel, parcel2, 0)) {
                        final int counter = Proxy2.counter + 81;
                        Proxy2.counter2 = counter % 128;
                        boolean hasDefaultImpl;
                        if (counter % 2 == 0) {
                            final IActivityManager defaultImpl = IActivityManager.Stub.getDefaultImpl();
                            final int i2 = 62 / 0;
                            hasDefaultImpl = defaultImpl != null;
                        }
                        else {
                            hasDefaultImpl = IActivityManager.Stub.getDefaultImpl() != null;
                        }
                        if (hasDefaultImpl) {
                            final int counter2 = Proxy2.counter2 + 43;
                            Proxy2.counter = counter2 % 128;
                            final boolean startActivityIntentSender = IActivityManager.Stub.getDefaultImpl().startActivityIntentSender(binder, intent, binder2, s, i, bundle, j, k);
                            if (counter2 % 2 != 0) {
                                final int i3 = 51 / 0;
                            }
                            return startActivityIntentSender;
                        }
                    }
                    parcel2.readException();
                    // Any nonzero reply int reads as true, not only 1.
                    return parcel2.readInt() != 0;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean startInstrumentation(final ComponentName componentName, final String s, final int i, final Bundle bundle, final IInstrumentationWatcher instrumentationWatcher, final IUiAutomationConnection uiAutomationConnection, final int j, final String s2) throws RemoteException {
                final Parcel parcel = Parcel.obtain();
                final Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    if (componentName != null) {
                        parcel.writeInt(1);
                        componentName.writeToParcel(parcel, 0);
                        Proxy2.counter = (Proxy2.counter2 + 23) % 128;
                    }
                    else {
                        parcel.writeInt(0);
                        Proxy2.counter2 = (Proxy2.counter + 89) % 128;
                    }
                    parcel.writeString(s);
                    parcel.writeInt(i);
                    if (bundle != null) {
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    }
                    else {
                        parcel.writeInt(0);
                    }
                    // Interface arguments travel as their binders. A null watcher is sent as a
                    // null binder, so the receiver sees null.
                    IBinder watcherBinder;
                    if (instrumentationWatcher == null) {
                        watcherBinder = null;
                    }
                    else {
                        watcherBinder = instrumentationWatcher.asBinder();
                        Proxy2.counter = (Proxy2.counter2 + 49) % 128;
                    }
                    parcel.writeStrongBinder(watcherBinder);
                    IBinder connectionBinder = null;
                    if (uiAutomationConnection != null) {
                        final int counter = Proxy2.counter2 + 71;
                        Proxy2.counter = counter % 128;
                        connectionBinder = uiAutomationConnection.asBinder();
                        if (counter % 2 != 0) {
                            final int i2 = 17 / 0;
                        }
                    }
                    parcel.writeStrongBinder(connectionBinder);
                    parcel.writeInt(j);
                    parcel.writeString(s2);
                    // Same fallback rule as the other calls: local delegation happens only when
                    // transact is false and a default implementation exists.
                    if (!this.remote.transact(52, parcel, parcel2, 0) && IActivityManager.Stub.getDefaultImpl() != null) {
                        return IActivityManager.Stub.getDefaultImpl().startInstrumentation(componentName, s, i, bundle, instrumentationWatcher, uiAutomationConnection, j, s2);
                    }
                    parcel2.readException();
                    return parcel2.readInt() != 0;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void unregisterReceiver(final IIntentReceiver intentReceiver) throws RemoteException {
                final Parcel parcel = Parcel.obtain();
                final Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    IBinder asBinder;
                    if (intentReceiver != null) {
                        Proxy2.counter2 = (Proxy2.counter + 83) % 128;
                        asBinder = intentReceiver.asBinder();
                        Proxy2.counter = (Proxy2.counter2 + 67) % 128;
                    }
                    else {
                        asBinder = null;
                    }
                    // The receiver object goes over as its binder, so the remote side gets a
                    // reference to this same object rather than a copy.
                    parcel.writeStrongBinder(asBinder);
                    if (!this.remote.transact(51, parcel, parcel2, 0) && IActivityManager.Stub.getDefaultImpl() != null) {
                        Proxy2.counter2 = (Proxy2.counter + 119) % 128;
                        IActivityManager.Stub.getDefaultImpl().unregisterReceiver(intentReceiver);
                        return;
                    }
                    parcel2.readException();
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }
        }
    }
}
