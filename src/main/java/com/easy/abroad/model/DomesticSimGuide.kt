package com.easy.abroad.model

/**
 * Every field is read-only, and extData defaults to null when no icon data exists.
 */
data class DomesticSimGuide(
    val dictLabel: String = "",
    val dictValue: String = "",
    // "2" shows the guide as a questionnaire alert; anything else as the limit popup
    val interventionType: String? = null,
    //国内点击图标
    val extData: Domestic? = null


)
