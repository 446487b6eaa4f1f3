package com.easy.abroad.ktx

import com.easy.abroad.event.BurySearchFunnelModel
import com.easy.abroad.event.PageSource
import com.easy.abroad.event.track
import com.easy.abroad.model.BasicAppInfoCard
import com.calvitia.sdk.CalviTia

fun BasicAppInfoCard.reportDownloadStart(pageSource: String = PageSource._21000.code,
                                         downloadFrom: String = "2",
) {
    // Any exception here is swallowed.
    runCatching {
        val searchFunnelModel = BurySearchFunnelModel(
            page_source = pageSource,
            app_package_name = this.packageName,
            app_version_name = this.versionName,
            app_serach_keyword = this.appSerachKey,
            app_search_channel = "1"
        )
        // Tracked only while the package is not installed in CalviTia. The page source reported is
        // the one passed in.
        if (!CalviTia.impl.isPackageInstalled(this.packageName)) {
            searchFunnelModel.track()
        }
    }
}
