package com.easy.abroad.special

/**
 * Guest apps that are shown a ready SIM card by the telephony hooks (TelephonyHookProvider): the
 * WhatsApp apps, whose phone-number registration needs one.
 */
object SpecialAppSets {
    val packageNames: Set<String> = setOf("com.whatsapp", "com.whatsapp.w4b")
}
