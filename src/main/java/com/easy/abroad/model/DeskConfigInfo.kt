/*
 * Immutable desk configuration holding an id, a display-form code, version pictures and background
 * images per screen type.
 */
package com.easy.abroad.model

data class DeskConfigInfo(
    val appPageDisplayForm: Int,
    val desktopVersionPic: String,
    val foldingScreenBgImg: List<String>,
    val id: Int,
    val normalScreenBgImg: List<String>,
    val normalVersionPic: String
)
