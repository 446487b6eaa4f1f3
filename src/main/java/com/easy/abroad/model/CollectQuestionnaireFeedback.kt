/*
 * Feedback record; the id and config list are fixed, while status and content can change.
 */
package com.easy.abroad.model

data class CollectQuestionnaireFeedback(
    val questionnaireDetailsId: Int,
    var questionnaireStatus: Int,
    var content: String = "",
    val questionnaireConfigList: List<QuestionnaireConfig>
)
