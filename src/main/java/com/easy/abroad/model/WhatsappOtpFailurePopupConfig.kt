package com.easy.abroad.model

/** The app config's popup shown when WhatsApp's OTP step fails: on/off and the page it opens. */
data class WhatsappOtpFailurePopupConfig(
    val enabled: Boolean? = false,
    val url: String? = null,
)
