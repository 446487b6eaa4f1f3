/*
 * Reports and changes whether the app is exempt from battery optimization, with each call guarded
 * to API 23 (M) and above, where these PowerManager and Settings actions exist. The check gives
 * false below M or when the power service is missing. The two openers build settings intents and
 * launch them only when some activity resolves them. Any exception they hit is printed, so callers
 * get no sign of failure.
 */
package com.easy.abroad.ktx

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings

/**
 * 检查应用是否已忽略电池优化
 *
 * @return true: 已忽略电池优化, false: 被电池优化或系统不支持
 */
fun Context.isIgnoringBatteryOptimizations(): Boolean {
    // Starting at false lets both pre-M devices and a null power service report "not ignoring".
    var isIgnoring = false
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager?
        powerManager?.let { pm ->
            isIgnoring = pm.isIgnoringBatteryOptimizations(packageName)
        }
    }
    return isIgnoring
}

/**
 * 检查 Android 版本是否为 M (6.0) 或更高
 *
 * @return true: 版本大于等于 M, false: 版本小于 M
 */
fun Context.isAndroidMOrLater(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}

/**
 * 请求忽略电池优化
 *
 * @param requestCode 请求码, 默认为 0
 */
fun Activity.requestIgnoreBatteryOptimization(requestCode: Int = 0) {
    try {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 构建 Intent 来请求忽略电池优化
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
                // The package: URI names this app, so the system prompt asks about this app alone.
                data = Uri.parse("package:$packageName")
            }
            // 检查是否能解析此 Intent
            if (intent.resolveActivity(packageManager) != null) {
                // If no activity handles the intent, nothing starts and the call returns quietly.
                startActivityForResult(intent, requestCode) // 启动设置界面
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 打开电池优化设置界面
 */
fun Context.openBatteryOptimizationSettings() {
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 创建打开电池优化设置界面的 Intent
            val intent = Intent().apply {
                // This opens the general list of apps instead of a per-app prompt, so no data URI
                // is set.
                action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
            }
            // 检查是否能解析此 Intent
            if (packageManager.resolveActivity(intent, 0) != null) {
                startActivity(intent) // 启动电池优化设置界面
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
