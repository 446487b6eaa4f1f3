/*
 * Analytics event record carrying a key, string parameters, ids, a timestamp, app version, channel
 * and a debug flag, filled in through chained setters that each return the same object. It crosses
 * process boundaries as a Parcelable: writeToParcel and the Parcel constructor must handle fields
 * in exactly the same order, with the params map stored as a count followed by key-value pairs.
 * toString prefers a JSON rendering and falls back to a hand-built string.
 */
package com.galtator.analysis.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import common.DecodeTable;

public class EventData implements Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor; newArray gives a typed EventData array.
     */
    public static final Parcelable.Creator<EventData> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            return new EventData(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new EventData[size];
        }
    };
    /**
     * Starts as an empty string, while the other string fields start null.
     */
    public String key = "";
    public Map<String, String> params = new HashMap();
    public String eventId;
    public String eventUid;
    public long timestamp;
    public int versionCode;
    public String versionName;
    public String channel;
    public boolean debug;

    public String toString() {
        String json = DecodeTable.JSON.toJson(this);
        // Falls back to listing the fields by hand when the JSON conversion returns null.
        return json == null ? "EventData{key='" + this.key + "', params=" + this.params + ", eventId='" + this.eventId + "', eventUid='" + this.eventUid + "', timestamp=" + this.timestamp + ", versionCode=" + this.versionCode + ", versionName='" + this.versionName + "', channel='" + this.channel + "', isDebug=" + this.debug + "}" : json;
    }

    public EventData() {
    }

    public EventData(Parcel parcel) {
        this.key = parcel.readString();
        // Reads the pair count written by writeToParcel; for params {a=1, b=2} that is 2, followed
        // by the two key-value pairs.
        int count = parcel.readInt();
        this.params = new HashMap(count);
        for (int i = 0; i < count; i++) {
            this.params.put(parcel.readString(), parcel.readString());
        }
        this.eventId = parcel.readString();
        this.eventUid = parcel.readString();
        this.timestamp = parcel.readLong();
        this.versionCode = parcel.readInt();
        this.versionName = parcel.readString();
        this.channel = parcel.readString();
        // Any nonzero byte counts as true; writeToParcel writes 1 or 0.
        this.debug = parcel.readByte() != 0;
    }

    public EventData setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public EventData setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public EventData setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public EventData setEventUid(String eventUid) {
        this.eventUid = eventUid;
        return this;
    }

    public EventData setKey(String key) {
        this.key = key;
        return this;
    }

    /**
     * Copies entries into the existing map instead of keeping the caller's map, so later changes
     * to the argument don't reach this event; null leaves params empty.
     */
    public EventData setParams(Map<String, String> map) {
        this.params.clear();
        if (map != null) {
            this.params.putAll(map);
        }
        return this;
    }

    public EventData setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public EventData setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public EventData setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public String getChannel() {
        // Null and empty both come back as an empty string; getEventUid does the same, while the
        // other getters return fields as they are.
        return TextUtils.isEmpty(this.channel) ? "" : this.channel;
    }

    public String getEventId() {
        return this.eventId;
    }

    public String getEventUid() {
        return TextUtils.isEmpty(this.eventUid) ? "" : this.eventUid;
    }

    public String getKey() {
        return this.key;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the live map, so callers can modify this event's params.
     */
    public Map<String, String> getParams() {
        return this.params;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public boolean isDebug() {
        return this.debug;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int dest) {
        parcel.writeString(this.key);
        // Count first, so the Parcel constructor knows how many pairs to read.
        parcel.writeInt(this.params.size());
        for (Map.Entry<String, String> entry : this.params.entrySet()) {
            parcel.writeString(entry.getKey());
            parcel.writeString(entry.getValue());
        }
        parcel.writeString(this.eventId);
        parcel.writeString(this.eventUid);
        parcel.writeLong(this.timestamp);
        parcel.writeInt(this.versionCode);
        parcel.writeString(this.versionName);
        parcel.writeString(this.channel);
        parcel.writeByte(this.debug ? (byte) 1 : (byte) 0);
    }
}
