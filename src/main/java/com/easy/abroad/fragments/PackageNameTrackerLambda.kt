/*
 * Copies an app card's package name into the tracking map under the pkgName key and leaves the
 * other entries as they are.
 */
package com.easy.abroad.fragments

import com.easy.abroad.model.BasicAppInfoCard

private object PackageNameTrackerLambda : (MutableMap<String, String>, BasicAppInfoCard) -> Unit {
    override fun invoke(trackEventMap: MutableMap<String, String>, it: BasicAppInfoCard) {
        trackEventMap["pkgName"] = it.packageName
    }
}
