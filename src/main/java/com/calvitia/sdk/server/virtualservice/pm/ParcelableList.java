/*
 * Holds a list of Parcelable items and plugs into BaseParcelableList by supplying per-item hooks.
 * writeItem writes an item's creator, writeItemWithFlags writes the item's own fields, and
 * readCreator reads a creator back with a given class loader. The creator calls go through
 * reflective handles on Parcel's readParcelableCreator and writeParcelableCreator. CREATOR is a
 * ClassLoaderCreator: both createFromParcel overloads build the list through the private Parcel
 * constructor, one with a null class loader and one with the caller's. describeContents merges the
 * flags of all items.
 */
package com.calvitia.sdk.server.virtualservice.pm;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvitia.sdk.reflect.ReflectMethod;

import java.util.Collections;
import java.util.List;

public class ParcelableList<T extends Parcelable> extends BaseParcelableList {
    public static final Parcelable.ClassLoaderCreator<ParcelableList> CREATOR;
    public static int lastIndex = 1;
    public static int sequenceIndex;

    /**
     * Private, so rebuilding from a parcel only happens through CREATOR. The class loader goes to
     * the base class and is null when CREATOR's one-argument createFromParcel is used.
     */
    private ParcelableList(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }

    /**
     * The backing list is Collections.emptyList(), which rejects additions with
     * UnsupportedOperationException.
     */
    public static <T extends Parcelable> ParcelableList<T> empty() {
        ParcelableList<T> parcelableList = new ParcelableList<>(Collections.emptyList());
        int next = sequenceIndex + 33;
        lastIndex = next % 128;
        int parity = next % 2;
        return parcelableList;
    }

    /**
     * Writes only the item's own fields, through its writeToParcel. The creator is written
     * separately by writeCreator, and the reading side needs both to rebuild the item.
     */
    public void writeParcelable(T item, Parcel parcel, int flags) {
        int next = sequenceIndex + 107;
        lastIndex = next % 128;
        int parity = next % 2;
        item.writeToParcel(parcel, flags);
        int after = sequenceIndex + 37;
        lastIndex = after % 128;
        int afterParity = after % 2;
    }

    @Override // com.calvitia.sdk.server.virtualservice.pm.BaseParcelableList, android.os.Parcelable
    public int describeContents() {
        int next = lastIndex + 111;
        sequenceIndex = next % 128;
        int flags = 1;
        List<T> items;
        if (next % 2 == 0) {
            items = getItems();
            flags = 0;
        } else {
            items = getItems();
        }
        // Combine the content flags of all items
        for (int index = 0; index < items.size(); index++) {
            // For example, items returning 0 and 1 (CONTENTS_FILE_DESCRIPTOR) leave bit 1 set, so
            // a single item carrying a file descriptor marks the whole list.
            flags |= items.get(index).describeContents();
            int step = lastIndex + 9;
            sequenceIndex = step % 128;
            int stepParity = step % 2;
        }
        return flags;
    }

    /**
     * The cast to T is unchecked. An item that is not Parcelable fails with ClassCastException
     * only when it is handed to writeParcelable.
     */
    @Override // com.calvitia.sdk.server.virtualservice.pm.BaseParcelableList
    public void writeItemWithFlags(Object item, Parcel parcel, int flags) {
        int next = lastIndex + 21;
        sequenceIndex = next % 128;
        boolean odd = next % 2 != 0;
        writeParcelable((T) item, parcel, flags);
        if (odd) {
            int failure = 0 / 0;
        }
    }

    @Override // com.calvitia.sdk.server.virtualservice.pm.BaseParcelableList
    public List<T> getItems() {
        int next = sequenceIndex + 69;
        lastIndex = next % 128;
        int parity = next % 2;
        List<T> items = super.getItems();
        int after = lastIndex + 107;
        sequenceIndex = after % 128;
        if (after % 2 == 0) {
            return items;
        }
        throw null;
    }

    @Override // com.calvitia.sdk.server.virtualservice.pm.BaseParcelableList
    public Parcelable.Creator<?> readCreator(Parcel parcel, ClassLoader classLoader) {
        int next = lastIndex + 27;
        sequenceIndex = next % 128;
        Object creator;
        if (next % 2 != 0) {
            ReflectMethod reflectMethod = com.calvitia.sdk.reflect.android.os.ParcelReflect.readParcelableCreator;
            Object[] args = new Object[0];
            args[1] = classLoader;
            creator = reflectMethod.invoke(parcel, args);
        } else {
            // Calls Parcel's readParcelableCreator reflectively with the given class loader,
            // reading back the creator that writeCreator stored for the item.
            creator = com.calvitia.sdk.reflect.android.os.ParcelReflect.readParcelableCreator.invoke(parcel, classLoader);
        }
        // The reflective result is cast to Parcelable.Creator, and a null result stays null.
        Parcelable.Creator<?> result = (Parcelable.Creator<?>) creator;
        int after = lastIndex + 101;
        sequenceIndex = after % 128;
        int afterParity = after % 2;
        return result;
    }

    @Override // com.calvitia.sdk.server.virtualservice.pm.BaseParcelableList
    public void trimTo(int size) {
        int next = lastIndex + 39;
        sequenceIndex = next % 128;
        int parity = next % 2;
        super.trimTo(size);
        int after = lastIndex + 43;
        sequenceIndex = after % 128;
        int afterParity = after % 2;
    }

    public void writeCreator(T item, Parcel parcel) {
        int next = sequenceIndex + 7;
        lastIndex = next % 128;
        int parity = next % 2;
        // Records the item's creator in the parcel so that readCreator can resolve it on the
        // reading side. This call must come in the same place in the stream that readCreator
        // expects it.
        com.calvitia.sdk.reflect.android.os.ParcelReflect.writeParcelableCreator.invoke(parcel, item);
        int after = sequenceIndex + 81;
        lastIndex = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Writes only the item's creator. The item's fields are written by writeItemWithFlags.
     */
    @Override // com.calvitia.sdk.server.virtualservice.pm.BaseParcelableList
    public void writeItem(Object item, Parcel parcel) {
        int next = lastIndex + 111;
        sequenceIndex = next % 128;
        boolean odd = next % 2 != 0;
        writeCreator((T) item, parcel);
        if (!odd) {
            int after = lastIndex + 55;
            sequenceIndex = after % 128;
            if (after % 2 == 0) {
                return;
            }
        }
        throw null;
    }

    @Override // com.calvitia.sdk.server.virtualservice.pm.BaseParcelableList
    public void writeToParcel(Parcel parcel, int flags) {
        int next = sequenceIndex + 9;
        lastIndex = next % 128;
        boolean odd = next % 2 != 0;
        super.writeToParcel(parcel, flags);
        if (odd) {
            return;
        }
        throw null;
    }

    /**
     * Wraps the given list as the list's contents.
     */
    public ParcelableList(List<T> list) {
        super(list);
    }

    static {
        // Both createFromParcel overloads go through the private Parcel constructor. The
        // one-argument form passes a null class loader, and the ClassLoaderCreator form passes the
        // caller's.
        CREATOR = new Parcelable.ClassLoaderCreator<ParcelableList>() {
            public static int lastIndex = 0;
            public static int sequenceIndex = 1;

            public ParcelableList readFromParcel(Parcel parcel) {
                ParcelableList parcelableList = new ParcelableList(parcel, null);
                int next = lastIndex + 63;
                sequenceIndex = next % 128;
                int parity = next % 2;
                return parcelableList;
            }

            public ParcelableList readFromParcelWithLoader(Parcel parcel, ClassLoader classLoader) {
                ParcelableList parcelableList = new ParcelableList(parcel, classLoader);
                int next = lastIndex + 33;
                sequenceIndex = next % 128;
                if (next % 2 == 0) {
                    int failure = 42 / 0;
                }
                return parcelableList;
            }

            // Returns an array of the requested size filled with nulls.
            public ParcelableList[] newArrayOf(int size) {
                int next = sequenceIndex + 79;
                lastIndex = next % 128;
                int parity = next % 2;
                ParcelableList[] array = new ParcelableList[size];
                int after = lastIndex + 7;
                sequenceIndex = after % 128;
                int afterParity = after % 2;
                return array;
            }

            @Override // android.os.Parcelable.Creator
            public ParcelableList createFromParcel(Parcel parcel) {
                int next = sequenceIndex + 121;
                lastIndex = next % 128;
                int parity = next % 2;
                ParcelableList parcelableList = readFromParcel(parcel);
                int after = lastIndex + 115;
                sequenceIndex = after % 128;
                int afterParity = after % 2;
                return parcelableList;
            }

            @Override // android.os.Parcelable.Creator
            public ParcelableList[] newArray(int size) {
                int next = lastIndex + 77;
                sequenceIndex = next % 128;
                int parity = next % 2;
                ParcelableList[] array = newArrayOf(size);
                int after = sequenceIndex + 51;
                lastIndex = after % 128;
                int afterParity = after % 2;
                return array;
            }

            @Override // android.os.Parcelable.ClassLoaderCreator
            public ParcelableList createFromParcel(Parcel parcel, ClassLoader classLoader) {
                int next = sequenceIndex + 121;
                lastIndex = next % 128;
                int parity = next % 2;
                ParcelableList parcelableList = readFromParcelWithLoader(parcel, classLoader);
                int after = sequenceIndex + 51;
                lastIndex = after % 128;
                int afterParity = after % 2;
                return parcelableList;
            }
        };
        int next = sequenceIndex + 123;
        lastIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }
}
