/*
 * Holds separate domestic and abroad hint texts, advertising picture URLs and click actions; every
 * field is nullable and defaults to null.
 */
package com.easy.abroad.model

data class BasicAppStrongCtrVo(
    val domesticDialogHint: String? = null,
    val domesticTitleHint: String? = null,
    val domesticAdvertisingPicUrl: String? = null,
    val domesticClickAction: ClickAction? = null,

    val abroadDialogHint: String? = null,
    val abroadTitleHint: String? = null,
    val abroadAdvertisingPicUrl: String? = null,
    val abroadClickAction: ClickAction? = null
)
