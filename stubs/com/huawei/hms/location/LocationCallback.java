// Stand-in for Huawei HMS location (com.huawei.hms.location, not served): receives location updates.
package com.huawei.hms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
