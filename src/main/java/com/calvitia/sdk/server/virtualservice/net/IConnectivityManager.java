/*
 * Defines a binder interface for asking for a network, listening for one, and releasing a request,
 * carried as numbered Parcel transactions. Stub is the receiving side: it reads each transaction's
 * arguments in a fixed order, calls the abstract method, and writes a reply header followed by the
 * result. Proxy2 is the calling side: it writes the arguments in that same order, sends them
 * through its IBinder, and reads the reply back. When transact returns false, Proxy2 passes the
 * call to a fallback implementation shared by the whole process and installed through
 * Stub.setDefaultImpl. NoOpConnectivityManager is a local implementation whose methods do no
 * Parcel or binder work.
 */
package com.calvitia.sdk.server.virtualservice.net;

import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;

public interface IConnectivityManager extends IInterface {
    /**
     * Sent as transaction 2; the capabilities, messenger, binder and package name are written and
     * read in exactly this order.
     */
    NetworkRequest listenForNetwork(NetworkCapabilities needs, Messenger messenger, IBinder binder, String packageName) throws RemoteException;

    /**
     * Sent as transaction 3; the boolean goes across the wire as an int, where nonzero means true.
     */
    boolean releaseNetworkRequest(NetworkRequest networkRequest) throws RemoteException;

    /**
     * Sent as transaction 1; the timeout is written after the binder and before the package name,
     * and the receiver reads it at that same position.
     */
    NetworkRequest requestNetwork(NetworkCapabilities needs, Messenger messenger, IBinder binder, int timeoutMs, String packageName) throws RemoteException;

    /**
     * A concrete subclass supplies the three methods, and onTransact turns incoming Parcels into
     * calls on them.
     */
    abstract class Stub extends Binder implements IConnectivityManager {
        /**
         * The proxy writes this token at the start of every request, and enforceInterface on the
         * receiving side checks it, so both ends must use the same string. It is also the reply to
         * an interface-descriptor query.
         */
        public static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.net.IConnectivityManager";
        /**
         * These codes must match the literal codes that Proxy2 passes to transact (1, 2 and 3).
         */
        public static final int TRANSACTION_requestNetwork = 1;
        public static final int TRANSACTION_listenForNetwork = 2;
        public static final int TRANSACTION_releaseNetworkRequest = 3;
        public static int sIndexA;
        public static int sIndexB = 1;

        /**
         * Registering this object under DESCRIPTOR lets queryLocalInterface hand back the object
         * itself within the same process, so asInterface can skip building a proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Converts a raw binder into this interface. A null binder gives null. A binder whose
         * local lookup finds an IConnectivityManager is used directly. Any other binder is wrapped
         * in a Proxy2, so its calls go through Parcel transactions.
         */
        public static IConnectivityManager asInterface(IBinder binder) {
            int i = sIndexB + 13;
            int i1 = i % 128;
            sIndexA = i1;
            int i2 = i % 2;
            int i3 = 1;
            if (binder != null) {
                // The lookup returns an object only for a binder in this process that attached
                // DESCRIPTOR; for other binders it is null, and control falls through to the
                // proxy.
                IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
                if (localInterface != null) {
                    int indexA = sIndexA;
                    int i4 = (indexA & 0x2f) + (indexA | 0x2f);
                    int i5 = i4 % 128;
                    sIndexB = i5;
                    int i6 = i4 % 2;
                    if (localInterface instanceof IConnectivityManager) {
                        int i7 = (i5 & 0x39) + (i5 | 0x39);
                        sIndexA = i7 % 128;
                        int i8 = i7 % 2 != 0 ? 0 : i3;
                        IConnectivityManager manager = (IConnectivityManager) localInterface;
                        if (i8 != 0) {
                            return manager;
                        }
                        throw null;
                    }
                }
                // The proxy keeps the binder and sends every method call through it.
                Stub.Proxy2 proxy = new Stub.Proxy2(binder);
                int indexA = sIndexA;
                int i4 = (indexA & 0x7b) + (indexA | 0x7b);
                sIndexB = i4 % 128;
                int i5 = i4 % 2;
                return proxy;
            }
            i1 += 112;
            int i4 = i1 - 1;
            sIndexB = i4 % 128;
            int i5 = i4 % 2;
            return null;
        }

        /**
         * Returns the fallback stored in Proxy2.sDefaultImpl, or null if none has been installed;
         * all proxies in the process share the same value.
         */
        public static IConnectivityManager getDefaultImpl() {
            int indexA = sIndexA;
            int i = ((indexA | 0x41) << 1) - (indexA ^ 0x41);
            sIndexB = i % 128;
            int i1 = i % 2;
            IConnectivityManager iConnectivityManager = Stub.Proxy2.sDefaultImpl;
            int i2 = sIndexB + 102 - 1;
            sIndexA = i2 % 128;
            int i3 = i2 % 2;
            return iConnectivityManager;
        }

        /**
         * Installs the fallback that proxies use when a transaction is not handled. If one is
         * already set, the check below throws IllegalStateException instead of replacing it. A
         * null argument leaves the field unchanged, and false is returned.
         */
        public static boolean setDefaultImpl(IConnectivityManager iConnectivityManager) {
            int i = sIndexA + 107;
            sIndexB = i % 128;
            if (i % 2 != 0) {
                if (Stub.Proxy2.sDefaultImpl != null) {
                    throw new IllegalStateException("setDefaultImpl() called twice");
                }
                int indexA = sIndexA;
                int i1 = (indexA ^ 0x25) + ((indexA & 0x25) << 1);
                int i2 = i1 % 128;
                sIndexB = i2;
                if (i1 % 2 != 0) {
                    int i3 = 0;
                    if (iConnectivityManager != null) {
                        int i4 = ((i2 | 0x59) << 1) - (i2 ^ 0x59);
                        sIndexA = i4 % 128;
                        int i5 = i4 % 2;
                        // From here on, every Proxy2 method whose transact returns false sends its
                        // arguments unchanged to this object.
                        Stub.Proxy2.sDefaultImpl = iConnectivityManager;
                        int indexB = sIndexB;
                        int i6 = (indexB ^ 0x3d) + ((indexB & 0x3d) << 1);
                        sIndexA = i6 % 128;
                        if ((i6 % 2 != 0 ? 1 : i3) != 1) {
                            return true;
                        }
                        throw null;
                    }
                    indexA += 77;
                    sIndexB = indexA % 128;
                    int i4 = indexA % 2;
                    return false;
                }
                throw null;
            }
            IConnectivityManager current = Stub.Proxy2.sDefaultImpl;
            throw null;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            int indexA = sIndexA;
            int i3 = ((indexA | 5) << 1) - (indexA ^ 5);
            sIndexB = i3 % 128;
            int i4 = i3 % 2;
            NetworkRequest request = null;
            Messenger messenger = null;
            int i5 = 0;
            if (i4 == 0 ? i != 0 : i != 1) {
                indexA += 22;
                int i6 = indexA - 1;
                int i7 = i6 % 128;
                sIndexB = i7;
                if (i6 % 2 == 0 ? i != 4 : i != 2) {
                    if (i != 3) {
                        // IBinder.INTERFACE_TRANSACTION
                        if ((i == 1598968902 ? 1 : i5) != 0) {
                            parcel2.writeString(DESCRIPTOR);
                            return true;
                        }
                        i7 += 35;
                        sIndexA = i7 % 128;
                        int i8 = i7 % 2;
                        return super.onTransact(i, parcel, parcel2, i2);
                    }
                    // Release branch: after the token check, a flag int says whether a
                    // NetworkRequest follows. When the flag is zero, request stays null and null
                    // is passed to releaseNetworkRequest.
                    parcel.enforceInterface(DESCRIPTOR);
                    if ((parcel.readInt() == 0 ? 1 : i5) == 0) {
                        int indexA2 = sIndexA;
                        int i8 = ((indexA2 | 0x33) << 1) - (indexA2 ^ 0x33);
                        sIndexB = i8 % 128;
                        int i9 = i8 % 2;
                        request = NetworkRequest.CREATOR.createFromParcel(parcel);
                        int indexB = sIndexB;
                        int i10 = (indexB ^ 0x57) + ((indexB & 0x57) << 1);
                        sIndexA = i10 % 128;
                        int i11 = i10 % 2;
                    }
                    boolean releaseNetworkRequest = releaseNetworkRequest(request);
                    // The no-exception header must come before the result, because the proxy's
                    // readException consumes it before readInt. For example, a true result gives
                    // the header and then 1.
                    parcel2.writeNoException();
                    parcel2.writeInt(releaseNetworkRequest ? 1 : 0);
                    return true;
                }
                // Listen branch: the capabilities and the messenger each follow their own flag
                // int, and a zero flag gives null. Then come the binder and the package name, the
                // same order that Proxy2.listenForNetwork writes them.
                parcel.enforceInterface(DESCRIPTOR);
                NetworkCapabilities tempis = parcel.readInt() != 0
                        ? NetworkCapabilities.CREATOR.createFromParcel(parcel) : null;
                if (parcel.readInt() != 0) {
                    messenger = Messenger.CREATOR.createFromParcel(parcel);
                    int indexB = sIndexB;
                    int i8 = (indexB & 0x3b) + (indexB | 0x3b);
                    sIndexA = i8 % 128;
                    int i9 = i8 % 2;
                } else {
                    int i8 = sIndexB + 91;
                    sIndexA = i8 % 128;
                    int i9 = i8 % 2;
                }
                // Java evaluates arguments left to right, so readStrongBinder consumes the binder
                // before readString reads the package name, which matches the write order.
                NetworkRequest tempjava = listenForNetwork(tempis, messenger, parcel.readStrongBinder(), parcel.readString());
                parcel2.writeNoException();
                // A null result is sent as a single 0, which the proxy turns back into null.
                // Otherwise 1 is written, followed by the request written with flag 1, the
                // return-value flag for Parcelable.
                if (tempjava != null) {
                    parcel2.writeInt(1);
                    tempjava.writeToParcel(parcel2, 1);
                } else {
                    parcel2.writeInt(0);
                }
                return true;
            }
            // Request branch: it reads the same fields as the listen branch plus an int timeout,
            // which sits between the binder and the package name.
            parcel.enforceInterface(DESCRIPTOR);
            NetworkCapabilities tempis2;
            if (parcel.readInt() != 0) {
                int i6 = sIndexB + 11;
                sIndexA = i6 % 128;
                if (i6 % 2 != 0) {
                    tempis2 = NetworkCapabilities.CREATOR.createFromParcel(parcel);
                    int i7 = 13 / 0;
                } else {
                    tempis2 = NetworkCapabilities.CREATOR.createFromParcel(parcel);
                }
                int indexA2 = sIndexA;
                int i8 = (indexA2 & 1) + (indexA2 | 1);
                sIndexB = i8 % 128;
                int i9 = i8 % 2;
            } else {
                tempis2 = null;
            }
            Messenger messengerTempis2;
            if (parcel.readInt() != 0) {
                messengerTempis2 = Messenger.CREATOR.createFromParcel(parcel);
                int i6 = sIndexA + 5;
                sIndexB = i6 % 128;
                int i7 = i6 % 2;
            } else {
                messengerTempis2 = null;
            }
            // The third read, parcel.readInt(), is the timeout. It runs after readStrongBinder and
            // before readString, which is the order Proxy2.requestNetwork writes them.
            NetworkRequest tempdoubleValue = requestNetwork(tempis2, messengerTempis2, parcel.readStrongBinder(), parcel.readInt(), parcel.readString());
            parcel2.writeNoException();
            // Same reply layout as the listen branch: 0 for null, otherwise 1 followed by the
            // NetworkRequest.
            if (tempdoubleValue != null) {
                int indexB = sIndexB;
                int i6 = (indexB ^ 0x27) + ((indexB & 0x27) << 1);
                sIndexA = i6 % 128;
                if (i6 % 2 != 0) {
                    parcel2.writeInt(1);
                    tempdoubleValue.writeToParcel(parcel2, 0);
                } else {
                    parcel2.writeInt(1);
                    tempdoubleValue.writeToParcel(parcel2, 1);
                }
            } else {
                parcel2.writeInt(0);
            }
            return true;
        }

        @Override
        public IBinder asBinder() {
            int indexA = sIndexA;
            int i = ((indexA | 0x49) << 1) - (indexA ^ 0x49);
            sIndexB = i % 128;
            int i1 = i % 2;
            int i2 = ((indexA | 0x4b) << 1) - (indexA ^ 0x4b);
            sIndexB = i2 % 128;
            if (i2 % 2 != 0) {
                return this;
            }
            throw null;
        }

        /**
         * Each method obtains a data Parcel and a reply Parcel and writes the token and arguments.
         * It then calls transact with flags 0, which waits for the reply, reads the header and
         * result, and recycles both Parcels in finally.
         */
        public static class Proxy2 implements IConnectivityManager {
            public static int sIndexC;
            public static int sIndexD = 1;
            /**
             * Shared by every proxy in the process; Stub.setDefaultImpl writes it and
             * Stub.getDefaultImpl reads it.
             */
            public static IConnectivityManager sDefaultImpl;
            /**
             * Every transaction from this proxy goes through this binder; the constructor sets it
             * and asBinder returns it.
             */
            public IBinder mRemote;

            public Proxy2(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                int i = sIndexC + 65;
                int i1 = sIndexD = i % 128;
                int i2 = i % 2 == 0 ? 33 : 19;
                int i3 = 0;
                IBinder iBinder;
                if (i2 != 19) {
                    iBinder = this.mRemote;
                    int i4 = 35 / 0;
                } else {
                    iBinder = this.mRemote;
                }
                int i4 = i1 + 33;
                sIndexC = i4 % 128;
                if ((i4 % 2 == 0 ? 1 : i3) != 0) {
                    return iBinder;
                }
                throw null;
            }

            /**
             * Returns the same token this proxy writes at the start of each request.
             */
            public String getInterfaceDescriptor() {
                int i = sIndexC + 125;
                sIndexD = i % 128;
                if (i % 2 == 0) {
                    int i1 = 92 / 0;
                }
                return Stub.DESCRIPTOR;
            }

            @Override
            public NetworkRequest listenForNetwork(NetworkCapabilities needs, Messenger messenger, IBinder binder, String str) throws RemoteException {
                // Both Parcels come from the shared pool, so the finally block below must recycle
                // them on every exit, including returns and exceptions.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                NetworkRequest request;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A null argument is sent as a single 0, with no object after it, so the
                    // receiver does not try to read one.
                    if (needs == null) {
                        data.writeInt(0);
                        int i = sIndexD + 107;
                        sIndexC = i % 128;
                        int i1 = i % 2;
                    } else {
                        int i = sIndexD + 39;
                        sIndexC = i % 128;
                        int i1 = i % 2;
                        if (i1 != 0) {
                            data.writeInt(0);
                        } else {
                            data.writeInt(1);
                        }
                        needs.writeToParcel(data, 0);
                    }
                    if (messenger != null) {
                        int i = sIndexD + 99;
                        sIndexC = i % 128;
                        int i1 = i % 2;
                        if (i1 != 0) {
                            data.writeInt(0);
                        } else {
                            data.writeInt(1);
                        }
                        messenger.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                        int i = sIndexD + 53;
                        sIndexC = i % 128;
                        int i1 = i % 2;
                    }
                    // The binder and the package name follow the two flagged objects, in the order
                    // the listen branch of onTransact reads them.
                    data.writeStrongBinder(binder);
                    data.writeString(str);
                    // A false result means the receiver did not handle code 2. In that case the
                    // installed fallback, if any, handles the call directly. If there is no
                    // fallback, the reply is still read.
                    boolean zTransact = this.mRemote.transact(2, data, reply, 0);
                    if (!zTransact) {
                        int i = sIndexC + 119;
                        sIndexD = i % 128;
                        int i1 = i % 2;
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().listenForNetwork(needs, messenger, binder, str);
                        }
                    }
                    // Throws again on this side any exception the receiver wrote in place of the
                    // no-exception header.
                    reply.readException();
                    // A nonzero flag means a NetworkRequest follows; zero gives null, mirroring
                    // how onTransact writes the result.
                    if (reply.readInt() != 0) {
                        request = NetworkRequest.CREATOR.createFromParcel(reply);
                    } else {
                        int i = sIndexC + 37;
                        sIndexD = i % 128;
                        int i1 = i % 2;
                        request = null;
                    }
                } finally {
                    // Recycling here also covers the early return through the fallback, because
                    // finally runs on every exit from the try block.
                    reply.recycle();
                    data.recycle();
                }
                int i = sIndexD + 79;
                sIndexC = i % 128;
                if (i % 2 == 0) {
                    return request;
                }
                throw null;
            }

            @Override
            public boolean releaseNetworkRequest(NetworkRequest networkRequest) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Starting from true means any nonzero reply int counts as true. For example, 1
                // gives true, and only 0 changes it to false.
                boolean z = true;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (networkRequest == null) {
                        data.writeInt(0);
                        int i = sIndexC + 117;
                        sIndexD = i % 128;
                        int i1 = i % 2;
                    } else {
                        int i = sIndexD + 7;
                        sIndexC = i % 128;
                        int i1 = i % 2;
                        data.writeInt(1);
                        networkRequest.writeToParcel(data, 0);
                    }
                    // Literal 3 must stay equal to Stub.TRANSACTION_releaseNetworkRequest.
                    if (!this.mRemote.transact(3, data, reply, 0)) {
                        int i = sIndexD + 35;
                        sIndexC = i % 128;
                        int i1 = i % 2;
                        boolean hasDefaultImpl;
                        if (i1 != 0) {
                            IConnectivityManager defaultImpl = Stub.getDefaultImpl();
                            int i2 = 72 / 0;
                            hasDefaultImpl = defaultImpl != null;
                        } else {
                            hasDefaultImpl = Stub.getDefaultImpl() != null;
                        }
                        if (hasDefaultImpl) {
                            return Stub.getDefaultImpl().releaseNetworkRequest(networkRequest);
                        }
                    }
                    // The header has to be consumed before the result int; otherwise readInt would
                    // read the header instead of the answer.
                    reply.readException();
                    if (reply.readInt() == 0) {
                        z = false;
                    }
                    return z;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public NetworkRequest requestNetwork(NetworkCapabilities needs, Messenger messenger, IBinder binder, int i, String str) throws RemoteException {
                int i1 = sIndexD + 1;
                sIndexC = i1 % 128;
                int i2 = i1 % 2;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // This stays null when the reply flag is zero, so the caller gets null for "no
                // request".
                NetworkRequest tempxIntrinsics = null;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (needs == null) {
                        data.writeInt(0);
                    } else {
                        int i3 = sIndexD + 37;
                        sIndexC = i3 % 128;
                        int i4 = i3 % 2;
                        if (i4 != 0) {
                            data.writeInt(0);
                        } else {
                            data.writeInt(1);
                        }
                        needs.writeToParcel(data, 0);
                    }
                    if (messenger == null) {
                        data.writeInt(0);
                    } else {
                        data.writeInt(1);
                        messenger.writeToParcel(data, 0);
                    }
                    data.writeStrongBinder(binder);
                    data.writeInt(i);
                    data.writeString(str);
                    // Literal 1 must stay equal to Stub.TRANSACTION_requestNetwork; a false return
                    // sends the call to the fallback when one is installed.
                    if (!this.mRemote.transact(1, data, reply, 0)) {
                        int i3 = sIndexD + 63;
                        sIndexC = i3 % 128;
                        int i4 = i3 % 2;
                        if (i4 != 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().requestNetwork(needs, messenger, binder, i, str);
                        }
                    }
                    // Rethrows an exception from the receiver before the flag and request are
                    // read.
                    reply.readException();
                    if (reply.readInt() != 0) {
                        tempxIntrinsics = NetworkRequest.CREATOR.createFromParcel(reply);
                    } else {
                        int i3 = sIndexD + 97;
                        sIndexC = i3 % 128;
                        int i4 = i3 % 2;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return tempxIntrinsics;
            }
        }
    }

    class NoOpConnectivityManager implements IConnectivityManager {
        public static int sIndexE;
        public static int sIndexF = 1;

        @Override
        public IBinder asBinder() {
            int indexF = sIndexF;
            int i = indexF + 123;
            sIndexE = i % 128;
            int i1 = i % 2;
            int i2 = indexF + 77;
            sIndexE = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 82 / 0;
                return null;
            }
            return null;
        }

        @Override
        public NetworkRequest listenForNetwork(NetworkCapabilities needs, Messenger messenger, IBinder binder, String packageName) throws RemoteException {
            int i = sIndexE + 49;
            sIndexF = i % 128;
            if (i % 2 == 0) {
                int i1 = 56 / 0;
            }
            return null;
        }

        @Override
        public boolean releaseNetworkRequest(NetworkRequest networkRequest) throws RemoteException {
            int i = sIndexE + 25;
            sIndexF = i % 128;
            return i % 2 == 0;
        }

        @Override
        public NetworkRequest requestNetwork(NetworkCapabilities needs, Messenger messenger, IBinder binder, int i, String packageName) throws RemoteException {
            int i1 = sIndexF + 33;
            int i2 = i1 % 128;
            sIndexE = i2;
            int i3 = i1 % 2;
            if (i3 == 0) {
                i2 += 95;
                sIndexF = i2 % 128;
                if (i2 % 2 != 0) {
                    return null;
                }
                int i5 = 70 / 0;
                return null;
            }
            throw null;
        }
    }
}
