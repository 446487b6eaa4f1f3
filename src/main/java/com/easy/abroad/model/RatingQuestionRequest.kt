/*
 * Holds a nullable String question id, unlike the Long id in RatingQuestionConfig.
 */
package com.easy.abroad.model

data class RatingQuestionRequest(
    var questionId: String? = null,
)
