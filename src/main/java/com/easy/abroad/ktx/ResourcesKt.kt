/*
 * Reads resource values that the framework exposes in awkward forms. It gets a raw float through
 * TypedValue, the system bar heights through the platform's internal dimen names, and the
 * orientation from the current configuration. Failed lookups return 0 instead of throwing.
 */
package com.easy.abroad.ktx

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AnyRes

/**
 * 安全获取浮点资源值
 * @param id 资源ID
 * @return 浮点值，获取失败时为 0
 */
fun Resources.getDimensionFloat(
    @AnyRes id: Int,
): Float {
    try {
        val typedValue = TypedValue()
        // With resolveRefs set to true, references are followed to the final value. The float
        // getter then reads the data bits as a float, whatever the value's type.
        getValue(id, typedValue, true)
        return typedValue.float
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return 0f
}


/**
 * Get navigation bar height
 * @return
 */
@SuppressLint("InternalInsetResource")
fun Resources.getNavigationBarHeight(): Int {
    var result = 0
    try {
        val resourceId =
            getIdentifier("navigation_bar_height", "dimen", "android")
        result = getDimensionPixelSize(resourceId)
    } catch (e: Resources.NotFoundException) {
        // DO Nothing
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result
}

/**
 * 获取状态栏高度
 */
@SuppressLint("InternalInsetResource")
fun Resources.getStatusBarHeight(): Int {
    var result = 0
    try {
        val resourceId = getIdentifier("status_bar_height", "dimen", "android")
        result = getDimensionPixelSize(resourceId)
    } catch (e: Resources.NotFoundException) {
        // DO Nothing
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result
}

/**
 * 判断当前是否横屏
 */
fun Resources.isLandscape(): Boolean {
    // Portrait, square and undefined orientations all count as not landscape.
    return (Configuration.ORIENTATION_LANDSCAPE == configuration.orientation)
}
