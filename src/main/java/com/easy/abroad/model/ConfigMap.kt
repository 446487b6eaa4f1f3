/*
 * Two nullable settings, defaulting to false and empty text when omitted.
 */
package com.easy.abroad.model

data class ConfigMap(
    val gp_search_switch: Boolean? = false,
    val buy_google_account_url: String? = "",
)
