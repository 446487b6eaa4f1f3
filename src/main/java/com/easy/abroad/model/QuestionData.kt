package com.easy.abroad.model

/**
 * Immutable record for one questionnaire: its text, display timing, version and user bounds,
 * counters, and its nested question list.
 */
data class QuestionData(
    val color: String,
    val createTime: String,
    val deviceKeyTriggerTimes: Int,
    val displayDuration: Long,
    val endTime: String,
    val id: Int,
    val internetEnvironment: String,
    val maxCjyVersion: Int,
    val maxUserOpen: String,
    val minCjyVersion: Int,
    val minUserOpen: String,
    val numberOfCollections: Int,
    val numberOfImpressions: Int,
    val pkgName: String,
    val questionnaireConfigList: List<QuestionnaireConfig>?,
    val questionnaireIntroduction: String,
    val showTime: Long,
    val startTime: String,
    val status: Boolean,
    val version: Int
)
