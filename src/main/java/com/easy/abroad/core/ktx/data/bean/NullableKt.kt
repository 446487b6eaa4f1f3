/*
 * Null helpers: run a block only when both values are present, or fall back to a default.
 */
package com.easy.abroad.core.ktx.data.bean

inline fun <T1 : Any, T2 : Any, R : Any> letIfBothNotNull(p1: T1?, p2: T2?, block: (T1, T2) -> R): R? {
    return if (p1 != null && p2 != null) {
        block(p1, p2)
    } else null
}

inline fun <T> T?.orDefault(default: T) = this ?: default
