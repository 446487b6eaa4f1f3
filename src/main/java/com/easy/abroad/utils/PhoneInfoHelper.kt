package com.easy.abroad.utils

import android.content.Context
import android.telephony.TelephonyManager
import java.lang.reflect.Method

object PhoneInfoHelper {
    /**
     * Asks VMRuntime for hidden API exemptions, with both lookups made through reflected Class
     * methods. The "L" prefix matches every class descriptor. Failures are only printed.
     */
    private fun unlockHiddenApi() {
        try {
            val forNameMethod = Class::class.java.getDeclaredMethod("forName", String::class.java)
            val method = Class::class.java.getDeclaredMethod("getDeclaredMethod", String::class.java, Class.forName("[Ljava.lang.Class;"))
            val vmRuntimeClass = forNameMethod.invoke(null, "dalvik.system.VMRuntime") as Class<*>
            val getRuntimeMethod = method.invoke(vmRuntimeClass, "getRuntime", null) as Method
            (method.invoke(vmRuntimeClass, "setHiddenApiExemptions", arrayOf<Class<*>>(Array<String>::class.java)) as Method).invoke(getRuntimeMethod.invoke(null), arrayOf("L"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun fetchSimCountries(context: Context): Pair<String?, String?> {
        // Runs first so the hidden TelephonyManager method below can be looked up.
        unlockHiddenApi()
        return readSimCountries(context)
    }

    private fun readSimCountries(context: Context): Pair<String?, String?> {
        return try {
            val systemService = context.getSystemService("phone") as TelephonyManager
            // Reads slots 0 and 1. A result that is not a String becomes null, and any failure
            // gives two nulls.
            val method = TelephonyManager::class.java.getDeclaredMethod("getSimCountryIsoForPhone", Integer.TYPE)
            method.isAccessible = true
            Pair(method.invoke(systemService, 0) as? String, method.invoke(systemService, 1) as? String)
        } catch (e: Throwable) {
            e.printStackTrace()
            Pair(null, null)
        }
    }
}
