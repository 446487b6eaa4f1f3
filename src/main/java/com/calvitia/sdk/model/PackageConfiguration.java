package com.calvitia.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The per-package configuration set by the host: the events it subscribes to and whether ANRs
 * and native crashes of the guest are traced.
 */
public class PackageConfiguration implements Parcelable {
    public static final PackageConfiguration DEFAULT_CONFIG = new PackageConfiguration();

    private int[] subscribeEventTypes;
    private boolean enableTraceAnr;
    private boolean enableTraceNativeCrash;

    public PackageConfiguration() {
    }

    protected PackageConfiguration(Parcel in) {
        subscribeEventTypes = in.createIntArray();
        enableTraceAnr = in.readInt() != 0;
        enableTraceNativeCrash = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(subscribeEventTypes);
        dest.writeInt(enableTraceAnr ? 1 : 0);
        dest.writeInt(enableTraceNativeCrash ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PackageConfiguration> CREATOR = new Creator<PackageConfiguration>() {
        @Override
        public PackageConfiguration createFromParcel(Parcel in) {
            return new PackageConfiguration(in);
        }

        @Override
        public PackageConfiguration[] newArray(int size) {
            return new PackageConfiguration[size];
        }
    };
}
