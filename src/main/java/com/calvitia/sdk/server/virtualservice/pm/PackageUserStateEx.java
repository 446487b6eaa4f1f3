/*
 * Carries three per-user flags for a package (installed, hidden and notLaunched) and converts them
 * to and from JSON and a Parcel. JSON uses the keys "installed", "hidden" and "notLaunched", and
 * the parcel form is three bytes in that same order. CREATOR rebuilds an instance through the
 * Parcel constructor, so writeToParcel and that constructor must keep the byte order in step.
 */
package com.calvitia.sdk.server.virtualservice.pm;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvitia.sdk.model.JSONModel;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageUserStateEx implements Parcelable, JSONModel {
    public static final Parcelable.Creator<PackageUserStateEx> CREATOR;
    public static final int VERSION = 1;
    private static int lastIndex = 0;
    private static int sequenceIndex = 1;
    public boolean hidden;
    public boolean installed;
    public boolean notLaunched;

    /**
     * A fresh instance starts with installed true and with hidden and notLaunched false.
     */
    public PackageUserStateEx() {
        this.installed = true;
        this.hidden = false;
        this.notLaunched = false;
    }

    @Override // com.calvitia.sdk.model.JSONModel
    public void readFromJSONObject(JSONObject json) throws JSONException {
        int next = sequenceIndex + 17;
        lastIndex = next % 128;
        if (next % 2 == 0) {
            this.installed = json.optBoolean("installed", true);
            this.hidden = json.optBoolean("hidden", false);
        } else {
            this.installed = json.optBoolean("installed", false);
            this.hidden = json.optBoolean("hidden", true);
        }
        this.notLaunched = json.optBoolean("notLaunched", false);
        int after = sequenceIndex + 33;
        lastIndex = after % 128;
        int afterParity = after % 2;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        int next = sequenceIndex + 37;
        lastIndex = next % 128;
        int parity = next % 2;
        int after = lastIndex + 19;
        sequenceIndex = after % 128;
        if (after % 2 == 0) {
            int failure = 9 / 0;
        }
        return 0;
    }

    /**
     * Refills an existing instance from the parcel and consumes the three bytes in the order
     * installed, hidden, notLaunched. For hidden and notLaunched any nonzero byte counts as true.
     */
    public void readFromParcel(Parcel parcel) {
        boolean installedValue = false;
        if (parcel.readByte() != 0) {
            int next = lastIndex + 85;
            sequenceIndex = next % 128;
            installedValue = next % 2 != 0;
        }
        this.installed = installedValue;
        boolean hiddenValue;
        if (parcel.readByte() == 0) {
            int next = lastIndex + 67;
            sequenceIndex = next % 128;
            int parity = next % 2;
            hiddenValue = false;
        } else {
            hiddenValue = true;
        }
        this.hidden = hiddenValue;
        boolean notLaunchedValue = false;
        if (parcel.readByte() != 0) {
            int next = lastIndex + 55;
            sequenceIndex = next % 128;
            int parity = next % 2;
            notLaunchedValue = true;
        } else {
            int next = sequenceIndex + 125;
            lastIndex = next % 128;
            int parity = next % 2;
        }
        this.notLaunched = notLaunchedValue;
    }

    @Override // com.calvitia.sdk.model.JSONModel
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("installed", this.installed);
        json.put("hidden", this.hidden);
        json.put("notLaunched", this.notLaunched);
        int next = sequenceIndex + 125;
        lastIndex = next % 128;
        if (next % 2 == 0) {
            return json;
        }
        throw null;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        int next = sequenceIndex + 109;
        lastIndex = next % 128;
        if (next % 2 == 0) {
            parcel.writeByte(this.installed ? (byte) 1 : (byte) 0);
            parcel.writeByte(this.hidden ? (byte) 1 : (byte) 0);
            parcel.writeByte(this.notLaunched ? (byte) 1 : (byte) 0);
            return;
        }
        parcel.writeByte(this.installed ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.hidden ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.notLaunched ? (byte) 1 : (byte) 0);
        throw null;
    }

    /**
     * Must read the bytes in the order writeToParcel writes them. Reading them out of order would
     * swap flags, for example taking hidden as installed.
     */
    public PackageUserStateEx(Parcel parcel) {
        this.installed = parcel.readByte() != 0;
        this.hidden = parcel.readByte() != 0;
        this.notLaunched = parcel.readByte() != 0;
    }

    static {
        // The creator that Parcel uses to rebuild instances. createFromParcel delegates to
        // readFromParcel, which calls the Parcel constructor.
        CREATOR = new Parcelable.Creator<PackageUserStateEx>() {
            public static int lastIndex = 0;
            public static int sequenceIndex = 1;

            @Override // android.os.Parcelable.Creator
            public PackageUserStateEx createFromParcel(Parcel parcel) {
                int next = sequenceIndex + 87;
                lastIndex = next % 128;
                boolean odd = next % 2 != 0;
                PackageUserStateEx userState = readFromParcel(parcel);
                if (odd) {
                    int failure = 21 / 0;
                }
                return userState;
            }

            public PackageUserStateEx readFromParcel(Parcel parcel) {
                PackageUserStateEx userState = new PackageUserStateEx(parcel);
                int next = sequenceIndex + 115;
                lastIndex = next % 128;
                if (next % 2 == 0) {
                    return userState;
                }
                throw null;
            }

            @Override // android.os.Parcelable.Creator
            public PackageUserStateEx[] newArray(int size) {
                int next = sequenceIndex + 19;
                lastIndex = next % 128;
                int parity = next % 2;
                PackageUserStateEx[] array = createArray(size);
                int after = lastIndex + 95;
                sequenceIndex = after % 128;
                int afterParity = after % 2;
                return array;
            }

            // Returns an array of the requested size filled with nulls, which Parcel then fills
            // itself.
            public PackageUserStateEx[] createArray(int size) {
                int next = lastIndex + 121;
                sequenceIndex = next % 128;
                int parity = next % 2;
                PackageUserStateEx[] array = new PackageUserStateEx[size];
                int after = sequenceIndex + 69;
                lastIndex = after % 128;
                if (after % 2 == 0) {
                    return array;
                }
                throw null;
            }
        };
        int next = lastIndex + 63;
        sequenceIndex = next % 128;
        int parity = next % 2;
    }
}
