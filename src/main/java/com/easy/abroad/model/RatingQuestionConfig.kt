/*
 * One rating question; only isCheck is mutable, starting unchecked as false.
 */
package com.easy.abroad.model

data class RatingQuestionConfig(
    val id: Long,
    val specificQuestions: String,
    val questionnaireId: Long,
    val sort: Int,
    var isCheck: Boolean = false
)
