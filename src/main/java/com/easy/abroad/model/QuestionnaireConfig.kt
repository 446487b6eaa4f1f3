package com.easy.abroad.model

/**
 * One question with its detail entries; isCheck, the only var, starts false.
 */
data class QuestionnaireConfig(
    val id: Int,
    val questionType: String,
    val questionnaireConfigDetails: ArrayList<QuestionnaireConfigDetail>,
    val version: Int,
    var isCheck: Boolean = false
)
