package com.easy.abroad.event

/**
 * 第三方应用埋点
 * */
data class BuryAppThirdPartyModel(
    val app_class_name: String? = null,
    val app_package_name: String? = null,
    val app_version_name: String? = null,
    val app_method_name: String? = null,
    val app_sim_operator: String? = null,
    val app_sim_network_type: String? = null,
    val app_report_type: String? = null,
    val app_error_msg: String? = null
)
