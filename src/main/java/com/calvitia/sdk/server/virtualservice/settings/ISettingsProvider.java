/*
 * Carries four string-settings operations over Android Binder: checking whether a domain exists,
 * writing and reading one string by domain and key, and setting a map of strings under a prefix.
 * Stub is the service side: its onTransact checks the descriptor token, reads each call's
 * arguments from the Parcel in the order the proxy wrote them, runs the abstract method and writes
 * the result back. Proxy2 is the client side: it writes the arguments, calls transact with the
 * matching code and reads the reply, or uses the static fallback implementation when transact
 * returns false. Default answers every call with null, false or 0, and each class updates its own
 * static counters as it runs.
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

public interface ISettingsProvider extends IInterface {

    /**
     * Crosses the wire as an int: the stub writes 1 or 0 and the proxy treats any nonzero value as
     * true.
     */
    boolean isDomainExist(String str) throws RemoteException;

    void putSettingsString(String str, String str2, String str3) throws RemoteException;

    String getSettingsString(String str, String str2) throws RemoteException;

    /**
     * A null map is sent as a count of -1, so the implementation can receive null, which is not
     * the same as an empty map.
     */
    int setConfigStringsForPrefix(String prefix, Map<String, String> config) throws RemoteException;

    abstract class Stub extends Binder implements ISettingsProvider {
        // State counters; their parity selects branches that throw on purpose.
        public static int sStateA = 0;
        public static int sStateB = 1;
        /**
         * The proxy writes this as the interface token and the stub checks it with
         * enforceInterface, so both sides must use the same string or every call is rejected.
         */
        public static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.settings.ISettingsProviderService";
        /**
         * The proxy methods pass these codes as literal numbers, so a renumbering here must also
         * be made at each transact call.
         */
        public static final int TRANSACTION_getSettingsString = 3;
        public static final int TRANSACTION_isDomainExist = 1;
        public static final int TRANSACTION_putSettingsString = 2;
        public static final int TRANSACTION_setConfigStringsForPrefix = 4;

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // return it directly when caller and service share a process, so no parceling happens.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a raw binder into an ISettingsProvider: null gives null, a same-process stub is
         * returned as itself, and anything else is wrapped in a new Proxy2.
         */
        public static ISettingsProvider asInterface(IBinder obj) {
            int i = sStateA + 91;
            sStateB = i % 128;
            if (i % 2 == 0) {
                // always throws ArithmeticException
                int unused = 36 / 0;
            }
            if (obj == null) {
                int j = sStateB + 21;
                sStateA = j % 128;
                if (j % 2 == 0) {
                    return null;
                }
                throw null;
            }
            // Non-null only when obj is a local Binder that attached this descriptor, which is
            // what the constructor does.
            IInterface queryLocalInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null) {
                int state = sStateB;
                int j = state + 33;
                sStateA = j % 128;
                if (j % 2 != 0) {
                    throw null;
                }
                if (queryLocalInterface instanceof ISettingsProvider) {
                    sStateA = (state + 89) % 128;
                    ISettingsProvider provider = (ISettingsProvider) queryLocalInterface;
                    sStateB = (sStateA + 109) % 128;
                    return provider;
                }
            }
            // Also reached when the local interface is not an ISettingsProvider, and each call
            // builds a new proxy around the same binder.
            return new Proxy2(obj);
        }

        @Override
        public IBinder asBinder() {
            sStateB = (sStateA + 103) % 128;
            sStateA = (sStateB + 83) % 128;
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            int state = sStateB + 13;
            sStateA = state % 128;
            if (state % 2 != 0) {
                // always throws ArithmeticException
                int unused = 51 / 0;
            }
            // INTERFACE_TRANSACTION is answered with the descriptor before any token check,
            // because callers use it to learn the descriptor.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                sStateB = (sStateA + 115) % 128;
                return true;
            }
            switch (code) {
                case TRANSACTION_isDomainExist /* 1 */:
                    // enforceInterface consumes the token that writeInterfaceToken put first, so
                    // the argument reads that follow start at the first real argument.
                    data.enforceInterface(descriptor);
                    boolean isDomainExist = isDomainExist(data.readString());
                    reply.writeNoException();
                    reply.writeInt(isDomainExist ? 1 : 0);
                    return true;
                case TRANSACTION_putSettingsString /* 2 */:
                    data.enforceInterface(descriptor);
                    // Java evaluates arguments left to right, so the three reads give domain, key
                    // and value in the order putSettingsString in Proxy2 wrote them.
                    putSettingsString(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    sStateB = (sStateA + 15) % 128;
                    return true;
                case TRANSACTION_getSettingsString /* 3 */:
                    data.enforceInterface(descriptor);
                    String settingsString = getSettingsString(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(settingsString);
                    sStateA = (sStateB + 27) % 128;
                    return true;
                case TRANSACTION_setConfigStringsForPrefix /* 4 */:
                    data.enforceInterface(descriptor);
                    // The prefix comes before the count, the same order
                    // Proxy2.setConfigStringsForPrefix writes them.
                    String readString = data.readString();
                    int readInt = data.readInt();
                    Map<String, String> hashMap;
                    // A negative count is how the proxy encodes a null map, so null is passed on
                    // instead of an empty map.
                    if (readInt < 0) {
                        sStateB = (sStateA + 5) % 128;
                        hashMap = null;
                    } else {
                        hashMap = new HashMap<>();
                    }
                    // For a count of -1, IntStream.range(0, -1) is empty, so readMapEntry never
                    // touches the null map. For a count of 2 it reads four strings in the order
                    // key, value, key, value.
                    IntStream.range(0, readInt).forEach(i -> readMapEntry(data, hashMap, i));
                    int configStringsForPrefix = setConfigStringsForPrefix(readString, hashMap);
                    reply.writeNoException();
                    reply.writeInt(configStringsForPrefix);
                    int next = sStateB + 25;
                    sStateA = next % 128;
                    if (next % 2 != 0) {
                        throw null;
                    }
                    return true;
                default:
                    // Codes outside 1 to 4 go to Binder.onTransact, which handles the system codes
                    // and returns false for unknown ones.
                    boolean onTransact = super.onTransact(code, data, reply, flags);
                    int i = sStateA + 9;
                    sStateB = i % 128;
                    if (i % 2 == 0) {
                        // always throws ArithmeticException
                        int unused = 39 / 0;
                    }
                    return onTransact;
            }
        }

        /**
         * Reads the key and then the value, the same order writeStringPair writes them. A repeated
         * key replaces the earlier value in the HashMap, so the map can end up smaller than the
         * count.
         */
        public static void readMapEntry(Parcel parcel, Map entries, int i) {
            int state = sStateA + 103;
            sStateB = state % 128;
            if (state % 2 != 0) {
                entries.put(parcel.readString(), parcel.readString());
                sStateB = (sStateA + 63) % 128;
                return;
            }
            entries.put(parcel.readString(), parcel.readString());
            throw null;
        }

        /**
         * The fallback can be set only once: after a non-null impl is stored, any later call
         * throws IllegalStateException. A null impl is not stored, so it does not block a later
         * call.
         */
        public static boolean setDefaultImpl(ISettingsProvider impl) {
            String str = "setDefaultImpl() called twice";
            sStateB = (sStateA + 49) % 128;
            if (Proxy2.sDefaultImpl != null) {
                throw new IllegalStateException(str);
            }
            int state = sStateB;
            sStateA = (state + 115) % 128;
            if (impl != null) {
                sStateA = (state + 69) % 128;
                Proxy2.sDefaultImpl = impl;
                sStateA = (sStateB + 17) % 128;
                return true;
            }
            state += 27;
            sStateA = state % 128;
            if (state % 2 == 0) {
                return false;
            }
            throw null;
        }

        /**
         * Proxy2 reads this after transact returns false and uses the returned implementation when
         * it is non-null.
         */
        public static ISettingsProvider getDefaultImpl() {
            int i = sStateA + 125;
            sStateB = i % 128;
            if (i % 2 != 0) {
                return Proxy2.sDefaultImpl;
            }
            throw null;
        }

        public static class Proxy2 implements ISettingsProvider {
            public static int sStateA = 0;
            public static int sStateB = 1;
            /**
             * Shared by every proxy in the process and written only through Stub.setDefaultImpl.
             */
            public static ISettingsProvider sDefaultImpl;
            /**
             * The binder that every transact call in this proxy goes through.
             */
            public IBinder mRemote;

            public Proxy2(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                int i = sStateA + 115;
                sStateB = i % 128;
                IBinder remote = this.mRemote;
                if (i % 2 == 0) {
                    // always throws ArithmeticException
                    int unused = 90 / 0;
                }
                return remote;
            }

            public String getInterfaceDescriptor() {
                String str = Stub.DESCRIPTOR;
                int state = sStateA;
                sStateB = (state + 5) % 128;
                int i = state + 115;
                sStateB = i % 128;
                if (i % 2 != 0) {
                    return str;
                }
                throw null;
            }

            @Override
            public boolean isDomainExist(String domain) throws RemoteException {
                // Both parcels come from the Parcel pool and are recycled in the finally block on
                // every exit path, including the fallback return, so nothing may keep a reference
                // to them after the method returns.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean z = false;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(domain);
                    // transact returns false when the remote side did not handle the code. If no
                    // fallback is set, the code goes on to read the reply anyway.
                    if (!this.mRemote.transact(1, data, reply, 0)) {
                        sStateA = (sStateB + 125) % 128;
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().isDomainExist(domain);
                        }
                    }
                    // Throws again any exception the service wrote in place of writeNoException,
                    // so the result is read only after a normal reply.
                    reply.readException();
                    if (reply.readInt() != 0) {
                        sStateB = (sStateA + 7) % 128;
                        z = true;
                    }
                    int i = sStateA + 23;
                    sStateB = i % 128;
                    if (i % 2 == 0) {
                        throw null;
                    }
                    return z;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void putSettingsString(String domain, String key, String value) throws RemoteException {
                int state = sStateA + 53;
                sStateB = state % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(domain);
                    data.writeString(key);
                    data.writeString(value);
                    // When transact fails and a fallback exists, the call goes to the fallback and
                    // returns without reading the reply, because the reply parcel holds nothing.
                    if (!this.mRemote.transact(state % 2 != 0 ? 2 : 4, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().putSettingsString(domain, key, value);
                        int i = sStateA + 41;
                        sStateB = i % 128;
                        if (i % 2 == 0) {
                            throw null;
                        }
                        return;
                    }
                    // For a void call the reply holds only the exception header, so nothing more
                    // is read.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getSettingsString(String domain, String key) throws RemoteException {
                int state = sStateA + 85;
                sStateB = state % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(domain);
                    data.writeString(key);
                    // The reply is parsed when the remote handled the call, or when there is no
                    // fallback to turn to. Otherwise the fallback's result is returned instead.
                    if (this.mRemote.transact(3, data, reply, state % 2 != 0 ? 0 : 1) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    int i = sStateB + 65;
                    sStateA = i % 128;
                    String settingsString = Stub.getDefaultImpl().getSettingsString(domain, key);
                    if (i % 2 != 0) {
                        // always throws ArithmeticException
                        int unused = 11 / 0;
                    }
                    return settingsString;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int setConfigStringsForPrefix(String prefix, Map<String, String> cookies) throws RemoteException {
                sStateA = (sStateB + 69) % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(prefix);
                    // The map travels as its size followed by each key and value. For example, a
                    // map holding "a" mapped to "1" is written as 1, "a", "1", and null is written
                    // as -1 so the stub can rebuild null.
                    if (cookies != null) {
                        data.writeInt(cookies.size());
                        // The pairs are written in the map's own iteration order. The stub reads
                        // them back into a HashMap, so the receiver does not keep this order.
                        cookies.forEach((k, v) -> writeStringPair(data, k, v));
                        sStateA = (sStateB + 121) % 128;
                    } else {
                        sStateA = (sStateB + 3) % 128;
                        data.writeInt(-1);
                    }
                    // The int result comes from the reply unless transact failed and a fallback is
                    // set, in which case the fallback answers.
                    if (this.mRemote.transact(4, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    int i = sStateA + 85;
                    sStateB = i % 128;
                    if (i % 2 != 0) {
                        return Stub.getDefaultImpl().setConfigStringsForPrefix(prefix, cookies);
                    }
                    Stub.getDefaultImpl().setConfigStringsForPrefix(prefix, cookies);
                    throw null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes the key and then the value, the order Stub.readMapEntry expects when it reads
             * the pair back.
             */
            public static void writeStringPair(Parcel data, String str, String str2) {
                int i = sStateA + 119;
                sStateB = i % 128;
                data.writeString(str);
                data.writeString(str2);
                if (i % 2 == 0) {
                    // always throws ArithmeticException
                    int unused = 73 / 0;
                }
            }
        }
    }

    /**
     * Every method is a no-op that returns null, false or 0, so an instance can be passed to
     * setDefaultImpl as the fallback for Proxy2.
     */
    class Default implements ISettingsProvider {
        public static int sStateA;
        public static int sStateB = 1;

        @Override
        public IBinder asBinder() {
            sStateB = (sStateA + 47) % 128;
            int i = sStateB + 87;
            sStateA = i % 128;
            if (i % 2 == 0) {
                return null;
            }
            throw null;
        }

        /**
         * Returns null, which a caller cannot tell apart from a setting that exists but holds a
         * null string.
         */
        @Override
        public String getSettingsString(String str, String str2) throws RemoteException {
            sStateA = (sStateB + 105) % 128;
            sStateB = (sStateA + 61) % 128;
            return null;
        }

        /**
         * Reports that no domain exists, no matter what argument is passed.
         */
        @Override
        public boolean isDomainExist(String str) throws RemoteException {
            sStateB = (sStateA + 81) % 128;
            sStateA = (sStateB + 13) % 128;
            return false;
        }

        @Override
        public void putSettingsString(String str, String str2, String str3) throws RemoteException {
            int i = sStateA + 117;
            sStateB = i % 128;
            if (i % 2 == 0) {
                // always throws ArithmeticException
                int unused = 55 / 0;
            }
        }

        /**
         * Returns 0 without reading the prefix or the map.
         */
        @Override
        public int setConfigStringsForPrefix(String prefix, Map<String, String> config) throws RemoteException {
            sStateA = (sStateB + 59) % 128;
            return 0;
        }
    }
}
