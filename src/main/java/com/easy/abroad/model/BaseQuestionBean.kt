/*
 * Holds a response code, message and list of question data.
 */
package com.easy.abroad.model

data class BaseQuestionBean(
    val code: Int,
    val data: List<QuestionData>,
    val msg: String
)
