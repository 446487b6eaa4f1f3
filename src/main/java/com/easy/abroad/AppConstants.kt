/*
 * Holds the app's shared keys, intent action names, input patterns, names of companion packages,
 * channel-tagged web page addresses and a cache size cap, all in one singleton object.
 */
package com.easy.abroad

/**
 * 常量定义
 */
object AppConstants {
    // Keys and actions
    const val IS_FROM_SERVER_KEY = "is_from_server"
    const val GSF_ANDROID_ID_KEY = "gsf_android_id"
    const val FEEDBACK_ACTION = "com.easy.abroad.FEEDBACK"

    // Regex patterns
    const val PHONE_NUMBER_REGEX = "^1?([1-9])(\\d{9})$"
    /**
     * The two lookaheads demand at least one letter and one digit. Then 6 to 20 characters from
     * the listed set must follow, so abc123 passes while abcdef fails for lack of a digit.
     */
    const val PASSWORD_REGEX = "(?=.*([a-zA-Z].*))(?=.*[0-9].*)[a-zA-Z0-9-*/+.~!@#\$%^&*()]{6,20}$"

    // Package names and launch commands
    const val GMS_PACKAGE = "com.google.android.gms"
    const val GSF_PACKAGE = "com.google.android.gsf"
    const val VENDING_PACKAGE = "com.android.vending"
    const val ARCORE_PACKAGE = "com.google.ar.core"
    const val CALVITIA_HELPER_PACKAGE = "com.calvitia.android.helper"
    const val ARCORE_PACKAGE_ALT = "com.google.ar.core"
    const val GROK_PACKAGE = "ai.x.grok"
    const val UBER_PACKAGE = "com.ubercab"
    const val UBER_EATS_PACKAGE = "com.ubercab.eats"
    const val HUAWEI_ID_PACKAGE = "com.huawei.hwid"
    const val WHATSAPP_REGISTRATION_ACTION = "start_whatsapp_customregistrationblockactivity"
    const val WHATSAPP_REGISTER_PHONE_ACTION = "start_whatsapp_RegisterPhone"
    const val WHATSAPP_HOME_ACTION = "start_whatsapp_HomeActivity"
    const val WHATSAPP_VERIFY_PHONE_ACTION = "start_whatsapp_VerifyPhoneNumber"
    const val HUAWEI_HISKYTONE_PACKAGE = "com.huawei.hiskytone"
    const val TRICHROME_PACKAGE = "com.google.android.trichromelibrary"
    const val GP_DETAIL_ACTION = "start_gp_detail"
    const val WEB_BROWSER_ACTION = "start_web_browser"
    const val LAUNCH_APP_ACTION = "start_launch_app"

    // Package list
    val TRUSTED_PACKAGES = arrayOf(
        GMS_PACKAGE,
        VENDING_PACKAGE,
        CALVITIA_HELPER_PACKAGE,
        ARCORE_PACKAGE,
        TRICHROME_PACKAGE
    )

    // Core packages
    val CORE_PACKAGES = arrayOf(GMS_PACKAGE, VENDING_PACKAGE)

    // Web URLs
    val PRIVACY_POLICY_URL by lazy { "https://web.portal.example/h5/#/privacyPolicy?channel=${ChannelHelper.getChannel(MainApplication.getInstance())}" }
    val USER_AGREEMENT_URL by lazy { "https://web.portal.example/h5/#/userAgreement?channel=${ChannelHelper.getChannel(MainApplication.getInstance())}" }
    val PERSONAL_INFO_URL by lazy { "https://web.portal.example/h5/#/personalInfo?channel=${ChannelHelper.getChannel(MainApplication.getInstance())}" }
    val SDK_DIRECTORY_URL by lazy { "https://web.portal.example/h5/#/sdkDirectory?channel=${ChannelHelper.getChannel(MainApplication.getInstance())}" }

    fun getPrivacyPolicyUrlNonNull(): String = PRIVACY_POLICY_URL
    fun getUserAgreementUrlNonNull(): String = USER_AGREEMENT_URL
    fun getPersonalInfoUrlNonNull(): String = PERSONAL_INFO_URL
    fun getSdkDirectoryUrlNonNull(): String = SDK_DIRECTORY_URL

    /**
     * 500 × 1024 × 1024 = 524,288,000 bytes, which fits in an Int.
     */
    const val CACHE_SIZE_LIMIT = 500 * 1024 * 1024 // 500MB
}
