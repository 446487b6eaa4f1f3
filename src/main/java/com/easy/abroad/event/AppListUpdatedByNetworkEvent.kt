/*
 * Event whose only field is a list of BasicAppInfoCard items.
 */
package com.easy.abroad.event

import com.easy.abroad.model.BasicAppInfoCard

data class AppListUpdatedByNetworkEvent(val appList: List<BasicAppInfoCard>)
