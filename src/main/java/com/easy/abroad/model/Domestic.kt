package com.easy.abroad.model

/**
 * iconClick defaults to null, so readers must handle a missing click action.
 */
data class Domestic(var iconUrl: String = "", var iconClick: ClickAction? = null,val iconClickOpenUrl:String = "",
    // action of the guide's back/remove button
    var backClickAction: ClickAction? = null)
