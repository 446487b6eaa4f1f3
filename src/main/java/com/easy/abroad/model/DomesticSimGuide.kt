package com.easy.abroad.model

/**
 * Every field is read-only, and extData defaults to null when no icon data exists.
 */
data class DomesticSimGuide(
    val dictLabel: String = "",
    val dictValue: String = "",
    //国内点击图标
    val extData: Domestic? = null


)
