/*
 * Parcelable holder for one platform JobWorkItem, so the item can travel inside this package's own
 * parcels. It is written as a nested parcelable and read back with the platform class's loader.
 */
package com.calvitia.sdk.server.virtualservice.job;

import android.os.Parcel;
import android.os.Parcelable;

public class JobWorkItem implements Parcelable {
    public static final Creator<JobWorkItem> CREATOR = new Creator<JobWorkItem>() {
        @Override
        public JobWorkItem createFromParcel(Parcel in) {
            return new JobWorkItem(in);
        }

        @Override
        public JobWorkItem[] newArray(int size) {
            return new JobWorkItem[size];
        }

    };

    /**
     * May be null, for example after the no-arg constructor; writeParcelable and readParcelable
     * carry a null through as null.
     */
    public android.app.job.JobWorkItem workItem;

    public JobWorkItem() {
    }

    public JobWorkItem(android.app.job.JobWorkItem workItem) {
        this.workItem = workItem;
    }

    public JobWorkItem(Parcel in) {
        // Uses the class loader of the platform JobWorkItem so the nested parcelable's class can
        // be resolved when unparceling.
        workItem = in.readParcelable(android.app.job.JobWorkItem.class.getClassLoader());
    }

    public android.app.job.JobWorkItem getWorkItem() {
        return workItem;
    }

    public void setWorkItem(android.app.job.JobWorkItem workItem) {
        this.workItem = workItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(workItem, flags);
    }
}
