package com.easy.abroad.utils

import android.app.Activity
import com.easy.abroad.R
import kotlin.math.floor
import kotlin.math.max

/**
 * Columns of an app grid: the screen width divided by the app item width, rounded down, never
 * fewer than 3 (also without an activity).
 */
fun getGridSpanCount(activity: Activity?): Int {
    val resources = activity?.resources ?: return 3
    val itemWidth = resources.getDimensionPixelSize(R.dimen.item_app_size)
    return max(3, floor(resources.displayMetrics.widthPixels.toDouble() / itemWidth).toInt())
}
