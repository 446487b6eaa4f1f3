/*
 * Holds an app's detail-page card, news list and service-card list, plus their DataSource (CDN
 * unless set) and an optional exception.
 */
package com.easy.abroad.model

data class AppDetailPageBean(
    var appInfo: BasicAppInfoCard? = null,
    var oaInformationInfo: List<NewsInfo>? = null,
    var oaCpsCommodityInfo: List<ServiceCard>? = null,
    val dataSource: DataSource = DataSource.CDN,
    val exception: Exception? = null
) {
    enum class DataSource {
        GP, CDN
    }
}
