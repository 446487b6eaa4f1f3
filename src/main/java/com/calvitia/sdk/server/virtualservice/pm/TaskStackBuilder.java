package com.calvitia.sdk.server.virtualservice.pm;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of Parcelables that the engine's services hand over a binder (notification channels and
 * groups, package details, receivers). Each item is written with its class name, so the reader
 * needs no creator of its own.
 */
public class TaskStackBuilder<T extends Parcelable> implements Parcelable {
    public static final Parcelable.ClassLoaderCreator<TaskStackBuilder> CREATOR = new Parcelable.ClassLoaderCreator<TaskStackBuilder>() {
        @Override
        public TaskStackBuilder createFromParcel(Parcel source, ClassLoader loader) {
            int size = source.readInt();
            List<Parcelable> items = new ArrayList<>(Math.max(size, 0));
            for (int index = 0; index < size; index++) {
                items.add(source.readParcelable(loader));
            }
            return new TaskStackBuilder<>(items);
        }

        @Override
        public TaskStackBuilder createFromParcel(Parcel source) {
            return createFromParcel(source, TaskStackBuilder.class.getClassLoader());
        }

        @Override
        public TaskStackBuilder[] newArray(int size) {
            return new TaskStackBuilder[size];
        }
    };

    private final List<T> items;

    public TaskStackBuilder(List<T> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        int flags = 0;
        for (T item : items) {
            flags |= item.describeContents();
        }
        return flags;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(items.size());
        for (T item : items) {
            dest.writeParcelable(item, flags);
        }
    }
}
