package com.calvitia.sdk.server.virtualservice.pm;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.calvitia.sdk.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of Parcelables of one type that crosses a binder call in slices, as the framework's
 * ParceledListSlice does: the creator once, then as many items inline as fit in one IPC (or the
 * limit set by trimTo), and a binder from which the reader fetches the rest.
 */
public abstract class BaseParcelableList implements Parcelable {
    public static final int MAX_IPC_SIZE = 64 * 1024;

    private final List items;
    private int inlineCountLimit = Integer.MAX_VALUE;

    public BaseParcelableList(List list) {
        items = list;
    }

    public BaseParcelableList(Parcel parcel, ClassLoader classLoader) {
        final int count = parcel.readInt();
        items = new ArrayList(count);
        if (count <= 0) {
            return;
        }
        Parcelable.Creator<?> creator = readCreator(parcel, classLoader);
        int i = 0;
        while (i < count && parcel.readInt() != 0) {
            items.add(readItem(creator, parcel, classLoader));
            i++;
        }
        if (i >= count) {
            return;
        }
        IBinder retriever = parcel.readStrongBinder();
        while (i < count) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            data.writeInt(i);
            try {
                retriever.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                while (i < count && reply.readInt() != 0) {
                    items.add(readItem(creator, reply, classLoader));
                    i++;
                }
            } catch (RemoteException e) {
                Logger.error("BaseParcelableList failed to retrieve item " + i, e);
                return;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }

    private static Object readItem(Parcelable.Creator<?> creator, Parcel parcel, ClassLoader classLoader) {
        if (creator instanceof Parcelable.ClassLoaderCreator) {
            return ((Parcelable.ClassLoaderCreator<?>) creator).createFromParcel(parcel, classLoader);
        }
        return creator.createFromParcel(parcel);
    }

    public List getItems() {
        return items;
    }

    /** At most this many items are written inline; the rest go through the retriever binder. */
    public void trimTo(int size) {
        inlineCountLimit = size;
    }

    public abstract void writeItemWithFlags(Object item, Parcel parcel, int flags);

    /** Writes the item's creator, which readCreator reads back. */
    public abstract void writeItem(Object item, Parcel parcel);

    public abstract Parcelable.Creator<?> readCreator(Parcel parcel, ClassLoader classLoader);

    @Override
    public void writeToParcel(Parcel parcel, final int flags) {
        final int count = items.size();
        parcel.writeInt(count);
        if (count <= 0) {
            return;
        }
        writeItem(items.get(0), parcel);
        int i = 0;
        while (i < count && i < inlineCountLimit && parcel.dataSize() < MAX_IPC_SIZE) {
            parcel.writeInt(1);
            writeItemWithFlags(items.get(i), parcel, flags);
            i++;
        }
        if (i < count) {
            parcel.writeInt(0);
            parcel.writeStrongBinder(new Binder() {
                @Override
                protected boolean onTransact(int code, Parcel data, Parcel reply, int callFlags) throws RemoteException {
                    if (code != FIRST_CALL_TRANSACTION) {
                        return super.onTransact(code, data, reply, callFlags);
                    }
                    int next = data.readInt();
                    while (next < count && reply.dataSize() < MAX_IPC_SIZE) {
                        reply.writeInt(1);
                        writeItemWithFlags(items.get(next), reply, flags);
                        next++;
                    }
                    if (next < count) {
                        reply.writeInt(0);
                    }
                    return true;
                }
            });
        }
    }
}
