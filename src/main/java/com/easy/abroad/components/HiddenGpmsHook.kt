package com.easy.abroad.components

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.conf.PackageConfig
import com.calvitia.sdk.application.HookInvoker
import com.calvitia.sdk.SandboxEngine
import java.lang.reflect.Method

class HiddenGpmsHook : HookInvoker() {
    override fun invokeHooked(obj: Any?, method: Method?, args: Array<out Any?>?): Any {
        val pkgName = SandboxEngine.getInstance().packageName

        // Applies only to com.whatsapp with hiddenGpms set in whatsapp_virtualdeviceinfo, which
        // defaults to false. Every other case goes straight to super.invokeHooked.
        if ("com.whatsapp" == pkgName) {
            val context: Context = com.calvitia.sdk.context.AppContext.getApplicationContext()
            val readHiddenGpms = context
                .getSharedPreferences("whatsapp_virtualdeviceinfo", Context.MODE_PRIVATE)
                .getBoolean("hiddenGpms", false)
            LogUtils.d("readHiddenGpms:$readHiddenGpms")
            if (readHiddenGpms) {
                // The Intent is the third argument. A bind aimed at a KNOWN_PACKAGES package, by
                // component or by setPackage, returns 0 without calling super.invokeHooked.
                val intent = args?.get(2) as Intent
                if (PackageConfig.KNOWN_PACKAGES.packageNames
                        .contains(intent.component?.packageName) || PackageConfig.KNOWN_PACKAGES.packageNames
                        .contains(intent.getPackage())) {
                    return 0
                }
            }
        }
        return super.invokeHooked(obj, method, args)
    }

}
