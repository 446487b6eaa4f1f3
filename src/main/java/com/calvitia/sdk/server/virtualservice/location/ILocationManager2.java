/*
 * Declares a Binder interface for location calls (last-known location lookups, listener
 * registration and removal, update requests) together with the stub/proxy pair that carries each
 * call across processes in a Parcel tagged with a transaction code and the DESCRIPTOR token. A
 * caller turns an IBinder into an ILocationManager2 with Stub.asInterface. It gets the local
 * object when the binder lives in the same process, and a Proxy2 otherwise. Proxy2 writes
 * arguments in a fixed order, and Stub.onTransact reads them back in that same order before
 * dispatching to the abstract methods a concrete service supplies. When a remote transact returns
 * false, a proxy method can forward the call to a process-wide default implementation registered
 * once through setDefaultImpl. Each class also keeps its own pair of static int counters,
 * rewritten modulo 128, whose parity chooses between branches.
 */
package com.calvitia.sdk.server.virtualservice.location;

import android.app.PendingIntent;
import android.location.ILocationListener;
import android.location.LastLocationRequest;
import android.location.Location;
import android.location.LocationRequest;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILocationManager2 extends IInterface {

    void locationCallbackFinished(ILocationListener listener) throws RemoteException;

    /**
     * Looks up a last-known location from a full LocationRequest plus the caller's package and
     * attribution tag, and may return null.
     */
    Location getLastLocation(LocationRequest request, String packageName, String attributionTag) throws RemoteException;

    /**
     * Looks up a last-known location by provider name with a LastLocationRequest; on the wire the
     * provider string is written ahead of the request, unlike getLastLocation.
     */
    Location getLastLocationApi31(String provider, LastLocationRequest request, String packageName, String attributionTag) throws RemoteException;

    /**
     * Registers a listener for a named provider; listenerId is sent last, after the package and
     * attribution strings.
     */
    void registerLocationListener(String provider, LocationRequest request, ILocationListener listener, String packageName, String attributionTag, String listenerId) throws RemoteException;

    /**
     * Either the listener or the PendingIntent may be null; each is marshalled on its own.
     */
    void removeUpdates(ILocationListener listener, PendingIntent intent, String packageName) throws RemoteException;

    /**
     * Takes both a binder listener and a PendingIntent, either of which may be null, followed by
     * three strings in a fixed order.
     */
    void requestLocationUpdates(LocationRequest request, ILocationListener listener, PendingIntent intent, String packageName, String attributionTag, String callingAttributionTag) throws RemoteException;

    void unregisterLocationListener(ILocationListener listener) throws RemoteException;

    public static abstract class Stub extends Binder implements ILocationManager2 {
        /**
         * Written first by every Proxy2 call and checked by enforceInterface in every onTransact
         * case, so both sides must be built with the same value or each call is rejected. It is
         * also the key attachInterface and queryLocalInterface use to find the local object.
         */
        public static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.location.ILocationManager";
        /**
         * Proxy2 passes bare literals 1 to 7 to transact, and onTransact switches on bare literal
         * cases, so these constants are not what binds the two sides; each literal pair has to
         * stay matched by hand.
         */
        public static final int TRANSACTION_removeUpdates = 1;
        public static final int TRANSACTION_locationCallbackFinished = 2;
        public static final int TRANSACTION_getLastLocation = 3;
        public static final int TRANSACTION_requestLocationUpdates = 4;
        public static final int TRANSACTION_getLastLocationApi31 = 5;
        public static final int TRANSACTION_registerLocationListener = 6;
        public static final int TRANSACTION_unregisterLocationListener = 7;
        // Counters driving the opaque branch conditions below
        public static int stateCounterB;
        /**
         * stateCounterB starts at 0 and stateCounterA at 1. Proxy2 and DefaultPermissionManager
         * keep separate counter pairs with the same names.
         */
        public static int stateCounterA = 1;

        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface on the
            // same binder return it, so asInterface can skip marshalling inside one process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Converts a raw binder into the interface, returning null, the same-process object, or a
         * new Proxy2 wrapper.
         */
        public static ILocationManager2 asInterface(IBinder obj) {
            int counterA = stateCounterA;
            // (a & b) + (a | b) always equals a + b, so this is counterA + 0x71; with the starting
            // counterA of 1 it gives 114, and stateCounterB becomes 114.
            int i = (counterA & 0x71) + (counterA | 0x71);
            stateCounterB = i % 128;
            int i2 = i % 2;
            // A null binder yields null instead of a proxy, so callers must check the result.
            if (obj == null) {
                counterA += 25;
                stateCounterB = counterA % 128;
                return null;
            }
            // Returns the object attached under DESCRIPTOR only when the binder belongs to this
            // process; across processes it is null and execution drops to the proxy path.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null) {
                int counterB = stateCounterB;
                int i3 = counterB + 63;
                stateCounterA = i3 % 128;
                // A local interface of some other type is not cast, and control falls through to
                // wrapping the binder in a Proxy2.
                if (iin instanceof ILocationManager2) {
                    // counterB + 96 - 1 is just counterB + 95.
                    int i4 = counterB + 96 - 1;
                    int i5 = i4 % 128;
                    stateCounterA = i5;
                    ILocationManager2 local = (ILocationManager2) iin;
                    // ((x | y) << 1) - (x ^ y) equals x + y, so i6 is i5 + 109; for example i5 of
                    // 10 gives 119, which is odd.
                    int i6 = ((i5 | 0x6d) << 1) - (i5 ^ 0x6d);
                    stateCounterB = i6 % 128;
                    if (i6 % 2 != 0) {
                        int i7 = 54 / 0;
                    }
                    return local;
                }
            }
            // A new Proxy2 is built on every call for a remote binder; no wrapper is cached.
            Proxy2 proxy = new Proxy2(obj);
            int i8 = stateCounterA + 8 - 1;
            stateCounterB = i8 % 128;
            int i9 = i8 % 2;
            return proxy;
        }

        /**
         * Reads the fallback stored on Proxy2, which stays null until setDefaultImpl stores a
         * non-null implementation.
         */
        public static ILocationManager2 getDefaultImpl() {
            int i = stateCounterA + 125;
            stateCounterB = i % 128;
            ILocationManager2 impl = Proxy2.sDefaultImpl;
            if (i % 2 != 0) {
                int i2 = 57 / 0;
            }
            return impl;
        }

        /**
         * The branch taken depends on the parity of stateCounterA + 39; with the starting value of
         * 1 the sum is 40, which is even, so the storing path runs.
         */
        public static boolean setDefaultImpl(ILocationManager2 impl) {
            int i = stateCounterA + 39;
            stateCounterB = i % 128;
            int i2 = i % 2;
            if (i2 == 0) {
                // A second registration is refused with IllegalStateException once a fallback is
                // stored, so the fallback can be set only once per process.
                if (Proxy2.sDefaultImpl != null) {
                    throw new IllegalStateException("setDefaultImpl() called twice");
                }
                int counterB = stateCounterB;
                int i3 = counterB + 97;
                int i4 = i3 % 128;
                stateCounterA = i4;
                // Passing null stores nothing and returns false.
                if (impl == null) {
                    int i5 = (i4 ^ 0x43) + ((i4 & 0x43) << 1);
                    stateCounterB = i5 % 128;
                    return false;
                }
                int i6 = counterB + 54 - 1;
                stateCounterA = i6 % 128;
                // The returned flag is the parity of counterB + 53, worked out apart from the
                // store on the next line. For example, counterB 40 gives 93, which is odd, so
                // true.
                boolean result = i6 % 2 != 0;
                Proxy2.sDefaultImpl = impl;
                int counterB2 = stateCounterB;
                int i7 = ((counterB2 | 0x15) << 1) - (counterB2 ^ 0x15);
                stateCounterA = i7 % 128;
                return result;
            }
            ILocationManager2 current = Proxy2.sDefaultImpl;
            throw null;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            int counterB = stateCounterB;
            int i3 = counterB + 15;
            stateCounterA = i3 % 128;
            // The interface query is answered with the descriptor before any counter-driven branch
            // runs.
            if (i == INTERFACE_TRANSACTION) {
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
            // (x & y) + (x | y) equals x + y, so this is counterB + 99.
            int i4 = (counterB & 0x63) + (counterB | 0x63);
            stateCounterA = i4 % 128;
            if (i4 % 2 == 0) {
                int i5 = 94 / 0;
            }
            // The cases are literal codes matching the numbers Proxy2 passes to transact. Each
            // case starts with enforceInterface, which rejects a parcel whose leading token is not
            // DESCRIPTOR.
            switch (i) {
                case 1: {
                    parcel.enforceInterface(DESCRIPTOR);
                    // Read order mirrors Proxy2.removeUpdates: listener binder, then a presence
                    // int and optional PendingIntent, then the package name.
                    ILocationListener listener = ILocationListener.Stub.asInterface(parcel.readStrongBinder());
                    PendingIntent intent;
                    // The presence convention used throughout: a nonzero int means a parcelled
                    // object follows, and 0 means the argument is null and nothing else was
                    // written for it.
                    if (parcel.readInt() != 0) {
                        int i6 = stateCounterA + 27;
                        stateCounterB = i6 % 128;
                        intent = PendingIntent.CREATOR.createFromParcel(parcel);
                        if (i6 % 2 != 0) {
                            int i7 = 65 / 0;
                        }
                    } else {
                        int counterA = stateCounterA;
                        int i6 = (counterA & 0x6d) + (counterA | 0x6d);
                        stateCounterB = i6 % 128;
                        intent = null;
                    }
                    // The package string is read here as an argument, after the PendingIntent has
                    // been consumed, which keeps the parcel position in step with the writer.
                    removeUpdates(listener, intent, parcel.readString());
                    parcel2.writeNoException();
                    int i8 = stateCounterB + 122 - 1;
                    stateCounterA = i8 % 128;
                    if (i8 % 2 == 0) {
                        throw null;
                    }
                    return true;
                }
                case 2:
                    parcel.enforceInterface(DESCRIPTOR);
                    // Code 2 carries only the listener binder; a null binder becomes a null
                    // listener through asInterface.
                    locationCallbackFinished(ILocationListener.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                // Reads an optional LocationRequest, then two strings; Java evaluates arguments
                // left to right, so the first readString is the package name and the second is the
                // attribution tag.
                case 3: {
                    parcel.enforceInterface(DESCRIPTOR);
                    LocationRequest request = null;
                    if (parcel.readInt() != 0) {
                        int i6 = stateCounterA + 111;
                        stateCounterB = i6 % 128;
                        request = LocationRequest.CREATOR.createFromParcel(parcel);
                    }
                    Location _result = getLastLocation(request, parcel.readString(), parcel.readString());
                    parcel2.writeNoException();
                    // The reply layout is a 0 for a null location, or a 1 followed by the Location
                    // written with flag 1, the return-value flag; Proxy2.getLastLocation reads it
                    // back the same way.
                    if (_result == null) {
                        parcel2.writeInt(0);
                        int counterB2 = stateCounterB;
                        int i6 = ((counterB2 | 0x5f) << 1) - (counterB2 ^ 0x5f);
                        stateCounterA = i6 % 128;
                    } else {
                        int i6 = stateCounterA + 123;
                        stateCounterB = i6 % 128;
                        // Both branches write the same bytes, so the parity only changes the
                        // counters, not the reply.
                        if (i6 % 2 == 0) {
                            parcel2.writeInt(1);
                            _result.writeToParcel(parcel2, 1);
                        } else {
                            parcel2.writeInt(1);
                            _result.writeToParcel(parcel2, 1);
                        }
                    }
                    return true;
                }
                // Order is the request presence flag and object, the listener binder, the
                // PendingIntent presence flag and object, then three strings, matching
                // Proxy2.requestLocationUpdates.
                case 4: {
                    parcel.enforceInterface(DESCRIPTOR);
                    LocationRequest request;
                    if (parcel.readInt() != 0) {
                        int counterB2 = stateCounterB;
                        int i6 = ((counterB2 | 0x63) << 1) - (counterB2 ^ 0x63);
                        stateCounterA = i6 % 128;
                        request = LocationRequest.CREATOR.createFromParcel(parcel);
                        if (i6 % 2 == 0) {
                            int i7 = 8 / 0;
                        }
                    } else {
                        request = null;
                    }
                    // The listener sits between the two optional objects on the wire, so it must
                    // be read after the request and before the intent flag.
                    ILocationListener listener = ILocationListener.Stub.asInterface(parcel.readStrongBinder());
                    PendingIntent intent;
                    if (parcel.readInt() != 0) {
                        int counterB2 = stateCounterB;
                        int i6 = (counterB2 & 0x55) + (counterB2 | 0x55);
                        stateCounterA = i6 % 128;
                        intent = PendingIntent.CREATOR.createFromParcel(parcel);
                    } else {
                        intent = null;
                    }
                    requestLocationUpdates(request, listener, intent, parcel.readString(), parcel.readString(), parcel.readString());
                    parcel2.writeNoException();
                    return true;
                }
                // The provider string comes before the request flag here, unlike case 3, matching
                // Proxy2.getLastLocationApi31.
                case 5: {
                    parcel.enforceInterface(DESCRIPTOR);
                    String provider = parcel.readString();
                    LastLocationRequest request = null;
                    if (parcel.readInt() != 0) {
                        int counterB2 = stateCounterB;
                        // (x ^ y) + ((x & y) << 1) equals x + y, so this is counterB + 27.
                        int i6 = (counterB2 ^ 0x1b) + ((counterB2 & 0x1b) << 1);
                        stateCounterA = i6 % 128;
                        request = LastLocationRequest.CREATOR.createFromParcel(parcel);
                        int i7 = stateCounterB + 16 - 1;
                        stateCounterA = i7 % 128;
                    }
                    Location _result = getLastLocationApi31(provider, request, parcel.readString(), parcel.readString());
                    parcel2.writeNoException();
                    // A non-null result is written as a 1 followed by the Location; a null result
                    // is a single 0.
                    if (_result != null) {
                        parcel2.writeInt(1);
                        _result.writeToParcel(parcel2, 1);
                    } else {
                        parcel2.writeInt(0);
                        int i6 = stateCounterB + 88 - 1;
                        stateCounterA = i6 % 128;
                    }
                    return true;
                }
                case 6:
                    parcel.enforceInterface(DESCRIPTOR);
                    // Left-to-right argument evaluation makes the inline ternary consume the
                    // presence flag and request right after the provider and before the listener
                    // binder, matching Proxy2.registerLocationListener's write order.
                    registerLocationListener(parcel.readString(),
                            parcel.readInt() != 0 ? LocationRequest.CREATOR.createFromParcel(parcel) : null,
                            ILocationListener.Stub.asInterface(parcel.readStrongBinder()),
                            parcel.readString(), parcel.readString(), parcel.readString());
                    parcel2.writeNoException();
                    return true;
                case 7:
                    parcel.enforceInterface(DESCRIPTOR);
                    // Code 7 carries only the listener binder, like code 2.
                    unregisterLocationListener(ILocationListener.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                default:
                    // Unknown codes go to Binder.onTransact. On the client side, a false result
                    // from transact is what makes a Proxy2 method try the default implementation.
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            int i = stateCounterA + 35;
            stateCounterB = i % 128;
            if (i % 2 == 0) {
                return this;
            }
            throw null;
        }

        /**
         * Client-side implementation over a remote IBinder. Each method obtains a data and a reply
         * Parcel, writes the token and arguments, calls transact with flags 0 (a blocking two-way
         * call), reads the exception header and any result, and recycles both parcels in finally.
         */
        public static class Proxy2 implements ILocationManager2 {
            public static int stateCounterB;
            public static int stateCounterA = 1;
            /**
             * Process-wide fallback shared by all proxies. Stub.setDefaultImpl stores it and
             * Stub.getDefaultImpl reads it.
             */
            public static ILocationManager2 sDefaultImpl;
            /**
             * The binder every transact goes to; it is set once in the constructor.
             */
            public IBinder remote;

            public Proxy2(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                int i = stateCounterB + 97;
                // Worked example: with stateCounterB 0 the sum is 97, so stateCounterA becomes 97,
                // and then 97 + 89 = 186, which leaves stateCounterB at 58.
                int i1 = stateCounterA = i % 128;
                IBinder binder = this.remote;
                int i3 = i1 + 89;
                stateCounterB = i3 % 128;
                return binder;
            }

            /**
             * With the starting stateCounterA of 1 the sum is 32, which is even, so the descriptor
             * is returned and stateCounterA becomes 32 + 111 = 143 % 128 = 15.
             */
            public String getInterfaceDescriptor() {
                int i = stateCounterA + 31;
                int i1 = i % 128;
                stateCounterB = i1;
                if (i % 2 == 0) {
                    i1 += 111;
                    stateCounterA = i1 % 128;
                    return Stub.DESCRIPTOR;
                }
                throw null;
            }

            @Override
            public Location getLastLocation(LocationRequest request, String packageName, String attributionTag) throws RemoteException {
                Parcel data2 = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data2.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (request != null) {
                        data2.writeInt(1);
                        request.writeToParcel(data2, 0);
                    } else {
                        data2.writeInt(0);
                        int i = stateCounterA + 117;
                        stateCounterB = i % 128;
                    }
                    data2.writeString(packageName);
                    data2.writeString(attributionTag);
                    // Code 3 selects the getLastLocation case in onTransact.
                    boolean _status = this.remote.transact(3, data2, reply, 0);
                    // The fallback runs only when transact reports failure and a default
                    // implementation exists; otherwise the reply is read normally.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        int i2 = stateCounterA + 75;
                        stateCounterB = i2 % 128;
                        if (i2 % 2 == 0) {
                            return Stub.getDefaultImpl().getLastLocation(request, packageName, attributionTag);
                        }
                        Location _result = Stub.getDefaultImpl().getLastLocation(request, packageName, attributionTag);
                        int i3 = 84 / 0;
                        return _result;
                    }
                    // readException must come first because the server writes the exception header
                    // before the result. It rethrows any exception the server reported, before the
                    // result int is read.
                    reply.readException();
                    // A 0 flag means the server returned null, so no Location parcel follows.
                    return reply.readInt() != 0 ? Location.CREATOR.createFromParcel(reply) : null;
                } finally {
                    // Recycling in finally returns both parcels to the pool even when
                    // readException throws, so neither may be touched after this method returns.
                    reply.recycle();
                    data2.recycle();
                }
            }

            @Override
            public Location getLastLocationApi31(String provider, LastLocationRequest request, String packageName, String attributionTag) throws RemoteException {
                Parcel data2 = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data2.writeInterfaceToken(Stub.DESCRIPTOR);
                    data2.writeString(provider);
                    if (request != null) {
                        data2.writeInt(1);
                        request.writeToParcel(data2, 0);
                    } else {
                        data2.writeInt(0);
                        int i = stateCounterB + 89;
                        stateCounterA = i % 128;
                    }
                    data2.writeString(packageName);
                    data2.writeString(attributionTag);
                    // Code 5 selects the getLastLocationApi31 case.
                    boolean _status = this.remote.transact(5, data2, reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        int i2 = stateCounterA + 65;
                        stateCounterB = i2 % 128;
                        if (i2 % 2 == 0) {
                            return Stub.getDefaultImpl().getLastLocationApi31(provider, request, packageName, attributionTag);
                        }
                        Stub.getDefaultImpl().getLastLocationApi31(provider, request, packageName, attributionTag);
                        throw null;
                    }
                    reply.readException();
                    Location _result = null;
                    // The Location is unparcelled only when the server wrote a 1, so a null reply
                    // yields null.
                    if (reply.readInt() != 0) {
                        int i3 = stateCounterB + 85;
                        stateCounterA = i3 % 128;
                        _result = Location.CREATOR.createFromParcel(reply);
                    }
                    return _result;
                } finally {
                    reply.recycle();
                    data2.recycle();
                }
            }

            @Override
            public void locationCallbackFinished(ILocationListener listener) throws RemoteException {
                int i = stateCounterB + 67;
                stateCounterA = i % 128;
                Parcel data2 = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    if (i % 2 != 0) {
                        data2.writeInterfaceToken(Stub.DESCRIPTOR);
                        // A null listener is sent as a null binder, which the server's asInterface
                        // turns back into null.
                        data2.writeStrongBinder(listener != null ? listener.asBinder() : null);
                        // Code 2 selects the locationCallbackFinished case.
                        boolean _status = this.remote.transact(2, data2, reply, 0);
                        if (!_status) {
                            int i2 = stateCounterA + 43;
                            stateCounterB = i2 % 128;
                            if (i2 % 2 != 0) {
                                Stub.getDefaultImpl();
                                throw null;
                            }
                            // The default implementation takes the call only when it exists;
                            // otherwise the reply is still checked for an exception.
                            if (Stub.getDefaultImpl() != null) {
                                Stub.getDefaultImpl().locationCallbackFinished(listener);
                                return;
                            }
                        }
                        reply.readException();
                        return;
                    }
                    data2.writeInterfaceToken(Stub.DESCRIPTOR);
                    throw null;
                } finally {
                    reply.recycle();
                    data2.recycle();
                }
            }

            @Override
            public void registerLocationListener(String provider, LocationRequest request, ILocationListener listener, String packageName, String attributionTag, String listenerId) throws RemoteException {
                int i = stateCounterB + 121;
                stateCounterA = i % 128;
                Parcel data2 = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    if (i % 2 != 0) {
                        data2.writeInterfaceToken(Stub.DESCRIPTOR);
                        data2.writeString(provider);
                        if (request != null) {
                            data2.writeInt(1);
                            request.writeToParcel(data2, 0);
                        } else {
                            data2.writeInt(0);
                            int i2 = stateCounterB + 61;
                            stateCounterA = i2 % 128;
                        }
                        IBinder binder;
                        if (listener != null) {
                            binder = listener.asBinder();
                        } else {
                            int i3 = stateCounterB + 75;
                            stateCounterA = i3 % 128;
                            binder = null;
                        }
                        data2.writeStrongBinder(binder);
                        data2.writeString(packageName);
                        data2.writeString(attributionTag);
                        // listenerId is last on the wire and is consumed by the final readString
                        // in case 6.
                        data2.writeString(listenerId);
                        // Code 6 selects the registerLocationListener case; a false result opens
                        // the fallback path.
                        if (!this.remote.transact(6, data2, reply, 0)) {
                            int i4 = stateCounterA + 1;
                            stateCounterB = i4 % 128;
                            if (i4 % 2 != 0) {
                                Stub.getDefaultImpl();
                                throw null;
                            }
                            if (Stub.getDefaultImpl() != null) {
                                Stub.getDefaultImpl().registerLocationListener(provider, request, listener, packageName, attributionTag, listenerId);
                                return;
                            }
                        }
                        reply.readException();
                        return;
                    }
                    data2.writeInterfaceToken(Stub.DESCRIPTOR);
                    data2.writeString(provider);
                    throw null;
                } finally {
                    reply.recycle();
                    data2.recycle();
                }
            }

            @Override
            public void requestLocationUpdates(LocationRequest request, ILocationListener listener, PendingIntent intent, String packageName, String attributionTag, String callingAttributionTag) throws RemoteException {
                Parcel data2 = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data2.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (request != null) {
                        int i = stateCounterA + 81;
                        stateCounterB = i % 128;
                        data2.writeInt(1);
                        request.writeToParcel(data2, 0);
                    } else {
                        data2.writeInt(0);
                        int i2 = stateCounterB + 85;
                        stateCounterA = i2 % 128;
                    }
                    IBinder binder;
                    if (listener == null) {
                        binder = null;
                    } else {
                        binder = listener.asBinder();
                        int i3 = stateCounterA + 3;
                        stateCounterB = i3 % 128;
                    }
                    data2.writeStrongBinder(binder);
                    if (intent != null) {
                        int i5 = stateCounterB + 89;
                        stateCounterA = i5 % 128;
                        data2.writeInt(1);
                        intent.writeToParcel(data2, 0);
                    } else {
                        data2.writeInt(0);
                    }
                    data2.writeString(packageName);
                    data2.writeString(attributionTag);
                    data2.writeString(callingAttributionTag);
                    // Unlike most other proxy methods here, this fallback check has no parity
                    // branch: a failed transact plus a stored default implementation is enough.
                    if (!this.remote.transact(4, data2, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().requestLocationUpdates(request, listener, intent, packageName, attributionTag, callingAttributionTag);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data2.recycle();
                }
            }

            @Override
            public void removeUpdates(ILocationListener listener, PendingIntent intent, String packageName) throws RemoteException {
                Parcel data2 = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data2.writeInterfaceToken(Stub.DESCRIPTOR);
                    IBinder binder;
                    if (listener == null) {
                        binder = null;
                    } else {
                        int i = stateCounterB + 51;
                        stateCounterA = i % 128;
                        if (i % 2 != 0) {
                            binder = listener.asBinder();
                        } else {
                            listener.asBinder();
                            throw null;
                        }
                    }
                    data2.writeStrongBinder(binder);
                    if (intent == null) {
                        data2.writeInt(0);
                    } else {
                        int i3 = stateCounterA + 49;
                        stateCounterB = i3 % 128;
                        if (i3 % 2 != 0) {
                            data2.writeInt(1);
                            intent.writeToParcel(data2, 0);
                        } else {
                            data2.writeInt(1);
                            intent.writeToParcel(data2, 0);
                        }
                    }
                    data2.writeString(packageName);
                    // Code 1 selects the removeUpdates case.
                    if (!this.remote.transact(1, data2, reply, 0)) {
                        int i6 = stateCounterB + 77;
                        stateCounterA = i6 % 128;
                        if (i6 % 2 == 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        // Without a default implementation a failed transact still reaches
                        // readException on the reply.
                        if (Stub.getDefaultImpl() != null) {
                            int i7 = stateCounterB + 17;
                            stateCounterA = i7 % 128;
                            Stub.getDefaultImpl().removeUpdates(listener, intent, packageName);
                            return;
                        }
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data2.recycle();
                }
            }

            @Override
            public void unregisterLocationListener(ILocationListener listener) throws RemoteException {
                Parcel data2 = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data2.writeInterfaceToken(Stub.DESCRIPTOR);
                    data2.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.remote.transact(7, data2, reply, 0);
                    if (!_status) {
                        int i = stateCounterB + 71;
                        stateCounterA = i % 128;
                        if (i % 2 == 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        // After a successful fallback the method returns early, so the counter
                        // update after the finally block runs only on the normal path.
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().unregisterLocationListener(listener);
                            int i2 = stateCounterB + 107;
                            stateCounterA = i2 % 128;
                            return;
                        }
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data2.recycle();
                }
                int i3 = stateCounterA + 55;
                stateCounterB = i3 % 128;
            }
        }
    }

    /**
     * Implementation with no service behind it: both location getters return null, and the void
     * methods change only this class's own counters. It can serve as the value given to
     * setDefaultImpl.
     */
    class DefaultPermissionManager implements ILocationManager2 {
        public static int stateCounterA;
        /**
         * Here stateCounterA starts at 0 and stateCounterB at 1, the reverse of Stub's starting
         * values.
         */
        public static int stateCounterB = 1;

        @Override
        public IBinder asBinder() {
            // Worked example: stateCounterA 0 plus 85 is 85, which is odd, so null is returned and
            // stateCounterB becomes 123.
            int counterA = stateCounterA;
            int i = counterA + 85;
            stateCounterB = i % 128;
            if (i % 2 != 0) {
                counterA += 123;
                stateCounterB = counterA % 128;
                return null;
            }
            throw null;
        }

        @Override
        public Location getLastLocation(LocationRequest request, String packageName, String attributionTag) throws RemoteException {
            // Worked example: stateCounterA 0 gives 63, so stateCounterB is 63; 63 + 49 = 112,
            // which is even, so null is returned.
            int i = stateCounterA + 63;
            int i1 = stateCounterB = i % 128;
            int i2 = i1 + 49;
            stateCounterA = i2 % 128;
            if (i2 % 2 == 0) {
                return null;
            }
            throw null;
        }

        @Override
        public Location getLastLocationApi31(String provider, LastLocationRequest request, String packageName, String attributionTag) throws RemoteException {
            // Every path that reaches the end returns null; the two parity checks only change the
            // counters on the way.
            int i = stateCounterB + 77;
            int i1 = i % 128;
            stateCounterA = i1;
            if (i % 2 != 0) {
                int i2 = 52 / 0;
            }
            i1 += 33;
            stateCounterB = i1 % 128;
            if (i1 % 2 == 0) {
                int i3 = 51 / 0;
            }
            return null;
        }

        @Override
        public void locationCallbackFinished(ILocationListener listener) throws RemoteException {
            // The even-parity path returns at once; with the starting stateCounterB of 1 the sum
            // is 100, which is even.
            int i = stateCounterB + 99;
            stateCounterA = i % 128;
            if (i % 2 == 0) {
                return;
            }
            throw null;
        }

        @Override
        public void registerLocationListener(String provider, LocationRequest request, ILocationListener listener, String packageName, String attributionTag, String listenerId) throws RemoteException {
            // Does nothing with its arguments; with stateCounterA 0 the sum is 25, so
            // stateCounterB becomes 25.
            int i = stateCounterA + 25;
            stateCounterB = i % 128;
            if (i % 2 == 0) {
                int i2 = 63 / 0;
            }
        }

        @Override
        public void removeUpdates(ILocationListener listener, PendingIntent intent, String packageName) throws RemoteException {
            // Ignores the listener, intent and package; with stateCounterA 0 the sum is 97, so
            // stateCounterB becomes 97.
            int i = stateCounterA + 97;
            stateCounterB = i % 128;
            if (i % 2 == 0) {
                int i2 = 29 / 0;
            }
        }

        @Override
        public void requestLocationUpdates(LocationRequest request, ILocationListener listener, PendingIntent intent, String packageName, String attributionTag, String callingAttributionTag) throws RemoteException {
            // Only the counters change; with stateCounterB 1 the sum is 80, so stateCounterA
            // becomes 80.
            int i = stateCounterB + 79;
            stateCounterA = i % 128;
            int i2 = i % 2;
        }

        @Override
        public void unregisterLocationListener(ILocationListener listener) throws RemoteException {
            // Only the counters change; with stateCounterB 1 the sum is 66, so stateCounterA
            // becomes 66.
            int i = stateCounterB + 65;
            stateCounterA = i % 128;
            int i2 = i % 2;
        }
    }
}
