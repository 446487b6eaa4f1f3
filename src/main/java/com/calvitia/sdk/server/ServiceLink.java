package com.calvitia.sdk.server;

import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder, in the AIDL-generated layout, that a stub service hands back on bind in place of the
 * guest service's binder: it carries the guest component and its real binder, which the client
 * side unpacks before the guest's connection sees them.
 */
public interface ServiceLink extends IInterface {
    ComponentName getComponent() throws RemoteException;

    IBinder getService() throws RemoteException;

    abstract class Stub extends Binder implements ServiceLink {
        public static final String DESCRIPTOR = "com.calvitia.sdk.server.ServiceLink";
        public static final int TRANSACTION_getComponent = 1;
        public static final int TRANSACTION_getService = 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Null unless the binder is a ServiceLink, local or remote. */
        public static ServiceLink asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ServiceLink) {
                return (ServiceLink) iin;
            }
            try {
                return DESCRIPTOR.equals(binder.getInterfaceDescriptor()) ? new Proxy(binder) : null;
            } catch (RemoteException e) {
                return null;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_getComponent:
                    data.enforceInterface(DESCRIPTOR);
                    ComponentName component = getComponent();
                    reply.writeNoException();
                    ComponentName.writeToParcel(component, reply);
                    return true;
                case TRANSACTION_getService:
                    data.enforceInterface(DESCRIPTOR);
                    IBinder service = getService();
                    reply.writeNoException();
                    reply.writeStrongBinder(service);
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements ServiceLink {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public ComponentName getComponent() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getComponent, _data, _reply, 0);
                    _reply.readException();
                    return ComponentName.readFromParcel(_reply);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder getService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getService, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
