/*
 * Fills a tracking-event map from a Bundle of base package info and from the sandbox device
 * environment. It is invoked as a function with the map and an AppProcessKiller, and it never
 * reads the AppProcessKiller. Each put overwrites any entry that already has the same key.
 */
package com.easy.abroad.manager.process

import android.os.Bundle
import com.easy.abroad.utils.WhatsAppCloudManager
import com.calvitia.sdk.SandboxEngine

internal class DeviceEventFiller(private val bundle: Bundle) : (MutableMap<String, String>, AppProcessKiller) -> Unit {

    override fun invoke(trackEventMap: MutableMap<String, String>, it: AppProcessKiller) {
        // If the bundle has no package name, a single space is passed to getRegisteredPhone, while
        // the pkgName entry below falls back to an empty string.
        trackEventMap.put("phonenumber", WhatsAppCloudManager.getRegisteredPhone(bundle.getString("base_info_package_name") ?: " "))
        trackEventMap.put("pkgName", bundle.getString("base_info_package_name") ?: "")
        // A missing version name records an empty string, so the pkgName and appVersion keys are
        // written even when the bundle lacks them.
        trackEventMap.put("appVersion", bundle.getString("base_info_version_name") ?: "")
        // Each field repeats the getDeviceEnv() lookup. Null or absent values become "UNKNOW", so the map
        // always gets six entries.
        trackEventMap.put("virtualBrand", SandboxEngine.getInstance().getDeviceEnv()?.buildFields?.get("BRAND") ?: "UNKNOW")
        trackEventMap.put("virtualDeviceDisplayName", SandboxEngine.getInstance().getDeviceEnv()?.buildFields?.get("DEVICE_NAME") ?: "UNKNOW")
        trackEventMap.put("virtualModel", SandboxEngine.getInstance().getDeviceEnv()?.buildFields?.get("MODEL") ?: "UNKNOW")
    }
}
