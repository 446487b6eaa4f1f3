/*
 * Supplies a device identifier string for a given Android Context.
 */
package com.galtator.analysis.utils;

import android.content.Context;

public interface DeviceIdProvider {
    String getDeviceId(Context context);
}
