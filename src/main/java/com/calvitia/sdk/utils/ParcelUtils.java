package com.calvitia.sdk.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelUtils {
    public static byte[] marshall(Parcelable value, int flags) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, flags);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    /** A parcel holding the bytes, positioned at the start; the caller recycles it. */
    public static Parcel unmarshall(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        return parcel;
    }
}
