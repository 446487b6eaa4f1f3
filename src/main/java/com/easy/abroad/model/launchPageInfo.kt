package com.easy.abroad.model

/**
 * application/config/launchPageInfo: whether the server sets the desk (app page) style, and which.
 */
data class launchPageInfo(
    val appPageConfigEnabled: Boolean = false,
    val appPageConfig: Int = 2,
)
