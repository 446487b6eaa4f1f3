/*
 * Adds pkgName and a fixed updateAppEntrance "1" to the tracking parameters; the upgrade menu
 * action uses it.
 */
package com.easy.abroad.fragments.desk.ui

import com.easy.abroad.model.BasicAppInfoCard

object UpdateAppTrackLambda : (MutableMap<String, String>, BasicAppInfoCard) -> Unit {

    override fun invoke(paramMap: MutableMap<String, String>, basicAppInfoCard: BasicAppInfoCard) {
        addUpdateParams(paramMap, basicAppInfoCard)
    }

    fun addUpdateParams(paramMap: MutableMap<String, String>, basicAppInfoCard: BasicAppInfoCard) {
        paramMap.put("pkgName", basicAppInfoCard.packageName)
        paramMap.put("updateAppEntrance", "1")
    }
}
