/*
 * Describes a questionnaire setup with optional title, subtitle, package name and button colour,
 * integer usage, version and status fields, and three nullable question lists for very bad, normal
 * and excellent ratings.
 */
package com.easy.abroad.model

data class QuestionnaireConfigForCJY(
    val id: Long,
    val title: String? = null,
    val subtitle: String? = null,
    val installedAppCount: Int,
    val openCount: Int,
    val totalUsageSeconds: Int,
    val maxCjyVersion: Int,
    val minCjyVersion: Int,
    val status: Int,
    val pkgName: String? = null,
    val buttonColor: String?=null,
    val ratingVeryBadConfigList: MutableList<RatingQuestionConfig>?,
    val ratingNormalConfigList: MutableList<RatingQuestionConfig>?,
    val ratingExcellentConfigList: MutableList<RatingQuestionConfig>?,

)
