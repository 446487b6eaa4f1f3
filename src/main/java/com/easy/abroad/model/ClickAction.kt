package com.easy.abroad.model

import com.easy.abroad.event.PageSource

/**
 * Fields marked var take part in equals and hashCode, so changing one after use as a hash key
 * breaks lookup. Both page fields default to -1.
 */
data class ClickAction(
    var id: String = "",
    var type: String = "",
    val url: String = "",
    var deeplinkPackage: String? = null,
    val cacheMode: Int = 0,
    val isSystemBrowser: Boolean = false,
    val marketPackage: String = "",
    val urlTitle: String = "",
    /**
     * 来源页码
     */
    val urlFromPage: Int = -1,
    var fromPage: Int = -1,
    var serviceChannel: String? = null,

    var pageSource: PageSource? = null,
    var isShowTitleBar: Int = 0,
)
