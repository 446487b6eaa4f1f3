/*
 * Carries a questionnaire id, type, remark and chosen questions; all fields are mutable and
 * nullable.
 */
package com.easy.abroad.model

data class QuestionnaireReq(
    var questionnaireId: String? = null,
    var type: String? = null,
    var remark:String?=null,
    var questionList: List<RatingQuestionRequest>? = null,
)
