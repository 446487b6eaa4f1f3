/*
 * Holds one guide card's package name, material file URL and type, redirect URL and enabled flag.
 */
package com.easy.abroad.model

data class GuideAdCard(
    val id: Int,
    val type: Int,
    val pkgName: String,
    val materialFileUrl: String,
    val redirectUrl: String,
    val materialFileType: String,
    val enabled: Boolean,
)
