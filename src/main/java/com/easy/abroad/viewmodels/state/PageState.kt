package com.easy.abroad.viewmodels.state

/**
 * 页面加载状态
 */
data class PageState(
    val state: PageStatus,//加载状态
    val msg: String = "",
    val throwableMsg: String = ""
)
