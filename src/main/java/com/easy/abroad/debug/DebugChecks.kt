/*
 * Both hooks take their argument and return at once, with no effect.
 */
package com.easy.abroad.debug

import android.content.Context
import com.galtator.analysis.AnalysisConfig

/**
 * 调试钩子，当前构建中均为空实现。
 */
object DebugChecks {
    fun checkContext(@Suppress("UNUSED_PARAMETER") context: Context) {}

    fun AnalysisConfig.checkAnalysis() {}
}
