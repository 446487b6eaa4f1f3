/*
 * Helpers for turning a float into a whole pixel size and for reading optional colour attributes
 * from a TypedArray.
 */
package com.easy.abroad.view.ext

import android.content.res.TypedArray
import androidx.annotation.StyleableRes

/**
 * Values below 0.2 give 0, and any other value is truncated but never drops below 1. For example,
 * 0.5 gives 1 and 2.7 gives 2.
 */
fun Float.toPixelSize(): Int {
    var px = 0
    if (this < 0.2f) {
        px = 0
    } else {
        px = Math.max(1, toInt())
    }
    return px
}

public fun TypedArray.getColorOrDefault(@StyleableRes index: Int, defaultValue: Int): Int {
    return if (hasValue(index)) getColor(index, defaultValue) else defaultValue
}

/**
 * Returns null when the attribute is absent, so callers can tell "unset" apart from any colour
 * value.
 */
public fun TypedArray.getColorOrNull(@StyleableRes index: Int): Int? {
    return if (hasValue(index)) getColor(index, 0) else null
}
