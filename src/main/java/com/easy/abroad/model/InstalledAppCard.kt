/*
 * Holds an installed app's display data. Equality uses only appName and pkgName, so cards that
 * differ in icon, sequence or iconUrl still compare equal.
 */
package com.easy.abroad.model

import android.graphics.drawable.Drawable

class InstalledAppCard(
    val icon: Drawable?,
    val appName: String?,
    val pkgName: String?,
    val sequence: Long?,
    val iconUrl: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstalledAppCard) return false

        if (appName != other.appName) return false
        if (pkgName != other.pkgName) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same two fields as equals, with null counted as 0, so equal cards get equal
        // hashes.
        var result = appName?.hashCode() ?: 0
        result = 31 * result + (pkgName?.hashCode() ?: 0)
        return result
    }
}
