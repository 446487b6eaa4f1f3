package com.calvitia.sdk.client.hook.unittest;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.accessibility.AccessibilityEvent;

/**
 * Binder interface that carries one AccessibilityEvent per call from the host connection to the
 * instrumented process.
 */
public interface LiteAccessibilityEventListener extends IInterface {
    void onAccessibilityEventListener(AccessibilityEvent event) throws RemoteException;

    public static abstract class Stub extends Binder implements LiteAccessibilityEventListener {
        /**
         * Stub, Proxy2 and onTransact each repeat this literal. If one copy changes without the
         * others, enforceInterface rejects every call.
         */
        public static final String DESCRIPTOR = "com.calvitia.sdk.client.hook.unittest.ILiteAccessibilityEventListener";

        public static int sCallGuard = 1;
        public static int sCallCount;

        /**
         * onTransact and Proxy2 both use the literal 1 instead of this constant, so all three must
         * stay equal.
         */
        public static final int TRANSACTION_onAccessibilityEventListener = 1;

        public Stub() {
            attachInterface(this, "com.calvitia.sdk.client.hook.unittest.ILiteAccessibilityEventListener");
        }

        /**
         * A null binder gives null. A binder from this process gives the local Stub without
         * wrapping. Any other binder is wrapped in a Proxy2.
         */
        public static LiteAccessibilityEventListener asInterface(IBinder binder) {
            int i = sCallCount + 33;
            sCallGuard = i % 128;
            LiteAccessibilityEventListener liteAccessibilityEventListener;
            if (i % 2 == 0) {
                int j = 99 / 0;
                if (binder == null)
                    return null;
            } else if (binder == null) {
                return null;
            }
            // This finds the local object only because the Stub constructor attached itself under
            // this same descriptor.
            IInterface iInterface = binder.queryLocalInterface("com.calvitia.sdk.client.hook.unittest.ILiteAccessibilityEventListener");
            if (iInterface != null) {
                i = sCallCount + 11;
                sCallGuard = i % 128;
                if (iInterface instanceof LiteAccessibilityEventListener) {
                    liteAccessibilityEventListener = (LiteAccessibilityEventListener)iInterface;
                    i = sCallGuard + 91;
                    sCallCount = i % 128;
                    if (i % 2 != 0) {
                        int j = 43 / 0;
                    }
                    return liteAccessibilityEventListener;
                }
            }
            return new Proxy2(binder);
        }

        @Override
        public IBinder asBinder() {
            int i = sCallCount + 93;
            sCallGuard = i % 128;
            if (i % 2 != 0) {
                i = sCallCount + 1;
                sCallGuard = i % 128;
                if (i % 2 != 0)
                    return this;
            }
            throw null;
        }

        /**
         * The default implementation can be set only once. A second call throws even if it passes
         * the same instance. A null impl leaves the slot empty and returns false.
         */
        public static boolean setDefaultImpl(LiteAccessibilityEventListener impl) {
            int i = sCallCount + 85;
            sCallGuard = i % 128;
            if (i % 2 == 0) {
                int j = 13 / 0;
                if (Proxy2.sDefaultImpl != null)
                    throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (Proxy2.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                i = sCallGuard + 119;
                sCallCount = i % 128;
                if (i % 2 != 0) {
                    Proxy2.sDefaultImpl = impl;
                    return false;
                }
                Proxy2.sDefaultImpl = impl;
                return true;
            }
            i = sCallGuard + 59;
            sCallCount = i % 128;
            return false;
        }

        public static LiteAccessibilityEventListener getDefaultImpl() {
            int i = sCallGuard + 69;
            sCallCount = i % 128;
            if (i % 2 != 0) {
                i = 71;
            } else {
                i = 35;
            }
            if (i != 35)
                throw null;
            return Proxy2.sDefaultImpl;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                int i = sCallCount;
                int j = i + 65;
                sCallGuard = j % 128;
                // 1598968902 is IBinder.INTERFACE_TRANSACTION, the standard descriptor query. It
                // is answered here without calling super.
                if (code == 1598968902) {
                    reply.writeString("com.calvitia.sdk.client.hook.unittest.ILiteAccessibilityEventListener");
                    return true;
                }
                i += 61;
                sCallGuard = i % 128;
                return super.onTransact(code, data, reply, flags);
            }
            // enforceInterface must come before the event is read because it consumes the token
            // that Proxy2 writes first.
            data.enforceInterface("com.calvitia.sdk.client.hook.unittest.ILiteAccessibilityEventListener");
            AccessibilityEvent accessibilityEvent;
            // A leading int of 0 means a null event. This must mirror the 1/0 flag that Proxy2
            // writes.
            if (data.readInt() != 0) {
                int i = sCallCount;
                i += 107;
                sCallGuard = i % 128;
                accessibilityEvent = AccessibilityEvent.CREATOR.createFromParcel(data);
                if (i % 2 == 0) {
                    int j = 85 / 0;
                }
            } else {
                accessibilityEvent = null;
            }
            onAccessibilityEventListener(accessibilityEvent);
            // Pairs with parcel2.readException in Proxy2. Without it the caller's readException
            // fails.
            reply.writeNoException();
            return true;
        }

        public static class Proxy2 implements LiteAccessibilityEventListener {
            public static int sCallCount;
            public static int sCallGuard = 1;

            /**
             * This is shared by every Proxy2 and is filled only through Stub.setDefaultImpl.
             */
            public static LiteAccessibilityEventListener sDefaultImpl;

            public IBinder mRemote;

            public Proxy2(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                int i = sCallGuard;
                i += 71;
                sCallCount = i % 128;
                IBinder iBinder = this.mRemote;
                i = sCallGuard + 67;
                sCallCount = i % 128;
                return iBinder;
            }

            public String getInterfaceDescriptor() {
                int i = sCallGuard;
                i += 95;
                sCallCount = i % 128;
                i = sCallGuard + 67;
                sCallCount = i % 128;
                return "com.calvitia.sdk.client.hook.unittest.ILiteAccessibilityEventListener";
            }

            @Override
            public void onAccessibilityEventListener(AccessibilityEvent event) throws RemoteException {
                // Both parcels are taken from the pool and recycled in finally, even when transact
                // or readException throws.
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    // The write order is token, flag, then event. onTransact reads in exactly this
                    // order.
                    parcel1.writeInterfaceToken("com.calvitia.sdk.client.hook.unittest.ILiteAccessibilityEventListener");
                    if (event != null) {
                        parcel1.writeInt(1);
                        event.writeToParcel(parcel1, 0);
                    } else {
                        parcel1.writeInt(0);
                    }
                    // Falls back to the default implementation when the remote side did not handle the call
                    if (!this.mRemote.transact(1, parcel1, parcel2, 0) && Stub.getDefaultImpl() != null) {
                        int i = sCallGuard + 33;
                        sCallCount = i % 128;
                        Stub.getDefaultImpl().onAccessibilityEventListener(event);
                        i = sCallCount + 69;
                        sCallGuard = i % 128;
                        return;
                    }
                    // This rethrows an exception that the remote onTransact wrote into the reply.
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }
        }
    }

    /**
     * A listener that discards every event it receives.
     */
    class DefaultEventListener implements LiteAccessibilityEventListener {

        public static int sCallCount;

        public static int sCallGuard = 1;

        @Override
        public void onAccessibilityEventListener(AccessibilityEvent event) throws RemoteException {
            int i = sCallCount + 43;
            sCallGuard = i % 128;
        }

        @Override
        public IBinder asBinder() {
            int i = sCallCount + 101;
            sCallGuard = i % 128;
            if (i % 2 != 0) {
                return null;
            }
            throw null;
        }
    }
}
