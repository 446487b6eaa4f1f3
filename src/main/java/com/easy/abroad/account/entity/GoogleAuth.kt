/*
 * Holds auth values, each a nullable String defaulting to null; three property names begin with an
 * uppercase letter.
 */
package com.easy.abroad.account.entity

data class GoogleAuth(
    val issueAdvice: String? = null,
    val Expiry: String? = null,
    val ExpiresInDurationSec: String? = null,
    val storeConsentRemotely: String? = null,
    val isTokenSnowballed: String? = null,
    val grantedScopes: String? = null,
    val Auth: String? = null,
    val services: String? = null,
)
