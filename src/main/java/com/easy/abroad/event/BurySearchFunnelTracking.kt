package com.easy.abroad.event

import com.easy.abroad.ktx.trackEventMap

/**
 * Reports one step of the search funnel; by default A21022, a download started from a search
 * result. Fields that are null are left out.
 */
fun BurySearchFunnelModel.track(eventId: String = "A21022") {
    trackEventMap(eventId) { model ->
        this["pageSource"] = model.page_source
        model.app_package_name?.let { this["pkgName"] = it }
        model.app_version_name?.let { this["appVersion"] = it }
        model.app_serach_keyword?.let { this["appSearchKey"] = it }
        model.app_search_index?.let { this["appSearchIndex"] = it }
        model.app_search_channel?.let { this["appSearchChannel"] = it }
    }
}
