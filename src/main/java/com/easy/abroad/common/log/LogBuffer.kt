/*
 * Accumulates text in a lazily created StringBuilder and logs it all as one debug entry under tag
 * on flush.
 */
package com.easy.abroad.common.log

import com.blankj.utilcode.util.LogUtils

class LogBuffer(val tag: String) {
    val buffer by lazy { StringBuilder() }

    fun append(s: String?) {
        // Null input is ignored.
        s ?: return
        buffer.append(s)
    }

    fun appendLine(s: String?) {
        s ?: return
        buffer.append(s).appendLine()
    }

    fun flush() {
        LogUtils.dTag(tag, buffer.toString())
    }

    override fun toString(): String {
        return buffer.toString()
    }
}
