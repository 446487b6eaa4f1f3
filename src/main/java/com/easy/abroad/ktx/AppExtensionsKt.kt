/*
 * Extensions on package-name and text strings: hex and HTML conversions, package and version
 * lookups through CalviTia or the host package manager, a package-name format check and length
 * truncation. buildUpdateBean combines CalviTia package data, the host label and an icon map into
 * a ForceUpdateBean. Failures are caught and turned into fallbacks: null, zero or the original
 * text.
 */
package com.easy.abroad.ktx

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.text.Html
import com.blankj.utilcode.util.ConvertUtils
import com.easy.abroad.R
import com.easy.abroad.listeners.HostIntentInterceptor
import com.easy.abroad.model.ForceUpdateBean
import com.calvitia.sdk.CalviTia
import com.calvitia.sdk.context.AppContext
import java.util.Locale

/**
 * An empty receiver returns "" without calling ConvertUtils; otherwise the hex is decoded to
 * bytes, then the bytes to text.
 */
fun String.hexToString(): String =
    if (this.isEmpty()) "" else ConvertUtils.bytes2String(ConvertUtils.hexString2Bytes(this))

fun String.toHexString(): String =
    if (this.isEmpty()) "" else ConvertUtils.bytes2HexString(ConvertUtils.string2Bytes(this))

/**
 * Any exception, including the one thrown by !! on a null result, is caught, and the raw string is
 * returned unchanged.
 */
fun String.htmlToSpanned(): CharSequence {
    return try {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)!!
    } catch (ex: Exception) {
        this
    }
}

/**
 * This has the same raw-string fallback, but the markup is flattened to a plain String.
 */
fun String.htmlToPlainText(): String {
    return try {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY).toString()
    } catch (ex: Exception) {
        this
    }
}

/**
 * The receiver is a package name, which is queried through CalviTia three times. Any failure, such
 * as a missing package or a null versionName hitting !!, is printed and yields null.
 */
fun String.buildUpdateBean(activity: Activity): ForceUpdateBean? {
    try {
        val versionCode = CalviTia.impl.getPackageInfo(this, 0).longVersionCode
        val versionName = CalviTia.impl.getPackageInfo(this, 0).versionName
        val applicationInfo: ApplicationInfo = CalviTia.impl.getPackageInfo(this, 0).applicationInfo
        val appName = activity.packageManager?.getApplicationLabel(applicationInfo)?.toString()
        // The default drawable is kept unless packageIconMap holds an entry for this package.
        var icon = R.drawable.rectangle_green_solid_radius8_22ba4f
        if (HostIntentInterceptor.packageIconMap.containsKey(this)) {
            icon = HostIntentInterceptor.packageIconMap[this]!!
        }
        return ForceUpdateBean(
            appName = appName ?: "",
            appPackageName = this,
            appVersionCode = "$versionCode",
            appVersionName = versionName!!,
            updateBtnColor = icon,
            updateMessage = ""
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/**
 * 获取版本号
 */
fun String.getLongVersionCode2(): Long {
    // Reads the host package manager, not CalviTia. An uninstalled package or any failure gives 0.
    return runCatching {
        val packageManager = AppContext.getApplicationContext().packageManager
        val ps = packageManager.getPackageInfo(this, 0)
        ps.longVersionCode
    }.getOrNull() ?: 0L
}

/**
 * 获取包信息
 */
fun String.getPackageInfo3(flags: Int = 0): PackageInfo? {
    // Flags default to 0 and go straight to CalviTia. The result is nullable, and exceptions are
    // not caught here.
    return CalviTia.impl.getPackageInfo(this, flags)
}

// 校验包名格式
fun String.isValidPackageName(): Boolean {
    // The name is lowercased with the default locale, then the whole string must match the
    // pattern, since matches() is used rather than find().
    val currentVal = lowercase(Locale.getDefault())
    val matcher = Patterns.packageNamePattern.matcher(currentVal)
    return matcher.matches()
}

/**
 * A negative maxLen means no limit, and null stays null; for example, truncate("abcdef", 3) gives
 * "abc".
 */
fun truncate(str: String?, maxLen: Int): String? {
    if (maxLen < 0) return str
    if (str == null) return null
    return if (str.length <= maxLen) str else str.substring(0, maxLen)
}
