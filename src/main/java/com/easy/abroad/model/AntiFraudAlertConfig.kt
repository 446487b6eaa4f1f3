/*
 * Holds two optional anti-fraud alert texts; each defaults to null when absent.
 */
package com.easy.abroad.model

data class AntiFraudAlertConfig(
    val fraudPreventionText: String? = null,
    val riskControlPolicy: String? = null,
)
