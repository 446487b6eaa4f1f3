// Stand-in for Huawei HMS location (com.huawei.hms.location, not served): without Huawei's location kit each request answers at once with no fix.
package com.huawei.hms.location;

import android.os.Handler;
import android.os.Looper;

public class FusedLocationProviderClient {
    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(() -> callback.onLocationResult(null));
    }

    public void removeLocationUpdates(LocationCallback callback) {
    }
}
