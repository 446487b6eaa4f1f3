package com.calvitia.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The engine-wide configuration set by the host: the events it subscribes to and how stub
 * activities are shown (a forced orientation, -1 for none, and picture-in-picture).
 */
public class ConfigurationContext implements Parcelable {
    public static final ConfigurationContext DEFAULT_CONFIG = new ConfigurationContext();

    private int[] subscribeEventTypes;
    private int forceOrientation = -1;
    private boolean forcePictureInPicture;

    public ConfigurationContext() {
    }

    protected ConfigurationContext(Parcel in) {
        subscribeEventTypes = in.createIntArray();
        forceOrientation = in.readInt();
        forcePictureInPicture = in.readInt() != 0;
    }

    public int[] getSubscribeEventTypes() {
        return subscribeEventTypes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(subscribeEventTypes);
        dest.writeInt(forceOrientation);
        dest.writeInt(forcePictureInPicture ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConfigurationContext> CREATOR = new Creator<ConfigurationContext>() {
        @Override
        public ConfigurationContext createFromParcel(Parcel in) {
            return new ConfigurationContext(in);
        }

        @Override
        public ConfigurationContext[] newArray(int size) {
            return new ConfigurationContext[size];
        }
    };
}
