package com.easy.abroad.utils

import android.content.Context

/** The screen size in pixels, from the display metrics of [context]. */
object ScreenSizeUtils {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
