package com.calvitia.sdk.server.virtualservice.am;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A guest's pending intent as the activity manager keeps it: the guest package that created it,
 * the intent it will send, the system's sender binder, its type, user and flags.
 */
public class IntentSenderData implements Parcelable {

    public static final Creator<IntentSenderData> CREATOR = new Creator<IntentSenderData>() {
        @Override
        public IntentSenderData createFromParcel(Parcel in) {
            return new IntentSenderData(in);
        }

        @Override
        public IntentSenderData[] newArray(int size) {
            return new IntentSenderData[size];
        }
    };

    public String packageName;
    public Intent intent;
    public IBinder token;
    public int type;
    public int userId;
    public int flags;

    protected IntentSenderData(Parcel in) {
        packageName = in.readString();
        intent = in.readParcelable(Intent.class.getClassLoader());
        token = in.readStrongBinder();
        type = in.readInt();
        userId = in.readInt();
        flags = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeParcelable(intent, flags);
        dest.writeStrongBinder(token);
        dest.writeInt(type);
        dest.writeInt(userId);
        dest.writeInt(this.flags);
    }
}
