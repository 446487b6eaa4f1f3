/*
 * Defines a settings store keyed by domain and key, and the Stub/Proxy pair that carries it across
 * processes over Android binder. A caller wraps an IBinder with Stub.asInterface, which returns
 * the implementation itself when the binder lives in this process and a Proxy otherwise. Each
 * Proxy method writes the interface token and its arguments into a Parcel, sends a numbered
 * transaction, then reads an exception marker and the result. Stub.onTransact checks the token,
 * reads the same fields in the same order and calls the concrete method. When transact returns
 * false, the Proxy hands the call to the default implementation registered once through
 * setDefaultImpl.
 */
package com.calvitia.sdk.server.virtualservice.settings;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.IntStream;

public interface ISettingsService extends IInterface {

    /**
     * Sent as transaction 1; the server answers with an int, 1 for true and 0 for false.
     */
    boolean isDomainExist(String domain) throws RemoteException;

    void putSettingsString(String domain, String key, String value) throws RemoteException;

    String getSettingsString(String domain, String key) throws RemoteException;

    /**
     * Sent as transaction 4; a null map travels as the count -1 and arrives at the server as null.
     */
    int setConfigStringsForPrefix(String key, Map<String, String> map) throws RemoteException;

    /**
     * Serving side: a subclass supplies the four methods, and the constructor registers it under
     * DESCRIPTOR so that queryLocalInterface can find it within the same process.
     */
    abstract class Stub extends Binder implements ISettingsService {
        /**
         * Both ends must use this exact string, since Proxy writes it as the interface token and
         * onTransact checks it with enforceInterface; it names ISettingsProviderService, not the
         * Java interface.
         */
        public static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.settings.ISettingsProviderService";
        /**
         * Static counters stepped on most Stub calls and kept in 0..127 by the remainder step;
         * they hold no settings data.
         */
        public static int lastState;
        public static int state;
        public static final int TRANSACTION_isDomainExist;
        public static final int TRANSACTION_putSettingsString;
        public static final int TRANSACTION_getSettingsString;
        public static final int TRANSACTION_setConfigStringsForPrefix;


        static {
            lastState = 0;
            // The Proxy methods pass these codes as the literals 1 to 4, so any change here must
            // also be made there.
            TRANSACTION_isDomainExist = 1;
            TRANSACTION_putSettingsString = 2;
            TRANSACTION_getSettingsString = 3;
            TRANSACTION_setConfigStringsForPrefix = 4;
            state = 1;
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null, the same-process implementation, or a new Proxy, so callers use one type
         * whether or not the service is remote.
         */
        public static ISettingsService asInterface(IBinder iBinder) {
            int lastState = state + 28 - 1;
            int lastStateMod = lastState % 128;
            Stub.lastState = lastStateMod;
            if (lastState % 2 != 0) {
                int i = 14 / 0;
            }
            if (iBinder == null) {
                int lastState1 = lastStateMod + 26 - 1;
                state = lastState1 % 128;
                if (lastState1 % 2 != 0) {
                    return null;
                }
                throw null;
            }
            // Binder.queryLocalInterface gives a non-null result only for an object attached under
            // DESCRIPTOR in this process, which lets local callers skip parceling.
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null) {
                int lastState2 = Stub.lastState;
                int i2 = lastState2 + 13;
                state = i2 % 128;
                int i3 = i2 % 2;
                // The instanceof check keeps the cast safe even if some other interface was
                // attached under the same descriptor.
                if (queryLocalInterface instanceof ISettingsService) {
                    int i4 = lastState2 + 89;
                    state = i4 % 128;
                    int i5 = i4 % 2;
                    return (ISettingsService) queryLocalInterface;
                }
            }
            // A remote or foreign binder gets a fresh Proxy on each call; nothing is cached.
            Proxy proxy = new Proxy(iBinder);
            int lastState3 = state + 47;
            Stub.lastState = lastState3 % 128;
            if (lastState3 % 2 != 0) {
                int i6 = 84 / 0;
            }
            return proxy;
        }

        /**
         * Reads the fallback that Proxy methods use when transact returns false.
         */
        public static ISettingsService getDefaultImpl() {
            int lastState = state;
            // (x ^ 43) + ((x & 43) << 1) equals x + 43: for state 1 it gives 42 + (1 << 1) = 44.
            int i = (lastState ^ 43) + ((lastState & 43) << 1);
            Stub.lastState = i % 128;
            int i1 = i % 2;
            ISettingsService sDefaultImpl = Proxy.sDefaultImpl;
            int i2 = state + 16 - 1;
            Stub.lastState = i2 % 128;
            int i3 = i2 % 2;
            return sDefaultImpl;
        }

        /**
         * Registers the process-wide fallback at most once: a second registration throws
         * IllegalStateException, and null is rejected by returning false without storing anything.
         */
        public static boolean setDefaultImpl(ISettingsService iSettingsService) {
            int lastState = state + 64 - 1;
            Stub.lastState = lastState % 128;
            if (lastState % 2 != 0) {
                throw null;
            }
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (iSettingsService != null) {
                int lastState2 = state + 57;
                Stub.lastState = lastState2 % 128;
                int i3 = lastState2 % 2;
                Proxy.sDefaultImpl = iSettingsService;
                return true;
            }
            int lastState3 = state + 37;
            Stub.lastState = lastState3 % 128;
            int i4 = lastState3 % 2;
            return false;
        }

        // Reads one key/value pair of the map sent with setConfigStringsForPrefix.
        public static void readEntry(Parcel parcel, Map map, int key) {
            int lastState = state;
            // As in getDefaultImpl, this sum equals state + 111.
            int i = (lastState ^ 111) + ((lastState & 111) << 1);
            Stub.lastState = i % 128;
            int i2 = i % 2;
            // Reads the key and then the value, in the order writeEntry writes them; when a key
            // repeats, the later value replaces the earlier one.
            map.put(parcel.readString(), parcel.readString());
            int lastState2 = Stub.lastState + 62 - 1;
            state = lastState2 % 128;
            int i3 = lastState2 % 2;
        }


        /**
         * Client side: turns each interface call into a binder transaction on mRemote.
         */
        public static class Proxy implements ISettingsService {
            /**
             * Static, so one fallback serves every Proxy in the process; only setDefaultImpl
             * assigns it.
             */
            public static ISettingsService sDefaultImpl;
            public static int statePrvs = 1;
            public static int statePld = 0;
            /**
             * The binder given to asInterface; every transaction in this class goes through it.
             */
            public IBinder mRemote;

            public Proxy(IBinder iBinder) {
                mRemote = iBinder;
            }

            // Writes one key/value pair of the map sent with setConfigStringsForPrefix.
            public static void writeEntry(Parcel parcel, String key, String value) {
                int statePrvs1 = statePrvs + 77;
                statePld = statePrvs1 % 128;
                int i = statePrvs1 % 2;
                // Key before value, matching the order Stub.readEntry reads them.
                parcel.writeString(key);
                parcel.writeString(value);
                int statePld2 = statePld + 125;
                statePrvs = statePld2 % 128;
                int i2 = statePld2 % 2;
            }

            @Override
            public IBinder asBinder() {
                int statePld = Proxy.statePld + 85;
                Proxy.statePrvs = statePld % 128;
                if (statePld % 2 != 0) {
                    return mRemote;
                }
                throw null;
            }

            /**
             * Returns the same token that every Proxy method writes into its request.
             */
            public String getInterfaceDescriptor() {
                int statePrvs = Proxy.statePrvs + 47;
                Proxy.statePld = statePrvs % 128;
                int i = statePrvs % 2;
                String str = DESCRIPTOR;
                int statePrvs2 = Proxy.statePld + 97;
                Proxy.statePrvs = statePrvs2 % 128;
                int i2 = statePrvs2 % 2;
                return str;
            }

            @Override
            public boolean isDomainExist(String domain) throws RemoteException {
                // Both parcels come from the shared pool, and the finally block returns them on
                // every path, including the early fallback return.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(domain);
                    boolean z = false;
                    // transact returns false when the remote did not handle the code; in that case
                    // the call goes to the default implementation if one is registered.
                    if (!mRemote.transact(1, data, reply, 0)) {
                        int i3 = statePrvs + 57;
                        statePld = i3 % 128;
                        int i4 = i3 % 2;
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().isDomainExist(domain);
                        }
                    }
                    // Rethrows any exception the server wrote with its reply, before the result is
                    // read.
                    reply.readException();
                    int i = reply.readInt() != 0 ? 0 : 1;
                    if (i != 1) {
                        int i2 = statePld + 21;
                        statePrvs = i2 % 128;
                        if (i2 % 2 != 0) {
                            z = true;
                        }
                    }
                    return z;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void putSettingsString(String domain, String key, String value) throws RemoteException {
                int statePld = Proxy.statePld + 43;
                Proxy.statePrvs = statePld % 128;
                int i = statePld % 2;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The domain, key and value must be written in the order onTransact reads them
                    // for code 2.
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(domain);
                    data.writeString(key);
                    data.writeString(value);
                    boolean transacted;
                    if (i == 0) {
                        transacted = mRemote.transact(2, data, reply, 0);
                    } else {
                        transacted = mRemote.transact(2, data, reply, 0);
                    }
                    if (!transacted) {
                        int statePrvs2 = Proxy.statePrvs + 65;
                        Proxy.statePld = statePrvs2 % 128;
                        int i2 = statePrvs2 % 2;
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().putSettingsString(domain, key, value);
                            return;
                        }
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                int i3 = Proxy.statePld + 119;
                Proxy.statePrvs = i3 % 128;
                int i4 = i3 % 2;
            }

            @Override
            public int setConfigStringsForPrefix(String key, Map<String, String> map) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(key);
                    // The map is sent as a count followed by its pairs; for example {"a":"1"}
                    // becomes the int 1, then "a", then "1". A null map is sent as the count -1
                    // with no pairs.
                    if (map != null) {
                        data.writeInt(map.size());
                        map.forEach((key1, value) -> writeEntry(data, key1, value));
                    } else {
                        int statePld1 = statePld + 3;
                        statePrvs = statePld1 % 128;
                        if (statePld1 % 2 == 0) {
                            data.writeInt(-1);
                            throw null;
                        }
                        data.writeInt(-1);
                        int statePrvs2 = statePrvs + 89;
                        statePld = statePrvs2 % 128;
                        int i = statePrvs2 % 2;
                    }
                    if (!mRemote.transact(4, data, reply, 0)) {
                        int statePrvs3 = statePrvs + 17;
                        statePld = statePrvs3 % 128;
                        int i2 = statePrvs3 % 2;
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().setConfigStringsForPrefix(key, map);
                        }
                    }
                    reply.readException();
                    // The count that the server's setConfigStringsForPrefix returned, passed
                    // through unchanged.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getSettingsString(String domain, String key) throws RemoteException {
                int statePrvs = Proxy.statePrvs + 47;
                Proxy.statePld = statePrvs % 128;
                int i = statePrvs % 2;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String string;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(domain);
                    data.writeString(key);
                    // Transaction 3 carries the domain and then the key; the reply holds the
                    // stored string, which may be null.
                    if (!mRemote.transact(3, data, reply, 0)) {
                        int statePld = Proxy.statePld + 13;
                        Proxy.statePrvs = statePld % 128;
                        int i3 = statePld % 2;
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().getSettingsString(domain, key);
                        }
                    }
                    reply.readException();
                    string = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                int statePrvs2 = Proxy.statePrvs + 25;
                Proxy.statePld = statePrvs2 % 128;
                if (statePrvs2 % 2 != 0) {
                    throw null;
                }
                return string;
            }
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int key) throws RemoteException {
            int lastState = state + 95;
            Stub.lastState = lastState % 128;
            int i3 = lastState % 2;
            // INTERFACE_TRANSACTION
            if (i == 1598968902) {
                // Answers the descriptor query with DESCRIPTOR, without checking an interface
                // token.
                parcel2.writeString(DESCRIPTOR);
                int lastState2 = Stub.lastState + 32 - 1;
                state = lastState2 % 128;
                int i4 = lastState2 % 2;
                return true;
            }
            int lastState3 = state + 21;
            Stub.lastState = lastState3 % 128;
            if (lastState3 % 2 != 0) {
                throw null;
            }
            switch (i) {
                case 1:
                    // Checks that the request starts with DESCRIPTOR before any argument is read.
                    parcel.enforceInterface(DESCRIPTOR);
                    boolean isDomainExist = isDomainExist(parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeInt(isDomainExist ? 1 : 0);
                    return true;
                case 2:
                    parcel.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments from left to right, so the three reads take domain,
                    // key and value in the order Proxy wrote them.
                    putSettingsString(parcel.readString(), parcel.readString(), parcel.readString());
                    parcel2.writeNoException();
                    int i6 = Stub.lastState + 31;
                    state = i6 % 128;
                    if (!(i6 % 2 == 0)) {
                        return true;
                    }
                    throw null;
                case 3:
                    parcel.enforceInterface(DESCRIPTOR);
                    String settingsString = getSettingsString(parcel.readString(), parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeString(settingsString);
                    int lastState5 = Stub.lastState + 98 - 1;
                    state = lastState5 % 128;
                    int i7 = lastState5 % 2;
                    return true;
                case 4:
                    parcel.enforceInterface(DESCRIPTOR);
                    String readString = parcel.readString();
                    // A count of -1 means the client sent a null map, so map stays null and the
                    // implementation receives null.
                    key = parcel.readInt();
                    Map<String, String> map = null;
                    if (key >= 0) {
                        map = new HashMap<>();
                    } else {
                        int lastState6 = state + 37;
                        Stub.lastState = lastState6 % 128;
                        if (lastState6 % 2 != 0) {
                            throw null;
                        }
                        int lastState7 = state + 74 - 1;
                        Stub.lastState = lastState7 % 128;
                        int i8 = lastState7 % 2;
                    }
                    Map<String, String> map2 = map;
                    // For a count of -1, range(0, -1) is empty, so no pairs are read from the null
                    // map; map2 exists because the lambda needs an effectively final variable.
                    IntStream.range(0, key).forEach(key1 -> readEntry(parcel, map2, key1));

                    // The code variable i is reused to hold the int result sent back to the
                    // client.
                    i = setConfigStringsForPrefix(readString, map);
                    parcel2.writeNoException();
                    parcel2.writeInt(i);
                    int lastState8 = Stub.lastState + 37;
                    state = lastState8 % 128;
                    int i9 = lastState8 % 2;
                    return true;
            }
            // Codes other than 1 to 4 go to Binder.onTransact, which handles the binder's own
            // system codes.
            return super.onTransact(i, parcel, parcel2, key);
        }

        @Override
        public IBinder asBinder() {
            int lastState = state;
            int i = lastState + 49;
            Stub.lastState = i % 128;
            int i1 = i % 2;
            int i2 = lastState + 93;
            Stub.lastState = i2 % 128;
            if (i2 % 2 == 0) {
                return this;
            }
            throw null;
        }

    }
}
