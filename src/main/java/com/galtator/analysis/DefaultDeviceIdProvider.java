/*
 * Supplies the device identifier by passing each request's context to DeviceIdUtils.getDeviceId.
 */
package com.galtator.analysis;

import android.content.Context;

import com.galtator.analysis.utils.DeviceIdProvider;

import util.DeviceIdUtils;

/**
 * 获取设备唯一标识，用于标识设备唯一标识接口;
 */
public final class DefaultDeviceIdProvider implements DeviceIdProvider {

    @Override
    public final String getDeviceId(Context context) {
        return DeviceIdUtils.getDeviceId(context);
    }
}
