package com.easy.abroad.ktx

import android.graphics.Color

/** The color this string names ("#RRGGBB", "#AARRGGBB" or a color name), or null when it names none. */
fun String.parseColorOrNull(): Int? = runCatching { Color.parseColor(trim()) }.getOrNull()
