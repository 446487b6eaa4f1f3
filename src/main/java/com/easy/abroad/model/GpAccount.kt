/*
 * Email and password pair; both default to empty but may be null.
 */
package com.easy.abroad.model

data class GpAccount(
    val email: String? = "",
    val password: String? = ""
)
