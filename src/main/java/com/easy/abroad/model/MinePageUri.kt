package com.easy.abroad.model

//我的页面Uri
data class MinePageUri(
    val questionnaireSurveyUrl: String = "",
    val feedbackUrl: String = "",
    val userFeedBacked:Boolean = false,
    val wxCustomerServiceUrl:String? = null //微信客服链接
)
