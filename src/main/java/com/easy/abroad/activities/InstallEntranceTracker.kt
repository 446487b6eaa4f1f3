/*
 * Tags an install event with the fixed entrance code "3" and the card's package name.
 */
package com.easy.abroad.activities

import com.easy.abroad.model.BasicAppInfoCard

val InstallEntranceTracker = fun (eventMap: MutableMap<String, String>, card: BasicAppInfoCard) {
    eventMap["installAppEntrance"] = "3"
    eventMap["pkgName"] = card.packageName
}
