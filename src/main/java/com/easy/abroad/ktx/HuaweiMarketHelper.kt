/*
 * Detects the Huawei app market and opens an app's market details page in it. Only a non-null
 * launch intent from the package manager counts as installed. openHuaweiMarketDetails uses that
 * check and does nothing when the market is absent.
 */
package com.easy.abroad.ktx

import android.content.Context
import android.content.Intent
import android.net.Uri

const val huaweiMarketPackage = "com.huawei.appmarket"

fun Context.isHuaweiMarketInstalled(): Boolean {
    var isInstalled = false
    // Any exception is printed and treated as not installed.
    try {
        val packageManager = this.packageManager
        val intent = packageManager?.getLaunchIntentForPackage(huaweiMarketPackage)
        if (intent != null) {
            isInstalled = true
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return isInstalled
}

fun Context.openHuaweiMarketDetails(packageName: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse("market://details?id=${packageName}")
    // When the market is missing, no activity starts and the user gets no message.
    if (isHuaweiMarketInstalled()) {
        intent.setPackage(huaweiMarketPackage)
        startActivity(intent)
    }
}

object HuaweiMarketHelper {
    fun isHuaweiMarketInstalled(context: Context): Boolean = context.isHuaweiMarketInstalled()

    fun openHuaweiMarketDetails(context: Context, packageName: String) =
        context.openHuaweiMarketDetails(packageName)
}
