// Stand-in for Huawei HMS location (com.huawei.hms.location, not served): the fixes one location update brings.
package com.huawei.hms.location;

public class LocationResult {
    private final HWLocation lastHWLocation;

    public LocationResult(HWLocation lastHWLocation) {
        this.lastHWLocation = lastHWLocation;
    }

    public HWLocation getLastHWLocation() {
        return lastHWLocation;
    }
}
