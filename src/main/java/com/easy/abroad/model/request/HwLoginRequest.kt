/*
 * Login request with a required open id and union id, both non-null.
 */
package com.easy.abroad.model.request

data class HwLoginRequest(
    val openId: String,
    val unionId: String
)
