/*
 * String helpers for finding every match position, choosing the first non-blank of two strings,
 * and testing whether a value parses as a BigDecimal number.
 */
package com.easy.abroad.common

import java.math.BigDecimal

/**
 * Matches may overlap, because each search resumes one character after the last hit:
 * "aaa".indicesOf("aa") gives [0, 1].
 */
fun String.indicesOf(text: CharSequence, ignoreCase: Boolean = false): List<Int> {
    val list = arrayListOf<Int>()
    var nextIndex = 0
    while (true) {
        val index = indexOf(text.toString(), nextIndex, ignoreCase)
        // A miss returns -1, which is below nextIndex and ends the loop.
        if (index >= nextIndex) {
            nextIndex = index + 1
            list.add(index)
        } else break
    }
    return list
}

fun String?.ifNotBlank(callback: (String) -> Unit) {
    this?.ifBlank { null }?.let { callback(it) }
}

fun String?.firstNotBlank(next: String?): String? {
    return this?.ifBlank { null } ?: next
}

fun String?.firstNotBlankOrEmpty(next: String?): String {
    return this?.ifBlank { null } ?: next ?: ""
}

fun String?.ifNumeric(callback: (String) -> Unit) {
    this?.takeIf { isNumeric(it) }?.let { callback(it) }
}

/**
 * Anything whose toString() the BigDecimal constructor accepts counts: "1e3" gives true, while "
 * 12" with a leading space throws and gives false.
 */
fun isNumeric(obj: Any?): Boolean {
    if (obj == null) return false
    return kotlin.runCatching {
        if (obj is BigDecimal) return true
        BigDecimal(obj.toString())
        true
    }.getOrDefault(false)
}
