/*
 * Tags an update event with the card's package name and the fixed update entrance code "3".
 */
package com.easy.abroad.activities

import com.easy.abroad.model.BasicAppInfoCard

val UpdateEntranceTracker = fun (eventMap: MutableMap<String, String>, card: BasicAppInfoCard) {
    eventMap["pkgName"] = card.packageName
    eventMap["updateAppEntrance"] = "3"
}
