/*
 * A singleton two-argument function that copies a card's package name into the tracking map under
 * "pkgName", overwriting any earlier value for that key.
 */
package com.easy.abroad.fragments

import com.easy.abroad.model.BasicAppInfoCard

object PackageNameTracker : (MutableMap<String, String>, BasicAppInfoCard) -> Unit {
    override fun invoke(p1: MutableMap<String, String>, p2: BasicAppInfoCard) {
        collectPackageName(p1, p2)

    }
    fun collectPackageName(trackParams: MutableMap<String, String>, card: BasicAppInfoCard) {
        trackParams["pkgName"] = card.packageName
    }
}
