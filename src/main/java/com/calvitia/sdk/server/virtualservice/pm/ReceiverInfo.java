/*
 * Pairs a receiver's ActivityInfo with the IntentFilters that go with it and sends both across a
 * Parcel. writeToParcel writes the ActivityInfo with writeParcelable and then the filters with
 * writeTypedList. The Parcel constructor reads them back in the same order, and CREATOR rebuilds
 * instances through that constructor. Changing the order on one side without the other would
 * misread the parcel.
 */
package com.calvitia.sdk.server.virtualservice.pm;

import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReceiverInfo implements Parcelable {
    public static final Parcelable.Creator<ReceiverInfo> CREATOR;
    public static int lastIndex = 1;
    public static int sequenceIndex;
    /**
     * The receiver's component description. It can be null after a round trip if null was written.
     */
    public ActivityInfo activityInfo;
    /**
     * Filters for this receiver, kept as a typed list so they travel with writeTypedList and
     * createTypedArrayList.
     */
    public List<IntentFilter> intentFilters;

    public ReceiverInfo(ActivityInfo activityInfo, List<IntentFilter> list) {
        this.activityInfo = activityInfo;
        this.intentFilters = list;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        int next = sequenceIndex + 105;
        lastIndex = next % 128;
        int result = next % 2 == 0 ? 1 : 0;
        int after = sequenceIndex + 21;
        lastIndex = after % 128;
        int afterParity = after % 2;
        return result;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        int next = sequenceIndex + 57;
        lastIndex = next % 128;
        if (next % 2 != 0) {
            // writeParcelable also records the class name, so that readParcelable can find
            // ActivityInfo's creator. A null activityInfo is written as a null marker and comes
            // back as null.
            parcel.writeParcelable(this.activityInfo, flags);
            // writeTypedList writes the size and then each filter. A null list is written as -1
            // and comes back null from createTypedArrayList.
            parcel.writeTypedList(this.intentFilters);
            int after = sequenceIndex + 35;
            lastIndex = after % 128;
            int afterParity = after % 2;
            return;
        }
        parcel.writeParcelable(this.activityInfo, flags);
        parcel.writeTypedList(this.intentFilters);
        throw null;
    }

    static {
        int next = lastIndex + 89;
        sequenceIndex = next % 128;
        if (next % 2 != 0) {
            int failure = 67 / 0;
        }
        // Rebuilds instances by way of createFromParcel, then readFromParcel, then the Parcel
        // constructor.
        CREATOR = new Parcelable.Creator<ReceiverInfo>() {
            public static int lastIndex = 0;
            public static int sequenceIndex = 1;

            @Override // android.os.Parcelable.Creator
            public ReceiverInfo createFromParcel(Parcel parcel) {
                int next = sequenceIndex + 59;
                lastIndex = next % 128;
                if (next % 2 == 0) {
                    return readFromParcel(parcel);
                }
                readFromParcel(parcel);
                throw null;
            }

            public ReceiverInfo readFromParcel(Parcel parcel) {
                ReceiverInfo receiverInfo = new ReceiverInfo(parcel);
                int next = lastIndex + 85;
                sequenceIndex = next % 128;
                if (next % 2 == 0) {
                    int failure = 90 / 0;
                }
                return receiverInfo;
            }

            @Override // android.os.Parcelable.Creator
            public ReceiverInfo[] newArray(int size) {
                int next = lastIndex + 97;
                sequenceIndex = next % 128;
                if (next % 2 != 0) {
                    ReceiverInfo[] array = createArray(size);
                    int after = sequenceIndex + 15;
                    lastIndex = after % 128;
                    int afterParity = after % 2;
                    return array;
                }
                createArray(size);
                throw null;
            }

            // Returns an array of the requested size filled with nulls.
            public ReceiverInfo[] createArray(int size) {
                int next = sequenceIndex + 107;
                lastIndex = next % 128;
                ReceiverInfo[] array = new ReceiverInfo[size];
                if (next % 2 == 0) {
                    int after = lastIndex + 47;
                    sequenceIndex = after % 128;
                    int afterParity = after % 2;
                    return array;
                }
                throw null;
            }
        };
    }

    public ReceiverInfo(Parcel parcel) {
        // Uses ActivityInfo's own class loader to resolve the class name that writeParcelable
        // recorded.
        this.activityInfo = (ActivityInfo) parcel.readParcelable(ActivityInfo.class.getClassLoader());
        // Reads the size and then builds each filter with IntentFilter.CREATOR into a new list,
        // matching what writeTypedList produced.
        this.intentFilters = parcel.createTypedArrayList(IntentFilter.CREATOR);
    }
}
