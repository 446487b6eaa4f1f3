package com.calvitia.sdk.client.hook.unittest;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.accessibility.AccessibilityEvent;

/**
 * Binder interface that carries one accessibility event per call. Stub receives the call and
 * Proxy2 sends it to a remote Stub.
 */
public interface ILiteAccessibilityEventListener extends IInterface {
    void onAccessibilityEventListener(AccessibilityEvent event) throws RemoteException;

    abstract class Stub extends Binder implements ILiteAccessibilityEventListener {
        public static final String DESCRIPTOR = "com.calvitia.sdk.client.hook.unittest.ILiteAccessibilityEventListener";
        /**
         * Proxy2 sends this code and onTransact dispatches on it, so the two sides must use the
         * same value.
         */
        public static final int TRANSACTION_onAccessibilityEventListener = 1;
        // Turn counters; on some turns a call deliberately ends in an exception.
        public static int sStateCounter = 0;
        public static int sStateSeed = 1;

        public static class Proxy2 implements ILiteAccessibilityEventListener {
            public static int sProxyStateCounter = 0;
            public static int sProxyStateSeed = 1;
            public static ILiteAccessibilityEventListener sDefaultImpl;
            public IBinder mRemote;

            public Proxy2(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns mRemote only while sProxyStateSeed is odd. With seed 1, 1 + 81 = 82 and
                // 1 + 41 = 42 are both even. An even seed ends in a NullPointerException.
                int seed = sProxyStateSeed;
                int turn = seed + 81;
                sProxyStateCounter = turn % 128;
                if (turn % 2 == 0) {
                    IBinder remote = this.mRemote;
                    seed += 41;
                    sProxyStateCounter = seed % 128;
                    if (seed % 2 == 0) {
                        return remote;
                    }
                    throw null;
                }
                throw null;
            }

            public String getInterfaceDescriptor() {
                // Always returns DESCRIPTOR; the counters are only advanced.
                int turn = sProxyStateSeed + 47;
                int counter = sProxyStateCounter = turn % 128;
                int next = counter + 103;
                sProxyStateSeed = next % 128;
                return DESCRIPTOR;
            }

            @Override
            public void onAccessibilityEventListener(AccessibilityEvent event) throws RemoteException {
                // An odd sProxyStateCounter makes the turn even. That path writes the token and
                // throws a NullPointerException, but both parcels are still recycled. Counter 0
                // gives 75, which is odd, so the call goes out normally.
                int turn = sProxyStateCounter + 75;
                sProxyStateSeed = turn % 128;
                if (turn % 2 == 0) {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        throw null;
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                }
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The 1/0 presence flag comes before the event. onTransact reads the flag
                    // first, so both sides must keep this order.
                    if (event != null) {
                        _data.writeInt(1);
                        event.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // When transact returns false and a default impl is set, the call goes to that
                    // impl instead. It returns normally only when sProxyStateCounter is even. If
                    // no default impl is set, readException runs as usual.
                    if (!this.mRemote.transact(TRANSACTION_onAccessibilityEventListener, _data, _reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        int fallbackTurn = sProxyStateCounter + 3;
                        sProxyStateSeed = fallbackTurn % 128;
                        if (fallbackTurn % 2 != 0) {
                            Stub.getDefaultImpl().onAccessibilityEventListener(event);
                            return;
                        }
                        Stub.getDefaultImpl().onAccessibilityEventListener(event);
                        throw null;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // After a completed transaction the call returns only when the counter is even.
                // Otherwise it throws after the event was already delivered.
                int doneTurn = sProxyStateCounter + 65;
                sProxyStateSeed = doneTurn % 128;
                if (doneTurn % 2 != 0) {
                    return;
                }
                throw null;
            }
        }

        /**
         * An even sStateSeed makes the turn odd and raises ArithmeticException before obj is
         * checked. Seed 1 gives 20, which is even, so there is no fault.
         */
        public static ILiteAccessibilityEventListener asInterface(IBinder obj) {
            int seed = sStateSeed;
            int turn = seed + 19;
            sStateCounter = turn % 128;
            if (turn % 2 != 0) {
                // throws ArithmeticException on this turn
                int fault = 15 / 0;
            }
            // This point is only reached with an odd seed, so seed + 59 is even and a null binder
            // yields null.
            if (obj == null) {
                seed += 59;
                sStateCounter = seed % 128;
                if (seed % 2 == 0) {
                    return null;
                }
                throw null;
            }
            // A binder in the same process returns its local object, so no parceling happens. Any
            // other binder is wrapped in Proxy2.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && (iin instanceof ILiteAccessibilityEventListener)) {
                return (ILiteAccessibilityEventListener) iin;
            }
            return new Proxy2(obj);
        }

        public Stub() {
            // Registering under DESCRIPTOR is what lets queryLocalInterface in asInterface find
            // this object.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int turn = sStateCounter + 123;
            sStateSeed = turn % 128;
            // Only code 1 and INTERFACE_TRANSACTION are handled here; every other code goes to
            // Binder.
            if (code != TRANSACTION_onAccessibilityEventListener) {
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Rejects a parcel whose token differs from the DESCRIPTOR that Proxy2 writes first.
            data.enforceInterface(DESCRIPTOR);
            AccessibilityEvent createFromParcel = null;
            if (data.readInt() != 0) {
                // With an odd sStateCounter the event is read and then a NullPointerException is
                // thrown. With flag 0 the listener receives null.
                int readTurn = sStateCounter + 119;
                sStateSeed = readTurn % 128;
                if (readTurn % 2 == 0) {
                    AccessibilityEvent.CREATOR.createFromParcel(data);
                    throw null;
                }
                createFromParcel = AccessibilityEvent.CREATOR.createFromParcel(data);
            }
            onAccessibilityEventListener(createFromParcel);
            reply.writeNoException();
            int doneTurn = sStateSeed + 29;
            sStateCounter = doneTurn % 128;
            return true;
        }

        @Override
        public IBinder asBinder() {
            // Returns this only while sStateCounter is even (0 + 87 = 87 is odd); an odd counter
            // ends in a NullPointerException.
            int counter = sStateCounter;
            int turn = counter + 87;
            sStateSeed = turn % 128;
            if (turn % 2 != 0) {
                counter += 119;
                sStateSeed = counter % 128;
                return this;
            }
            throw null;
        }

        public static boolean setDefaultImpl(ILiteAccessibilityEventListener impl) {
            // One-shot: any call after a successful set throws, even one passing null. A null impl
            // returns false and leaves nothing set.
            if (Proxy2.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                int turn = sStateCounter + 107;
                sStateSeed = turn % 128;
                Proxy2.sDefaultImpl = impl;
                // The impl is stored before this check. Counter 0 gives seed 107, and 107 + 109 =
                // 216 is even, so the call returns true.
                int next = sStateSeed + 109;
                sStateCounter = next % 128;
                if (next % 2 == 0) {
                    return true;
                }
                throw null;
            }
            return false;
        }

        public static ILiteAccessibilityEventListener getDefaultImpl() {
            // The impl is read first. An odd sStateCounter then raises ArithmeticException, so
            // nothing is returned.
            int turn = sStateCounter + 81;
            sStateSeed = turn % 128;
            ILiteAccessibilityEventListener impl = Proxy2.sDefaultImpl;
            if (turn % 2 == 0) {
                // throws ArithmeticException on this turn
                int fault = 97 / 0;
            }
            return impl;
        }
    }

    /**
     * Listener that does nothing with events. Its asBinder returns null, so it cannot be passed
     * across Binder.
     */
    class EmptyAccessibilityEventListener implements ILiteAccessibilityEventListener {
        public static int sGuardCounter = 0;
        public static int sGuardSeed = 1;

        @Override
        public void onAccessibilityEventListener(AccessibilityEvent event) throws RemoteException {
            int turn = sGuardSeed + 81;
            sGuardCounter = turn % 128;
        }

        @Override
        public IBinder asBinder() {
            int counter = sGuardCounter;
            int turn = counter + 43;
            sGuardSeed = turn % 128;
            int next = counter + 79;
            sGuardSeed = next % 128;
            return null;
        }
    }
}
