package com.easy.abroad.service;

import com.easy.abroad.utils.DeviceInfoUtils;
import com.tencent.mmkv.MMKV;

/**
 * 设置Wi-Fi升级默认开关的类。
 */
public final class WifiUpgradeDefaults {

    /**
     * 初始化Wi-Fi升级开关状态。
     */
    public static final void initWifiUpgradeSwitch() {
        // 获取MMKV实例，用于存储Wi-Fi升级默认开关状态。
        if (!MMKV.mmkvWithID("switch_app_wifi_upgrade", MMKV.MULTI_PROCESS_MODE)
                .decodeBool("defaultOpenWifiUpgrade", false)
        ) {
            // 如果默认开关状态未设置且当前设备是华为品牌，则设置Wi-Fi升级默认为开启
            if (DeviceInfoUtils.INSTANCE.isHuaweiFamilyBrand()) {
                // 设置默认Wi-Fi升级开关为开启
                MMKV.mmkvWithID("switch_app_wifi_upgrade", MMKV.MULTI_PROCESS_MODE)
                        .encode("defaultOpenWifiUpgrade", true);
                // 设置Wi-Fi升级开关为开启
                MMKV.mmkvWithID("switch_app_wifi_upgrade", MMKV.MULTI_PROCESS_MODE)
                        .encode("switch", true);
            }
        }
    }
}
