/*
 * Writes the package name, the app version, and the sandbox's virtual brand, device name and model
 * into an event map. Unlike the other fillers, it adds no phone-number entry. The AppProcessKiller
 * argument is never read.
 */
package com.easy.abroad.manager.process

import android.os.Bundle
import com.calvitia.sdk.SandboxEngine

internal class VirtualEnvEventFiller(private val bundle: Bundle) : (MutableMap<String, String>, AppProcessKiller) -> Unit {
    override fun invoke(trackEventMap: MutableMap<String, String>, it: AppProcessKiller) {
        trackEventMap.put("pkgName", bundle.getString("base_info_package_name") ?: "")
        trackEventMap.put("appVersion", bundle.getString("base_info_version_name") ?: "")
        // getDeviceEnv() is called again for each field. A null environment, null buildFields or
        // an absent key records "UNKNOW", so all five keys are always set.
        trackEventMap.put("virtualBrand", SandboxEngine.getInstance().getDeviceEnv()?.buildFields?.get("BRAND") ?: "UNKNOW")
        trackEventMap.put("virtualDeviceDisplayName", SandboxEngine.getInstance().getDeviceEnv()?.buildFields?.get("DEVICE_NAME") ?: "UNKNOW")
        trackEventMap.put("virtualModel", SandboxEngine.getInstance().getDeviceEnv()?.buildFields?.get("MODEL") ?: "UNKNOW")
    }
}
