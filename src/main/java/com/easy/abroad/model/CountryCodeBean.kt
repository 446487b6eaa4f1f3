/*
 * Name and code pair, both defaulting to empty strings.
 */
package com.easy.abroad.model

data class CountryCodeBean(
    val name: String = "",
    val code: String = ""
)
