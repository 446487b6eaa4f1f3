package com.google.android.gms.droidguard.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The options of one guard request, carried as a Bundle across the binder.
 */
public class DroidGuardResultsRequest implements Parcelable {
    public Bundle bundle;

    public DroidGuardResultsRequest() {
        this.bundle = new Bundle();
    }

    protected DroidGuardResultsRequest(Parcel in) {
        this.bundle = in.readBundle(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DroidGuardResultsRequest> CREATOR = new Creator<DroidGuardResultsRequest>() {
        @Override
        public DroidGuardResultsRequest createFromParcel(Parcel in) {
            return new DroidGuardResultsRequest(in);
        }

        @Override
        public DroidGuardResultsRequest[] newArray(int size) {
            return new DroidGuardResultsRequest[size];
        }
    };
}
