/*
 * Fraud alert settings; the switch may be null, though it defaults to false.
 */
package com.easy.abroad.model

data class FraudAlertVo(
    var fraudAlertSwitch: Boolean? = false,
    var fraudAlertTips: String? = null,
    var fraudAlertBanner: String? = null,
    var fraudAlertLinkUrl: String? = null,
    var fraudAlertType: Int = 0,
)
