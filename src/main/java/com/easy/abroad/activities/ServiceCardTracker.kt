/*
 * Fills an event with the package name fixed at construction and the given service card's id as
 * text.
 */
package com.easy.abroad.activities

import com.easy.abroad.model.ServiceCard

class ServiceCardTracker(private val pkgName: String) : (MutableMap<String, String>, ServiceCard) -> Unit {
    override fun invoke(eventMap: MutableMap<String, String>, serviceCard: ServiceCard) {
        eventMap["pkgName"] = pkgName
        eventMap["articleId"] = serviceCard.id.toString()
    }
}
