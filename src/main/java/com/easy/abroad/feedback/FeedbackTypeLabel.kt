/*
 * Turns numeric feedback and report type codes into display labels. The labels come from two
 * string-array resources whose entries are "code-label" pairs, read on first use and cached in a
 * map shared by every caller.
 */
package com.easy.abroad.feedback

import android.content.Context
import com.easy.abroad.R
import com.easy.abroad.common.firstNotBlank
import com.easy.abroad.ktx.unboxOrZero

object FeedbackTypeLabel {
    /**
     * Filled once from both arrays and never cleared, so later resource changes such as a locale
     * switch are not picked up.
     */
    private var typeLabels: MutableMap<Int, String> = mutableMapOf()

    fun getTypeLabel(content: Context, integer: Int?): String {
        // A null type returns before any resource is read or the cache is filled.
        if (integer == null) return ""
        // Report entries are added after feedback entries, so a code present in both arrays takes
        // its report label.
        if (typeLabels.isEmpty()) {
            val typeDataArray = content.resources.getStringArray(R.array.feedbackType)
            val typeLabelDataMap = typeDataArray.associate {
                // Given "3-Bug" this yields 3 to "Bug". A non-numeric code becomes 0, a missing
                // label becomes "", and with "3-a-b" everything after the second dash is dropped,
                // giving "a". Duplicate codes in one array keep the last entry.
                val splitArray = it.split("-")
                val type = splitArray.getOrNull(0)?.toIntOrNull().unboxOrZero()
                val value = splitArray.getOrNull(1) ?: ""
                type to value
            }
            val typeReportDataArray = content.resources.getStringArray(R.array.reportTypeLabelArray)
            val typeReportDataMap = typeReportDataArray.associate {
                val splitArray = it.split("-")
                val type = splitArray.getOrNull(0)?.toIntOrNull().unboxOrZero()
                val value = splitArray.getOrNull(1) ?: ""
                type to value
            }
            typeLabels.putAll(typeLabelDataMap)
            typeLabels.putAll(typeReportDataMap)
        }
        return typeLabels[integer].firstNotBlank("未知类型") ?: ""
    }
}
