/*
 * A tracking parameter block that adds only the card's package name under pkgName; the
 * not-interested menu action uses it.
 */
package com.easy.abroad.fragments.desk.ui

import com.easy.abroad.model.BasicAppInfoCard

object PackageNameTrackLambda : (MutableMap<String, String>, BasicAppInfoCard) -> Unit {

    override fun invoke(paramMap: MutableMap<String, String>, basicAppInfoCard: BasicAppInfoCard) {
        addPackageParams(paramMap, basicAppInfoCard)
    }

    fun addPackageParams(paramMap: MutableMap<String, String>, basicAppInfoCard: BasicAppInfoCard) {
        paramMap.put("pkgName", basicAppInfoCard.packageName)
    }
}
