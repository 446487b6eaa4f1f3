package com.calvitia.sdk.server.virtualservice.am;

import android.app.ActivityManager;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A running service of a sandbox process as the client reports it to the server: the platform's
 * RunningServiceInfo plus the guest package it belongs to.
 */
public class RunningServiceInfoEx implements Parcelable {
    public String packageName;
    public ActivityManager.RunningServiceInfo info;

    public RunningServiceInfoEx(String packageName, ActivityManager.RunningServiceInfo info) {
        this.packageName = packageName;
        this.info = info;
    }

    protected RunningServiceInfoEx(Parcel in) {
        packageName = in.readString();
        info = in.readParcelable(ActivityManager.RunningServiceInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeParcelable(info, flags);
    }

    public static final Creator<RunningServiceInfoEx> CREATOR = new Creator<RunningServiceInfoEx>() {
        @Override
        public RunningServiceInfoEx createFromParcel(Parcel in) {
            return new RunningServiceInfoEx(in);
        }

        @Override
        public RunningServiceInfoEx[] newArray(int size) {
            return new RunningServiceInfoEx[size];
        }
    };
}
