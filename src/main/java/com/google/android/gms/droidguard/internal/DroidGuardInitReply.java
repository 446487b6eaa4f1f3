package com.google.android.gms.droidguard.internal;

import android.os.ParcelFileDescriptor;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a handle answers to initWithRequest: an optional file descriptor and an optional
 * Parcelable object, each written with its own presence.
 */
public class DroidGuardInitReply implements Parcelable {
    public ParcelFileDescriptor pfd;
    public Parcelable object;

    public DroidGuardInitReply(ParcelFileDescriptor pfd, Parcelable object) {
        this.pfd = pfd;
        this.object = object;
    }

    protected DroidGuardInitReply(Parcel in) {
        this.pfd = in.readParcelable(ParcelFileDescriptor.class.getClassLoader());
        this.object = in.readParcelable(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(pfd, flags);
        dest.writeParcelable(object, flags);
    }

    @Override
    public int describeContents() {
        return pfd != null ? Parcelable.CONTENTS_FILE_DESCRIPTOR : 0;
    }

    public static final Creator<DroidGuardInitReply> CREATOR = new Creator<DroidGuardInitReply>() {
        @Override
        public DroidGuardInitReply createFromParcel(Parcel in) {
            return new DroidGuardInitReply(in);
        }

        @Override
        public DroidGuardInitReply[] newArray(int size) {
            return new DroidGuardInitReply[size];
        }
    };
}
