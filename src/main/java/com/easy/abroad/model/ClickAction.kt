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
    /** Index of the clicked item in its list. */
    val position: Int = 0,
    val extra: String = "",
    /** EventSource value of the entry the click came from. */
    val eventSource: Int = 0,
    /** 0 opens the page in the in-app article view, 1 as a web page. */
    val openMode: Int = 0,
    /** The app an app_h5 action opens: its source and the package it really runs as. */
    val appSource: String? = null,
    val realAppSource: String? = null,
    val nativePageId: Int = 0,
    val openUse24Browser: Boolean = false,
    val belongMatrix: String = "",
    val adAreaCode: String? = null,
)
