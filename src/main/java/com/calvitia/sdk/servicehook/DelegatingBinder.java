package com.calvitia.sdk.servicehook;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.FileDescriptor;

/**
 * Stands in for a service binder. Raw transactions, dumps, liveness and death links go to the real
 * binder. Interface lookups within the process get the local proxy instead.
 */
public class DelegatingBinder extends Binder {

    public IBinder delegate;
    public IInterface localInterface;

    public DelegatingBinder(IBinder delegate, IInterface localInterface) {
        this.delegate = delegate;
        this.localInterface = localInterface;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Callers that transact on this binder directly reach the real service and bypass any
        // method interceptors.
        return delegate.transact(code, data, reply, flags);
    }

    @Override
    public void dump(FileDescriptor fd, String[] args) {
        try {
            delegate.dump(fd, args);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dumpAsync(FileDescriptor fd, String[] args) {
        try {
            delegate.dumpAsync(fd, args);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isBinderAlive() {
        return delegate.isBinderAlive();
    }

    @Override
    public String getInterfaceDescriptor() {
        try {
            return delegate.getInterfaceDescriptor();
        } catch (RemoteException e) {
            e.printStackTrace();
            // On a RemoteException from the real binder, the descriptor is reported as null.
            return null;
        }
    }

    @Override
    public boolean pingBinder() {
        return delegate.pingBinder();
    }

    @Override
    public IInterface queryLocalInterface(String descriptor) {
        // Returns the proxy for every descriptor. Stub.asInterface therefore hands in-process
        // callers the hooked proxy, not a remote stub.
        return localInterface;
    }

    @Override
    public void linkToDeath(DeathRecipient recipient, int flags) {
        try {
            delegate.linkToDeath(recipient, flags);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean unlinkToDeath(DeathRecipient recipient, int flags) {
        return delegate.unlinkToDeath(recipient, flags);
    }

    public IBinder getDelegate() {
        return delegate;
    }
}
