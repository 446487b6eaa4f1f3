/*
 * Wraps an optional ConfigMap, which is null when omitted.
 */
package com.easy.abroad.model

data class GpConfig(
    val configMap: ConfigMap? = null,
)
