/*
 * Defines a one-method binder callback that reports an install result as a package name and a
 * return code, in the usual AIDL stub and proxy shape. The stub decodes incoming transactions and
 * calls packageInstalled in the receiving process. The proxy packs the same two values into a
 * parcel for a remote binder. asInterface chooses between them: a local object when the binder
 * lives in this process, and a proxy otherwise. A process-wide default implementation can be set
 * once and is used when the remote call is not handled.
 */
package com.calvitia.sdk.server.virtualservice.pm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PackageInstallObserver extends IInterface {

    void packageInstalled(String basePackageName, int returnCode) throws RemoteException;

    abstract class PackageInstallObserverStub extends Binder implements PackageInstallObserver {
        public static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver";
        public static final int TRANSACTION_packageInstalled = 1;

        public PackageInstallObserverStub() {
            // Registering the descriptor lets queryLocalInterface return this object when caller
            // and stub share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder whose local interface has this descriptor and type is
         * returned cast, avoiding parceling. Anything else is wrapped in a new proxy on each call.
         */
        public static PackageInstallObserver asInterface(IBinder binder) {
            int state = stubState;
            int i = state + 3;
            stubCounter = i % 128;
            if (binder == null) {
                int i2 = state + 105;
                stubCounter = i2 % 128;
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface != null) {
                int state2 = stubState;
                int i3 = state2 + 25;
                stubCounter = i3 % 128;
                if (i3 % 2 != 0) {
                    throw null;
                }
                if (localInterface instanceof PackageInstallObserver) {
                    int i4 = state2 + 23;
                    stubCounter = i4 % 128;
                    return (PackageInstallObserver) localInterface;
                }
            }
            PackageInstallObserverProxy packageInstallObserverProxy = new PackageInstallObserverProxy(binder);
            int i5 = stubCounter + 103;
            stubState = i5 % 128;
            if (i5 % 2 == 0) {
                throw null;
            }
            return packageInstallObserverProxy;
        }

        /**
         * Fails with IllegalStateException once a default is already set, even when the new value
         * is null. A null argument returns false and leaves the field unset.
         */
        public static boolean setDefaultImpl(PackageInstallObserver packageInstallObserver) {
            int i = stubCounter + 81;
            stubState = i % 128;
            if (PackageInstallObserverProxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            int i2 = stubState + 45;
            int i3 = i2 % 128;
            stubCounter = i3;
            if (i2 % 2 != 0) {
                throw null;
            }
            if (packageInstallObserver != null) {
                i3 += 113;
                stubState = i3 % 128;
                PackageInstallObserverProxy.sDefaultImpl = packageInstallObserver;
                return true;
            }
            return false;
        }

        public static PackageInstallObserver getDefaultImpl() {
            int i = stubCounter + 7;
            stubState = i % 128;
            PackageInstallObserver packageInstallObserver = PackageInstallObserverProxy.sDefaultImpl;
            int i2 = stubState + 21;
            stubCounter = i2 % 128;
            if (i2 % 2 != 0) {
                throw null;
            }
            return packageInstallObserver;
        }

        @Override
        public IBinder asBinder() {
            int i = stubCounter;
            stubState = (i + 51) % 128;
            int i2 = i + 25;
            stubState = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int i = stubCounter + 41;
            int i2 = i % 128;
            stubState = i2;
            // Reads the string before the int, matching the order in which the proxy writes them.
            // enforceInterface checks the token the proxy writes first.
            if (code == TRANSACTION_packageInstalled) {
                data.enforceInterface(DESCRIPTOR);
                packageInstalled(data.readString(), data.readInt());
                reply.writeNoException();
                int i3 = stubState + 125;
                stubCounter = i3 % 128;
                if (i3 % 2 != 0) {
                    int trap = 92 / 0;
                }
                return true;
            }
            // Answers the standard descriptor query; any other code goes to Binder's own handling.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                int i4 = stubState + 109;
                stubCounter = i4 % 128;
                return true;
            }
            i2 += 65;
            stubCounter = i2 % 128;
            return super.onTransact(code, data, reply, flags);
        }

        public static class PackageInstallObserverProxy implements PackageInstallObserver {

            public IBinder mRemote;

            /**
             * Shared by all proxies and set through setDefaultImpl; it is read only when a
             * transaction reports it was not handled.
             */
            public static PackageInstallObserver sDefaultImpl;

            public PackageInstallObserverProxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                int counter = proxyCounter;
                proxyState = (counter + 93) % 128;
                IBinder iBinder = this.mRemote;
                int i = counter + 89;
                proxyState = i % 128;
                if (i % 2 == 0) {
                    int trap = 98 / 0;
                }
                return iBinder;
            }

            public String getInterfaceDescriptor() {
                int i = proxyState;
                proxyCounter = (i + 87) % 128;
                proxyCounter = (i + 109) % 128;
                return DESCRIPTOR;
            }

            @Override
            public void packageInstalled(String packageName, int returnCode)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeInt(returnCode);
                    // Flags 0 make the call wait for the reply, so readException can raise an
                    // error thrown on the remote side.
                    boolean _status = mRemote.transact(TRANSACTION_packageInstalled, _data,
                            _reply, 0);
                    // When the transaction is not handled and a default exists, the default gets
                    // the same values and the reply is never read. Without a default, the code
                    // falls through to readException.
                    if (!_status) {
                        int i = proxyCounter + 57;
                        proxyState = i % 128;
                        if (PackageInstallObserverStub.getDefaultImpl() != null) {
                            PackageInstallObserverStub.getDefaultImpl().packageInstalled(packageName, returnCode);
                            int i2 = proxyCounter + 3;
                            proxyState = i2 % 128;
                            if (i2 % 2 == 0) {
                                throw null;
                            }
                            return;
                        }
                    }
                    _reply.readException();
                } finally {
                    // Both parcels come from Parcel.obtain's pool and go back on every path,
                    // including exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public static int proxyCounter;
            public static int proxyState = 1;
        }

        public static int stubState = 1;
        public static int stubCounter = 0;
    }

    /**
     * Default implementation that does nothing: calls are accepted and dropped, and asBinder
     * returns null because no binder backs it.
     */
    public class PackageInstallObserverDefault implements PackageInstallObserver {

        @Override
        public void packageInstalled(String packageName, int returnCode)
                throws RemoteException {
            int i = opCounter + 85;
            opState = i % 128;
        }

        @Override
        public IBinder asBinder() {
            int i = opCounter + 117;
            int i2 = opState = i % 128;
            int i3 = i2 + 29;
            opCounter = i3 % 128;
            if (i3 % 2 != 0) {
                throw null;
            }
            return null;
        }

        public static int opCounter;
        public static int opState = 1;
    }
}
