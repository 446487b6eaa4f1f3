/*
 * Adds serviceName from the card's name and a fixed serviceChannel "1" to the tracking parameters;
 * the hide menu action uses it.
 */
package com.easy.abroad.fragments.desk.ui

import com.easy.abroad.model.BasicAppInfoCard

object ServiceNameTrackLambda : (MutableMap<String, String>, BasicAppInfoCard) -> Unit {

    override fun invoke(paramMap: MutableMap<String, String>, basicAppInfoCard: BasicAppInfoCard) {
        addServiceNameParams(paramMap, basicAppInfoCard)
    }

    fun addServiceNameParams(paramMap: MutableMap<String, String>, basicAppInfoCard: BasicAppInfoCard) {
        val name = basicAppInfoCard.name
        // A null name leaves serviceName out of the map instead of sending it empty, while
        // serviceChannel is always set.
        if (name != null) {
            paramMap.put("serviceName", name)
        }
        paramMap.put("serviceChannel", "1")
    }
}
