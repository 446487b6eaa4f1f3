/*
 * Defines a Binder IPC contract for reading and writing one ConfigurationContext and per-package
 * PackageConfiguration objects keyed by a string. Callers get an implementation from
 * Stub.asInterface. It returns the local object when the binder lives in the same process and
 * otherwise wraps the binder in Proxy2, which marshals each call into a Parcel and sends it with a
 * transaction code. On the receiving side Stub.onTransact checks the interface token, reads the
 * arguments in the order the proxy wrote them, calls the abstract method and writes the reply.
 * When the remote side does not handle a transaction, the proxy forwards the call to a
 * process-wide default implementation if one was registered through setDefaultImpl.
 */
package com.calvitia.sdk.server.customservice.config;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.calvitia.sdk.model.ConfigurationContext;
import com.calvitia.sdk.model.PackageConfiguration;

/**
 * Through a proxy, every method may throw RemoteException. The boolean taken by the two setters is
 * sent over the wire as the int 1 or 0 and is not otherwise interpreted here.
 */
public interface ConfigurationManager2 extends IInterface {
    void setConfiguration(ConfigurationContext configurationContext, boolean z) throws RemoteException;

    ConfigurationContext getConfiguration() throws RemoteException;

    void setPackageConfiguration(String str, PackageConfiguration packageConfiguration, boolean z) throws RemoteException;

    PackageConfiguration getPackageConfiguration(String str) throws RemoteException;

    public static abstract class Stub extends Binder implements ConfigurationManager2 {
        /**
         * Interface token written first into every request and checked by enforceInterface on the
         * receiving side. Both ends must use this exact string. It is also the answer to the
         * interface-descriptor query in onTransact.
         */
        public static final String DESCRIPTOR = "com.calvitia.sdk.server.customservice.config.IConfigurationManager";
        /**
         * Codes passed to transact and matched by the switch in onTransact. They start at 1, the
         * value of IBinder.FIRST_CALL_TRANSACTION, so each of the four methods has its own code.
         */
        public static final int TRANSACTION_setConfiguration = 1;
        public static final int TRANSACTION_getConfiguration = 2;
        public static final int TRANSACTION_setPackageConfiguration = 3;
        public static final int TRANSACTION_getPackageConfiguration = 4;
        // Counters whose parity selects between the branches below
        public static int sFlagA = 0;
        public static int sFlagB = 1;

        public static class Proxy2 implements ConfigurationManager2 {
            // Counters whose parity selects between the branches below
            public static int sFlagC = 0;
            public static int sFlagD = 1;
            /**
             * Fallback shared by all proxies in the process. It is written only by
             * Stub.setDefaultImpl, read through Stub.getDefaultImpl, and stays null until
             * something is registered.
             */
            public static ConfigurationManager2 sDefaultImpl;
            /**
             * Binder every proxied call is sent to. asInterface supplies it, and asBinder hands it
             * back.
             */
            public IBinder mRemote;

            public Proxy2(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // com.calvitia.sdk.server.customservice.config.ConfigurationManager2
            public void setConfiguration(ConfigurationContext configurationContext, boolean z) throws RemoteException {
                // Parcels come from a pool and must go back to it. The finally block recycles
                // both, even when transact or readException throws and even on the early return to
                // the default implementation.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A leading int flag, 1 or 0, tells the receiver whether a
                    // ConfigurationContext follows. onTransact case 1 reads this flag before
                    // calling CREATOR, so a null argument arrives on the other side as null rather
                    // than as an empty object.
                    if (configurationContext != null) {
                        data.writeInt(1);
                        configurationContext.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Boolean encoded as 1 or 0. The stub treats any non-zero int as true.
                    data.writeInt(z ? 1 : 0);
                    // transact returns false when the remote side did not handle the code. Only
                    // then, and only if a default implementation is registered, the call is
                    // forwarded to it and the reply parcel is never read.
                    if (!this.mRemote.transact(1, data, reply, 0)) {
                        int i = sFlagC + 69;
                        sFlagD = i % 128;
                        if (Stub.getDefaultImpl() != null) {
                            int i2 = sFlagD + 55;
                            sFlagC = i2 % 128;
                            Stub.getDefaultImpl().setConfiguration(configurationContext, z);
                            return;
                        }
                    }
                    // Rethrows here any exception the remote side recorded in the reply. After a
                    // normal call the reply holds only the no-exception marker that onTransact
                    // writes.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.calvitia.sdk.server.customservice.config.ConfigurationManager2
            public ConfigurationContext getConfiguration() throws RemoteException {
                int i = sFlagD + 23;
                sFlagC = i % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                ConfigurationContext createFromParcel;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(2, data, reply, 0)) {
                        int i2 = sFlagD + 61;
                        sFlagC = i2 % 128;
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().getConfiguration();
                        }
                    }
                    reply.readException();
                    // The reply uses the same convention as requests: an int flag, then the object
                    // only when the flag is non-zero. A zero flag yields null, so callers must
                    // handle a null result.
                    if (reply.readInt() != 0) {
                        createFromParcel = ConfigurationContext.CREATOR.createFromParcel(reply);
                        int i3 = sFlagC + 17;
                        sFlagD = i3 % 128;
                    } else {
                        createFromParcel = null;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                int i4 = sFlagD + 7;
                sFlagC = i4 % 128;
                if (i4 % 2 != 0) {
                    int i5 = 37 / 0;
                }
                return createFromParcel;
            }

            @Override // com.calvitia.sdk.server.customservice.config.ConfigurationManager2
            public void setPackageConfiguration(String str, PackageConfiguration packageConfiguration, boolean z) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The package key goes before the flag and the object, which is the same order
                    // in which onTransact case 3 reads them. Reordering either side would make the
                    // receiver misparse the parcel.
                    data.writeString(str);
                    if (packageConfiguration != null) {
                        int i = sFlagC + 29;
                        sFlagD = i % 128;
                        if (i % 2 == 0) {
                            data.writeInt(0);
                            packageConfiguration.writeToParcel(data, 1);
                        } else {
                            data.writeInt(1);
                            packageConfiguration.writeToParcel(data, 0);
                        }
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(z ? 1 : 0);
                    // The default implementation is consulted only when transact reports the code
                    // as unhandled. A handled call that failed remotely instead surfaces through
                    // readException below.
                    if (!this.mRemote.transact(3, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        int i4 = sFlagC + 117;
                        sFlagD = i4 % 128;
                        if (i4 % 2 != 0) {
                            Stub.getDefaultImpl().setPackageConfiguration(str, packageConfiguration, z);
                        } else {
                            Stub.getDefaultImpl().setPackageConfiguration(str, packageConfiguration, z);
                            throw null;
                        }
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.calvitia.sdk.server.customservice.config.ConfigurationManager2
            public PackageConfiguration getPackageConfiguration(String str) throws RemoteException {
                int i = sFlagC + 55;
                sFlagD = i % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                PackageConfiguration createFromParcel;
                try {
                    boolean transacted;
                    if (i % 2 == 0) {
                        data.writeInterfaceToken(Stub.DESCRIPTOR);
                        data.writeString(str);
                        transacted = this.mRemote.transact(3, data, reply, 0);
                    } else {
                        data.writeInterfaceToken(Stub.DESCRIPTOR);
                        data.writeString(str);
                        transacted = this.mRemote.transact(4, data, reply, 0);
                    }
                    if (!transacted && Stub.getDefaultImpl() != null) {
                        int i2 = sFlagD + 35;
                        sFlagC = i2 % 128;
                        return Stub.getDefaultImpl().getPackageConfiguration(str);
                    }
                    reply.readException();
                    // Flag-then-object decoding, as in getConfiguration. For example, a reply of
                    // int 0 returns null without touching PackageConfiguration.CREATOR.
                    if (reply.readInt() != 0) {
                        int i3 = sFlagD + 63;
                        sFlagC = i3 % 128;
                        createFromParcel = PackageConfiguration.CREATOR.createFromParcel(reply);
                    } else {
                        createFromParcel = null;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                int i4 = sFlagC + 25;
                sFlagD = i4 % 128;
                return createFromParcel;
            }

            @Override // com.calvitia.sdk.server.customservice.config.ConfigurationManager2
            public IBinder asBinder() {
                int i = sFlagC;
                int i2 = i + 87;
                sFlagD = i2 % 128;
                if (i2 % 2 != 0) {
                    IBinder iBinder = this.mRemote;
                    int i3 = i + 47;
                    sFlagD = i3 % 128;
                    return iBinder;
                }
                throw null;
            }

            /**
             * Returns the same token the proxy writes into each request, so it matches what the
             * stub enforces.
             */
            public String getInterfaceDescriptor() {
                int i = sFlagD + 19;
                sFlagC = i % 128;
                int i2 = sFlagC + 121;
                sFlagD = i2 % 128;
                return Stub.DESCRIPTOR;
            }
        }

        /**
         * attachInterface registers this object under DESCRIPTOR. queryLocalInterface then returns
         * it, which lets asInterface hand same-process callers the object itself instead of a
         * proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null. A binder whose local interface, registered under DESCRIPTOR,
         * is a ConfigurationManager2 is returned as is. Otherwise a new Proxy2 is built around the
         * binder, so each such call creates a fresh proxy.
         */
        public static ConfigurationManager2 asInterface(IBinder iBinder) {
            int i = sFlagB + 54 - 1;
            sFlagA = i % 128;
            if (i % 2 != 0) {
                int i2 = 17 / 0;
                if (iBinder == null) {
                    return null;
                }
            } else if (iBinder == null) {
                return null;
            }
            // queryLocalInterface is non-null only for a Binder living in this process that
            // attached an interface under this exact descriptor. A proxy to another process
            // returns null and falls through to Proxy2.
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null) {
                int i3 = sFlagA;
                int i4 = i3 + 106 - 1;
                sFlagB = i4 % 128;
                if (i4 % 2 == 0) {
                    throw null;
                }
                if (queryLocalInterface instanceof ConfigurationManager2) {
                    int i5 = i3 + 126 - 1;
                    sFlagB = i5 % 128;
                    return (ConfigurationManager2) queryLocalInterface;
                }
            }
            Proxy2 proxy = new Proxy2(iBinder);
            int i6 = sFlagA + 47;
            sFlagB = i6 % 128;
            if (i6 % 2 != 0) {
                return proxy;
            }
            throw null;
        }

        /**
         * The stub is itself the Binder, so it returns itself rather than a wrapped remote
         * reference.
         */
        @Override
        public IBinder asBinder() {
            int i = sFlagA;
            int i2 = i + 121;
            sFlagB = i2 % 128;
            int i3 = i + 47;
            sFlagB = i3 % 128;
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            int i3 = sFlagB;
            int i4 = i3 + 17;
            sFlagA = i4 % 128;
            // This constant is IBinder.INTERFACE_TRANSACTION. It is answered with DESCRIPTOR
            // before any token check, because the query itself carries no interface token.
            if (i == 1598968902) {
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
            int i5 = i3 + 49;
            sFlagA = i5 % 128;
            boolean z = false;
            switch (i) {
                case 1:
                    // Throws SecurityException if the request's token differs from DESCRIPTOR,
                    // before any argument is read or any method runs.
                    parcel.enforceInterface(DESCRIPTOR);
                    ConfigurationContext createFromParcel = null;
                    if (parcel.readInt() != 0) {
                        int i6 = sFlagA + 9;
                        sFlagB = i6 % 128;
                        createFromParcel = ConfigurationContext.CREATOR.createFromParcel(parcel);
                        if (i6 % 2 == 0) {
                            int i7 = 94 / 0;
                        }
                    }
                    // Second int of the request is the boolean. z starts false, so only a non-zero
                    // value turns it on.
                    if (parcel.readInt() != 0) {
                        z = true;
                    } else {
                        int i6 = sFlagA + 95;
                        sFlagB = i6 % 128;
                    }
                    setConfiguration(createFromParcel, z);
                    // Written only after setConfiguration returns, so the proxy's readException
                    // signals success only for a completed call.
                    parcel2.writeNoException();
                    int i8 = sFlagA + 30 - 1;
                    sFlagB = i8 % 128;
                    return true;
                case 2:
                    parcel.enforceInterface(DESCRIPTOR);
                    ConfigurationContext configuration = getConfiguration();
                    parcel2.writeNoException();
                    // The result uses the flag convention that Proxy2.getConfiguration decodes.
                    // The writeToParcel flag 1 is PARCELABLE_WRITE_RETURN_VALUE, marking the
                    // object as a return value.
                    if (configuration != null) {
                        int i6 = sFlagA + 76 - 1;
                        sFlagB = i6 % 128;
                        parcel2.writeInt(1);
                        configuration.writeToParcel(parcel2, 1);
                    } else {
                        parcel2.writeInt(0);
                    }
                    return true;
                case 3:
                    parcel.enforceInterface(DESCRIPTOR);
                    // Reads follow the proxy's write order: string key, object flag, optional
                    // object, boolean.
                    String readString = parcel.readString();
                    PackageConfiguration createFromParcel2 = parcel.readInt() != 0 ? PackageConfiguration.CREATOR.createFromParcel(parcel) : null;
                    if (parcel.readInt() != 0) {
                        int i6 = sFlagA + 85;
                        sFlagB = i6 % 128;
                        z = true;
                    }
                    setPackageConfiguration(readString, createFromParcel2, z);
                    parcel2.writeNoException();
                    return true;
                case 4:
                    parcel.enforceInterface(DESCRIPTOR);
                    // The key is read straight from the request and passed on. A null written with
                    // writeString comes back as null.
                    PackageConfiguration packageConfiguration = getPackageConfiguration(parcel.readString());
                    parcel2.writeNoException();
                    if (packageConfiguration != null) {
                        int i6 = sFlagB + 22 - 1;
                        sFlagA = i6 % 128;
                        if (i6 % 2 != 0) {
                            parcel2.writeInt(0);
                            packageConfiguration.writeToParcel(parcel2, 0);
                        } else {
                            parcel2.writeInt(1);
                            packageConfiguration.writeToParcel(parcel2, 1);
                        }
                    } else {
                        parcel2.writeInt(0);
                    }
                    int i9 = sFlagA + 43;
                    sFlagB = i9 % 128;
                    if (i9 % 2 != 0) {
                        return true;
                    }
                    throw null;
                default:
                    // Unrecognised codes go to Binder's default handling, which returns false for
                    // codes it does not process. That is the unhandled result a Proxy2 caller sees
                    // as false from transact.
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }

        /**
         * A non-null implementation can be registered only once. A call made after one is set
         * throws IllegalStateException, while a null argument returns false and leaves the slot
         * empty. For example, setDefaultImpl(null) returns false, then setDefaultImpl(a) returns
         * true, then setDefaultImpl(b) throws.
         */
        public static boolean setDefaultImpl(ConfigurationManager2 configurationManager2) {
            int i = sFlagA + 111;
            sFlagB = i % 128;
            int i2 = i % 2;
            if (!(Proxy2.sDefaultImpl == null)) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            int i3 = sFlagB + 123;
            sFlagA = i3 % 128;
            int i4 = i3 % 2;
            if (!(configurationManager2 != null)) {
                return false;
            }
            int i5 = sFlagB + 32 - 1;
            sFlagA = i5 % 128;
            int i6 = i5 % 2;
            Proxy2.sDefaultImpl = configurationManager2;
            int i7 = sFlagB;
            // Xor plus the shifted and-term is binary addition, so this equals sFlagB + 5. For
            // sFlagB = 3: 3^5 = 6, (3&5)<<1 = 2, and 6 + 2 = 8.
            int i8 = (i7 ^ 5) + ((i7 & 5) << 1);
            sFlagA = i8 % 128;
            int i9 = i8 % 2;
            return true;
        }

        /**
         * Returns whatever setDefaultImpl stored, or null if nothing was registered. Proxy2 calls
         * it whenever transact returns false.
         */
        public static ConfigurationManager2 getDefaultImpl() {
            int i = sFlagB;
            // Same addition identity as in setDefaultImpl, so i2 equals sFlagB + 29.
            int i2 = (i ^ 29) + ((i & 29) << 1);
            sFlagA = i2 % 128;
            int i3 = i2 % 2;
            ConfigurationManager2 configurationManager2 = Proxy2.sDefaultImpl;
            int i4 = sFlagB + 110 - 1;
            sFlagA = i4 % 128;
            return configurationManager2;
        }
    }

    /**
     * Implementation with no binder behind it. Its setters ignore their arguments and keep no
     * configuration, and its getters return null whenever they return.
     */
    class NoOpConfigurationManager implements ConfigurationManager2 {
        // Counters whose parity selects between the branches below
        public static int sFlagE = 0;
        public static int sFlagF = 1;

        @Override // com.calvitia.sdk.server.customservice.config.ConfigurationManager2
        public IBinder asBinder() {
            int i = sFlagF + 89;
            sFlagE = i % 128;
            if ((i % 2 != 0 ? '2' : 'Z') == 'Z') {
                return null;
            }
            throw null;
        }

        @Override // com.calvitia.sdk.server.customservice.config.ConfigurationManager2
        public ConfigurationContext getConfiguration() throws RemoteException {
            int i = sFlagE + 35;
            sFlagF = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            int i2 = sFlagF + 57;
            sFlagE = i2 % 128;
            if (i2 % 2 == 0) {
                return null;
            }
            throw null;
        }

        @Override // com.calvitia.sdk.server.customservice.config.ConfigurationManager2
        public PackageConfiguration getPackageConfiguration(String str) throws RemoteException {
            int i = sFlagF;
            int i2 = i + 69;
            sFlagE = i2 % 128;
            int i3 = i + 111;
            sFlagE = i3 % 128;
            if (i3 % 2 == 0) {
                return null;
            }
            int i4 = 79 / 0;
            return null;
        }

        @Override // com.calvitia.sdk.server.customservice.config.ConfigurationManager2
        public void setConfiguration(ConfigurationContext configurationContext, boolean z) throws RemoteException {
            // Besides this counter update the call does nothing; the context and flag are
            // discarded.
            int i = sFlagE + 99;
            sFlagF = i % 128;
            int i2 = i % 2;
        }

        @Override // com.calvitia.sdk.server.customservice.config.ConfigurationManager2
        public void setPackageConfiguration(String str, PackageConfiguration packageConfiguration, boolean z) throws RemoteException {
            // Like setConfiguration here, the key, configuration and flag are discarded.
            int i = sFlagF + 105;
            sFlagE = i % 128;
            int i2 = i % 2;
        }
    }
}
