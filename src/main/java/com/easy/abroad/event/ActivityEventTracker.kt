package com.easy.abroad.event

import com.easy.abroad.ktx.trackDefaultEvent

/** Events that guest apps report about their own classes (see [BuryAppThirdPartyModel]). */
object ActivityEventTracker {

    /** Sent as the app's default event; fields that are null are left out. */
    fun trackClassEvent(model: BuryAppThirdPartyModel) {
        model.trackDefaultEvent { map, m ->
            m.app_class_name?.let { map["className"] = it }
            m.app_package_name?.let { map["pkgName"] = it }
            m.app_version_name?.let { map["appVersion"] = it }
            m.app_method_name?.let { map["methodName"] = it }
            m.app_sim_operator?.let { map["simOperator"] = it }
            m.app_sim_network_type?.let { map["simNetworkType"] = it }
            m.app_report_type?.let { map["reportType"] = it }
            m.app_error_msg?.let { map["errorMessage"] = it }
        }
    }
}
