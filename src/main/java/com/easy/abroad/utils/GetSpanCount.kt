package com.easy.abroad.utils

import android.app.Activity

/** Columns of the news feed: 3 on a square (folded-open) screen, else 2 (also without an activity). */
fun getSpanCount(activity: Activity?): Int = if (activity != null && isSquareScreen(activity)) 3 else 2
