// Stand-in for Huawei HMS location (com.huawei.hms.location, not served): how often and how exactly to locate.
package com.huawei.hms.location;

public class LocationRequest {
    public LocationRequest setInterval(long millis) {
        return this;
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }

    public LocationRequest setNumUpdates(int numUpdates) {
        return this;
    }

    public LocationRequest setCoordinateType(int coordinateType) {
        return this;
    }

    public LocationRequest setNeedAddress(boolean needAddress) {
        return this;
    }
}
