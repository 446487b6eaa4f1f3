package com.easy.abroad.model

/**
 * One detail entry of a question; only isCheck is mutable, defaulting to false.
 */
data class QuestionnaireConfigDetail(
    val id: Int,
    val questionnaireConfigId: Int,
    val specificQuestions: String,
    val version: Int,
    var isCheck: Boolean = false
)
