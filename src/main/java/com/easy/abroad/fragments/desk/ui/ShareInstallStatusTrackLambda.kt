/*
 * Adds the package name and an install-status flag to the tracking parameters; the share menu
 * action uses it.
 */
package com.easy.abroad.fragments.desk.ui

import com.easy.abroad.model.BasicAppInfoCard

object ShareInstallStatusTrackLambda : (MutableMap<String, String>, BasicAppInfoCard) -> Unit {

    override fun invoke(paramMap: MutableMap<String, String>, basicAppInfoCard: BasicAppInfoCard) {
        addShareStatusParams(paramMap, basicAppInfoCard)
    }

    fun addShareStatusParams(paramMap: MutableMap<String, String>, basicAppInfoCard: BasicAppInfoCard) {
        paramMap.put("pkgName", basicAppInfoCard.packageName)
        // appStatus 6 gives "1"; any other status, for example 0 or 5, gives "0".
        val value = if (basicAppInfoCard.appStatus == 6) "1" else "0"
        paramMap.put("shareAppInstallStatus", value)
    }
}
