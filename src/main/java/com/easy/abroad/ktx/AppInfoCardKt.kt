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
            pageSource = this.pageSource ?: PageSource._11000.code,
            appPackageName = this.packageName,
            appVersionName = this.versionName,
            appSearchKeyword = this.appSerachKey,
            appSearchChannel = "1"
        )
        // Tracked only while the package is not installed in CalviTia. A card without a pageSource is
        // reported with the _11000 code.
        if (!CalviTia.impl.isPackageInstalled(this.packageName)) {
            searchFunnelModel.track()
        }
    }
}
