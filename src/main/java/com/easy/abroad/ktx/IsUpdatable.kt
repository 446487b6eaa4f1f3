package com.easy.abroad.ktx

import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.getVersionCodeLong

/** True when the card's package is installed with a version code below the card's. */
fun BasicAppInfoCard?.isUpdatable(): Boolean {
    if (this == null) return false
    val pi = packageName.getPackageInfo3() ?: return false
    return pi.getVersionCodeLong() < versionCode
}
