package com.easy.abroad.view

import android.text.InputFilter
import android.text.Spanned

/**
 * 数字输入过滤：小数点后最多保留 [setDigits] 位
 */
class DigitsFilter : InputFilter {

    private var digits = 2

    fun setDigits(digits: Int): DigitsFilter {
        this.digits = digits
        return this
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString()
        val dot = result.indexOf('.')
        if (dot >= 0 && result.length - dot - 1 > digits) return ""
        return null
    }
}
