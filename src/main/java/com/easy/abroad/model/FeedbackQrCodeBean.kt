/*
 * Holds three mutable strings that each default to empty, so a no-argument instance is valid.
 */
package com.easy.abroad.model

data class FeedbackQrCodeBean(
    var customerServiceQrCodeUrl: String = "",
    var customerServiceWx: String = "",
    var customerServiceTip: String = ""
)
