/*
 * Acts as a local Binder that forwards transactions and binder queries to another IBinder.
 * queryLocalInterface always returns one fixed interface object, so same-process callers get that
 * object instead of a stub over the delegate. RemoteExceptions from dump, dumpAsync,
 * getInterfaceDescriptor and linkToDeath are printed and swallowed.
 */
package com.calvitia.sdk.servicehook;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.FileDescriptor;

public class DelegateBinder extends Binder {

    public IBinder delegate;
    public IInterface localInterface;

    public DelegateBinder(IBinder delegate, IInterface localInterface) {
        this.delegate = delegate;
        this.localInterface = localInterface;
    }

    public IBinder getDelegate() {
        return delegate;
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
    public String getInterfaceDescriptor() {
        try {
            return delegate.getInterfaceDescriptor();
        } catch (RemoteException e) {
            e.printStackTrace();
            // Callers get null instead of an exception when the delegate cannot be reached.
            return null;
        }
    }

    @Override
    public boolean isBinderAlive() {
        return delegate.isBinderAlive();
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
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Raw parcels go to the delegate unchanged, and its result is returned as this binder's
        // result.
        return delegate.transact(code, data, reply, flags);
    }

    @Override
    public boolean pingBinder() {
        return delegate.pingBinder();
    }

    @Override
    public IInterface queryLocalInterface(String descriptor) {
        // The descriptor is ignored, so the same object comes back for any descriptor asked for.
        return localInterface;
    }

    @Override
    public boolean unlinkToDeath(DeathRecipient recipient, int flags) {
        return delegate.unlinkToDeath(recipient, flags);
    }
}
