/*
 * Holds a page's display form, id, desktop and normal pictures, and separate background image
 * lists for folding and normal screens; every field is required.
 */
package com.easy.abroad.model

data class AppPageConfig(
    val appPageDisplayForm: Int,
    val desktopVersionPic: String,
    val foldingScreenBgImg: List<String>,
    val id: Int,
    val normalScreenBgImg: List<String>,
    val normalVersionPic: String,
)
