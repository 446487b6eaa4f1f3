/*
 * Collects device facts from Android services, system properties and /proc/cpuinfo. Several
 * lookups return an empty, false or null value instead of throwing when a source fails.
 * getSocModel chains the sources: the Hardware line from getHardwareName first, then
 * Build.SOC_MODEL or the ro.hardware property.
 */
package com.easy.abroad.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.os.Build
import android.telephony.TelephonyManager
import android.view.WindowManager
import com.calvitia.sdk.context.AppContext
import java.io.File

object DeviceInfo {

fun getCameraIds(context: Context): Array<String> {
    try {
        // Below API 23, no camera ids are read and the result is empty, so hasCamera reports false
        // there.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val cameraManager = context.getSystemService(CameraManager::class.java)
            cameraManager.cameraIdList
        } else {
            emptyArray()
        }
    } catch (e: CameraAccessException) {
        e.printStackTrace()
        return emptyArray()
    }
}

fun getScreenInfo(): String? =
    (AppContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.let {
        val point = Point()
        it.defaultDisplay.getRealSize(point)
        "${point.x}${point.y}_${Resources.getSystem().displayMetrics.densityDpi}"
    }

fun getOrientation(context: Context) = context.resources.configuration.orientation

fun getSystemFeatures(context: Context): List<String> =
    context.packageManager.systemAvailableFeatures.map { it.name }

fun hasCamera(context: Context) =
    getCameraIds(context).isNotEmpty()

fun hasCameraFeature(context: Context): Boolean {
    try {
        return context.packageManager.hasSystemFeature("android.hardware.camera.any")
    } catch (e: CameraAccessException) {
        e.printStackTrace()
        return false
    }
}

fun hasSimCard(context: Context): Boolean {
    // Below API 23 there is no TelephonyManager, so the method returns false.
    val telephonyManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        context.getSystemService(TelephonyManager::class.java)
    } else {
        null
    }
    val state = telephonyManager?.simState ?: return false

    // Any other state, such as ready or PIN required, counts as a SIM being present.
    return state != TelephonyManager.SIM_STATE_ABSENT &&
            state != TelephonyManager.SIM_STATE_UNKNOWN
}

fun readCpuInfo(): List<String>? {
    try {
        return File("/proc/cpuinfo").readLines()
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}

/**
 * 获取 CPU 硬件信息（Hardware字段）。
 */
fun getHardwareName(): String? {
    try {
        // The first line starting with "Hardware" (case ignored) is split on colons and its last
        // piece trimmed, so "Hardware : abc" gives "abc".
        return readCpuInfo()?.find {
            it.startsWith("Hardware", true)
        }?.split(":")?.lastOrNull()?.trim()
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}

fun getSocModel(): String? {
    try {
        val hardwareName = getHardwareName()
        // A blank or missing cpuinfo value falls through to the build-level sources.
        if (!hardwareName.isNullOrBlank()) return hardwareName

        // Build.SOC_MODEL exists only from API 31, so older releases read the ro.hardware property
        // instead.
        return if (Build.VERSION.SDK_INT >= 31) {
            Build.SOC_MODEL
        } else {
            SystemPropertiesUtils.getSystemProperty("ro.hardware", null)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}
}
