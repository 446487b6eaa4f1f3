/*
 * Delivers a package name and an install result code to an observer, either in the same process or
 * through Binder. asInterface returns the local object when the binder lives in this process;
 * otherwise it wraps the binder in Proxy2. Proxy2 writes the interface token, the name and the
 * code into a Parcel, and the Stub's onTransact reads them back in the same order before calling
 * packageInstalled. A static fallback implementation can be registered, and it is used when a
 * transaction is not handled.
 */
package com.calvitia.sdk.server.virtualservice.pm;

import android.os.IBinder;
import android.os.RemoteException;

public interface IPackageInstallObserver extends android.os.IInterface
{
    public void packageInstalled(java.lang.String packageName, int returnCode) throws android.os.RemoteException;

    public static abstract class Stub extends android.os.Binder implements com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver
    {
        public static final java.lang.String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver";

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub()
        {
            // Registering this object under the descriptor is what lets queryLocalInterface in
            // asInterface hand it back directly, so in-process callers skip Parcel marshalling.
            this.attachInterface(this, "com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver");
        }

        /**
         * Cast an IBinder object into an com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver interface,
         * generating a proxy if needed.
         */
        public static com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver asInterface(android.os.IBinder obj)
        {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface("com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver");
            // A local match is returned as is; any other binder, including one from another
            // process, gets a new Proxy2 on each call.
            if (((iin != null) && (iin instanceof com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver))) {
                return ((com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver) iin);
            }
            return new com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver.Stub.Proxy2(obj);
        }

        @Override
        public android.os.IBinder asBinder()
        {
            return this;
        }

        public static class Proxy2 implements com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver
        {
            public android.os.IBinder remote;

            public Proxy2(android.os.IBinder remote)
            {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder()
            {
                return remote;
            }

            public java.lang.String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            @Override
            public void packageInstalled(java.lang.String packageName, int returnCode) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    // The token must match the enforceInterface check on the receiving side, and
                    // the string must be written before the int because onTransact reads them in
                    // that order.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeInt(returnCode);
                    // Flags of 0 make this a two-way call that waits for the reply; transact
                    // returns false when the remote side does not handle the code, and only then
                    // is the default implementation tried.
                    boolean _status = remote.transact(Stub.TRANSACTION_packageInstalled, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().packageInstalled(packageName, returnCode);
                        return;
                    }
                    // This rethrows any exception the remote side wrote into the reply; on success
                    // the stub writes writeNoException, so nothing is thrown.
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * This holds the implementation used when transact returns false; it is set through
             * setDefaultImpl and stays null until then.
             */
            public static com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver sDefaultImpl;
        }

        /**
         * FIRST_CALL_TRANSACTION is the lowest code available to user calls; both Proxy2 and
         * onTransact use this constant to identify the call.
         */
        public static final int TRANSACTION_packageInstalled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Returns the implementation of com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver
         * used as the default for clients.
         */
        public static com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver getDefaultImpl()
        {
            return Proxy2.sDefaultImpl;
        }

        /**
         * Sets the default com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver implementation.
         */
        public static boolean setDefaultImpl(com.calvitia.sdk.server.virtualservice.pm.IPackageInstallObserver impl)
        {
            // A second call throws even if it passes the same object, while a null impl returns
            // false and leaves the field unset, so it can still be set later.
            boolean validImpl = Proxy2.sDefaultImpl != null;
            if (validImpl) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy2.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
        {
            switch (code)
            {
                // This answers the standard descriptor query with the descriptor alone and does
                // not call packageInstalled.
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_packageInstalled:
                {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    int _arg1;
                    _arg1 = data.readInt();
                    this.packageInstalled(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default:
                {
                    // Codes this interface does not define go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

    }

    /**
     * This observer ignores every result and returns no binder, so it can serve where an install
     * result is not needed.
     */
    class DefaultObserver implements IPackageInstallObserver {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void packageInstalled(String packageName, int returnCode) throws RemoteException {

        }
    }
}
