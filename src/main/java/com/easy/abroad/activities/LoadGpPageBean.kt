/*
 * Builds a page bean from the card alone, marks it with the GP data source, and renders it through
 * the same handleAppDetail path as fetched details.
 */
package com.easy.abroad.activities

import com.easy.abroad.model.AppDetailPageBean
import com.easy.abroad.model.BasicAppInfoCard

suspend fun AppDetailActivity.loadGpPageBean(card: BasicAppInfoCard) {
    handleAppDetail(AppDetailPageBean(appInfo = card, dataSource = AppDetailPageBean.DataSource.GP))
}
